/*
 * Bridges Unity calls to the ad SDK. InitSdk checks the configured ids, starts the SDK on the UI
 * thread and prepares the reward video. After that, the Show and Close methods drive the banner,
 * native, icon, interstitial, splash and reward ad singletons. InitSdk captures the activity and
 * context once and later calls reuse them, so InitSdk must run first. Most Show and Close methods
 * post their work to the UI thread and return at once. SDK init success or failure is recorded in
 * isInit and reported to Unity through ADCallBack.
 */
package com.vellaren.adplugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.vellaren.adplugin.ads.BannerAd;
import com.vellaren.adplugin.ads.IconAd;
import com.vellaren.adplugin.ads.InterstitialAd;
import com.vellaren.adplugin.ads.NativeExpressAd;
import com.vellaren.adplugin.ads.RewardVideoAd;
import com.vellaren.adplugin.ads.SplashAd;
import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vellaren.adplugin.config.Config;
import com.vellaren.adplugin.permission.PermissionTool;
import com.vellaren.adplugin.util.AndroidToUnity;
import com.vellaren.adplugin.util.Utils;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

public class AdService {
    /**
     * Null until InitSdk runs. Every runOnUiThread call in this class goes through it.
     */
    private Activity currentActivity;
    private Context currentContext;
    /**
     * Keeps the splash to one load. The field is public, so outside code can read or reset it.
     */
    public boolean isPlaySplash = false;
    /**
     * Set only by the SDK init callback: true on success, false on failure.
     */
    public boolean isInit = false;

    private static final String TAG = "AdService";

    private static AdService Instance;
    public static AdService getInstance()
    {
        if (Instance == null) {
            Instance = new AdService();
        }
        return Instance;
    }

    /**
     * Returns false when mediaId is null, or when all six listed ad ids are null. One set id is
     * enough; for example, only rewardVideoId set passes. Only null counts as missing.
     */
    private boolean CheckAdParams() {
        if (AdServiceConfigure.mediaId == null) {
            Log.e(TAG, "CheckAdParams failed! mediaId is empty!");
            return false;
        }

        if (AdServiceConfigure.bannerId == null
                && AdServiceConfigure.interstitialImageId == null
                && AdServiceConfigure.interstitialVideoId == null
                && AdServiceConfigure.splashId == null
                && AdServiceConfigure.rewardVideoId == null
                && AdServiceConfigure.nativeBigId == null) {
            Log.e(TAG, "CheckAdParams failed! all ad-id is empty!");
            return false;
        }

        return true;
    }

    public void InitSdk() {
        Log.d(TAG, "start:");
        currentActivity = Utils.getCurrentActivity();
        currentContext = Utils.getCurrentContext();

        if(!CheckAdParams()) {
            Log.e(TAG, "InitSdk failed! CheckAdParams failed");
            return;
        }

        // InitServer is posted to the UI thread, while InitAds below runs at once on the caller's
        // thread. From a background thread, the reward video may therefore be prepared before SDK
        // init has started. On the UI thread, runOnUiThread runs InitServer immediately, before
        // InitAds.
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InitServer();
            }
        });

        InitAds();
        Log.d("InitSdk", "end:");
    }

    private  void InitServer() {
        // IMEI and location are read once here and captured as finals, so the controller does not
        // see later changes. The permission checks below ask Config again on every call instead.
        final String imei = Config.getImei(Utils.getCurrentContext());
        final String locationLng = Config.getLocationLng(Utils.getCurrentContext());
        final String locationLat = Config.getLocationLat(Utils.getCurrentContext());

        VAdConfig config = new VAdConfig.Builder().setMediaId(AdServiceConfigure.mediaId).setDebug(false).setCustomController(new VCustomController() {
            public boolean isCanUseLocation() {
                return Config.isCanUseLocation();
            }

            public VLocation getLocation() {
                try {
                    // A missing or malformed value makes parseDouble throw. For example, null
                    // gives NullPointerException and "abc" gives NumberFormatException. Both are
                    // caught, and the SDK then gets no location.
                    return new VLocation(Double.parseDouble(locationLng), Double.parseDouble(locationLat));
                } catch (Exception e) {
                    return null;
                }
            }

            public boolean isCanUsePhoneState() {
                return Config.isCanUsePhoneState();
            }

            public String getImei() {
                return imei;
            }

            public boolean isCanUseWifiState() {
                return Config.isCanUseWifiState();
            }

            public boolean isCanUseWriteExternal() {
                return Config.isCanUseWriteExternal();
            }
        }).build();
        // The callback only records the result and forwards it to Unity, with the error text on
        // failure.
        VivoAdManager.getInstance().init(currentActivity.getApplication(), config, new VInitCallback() {
            public void suceess() {
                Log.d(TAG, "sdk init success");
                isInit = true;
                AndroidToUnity.ADCallBack("OnAdSdkInitSuccess", "");
            }

            public void failed(VivoAdError adError) {
                Log.e(TAG, "sdk init failed: " + adError.toString());
                isInit = false;
                AndroidToUnity.ADCallBack("OnAdSdkInitFailed", adError.toString());
            }
        });
        VivoAdManager.getInstance().repairNavigationBar(false);
    }

    private void InitAds() {
        LoadRewardVideo();
    }

    /**
     * Permissions checked before the reward video loads. CheckPermissions also hands this list to
     * PermissionTool as the current request list.
     */
    private  static String[] NeedPermission = new String[]{
            //精确位置信息
            Manifest.permission.ACCESS_FINE_LOCATION,
            //大概位置信息
            Manifest.permission.ACCESS_COARSE_LOCATION,
            //读SD卡
            Manifest.permission.READ_EXTERNAL_STORAGE,
            //写SD卡
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //读取手机状态
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * If every permission is already granted, Success then Completed run synchronously on this
     * thread. Otherwise PermissionTool.Request takes the callback, and when it fires is up to
     * PermissionTool.
     */
    private void CheckPermissions(final PermissionTool.PermissionCallBack back) {
        PermissionTool.currentNeedPermissions = NeedPermission;

        Activity currentActivity = Utils.getCurrentActivity();
        boolean isAllGranted = PermissionTool.hasNecessaryPMSGranted(currentActivity, NeedPermission);
        if (!isAllGranted) {
            PermissionTool.Request(currentActivity, back);
        }else {
            back.Success();
            back.Completed();
        }
    }


    public void ShowSplashAd() {
        Log.i(TAG, "ShowSplashAd enter");

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doShowSplashAd();
            }
        });
    }

    private void doShowSplashAd() {
        // The first call initialises and loads the splash using the current orientation. Later
        // calls only log, because nothing in this class clears the flag.
        if (!isPlaySplash) {
            SplashAd.getInstance().Init(currentActivity, currentContext, Utils.isPortrait(currentActivity));
            SplashAd.getInstance().LoadAd(currentActivity);
            isPlaySplash = true;
        } else {
            Log.i(TAG, "ShowSplashAd already show once");
        }

        Log.i(TAG, "ShowSplashAd exit");
    }

    private void LoadRewardVideo() {
        Log.d(TAG, "VideoRewardAd enter");
        RewardVideoAd.getInstance().Init(currentActivity);
    }

    public void ShowRewardVideoAd() {
        Log.d(TAG, "VideoRewardAd enter");
        // DONUT is API level 4, so this check holds on any device at level 4 or later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT){
            CheckPermissions(new PermissionTool.PermissionCallBack() {
                @Override
                public void Success() {
                    Log.i(TAG, "Success: ");
                }
                @Override
                public void Failure() {
                    Log.i(TAG, "Failure: ");
                }
                @Override
                public void Completed() {
                    Log.i(TAG, "Completed: ");
                    // The reward video is loaded from Completed, not Success. In the
                    // already-granted path it therefore loads after Success has run. Failure only
                    // logs.
                    RewardVideoAd.getInstance().LoadAd();
                }
            });
        }

        Log.d(TAG, "VideoRewardAd exit");
    }

    public void ShowInterstitialAd() {
        Log.i(TAG, "Interstitial enter");
        // Runs on the calling thread, unlike the posted Show methods. Init is repeated before each
        // load.
        InterstitialAd.getInstance().Init();
        InterstitialAd.getInstance().LoadAd(currentActivity);
        Log.i(TAG, "Interstitial exit");
    }

    public void ShowNativeAd(final String nativeId, final int width, final int height, final boolean isBottom) {
        Log.i(TAG, "ShowNativeAd enter");

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doShowNativeAd(nativeId, width, height, isBottom);
            }
        });

        Log.i(TAG, "ShowNativeAd exit");
    }

    /**
     * The single NativeExpressAd is initialised again with the new id, size and position on each
     * show, then loaded.
     */
    private void doShowNativeAd(String nativeId, int width, int height, boolean isBottom) {
        Log.i(TAG, "doShowNativeAd enter");
        NativeExpressAd instance = NativeExpressAd.getInstance();
        instance.Init(currentActivity, currentContext, nativeId, width, height, isBottom);
        instance.LoadAd(currentActivity);
        Log.i(TAG, "doShowNativeAd exit");
    }

    public void CloseNativeAd() {

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doCloseNativeAd();
            }
        });

    }

    private void doCloseNativeAd() {
        Log.i(TAG, "ClosenativeAd: banner enter");
        NativeExpressAd.getInstance().CloseNative();
        Log.i(TAG, "ClosenativeAd: banner close");
    }

    public void ShowBannerAd(final int reFlushTime, final boolean isBottom) {
        Log.i(TAG, "ShowBannerAd enter");
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doShowBannerAd(reFlushTime, isBottom);
            }
        });
        Log.i(TAG, "ShowBannerAd exit");
    }

    private void doShowBannerAd(int reFlushTime, boolean isBottom) {
        BannerAd instance = BannerAd.getInstance();
        // reFlushTime and isBottom are passed unchanged to BannerAd, which decides their units and
        // handling.
        instance.Init(currentActivity, currentContext, reFlushTime, isBottom);
        instance.LoadAd(currentActivity);
    }

    public void CloseBannerAd() {
        Log.i(TAG, "CloseBannerAd enter");
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doCloseBannerAd();
            }
        });
        Log.i(TAG, "CloseBannerAd exit");
    }

    private void doCloseBannerAd() {
        BannerAd instance = BannerAd.getInstance();
        Log.i(TAG, "CloseBannerAd: banner close");
        instance.CloseAd();
    }

    public void ShowIconAd() {
        Log.i(TAG, "ShowIconAd enter");
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doShowIconAd();
            }
        });
        Log.i(TAG, "ShowIconAd exit");
    }

    private void doShowIconAd() {
        IconAd instance = IconAd.getInstance();
        Log.i(TAG, "ShowIconAd: icon show");
        // Unlike the banner and native ads, the icon is loaded without a separate Init call.
        instance.LoadAd(currentActivity);
    }

    public void CloseIconAd() {
        Log.i(TAG, "CloseIconAd: enter");
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doCloseIconAd();
            }
        });
        Log.i(TAG, "CloseIconAd: exit");
    }

    private void doCloseIconAd() {
        IconAd instance = IconAd.getInstance();
        Log.i(TAG, "doCloseIconAd: icon close");
        instance.CloseAd();
    }
}
