/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): the states a video player reports.
 */
package com.qq.e.comm.plugin.F.f.e;

public enum s {
    PLAY, PAUSE
}
