/*
 * Tests of the launch gate. On first launch MainActivity asks for policy consent; on agreement it
 * stores the consent and opens GameActivity, and on refusal it shows an exit tip. When consent is
 * already stored it skips the dialog. Two more tests check the page each policy screen loads.
 */
package com.vellaren.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vellaren.adplugin.config.StorageKey;
import com.vellaren.adplugin.policy.PolicyActivity;
import com.vellaren.adplugin.policy.PolicyView;
import com.vellaren.adplugin.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchGateTest extends GameTest {
    @Test
    public void firstLaunchAsksConsentThenOpensTheGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is showing, no activity has been started.
        assertEquals(null, nextStarted());

        // Agreeing stores the consent, starts GameActivity and finishes MainActivity.
        tap(main, "同意并继续");
        assertTrue(SpUtil.getInstance().getBoolean(StorageKey.policy, false));
        assertEquals(GameActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void disagreeShowsTheExitTip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refusing shows a toast, leaves the consent false and starts nothing.
        tap(main, "不同意");
        assertEquals("游戏退出", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtil.getInstance().getBoolean(StorageKey.policy, false));
        assertEquals(null, nextStarted());
    }

    @Test
    public void storedConsentGoesStraightToTheGame() {
        SpUtil.getInstance().putBoolean(StorageKey.policy, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(GameActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link text starts PolicyActivity, which is built from the started intent. Its WebView
        // is the first child of the content view's first child.
        tap(main, "<<用户隐私保护协议>>");
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, nextStarted()).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("https://policy-host.example/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void policyViewLoadsItsPage() {
        PolicyView view = Robolectric.buildActivity(PolicyView.class).setup().get();
        WebView web = view.findViewById(R.id.idWebView);
        // PolicyView finds its WebView by id and loads its own page on creation.
        assertEquals("http://policy-host.example:8887/", shadowOf(web).getLastLoadedUrl());
    }
}
