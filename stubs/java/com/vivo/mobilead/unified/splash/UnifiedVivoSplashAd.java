/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): a splash placeholder with a 跳过 control; once on screen, its
 * countdown ends in onAdTimeOver.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;

public class UnifiedVivoSplashAd {
    private static final long COUNTDOWN_MILLIS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Runnable timeOver;
    private View view;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
        timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        Placeholder.load(params.positionId, () -> {
            view = Placeholder.view(activity, "跳过", () -> {
                listener.onAdShow();
                Placeholder.post(timeOver, COUNTDOWN_MILLIS);
            }, listener::onAdClick, () -> {
                Placeholder.cancel(timeOver);
                listener.onAdSkip();
            });
            listener.onAdReady(view);
        }, listener::onAdFailed);
    }

    public void destroy() {
        Placeholder.cancel(timeOver);
        Placeholder.remove(view);
    }
}
