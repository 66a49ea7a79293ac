/*
 * Shows a full-screen splash ad through the SDK's UnifiedVivoSplashAd and tells Unity when it
 * closes. The single shared instance must get Init before LoadAd. Init adds a hidden container to
 * the activity and builds the request parameters. LoadAd starts a request whose listener stores
 * the delivered view and shows it in the container. A failure, a skip or the countdown ending all
 * go through CloseAd, which clears the container and sends OnSplashAdCloseCallBack to Unity.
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
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAd {
    /**
     * Created on the first getInstance call and then reused, so the container, params and current
     * ad are shared by every caller.
     */
    private static SplashAd Instance = null;
    private static final String TAG = "SplashAd";
    /**
     * Fetch timeout in seconds; InitAdParams multiplies it by 1000, so 3 becomes 3000 ms.
     */
    private static final int overTime = 3;

    /**
     * Created in Init. It is visible only while an ad view is inside it and GONE otherwise.
     */
    private LinearLayout mContainerView;

    private AdParams adParams;
    private UnifiedVivoSplashAd splashAd;
    private View adView;

    public static SplashAd getInstance(){
        if(Instance==null){
            Instance = new SplashAd();
        }
        return Instance;
    }

    /**
     * One listener object serves every ad created by LoadAd, so callbacks from any request act on
     * the same adView and container.
     */
    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {

        @Override
        public void onAdShow() {
            // 开屏广告曝光回调
            Log.i(TAG,"onAdShow");
        }

        @Override
        public void onAdReady(View view) {
            // 开屏广告拉取成功
            Log.i(TAG,"onAdReady");
            // Stored before ShowAd because ShowAd reads adView and does nothing when it is null.
            adView = view;
            ShowAd();
        }

        @Override
        public void onAdClick() {
            // 开屏广告点击回调
            Log.i(TAG,"onAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // 开屏广告拉取失败回调
            Log.e(TAG, "onAdFailed: "+vivoAdError.getMsg() );
            // A failed fetch also ends in CloseAd, so Unity gets the same close callback whether
            // or not an ad was shown.
            CloseAd();
        }

        @Override
        public void onAdSkip() {
            // 开屏广告点击跳过回调
            Log.i(TAG,"onAdSkip");
            CloseAd();
        }

        @Override
        public void onAdTimeOver() {
            // 开屏广告倒计时结束回调
            Log.i(TAG,"onAdTimeOver");
            CloseAd();
        }
    };

    /**
     * Builds a vertical LinearLayout that fills the activity and adds it on top of the existing
     * content with addContentView. It starts GONE so it covers nothing until an ad is ready.
     */
    private void CreateContainer(Activity activity, Context context){

        mContainerView = new LinearLayout(context);

        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        mContainerView.setGravity(Gravity.CENTER_VERTICAL);
        mContainerView.setOrientation(LinearLayout.VERTICAL);
        mContainerView.setLayoutParams(params);
        activity.addContentView(mContainerView,params);
        mContainerView.setVisibility(View.GONE);
    }

    /**
     * Runs once from Init. Every later LoadAd reuses the resulting adParams.
     */
    private void InitAdParams(boolean isPortrait){
        // 1、SplashAd 广告策略ID
        String posId = AdServiceConfigure.splashId;
        // 2、创建广告请求参数AdParams
        AdParams.Builder builder = new AdParams.Builder(posId);
        // 3、设置超时时间
        builder.setFetchTimeout(overTime * 1000);
        // 4、设置app标题
        builder.setAppTitle(AdServiceConfigure.appTitle);
        // 5、设置app描述
        builder.setAppDesc(AdServiceConfigure.appDesc);
        // 6、设置广告跳转按钮文字
        String btnName = AdServiceConfigure.btnName;
        String btnUrl = "vivobrowser://browser.vivo.com?i=12";

        builder.setBackUrlInfo(new BackUrlInfo(btnUrl, btnName));
        // 7、 布局方向：1 竖屏，2 横屏
        if (isPortrait) {
            builder.setSplashOrientation(1);
        }else{
            builder.setSplashOrientation(2);
        }

        // 8 build创建出广告请求参数AdParams
        adParams = builder.build();
    }

    /**
     * Must run before LoadAd, because LoadAd passes adParams and the callbacks use mContainerView,
     * and both stay null until here.
     */
    public void Init(Activity activity, Context context, boolean isPortrait){
        CreateContainer(activity, context);
        InitAdParams(isPortrait);
    }

    public void LoadAd(final Activity activity){
        Log.i(TAG,"loadAd SplashAd");
        // Destroys the previous ad object before the field is overwritten, so at most one ad from
        // this class stays alive.
        if(splashAd!=null){
            splashAd.destroy();
        }
        splashAd = new UnifiedVivoSplashAd(activity, unifiedVivoSplashAdListener, adParams);
        splashAd.loadAd();
    }

    /**
     * Hides and drops the ad view, empties and hides the container, then notifies Unity with an
     * empty payload.
     */
    private void CloseAd(){
        Log.i(TAG,"ShowSplashAd hidden");
        if(adView!=null){
            adView.setVisibility(View.GONE);
            adView=null;
        }
        // Detaches the ad view from the container, so a later ShowAd starts with an empty
        // container.
        mContainerView.removeAllViews();
        mContainerView.setVisibility(View.GONE);

        AndroidToUnity.ADCallBack("OnSplashAdCloseCallBack","");
    }

    private void ShowAd(){
        if(adView!=null){
            mContainerView.setVisibility(View.VISIBLE);
            // Clears any earlier child first, so the container holds at most one ad view.
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }
}
