/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): the splash ad's listener.
 */
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdShow();

    void onAdReady(View view);

    void onAdClick();

    void onAdFailed(VivoAdError error);

    void onAdSkip();

    void onAdTimeOver();
}
