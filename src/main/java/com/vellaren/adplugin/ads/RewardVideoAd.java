/*
 * Loads a vivo rewarded video and shows it as soon as it is ready, reporting outcomes through
 * AndroidToUnity. Init builds the parameters and stores the activity, and must run before LoadAd.
 * LoadAd creates a new ad with the reward and media listeners and starts loading; onAdReady calls
 * showAd. A failure, a close or a reward verification each send their own event, and isShowTip
 * decides whether a failure also shows a tip to the user.
 */
package com.vellaren.adplugin.ads;

import android.app.Activity;
import android.util.Log;

import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vellaren.adplugin.util.AndroidToUnity;
import com.vellaren.adplugin.util.Utils;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardVideoAd {
    private static RewardVideoAd Instance;
    private final static String TAG = RewardVideoAd.class.getSimpleName();
    private Activity currentActivity;
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    private AdParams adParams;
    /**
     * True only from showAd until the next failure, close or reward callback. For example, a
     * failure during loading, before showAd, sends the failure event without a tip.
     */
    private boolean isShowTip = false;
    public static RewardVideoAd getInstance() {
        if (Instance == null) {
            Instance = new RewardVideoAd();
        }
        return Instance;
    }
    private void InitAdParams(){
        String rewardVideoId = AdServiceConfigure.rewardVideoId;
        AdParams.Builder builder = new AdParams.Builder(rewardVideoId);
        String btnName = AdServiceConfigure.btnName;
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", btnName));
        adParams = builder.build();
    }
    public void Init(Activity activity){
        InitAdParams();
        this.currentActivity = activity;
    }
    /**
     * Each call builds a fresh ad object bound to the activity saved by Init and replaces the
     * previous reference.
     */
    public void LoadAd(){
        rewardVideoAd = new UnifiedVivoRewardVideoAd(currentActivity, adParams, rewardVideoAdListener);
        rewardVideoAd.setMediaListener(mediaListener);
        rewardVideoAd.loadAd();
    }
    private void showAd(){
        if (rewardVideoAd != null) {
            // Set before showAd so that a failure reported during showing produces the tip.
            isShowTip = true;
            rewardVideoAd.showAd(currentActivity);
        } else {
            Log.e(TAG, "showAd: rewardVideoAd is null");
        }
    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showAd();
        }
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: "+vivoAdError.toString());
            AndroidToUnity.ADCallBack("OnRewardVideoAdFailure", "");
            if(isShowTip){
                // Shows the tip string on the context from Utils.getCurrentContext.
                Utils.showTip(Utils.getCurrentContext(), "暂时没有广告, 请稍后再试");
            }
            // Cleared so that a later load failure does not repeat the tip.
            isShowTip = false;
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
            // Close and reward are separate events; each resets the flag, so either order leaves
            // it false.
            AndroidToUnity.ADCallBack("OnRewardVideoAdClose", "");
            isShowTip = false;
        }
        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            // The reward event is sent independently of the close event that follows.
            AndroidToUnity.ADCallBack("OnRewardVideoAdComplete", "");
            isShowTip = false;
        }
    };

    /**
     * Only logs; playback errors reported here send no event.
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
}
