package com.qq.e.comm.plugin.r.j;

/**
 * What a card reports to its player.
 */
interface d {
  /** The card was shown; the action button's last data and index. */
  void a(String data, int index);

  /** The card was clicked. */
  void a(int clickArea, String data, int index);
}
