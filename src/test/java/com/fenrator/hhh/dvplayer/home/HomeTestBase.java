package com.fenrator.hhh.dvplayer.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** The stub server, users registered and videos published through the app's own API; the taps from the app's start. */
public abstract class HomeTestBase {

    StubServer server;
    MainActivity main;
    HomeFragment home;

    /** The app's start: MainActivity on its home tab. */
    HomeFragment openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        return home;
    }

    /** The page of the home tab's recommended pager (or of the player's) whose note is shown in text2. */
    static View page(ViewGroup pager, String note) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (note.equals(((TextView) pager.getChildAt(i).findViewById(R.id.text2)).getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Home tab, a tap on the recommended page showing the note: the player, opened on it. */
    Activity play(String note) throws Exception {
        openHome();
        TestApp.await(() -> page(home.mVerticalViewPager, note) != null);
        click(page(home.mVerticalViewPager, note));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity player = Robolectric.buildActivity(TCVodPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** From the player on that video, a tap on its author's avatar: the author's page. */
    MainPageActivity profile(String note) throws Exception {
        Activity player = play(note);
        click(page((ViewGroup) player.findViewById(R.id.vertical_view_pager), note).findViewById(R.id.player_civ_avatar));
        return Robolectric.buildActivity(MainPageActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
    }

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
    public static void publish(GetLoginListRsp user, String note) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.id);
        map.put("txVideoId", "tx" + note.hashCode());
        map.put("txVideoPath", "http://vod.example/" + note.hashCode() + ".mp4");
        map.put("txVideoImage", "http://vod.example/" + note.hashCode() + ".jpg");
        map.put("videoTitle", note);
        map.put("videoNote", note);
        TCApplication.api.videoSave(map).blockingFirst();
    }

    /** Publishes a 商机 post as the user, as the publish screen does (/api/bus/save). */
    public static void post(GetLoginListRsp user, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("createUserId", user.id);
        map.put("title", text);
        map.put("context", text);
        TCApplication.api.bussave(map).blockingFirst();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
