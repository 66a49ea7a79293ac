/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): a click guard; a click counts only after a touch.
 */
package com.qq.e.comm.plugin.b;

import android.content.Context;
import android.view.MotionEvent;

public class p {
    private boolean touched;

    public p(Context context) {
    }

    public void a(MotionEvent event) {
        touched = true;
    }

    public boolean a() {
        return touched;
    }
}
