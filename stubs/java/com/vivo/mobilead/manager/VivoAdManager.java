/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead), an ad service that can't be had here and is not rebuilt: init
 * asks the custom controller what it may use, logs the answers and succeeds when a media id is set.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static VivoAdManager instance;

    public static VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        VCustomController c = config.customController;
        if (c != null) {
            Log.i(TAG, "may use: location " + c.isCanUseLocation() + " " + c.getLocation()
                    + ", phone state " + c.isCanUsePhoneState() + " imei '" + c.getImei()
                    + "', wifi state " + c.isCanUseWifiState() + ", external storage " + c.isCanUseWriteExternal());
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(config.mediaId)) {
            main.post(() -> callback.failed(new VivoAdError(40100, "media id is empty")));
        } else {
            main.post(callback::suceess);
        }
    }

    public void repairNavigationBar(boolean repair) {
        Log.i(TAG, "repairNavigationBar " + repair);
    }
}
