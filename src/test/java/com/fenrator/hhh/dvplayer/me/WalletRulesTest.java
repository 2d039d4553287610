/*
 * Checks the server's withdrawal rules through the API alone, with no screen involved. The amount
 * must fit what can be withdrawn, and a second request on the same day is refused whatever its
 * amount. Each test starts a new stub server and a user holding 100.00.
 */
package com.fenrator.hhh.dvplayer.me;

import static org.junit.Assert.assertEquals;

import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    StubServer server;
    GetLoginListRsp me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        me = TestApp.login(server, "13900009000", "abc123");
        server.db.find("users", "id", me.id).put("userAmount", "100.00");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withdrawalIsRefusedPastTheBalanceAndTwiceADay() {
        Map<String, String> p = new HashMap<>();
        p.put("userId", me.id);
        p.put("drawalType", "1");
        p.put("amount", "100.01");
        // Asking for 0.01 more than the 100.00 balance is already refused.
        assertEquals("可提现余额不足", TCApplication.api.saveDrawal(p).blockingFirst().message);
        server.db.find("users", "id", me.id).put("djUserAmount", "50.00");
        p.put("amount", "60");
        // With djUserAmount set to 50.00, 60 is refused even though the balance is still 100.00,
        // while 50 passes.
        assertEquals("可提现余额不足", TCApplication.api.saveDrawal(p).blockingFirst().message);
        p.put("amount", "50");
        assertEquals(0, (int) TCApplication.api.saveDrawal(p).blockingFirst().code);
        p.put("amount", "0");
        // Even an amount of 0 hits the once-a-day rule. The final balance shows that only the
        // accepted 50 was taken: 100.00 − 50 = 50.00.
        assertEquals("每天只能提现一次", TCApplication.api.saveDrawal(p).blockingFirst().message);
        assertEquals("50.00", server.db.find("users", "id", me.id).get("userAmount"));
    }

}
