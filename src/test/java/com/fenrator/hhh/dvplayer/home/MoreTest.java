package com.fenrator.hhh.dvplayer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends HomeTestBase {

    @Test
    public void blockingHidesTheUsersVideosAndReportingIsRecorded() throws Exception {
        GetLoginListRsp author = TestApp.login(server, "13800000001", "123456");
        publish(author, "作品一");
        publish(author, "作品二");
        GetLoginListRsp viewer = TestApp.login(server, "13800000002", "123456");
        // As the author's page (MainPageActivity) opens it.
        Intent more = new Intent().putExtra("ID", author.id);
        MoreActivity screen = Robolectric.buildActivity(MoreActivity.class, more.setClassName(TCApplication.getInstance(), MoreActivity.class.getName())).setup().get();

        click(screen.findViewById(R.id.jubao));
        Intent jubao = shadowOf(screen).getNextStartedActivity();
        JubaoListActivity report = Robolectric.buildActivity(JubaoListActivity.class, jubao).setup().get();
        shadowOf((ListView) report.findViewById(R.id.listview)).performItemClick(3);
        TestApp.await(report::isFinishing);
        assertEquals("垃圾广告", server.db.find("reports", "jubaoUserId", author.id).get("content"));

        assertEquals(2, TCApplication.api.findVideoList(viewer.id, "1").blockingFirst().data.total);
        click(screen.findViewById(R.id.lahei));
        TestApp.await(screen::isFinishing);
        assertEquals(0, TCApplication.api.findVideoList(viewer.id, "1").blockingFirst().data.total);
        // Blocking again is refused and the screen stays.
        MoreActivity again = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        click(again.findViewById(R.id.lahei));
        TestApp.await(() -> "该用户已在黑名单中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, again.isFinishing());
    }
}
