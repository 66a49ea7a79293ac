/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): a reward video shown as a full-screen placeholder; played to
 * the end it grants the reward, closed before that it grants none.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        Placeholder.load(params.positionId, listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        Placeholder.showFullScreen(activity, mediaListener, listener::onAdShow, listener::onAdClick,
                listener::onRewardVerify, listener::onAdClose);
    }
}
