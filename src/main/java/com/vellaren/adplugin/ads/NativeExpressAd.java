/*
 * Shows one vivo native express ad in a strip overlaid on the bottom of the activity. Init adds a
 * full-screen LinearLayout holding a 500-pixel-high inner container, and builds parameters from
 * the caller's codeId, width and height. LoadAd drops the previous ad state and starts a new load;
 * the listener's onAdReady stores the delivered view and showAd places it in the inner container
 * and makes that visible. CloseNative and the ad's own close callback both empty the container;
 * only the close callback reports to AndroidToUnity.
 */
package com.vellaren.adplugin.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vellaren.adplugin.util.AndroidToUnity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressAd {
    private static NativeExpressAd Instance;
    private final static String TAG = NativeExpressAd.class.getSimpleName();
    private Activity currentActivity;
    private UnifiedVivoNativeExpressAd vivoNativeAd;
    private LinearLayout flContainer;
    private VivoNativeExpressView nativeExpressView;
    private AdParams adParams;


    public static NativeExpressAd getInstance() {
        if (Instance == null) {
            Instance = new  NativeExpressAd();
        }
        return Instance;
    }
    /**
     * Width and height are passed on only when positive, so 0 or a negative value leaves the SDK's
     * own size for that dimension.
     */
    private void initParams(String codeId ,int width , int height ) {
        AdParams.Builder builder = new AdParams.Builder(codeId);
        builder.setVideoPolicy(2);
        if (width > 0) builder.setNativeExpressWidth(width);
        if (height > 0) builder.setNativeExpressHegiht(height);
        adParams = builder.build();
    }
    /**
     * Must run before LoadAd, which reads flContainer and adParams; each call adds another overlay
     * to the activity.
     */
    public void Init(Activity activity , Context context , String codeId , int width , int height , boolean isBottom){
        this.currentActivity = activity;
        // The height argument is only logged inside createContainer; the strip keeps its fixed
        // 500-pixel height.
        createContainer(activity, context, isBottom, height);
        initParams( codeId , width , height );
        Log.i(TAG,"success");
    }
    private void createContainer(Activity activity,Context context , boolean isBottom , int height){
        Log.i(TAG,""+height);
        Log.i(TAG,""+isBottom);
        LinearLayout transContainer = new LinearLayout(context);
        LinearLayout.LayoutParams dismissParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500);
        dismissParams.gravity = Gravity.BOTTOM;
        // transContainer keeps LinearLayout's default horizontal orientation, so this BOTTOM
        // layout gravity pushes the 500-pixel strip to the lower edge of the full-screen overlay.
        params.gravity = Gravity.BOTTOM;

        flContainer = new LinearLayout(context);
        flContainer.setOrientation(LinearLayout.HORIZONTAL);
        flContainer.setLayoutParams(params);
        transContainer.setLayoutParams(dismissParams);

        flContainer.setOrientation(LinearLayout.HORIZONTAL);
        transContainer.addView(flContainer);

        activity.addContentView(transContainer, dismissParams);
        // The outer overlay stays visible at all times; only flContainer is shown or hidden after
        // this.
        transContainer.setVisibility(View.VISIBLE);
        Log.i(TAG,"" + height +", successful");
    }
    public void LoadAd(Activity activity){
        Log.i(TAG,"load enter");
        // The old ad object is only dereferenced here, while its view is destroyed below.
        if (vivoNativeAd != null) {
            vivoNativeAd = null;
        }
        // The container is emptied and hidden before the old view is destroyed, so no destroyed
        // view stays attached.
        flContainer.removeAllViews();
        flContainer.setVisibility(View.GONE);

        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        vivoNativeAd = new UnifiedVivoNativeExpressAd(activity, this.adParams, expressListener);
        vivoNativeAd.loadAd();
        Log.i(TAG,"load successful");
    }
    private void showAd(){
        // Relies on onAdReady having stored a non-null nativeExpressView before calling here.
        if (vivoNativeAd != null) {

            // The media listener is attached before the view is added to the container.
            nativeExpressView.setMediaListener(mediaListener);
            flContainer.removeAllViews();
             flContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            flContainer.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "showAd: rewardVideoAd is null");
        }
    }
    /**
     * Every step is null-checked, so this can run before Init, before any load, or repeatedly.
     */
    public  void CloseNative(){
        if(flContainer != null) {
            flContainer.setVisibility(View.GONE);
            flContainer.removeAllViews();
        }
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        vivoNativeAd = null;
    }
    private  final UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG,"onAdFailed\uff1a"+vivoAdError.toString());
        }

        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.i(TAG, "onAdReady................");
            // A null view clears the stored view and stops, so the container stays hidden.
            nativeExpressView = view;
            if(nativeExpressView == null){
                return;
            }
            Log.d(TAG,"onAdReady");
            showAd();
        }

        @Override
        public void onAdClick(VivoNativeExpressView view) {

            Log.d(TAG,"onAdClick");
        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {

            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            Log.d(TAG,"onAdClosed");
            // Removes the view but leaves flContainer's visibility unchanged and does not destroy
            // the view; it is destroyed by the next LoadAd or CloseNative.
            flContainer.removeAllViews();
            AndroidToUnity.ADCallBack("OnNativeExpressCloseAction", "");
        }
    };

    /**
     * Only logs playback events; none of them change the container.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG , "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG , "onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG , "onVideoPlay................");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {

            Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError);
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG , "onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG , "onVideoCached................");
        }
    };
}
