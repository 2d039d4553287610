/*
 * Drives the message screens from the Me tab to the screens their rows open, with data seeded
 * through the API by two users, fan and me. me logs in last, so its reply is the last one saved
 * under "LoginDate". Shared static helpers carry each step: click performs a click and drains the
 * looper; next asserts and builds the started activity; row polls until a list row shows the
 * expected content; open taps a row and returns the intent it started. The last test starts a new
 * stub server and checks that the message screen then sends the user to LoginActivity.
 */
package com.fenrator.hhh.dvplayer.book;

import static com.fenrator.hhh.dvplayer.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.business.BusListActivity;
import com.fenrator.hhh.dvplayer.business.PinglunActivity;
import com.fenrator.hhh.dvplayer.home.MainPageActivity;
import com.fenrator.hhh.dvplayer.me.MeFragment;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;
import com.fenrator.hhh.stubserver.MessageApi;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Messages: from the Me tab to the system, likes, comments, fans and follows lists. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    StubServer server;
    GetLoginListRsp fan, me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        fan = TestApp.login(server, "13900001301", "abc123");
        me = TestApp.login(server, "13900001302", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void click(View v) {
        // Idling runs whatever the click posted to the main looper.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the started intent; a null or different activity fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Publishes a video as the user, the way the publish screen saves it; returns its id. */
    static String video(GetLoginListRsp u, String note) {
        Map<String, String> video = new HashMap<>();
        video.put("userId", u.id);
        // Ids come from the note's hashCode, so the same note always gives the same ids.
        video.put("txVideoId", "tx" + note.hashCode());
        video.put("txVideoPath", "http://vod.example/" + note.hashCode() + ".mp4");
        video.put("videoNote", note);
        // The id the server gave the saved video.
        return TCApplication.api.videoSave(video).blockingFirst().data.id;
    }

    /** Opens the Me tab and taps one of its message entries. */
    static MsgActivityNew fromMe(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        // The Me fragment is found among the fragments present after the tab tap.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                click(clickable(f.getView(), id));
            }
        }
        return next(main, MsgActivityNew.class);
    }

    /** The view with the id that answers clicks (the Me tab's news flipper reuses ids). */
    static View clickable(View v, int id) {
        // First match in depth-first order; a view with the id but no listener is passed over.
        if (v.getId() == id && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the list's row at a position to read the given content, and returns the row. */
    static View row(Activity a, int position, String content) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        await(() -> {
            // Measured and laid out at 480 x 800 on each poll, because
            // findViewHolderForAdapterPosition returns null for rows not yet laid out.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            // Polling continues until the server's reply has been bound into that row.
            return row[0] != null && content.equals(text(row[0], R.id.content));
        });
        return row[0];
    }

    /** Taps the row and returns the screen it asked for. */
    static Intent open(Activity a, View row, Class<?> expected) throws InterruptedException {
        click(row);
        // The tap may start the next screen only after a reply, hence the wait.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessageOpensAndIsMarkedRead() throws Exception {
        // null addressee: the message is not tied to one user.
        MessageApi.addSystemMessage(server, "维护通知", "今晚十点停机维护", null);
        MsgActivityNew msgs = fromMe(R.id.msg);
        View row = row(msgs, 0, "维护通知");
        assertEquals("系統", text(row, R.id.text1));
        click(row);
        MsgDetailActivity detail = next(msgs, MsgDetailActivity.class);
        await(() -> "今晚十点停机维护".equals(((TextView) detail.findViewById(R.id.text3)).getText().toString()));
        assertEquals("维护通知", ((TextView) detail.findViewById(R.id.text1)).getText().toString());
        // Reading the detail marks the message read: me's row in the stub's sysReads table gets
        // status "1".
        await(() -> "1".equals(server.db.find("sysReads", "userId", me.id).get("status")));
    }

    @Test
    public void likesCommentsFansAndFollows() throws Exception {
        Map<String, String> post = new HashMap<>();
        post.put("createUserId", me.id);
        post.put("title", "找合作");
        post.put("context", "寻找本地合作伙伴");
        String postId = TCApplication.api.bussave(post).blockingFirst().data.id;
        String videoId = video(me, "我的作品");
        // fan likes the post and the video and comments on the post; the two saveUserFocus calls
        // make a follow each way.
        TCApplication.api.addLikeNumber(fan.id, postId).blockingFirst();
        TCApplication.api.thumbById(videoId, fan.id).blockingFirst();
        TCApplication.api.saveBisComment(fan.id, postId, "有兴趣", "").blockingFirst();
        TCApplication.api.saveUserFocus(me.id, fan.id).blockingFirst();
        TCApplication.api.saveUserFocus(fan.id, me.id).blockingFirst();

        // The num1 entry opens the likes list.
        MsgActivityNew msgs = fromMe(R.id.num1);
        assertEquals(fan.userName, text(row(msgs, 0, "赞了你的作品"), R.id.text1));
        Intent play = open(msgs, row(msgs, 0, "赞了你的作品"), TCVodPlayerActivity.class);
        // The player gets the liked video's position, 0.
        assertEquals(0, play.getIntExtra("Pos", -1));
        open(msgs, row(msgs, 1, "赞了你的商机"), BusListActivity.class);

        // The title3 tab switches to the comments list.
        click(msgs.findViewById(R.id.title3));
        assertEquals(postId, open(msgs, row(msgs, 0, "评论了你的商机"), PinglunActivity.class).getStringExtra("ID"));

        // The title4 tab shows fans; title5 shows follows.
        click(msgs.findViewById(R.id.title4));
        assertEquals(fan.id, open(msgs, row(msgs, 0, "关注了你"), MainPageActivity.class).getStringExtra("ID"));

        click(msgs.findViewById(R.id.title5));
        assertEquals(fan.userName, text(row(msgs, 0, "已关注"), R.id.text1));
        // The follows list holds exactly one row.
        assertEquals(1, ((RecyclerView) msgs.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aLostSessionAsksToLogInAgain() throws Exception {
        // A new stub server replaces the one the saved session was made on.
        server.stop();
        server = TestApp.start();
        // Built directly, not from the Me tab.
        MsgActivityNew msgs = Robolectric.buildActivity(MsgActivityNew.class).setup().get();
        await(() -> shadowOf(msgs).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(msgs).getNextStartedActivity().getComponent().getClassName());
    }
}
