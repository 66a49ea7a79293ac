/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): an interstitial shown as a full-screen placeholder; the video
 * kind plays through its media listener.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        Placeholder.load(params.positionId, listener::onAdReady, listener::onAdFailed);
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        Placeholder.showFullScreen(activity, null, listener::onAdShow, listener::onAdClick, null, listener::onAdClose);
    }

    public void showVideoAd(Activity activity) {
        Placeholder.showFullScreen(activity, mediaListener, listener::onAdShow, listener::onAdClick, () -> { },
                listener::onAdClose);
    }
}
