package com.fenrator.hhh.dvplayer.me;

import static com.fenrator.hhh.dvplayer.business.AddressTest.address;
import static com.fenrator.hhh.dvplayer.business.AddressTest.as;
import static com.fenrator.hhh.dvplayer.business.AddressTest.balance;
import static com.fenrator.hhh.dvplayer.business.AddressTest.me;
import static com.fenrator.hhh.dvplayer.business.AddressTest.publish;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.stubserver.AccountApi;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** My team (Me tab → 我的团队): the users who registered with my code, each with their level and what I earned through them. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * A fresh stub server for each test. The API calls below go to it, and the test reads its
     * tables directly through db.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers with the promotion code, as the register screen sends it, and logs in. */
    GetLoginListRsp member(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", "123456");
        map.put("promoteCode", code);
        // The SMS has to be requested first, because lastCode reads the code the stub server
        // issued for that phone. msgId is the id that the send call returned.
        map.put("msgId", TCApplication.api.sendSMS(phone).blockingFirst().data);
        map.put("smsCode", AccountApi.lastCode(server, phone));
        TCApplication.api.register(map).blockingFirst();
        // Logging in with the same password returns the user whose id the later steps use.
        return TestApp.login(server, phone, "123456");
    }

    /** The user orders the product on the order screen, through the share if one is given, and pays from the balance. */
    static void buy(GetLoginListRsp user, String productId, String sharer, String shareId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.id);
        map.put("productId", productId);
        map.put("orderAddressId", address(user));
        map.put("orderType", "1");
        map.put("shareUserId", sharer);
        map.put("shareId", shareId);
        // The order is created first and its id is added to the same map, so the pay call gets the
        // order id plus all the order fields. An empty sharer and shareId mean a direct purchase.
        map.put("orderId", TCApplication.api.toItemOrder(map).blockingFirst().data.productOrder.id);
        // Code 0 is the success reply, so a refused payment fails the test here rather than later
        // at the team screen.
        assertEquals(0, (int) TCApplication.api.buyUserPay(map).blockingFirst().code);
    }

    @Test
    public void eachMemberShowsTheirLevelAndWhatIEarnedThroughThem() throws Exception {
        // The product is published by a third user at 100.00, so neither member's purchase is one
        // of my own sales.
        String productId = publish(server, TestApp.login(server, "13900007000", "123456"), "1:100.00");
        GetLoginListRsp me = TestApp.login(server, "13900007001", "123456");
        Map<String, String> share = new HashMap<>();
        share.put("userId", me.id);
        share.put("content", "{\"productId\":\"" + productId + "\"}");
        // The share id is stored as text because the order map holds only strings.
        String shareId = String.valueOf(TCApplication.api.addShare(share).blockingFirst().data.share.id);
        // The promotion code is read straight from the stub server's users table, not from any
        // screen.
        String code = (String) server.db.find("users", "id", me.id).get("promoteCode");
        GetLoginListRsp shared = member("13900007002", code), direct = member("13900007003", code);
        // 500.00 leaves shared room for the 100.00 order plus the 399 package bought below. direct
        // only buys the product.
        balance(server, shared, "500.00");
        balance(server, direct, "100.00");
        // Only shared buys through my share, which is what should make the earnings column differ
        // between the two rows.
        buy(shared, productId, me.id, shareId);
        buy(direct, productId, "", "");
        // The first member buys the 推商 package (level 2) from the balance, as the level-package screen does.
        Map<String, String> pack = new HashMap<>();
        pack.put("userId", shared.id);
        pack.put("type", "1");
        pack.put("memberType", "1");
        pack.put("payAmount", "399");
        pack.put("payType", "1");
        TCApplication.api.userPay(pack).blockingFirst();

        as(me);
        MyGropActivity team = me(R.id.to_mygrade, MyGropActivity.class);
        RecyclerView list = team.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the test waits until both members are there before
        // reading rows.
        TestApp.await(() -> list.getAdapter().getItemCount() == 2);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 2; i++) { // a row fills the screen: scroll to each
            list.scrollToPosition(i);
            // Robolectric does no layout on its own. Measuring and laying out at 1080×1920 after
            // each scroll creates the row's view holder; without it,
            // findViewHolderForAdapterPosition returns null.
            list.measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
            list.layout(0, 0, 1080, 1920);
            for (int id : new int[]{R.id.text1, R.id.text3, R.id.text4}) {
                // Each row adds its name, level and earnings separated by spaces, with "; " after
                // the earnings, which gives the shape of the expected string.
                rows.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText()).append(id == R.id.text4 ? "; " : " ");
            }
        }
        // Names pair 用户 with the phone's last four digits. The share buyer shows the 推商 level from
        // the package and 5.00 earned. The direct buyer keeps 默认身份 and 0.00.
        assertEquals("用户7002 推商 5.00; 用户7003 默认身份 0.00; ", rows.toString());
    }
}
