/*
 * Robolectric tests of the bottom card c. Each test builds a card over a RelativeLayout player,
 * records what the card reports through d as strings, and drives it with playback ticks, touches
 * and clicks. Together they check when the card appears, that a click is passed on only after a
 * touch, and where a right-aligned card is laid out.
 */
package com.qq.e.comm.plugin.r.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.F.f.e.s;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.b0;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomCardTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RelativeLayout player = new RelativeLayout(activity);
    private final List<String> reports = new ArrayList<>();

    /**
     * Each report is recorded as one string, so a test can compare the whole sequence with a
     * single list, such as "show 立即下载 0" followed by "click 1 立即下载 0".
     */
    private c card(BaseAdInfo info, int showSeconds, boolean alignRight) {
        c card = new c(activity, new View(activity), info, showSeconds, alignRight);
        card.a(player);
        card.a(new d() {
            @Override
            public void a(String data, int index) {
                reports.add("show " + data + " " + index);
            }

            @Override
            public void a(int area, String data, int index) {
                reports.add("click " + area + " " + data + " " + index);
            }
        });
        return card;
    }

    private static BaseAdInfo info() throws Exception {
        return new BaseAdInfo(new JSONObject().put("title", "星辰远航").put("desc", "太空策略").put("action", "立即下载"));
    }

    @Test
    public void showsAtTheShowTimeAndForwardsATouchedClick() throws Exception {
        c card = card(info(), 3, false);
        // With a show time of 3 s, a tick at 1000 ms of 10000 returns true and leaves the card
        // GONE. The tick at 3000 ms is the first to show it and returns false, and a later tick
        // also returns false without sending a second show report.
        assertTrue(card.a(s.PLAY, 1000, 10000));
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(card.a(s.PLAY, 3000, 10000));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertFalse(card.a(s.PLAY, 4000, 10000));

        // The ACTION_DOWN is dispatched first because a click without a touch reports nothing. The
        // click then reports area 1 with the action text at index 0.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.performClick();
        assertEquals(List.of("show 立即下载 0", "click 1 立即下载 0"), reports);
    }

    @Test
    public void refusesToShowWithoutAdInfoOrShowTime() throws Exception {
        // A card with null ad info gets a tick past its show time and must neither throw nor
        // report. A show time of -1 keeps the card hidden even at the video's end.
        card(null, 3, false).a(s.PLAY, 5000, 10000);
        c never = card(info(), -1, false);
        assertFalse(never.a(s.PLAY, 10000, 10000));
        assertEquals(View.GONE, never.getVisibility());
        assertEquals(List.of(), reports);
    }

    @Test
    public void clickWithoutTouchIsNotForwarded() throws Exception {
        c card = card(info(), 0, false);
        card.a(s.PLAY, 0, 10000);
        card.performClick();
        // Idling the main looper runs any posted work, so a missing click report is really absent
        // and not just still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show 立即下载 0"), reports);
    }

    @Test
    public void rightAlignedCardSitsBottomRight() throws Exception {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card(info(), 3, true).getLayoutParams();
        // The width and height are compared with b0.a of 358 and 80 for the test's activity, not
        // with the raw numbers.
        assertEquals(b0.a(activity, 358), params.width);
        assertEquals(b0.a(activity, 80), params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
    }
}
