package com.fenrator.hhh.dvplayer.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.Db;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.Date;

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

    /** Publishes a video as the user, as /api/video/save stores it (until VideoApi is in main). */
    void publish(GetLoginListRsp user, String note) {
        server.db.insert("videos", Db.row("videoId", server.db.nextId(), "videoUserId", user.id,
                "txVideoPath", "http://vod.example/" + note.hashCode() + ".mp4", "txVideoImage", "http://vod.example/" + note.hashCode() + ".jpg",
                "videoTitle", note, "videoNote", note, "videoCreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
