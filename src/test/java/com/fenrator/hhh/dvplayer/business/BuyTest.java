package com.fenrator.hhh.dvplayer.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.wxapi.WXPayEntryActivity;
import com.fenrator.hhh.stubserver.StubServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buying a product: direct, in a group, by bargaining; paying; delivery addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    StubServer server;
    GetLoginListRsp seller, buyer;
    String productId;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        seller = TestApp.login(server, "13900000001", "123456");
        productId = publish(server, seller, "1:100.00,0:60.00,3:80.00,5:70.00,10:50.00");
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
        return TCApplication.api.addAddress(map).blockingFirst().data.orderAddress.id;
    }

    public static void as(GetLoginListRsp user) {
        CDUtil.saveObject(user, "LoginDate");
    }

    public static void balance(StubServer server, GetLoginListRsp user, String amount) {
        server.db.find("users", "id", user.id).put("userAmount", amount);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    public static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return open(c, intent);
    }

    /** Pays from the order screen's pay dialog with the chosen way (weichat, alipay, balancePay). */
    static void pay(int way) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup)).check(way);
        click(dialog.findViewById(R.id.payBtu));
    }

    static Intent order(String productId, String groupType, String groupBuyingType) {
        Intent intent = new Intent(TCApplication.getInstance(), GroupBuyingOrderDetailActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("GROUP_TYPE", groupType);
        intent.putExtra("GROUP_BUYING_TYPE", groupBuyingType);
        return intent;
    }

    /** Waits for the order screen to show its product and address. */
    static void loaded(Activity a) throws InterruptedException {
        TestApp.await(() -> text(a, R.id.goodsPrice).startsWith("￥") && !text(a, R.id.goodsTitle).equals("goodsTitle"));
    }

    @Test
    public void addAddressWithAreaPickerThenEditAndDeleteIt() throws Exception {
        AddressListActivity list = open(AddressListActivity.class, new Intent(TCApplication.getInstance(), AddressListActivity.class));
        click(list.findViewById(R.id.other));
        AddressActivity add = next(list, AddressActivity.class);
        click(add.findViewById(R.id.other));
        assertEquals("收货人手机号码不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.editConsignee)).setText("张三");
        ((EditText) add.findViewById(R.id.editPhone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.editDetailedAddress)).setText("体育西路1号");
        click(add.findViewById(R.id.layoutArea));
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, R.id.recyclerView, "广东省");
        pick(picker, R.id.recyclerView2, "广州市");
        click(picker.findViewById(R.id.enter));
        assertEquals("请选择县区", ShadowToast.getTextOfLatestToast());
        pick(picker, R.id.recyclerView3, "天河区");
        click(picker.findViewById(R.id.enter));
        assertEquals("广东省广州市天河区", text(add, R.id.textArea));
        click(add.findViewById(R.id.bot));
        click(add.findViewById(R.id.other));
        TestApp.await(add::isFinishing);
        Map<String, Object> saved = server.db.table("addresses").get(0);
        assertEquals("广东省广州市天河区", saved.get("area"));
        assertEquals("1", saved.get("isDefault"));

        list = open(AddressListActivity.class, new Intent(TCApplication.getInstance(), AddressListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestApp.await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        AddressActivity edit = next(list, AddressActivity.class);
        TestApp.await(() -> text(edit, R.id.editConsignee).equals("张三"));
        click(edit.findViewById(R.id.del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.enter));
        TestApp.await(edit::isFinishing);
        assertTrue(server.db.table("addresses").isEmpty());
    }

    /** Taps the row with this name in one level of the area picker, once its list has come. */
    static void pick(Dialog picker, int list, String name) throws InterruptedException {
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

    @Test
    public void buyDirectlyByBalanceIsRefusedWhenTooLowThenPaidWithReceipt() throws Exception {
        address(buyer);
        GroupBuyingOrderDetailActivity screen = open(GroupBuyingOrderDetailActivity.class, order(productId, "2", "1"));
        loaded(screen);
        TestApp.await(() -> text(screen, R.id.nameAddress).equals("张三"));
        assertEquals("￥100.00", text(screen, R.id.goodsPrice));
        click(screen.findViewById(R.id.groupBuyingConfirm));
        pay(R.id.balancePay);
        TestApp.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        balance(server, buyer, "150.00");
        pay(R.id.balancePay);
        TestApp.await(screen::isFinishing);
        assertEquals("50.00", server.db.find("users", "id", buyer.id).get("userAmount"));
        OrderPaySuccess receipt = next(screen, OrderPaySuccess.class);
        TestApp.await(() -> text(receipt, R.id.textOrderPrice).equals("￥100.00"));
        assertEquals("支付成功", text(receipt, R.id.textPaySuccess));
        assertEquals("张三   13900000002", text(receipt, R.id.textAddressInfo));
        assertEquals("山地自行车", text(receipt, R.id.textGroupName));
        click(receipt.findViewById(R.id.textBtn1));
        Intent mine = shadowOf(receipt).getNextStartedActivity();
        assertEquals(2, mine.getIntExtra("COMMODITY_TYPE", 0));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidUntilWechatCallsBack() throws Exception {
        address(buyer);
        GroupBuyingOrderDetailActivity screen = open(GroupBuyingOrderDetailActivity.class, order(productId, "2", "1"));
        loaded(screen);
        TestApp.await(() -> text(screen, R.id.nameAddress).equals("张三"));
        click(screen.findViewById(R.id.groupBuyingConfirm));
        pay(R.id.alipay);
        TestApp.await(() -> server.db.table("orders").size() == 1);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("0", server.db.table("orders").get(0).get("state"));
        assertTrue(!screen.isFinishing());
        pay(R.id.weichat);
        TestApp.await(() -> "请您先安装微信客户端！".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat reports a paid order to the app's callback screen, which tells the pay screen.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        TestApp.await(screen::isFinishing);
        assertEquals(OrderPaySuccess.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openAThreePersonGroupAndAFriendJoinsIt() throws Exception {
        address(buyer);
        balance(server, buyer, "200.00");
        Intent choose = new Intent(TCApplication.getInstance(), GroupBuyingActivity.class);
        choose.putExtra("PRODUCT_ID", productId);
        choose.putExtra("BUY_WAY", "1:100.00,0:60.00,3:80.00,5:70.00,10:50.00");
        GroupBuyingActivity groups = open(GroupBuyingActivity.class, choose);
        click(groups.findViewById(R.id.groupBuying2));
        assertEquals("80.00元 3人团", text(groups, R.id.groupTitle));
        click(groups.findViewById(R.id.confirm));
        GroupBuyingOrderDetailActivity screen = next(groups, GroupBuyingOrderDetailActivity.class);
        loaded(screen);
        TestApp.await(() -> text(screen, R.id.nameAddress).equals("张三"));
        assertEquals("- ￥20.00", text(screen, R.id.goodsPrice1));
        click(screen.findViewById(R.id.groupBuyingConfirm));
        pay(R.id.balancePay);
        TestApp.await(screen::isFinishing);
        TestApp.await(groups::isFinishing);
        OrderPaySuccess receipt = next(screen, OrderPaySuccess.class);
        TestApp.await(() -> text(receipt, R.id.textOrderPrice).equals("￥80.00"));
        assertEquals("开团成功", text(receipt, R.id.textPaySuccess));
        click(receipt.findViewById(R.id.textBtn1));
        GroupOrderDetailActivity invite = next(receipt, GroupOrderDetailActivity.class);
        TestApp.await(() -> text(invite, R.id.userNum1).equals("2"));
        String groupId = String.valueOf(server.db.table("groups").get(0).get("id"));

        GetLoginListRsp friend = TestApp.login(server, "13900000003", "123456");
        address(friend);
        balance(server, friend, "80.00");
        Intent join = new Intent(TCApplication.getInstance(), GroupOrderDetailActivity.class);
        join.putExtra("PRODUCT_ID", productId);
        join.putExtra("GROUP_TYPE", "3");
        join.putExtra("OPEN_GROUP_ID", groupId);
        join.putExtra("GROUP_BUYING_TYPE", "3");
        GroupOrderDetailActivity joining = open(GroupOrderDetailActivity.class, join);
        TestApp.await(() -> text(joining, R.id.btn).equals("加入13900000002的拼团"));
        assertEquals("原价￥ 100.00", text(joining, R.id.goodsPrice2));
        click(joining.findViewById(R.id.btn));
        GroupBuyingOrderDetailActivity joinOrder = next(joining, GroupBuyingOrderDetailActivity.class);
        loaded(joinOrder);
        TestApp.await(() -> text(joinOrder, R.id.nameAddress).equals("张三"));
        click(joinOrder.findViewById(R.id.groupBuyingConfirm));
        pay(R.id.balancePay);
        TestApp.await(joinOrder::isFinishing);
        assertEquals("1", server.db.table("groups").get(0).get("surplus"));
        assertEquals("0.00", server.db.find("users", "id", friend.id).get("userAmount"));

        // A member can't join twice.
        GroupBuyingOrderDetailActivity again = open(GroupBuyingOrderDetailActivity.class,
                order(productId, "3", "3").putExtra("OPEN_GROUP_ID", groupId));
        loaded(again);
        TestApp.await(() -> text(again, R.id.nameAddress).equals("张三"));
        click(again.findViewById(R.id.groupBuyingConfirm));
        pay(R.id.balancePay);
        TestApp.await(() -> "您已参加该拼团".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startABargainAndFriendsCutItDownOnceEach() throws Exception {
        address(buyer);
        GroupBuyingOrderDetailActivity screen = open(GroupBuyingOrderDetailActivity.class, order(productId, "1", "10"));
        loaded(screen);
        TestApp.await(() -> text(screen, R.id.nameAddress).equals("张三"));
        assertEquals("- ￥50.00", text(screen, R.id.goodsPrice1));
        assertEquals("￥5.00", text(screen, R.id.goodsPrice2));
        click(screen.findViewById(R.id.groupBuyingConfirm));
        TestApp.await(screen::isFinishing);
        GroupBargainingDetailActivity mine = next(screen, GroupBargainingDetailActivity.class);
        TestApp.await(() -> text(mine, R.id.goodsPrice1).equals("100.00"));
        assertEquals("￥ 50.00", text(mine, R.id.goodsPrice4));
        String orderId = mine.getIntent().getStringExtra("ORDER_ID");

        // Opened with the helper's mode, as a friend's shared link does.
        Intent help = new Intent(TCApplication.getInstance(), GroupBargainingDetailActivity.class)
                .putExtra("ORDER_ID", orderId).putExtra("GOODS_BARGAINING_DETAIL_TYPE", 2);
        GroupBargainingDetailActivity own = open(GroupBargainingDetailActivity.class, help);
        click(own.findViewById(R.id.btn));
        TestApp.await(() -> "不能给自己砍价".equals(ShadowToast.getTextOfLatestToast()));

        as(TestApp.login(server, "13900000003", "123456"));
        GroupBargainingDetailActivity friend = open(GroupBargainingDetailActivity.class, help);
        TestApp.await(() -> text(friend, R.id.goodsPrice1).equals("100.00"));
        click(friend.findViewById(R.id.btn));
        TestApp.await(() -> text(friend, R.id.goodsPrice1).equals("95.00"));
        assertEquals("5.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price)).getText().toString().replaceAll("[^0-9.]", ""));
        assertEquals("当前助力好友：1人", text(friend, R.id.usersNum));
        click(friend.findViewById(R.id.btn));
        TestApp.await(() -> "您已经帮忙砍过了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
