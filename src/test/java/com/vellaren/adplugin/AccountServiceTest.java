/*
 * Tests of AccountService on the launched game. Each test starts GameActivity through GameTest,
 * starts a login, real-name or exit flow, answers its dialog by tapping a button's text, and
 * checks the messages sent to the game's scripts and the log. They also check that launching makes
 * the game the current activity, puts a UnityPlayer in its content and starts the account SDK.
 */
package com.vellaren.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.unity3d.player.UnityPlayer;
import com.vellaren.adplugin.util.Utils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class AccountServiceTest extends GameTest {
    @Test
    public void gameActivityStartsThePlayerAndTheAccountSdk() {
        GameActivity game = launchGame();
        assertSame(game, Utils.getCurrentActivity());
        assertTrue(((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertTrue(logged("VivoUnionSDK", "initSdk appId YOUR_APP_ID, privacy passed true"));
        assertTrue(logged("UnityPlayer", "resume"));
        assertTrue(logged("UnityPlayer", "windowFocusChanged true"));
    }

    @Test
    public void loginReportsCancelThenSuccessAndRunsOnceUntilLogout() throws Exception {
        GameActivity game = launchGame();
        // The first login is cancelled and reported as a failure. The second one succeeds, so the
        // messages come as failure, then success.
        AccountService.getInstance().LoginAccount();
        tap(game, "取消");
        AccountService.getInstance().LoginAccount();
        tap(game, "登录");
        assertEquals(Arrays.asList("AccountManager.OnUserLoginFailure()", "AccountManager.OnUserLoginSuccess()"), unity());

        // Once logged in, another LoginAccount opens no new dialog: the latest dialog stays the
        // same one and the service logs "already login".
        Dialog last = ShadowDialog.getLatestDialog();
        AccountService.getInstance().LoginAccount();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertTrue(logged("AccountService", "already login"));

        // The SDK keeps its account callback in a private static field. Calling its logout
        // directly ends the login, so the next LoginAccount opens the dialog again and the
        // messages gain another failure and success.
        Field registered = VivoUnionSDK.class.getDeclaredField("accountCallback");
        registered.setAccessible(true);
        ((VivoAccountCallback) registered.get(null)).onVivoAccountLogout(0);
        AccountService.getInstance().LoginAccount();
        tap(game, "登录");
        assertEquals(Arrays.asList("AccountManager.OnUserLoginFailure()", "AccountManager.OnUserLoginSuccess()",
                "AccountManager.OnUserLoginFailure()", "AccountManager.OnUserLoginSuccess()"), unity());
    }

    @Test
    public void realNameFailureExitsAndSuccessOnlyLogs() {
        GameActivity game = launchGame();
        AccountService.getInstance().FillRealName();
        tap(game, "取消");
        assertEquals("实名失败", ShadowToast.getTextOfLatestToast());
        // Cancelling real-name shows one toast and kills the process. The killed record is cleared
        // before the success case, so the final check covers only that case.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        ShadowProcess.clearKilledProcesses();
        AccountService.getInstance().FillRealName();
        tap(game, "确认");
        assertTrue(logged("AccountService", "fillRealName: file real name success"));
        // After a success, a second FillRealName only logs, with no toast and no kill, so exactly
        // one toast is counted over the whole test.
        AccountService.getInstance().FillRealName();
        assertTrue(logged("AccountService", "fillRealName: already file real name"));
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void exitReportsTheChoice() {
        GameActivity game = launchGame();
        AccountService.getInstance().Exit();
        tap(game, "退出");
        AccountService.getInstance().Exit();
        tap(game, "取消");
        assertEquals(Arrays.asList("AccountManager.OnUserExitGame()", "AccountManager.OnUserCancelExit()"), unity());
    }
}
