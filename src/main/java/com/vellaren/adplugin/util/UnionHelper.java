/*
 * Starts the vivo union SDK with the app id from AdServiceConfigure and tells it whether privacy
 * consent has been stored, and opens its login.
 */
package com.vellaren.adplugin.util;

import android.app.Activity;
import android.content.Context;

import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vellaren.adplugin.config.StorageKey;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnionHelper {
    private static final String TAG = "UnionHelper";

    private static final boolean PRIVACY_EXIT = true;

    /**
     * Reads the consent that PolicyTool stores under StorageKey.policy. Before any value is
     * stored, it reads false.
     */
    public static void initSdk(Context app, boolean isDebug){
        boolean privacyFlag = SpUtil.getInstance().getBoolean(StorageKey.policy, false);
        //配置隐私协议是否已通过
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setPassPrivacy(privacyFlag);
        // The flag is read only when this runs, so consent given afterwards is not passed on until
        // initSdk is called again.
        VivoUnionSDK.initSdk(app, AdServiceConfigure.appId, isDebug, configInfo);
    }

    public static void login(Activity activity){
        VivoUnionSDK.login(activity);
    }
}
