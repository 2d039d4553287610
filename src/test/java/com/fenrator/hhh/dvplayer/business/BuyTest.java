/*
 * Drives the buying flows end to end through Robolectric screens against a stub server: buying
 * directly, opening and joining a group, and starting a bargain, then paying with balance, Alipay
 * or WeChat. Each test starts a fresh server in which a seller publishes one product and a buyer
 * logs in with a delivery address. The static helpers chain screens in order: order or ordering
 * reaches the order screen, buy confirms it, and pay works the pay dialog that confirming shows.
 * Results are checked both on screen and in the server's tables, such as users' userAmount,
 * orders, groups and shares.
 */
package com.fenrator.hhh.dvplayer.business;

import static com.fenrator.hhh.dvplayer.business.AddressTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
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

/**
 * Buying a product: direct, in a group, by bargaining; paying; delivery addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    StubServer server;
    GetLoginListRsp seller, buyer;
    String productId;

    /**
     * The order matters: the seller publishes the product before the buyer logs in, so the last
     * login, the buyer's, is the session the screens run under, and the buyer's address is what
     * ordering later waits to see as 张三.
     */
    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        seller = TestApp.login(server, "13900000001", "123456");
        // The product id is kept so that tests can insert server rows, such as a group, for this
        // same product.
        productId = publish(server, seller, "1:100.00,0:60.00,3:80.00,5:70.00,10:50.00");
        buyer = TestApp.login(server, "13900000002", "123456");
        address(buyer);
    }

    @After
    public void tearDown() {
        // Each test gets its own server, so balances, orders and groups never carry over from one
        // test to the next.
        server.stop();
    }

    /** Confirms the order, then pays in its pay dialog with the chosen way (weichat, alipay, balancePay). */
    static void buy(Activity order, int way) {
        click(order.findViewById(R.id.groupBuyingConfirm));
        pay(way);
    }

    /**
     * This is kept separate from buy so that a test can pay again in the dialog that is still open
     * after a refused payment, without confirming the order a second time.
     */
    static void pay(int way) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup)).check(way);
        click(dialog.findViewById(R.id.payBtu));
    }

    /** From the app's start, a product page's buy button, to the order screen. */
    static GroupBuyingOrderDetailActivity order(int button) throws InterruptedException {
        TodpTuiJianItemDetailsActivity page = product();
        click(page.findViewById(button));
        return ordering(page);
    }

    /** Shares a group or bargain screen to WeChat: the server keeps a share code. */
    void share(Activity screen) throws InterruptedException {
        // The count is taken before the share is clicked, so the wait below looks for exactly one
        // new share row.
        int shares = server.db.table("shares").size();
        click(screen.findViewById(R.id.btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wecat));
        TestApp.await(() -> server.db.table("shares").size() == shares + 1);
    }

    /** The order screen the given one opened, once it shows its product and address. */
    static GroupBuyingOrderDetailActivity ordering(Activity from) throws InterruptedException {
        GroupBuyingOrderDetailActivity a = next(from, GroupBuyingOrderDetailActivity.class);
        // The order screen fills its price and address after it opens, so returning before both
        // are shown would let callers read empty fields.
        TestApp.await(() -> text(a, R.id.goodsPrice).startsWith("￥") && text(a, R.id.nameAddress).equals("张三"));
        return a;
    }

    @Test
    public void buyDirectlyByBalanceIsRefusedWhenTooLowThenPaidWithReceipt() throws Exception {
        GroupBuyingOrderDetailActivity screen = order(R.id.purchase1);
        buy(screen, R.id.balancePay);
        // The buyer's balance is not topped up yet, so the balance payment is refused, and no
        // screen may start from this refusal.
        TestApp.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // After a top-up to 150.00, the dialog that is still open pays the ￥100.00 order, leaving
        // 150.00 − 100.00 = 50.00 in userAmount.
        balance(server, buyer, "150.00");
        pay(R.id.balancePay);
        TestApp.await(screen::isFinishing);
        assertEquals("50.00", server.db.find("users", "id", buyer.id).get("userAmount"));
        OrderPaySuccess receipt = next(screen, OrderPaySuccess.class);
        TestApp.await(() -> text(receipt, R.id.textOrderPrice).equals("￥100.00"));
        assertEquals("张三   13900000002", text(receipt, R.id.textAddressInfo));
        click(receipt.findViewById(R.id.textBtn1));
        Intent mine = shadowOf(receipt).getNextStartedActivity();
        // The receipt's first button starts a screen with COMMODITY_TYPE 2. The default of 0 tells
        // apart an extra that was never put.
        assertEquals(2, mine.getIntExtra("COMMODITY_TYPE", 0));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidUntilWechatCallsBack() throws Exception {
        GroupBuyingOrderDetailActivity screen = order(R.id.purchase1);
        buy(screen, R.id.alipay);
        // An order row is created, but the sleep and the looper idle give any late callback time
        // to run, so state "0" shows that the Alipay path left the order unpaid.
        TestApp.await(() -> server.db.table("orders").size() == 1);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("0", server.db.table("orders").get(0).get("state"));
        pay(R.id.weichat);
        // The test environment has no WeChat client installed, so the app shows this toast instead
        // of paying.
        TestApp.await(() -> "请您先安装微信客户端！".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat reports a paid order to the app's callback screen, which tells the pay screen.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // The WeChat callback screen is built and handed a response with errCode 0, which is
        // enough to finish the pay screen and start OrderPaySuccess.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        TestApp.await(screen::isFinishing);
        assertEquals(OrderPaySuccess.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupWhoseOpenerIsGoneShowsAsAUsersGroup() throws Exception {
        // The group's createUser is 999, which none of this test's logins is given, so the product
        // page shows the generic 用户 in place of an opener's name.
        server.db.insert("groups", com.fenrator.hhh.stubserver.Db.row("groupNo", "G1", "groupPrice", "80.00", "groupNum", "3",
                "endDate", "2099-01-01 00:00:00", "createUser", "999", "users", "", "usersNum", "0", "state", "0",
                "productId", productId, "surplus", "2"));
        TodpTuiJianItemDetailsActivity page = product();
        TestApp.await(() -> text(page, R.id.userName1).equals("用户"));
        click(page.findViewById(R.id.groupBuying1));
        GroupOrderDetailActivity joining = next(page, GroupOrderDetailActivity.class);
        TestApp.await(() -> text(joining, R.id.btn).equals("加入用户的拼团"));
    }

    @Test
    public void openAThreePersonGroupAndAFriendJoinsIt() throws Exception {
        balance(server, buyer, "200.00");
        TodpTuiJianItemDetailsActivity page = product();
        click(page.findViewById(R.id.purchase2));
        GroupBuyingActivity groups = next(page, GroupBuyingActivity.class);
        click(groups.findViewById(R.id.groupBuying2));
        // Choosing the second group option on the groups screen selects the 80.00, three-person
        // group.
        assertEquals("80.00元 3人团", text(groups, R.id.groupTitle));
        click(groups.findViewById(R.id.confirm));
        GroupBuyingOrderDetailActivity screen = ordering(groups);
        // The order screen shows the 100.00 price less the 80.00 group price as a 20.00 discount.
        assertEquals("- ￥20.00", text(screen, R.id.goodsPrice1));
        buy(screen, R.id.balancePay);
        TestApp.await(screen::isFinishing);
        // Paying also closes the groups screen, not only the order screen.
        TestApp.await(groups::isFinishing);
        OrderPaySuccess receipt = next(screen, OrderPaySuccess.class);
        TestApp.await(() -> text(receipt, R.id.textOrderPrice).equals("￥80.00"));
        assertEquals("开团成功", text(receipt, R.id.textPaySuccess));
        click(receipt.findViewById(R.id.textBtn1));
        GroupOrderDetailActivity invite = next(receipt, GroupOrderDetailActivity.class);
        TestApp.await(() -> text(invite, R.id.userNum1).equals("2"));
        String groupId = String.valueOf(server.db.table("groups").get(0).get("id"));
        share(invite);

        GetLoginListRsp friend = TestApp.login(server, "13900000003", "123456");
        address(friend);
        balance(server, friend, "80.00");
        // The friend opens the group from the saved share code. The join button names the opener
        // by phone number, and after joining, the friend's 80.00 top-up is spent and the group's
        // surplus drops to 1.
        GroupOrderDetailActivity joining = shared(server, GroupOrderDetailActivity.class);
        TestApp.await(() -> text(joining, R.id.btn).equals("加入13900000002的拼团"));
        click(joining.findViewById(R.id.btn));
        GroupBuyingOrderDetailActivity joinOrder = ordering(joining);
        buy(joinOrder, R.id.balancePay);
        TestApp.await(joinOrder::isFinishing);
        assertEquals("1", server.db.table("groups").get(0).get("surplus"));
        assertEquals("0.00", server.db.find("users", "id", friend.id).get("userAmount"));

        // A member can't join twice.
        GroupOrderDetailActivity twice = shared(server, GroupOrderDetailActivity.class);
        // Only the prefix is checked, since it is enough to show the screen loaded with the
        // opener's 13900000002 name.
        TestApp.await(() -> text(twice, R.id.btn).startsWith("加入1"));
        click(twice.findViewById(R.id.btn));
        GroupBuyingOrderDetailActivity again = ordering(twice);
        buy(again, R.id.balancePay);
        // The second join is refused at payment, not when the join screen is opened.
        TestApp.await(() -> "您已参加该拼团".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startABargainAndFriendsCutItDownOnceEach() throws Exception {
        GroupBuyingOrderDetailActivity screen = order(R.id.purchase3);
        // The bargain order shows a 50.00 reduction and 5.00 in goodsPrice2, and confirming it
        // opens the bargain screen with no pay dialog.
        assertEquals("- ￥50.00", text(screen, R.id.goodsPrice1));
        assertEquals("￥5.00", text(screen, R.id.goodsPrice2));
        click(screen.findViewById(R.id.groupBuyingConfirm));
        TestApp.await(screen::isFinishing);
        GroupBargainingDetailActivity mine = next(screen, GroupBargainingDetailActivity.class);
        TestApp.await(() -> text(mine, R.id.goodsPrice1).equals("100.00"));
        assertEquals("￥ 50.00", text(mine, R.id.goodsPrice4));
        share(mine);

        // The buyer's own code offers no help; a friend copies the code, opens the app and helps once.
        click(shared(server, GroupBargainingDetailActivity.class).findViewById(R.id.btn));
        TestApp.await(() -> "不能给自己砍价".equals(ShadowToast.getTextOfLatestToast()));
        // Switching the session to a third user lets that user help with the bargain.
        as(TestApp.login(server, "13900000003", "123456"));
        GroupBargainingDetailActivity friend = shared(server, GroupBargainingDetailActivity.class);
        TestApp.await(() -> text(friend, R.id.goodsPrice1).equals("100.00"));
        click(friend.findViewById(R.id.btn));
        TestApp.await(() -> text(friend, R.id.goodsPrice1).equals("95.00"));
        // One cut takes the price from 100.00 to 95.00. The dialog's amount is reduced to digits
        // and dots so that its currency text doesn't matter.
        assertEquals("5.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price)).getText().toString().replaceAll("[^0-9.]", ""));
        click(friend.findViewById(R.id.btn));
        TestApp.await(() -> "您已经帮忙砍过了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
