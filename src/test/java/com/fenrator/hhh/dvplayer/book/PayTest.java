/*
 * Drives the app's payment screens end to end under Robolectric against a stub server, then checks
 * both the UI and the balances and order rows in the server's tables. Each test starts a fresh
 * server and logs in two accounts in setUp. The tests treat me as the payer, with 20.00 written as
 * its balance before any screen opens. tip walks to a tip's pay screen and pay picks a payment
 * way. paid then consumes the success screen's start and checks the type number it carries.
 */
package com.fenrator.hhh.dvplayer.book;

import static com.fenrator.hhh.dvplayer.TestApp.await;
import static com.fenrator.hhh.dvplayer.book.MsgTest.click;
import static com.fenrator.hhh.dvplayer.book.MsgTest.clickable;
import static com.fenrator.hhh.dvplayer.book.MsgTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.dialog.ShangDialog;
import com.fenrator.hhh.dvplayer.home.TouZiActivity;
import com.fenrator.hhh.dvplayer.me.MeFragment;
import com.fenrator.hhh.dvplayer.me.MyMoreActivity;
import com.fenrator.hhh.dvplayer.me.OpenVipActivity;
import com.fenrator.hhh.dvplayer.me.wallet.ChongSuccessActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;
import com.fenrator.hhh.stubserver.MessageApi;
import com.fenrator.hhh.stubserver.StubServer;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Paying a tip, a membership and the investment fee: by balance, coupon, WeChat or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    StubServer server;
    /**
     * author receives the tip; me is the account whose balance pays and is checked afterwards.
     */
    GetLoginListRsp author, me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        author = TestApp.login(server, "13900001401", "abc123");
        me = TestApp.login(server, "13900001402", "abc123");
        // Balances are two-decimal strings in the users row; the wallet label and the asserts
        // compare this exact format, e.g. 20.00 minus a 5 tip reads back as 15.00.
        user(me).put("userAmount", "20.00");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setUp and the tests write balances through put on this map and read them back with get after
     * a payment.
     */
    Map<String, Object> user(GetLoginListRsp u) {
        return server.db.find("users", "id", u.id);
    }

    /** The author's video tapped on the home tab, tipped in the player with an amount typed; returns the pay screen. */
    ShangPayActivity tip(String amount) throws Exception {
        // The video is seeded before MainActivity is built, so the pager's first load can include
        // it.
        MsgTest.video(author, "好看的视频");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup pager = main.findViewById(R.id.vertical_view_pager);
        // The pager fills in asynchronously; getChildAt(0) would return null if it were tapped
        // before a child exists.
        await(() -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        TCVodPlayerActivity player = next(main, TCVodPlayerActivity.class);
        click(player.findViewById(R.id.reward));
        // The dialog is taken from Robolectric's record of the most recently shown dialog, so the
        // reward tap must be what showed it.
        ShangDialog dialog = (ShangDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.paytotal)).setText(amount);
        click(dialog.findViewById(R.id.enter));
        ShangPayActivity pay = next(player, ShangPayActivity.class);
        // The wallet label showing the 20.00 from setUp means the screen's balance request has
        // returned, so a payment way is not tapped against an unloaded balance.
        await(() -> ((TextView) pay.findViewById(R.id.my_pokage)).getText().toString().equals("我的钱包 ¥20.00"));
        return pay;
    }

    /**
     * way is a radio button id in radioGroup, such as R.id.my_pokage, R.id.weichat or R.id.alipay;
     * it is checked first, so enter submits with that choice.
     */
    static void pay(Activity a, int way) {
        ((RadioGroup) a.findViewById(R.id.radioGroup)).check(way);
        click(a.findViewById(R.id.enter));
    }

    static void paid(Activity a, int type) throws InterruptedException {
        // Peeking does not consume the intent; getNextStartedActivity then removes it, so a later
        // paid call on the same screen needs a new start.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(ChongSuccessActivity.class.getName(), done.getComponent().getClassName());
        // A missing TYPE extra reads as 0, which fails for the types 3, 1 and 4 used here.
        assertEquals(type, done.getIntExtra("TYPE", 0));
    }

    @Test
    public void tipByBalanceMovesTheMoney() throws Exception {
        ShangPayActivity pay = tip("5");
        assertEquals("打赏" + author.userName, ((TextView) pay.findViewById(R.id.paytitle)).getText().toString());
        pay(pay, R.id.my_pokage);
        // Type 3 is the tip's success type, as against 1 for the membership and 4 for the
        // investment fee below.
        paid(pay, 3);
        assertEquals("15.00", user(me).get("userAmount"));
        assertEquals("5.00", user(author).get("userAmount"));
    }

    @Test
    public void tipBeyondTheBalanceOrByWeChatOrAlipayStaysUnpaid() throws Exception {
        // 50 exceeds the 20.00 balance, so the balance way must be refused with a toast and no
        // money moves.
        ShangPayActivity pay = tip("50");
        pay(pay, R.id.my_pokage);
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        // The three ways are tried one after another on the same screen; only the latest toast is
        // compared each time.
        pay(pay, R.id.weichat);
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        pay(pay, R.id.alipay);
        await(() -> server.db.table("payOrders").size() == 1);
        // The sleep and looper idle give any reply to the order request time to reach the UI, so
        // the null start check below is not passed only because nothing has run yet.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Status "0" and no started screen mean the Alipay order never completed; both balances
        // stay as they began.
        assertEquals("0", server.db.table("payOrders").get(0).get("status"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("20.00", user(me).get("userAmount"));
        assertEquals("0.00", user(author).get("userAmount"));
    }

    @Test
    public void membershipFromMyMore() throws Exception {
        // 50.00 covers the 30.00 plan and leaves 20.00 to check afterwards.
        user(me).put("userAmount", "50.00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                click(clickable(f.getView(), R.id.more));
            }
        }
        MyMoreActivity more = next(main, MyMoreActivity.class);
        click(more.findViewById(R.id.item4));
        OpenVipActivity vip = next(more, OpenVipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        // Each poll measures and lays the list out at 480x800, since its child views only exist
        // after layout.
        await(() -> {
            plans.measure(0, 0);
            plans.layout(0, 0, 480, 800);
            return plans.getChildCount() > 0;
        });
        click(plans.getChildAt(0));
        click(vip.findViewById(R.id.enter));
        OrderPayActivity pay = next(vip, OrderPayActivity.class);
        assertEquals("30.00", ((TextView) pay.findViewById(R.id.paytotal)).getText().toString());
        await(() -> ((TextView) pay.findViewById(R.id.my_pokage)).getText().toString().equals("我的钱包 ¥50.00"));
        pay(pay, R.id.my_pokage);
        // Type 1 marks the membership; ifVip then reads "1" on the payer's row.
        paid(pay, 1);
        assertEquals("20.00", user(me).get("userAmount"));
        assertEquals("1", user(me).get("ifVip"));
    }

    @Test
    public void investmentFeeByCoupon() throws Exception {
        MsgTest.video(me, "项目介绍");
        // A 1.00 coupon on the payer's account is to be the ticket list's only row; its id is kept
        // to check its status at the end.
        String coupon = MessageApi.addCoupon(server, me.id, "发布抵用券", "1.00", "发布投资可用", "2099-12-31");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        RecyclerView works = main.findViewById(R.id.xrecyclerview);
        await(() -> {
            works.measure(0, 0);
            works.layout(0, 0, 480, 800);
            return clickable(works, R.id.imag) != null;
        });
        click(clickable(works, R.id.imag));
        TCVodPlayerActivity player = next(main, TCVodPlayerActivity.class);
        click(player.findViewById(R.id.tv_touzi));
        TouZiActivity form = next(player, TouZiActivity.class);
        // ids and typed are parallel arrays: entry i of one goes with entry i of the other, so
        // both must keep the same length and order.
        int[] ids = {R.id.company, R.id.address, R.id.phonenum, R.id.wecaht, R.id.name, R.id.edit};
        String[] typed = {"某某科技", "深圳南山", "13800000001", "wx001", "寻找投资", "年营收百万"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(typed[i]);
        }
        RecyclerView grid = form.findViewById(R.id.recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        click(grid.getChildAt(0).findViewById(R.id.img));
        TestApp.allow(form);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
        // 300 zero bytes are enough; the form only needs a file path handed back as the chosen
        // photo.
        Files.write(picture.toPath(), new byte[300]);
        shadowOf(form).getNextStartedActivity();
        // The result is built with BGAPhotoPickerActivity's own IntentBuilder, so the extra
        // carrying the path has the name the picker uses.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new BGAPhotoPickerActivity.IntentBuilder(form).selectedPhotos(new ArrayList<>(Arrays.asList(picture.getPath()))).build());
        click(form.findViewById(R.id.other));
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        TouZiOrderPayActivity pay = next(form, TouZiOrderPayActivity.class);
        click(pay.findViewById(R.id.quan));
        MyTicketActivity tickets = next(pay, MyTicketActivity.class);
        RecyclerView list = tickets.findViewById(R.id.recyclerView);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 1;
        });
        click(list.getChildAt(0));
        // The ticket screen's result code and intent are handed to the pay screen as if the list
        // had finished, delivering the chosen coupon.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        // The 1.00 coupon brings the shown total to 0.0, so enter completes with no external
        // payment.
        assertEquals("0.0", ((TextView) pay.findViewById(R.id.paytotal)).getText().toString());
        click(pay.findViewById(R.id.enter));
        paid(pay, 4);
        // Coupon and invest statuses are compared as the integer 1, unlike the string statuses of
        // payOrders and ifVip.
        assertEquals(1, server.db.find("coupons", "couponId", coupon).get("status"));
        assertEquals(1, server.db.table("invests").get(0).get("status"));
        assertEquals("20.00", user(me).get("userAmount"));
    }
}
