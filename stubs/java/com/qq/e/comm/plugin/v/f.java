/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): a loaded image.
 */
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;

public class f {
    public final Bitmap bitmap;

    f(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
