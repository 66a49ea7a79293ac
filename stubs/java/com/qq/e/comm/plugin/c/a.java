/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): the touch records of ad views.
 */
package com.qq.e.comm.plugin.c;

import android.view.View;

import java.util.WeakHashMap;

public class a {
    private static final a INSTANCE = new a();
    private final WeakHashMap<View, com.qq.e.comm.plugin.c.h.a> records = new WeakHashMap<>();

    public static a a() {
        return INSTANCE;
    }

    /** The view's touch record; null for no view. */
    public com.qq.e.comm.plugin.c.h.a d(View view) {
        if (view == null) {
            return null;
        }
        com.qq.e.comm.plugin.c.h.a record = records.get(view);
        if (record == null) {
            record = new com.qq.e.comm.plugin.c.h.a();
            records.put(view, record);
        }
        return record;
    }
}
