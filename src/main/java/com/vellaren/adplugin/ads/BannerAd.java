/*
 * Keeps one vivo banner ad and the LinearLayout overlay that displays it. Init must run first: it
 * adds the hidden container to the activity and builds the banner parameters with a bounded
 * refresh interval. LoadAd destroys any earlier banner, creates a new one and places its view in
 * the hidden container. The listener's onAdReady then makes the container visible, and a banner
 * closed from its own UI is reported through AndroidToUnity.
 */
package com.vellaren.adplugin.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vellaren.adplugin.util.AndroidToUnity;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class BannerAd {
    private static BannerAd instance;
    private final static String TAG = BannerAd.class.getSimpleName();
    private Activity currentActivity ;
    private Context currentContext ;
    private int reFlushTime;
    private boolean isBottom;
    private LinearLayout flContainer;
    private BannerAdParams adParams;
    private VivoBannerAd vivoBannerAd;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * the container and parameters set by Init are the ones LoadAd, ShowAd and CloseAd use.
     */
    public static BannerAd getInstance() {
        if (instance == null) {
            instance = new BannerAd();
        }
        return instance;
    }

    private void createContainer(Activity activity,Context context , boolean isBottom){
        Log.i(TAG,""+isBottom);
        flContainer = new LinearLayout(context);
        LinearLayout.LayoutParams tParams;
        // With isBottom the container fills the content area and its BOTTOM gravity pulls the
        // banner to the lower edge; otherwise the container is a 170-pixel strip with the banner
        // at the bottom of that strip.
        if (isBottom){
            tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }else{
            tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 170);
        }
        tParams.gravity = Gravity.CENTER_VERTICAL;
        flContainer.setGravity(Gravity.BOTTOM);
        flContainer.setOrientation(LinearLayout.HORIZONTAL);
        flContainer.setLayoutParams(tParams);
        activity.addContentView(flContainer, tParams);
        // Starts hidden so nothing appears until a banner reports ready.
        flContainer.setVisibility(View.GONE);
    }
    private void initParams(int reFlushTime){
        // Values outside 15 to 120 seconds fall back to 30.
        if (reFlushTime < 15 || reFlushTime > 120) {
            Log.w(TAG, "initParams: reFlushTime over 15~120, use default 30s" );
            reFlushTime = 30;
        }
        // For example, 10 is replaced by 30 above, while 60 passes through unchanged as the
        // refresh interval.
        BannerAdParams.Builder builder = new BannerAdParams.Builder(AdServiceConfigure.bannerId);
        builder.setRefreshIntervalSeconds(reFlushTime);
        adParams = builder.build();
    }
    /**
     * Must run before LoadAd, which reads flContainer and adParams; each call adds another
     * container to the activity.
     */
    public void Init(Activity activity, Context context, int reFlushTime, boolean isBottom){
        this.currentActivity = activity;
        this.currentContext = context;
        this.reFlushTime = reFlushTime;
        this.isBottom = isBottom;
        createContainer(activity, context, isBottom);
        initParams(reFlushTime);
    }
    public void LoadAd(Activity activity){
        // The previous banner is destroyed before its replacement is built, and the container is
        // emptied and hidden so it stays invisible until onAdReady calls ShowAd.
        if( vivoBannerAd != null) vivoBannerAd.destroy();
        vivoBannerAd = new VivoBannerAd(activity, adParams, adListener);
        flContainer.removeAllViews();
        flContainer.setVisibility(View.GONE);
        View adView = vivoBannerAd.getAdView();
        // A null view leaves the container empty.
        if(adView != null){
            flContainer.addView(adView);
        }
    }
    public void ShowAd(){
        flContainer.setVisibility(View.VISIBLE);
    }
    public void CloseAd(){
        flContainer.setVisibility(View.GONE);
        if (vivoBannerAd != null) vivoBannerAd.destroy();
    }
    /**
     * Only onAdReady changes what is on screen; a failure is logged and the container stays
     * hidden.
     */
    private IAdListener adListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG,"onAdFailed\uff1a"+vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            Log.d(TAG,"onAdReady");
            ShowAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG,"onAdClosed");
            // Sends the event name OnBannerCloseAction with an empty payload; the container's
            // visibility is left unchanged here.
            AndroidToUnity.ADCallBack("OnBannerCloseAction", "");
        }
    };
}
