package com.vellaren.adplugin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored flags, such as the policy consent, kept in SharedPreferences so they survive a restart.
 */
public class SpUtil {
    /**
     * Created on first use. All stored values live in the preferences file, so every instance
     * reads the same data.
     */
    private static SpUtil instance;
    private static Context appContext;

    /**
     * Called by AdPluginApplication when the process starts.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        // Fetched on each call from the private "adplugin" file; init must have run before this.
        return appContext.getSharedPreferences("adplugin", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read in this process at
        // once.
        preferences().edit().putBoolean(key, value).apply();
    }
}
