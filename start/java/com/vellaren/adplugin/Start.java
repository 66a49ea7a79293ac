/*
 * Drives the app from a text script and prints what it does, so a session can be replayed without
 * a device. run() launches MainActivity, then reads one command a line; after each one, settle()
 * drains the main looper, opens any activities the app started and prints the new log lines and
 * the latest toast. Commands reach the app's classes by reflection through type() and value(), and
 * reach views through the find, span and tap helpers, which search the showing dialogs before the
 * top activity. The lists and counters in the fields persist across commands, so each settle()
 * prints only output that is new since the previous one.
 */
package com.vellaren.adplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: a console under Robolectric that launches MainActivity as the launcher would, then
 * does the Unity scripts' part and the player's touches, one command a line from standard input
 * (screen, click, set, call, grant, deny, wait), and prints what the app does. Run by start.sh.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Subpackages tried in order by type(); the empty entry means the root package, so Config is
     * looked up as com.vellaren.adplugin.Config before com.vellaren.adplugin.config.Config, and
     * the first class found wins.
     */
    private static final String[] PACKAGES = {"", "config.", "util.", "ads.", "policy.", "permission."};
    /**
     * Log tags that settle() skips without printing.
     */
    private static final List<String> FRAMEWORK_TAGS = Arrays.asList("LifecycleMonitor", "OverlayConfig", "WindowOnBackDispatcher");
    /**
     * Every activity opened, in launch order; index 0 is always MainActivity, and top() relies on
     * that.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * How many ShadowLog entries settle() has already printed or skipped; each call resumes from
     * this index.
     */
    private int logsShown;
    /**
     * Toast count at the last report; when several toasts appear between two settles, only the
     * latest one's text is printed.
     */
    private int toastsShown;

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activities.add(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The kill check runs before each read, so the loop ends either when input runs out or
        // once the app has killed its own process.
        while (!ShadowProcess.wasKilled(android.os.Process.myPid()) && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                // The whole line is passed as well, because click and set read arguments that may
                // contain spaces.
                command(line.split("\\s+"), line);
            } catch (Exception e) {
                // Prints the cause when there is one, so an exception thrown inside a reflective
                // call appears as the app's own exception instead of its wrapper.
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
            // Runs even after an error, so anything the failed command posted still runs and is
            // printed.
            settle();
        }
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
            System.out.println("the app ended its process");
        }
    }

    private void command(String[] words, String line) throws Exception {
        switch (words[0]) {
            case "screen":
                System.out.println("activity " + top().getClass().getSimpleName());
                print(top().findViewById(android.R.id.content), "  ");
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) {
                        System.out.println("dialog");
                        print(dialog.getWindow().getDecorView(), "  ");
                    }
                }
                break;
            case "click":
                // Takes everything after the first space: "click Privacy Policy" looks for the
                // text "Privacy Policy".
                String text = line.substring(line.indexOf(' ') + 1).trim();
                if (!tap(top(), text)) {
                    System.out.println("nothing shows " + text);
                }
                break;
            case "set":
                // words[1] must contain a dot, such as Config.debug: the class name comes before
                // the dot and the field after it. getField finds only public fields, and set(null,
                // ...) needs the field to be static.
                Field field = type(words[1]).getField(words[1].substring(words[1].indexOf('.') + 1));
                // A split limit of 3 keeps spaces in the value: "set A.b hello world" assigns
                // "hello world". A line with only two words throws here and is reported as an
                // error.
                field.set(null, value(field.getType(), line.split("\\s+", 3)[2]));
                break;
            case "call":
                Class<?> type = type(words[1]);
                String name = words[1].substring(words[1].indexOf('.') + 1);
                // The first public method with this name and argument count is used; when
                // overloads share a count, which one getMethods returns first is unspecified.
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == words.length - 2) {
                        Object[] args = new Object[words.length - 2];
                        for (int i = 0; i < args.length; i++) {
                            args[i] = value(method.getParameterTypes()[i], words[i + 2]);
                        }
                        // The method is called on the object returned by the class's public static
                        // getInstance(), so only classes that have one can be targets.
                        method.invoke(type.getMethod("getInstance").invoke(null), args);
                        return;
                    }
                }
                System.out.println("no method " + words[1] + " with " + (words.length - 2) + " args");
                break;
            case "grant":
            case "deny":
                answer(top(), words[0].equals("grant"));
                break;
            case "wait":
                // Seconds may be fractional: "wait 1.5" advances the main looper clock by 1500 ms
                // and runs the tasks that fall due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                break;
            default:
                System.out.println("commands: screen, click TEXT, set Class.field VALUE, call Class.Method ARGS, grant, deny, wait SECONDS");
        }
    }

    /** Answers the last permission request as the system does, granting all or none. */
    static void answer(Activity top, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null) {
            System.out.println("no permission request");
            return;
        }
        // New ints are 0, the value of PERMISSION_GRANTED, so a grant leaves them unchanged and
        // only a denial fills them.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // Also records the grant in the shadow application, so later permission checks see it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" prefix sends the result to the activity's
        // onRequestPermissionsResult with the request's own code, in the same way a reply from the
        // system dialog arrives.
        shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
    }

    /** Runs the main looper idle, launches what the app started, then prints its messages, logs and tips. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Loops because a newly set-up activity may start another; setup() runs it through create,
        // start and resume, and the idle afterwards runs the work it posted.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // the system's permission screen: grant or deny answers it
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activities.add(Robolectric.buildActivity(type, next).setup().get());
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (FRAMEWORK_TAGS.contains(item.tag)) {
                continue;
            }
            // Lines tagged "Unity" are the messages the UnityPlayer stub writes from
            // UnitySendMessage.
            System.out.println(item.tag.equals("Unity") ? "unity: " + item.msg : "log " + item.tag + ": " + item.msg);
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("tip: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Returns the newest activity that is not finishing. The scan stops at index 1, so
     * MainActivity is returned as the fallback even when it is finishing: with [Main, A] and A
     * finishing, the result is Main.
     */
    private Activity top() {
        for (int i = activities.size() - 1; i > 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return activities.get(0);
    }

    /** Taps the view, or the link span, that shows the text in the shown dialogs or the activity. */
    static boolean tap(Activity top, String text) {
        TextView view = shown(top, text);
        if (view == null) {
            return false;
        }
        // A clickable span whose text matches exactly takes priority over a click on the whole
        // view.
        ClickableSpan span = span(view.getText(), text);
        if (span != null) {
            span.onClick(view);
        } else {
            view.performClick();
        }
        return true;
    }

    /** The visible text view that shows the text, in the shown dialogs, the latest first, or else in the activity. */
    static TextView shown(Activity top, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Only dialogs still showing are searched, each through its decor view.
            TextView view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return find(top.findViewById(android.R.id.content), text);
    }

    private static Class<?> type(String qualified) throws ClassNotFoundException {
        String name = qualified.substring(0, qualified.indexOf('.'));
        for (String pkg : PACKAGES) {
            try {
                return Class.forName("com.vellaren.adplugin." + pkg + name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Reached when none of the PACKAGES prefixes yields the class; the exception carries the
        // bare name.
        throw new ClassNotFoundException(name);
    }

    private static Object value(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.parseInt(text);
        }
        // parseBoolean gives true only for "true" in any letter case, and false for any other
        // text. Types other than int and boolean get the raw string, so a field or parameter of
        // another type fails later in set or invoke.
        return type == boolean.class ? Boolean.parseBoolean(text) : text;
    }

    private static TextView find(View view, String text) {
        // A view that is invisible or gone hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            // Matches either the view's entire text or the text of one of its clickable spans; the
            // search is depth-first and returns the first view in pre-order.
            if (shown.toString().equals(text) || span(shown, text) != null) {
                return (TextView) view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ClickableSpan span(CharSequence shown, String text) {
        if (shown instanceof Spanned) {
            Spanned spanned = (Spanned) shown;
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                // Compares exactly the characters the span covers, from its start to its end.
                if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                    return span;
                }
            }
        }
        return null;
    }

    /** Prints the visible views: class, id name, text, a WebView's URL. */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A WebView is a ViewGroup but is printed as a leaf, with its URL instead of its children.
        boolean group = view instanceof ViewGroup && !(view instanceof WebView);
        // Layouts are printed only when they have an id or a class outside the android packages;
        // the framework's anonymous wrappers are skipped, and their children stay at the same
        // indent.
        boolean shown = !group || view.getId() != View.NO_ID || !view.getClass().getName().startsWith("android.");
        if (shown) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                String id;
                try {
                    // An id with no resource entry, such as one generated at run time, makes this
                    // throw, and the number is printed in its place.
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = String.valueOf(view.getId());
                }
                line.append(" #").append(id);
            }
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof WebView) {
                line.append(" url ").append(shadowOf((WebView) view).getLastLoadedUrl());
            }
            System.out.println(line);
        }
        if (group) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }
}
