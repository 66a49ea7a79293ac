/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): one view's touch record, the last touch and where it came
 * from.
 */
package com.qq.e.comm.plugin.c.h;

import android.view.MotionEvent;

public class a {
    private float x;
    private float y;
    private boolean fromCard;

    public void a(MotionEvent event, boolean fromCard) {
        this.x = event.getRawX();
        this.y = event.getRawY();
        this.fromCard = fromCard;
    }
}
