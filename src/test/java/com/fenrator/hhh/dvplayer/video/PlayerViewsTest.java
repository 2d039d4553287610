/*
 * Publishes a video, logs in as another user and opens it in the player, then checks the first
 * page's views once playback starts and again after a tap.
 */
package com.fenrator.hhh.dvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's video in the player: no investment button or clear icon, no pause icon while it plays. */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewsTest extends VideoTestBase {

    @Test
    public void anotherUsersVideoShowsNoOwnerControlsAndNoPauseIconWhilePlaying() throws Exception {
        publishVideo("好看");
        me = TestApp.login(server, "13800000002", "123456");
        View page = ((ViewGroup) play(false).findViewById(R.id.vertical_view_pager)).getChildAt(0);
        // Waiting until the cover is gone makes the checks run on a playing video rather than on
        // the loading state.
        TestApp.await(() -> page.findViewById(R.id.player_iv_cover).getVisibility() == View.GONE); // its first frame shows
        // assertNotEquals VISIBLE accepts both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.tv_touzi).getVisibility());
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.clear).getVisibility());
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.play_status).getVisibility());

        click(page.findViewById(R.id.player_cloud_view)); // a tap pauses
        assertEquals(View.VISIBLE, page.findViewById(R.id.play_status).getVisibility());
    }
}
