package com.fenrator.hhh.dvplayer.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.util.HashMap;
import java.util.Map;

/** The stub server, users registered and videos published through the app's own API. */
public abstract class HomeTestBase {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.start();
    }

    @After
    public void stopServer() {
        CDUtil.deleteDataCache("LoginDate");
        server.stop();
    }

    /** Publishes a video as the user, the way the publish screen saves it (/api/video/save). */
    static void publish(GetLoginListRsp user, String note) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.id);
        map.put("txVideoId", "tx" + note.hashCode());
        map.put("txVideoPath", "http://vod.example/" + note.hashCode() + ".mp4");
        map.put("txVideoImage", "http://vod.example/" + note.hashCode() + ".jpg");
        map.put("videoTitle", note);
        map.put("videoNote", note);
        TCApplication.api.videoSave(map).blockingFirst();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
