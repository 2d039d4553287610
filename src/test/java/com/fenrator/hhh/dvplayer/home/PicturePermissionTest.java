/*
 * Each test gets a fresh stub server and login in setUp and stops the server in tearDown. It walks
 * from MainActivity to a screen with a picture grid, picks two files through pickTwo and submits.
 * It then reads back the row the server stored: a bis row, an invests row, or the user's
 * enterprise fields.
 */
package com.fenrator.hhh.dvplayer.home;

import static com.fenrator.hhh.dvplayer.home.HomeTestBase.click;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.video.VideoTestBase;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Adding pictures on a phone that has not yet granted storage and camera: the app asks, the user
 * allows, the picker opens and two pictures are published with the 商机 post, the investment details
 * or the enterprise identification.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePermissionTest {

    /**
     * Created anew for every test and stopped in tearDown, so no rows carry over between tests.
     */
    StubServer server;
    /**
     * The logged-in account; its id is used to find the users row that the enterprise screen
     * updates.
     */
    GetLoginListRsp me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        me = TestApp.login(server, "13900001601", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shangjiPostWithTwoPictures() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_add));
        // The add tab opens a dialog rather than an activity, so the choice is clicked inside the
        // latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shangji));
        // next, from MeSettingsTest, builds the activity named by the intent the main screen
        // recorded last.
        ShangjiActivity shangji = next(main);
        pickTwo(shangji);
        ((EditText) shangji.findViewById(R.id.name)).setText("招商合作");
        click(shangji.findViewById(R.id.other));
        // The submit reaches the server off the main thread, so the test polls the bis table
        // instead of asserting at once.
        TestApp.await(() -> server.db.table("bis").size() == 1);
        Map<String, Object> bis = server.db.table("bis").get(0);
        assertEquals("招商合作", bis.get("bisTitle"));
        assertEquals(2, ((List<?>) bis.get("imagesList")).size());
    }

    @Test
    public void investmentDetailsWithTwoPictures() throws Exception {
        // The video goes to the server before MainActivity is built, so the Me tab's works list
        // has an item whose image opens the player.
        HomeTestBase.publish(me, "项目介绍");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        RecyclerView works = main.findViewById(R.id.xrecyclerview);
        TestApp.await(() -> {
            // Without a measure and layout pass the RecyclerView creates no child views, so every
            // poll lays it out at 480 by 800 before looking for the image.
            works.measure(0, 0);
            works.layout(0, 0, 480, 800);
            return works.findViewById(R.id.imag) != null;
        });
        click(works.findViewById(R.id.imag));
        Activity player = next(main);
        click(player.findViewById(R.id.tv_touzi));
        TouZiActivity touzi = next(player);
        // ids and typed are parallel arrays: entry i of one goes with entry i of the other, so
        // R.id.name receives "寻找投资", the title asserted below.
        int[] ids = {R.id.company, R.id.address, R.id.phonenum, R.id.wecaht, R.id.name, R.id.edit};
        String[] typed = {"某某科技", "深圳南山", "13800000001", "wx001", "寻找投资", "年营收百万"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) touzi.findViewById(ids[i])).setText(typed[i]);
        }
        pickTwo(touzi);
        click(touzi.findViewById(R.id.other));
        TestApp.await(() -> server.db.table("invests").size() == 1);
        Map<String, Object> invest = server.db.table("invests").get(0);
        assertEquals("寻找投资", invest.get("title"));
        // The invests row keeps its pictures under imageList, while the bis row uses imagesList.
        assertEquals(2, ((List<?>) invest.get("imageList")).size());
    }

    @Test
    public void enterpriseIdentificationWithTwoPictures() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        click(main.findViewById(R.id.more));
        Activity settings = next(main);
        click(settings.findViewById(R.id.item5));
        Activity safe = next(settings);
        click(safe.findViewById(R.id.item3));
        Activity firm = next(safe);
        ((EditText) firm.findViewById(R.id.phoneid)).setText("某某科技有限公司");
        // Submitting with a name but no picture gives the toast, which is asserted straight after
        // the click without await.
        click(firm.findViewById(R.id.enter));
        assertEquals("请上传营业执照！", ShadowToast.getTextOfLatestToast());
        pickTwo(firm);
        click(firm.findViewById(R.id.enter));
        TestApp.await(firm::isFinishing);
        Map<String, Object> user = server.db.find("users", "id", me.id);
        assertEquals("某某科技有限公司", user.get("enterpriseName"));
        // enterpriseImg is the two stored file ids in the order of the files table, joined by a
        // comma, as in "idA,idB".
        assertEquals(server.db.table("files").get(0).get("fileId") + "," + server.db.table("files").get(1).get("fileId"),
                user.get("enterpriseImg"));
        // Reopening the safety screen from settings shows the new name, which is read back from
        // the server.
        click(settings.findViewById(R.id.item5));
        Activity again = next(settings);
        TestApp.await(() -> "某某科技有限公司".equals(((TextView) again.findViewById(R.id.enterpriseName)).getText().toString()));
    }

    /** Chooses two pictures in the screen's grid, allowing the app's request on the way. */
    private void pickTwo(Activity screen) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        grid.measure(0, 0);
        // The grid is laid out so that its cells exist as views for pickPictures to click.
        grid.layout(0, 0, 480, 800);
        VideoTestBase.pickPictures(screen, grid, VideoTestBase.file("a.png", 100), VideoTestBase.file("b.png", 100));
    }
}
