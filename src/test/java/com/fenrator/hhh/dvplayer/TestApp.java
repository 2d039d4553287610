package com.fenrator.hhh.dvplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.AccountApi;
import com.fenrator.hhh.stubserver.StubServer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helpers: the stub server the app is pointed at, a logged-in user, waiting for replies. */
public class TestApp {

    /** Starts a stub server on a free port and points the app's API host at it. */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("dvplayer.api", server.url());
        return server;
    }

    /** Registers a user through the app's API and logs in as LoginActivity does ("LoginDate"). */
    public static GetLoginListRsp login(StubServer server, String phone, String pwd) {
        String msgId = TCApplication.api.sendSMS(phone).blockingFirst().data;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("smsCode", AccountApi.lastCode(server, phone));
        map.put("msgId", msgId);
        TCApplication.api.register(map).blockingFirst();
        map.remove("smsCode");
        map.remove("msgId");
        BaseBeanRsp<GetLoginListRsp> rsp = TCApplication.api.login(map).blockingFirst();
        CDUtil.saveObject(rsp.data, "LoginDate");
        return rsp.data;
    }

    /** Runs the main looper until the condition holds (replies arrive on it), at most 30 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
