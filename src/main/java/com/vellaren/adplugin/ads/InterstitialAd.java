/*
 * Loads and shows interstitial ads, trying a video interstitial first and falling back to an image
 * one. Init builds the image and video parameter sets and must run before LoadAd. LoadAd starts a
 * video load; the video listener's onAdReady shows it at once, and its onAdFailed loads an image
 * interstitial into the same interstitialAd field. The image listener then shows that ad when it
 * is ready. The shared field always holds the most recently created ad.
 */
package com.vellaren.adplugin.ads;

import android.app.Activity;
import android.util.Log;

import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialAd {
    private static InterstitialAd Instance;
    private static final String TAG = InterstitialAd.class.getSimpleName();
    private AdParams adImageParams;
    private AdParams adVideoParams;
    private UnifiedVivoInterstitialAd interstitialAd;
    private Activity currentActivity;

    public static InterstitialAd getInstance() {
        if (Instance == null) {
            Instance = new InterstitialAd();
        }
        return Instance;
    }

    private void initAdParamsForImage(){
        String interstitialImageId = AdServiceConfigure.interstitialImageId;
        AdParams.Builder builder = new AdParams.Builder(interstitialImageId);
        String btnName = AdServiceConfigure.btnName;
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", btnName));
        adImageParams = builder.build();
    }

    private void initAdParamsForVideo(){
        String interstitialVideoId = AdServiceConfigure.interstitialVideoId;
        AdParams.Builder builder = new AdParams.Builder(interstitialVideoId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        adVideoParams = builder.build();
    }
    /**
     * Both parameter sets are rebuilt on every call, picking up the current AdServiceConfigure
     * values.
     */
    public void Init(){
        initAdParamsForImage();
        initAdParamsForVideo();
    }
    public void LoadAd(Activity activity){
        LoadVideoAd(activity);
        // Assigned after the load starts; showVideoAd and the image fallback read it later, from
        // the listener callbacks.
        this.currentActivity = activity;
    }
    private void  LoadImageAd(Activity activity){
        // Replaces the failed video ad in the shared field, so the image listener's showImgAd
        // shows this ad.
        interstitialAd = new UnifiedVivoInterstitialAd(activity, adImageParams, interstitialImageAdListener);
        interstitialAd.loadAd();
    }
    private void LoadVideoAd(Activity activity){
        interstitialAd = new UnifiedVivoInterstitialAd(activity, adVideoParams, interstitialVideoAdListener);
        // Attached before loadVideoAd so playback events from this load reach mediaListener.
        interstitialAd.setMediaListener(mediaListener);
        interstitialAd.loadVideoAd();
    }
    private  void showImgAd(){
        if(interstitialAd != null){
            Log.i(TAG, "showImgAd: ");
            interstitialAd.showAd();
        }
    }
    private void showVideoAd(){
        if(interstitialAd != null){
            Log.i(TAG, "showVideoAd: ");
            // Showing uses the activity saved by LoadAd, not one passed with the callback.
            interstitialAd.showVideoAd(currentActivity);
        }
    }
    /**
     * Drives the video path: ready shows the video, failure switches to the image fallback.
     */
    private UnifiedVivoInterstitialAdListener interstitialVideoAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showVideoAd();
        }
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            // For example, a video load failure leads here, then LoadImageAd, and a ready image ad
            // then reaches showImgAd.
            onLoadVideoAdFailed();
        }
        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }
        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }
    };

    /**
     * Only logs; a playback error reported here does not trigger the image fallback.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }
        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }
        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }
        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
        }
        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }
        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    /**
     * Drives the image path; a failure here is only logged, so after both loads fail nothing is
     * shown.
     */
    private UnifiedVivoInterstitialAdListener interstitialImageAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showImgAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }
    };
    // Falls back to an image interstitial when the video one cannot be loaded
    private void onLoadVideoAdFailed(){
        // Uses the activity recorded by LoadAd, so the image ad is tied to the same activity as
        // the failed video.
        LoadImageAd(currentActivity);
    }
}
