/*
 * Tests the home tab's feeds with videos published through the app's API on the stub server that
 * HomeTestBase starts. The recommended pager, the red-packet dialogs, the player intents and the
 * followed list are all driven from MainActivity as opened by openHome. Server rows are read or
 * changed directly to set up VIP status and to check balances.
 */
package com.fenrator.hhh.dvplayer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.dialog.RedPacketDialog;
import com.fenrator.hhh.dvplayer.dialog.RedPacketLoseDialog;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends HomeTestBase {

    private View page(String note) {
        // Looks only among the home pager's current child views, so a page that isn't built yet
        // yields null until the feed loads.
        return page(home.mVerticalViewPager, note);
    }

    private Dialog awaitDialog(Class<? extends Dialog> type) throws Exception {
        // The latest dialog must be both of the given type and showing, so an earlier dialog that
        // is still the latest one doesn't end the wait.
        TestApp.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeTabPagesRecommendedVideosAndListsFollowedOnes() throws Exception {
        GetLoginListRsp author = TestApp.login(server, "13800000001", "123456");
        publish(author, "第一条");
        publish(author, "第二条");
        GetLoginListRsp viewer = TestApp.login(server, "13800000002", "123456");
        openHome();
        TestApp.await(() -> page("第二条") != null);
        // Both published videos are in the pager.
        assertEquals(2, home.mVerticalViewPager.getAdapter().getCount());

        // The first video's red packet: a user who isn't VIP is asked to become one.
        click(awaitDialog(RedPacketDialog.class).findViewById(R.id.image));
        Dialog lose = awaitDialog(RedPacketLoseDialog.class);
        // A user without VIP is refused the packet and told to become a member first.
        assertEquals("开通会员后才能领取红包", ((TextView) lose.findViewById(R.id.textMsg)).getText().toString());
        lose.dismiss();

        // A tap on the page opens the player on the whole list, newest first.
        click(page("第二条"));
        Intent play = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(TCVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Pos 0 with a two-item list: the tapped video, the newest one, is first.
        assertEquals(0, play.getIntExtra("Pos", -1));
        assertEquals(2, ((List<?>) play.getSerializableExtra("Bean")).size());
        Activity player = Robolectric.buildActivity(TCVodPlayerActivity.class, play).setup().get();
        VerticalViewPager pages = player.findViewById(R.id.vertical_view_pager);
        // The player opens on the page showing the tapped note, matched by the page's id.
        assertEquals(pages.getCurrentItem(), page(pages, "第二条").getId());

        click(home.guanzhu);
        TestApp.await(() -> home.guanzhu_no.getVisibility() == View.VISIBLE);
        // The follow is saved straight through the API and blocks until done, so the refresh below
        // sees it.
        TCApplication.api.saveUserFocus(author.id, viewer.id).blockingFirst();
        click(home.refresh);
        TestApp.await(() -> home.recyclerView.getAdapter().getItemCount() == 2);
        // With followed videos present, the empty-state view is hidden.
        assertEquals(View.GONE, home.guanzhu_no.getVisibility());
        // A followed video's row opens the player too, once the server has the video.
        click(home.recyclerView.getChildAt(0));
        // A one-slot array lets the lambda keep the intent it finds; it stays null until the
        // started activity appears.
        Intent[] row = new Intent[1];
        TestApp.await(() -> (row[0] = shadowOf(home.getActivity()).getNextStartedActivity()) != null);
        assertEquals(TCVodPlayerActivity.class.getName(), row[0].getComponent().getClassName());
    }

    @Test
    public void redPacketAsksForOwnVideoThenPaysOnce() throws Exception {
        publish(TestApp.login(server, "13800000001", "123456"), "红包视频");
        GetLoginListRsp viewer = TestApp.login(server, "13800000002", "123456");
        // VIP is set directly in the server row, so the refusal below is about having no video of
        // one's own, not about membership.
        server.db.find("users", "id", viewer.id).put("ifVip", "1");
        openHome();
        click(awaitDialog(RedPacketDialog.class).findViewById(R.id.image));
        Dialog lose = awaitDialog(RedPacketLoseDialog.class);
        assertEquals("去上传", ((TextView) lose.findViewById(R.id.upMember1)).getText().toString());
        lose.dismiss();

        publish(viewer, "我的视频");
        click(home.refresh);
        TestApp.await(() -> page("我的视频") != null);
        click(awaitDialog(RedPacketDialog.class).findViewById(R.id.image));
        TestApp.await(() -> "恭喜获得红包 0.10元".equals(ShadowToast.getTextOfLatestToast()));
        // A 0.10 packet credits userAmount from an untouched balance to 0.10.
        assertEquals("0.10", server.db.find("users", "id", viewer.id).get("userAmount"));

        // Opening the home tab again offers the packet again, and the server refuses a second one.
        openHome();
        click(awaitDialog(RedPacketDialog.class).findViewById(R.id.image));
        TestApp.await(() -> "该视频的红包已领取".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second packet leaves the balance unchanged.
        assertEquals("0.10", server.db.find("users", "id", viewer.id).get("userAmount"));
    }

    @Test
    public void loggedOutUserSeesNoPacketAndFollowsAskForLogin() throws Exception {
        publish(TestApp.login(server, "13800000001", "123456"), "第一条");
        // Clearing the cached login data logs the user out before the home tab is opened.
        com.fenrator.hhh.dvplayer.tools.CDUtil.deleteDataCache("LoginDate");
        openHome();
        TestApp.await(() -> page("第一条") != null);
        // No red packet dialog is offered to a logged-out user.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        click(home.guanzhu);
        assertEquals("com.fenrator.hhh.dvplayer.LoginActivity",
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Following needs a login, so tapping follow starts LoginActivity and leaves the
        // recommended pager shown.
        assertEquals(View.VISIBLE, home.mVerticalViewPager.getVisibility());
    }
}
