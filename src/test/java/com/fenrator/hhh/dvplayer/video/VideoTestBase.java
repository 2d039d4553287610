/*
 * Each test starts its own stub server and logs in one fixed account before it runs, then stops
 * the server after it, so the helpers can read server.db and me freely. The helpers drive real
 * screens under Robolectric. They open MainActivity, click views, turn the intent that the last
 * screen started into the next activity, and let the main looper run between steps so that posted
 * work settles. publish and publishToShangji answer the video chooser's pick request with a
 * generated 2048-byte file, and publish then waits for a new row in the videos table.
 */
package com.fenrator.hhh.dvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.home.ShangjiActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.stubserver.StubServer;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.videochoose.TCVideoChooseActivity;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * What the video tests share: the stub server, a logged-in user, clicks and replies, and publishing
 * a video the way the publish screen does.
 */
public abstract class VideoTestBase {
    /**
     * Created fresh in setUp for every test and stopped in tearDown.
     */
    protected StubServer server;
    /**
     * The reply to the login that setUp makes with a fixed phone number and password.
     */
    protected GetLoginListRsp me;

    /** MainActivity as the app starts it, with its publish button's menu (AddDialog) open. */
    protected Activity openAddMenu() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.tab_add);
        return main;
    }

    /** Publishes a video through the publish button's "本地视频"; answers its row. */
    protected Map<String, Object> publishVideo(String note) throws Exception {
        Activity host = openAddMenu();
        // The dialog shown after bendi is clicked holds time1, and clicking it makes MainActivity
        // start the activity whose intent publish then builds.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bendi));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.time1));
        return publish(shadowOf(host).getNextStartedActivity(), note);
    }

    /** The 商机 screen as the publish button's menu opens it. */
    protected ShangjiActivity shangji() {
        Activity host = openAddMenu();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shangji));
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into a real ShangjiActivity here.
        return Robolectric.buildActivity(ShangjiActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The player as a tap opens it: on the home tab's first video, or on the profile's (Me tab) first own one. */
    protected Activity play(boolean fromProfile) throws Exception {
        // fragmentId picks the tab MainActivity opens on: 4 for the profile, 0 for home. The
        // list's view id differs between the two tabs.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragmentId", fromProfile ? 4 : 0)).setup().get();
        ViewGroup list = main.findViewById(fromProfile ? R.id.xrecyclerview : R.id.vertical_view_pager);
        // The list fills only after the server answers, so the test waits until the first item
        // view exists before it clicks it.
        TestApp.await(() -> (fromProfile ? list.findViewById(R.id.imag) : list.getChildAt(0)) != null);
        click(fromProfile ? list.findViewById(R.id.imag) : list.getChildAt(0));
        Activity player = Robolectric.buildActivity(TCVodPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the player's posted startup work run before the caller inspects it.
        idle();
        return player;
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        me = TestApp.login(server, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so posted callbacks and UI updates finish
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View v) {
        // Idling before the click lets pending layout finish first, and idling after it lets the
        // click's own posted work finish before the caller looks.
        idle();
        v.performClick();
        idle();
    }

    /**
     * Writes size zero-valued bytes into the app's cache dir, replacing any file of that name, and
     * answers the absolute path. For example, file("clip.mp4", 2048) gives a 2048-byte clip.mp4.
     */
    public static String file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f.getAbsolutePath();
    }

    /** Publishes a video the way AddDialog's "本地视频" does: choose it, describe it, publish. */
    protected Map<String, Object> publish(Intent intent, String note) throws Exception {
        // Counting rows first lets the new row be found by index: with 3 rows before, the new one
        // is get(3).
        int before = server.db.table("videos").size();
        Activity choose = Robolectric.buildActivity(TCVideoChooseActivity.class, intent).setup().get();
        // The chooser is expected to ask for a file with ACTION_PICK only when the intent carries
        // no key_video_path. The test answers with a fresh 2048-byte clip.mp4.
        if (intent.getStringExtra("key_video_path") == null) {
            Intent pick = shadowOf(choose).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file("clip.mp4", 2048)))));
        }
        ((EditText) choose.findViewById(R.id.edit)).setText(note);
        click(choose, R.id.other);
        // Both conditions are needed: the new row shows the upload reached the server, and
        // isFinishing shows the chooser closed itself afterwards.
        TestApp.await(() -> server.db.table("videos").size() > before && choose.isFinishing());
        return server.db.table("videos").get(before);
    }

    /**
     * Unlike publish, this always expects the pick request, sets no note, and waits only for the
     * chooser to finish, not for a new videos row.
     */
    protected void publishToShangji(Intent intent) throws Exception {
        Activity choose = Robolectric.buildActivity(TCVideoChooseActivity.class, intent).setup().get();
        Intent pick = shadowOf(choose).getNextStartedActivityForResult().intent;
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file("clip.mp4", 2048)))));
        click(choose, R.id.other);
        TestApp.await(choose::isFinishing);
    }

    /** Taps the grid's add cell (and 相册 where a menu asks), allows the app's request the first time, and chooses the pictures. */
    public static void pickPictures(Activity screen, RecyclerView grid, String... paths) {
        idle();
        // Read before the click, because whether the camera permission is already held decides
        // whether the app's request must be allowed further down.
        boolean asks = screen.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        // The add cell is the grid's last child.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img));
        Dialog menu = ShadowDialog.getLatestDialog();
        // Some screens show a menu first and others go straight to the picker. The menu is clicked
        // only when the latest dialog is still showing and has xiangce, so a stale dialog from an
        // earlier step is passed over.
        if (menu != null && menu.isShowing() && menu.findViewById(R.id.xiangce) != null) {
            click(menu.findViewById(R.id.xiangce));
        }
        if (asks) {
            TestApp.allow(screen);
        }
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The reply is built with the picker's own IntentBuilder, which writes the same
        // selected-photos extra that the picker returns, so the screen reads it as a real choice.
        Intent result = new BGAPhotoPickerActivity.IntentBuilder(screen).selectedPhotos(new ArrayList<>(Arrays.asList(paths))).build();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
    }
}
