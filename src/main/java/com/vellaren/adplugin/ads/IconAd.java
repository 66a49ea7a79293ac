/*
 * Keeps one vivo floating-icon ad for the app. LoadAd builds the parameters from
 * AdServiceConfigure.iconId, destroys any earlier icon, creates a new one bound to the given
 * activity and starts loading. When the listener receives onAdReady it calls ShowAd, which shows
 * the icon on the activity saved by LoadAd. CloseAd destroys the current icon.
 */
package com.vellaren.adplugin.ads;

import android.app.Activity;
import android.util.Log;

import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class IconAd {
    private static IconAd instance;
    private final static String TAG = IconAd.class.getSimpleName();
    private Activity currentActivity;
    private UnifiedVivoFloatIconAd iconAd;
    private AdParams adParams;

    public static IconAd getInstance() {
        if (instance == null) {
            instance = new IconAd();
        }
        return instance;
    }

    private void initParams(){
        String iconPositionId = AdServiceConfigure.iconId;
        AdParams.Builder builder = new AdParams.Builder(iconPositionId);
        adParams = builder.build();
    }
    public void LoadAd(Activity activity){
        // Parameters are built once and reused by every later load, so a change to
        // AdServiceConfigure.iconId after the first load has no effect.
        if(adParams == null){
            initParams();
        }
        if (iconAd != null) iconAd.destroy();
        this.currentActivity = activity;
        iconAd = new UnifiedVivoFloatIconAd(currentActivity,  adParams,floatIconAdListener);
        iconAd.loadAd();
    }
    public void ShowAd(){
        // Needs a prior LoadAd, which sets both iconAd and currentActivity.
        iconAd.showAd(currentActivity,200,100);
    }
    public void CloseAd(){
        if (iconAd != null) iconAd.destroy();
    }

    /**
     * Only onAdReady acts; the other callbacks log, so a failed load leaves nothing on screen.
     */
    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
        }
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed: " + vivoAdError.toString());
        }
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            ShowAd();
        }
        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }
        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
        }
    };
}
