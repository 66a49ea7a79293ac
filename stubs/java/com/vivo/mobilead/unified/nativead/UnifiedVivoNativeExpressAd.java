/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): a native express ad whose view is a placeholder.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(params.positionId, () -> {
            VivoNativeExpressView view = new VivoNativeExpressView(activity);
            view.addView(Placeholder.view(activity, "关闭", () -> listener.onAdShow(view),
                    () -> listener.onAdClick(view), () -> listener.onAdClose(view)));
            listener.onAdReady(view);
        }, listener::onAdFailed);
    }
}
