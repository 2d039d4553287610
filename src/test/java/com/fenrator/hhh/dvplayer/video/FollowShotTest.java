package com.fenrator.hhh.dvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.xiaoshipin.videochoose.TCVideoChooseActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;

/** A follow-shot (跟拍) from the player records for as long as the streamed source video lasts. */
@RunWith(RobolectricTestRunner.class)
public class FollowShotTest extends VideoTestBase {

    @Test
    public void aFollowShotRecordsForTheSourceVideosLength() throws Exception {
        String url = (String) publishVideo("好看").get("txVideoPath");
        // The device's media framework reads the stream as 3 s long (Robolectric's retriever answers what it is told).
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        me = TestApp.login(server, "13800000002", "123456");
        Activity player = play(false);
        click(player, R.id.imgBtn_follow_shot);
        Intent[] record = new Intent[1];
        TestApp.await(() -> (record[0] = shadowOf(player).getNextStartedActivity()) != null
                && record[0].getComponent() != null); // other intents (the media scan) may come first
        TCVideoRecordActivity recorder = Robolectric.buildActivity(TCVideoRecordActivity.class, record[0]).setup().get();
        click(recorder, R.id.record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("2.9秒", ((TextView) recorder.findViewById(R.id.progress_time)).getText().toString());
        assertEquals(TCVideoChooseActivity.class.getName(), shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
    }
}
