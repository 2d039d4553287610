/*
 * Covers two ways of publishing: recording from the add menu and publishing the recording, and
 * adding a video to a 商机 post and submitting it. Recording is timed on the main looper's virtual
 * clock. Each chosen length is checked 100 ms before its limit and again at it. A third recording
 * is then stopped by hand after 3 s and handed to the publish screen.
 */
package com.fenrator.hhh.dvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.home.ShangjiActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Publishing from the publish button of MainActivity: a chosen or recorded video, a 商机 post with
 * a video (with pictures: home/PicturePermissionTest).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest extends VideoTestBase {

    @Test
    public void recordVideoFromTheAddMenuAndPublishIt() throws Exception {
        // The chosen length ends the recording: 15秒 at 15 s, 60秒 at 60 s.
        for (int[] choice : new int[][]{{R.id.time1, 15}, {R.id.time2, 60}}) {
            Activity record = record(choice[0]);
            // For 15 s this idles 14900 ms, so the recorder must still be open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(choice[1] * 1000 - 100));
            assertFalse(record.isFinishing());
            // The last 100 ms reach the full 15000 ms, where recording ends and the activity
            // finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(record.isFinishing());
        }
        Activity record = record(R.id.time2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A second tap on record stops early, starts the publish screen and finishes the recorder.
        click(record, R.id.record);
        Intent publish = shadowOf(record).getNextStartedActivity();
        assertTrue(record.isFinishing());
        assertEquals("录制的视频", publish(publish, "录制的视频").get("videoNote"));
    }

    /** + → 拍摄视频 → the length → 拍摄: the recorder, recording. */
    private Activity record(int length) {
        Activity host = openAddMenu();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shipin));
        click(ShadowDialog.getLatestDialog().findViewById(length));
        Activity record = Robolectric.buildActivity(TCVideoRecordActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        click(record, R.id.record);
        return record;
    }

    @Test
    public void publishShangjiWithAVideo() throws Exception {
        ShangjiActivity shangji = shangji();
        RecyclerView grid = shangji.findViewById(R.id.recyclerview);
        // The last grid cell opens the choose dialog.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shipin));
        Intent choose = shadowOf(shangji).getNextStartedActivity();
        // The chooser is told it serves a 商机 post through the SHANGJI extra "1".
        assertEquals("1", choose.getStringExtra("SHANGJI"));
        publishToShangji(choose);
        idle();
        click(shangji, R.id.other);
        // Submission is asynchronous, so the test waits for the single bis row before checking its
        // videoPath.
        TestApp.await(() -> server.db.table("bis").size() == 1);
        assertTrue(String.valueOf(server.db.table("bis").get(0).get("videoPath")).contains(".mp4"));
    }

}
