package com.qq.e.comm.plugin.r.j;

/**
 * The action button's callback: the text it shows and its index.
 */
public interface g {
  /**
   * Called with the text the action button shows and its index.
   */
  void a(String data, int index);
}
