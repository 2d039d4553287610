/*
 * Checks an author's profile page, opened from the home feed, against the stub server. Three
 * accounts log in in turn: the author publishes two videos and one post and likes the other user's
 * video, and the last login acts as the viewer. The page's name, counts and three tabs are
 * checked, then the follow button is pressed twice, with the server's focus table checked after
 * each press.
 */
package com.fenrator.hhh.dvplayer.home;

import static org.junit.Assert.assertEquals;

import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends HomeTestBase {

    @Test
    public void profileFromTheFeedShowsWorksPostsLikesAndFollowToggles() throws Exception {
        GetLoginListRsp other = TestApp.login(server, "13800000003", "123456");
        publish(other, "别人的");
        GetLoginListRsp author = TestApp.login(server, "13800000001", "123456");
        publish(author, "作品一");
        publish(author, "作品二");
        post(author, "招代理");
        // The author's like goes on the other user's video, so the author's third tab later holds
        // exactly that one entry.
        TCApplication.api.thumbById(String.valueOf(server.db.find("videos", "videoNote", "别人的").get("videoId")), author.id).blockingFirst();
        GetLoginListRsp viewer = TestApp.login(server, "13800000002", "123456");

        MainPageActivity page = profile("作品二");
        // The page fills from server replies off the main thread, so the test polls; 2 is the
        // author's two videos, and the other user's video is not among them.
        TestApp.await(() -> page.name.getText().toString().equals("用户0001") && page.adapter.getItemCount() == 2);
        assertEquals("粉丝 0", page.num3.getText().toString());
        click(page.tritabIndecator.getChildAt(1));
        TestApp.await(() -> page.recyclerview.getAdapter() == page.adapter1 && page.adapter1.getItemCount() == 1);
        click(page.tritabIndecator.getChildAt(2));
        TestApp.await(() -> page.adapter2.getItemCount() == 1);

        click(page.add);
        TestApp.await(() -> "已关注".equals(page.add.getText().toString()));
        // Follow rows are keyed by the viewer's id, which shows that the page acts as the account
        // that logged in last.
        assertEquals(1, server.db.where("focus", f -> viewer.id.equals(f.get("userId"))).size());
        click(page.add);
        TestApp.await(() -> "+ 关注".equals(page.add.getText().toString()));
        assertEquals(0, server.db.where("focus", f -> viewer.id.equals(f.get("userId"))).size());
    }
}
