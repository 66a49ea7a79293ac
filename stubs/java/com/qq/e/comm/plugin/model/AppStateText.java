/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): the action texts for an app's download states, in the
 * ad's order.
 */
package com.qq.e.comm.plugin.model;

import org.json.JSONArray;

public class AppStateText {
    private final JSONArray texts;

    AppStateText(JSONArray texts) {
        this.texts = texts == null ? new JSONArray() : texts;
    }

    public String a() {
        return texts.optString(0);
    }

    public String b() {
        return texts.optString(1);
    }

    public String c() {
        return texts.optString(2);
    }

    public String d() {
        return texts.optString(3);
    }
}
