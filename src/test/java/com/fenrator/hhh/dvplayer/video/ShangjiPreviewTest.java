/*
 * Drives the 商机 screen through three kinds of tap. A picked picture opens the full-screen pager at
 * that picture, and a published video starts the player. The add cell, when a video is already
 * there, is refused with a toast. A second screen is built for the video part.
 */
package com.fenrator.hhh.dvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.photoview.PhotoView;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.PictureDetailAdapter;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.home.ShangjiActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayer2Activity;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Previewing what the 商机 screen holds: a tapped picture full screen, a tapped video in the player. */
@RunWith(RobolectricTestRunner.class)
public class ShangjiPreviewTest extends VideoTestBase {

    @Test
    public void tapPictureOpensItsPageAndTapVideoPlaysIt() throws Exception {
        ShangjiActivity shangji = shangji();
        RecyclerView grid = shangji.findViewById(R.id.recyclerview);
        String a = file("a.png", 100), b = file("b.png", 200);
        pickPictures(shangji, grid, a, b);
        // Child 1 is the second picked picture, b, so the pager must open on index 1.
        click(grid.getChildAt(1).findViewById(R.id.img));
        Intent open = shadowOf(shangji).getNextStartedActivity();
        PhotoDetailActivity photos = Robolectric.buildActivity(PhotoDetailActivity.class, open).setup().get();
        idle();
        ViewPager pager = photos.findViewById(R.id.viewpager);
        TextView num = photos.findViewById(R.id.num);
        assertEquals(1, pager.getCurrentItem());
        // The counter reads position plus one over the count: index 1 of 2 shows "2/2".
        assertEquals("2/2", num.getText().toString());
        assertEquals(b, ((PictureDetailAdapter) pager.getAdapter()).getitem(pager.getCurrentItem()));
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
        pager.setCurrentItem(0); // a swipe back
        idle();
        assertEquals("1/2", num.getText().toString());

        ShangjiActivity second = shangji();
        RecyclerView grid2 = second.findViewById(R.id.recyclerview);
        // On the new screen the first cell opens the choose dialog, and its shipin entry starts
        // the chooser that publishToShangji completes.
        click(grid2.getChildAt(0).findViewById(R.id.img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shipin));
        publishToShangji(shadowOf(second).getNextStartedActivity());
        idle();
        // Once the video is published, tapping the same cell plays it instead of opening the
        // dialog.
        click(grid2.getChildAt(0).findViewById(R.id.img));
        Intent play = shadowOf(second).getNextStartedActivity();
        assertEquals(TCVodPlayer2Activity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("URL").startsWith(server.url() + "/vod/"));
        TCVodPlayer2Activity player = Robolectric.buildActivity(TCVodPlayer2Activity.class, play).setup().get();
        idle();
        // The player is read from a private field so that the playback state can be checked
        // directly.
        TXVodPlayer vod = ReflectionHelpers.getField(player, "mTXVodPlayer");
        assertTrue(vod.isPlaying());
        click(player, R.id.player_cloud_view);
        assertFalse(vod.isPlaying());

        // Clearing the queued intents makes the assertNull below see only what the next two taps
        // start.
        shadowOf(second).clearNextStartedActivities();
        click(grid2.getChildAt(grid2.getChildCount() - 1).findViewById(R.id.img)); // pictures beside the video
        click(ShadowDialog.getLatestDialog().findViewById(R.id.xiangce));
        // Choosing pictures from the album while a video is present is refused with a toast and
        // starts nothing.
        assertEquals("商机图片或视频信息已存在！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
