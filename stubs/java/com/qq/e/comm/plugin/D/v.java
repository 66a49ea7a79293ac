/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): reporting; each event and its data go to the log.
 */
package com.qq.e.comm.plugin.D;

import android.util.Log;

public class v {
    private static final String TAG = "AdReport";

    public static void a(int eventId, d data) {
        Log.i(TAG, eventId + " " + data);
    }

    public static void a(int eventId, d data, int area, int errorCode, f extra) {
        Log.i(TAG, eventId + " " + data + " area=" + area + " error=" + errorCode + " " + extra);
    }

    public static void a(h event) {
        Log.i(TAG, event.toString());
    }
}
