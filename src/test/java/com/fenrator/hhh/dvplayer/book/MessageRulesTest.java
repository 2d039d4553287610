/*
 * Checks rules the stub server keeps, called through the app's own API with two users, a and b,
 * registered in setUp. The rules covered are: read state of system messages kept per user, only
 * other users' actions on an item becoming messages, and refused payments. user() returns a row of
 * the stub's users table that the tests edit in place to set balances. pay builds a request from
 * key-value pairs and returns its code, which these tests expect to be 0 when accepted and 1 when
 * refused.
 */
package com.fenrator.hhh.dvplayer.book;

import static org.junit.Assert.assertEquals;

import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemListRsp;
import com.fenrator.hhh.stubserver.MessageApi;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The rules the message lists and payments rest on. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    StubServer server;
    GetLoginListRsp a, b;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        a = TestApp.login(server, "13900001601", "abc123");
        b = TestApp.login(server, "13900001602", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Map<String, Object> user(GetLoginListRsp u) {
        // The tests write balances into this row and read them back after payments.
        return server.db.find("users", "id", u.id);
    }

    static int pay(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Takes arguments in pairs: pay("type", "3", "payType", "1") gives {type=3, payType=1}. An
        // odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        // blockingFirst waits for the first reply.
        return TCApplication.api.userPay(map).blockingFirst().code;
    }

    @Test
    public void systemMessagesAreReadPerUserAndSentToTheirAddressee() {
        // An empty addressee reaches every user; a.id reaches only a.
        MessageApi.addSystemMessage(server, "全体通知", "大家好", "");
        MessageApi.addSystemMessage(server, "私信", "只给A", a.id);
        GetsystemListRsp forA = TCApplication.api.systemfindListBySearch(a.id, "1").blockingFirst().data;
        assertEquals(2, forA.list.size());
        // The message sent only to a comes first in a's list.
        assertEquals("私信", forA.list.get(0).infoTitle);
        // Once a reads the broadcast, a has 1 unread while b still has the same broadcast unread.
        TCApplication.api.readSysInfo(forA.list.get(1).id).blockingFirst();
        assertEquals("1", TCApplication.api.systemfindListBySearch(a.id, "1").blockingFirst().data.noReadTotal);
        GetsystemListRsp forB = TCApplication.api.systemfindListBySearch(b.id, "1").blockingFirst().data;
        assertEquals(1, forB.list.size());
        assertEquals("1", forB.noReadTotal);
    }

    @Test
    public void onlyOthersActionsOnMyItemsAreMessages() {
        String videoId = MsgTest.video(a, "作品");
        // a liking and commenting on its own video creates no message of type "2" or "3".
        TCApplication.api.thumbById(videoId, a.id).blockingFirst();
        TCApplication.api.saveVideoComment(a.id, videoId, "自己评论", "").blockingFirst();
        assertEquals(0, TCApplication.api.getMsgByUser(a.id, "2", "1").blockingFirst().data.list.size());
        assertEquals(0, TCApplication.api.getMsgByUser(a.id, "3", "1").blockingFirst().data.list.size());
        TCApplication.api.saveVideoComment(b.id, videoId, "别人评论", "").blockingFirst();
        // The commenter gets nothing; the video's owner gets a type "3" entry naming the comment
        // and the video.
        assertEquals(0, TCApplication.api.getMsgByUser(b.id, "3", "1").blockingFirst().data.list.size());
        GetsystemListRsp.DataBean msg = TCApplication.api.getMsgByUser(a.id, "3", "1").blockingFirst().data.list.get(0);
        assertEquals("别人评论", msg.infoTitle);
        assertEquals("2", msg.commentType);
        assertEquals(videoId, msg.bisId);
    }

    @Test
    public void paymentsAreRefusedWhenTheyCannotBeCovered() {
        // a is given userAmount 10.00 and djUserAmount 8.00.
        user(a).put("userAmount", "10.00");
        user(a).put("djUserAmount", "8.00");
        assertEquals(1, pay("userId", a.id, "type", "3", "payAmount", "5", "payType", "1", "admireUserId", b.id));
        // An unknown admire user is refused even for 1.
        assertEquals(1, pay("userId", a.id, "type", "3", "payAmount", "1", "payType", "1", "admireUserId", "nobody"));
        // Refused payments leave both balances as they were.
        assertEquals("10.00", user(a).get("userAmount"));
        assertEquals("0.00", user(b).get("userAmount"));

        Map<String, String> invest = new HashMap<>();
        invest.put("createUserId", a.id);
        invest.put("videoId", MsgTest.video(a, "项目"));
        // These fields all get the same text.
        for (String field : new String[] {"title", "context", "companyName", "companyAdd", "tel", "weChat"}) {
            invest.put(field, "项目");
        }
        String investId = TCApplication.api.investsave(invest).blockingFirst().data.id;
        // Coupons for a: 0.05 and 1.00; one of 1.00 owned by b; one whose end date has passed.
        String small = MessageApi.addCoupon(server, a.id, "抵用券", "0.05", "", "2099-12-31");
        String big = MessageApi.addCoupon(server, a.id, "抵用券", "1.00", "", "2099-12-31");
        String other = MessageApi.addCoupon(server, b.id, "抵用券", "1.00", "", "2099-12-31");
        String expired = MessageApi.addCoupon(server, a.id, "抵用券", "1.00", "", "2000-01-01");
        // Paying 0.10 is refused with the 0.05 coupon, with b's coupon and with the expired one.
        // It is accepted with a's 1.00 coupon, and refused when that coupon is used a second time.
        assertEquals(1, pay("userId", a.id, "type", "2", "payAmount", "0.10", "payType", "2", "userCouponId", small, "investmentId", investId));
        assertEquals(1, pay("userId", a.id, "type", "2", "payAmount", "0.10", "payType", "2", "userCouponId", other, "investmentId", investId));
        assertEquals(1, pay("userId", a.id, "type", "2", "payAmount", "0.10", "payType", "2", "userCouponId", expired, "investmentId", investId));
        assertEquals(0, pay("userId", a.id, "type", "2", "payAmount", "0.10", "payType", "2", "userCouponId", big, "investmentId", investId));
        assertEquals(1, pay("userId", a.id, "type", "2", "payAmount", "0.10", "payType", "2", "userCouponId", big, "investmentId", investId));
    }
}
