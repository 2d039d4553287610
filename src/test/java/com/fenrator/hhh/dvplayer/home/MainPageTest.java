package com.fenrator.hhh.dvplayer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends HomeTestBase {

    private GetLoginListRsp author, viewer;

    /** The author's page as a search result opens it. */
    private MainPageActivity openAuthor() {
        author = TestApp.login(server, "13800000001", "123456");
        publish(author, "作品一");
        publish(author, "作品二");
        viewer = TestApp.login(server, "13800000002", "123456");
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        search.searchedit.setText("0001");
        click(search.findViewById(R.id.search));
        try {
            TestApp.await(() -> search.recyclerView1.getChildCount() == 1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(search.recyclerView1.getChildAt(0));
        Intent intent = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
    }

    @Test
    public void profileShowsTheUserAndTheirWorksAndFollowToggles() throws Exception {
        MainPageActivity page = openAuthor();
        TestApp.await(() -> page.name.getText().toString().equals("用户0001") && page.adapter.getItemCount() == 2);
        assertEquals("粉丝 0", page.num3.getText().toString());

        click(page.add);
        TestApp.await(() -> "已关注".equals(page.add.getText().toString()));
        assertEquals(1, server.db.where("focus", f -> viewer.id.equals(f.get("userId"))).size());
        click(page.add);
        TestApp.await(() -> "+ 关注".equals(page.add.getText().toString()));
        assertEquals(0, server.db.where("focus", f -> viewer.id.equals(f.get("userId"))).size());
    }
}
