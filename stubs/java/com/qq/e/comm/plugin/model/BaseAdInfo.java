/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): an ad's fields, read from the ad's JSON (icon, logo, title,
 * desc, action, is_app, app_name, state_texts).
 */
package com.qq.e.comm.plugin.model;

import org.json.JSONObject;

public class BaseAdInfo {
    private final JSONObject json;

    public BaseAdInfo(JSONObject json) {
        this.json = json;
    }

    /** The icon URL. */
    public String M() {
        return json.optString("icon");
    }

    /** The logo URL. */
    public String o() {
        return json.optString("logo");
    }

    /** Whether the ad is for an app. */
    public boolean H0() {
        return json.optBoolean("is_app");
    }

    /** The app's info, or null when the ad names no app. */
    public App q() {
        return json.has("app_name") ? new App(json.optString("app_name")) : null;
    }

    public String o0() {
        return json.optString("title");
    }

    public String B() {
        return json.optString("desc");
    }

    public AppStateText s() {
        return new AppStateText(json.optJSONArray("state_texts"));
    }

    /** The action button's text. */
    public String z() {
        return json.optString("action");
    }

    public static class App {
        private final String name;

        App(String name) {
            this.name = name;
        }

        public String a() {
            return name;
        }
    }
}
