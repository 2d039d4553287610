/*
 * Tests the hot search screen reached from the home tab's search button. Two videos are published
 * and the viewer likes one, which sets their order. The test then checks which thumbnail slots
 * show, that the first thumbnail plays the liked video, and that the hot link opens a full search
 * result of both videos.
 */
package com.fenrator.hhh.dvplayer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotSearchTest extends HomeTestBase {

    @Test
    public void hotSearchShowsThumbnailsAndTheFullHotListByLikes() throws Exception {
        GetLoginListRsp author = TestApp.login(server, "13800000001", "123456");
        publish(author, "冷门");
        publish(author, "热门");
        GetLoginListRsp viewer = TestApp.login(server, "13800000002", "123456");
        // The viewer likes 冷门 through the API, so 冷门 has more likes than 热门 even though it was
        // published first.
        TCApplication.api.thumbById(String.valueOf(server.db.find("videos", "videoNote", "冷门").get("videoId")), viewer.id).blockingFirst();

        openHome();
        click(main.findViewById(R.id.search));
        Intent hot = shadowOf(main).getNextStartedActivity();
        HomeHotSearchActivity screen = Robolectric.buildActivity(HomeHotSearchActivity.class, hot).setup().get();
        TestApp.await(() -> screen.images[1].getVisibility() == View.VISIBLE && screen.images2[1].getVisibility() == View.VISIBLE);
        // Only two videos exist, so the third slot of the first row stays invisible and the second
        // row's layout is gone.
        assertEquals(View.INVISIBLE, screen.images[2].getVisibility());
        assertEquals(View.GONE, screen.layoutImgs2.getVisibility());

        click(screen.images[0]);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(TCVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The first thumbnail is the liked video, which shows that the order is by likes and not
        // by publishing.
        assertEquals("冷门", ((List<GetVideoListRsp.ListBean>) play.getSerializableExtra("Bean")).get(0).videoNote);

        click(screen.findViewById(R.id.hot));
        Intent more = shadowOf(screen).getNextStartedActivity();
        // TYPE 1 opens the result screen as the hot list, titled 热门视频, listing both videos.
        assertEquals(1, more.getIntExtra("TYPE", 0));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, more).setup().get();
        TestApp.await(() -> result.mAdapter.getItemCount() == 2);
        assertEquals("热门视频", result.title.getText().toString());
    }
}
