/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): its log.
 */
package com.qq.e.comm.plugin.util;

import android.util.Log;

public class Z {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void a(String msg) {
        Log.d("AdSdk", msg);
    }
}
