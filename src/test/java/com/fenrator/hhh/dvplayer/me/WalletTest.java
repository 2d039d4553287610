/*
 * Drives the wallet, team and task screens in Robolectric by tapping through them as a user would.
 * Each test runs against a fresh stub server with a user holding 100.00. Money outcomes are
 * checked both on screen and in the server's users table. Task progress is checked in the Integral
 * object that the app stores through CDUtil. Screens are reached by clicking from MainActivity and
 * taking each newly opened activity with next. Replies arrive asynchronously, so most checks wait
 * for a view's text before asserting.
 */
package com.fenrator.hhh.dvplayer.me;

import static com.fenrator.hhh.dvplayer.TestApp.await;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.click;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.next;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.me.wallet.MemberUpgradeActivity;
import com.fenrator.hhh.dvplayer.me.wallet.MyBillActivity;
import com.fenrator.hhh.dvplayer.me.wallet.MyPackageActivity;
import com.fenrator.hhh.dvplayer.me.wallet.TiXianActivity;
import com.fenrator.hhh.dvplayer.me.wallet.WithdrawDepositActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    StubServer server;
    GetLoginListRsp me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        me = TestApp.login(server, "13900009000", "abc123");
        // Every test starts from a balance of 100.00 unless it overwrites it, as the package test
        // does.
        server.db.find("users", "id", me.id).put("userAmount", "100.00");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    MainActivity meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        // Waiting for the Me tab to show ¥100.00 confirms the user info reply has arrived before
        // any button is used.
        await(() -> text(main, R.id.money1).equals("¥100.00"));
        return main;
    }

    @Test
    public void withdrawToAlipayTakesItOffTheBalanceAndShowsInTheBill() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.my_package);
        MyPackageActivity wallet = next(main);
        await(() -> text(wallet, R.id.money).equals("100.00"));
        click(wallet, R.id.item2);
        WithdrawDepositActivity choose = next(wallet);
        click(choose, R.id.aliPay);
        TiXianActivity tixian = next(choose);
        // The available-balance line must show before an amount is entered, so the screen has its
        // balance in hand.
        await(() -> text(tixian, R.id.ti_money).equals("可用余额100.00元"));
        ((EditText) tixian.findViewById(R.id.tixian_money)).setText("30");
        ((EditText) tixian.findViewById(R.id.userName)).setText("张三");
        ((EditText) tixian.findViewById(R.id.userCode)).setText("110101199001011234");
        ((EditText) tixian.findViewById(R.id.phone)).setText("13900009000");
        ((EditText) tixian.findViewById(R.id.payNo1)).setText("zhangsan@example.com");
        // Submitting takes the 30 off the stored balance. The wait checks 100.00 − 30 = 70.00 on
        // the server rather than on the screen.
        click(tixian, R.id.enter);
        await(() -> "70.00".equals(server.db.find("users", "id", me.id).get("userAmount")));
        // On success a TiXianDialog appears, and its upMember1 button leads to a screen titled
        // 提现成功.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.fenrator.hhh.dvplayer.dialog.TiXianDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.upMember1).performClick();
        assertEquals("提现成功", text(next(tixian), R.id.title));
        // The wallet activity is still alive under the others, so its bill row can be opened
        // directly. The entry shows the withdrawal as - 30.00.
        click(wallet, R.id.item3);
        MyBillActivity bill = next(wallet);
        RecyclerView list = bill.findViewById(R.id.recyclerView);
        await(() -> list.findViewById(R.id.text2) != null);
        assertEquals("- 30.00", ((TextView) list.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void levelPackagesAreBoughtFromTheBalanceUntilItFallsShort() throws Exception {
        // 1500.00 is chosen so the first two packages fit and the third does not: 1500 − 399 =
        // 1101, then 1101 − 999 = 102, and 102 is short of 9999.
        server.db.find("users", "id", me.id).put("userAmount", "1500.00");
        // Keeping the controller lets the test pause and resume MainActivity later, so it reloads
        // the level badge.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        click(main, R.id.tab_me);
        click(main, R.id.my_package);
        MyPackageActivity wallet = next(main);
        await(() -> text(wallet, R.id.money).equals("1500.00"));
        int[] rows = {R.id.item6, R.id.item7, R.id.item8};
        String[] names = {"推商大礼包", "创业会员大礼包", "区域代理"}, prices = {"399", "999", "9999"};
        // These are the expected balance and level after each attempt. The third attempt is
        // refused, so both stay at 102.00 and level 3.
        String[] left = {"1101.00", "102.00", "102.00"}, levels = {"2", "3", "3"};
        int[] badges = {R.mipmap.icon_user_level_two, R.mipmap.icon_user_level_three, R.mipmap.icon_user_level_three};
        for (int i = 0; i < 3; i++) {
            click(wallet, rows[i]);
            MemberUpgradeActivity pack = next(wallet);
            click(pack, R.id.enter);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(names[i], ((TextView) sheet.findViewById(R.id.titleName)).getText().toString());
            assertEquals(prices[i], ((TextView) sheet.findViewById(R.id.money)).getText().toString());
            // Only the first package tries the other payment ways. Paying before choosing asks for
            // the WeChat client, and Alipay ends unfinished; neither touches the balance.
            if (i == 0) {
                sheet.findViewById(R.id.payBtu).performClick();
                assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
                sheet.findViewById(R.id.alipay).performClick();
                sheet.findViewById(R.id.payBtu).performClick();
                await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals("1500.00", server.db.find("users", "id", me.id).get("userAmount"));
            }
            // Choosing the balance and paying is the path that moves money in this loop.
            sheet.findViewById(R.id.balancePay).performClick();
            sheet.findViewById(R.id.payBtu).performClick();
            if (i == 2) {
                await(() -> "余额不足！".equals(ShadowToast.getTextOfLatestToast()));
            } else {
                // On success the package screen closes and a screen reading 会员开通成功 opens.
                await(pack::isFinishing);
                assertEquals("会员开通成功", text(next(pack), R.id.text));
            }
            assertEquals(left[i], server.db.find("users", "id", me.id).get("userAmount"));
            assertEquals(levels[i], server.db.find("users", "id", me.id).get("userLevel"));
            // Pausing and resuming makes MainActivity refresh. The badge must then be created from
            // the resource matching the new level.
            app.pause().resume();
            // Copied into a local so the lambda can capture it.
            int badge = badges[i];
            await(() -> shadowOf(((ImageView) main.findViewById(R.id.userLevelImg)).getDrawable()).getCreatedFromResId() == badge);
        }
    }

    @Test
    public void teamListsTheUsersWhoRegisteredWithMyCode() throws Exception {
        // Registration goes through the API with my promotion code, as the register screen would
        // send it.
        String code = (String) server.db.find("users", "id", me.id).get("promoteCode");
        Map<String, String> map = new HashMap<>();
        map.put("phone", "13900009001");
        map.put("pwd", "abc123");
        map.put("promoteCode", code);
        map.put("msgId", TCApplication.api.sendSMS("13900009001").blockingFirst().data);
        map.put("smsCode", com.fenrator.hhh.stubserver.AccountApi.lastCode(server, "13900009001"));
        TCApplication.api.register(map).blockingFirst();
        MainActivity main = meTab();
        click(main, R.id.to_mygrade);
        MyGropActivity team = next(main);
        // 团队人数（1） counts the one user registered with my code.
        await(() -> text(team, R.id.userTotal).equals("团队人数（1）"));
        RecyclerView list = team.findViewById(R.id.recyclerView);
        await(() -> list.findViewById(R.id.text1) != null);
        // The expected name pairs 用户 with the phone's last four digits.
        assertEquals("用户9001", ((TextView) list.findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void aLikeInTheFeedAdvancesTheHeartTask() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("createUserId", me.id);
        map.put("title", "找合作伙伴");
        map.put("context", "本地餐饮连锁招商");
        // A single business post gives the community feed exactly one item to like.
        TCApplication.api.bussave(map).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_community);
        // The feed is taken from the second fragment held by MainActivity after the community tab
        // is clicked.
        RecyclerView feed = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        await(() -> feed.getAdapter().getItemCount() == 1);
        // The feed needs an explicit measure and layout, tall enough for its row, before a view
        // holder exists at position 0.
        feed.measure(1080 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
        feed.layout(0, 0, 1080, 4000);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zan).performClick();
        // The like is counted in the stored Integral, and waiting for loveNumb to reach 1 shows
        // the click was recorded.
        await(() -> ((Integral) CDUtil.readObject("integral")).loveNumb == 1);
        click(main, R.id.tab_me);
        click(main, R.id.to_chuangye);
        IntegralActivity tasks = next(main);
        // The heart task shows the one like as 1/10.
        assertEquals("给作者一个小红心吧   1/10", text(tasks, R.id.love_numb));
    }

    @Test
    public void doneTaskIsClaimedOnceForTicketsAndRecorded() throws Exception {
        Integral integral = (Integral) CDUtil.readObject("integral");
        // With the stored comment count at 3, the comment-video task's button offers 領取 without
        // any video being played.
        integral.pinglunVedioNumb = 3;
        CDUtil.saveObject(integral, "integral");
        MainActivity main = meTab();
        click(main, R.id.to_chuangye);
        IntegralActivity tasks = next(main);
        assertEquals("领取", text(tasks, R.id.to_pinglun_video));
        click(tasks, R.id.to_pinglun_video);
        assertEquals("已领取", text(tasks, R.id.to_pinglun_video));
        // A second click after 已领取 adds nothing, and the total stays at 30, so the reward is given
        // once.
        click(tasks, R.id.to_pinglun_video);
        assertEquals(30, ((Integral) CDUtil.readObject("integral")).myTuPiao);
        click(tasks, R.id.tv_myyTupiao);
        TuPiaoRecordActivity record = next(tasks);
        // The ticket record screen shows the same 30.
        assertEquals("30", text(record, R.id.tv_tupiao_numb));
    }
}
