/*
 * Each test logs in a fresh account on a new stub server and drives settings and wallet screens
 * from MainActivity. Results are checked both on screen and in the server rows that user(id)
 * returns. Server data is seeded through TCApplication.api calls or by putting values straight
 * into the rows. wallet and the integral cache depend on which login CDUtil holds under LoginDate
 * when a MainActivity is built.
 */
package com.fenrator.hhh.dvplayer.me;

import static com.fenrator.hhh.dvplayer.TestApp.await;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.click;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.next;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.book.ShangPayActivity;
import com.fenrator.hhh.dvplayer.book.UpGradeActivity;
import com.fenrator.hhh.dvplayer.dialog.ShangDialog;
import com.fenrator.hhh.dvplayer.me.wallet.ChongActivity;
import com.fenrator.hhh.dvplayer.me.wallet.MyPackageActivity;
import com.fenrator.hhh.dvplayer.me.wallet.RewardListActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The settings and wallet screens the other tests don't open, each reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    StubServer server;
    GetLoginListRsp me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        me = TestApp.login(server, "13900008000", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the server's live row, so a put on it, as with userAmount below, changes what later
     * replies carry.
     */
    Map<String, Object> user(String id) {
        return server.db.find("users", "id", id);
    }

    /** The list's first view with the id, once the reply has filled it. */
    static View first(Activity a, int id) throws Exception {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> {
            // Polled with a layout pass 4000 px high, because rows exist as views only after the
            // reply has filled the adapter and the list has been laid out.
            list.measure(1080 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
            list.layout(0, 0, 1080, 4000);
            return list.findViewById(id) != null;
        });
        return list.findViewById(id);
    }

    static String firstText(Activity a, int id) throws Exception {
        return ((TextView) first(a, id)).getText().toString();
    }

    @Test
    public void favouritesVerificationAboutUpdateAndCache() throws Exception {
        // A video is saved and then collected for me, so the collect list has exactly one entry.
        Map<String, String> p = new HashMap<>();
        p.put("userId", me.id);
        p.put("txVideoId", "tx1");
        p.put("txVideoPath", "http://media.example/1.mp4");
        p.put("videoNote", "收藏的视频");
        TCApplication.api.videoSave(p).blockingFirst();
        TCApplication.api.saveCollect((String) server.db.table("videos").get(0).get("videoId"), me.id).blockingFirst();
        // External storage is set to mounted so that the external cache dir exists; the 3 * 1024
        // bytes written there show as "3.00KB".
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "v.tmp");
        Files.write(cached.toPath(), new byte[3 * 1024]);
        MyMoreActivity more = MeSettingsTest.openSettings();
        assertEquals("3.00KB", ((TextView) more.findViewById(R.id.item11).findViewById(R.id.version)).getText().toString());
        click(more, R.id.item11);
        assertEquals("缓存清理成功！", ShadowToast.getTextOfLatestToast());
        // Clearing deletes the file itself, and the label drops to "0K".
        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) more.findViewById(R.id.item11).findViewById(R.id.version)).getText().toString());
        click(more, R.id.item8);
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        click(more, R.id.item10);
        AboutUsActivity about = next(more);
        // The about screen shows the same version text as the update row of settings.
        assertEquals(((TextView) more.findViewById(R.id.item8).findViewById(R.id.version)).getText().toString(), text(about, R.id.version));

        click(more, R.id.item2);
        CollectActivity collect = next(more);
        ((RecyclerView) collect.findViewById(R.id.recyclerView)).findContainingItemView(first(collect, R.id.imag)).performClick();
        await(() -> shadowOf(collect).peekNextStartedActivity() != null);
        Intent play = shadowOf(collect).getNextStartedActivity();
        // The player intent carries collectType 1 and the list as a serializable "Bean" extra,
        // whose entry 0 is the collected video.
        assertEquals(1, play.getIntExtra("collectType", 0));
        assertEquals("收藏的视频", ((java.util.List<com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp.ListBean>)
                play.getSerializableExtra("Bean")).get(0).videoNote);

        click(more, R.id.item5);
        AccountSafeActivity safe = next(more);
        click(safe, R.id.item2);
        TrueNameIdentifieActivity real = next(safe);
        ((EditText) real.findViewById(R.id.phoneid)).setText("张三");
        click(real, R.id.enter);
        // With a name but no id number, the toast comes straight from the click and no request is
        // made.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) real.findViewById(R.id.codeid)).setText("110101199001011234");
        click(real, R.id.enter);
        await(real::isFinishing);
        assertEquals("110101199001011234", user(me.id).get("cardId"));

        click(more, R.id.item5);
        AccountSafeActivity again = next(more);
        // A newly opened safety screen reads the saved real name back from the server.
        await(() -> text(again, R.id.realName).equals("张三"));
    }

    /**
     * A new MainActivity is built on every call, so the wallet shown belongs to whichever login
     * CDUtil holds under LoginDate at that moment.
     */
    MyPackageActivity wallet(String amount) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        click(main, R.id.my_package);
        MyPackageActivity wallet = next(main);
        await(() -> text(wallet, R.id.money).equals(amount));
        return wallet;
    }

    @Test
    public void rechargeTipsAndUpgrade() throws Exception {
        GetLoginListRsp author = TestApp.login(server, "13900008001", "abc123");
        // Saving me under LoginDate after the author's login makes me the account the screens act
        // as.
        CDUtil.saveObject(me, "LoginDate");
        user(me.id).put("userAmount", "500.00");
        MyPackageActivity wallet = wallet("500.00");
        click(wallet, R.id.item1);
        ChongActivity chong = next(wallet);
        ((EditText) chong.findViewById(R.id.money)).setText("50");
        click(chong, R.id.enter);
        // The default payment choice gives this toast, and only after alipay is checked does an
        // order reach the server.
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) chong.findViewById(R.id.radioGroup)).check(R.id.alipay);
        click(chong, R.id.enter);
        await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50.00", server.db.table("payOrders").get(0).get("amount"));
        // The 50.00 order is recorded, but the balance stays 500.00 because the payment never
        // completed.
        assertEquals("500.00", user(me.id).get("userAmount"));

        // The tip dialog is built directly with the author's name and id; pressing enter starts
        // the pay screen from wallet.
        ShangDialog tip = new ShangDialog(wallet, author.userName, author.id, null);
        tip.show();
        ((EditText) tip.findViewById(R.id.paytotal)).setText("5");
        tip.findViewById(R.id.enter).performClick();
        ShangPayActivity pay = next(wallet);
        await(() -> text(pay, R.id.my_pokage).equals("我的钱包 ¥500.00"));
        ((RadioGroup) pay.findViewById(R.id.radioGroup)).check(R.id.my_pokage);
        click(pay, R.id.enter);
        // Paying from the wallet finishes the pay screen: one 5.00 tip from me to the author.
        await(pay::isFinishing);
        // Twenty more tips of 1.00, as the pay screen sends them: the list comes in the app's pages of 20.
        Map<String, String> tips = new HashMap<>();
        tips.put("userId", me.id);
        tips.put("type", "3");
        tips.put("payAmount", "1");
        tips.put("payType", "1");
        tips.put("admireUserId", author.id);
        // 20 calls plus the 5.00 tip make 21 records, one more than the list's first page of 20.
        for (int i = 0; i < 20; i++) {
            TCApplication.api.userPay(tips).blockingFirst();
        }
        click(wallet, R.id.item4);
        RewardListActivity given = next(wallet);
        // The first row is a 1.00 tip, so the list starts with the later payments; with the oldest
        // first, it would show the 5.00 tip.
        assertEquals(author.userName, firstText(given, R.id.text1));
        assertEquals("- 1.00", firstText(given, R.id.text2));
        RecyclerView tipped = given.findViewById(R.id.recyclerView);
        assertEquals(20, tipped.getAdapter().getItemCount());
        tipped.measure(1080 | View.MeasureSpec.EXACTLY, 300 | View.MeasureSpec.EXACTLY);
        tipped.layout(0, 0, 1080, 300);
        tipped.scrollBy(0, 100000); // to the end: the next page
        await(() -> tipped.getAdapter().getItemCount() == 21);

        CDUtil.saveObject(author, "LoginDate");
        // The author has received 5.00 + 20 × 1.00 = 25.00.
        MyPackageActivity theirs = wallet("25.00");
        click(theirs, R.id.item5);
        RewardListActivity received = next(theirs);
        assertEquals("+ 1.00", firstText(received, R.id.text2));

        // The integral is read from and saved to the CDUtil cache, and a new MainActivity is built
        // afterwards so that its screens use the 1000.
        Integral integral = (Integral) CDUtil.readObject("integral");
        integral.myTuPiao = 1000;
        CDUtil.saveObject(integral, "integral");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        click(main, R.id.to_chuangye);
        IntegralActivity tasks = next(main);
        click(tasks, R.id.toGradle);
        UpGradeActivity up = next(tasks);
        assertEquals("升级需要 990 图票", text(up, R.id.need_nub));
        click(up, R.id.upgrade);
        integral = (Integral) CDUtil.readObject("integral");
        assertEquals(1, integral.vipLevel);
        // The upgrade spends the 990 shown, leaving 1000 − 990 = 10, which is below the 9990 the
        // next level asks, so the second press gives the shortage toast.
        assertEquals(10, integral.myTuPiao);
        assertEquals("升级需要 9990 图票", text(up, R.id.need_nub));
        // The task screen's progress has already changed to the new balance and target without
        // being reopened.
        assertEquals("10 / 9990", text(tasks, R.id.progress));
        click(up, R.id.upgrade);
        assertEquals("您的图票不足哦", ShadowToast.getTextOfLatestToast());
    }
}
