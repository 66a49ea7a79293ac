/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): an image load's callback.
 */
package com.qq.e.comm.plugin.v;

import android.widget.ImageView;

public interface b {
    void a(String url, int errorCode, Exception e);

    void a(String url, ImageView view, f response);
}
