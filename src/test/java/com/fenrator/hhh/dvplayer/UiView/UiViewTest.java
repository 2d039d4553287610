/*
 * Exercises two custom views directly on a plain activity, with no server: EmptyLayout's status
 * switching and retry callback, and CircleTextProgressbar's countdown as reported to its listener.
 * The main looper is paused, so idleFor moves the clock by a set time and the tests can read
 * exactly how far the countdown got. find locates a view by its exact text, and shown checks only
 * that view's own visibility.
 */
package com.fenrator.hhh.dvplayer.UiView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiViewTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Finds the visible child that shows the given text (message or retry button). */
    private static View find(View v, String text) {
        // Depth-first, first match wins; null when no view shows the text, which shown() treats as
        // not shown.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static boolean shown(View v) {
        // A view under a hidden parent still counts as shown here.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void emptyLayoutStatesAndRetry() {
        EmptyLayout empty = new EmptyLayout(activity, null);
        final int[] retries = {0};
        empty.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                retries[0]++;
            }
        });
        // A new EmptyLayout starts gone.
        assertEquals(View.GONE, empty.getVisibility());
        // TuPiaoRecordActivity shows it directly when there are no records: it reads "no data".
        empty.setVisibility(View.VISIBLE);
        assertTrue(shown(find(empty, "暂无数据")));

        // Status 1 is the loading state, with the retry button hidden.
        empty.setEmptyStatus(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(shown(find(empty, "加载中...")));
        assertTrue(!shown(find(empty, "重试")));

        empty.setEmptyStatus(3);
        assertTrue(shown(find(empty, "暂无数据")));
        assertTrue(!shown(find(empty, "重试")));

        // Status 2 is the only state asserted to show retry.
        empty.setEmptyStatus(2);
        assertTrue(shown(find(empty, "网络异常")));
        View retry = find(empty, "重试");
        assertTrue(shown(retry));
        // performClick calls the retry listener at once, so the count is 1 without idling.
        retry.performClick();
        assertEquals(1, retries[0]);

        empty.hide();
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void countdownRingCountsDownAndFinishes() {
        CircleTextProgressbar ring = new CircleTextProgressbar(activity, null);
        activity.setContentView(ring);
        final List<Integer> progress = new ArrayList<>();
        ring.setTimeMillis(2000);
        // 7 is an opaque code that comes back as the what argument on each report.
        ring.setCountdownProgressListener(7, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int p) {
                assertEquals(7, what);
                progress.add(p);
            }
        });
        ring.start();
        // Halfway through the 2000 ms countdown, the last report is 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(50, (int) progress.get(progress.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // By 2500 ms there are exactly 100 reports, the last at 0, and none follow it.
        assertEquals(100, progress.size());
        assertEquals(0, (int) progress.get(99));

        // Skip: stop() ends the countdown before it finishes.
        progress.clear();
        ring.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ring.stop();
        // Taken right after stop; 3000 ms more adds no report, and 0 was never reached.
        int seen = progress.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(seen, progress.size());
        assertTrue(!progress.contains(0));
    }
}
