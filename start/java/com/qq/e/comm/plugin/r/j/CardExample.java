/*
 * Builds ad info from local image paths and texts, and lays a card with a 3 s show time over a
 * black view that fills a plain activity's player. Each line of standard input then becomes a
 * playback tick, a touch on the card's area, or a printout of the screen. The main looper is idled
 * after every line, so posted work runs before the next command.
 */
package com.qq.e.comm.plugin.r.j;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.F.f.e.s;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.b0;
import com.vellaren.adplugin.Start;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The bottom card's example: a player's part under Robolectric. It lays the card (c) over a plain
 * activity's video, then reads "PLAY ms total", "PAUSE ms total", "tap" and "screen" from standard
 * input and prints the card's visibility and what it reports. Run by "start.sh card".
 */
@RunWith(RobolectricTestRunner.class)
public class CardExample {
    /**
     * This is the number of seconds of playback before the card shows; it is also printed at the
     * start.
     */
    private static final int SHOW_SECONDS = 3;

    @Test
    public void run() throws Exception {
        // The icon and logo are given as absolute file paths under start/, and state_texts lists
        // four more texts in a JSON array.
        BaseAdInfo info = new BaseAdInfo(new JSONObject()
                .put("icon", new File("start/card-icon.png").getAbsolutePath())
                .put("logo", new File("start/card-logo.png").getAbsolutePath())
                .put("title", "星辰远航")
                .put("desc", "太空策略游戏，立即开启你的舰队")
                .put("action", "立即下载")
                .put("state_texts", new JSONArray().put("打开").put("安装").put("继续").put("下载中")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout player = new RelativeLayout(activity);
        View video = new View(activity);
        video.setBackgroundColor(Color.BLACK);
        // -1 is MATCH_PARENT, so the video fills the player in both directions.
        player.addView(video, new RelativeLayout.LayoutParams(-1, -1));
        activity.setContentView(player);
        // The card gets the video view and is attached to the same player the video fills.
        c card = new c(activity, video, info, SHOW_SECONDS, false);
        card.a(player);
        card.a(new d() {
            @Override
            public void a(String data, int index) {
                System.out.println("card reports show: " + data + " " + index);
            }

            @Override
            public void a(int area, String data, int index) {
                System.out.println("card reports click: area " + area + ", " + data + " " + index);
            }
        });
        System.out.println("card over the video, shows at " + SHOW_SECONDS + "s");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // After trim and split, a blank line gives one empty word. It matches no branch, so
            // the line only idles the looper.
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("PLAY") || words[0].equals("PAUSE")) {
                // s.valueOf maps the word to its status constant, and a true result means the tick
                // left the card hidden. With a 3 s show time, "PLAY 1000 10000" prints hidden and
                // stays hidden, while "PLAY 3000 10000" prints shown.
                boolean hidden = card.a(s.valueOf(words[0]), Long.parseLong(words[1]), Long.parseLong(words[2]));
                System.out.println(line + ": card " + (card.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                        + (hidden ? ", stays hidden" : ""));
            } else if (words[0].equals("tap")) {
                // A touch on the player where the card sits: 8 dp above the bottom, 80 dp tall.
                float x = player.getWidth() / 2f;
                // 48 is the 8 dp gap plus half of the 80 dp height, so y falls on the card's
                // middle row.
                float y = player.getHeight() - b0.a(activity, 48);
                long now = SystemClock.uptimeMillis();
                // A click reports only after a touch, so a DOWN and then an UP 50 ms later go
                // through the player instead of a bare performClick.
                player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            } else if (words[0].equals("screen")) {
                // The screen command hands the player to Start.print to show what is on screen.
                Start.print(player, "");
            } else if (!words[0].isEmpty()) {
                System.out.println("commands: PLAY ms total, PAUSE ms total, tap, screen");
            }
            // Idling after every line runs posted work, such as handling a click, before the next
            // command is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
