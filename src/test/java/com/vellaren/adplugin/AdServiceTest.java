/*
 * Tests of AdService's ad flows on a launched game. Each test sets ad ids in AdServiceConfigure,
 * starts the SDK, shows an ad, finds it on screen by its text, taps or lets time pass, and checks
 * the messages sent to the game's scripts. GameTest clears every id before each test, so an ad
 * type has an id only where a test sets one.
 */
package com.vellaren.adplugin;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellaren.adplugin.config.AdServiceConfigure;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class AdServiceTest extends GameTest {
    /**
     * These are the five permissions the reward video asks for, in the order its request is
     * expected to use.
     */
    private static final String[] PERMISSIONS = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION,
            READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE};
    private GameActivity game;
    private AdService ads;

    @Before
    public void startGame() {
        game = launchGame();
        ads = AdService.getInstance();
        // This media id is set for every test after launch; single tests clear or blank it to
        // check init failures.
        AdServiceConfigure.mediaId = "media-1";
    }

    /**
     * Idles the looper first so posted views are attached. Start.shown then gives the view showing
     * the text, or null when none does.
     */
    private View ad(String text) {
        idle(0);
        return Start.shown(game, text);
    }

    @Test
    public void initSdkReportsSuccess() {
        AdServiceConfigure.rewardVideoId = "reward-1";
        ads.InitSdk();
        assertEquals(Collections.singletonList("AdManager.OnAdSdkInitSuccess()"), unity());
        // A successful init by itself shows no ad.
        assertNull(ad("广告"));
    }

    @Test
    public void initSdkStopsWithoutIdsAndReportsFailure() {
        // A null media id with a banner id, or a media id with a null banner id, stops init before
        // the SDK: no message is sent and nothing is logged as "may use". A blank media id passes
        // that check and gets the SDK's error 40100 as an init failure.
        AdServiceConfigure.mediaId = null;
        AdServiceConfigure.bannerId = "banner-1";
        ads.InitSdk();
        AdServiceConfigure.mediaId = "media-1";
        AdServiceConfigure.bannerId = null;
        ads.InitSdk();
        assertEquals(Collections.emptyList(), unity());
        assertFalse(logged("VivoAdManager", "may use"));

        AdServiceConfigure.mediaId = "";
        AdServiceConfigure.bannerId = "banner-1";
        ads.InitSdk();
        assertEquals(Collections.singletonList("AdManager.OnAdSdkInitFailed(VivoAdError{code=40100, msg=media id is empty})"), unity());
    }

    @Test
    public void splashShowsOnceAndClosesAtTimeOver() {
        AdServiceConfigure.splashId = "splash-1";
        ads.InitSdk();
        ads.ShowSplashAd();
        assertNotNull(ad("跳过"));
        // The splash closes by itself after 5 s of looper time and sends one close message. A
        // second ShowSplashAd then shows nothing.
        idle(5);
        assertNull(ad("跳过"));
        ads.ShowSplashAd();
        assertNull(ad("跳过"));
        assertEquals(Arrays.asList("AdManager.OnAdSdkInitSuccess()", "AdManager.OnSplashAdCloseCallBack()"), unity());
    }

    @Test
    public void splashSkipClosesIt() {
        AdServiceConfigure.splashId = "splash-1";
        ads.InitSdk();
        ads.ShowSplashAd();
        // Skipping closes the splash at once, and idling past 5 s afterwards sends no second close
        // message.
        tap(game, "跳过");
        assertNull(ad("跳过"));
        idle(5);
        assertEquals(Arrays.asList("AdManager.OnAdSdkInitSuccess()", "AdManager.OnSplashAdCloseCallBack()"), unity());
    }

    @Test
    public void splashFailedLoadClosesAtOnce() {
        // With no splash id set, showing the splash sends the close message without any time
        // passing.
        AdServiceConfigure.bannerId = "banner-1";
        ads.InitSdk();
        ads.ShowSplashAd();
        assertEquals(Arrays.asList("AdManager.OnAdSdkInitSuccess()", "AdManager.OnSplashAdCloseCallBack()"), unity());
    }

    @Test
    public void rewardVideoWatchedToTheEndRewards() {
        // All five permissions are granted first, so no request is made. The video completes after
        // 5 s, and the complete message comes before the close message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AdServiceConfigure.rewardVideoId = "reward-1";
        ads.InitSdk();
        ads.ShowRewardVideoAd();
        assertNotNull(ad("广告"));
        idle(5);
        tap(game, "关闭");
        assertEquals(Arrays.asList("AdManager.OnAdSdkInitSuccess()", "AdManager.OnRewardVideoAdComplete()",
                "AdManager.OnRewardVideoAdClose()"), unity());
    }

    @Test
    public void rewardVideoAsksForMissingPermissionsThenLoadsEitherWay() {
        AdServiceConfigure.rewardVideoId = "reward-1";
        ads.InitSdk();
        ads.ShowRewardVideoAd();
        // Without the permissions, ShowRewardVideoAd only requests them and shows nothing until
        // the result arrives.
        assertArrayEquals(PERMISSIONS, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        assertNull(ad("广告"));

        // Start.answer delivers the request's result. Both a denial and a grant load the ad, and
        // only the denial is logged as Failure, once.
        Start.answer(game, false);
        assertNotNull(ad("广告"));
        tap(game, "关闭");

        ads.ShowRewardVideoAd();
        Start.answer(game, true);
        assertNotNull(ad("广告"));
        assertEquals(1, ShadowLog.getLogsForTag("AdService").stream().filter(log -> log.msg.startsWith("Failure")).count());
        assertTrue(logged("AdService", "Success"));
    }

    @Test
    public void rewardVideoWithoutIdFailsWithoutTip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The banner id lets init succeed while the reward id is missing. The show then fails with
        // a message and no toast.
        AdServiceConfigure.bannerId = "banner-1";
        ads.InitSdk();
        ads.ShowRewardVideoAd();
        assertEquals(Arrays.asList("AdManager.OnAdSdkInitSuccess()", "AdManager.OnRewardVideoAdFailure()"), unity());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialShowsVideoElseImage() {
        AdServiceConfigure.interstitialVideoId = "video-1";
        AdServiceConfigure.interstitialImageId = "image-1";
        ads.InitSdk();
        ads.ShowInterstitialAd();
        assertNotNull(ad("广告"));
        // With both interstitial ids set, the video ad is chosen. Once the video id is cleared,
        // the image ad shows.
        assertTrue(logged("InterstitialAd", "showVideoAd"));
        tap(game, "关闭");

        AdServiceConfigure.interstitialVideoId = null;
        ads.ShowInterstitialAd();
        assertNotNull(ad("广告"));
        assertTrue(logged("InterstitialAd", "showImgAd"));
    }

    @Test
    public void nativeAdShowsInTheBottomStripAndCloses() {
        AdServiceConfigure.bannerId = "banner-1";
        ads.InitSdk();
        ads.ShowNativeAd("native-1", 300, 200, true);
        assertNotNull(ad("广告"));
        // The native ad can close from the game's call or from its own close button; the button
        // sends OnNativeExpressCloseAction.
        ads.CloseNativeAd();
        assertNull(ad("广告"));

        ads.ShowNativeAd("native-1", 300, 200, true);
        tap(game, "关闭");
        assertNull(ad("广告"));
        assertTrue(unity().contains("AdManager.OnNativeExpressCloseAction()"));
    }

    @Test
    public void bannerShowsTopOrBottomRefreshesAndCloses() {
        AdServiceConfigure.bannerId = "banner-1";
        ads.InitSdk();
        ads.ShowBannerAd(10, false);
        View block = ad("广告");
        // Two levels above the ad block is the banner's container. With false it is 170 pixels
        // high, and with true it matches its parent.
        assertEquals(170, ((View) block.getParent().getParent()).getLayoutParams().height);
        // The banner refreshes every 30 s: nothing is logged at 29 s and the refresh appears at 30
        // s.
        idle(29);
        assertFalse(logged("VivoBannerAd", "refresh"));
        idle(1);
        assertTrue(logged("VivoBannerAd", "refresh, next in 30s"));
        ads.CloseBannerAd();
        assertNull(ad("广告"));

        ads.ShowBannerAd(20, true);
        block = ad("广告");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((View) block.getParent().getParent()).getLayoutParams().height);
        tap(game, "关闭");
        assertTrue(unity().contains("AdManager.OnBannerCloseAction()"));
    }

    @Test
    public void iconShowsAt200And100AndCloses() {
        AdServiceConfigure.iconId = "icon-1";
        AdServiceConfigure.bannerId = "banner-1";
        ads.InitSdk();
        ads.ShowIconAd();
        View block = ad("广告");
        // The icon's parent is placed in a FrameLayout with a left margin of 200 and a top margin
        // of 100.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) block.getParent()).getLayoutParams();
        assertEquals(200, params.leftMargin);
        assertEquals(100, params.topMargin);
        ads.CloseIconAd();
        assertNull(ad("广告"));
    }
}
