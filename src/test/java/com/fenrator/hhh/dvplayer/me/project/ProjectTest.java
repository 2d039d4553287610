/*
 * Exercises the seller's project screens and the buyer's goods orders, with a product published
 * fresh for each test. Purchases, shares and groups are set up through the app's API as its
 * screens would make them. The fields sharer, shareId and buyer carry state between the helpers:
 * share sets the share used by later buys, and buy records the last buyer, whose list orders and
 * received then open. The assertions read the seller's and buyer's screens, and the server's
 * tables, for counts, income and shipping state.
 */
package com.fenrator.hhh.dvplayer.me.project;

import static com.fenrator.hhh.dvplayer.business.AddressTest.address;
import static com.fenrator.hhh.dvplayer.business.AddressTest.as;
import static com.fenrator.hhh.dvplayer.business.AddressTest.click;
import static com.fenrator.hhh.dvplayer.business.AddressTest.me;
import static com.fenrator.hhh.dvplayer.business.AddressTest.next;
import static com.fenrator.hhh.dvplayer.business.AddressTest.publish;
import static com.fenrator.hhh.dvplayer.business.AddressTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAddItemGroup;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The seller's side: my products, their orders, shipping; the buyer's goods orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    StubServer server;
    GetLoginListRsp seller, buyer;
    /**
     * Empty sharer and shareId mean a buy that did not come through a share. share fills them, and
     * they stay set until a test clears them.
     */
    String productId, sharer = "", shareId = "";

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        seller = TestApp.login(server, "13900000001", "123456");
        // The price list holds the 100.00 single price and the 80.00 three-person group price that
        // the figures below rely on.
        productId = publish(server, seller, "1:100.00,3:80.00,10:50.00");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A user buys through the app's API calls as the order screen makes them; returns the order. */
    GetAddItemGroup.ProductOrderBean buy(String phone, String path, String groupId) {
        GetLoginListRsp user = TestApp.login(server, phone, "123456");
        // Each buyer is given 500.00 so that the balance payment below succeeds.
        server.db.find("users", "id", user.id).put("userAmount", "500.00");
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.id);
        map.put("productId", productId);
        map.put("orderAddressId", address(user));
        map.put("orderType", "1");
        // openGroupId is empty when buying directly or opening a group. A join passes the id of
        // the group it enters.
        map.put("groupType", "3");
        map.put("openGroupId", groupId);
        map.put("shareUserId", sharer);
        map.put("shareId", shareId);
        // join enters an existing group, group opens a new one, and any other path is a plain
        // order. All three reply with the created order.
        BaseBeanRsp<GetAddItemGroup> rsp = path.equals("join") ? TCApplication.api.addItemGroupUser(map).blockingFirst()
                : path.equals("group") ? TCApplication.api.addItemGroup(map).blockingFirst() : TCApplication.api.toItemOrder(map).blockingFirst();
        map.put("orderId", rsp.data.productOrder.id);
        // The created order's id goes into the same map and the order is paid from the balance. A
        // non-zero code fails the test at once.
        assertEquals(0, (int) TCApplication.api.buyUserPay(map).blockingFirst().code);
        // The last buyer is remembered, so orders and received show that user's list.
        buyer = user;
        return rsp.data.productOrder;
    }

    /** A user shares the product (as the share dialog does); the next buys come through that share. */
    void share(GetLoginListRsp user) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.id);
        map.put("content", "{\"productId\":\"" + productId + "\"}");
        // The share id is kept as text because the order maps hold strings.
        shareId = String.valueOf(TCApplication.api.addShare(map).blockingFirst().data.share.id);
        sharer = user.id;
    }

    /** The buyer's orders (Me tab → my projects → orders) under a filter, once it lists one. */
    MyProjectActivity orders(int filter) throws InterruptedException {
        as(buyer);
        MyProjectActivity orders = me(R.id.to_myproject, MyProjectActivity.class);
        // title3 opens the orders tab, which first loads its default filter.
        click(orders.findViewById(R.id.title3));
        // The first filter's reply may come after the chosen one and replace it: tap the filter until it shows.
        RecyclerView list = orders.findViewById(R.id.recyclerView3);
        TestApp.await(() -> {
            click(orders.findViewById(filter));
            // The list must end with exactly one order, so this helper suits only tests where the
            // buyer has a single order under that filter.
            return list.getAdapter().getItemCount() == 1;
        });
        return orders;
    }

    /** The buyer's 待收货 list and its one order's detail. */
    GoodsOrderDetailActivity received() throws InterruptedException {
        MyProjectActivity orders = orders(R.id.commodityType4);
        // The detail is opened from the only row's layout view.
        click(rows(orders, R.id.recyclerView3, 1).getChildAt(0).findViewById(R.id.layout));
        return next(orders, GoodsOrderDetailActivity.class);
    }

    static RecyclerView rows(android.app.Activity a, int id, int count) throws InterruptedException {
        RecyclerView rows = a.findViewById(id);
        TestApp.await(() -> {
            // Robolectric lays out nothing by itself. Measuring and laying out on each check lets
            // the rows get bound as the data arrives.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            // Both counts must match, because the adapter can hold the data before any row view
            // exists, and callers index the children directly.
            return rows.getAdapter().getItemCount() == count && rows.getChildCount() == count;
        });
        return rows;
    }

    /** Me tab → my projects → the product's summary. */
    static MyProjectDetailOneActivity summary() throws InterruptedException {
        MyProjectActivity mine = me(R.id.to_myproject, MyProjectActivity.class);
        // The only project row is the product published in setUp.
        click(rows(mine, R.id.recyclerView1, 1).getChildAt(0).findViewById(R.id.layout));
        return next(mine, MyProjectDetailOneActivity.class);
    }

    @Test
    public void sellerShipsAnOrderAndTheBuyerConfirmsReceipt() throws Exception {
        // A direct buy leaves one order awaiting shipment and 100.00 in income.
        buy("13900000002", "direct", "");
        as(seller);
        MyProjectDetailOneActivity summary = summary();
        TestApp.await(() -> text(summary, R.id.awaitConsignment).equals("待发货: 1"));
        assertEquals("总收入: 100.00", text(summary, R.id.totalRevenue));
        // Clicking the figure selects its tab before layout1 opens the other-orders list under it.
        click(summary.findViewById(R.id.awaitConsignment));
        click(summary.findViewById(R.id.layout1));
        RestOrderListActivity toShip = next(summary, RestOrderListActivity.class);
        click(rows(toShip, R.id.recyclerView1, 1).getChildAt(0).findViewById(R.id.btn));
        RestOrderDetailActivity ship = next(toShip, RestOrderDetailActivity.class);
        TestApp.await(() -> text(ship, R.id.addressInfo).contains("张三"));
        click(ship.findViewById(R.id.btn));
        TestApp.await(() -> text(ship, R.id.btn).equals("已发货"));
        assertEquals("1", server.db.table("orders").get(0).get("sendOut"));
        // Clicking the tab again reloads it, so the count drops to 0 once the order has shipped.
        click(summary.findViewById(R.id.awaitConsignment));
        TestApp.await(() -> text(summary, R.id.awaitConsignment).equals("待发货: 0"));
        assertEquals("0", text(summary, R.id.orderCount1));

        // The buyer's 待收货 list, the order's detail and confirming receipt.
        GoodsOrderDetailActivity detail = received();
        // The detail shows the same order number as the order row on the server.
        TestApp.await(() -> text(detail, R.id.orderNo).equals(String.valueOf(server.db.table("orders").get(0).get("orderNum"))));
        click(detail.findViewById(R.id.groupOneBtn));
        // Confirming receipt closes the detail screen and marks the order received on the server.
        TestApp.await(detail::isFinishing);
        assertEquals("1", server.db.table("orders").get(0).get("received"));
    }

    @Test
    public void groupOrdersShipOnlyOnceTheGroupIsFormed() throws Exception {
        GetAddItemGroup.ProductOrderBean first = buy("13900000002", "group", "");
        // The new group's id is read from the opener's order row, since the join buys need it.
        String groupId = String.valueOf(server.db.table("orders").get(0).get("openGroupId"));
        as(seller);
        Map<String, String> map = new HashMap<>();
        map.put("userId", seller.id);
        map.put("orderId", first.id);
        // A group order is refused for shipping while the group is still short of members.
        assertEquals("该订单还不能发货", TCApplication.api.orderSendOut(map).blockingFirst().message);
        buy("13900000003", "join", groupId);
        buy("13900000004", "join", groupId);
        // Two joins make three members, and the group state turns to 1.
        assertEquals("1", server.db.find("groups", "id", groupId).get("state"));

        as(seller);
        MyProjectDetailOneActivity summary = summary();
        click(summary.findViewById(R.id.awaitConsignment));
        click(summary.findViewById(R.id.layout2));
        GroupOrderListActivity groups = next(summary, GroupOrderListActivity.class);
        click(rows(groups, R.id.recyclerView1, 1).getChildAt(0).findViewById(R.id.btn));
        GroupOrderWaitConsignmentDetailActivity members = next(groups, GroupOrderWaitConsignmentDetailActivity.class);
        // The three members' orders are listed under the one group.
        RecyclerView list = rows(members, R.id.recyclerView1, 3);
        for (int i = 0; i < 3; i++) {
            View btn = list.getChildAt(i).findViewById(R.id.btn);
            click(btn);
            // A separate local that the lambda can capture. The group's sendOutNum should rise by
            // one after each click: 1, 2, then 3.
            int shipped = i + 1;
            TestApp.await(() -> String.valueOf(shipped).equals(server.db.find("groups", "id", groupId).get("sendOutNum")));
            // The list reloads after each shipment, so it is laid out again before the next row's
            // button is taken.
            rows(members, R.id.recyclerView1, 3);
        }
        // Once all three have shipped, the opener's order reports that it has already been
        // shipped.
        assertEquals("该订单已发货", TCApplication.api.orderSendOut(map).blockingFirst().message);

        // The last member's order as they see it: its group discount, 80.00 against 100.00.
        GoodsOrderDetailActivity detail = received();
        // 20.00 is 100.00 − 80.00 for this member, who bought last and so is the buyer that
        // received opens.
        TestApp.await(() -> text(detail, R.id.groupTypeValue2).equals("20.00"));
        assertEquals("拼团优惠", text(detail, R.id.groupTypeKey2));
    }

    @Test
    public void aPaidGroupOrderWhoseGroupIsGoneStillLists() throws Exception {
        buy("13900000002", "group", "");
        // Clearing the groups table leaves the paid order pointing at a group that no longer
        // exists.
        server.db.table("groups").clear();
        rows(orders(R.id.commodityType3), R.id.recyclerView3, 1); // its row binds
    }

    @Test
    public void theSellerDeletesAProductAfterConfirming() throws Exception {
        MyProjectActivity mine = me(R.id.to_myproject, MyProjectActivity.class);
        // The one row is the product from setUp. Its delete button only opens a confirm dialog.
        click(rows(mine, R.id.recyclerView1, 1).getChildAt(0).findViewById(R.id.btnDel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.enter));
        // The product goes only after enter is clicked in the dialog, leaving the items table
        // empty.
        TestApp.await(() -> server.db.table("items").isEmpty());
    }

    static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSharerSeesTheProjectAndEachOrderThatCameThroughIt() throws Exception {
        GetLoginListRsp me = TestApp.login(server, "13900000005", "123456");
        share(me);
        buy("13900000002", "direct", "");
        as(me);
        MyProjectActivity mine = me(R.id.to_myproject, MyProjectActivity.class);
        click(mine.findViewById(R.id.title2));
        View row = rows(mine, R.id.recyclerView2, 1).getChildAt(0);
        // One buy through the share counts as one conversion and earns the sharer 5.00 on the
        // 100.00 order.
        assertEquals("转化：1人 获得总佣金: 5.00元", cell(row, R.id.success) + " " + cell(row, R.id.price));
        click(row.findViewById(R.id.layout));
        MyProjectForwardDetailActivity detail = next(mine, MyProjectForwardDetailActivity.class);
        // The detail lists that one order with its commission as +5.00.
        assertEquals("+5.00", cell(rows(detail, R.id.recyclerView1, 1).getChildAt(0), R.id.price));
    }

    @Test
    public void revenueAndCompletedListsOfOtherAndGroupOrdersWithTheirDetail() throws Exception {
        share(TestApp.login(server, "13900000005", "123456"));
        buy("13900000002", "direct", "");
        // Clearing the share makes the group orders plain, so only the first order carries the
        // 5.00 commission.
        sharer = shareId = "";
        buy("13900000002", "group", "");
        // The group is read from the second order row, index 1, because the shared direct order
        // came first.
        String groupId = String.valueOf(server.db.table("orders").get(1).get("openGroupId"));
        buy("13900000003", "join", groupId);
        buy("13900000004", "join", groupId);
        as(seller);
        // Each tab's figure and its two rows (other orders, group orders); income is net of the sharer's 5.00.
        MyProjectDetailOneActivity summary = summary();
        // Four orders await shipping: one direct order and three group members.
        TestApp.await(() -> text(summary, R.id.awaitConsignment).equals("待发货: 4"));
        // 335.00 = 95.00 from the other order (100.00 − 5.00) + 240.00 from three group orders at
        // 80.00. The order counts are 4 in all: 1 other and 3 group.
        assertEquals("总收入: 335.00 成交订单: 4 1 3", text(summary, R.id.totalRevenue) + " " + text(summary, R.id.orderNum)
                + " " + text(summary, R.id.orderCount1) + " " + text(summary, R.id.orderCount2));
        click(summary.findViewById(R.id.totalRevenue));
        // Selecting the income tab turns the two figures into amounts instead of counts.
        TestApp.await(() -> text(summary, R.id.orderCount1).equals("95.00"));
        assertEquals("240.00", text(summary, R.id.orderCount2));
        click(summary.findViewById(R.id.layout1));
        RestOrderTotalRevenueActivity other = next(summary, RestOrderTotalRevenueActivity.class);
        View row = rows(other, R.id.recyclerView1, 1).getChildAt(0);
        // The other order has no discount, pays 5.00 to the sharer and keeps 95.00.
        assertEquals("-￥ 0.00 -￥ 5.00 本单收入: 95.00", cell(row, R.id.discountsPrice) + " " + cell(row, R.id.spreadPrice) + " " + cell(row, R.id.btn));
        click(row.findViewById(R.id.layout));
        RestOrderTotalRevenueDetailActivity order = next(other, RestOrderTotalRevenueDetailActivity.class);
        TestApp.await(() -> text(order, R.id.payPrice).equals("￥100.00"));
        assertEquals("13900000002 余额支付 ￥5.00", text(order, R.id.client) + " " + text(order, R.id.payType) + " " + text(order, R.id.spreadPrice));

        click(summary.findViewById(R.id.layout2));
        GroupOrderTotalRevenueActivity groups = next(summary, GroupOrderTotalRevenueActivity.class);
        row = rows(groups, R.id.recyclerView1, 1).getChildAt(0);
        // The group row shows 3 × 20.00 = 60.00 in discounts and 3 × 80.00 = 240.00 paid, all of
        // it income since no share was used.
        assertEquals("-￥ 60.00 ￥ 240.00 本单收入: 240.00", cell(row, R.id.discountsPrice) + " " + cell(row, R.id.price) + " " + cell(row, R.id.btn));
        click(row.findViewById(R.id.layout));
        GroupOrderTotalRevenueDetailActivity group = next(groups, GroupOrderTotalRevenueDetailActivity.class);
        TestApp.await(() -> text(group, R.id.client).equals("13900000002"));
        // The opener's detail shows the per-person discount of 20.00.
        assertEquals("三人团购 -￥20.00", text(group, R.id.marketType) + " " + cell(group.findViewById(R.id.itemLayout1), R.id.payDiscounts));

        click(summary.findViewById(R.id.orderNum));
        // The completed tab switches the figures back to order counts: 1 other and 3 group.
        TestApp.await(() -> text(summary, R.id.orderCount1).equals("1"));
        assertEquals("3", text(summary, R.id.orderCount2));
        click(summary.findViewById(R.id.layout1));
        assertEquals("订单数: 1", cell(rows(next(summary, RestOrderCompleteActivity.class), R.id.recyclerView1, 1).getChildAt(0), R.id.btn));
        click(summary.findViewById(R.id.layout2));
        // Completed group orders list as one group row holding 3 orders.
        assertEquals("订单数: 3", cell(rows(next(summary, GroupOrderCompleteActivity.class), R.id.recyclerView1, 1).getChildAt(0), R.id.btn));
    }
}
