package com.qq.e.comm.plugin.r.j;

import android.view.ViewGroup;

/**
 * A card that a video ad player lays over its video.
 */
interface f {
  /** Attaches the card to the player's container. */
  void a(ViewGroup container);

  /** Takes the card off the container. */
  void b(ViewGroup container);

  /**
   * Sets who receives the card's show and click reports; the tests set it right after attaching
   * the card.
   */
  void a(d callback);

  /** A playback tick; false when the tick shows the card. */
  boolean a(com.qq.e.comm.plugin.F.f.e.s status, long current, long total);

  void onDestroy();

  /** The card's action view. */
  com.qq.e.comm.plugin.apkmanager.z.a d();
}
