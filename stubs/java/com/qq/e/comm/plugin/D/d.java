/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): the ad data attached to a report.
 */
package com.qq.e.comm.plugin.D;

import com.qq.e.comm.plugin.model.BaseAdInfo;

public class d {
    private final String title;

    private d(String title) {
        this.title = title;
    }

    public static d a(BaseAdInfo info) {
        return new d(info.o0());
    }

    @Override
    public String toString() {
        return "ad=" + title;
    }
}
