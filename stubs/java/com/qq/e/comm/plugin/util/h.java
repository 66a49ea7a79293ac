/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): loads an ad's logo through the image loader.
 */
package com.qq.e.comm.plugin.util;

import android.widget.ImageView;

public class h {
    public static void a(ImageView view, String url) {
        com.qq.e.comm.plugin.v.a.a().a(url, view, null);
    }
}
