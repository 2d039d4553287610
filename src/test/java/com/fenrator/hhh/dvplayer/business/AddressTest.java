/*
 * Tests adding, editing and deleting a delivery address through the Me tab's more screen. It also
 * holds static helpers for other buying tests: seeding goods and addresses through the app's API,
 * setting a user or balance, and walking from MainActivity to a product page, a Me entry or a
 * pasted share code. The walking helpers build each activity from the intent the previous one
 * started, so started intents are consumed in order. setUp starts the stub server and logs the
 * buyer in.
 */
package com.fenrator.hhh.dvplayer.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.ShareCodeDialog;
import com.fenrator.hhh.dvplayer.me.MyMoreActivity;
import com.fenrator.hhh.dvplayer.TestApp;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivery addresses (我的 → 更多 → 收货地址); the shared helpers of the buying tests: the paths from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    StubServer server;
    GetLoginListRsp buyer;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        buyer = TestApp.login(server, "13900000002", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The seller publishes a goods item as ReleaseGroupOrGoodsActivity does. */
    public static String publish(StubServer server, GetLoginListRsp seller, String buyWay) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", seller.id);
        map.put("title", "山地自行车");
        map.put("subTitle", "二十一速 铝合金车架");
        map.put("images", "bike.jpg");
        map.put("buyWay", buyWay);
        map.put("commission", "5");
        map.put("isItem", "0");
        map.put("companyName", "车行");
        map.put("companyAddress", "广州市天河区");
        map.put("companyContactWay", "02088886666");
        TCApplication.api.publishItem(map).blockingFirst();
        List<Map<String, Object>> items = server.db.table("items");
        // The newest items row is taken as the one just published; String.valueOf accepts whatever
        // type the stub stores the id as.
        return String.valueOf(items.get(items.size() - 1).get("id"));
    }

    public static String address(GetLoginListRsp user) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.id);
        map.put("name", "张三");
        map.put("tel", "13900000002");
        map.put("area", "广东省广州市天河区");
        map.put("info", "体育西路1号");
        map.put("isDefault", "1");
        // isDefault 1 asks for a default address; the new address id is read from the reply's
        // orderAddress.
        return TCApplication.api.addAddress(map).blockingFirst().data.orderAddress.id;
    }

    public static void as(GetLoginListRsp user) {
        CDUtil.saveObject(user, "LoginDate");
    }

    public static void balance(StubServer server, GetLoginListRsp user, String amount) {
        // Writes the balance string straight into the stub's users row; no request is made.
        server.db.find("users", "id", user.id).put("userAmount", amount);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(View v) {
        v.performClick();
        // Pending main-looper work posted by the tap runs before the caller checks the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    public static <T extends Activity> T next(Activity from, Class<T> c) {
        // Consumes from's next started intent, so two calls on the same activity check two
        // successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        // The activity is built with that intent so its extras reach it.
        return open(c, intent);
    }

    /** The app's start: MainActivity, as the splash opens it. */
    public static MainActivity main() {
        return open(MainActivity.class, new Intent(TCApplication.getInstance(), MainActivity.class));
    }

    /** MainActivity → shop tab → 推荐 → the newest product's row → its page. */
    public static TodpTuiJianItemDetailsActivity product() throws InterruptedException {
        MainActivity main = main();
        click(main.findViewById(R.id.tab_community));
        // Index 1 in the fragment list is taken as the shop; this depends on the order the
        // fragment manager holds them in.
        View shop = main.getSupportFragmentManager().getFragments().get(1).getView();
        click(shop.findViewById(R.id.title1));
        RecyclerView goods = shop.findViewById(R.id.recyclerView2);
        TestApp.await(() -> goods.getAdapter().getItemCount() > 0);
        // The list is laid out at 1080x1920 so that a view holder exists for position 0.
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        click(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        TodpTuiJianItemDetailsActivity page = next(main, TodpTuiJianItemDetailsActivity.class);
        // The title check means the details have loaded before the page is returned; the expected
        // title is the one publish uses.
        TestApp.await(() -> text(page, R.id.title).equals("山地自行车"));
        return page;
    }

    /** MainActivity → Me tab → one of its entries (R.id.to_myproject, R.id.more). */
    public static <T extends Activity> T me(int entry, Class<T> c) {
        MainActivity main = main();
        click(main.findViewById(R.id.tab_me));
        click(main.findViewById(entry));
        return next(main, c);
    }

    /** The newest share's link text (tk=￥code￥) is copied; the app comes to the front and its dialog's button is tapped. */
    public static <T extends Activity> T shared(StubServer server, Class<T> c) throws InterruptedException {
        List<Map<String, Object>> shares = server.db.table("shares");
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("", "复制这段话￥" + shares.get(shares.size() - 1).get("code") + "￥打开App"));
        // The dialog shown before start is remembered so that only a newly shown ShareCodeDialog
        // satisfies the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        MainActivity main = main();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ShareCodeDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.userName)).getText().toString().endsWith("0002"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shareBtu));
        return next(main, c);
    }

    @Test
    public void addAddressWithAreaPickerThenEditAndDeleteIt() throws Exception {
        MyMoreActivity more = me(R.id.more, MyMoreActivity.class);
        click(more.findViewById(R.id.item12));
        AddressListActivity list = next(more, AddressListActivity.class);
        click(list.findViewById(R.id.other));
        AddressActivity add = next(list, AddressActivity.class);
        click(add.findViewById(R.id.other));
        // Saving with empty fields must show the phone-number toast first.
        assertEquals("收货人手机号码不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.editConsignee)).setText("张三");
        ((EditText) add.findViewById(R.id.editPhone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.editDetailedAddress)).setText("体育西路1号");
        click(add.findViewById(R.id.layoutArea));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's levels are filled in order; confirming after two levels must toast the
        // missing third level, leaving the picker to be completed.
        pick(picker, R.id.recyclerView, "广东省");
        pick(picker, R.id.recyclerView2, "广州市");
        click(picker.findViewById(R.id.enter));
        assertEquals("请选择县区", ShadowToast.getTextOfLatestToast());
        pick(picker, R.id.recyclerView3, "天河区");
        click(picker.findViewById(R.id.enter));
        // The three picked names are joined with no separator into the area text.
        assertEquals("广东省广州市天河区", text(add, R.id.textArea));
        // The tap on bot comes before saving; the stored row then has isDefault "1".
        click(add.findViewById(R.id.bot));
        click(add.findViewById(R.id.other));
        TestApp.await(add::isFinishing);
        Map<String, Object> saved = server.db.table("addresses").get(0);
        assertEquals("广东省广州市天河区", saved.get("area"));
        assertEquals("1", saved.get("isDefault"));

        // Reopening the list from the same more screen loads the saved address as the only row.
        click(more.findViewById(R.id.item12));
        list = next(more, AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestApp.await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        AddressActivity edit = next(list, AddressActivity.class);
        TestApp.await(() -> text(edit, R.id.editConsignee).equals("张三"));
        click(edit.findViewById(R.id.del));
        // The delete needs the confirm dialog's enter; afterwards the addresses table is empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.enter));
        TestApp.await(edit::isFinishing);
        assertTrue(server.db.table("addresses").isEmpty());
    }

    /** Taps the row with this name in one level of the area picker, once its list has come. */
    public static void pick(Dialog picker, int list, String name) throws InterruptedException {
        // Each poll lays the list out, since rows exist only after layout, and compares name
        // exactly to each child's text. The tap happens inside the poll, which returns true only
        // once a row was clicked. Each child is cast to TextView.
        RecyclerView rows = picker.findViewById(list);
        TestApp.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                    click(rows.getChildAt(i));
                    return true;
                }
            }
            return false;
        });
    }

}
