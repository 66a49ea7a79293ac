/*
 * Base for the plugin's Robolectric tests. Before each test it resets static state so every test
 * starts like a new process. It launches the game the way a user who has consented would, and it
 * offers helpers that advance the main looper, tap views by their text and read logged messages.
 */
package com.vellaren.adplugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vellaren.adplugin.config.StorageKey;
import com.vellaren.adplugin.util.SpUtil;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** What the tests share: one process's state per test, the game launched as after consent, taps and messages. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Nulls the AdService singleton and the account uid, and clears the SDK's real-name flag. It
     * also nulls every AdServiceConfigure field ending in "Id" except appId and cpId, which keep
     * their values.
     */
    @Before
    public void newProcess() throws Exception {
        set(AdService.class, "Instance", null);
        set(AccountService.class, "mUid", null);
        set(VivoUnionSDK.class, "realNameDone", false);
        for (Field field : AdServiceConfigure.class.getFields()) {
            if (field.getName().endsWith("Id") && !field.getName().equals("appId") && !field.getName().equals("cpId")) {
                field.set(null, null);
            }
        }
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static GameActivity launchGame() {
        // Consent is stored first, so MainActivity skips the dialog and starts GameActivity; that
        // started intent is then used to build the game.
        SpUtil.getInstance().putBoolean(StorageKey.policy, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(GameActivity.class, nextStarted()).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Idles before the tap so views posted earlier exist, and after it so the tap's effects have
     * run before the caller checks.
     */
    static void tap(Activity activity, String text) {
        idle(0);
        assertTrue("nothing shows " + text, Start.tap(activity, text));
        idle(0);
    }

    /** The messages sent to the game's scripts. */
    static List<String> unity() {
        idle(0);
        // Messages to the game's scripts are read from the "Unity" log tag in the order they were
        // sent.
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static boolean logged(String tag, String msg) {
        idle(0);
        // Matches by prefix, so a caller can check just the start of a longer message.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(msg));
    }
}
