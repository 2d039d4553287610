/*
 * Checks the profile page's "more" screen. A report sent from it is stored in the server's reports
 * table. Blocking the author empties the viewer's home feed once the feed is refreshed, and a
 * second block of the same author is refused while the screen stays open.
 */
package com.fenrator.hhh.dvplayer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends HomeTestBase {

    /** The author's page's "more": the block and report screen. */
    private MoreActivity more(MainPageActivity page) {
        click(page.more);
        // The click only records an intent on the profile's shadow, so the screen is built from
        // that intent; the intent is consumed, and each call needs its own click.
        return Robolectric.buildActivity(MoreActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void blockingHidesTheUsersVideosAndReportingIsRecorded() throws Exception {
        GetLoginListRsp author = TestApp.login(server, "13800000001", "123456");
        publish(author, "作品一");
        publish(author, "作品二");
        TestApp.login(server, "13800000002", "123456");
        MainPageActivity page = profile("作品二");
        MoreActivity screen = more(page);

        click(screen.findViewById(R.id.jubao));
        JubaoListActivity report = Robolectric.buildActivity(JubaoListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Item 3 of the list is the one whose content, "垃圾广告", is asserted below, and the report
        // screen finishes itself once the report has gone.
        shadowOf((ListView) report.findViewById(R.id.listview)).performItemClick(3);
        TestApp.await(report::isFinishing);
        assertEquals("垃圾广告", server.db.find("reports", "jubaoUserId", author.id).get("content"));

        // Blocked, the author's videos leave the viewer's home feed.
        assertEquals(2, home.mVerticalViewPager.getAdapter().getCount());
        click(screen.findViewById(R.id.lahei));
        TestApp.await(screen::isFinishing);
        // The feed does not drop the blocked videos by itself; only after this refresh does the
        // count fall from 2 to 0.
        click(home.refresh);
        TestApp.await(() -> home.mVerticalViewPager.getAdapter().getCount() == 0);
        // Blocking again is refused and the screen stays.
        MoreActivity again = more(page);
        // The same profile page is reused, and more(page) clicks again for a fresh screen, because
        // the first one has already finished.
        click(again.findViewById(R.id.lahei));
        TestApp.await(() -> "该用户已在黑名单中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
