package com.vellaren.adplugin;

import android.app.Application;

import com.vellaren.adplugin.util.SpUtil;

/**
 * Hands SpUtil the application context before any activity reads the stored consent.
 */
public class AdPluginApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before anything else uses SpUtil, because every SpUtil read and write goes
        // through the context stored here.
        SpUtil.init(this);
    }
}
