/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): a banner placeholder that, once ready, is shown again after
 * each refresh interval until it is closed or destroyed.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.unified.base.Placeholder;

public class VivoBannerAd {
    private final View adView;
    private final Runnable refresh;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        long intervalMillis = params.refreshIntervalSeconds * 1000L;
        refresh = new Runnable() {
            @Override
            public void run() {
                Log.i("VivoBannerAd", "refresh, next in " + params.refreshIntervalSeconds + "s");
                listener.onAdShow();
                Placeholder.post(this, intervalMillis);
            }
        };
        adView = Placeholder.view(activity, "关闭", () -> { }, listener::onAdClick, () -> {
            Placeholder.cancel(refresh);
            listener.onAdClosed();
        });
        Placeholder.load(params.positionId, () -> {
            listener.onAdReady();
            listener.onAdShow();
            Placeholder.post(refresh, intervalMillis);
        }, listener::onAdFailed);
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        Placeholder.cancel(refresh);
        Placeholder.remove(adView);
    }
}
