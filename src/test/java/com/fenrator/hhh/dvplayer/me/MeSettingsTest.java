/*
 * Tests the Me tab, its settings, and personal data and account safety. Shared helpers are reused
 * by other test classes: next builds the activity a screen started last, click clicks and idles
 * the main looper, and openSettings and accountSafe walk down from MainActivity. Each test starts
 * a fresh stub server with the account 13900008000, and changes are checked in that user's server
 * row through user(). Results for screens started for a result are handed back with receiveResult,
 * because Robolectric does not deliver them.
 */
package com.fenrator.hhh.dvplayer.me;

import static com.fenrator.hhh.dvplayer.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.me.personal.ChangePswActivity;
import com.fenrator.hhh.dvplayer.me.personal.PersonalMain;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.AccountApi;
import com.fenrator.hhh.stubserver.Db;
import com.fenrator.hhh.stubserver.StubServer;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    StubServer server;
    GetLoginListRsp me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        me = TestApp.login(server, "13900008000", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the live row, so tests can change the account, as in account "" below, before any
     * screen loads it.
     */
    Map<String, Object> user() {
        return server.db.find("users", "id", me.id);
    }

    /** Starts the activity the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each start can be taken only
        // once; the unchecked cast fails on assignment if the caller's type differs from the
        // started class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the next line; replies from
        // the server may arrive later, and those still need await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static MyMoreActivity openSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        // Waiting for the account's name means the profile reply has been handled before settings
        // opens.
        await(() -> text(main, R.id.name).equals("用户8000"));
        click(main, R.id.more);
        return next(main);
    }

    static AccountSafeActivity accountSafe() throws Exception {
        MyMoreActivity more = openSettings();
        click(more, R.id.item5);
        return next(more);
    }

    @Test
    public void nameAndRegionChangedInPersonalDataComeBackToIt() throws Exception {
        MyMoreActivity more = openSettings();
        click(more, R.id.item1);
        PersonalMain personal = next(more);
        TextView nameRow = personal.findViewById(R.id.item1).findViewById(R.id.text);
        await(() -> nameRow.getText().toString().equals("用户8000"));
        click(personal, R.id.item1);
        // Personal data starts the name editor for a result, so the editor is built from the
        // recorded request.
        Intent request = shadowOf(personal).getNextStartedActivityForResult().intent;
        com.fenrator.hhh.dvplayer.me.personal.ChangeNameActivity edit =
                Robolectric.buildActivity(com.fenrator.hhh.dvplayer.me.personal.ChangeNameActivity.class, request).setup().get();
        assertEquals("用户8000", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        ((EditText) edit.findViewById(R.id.name)).setText("小明");
        click(edit, R.id.other);
        await(edit::isFinishing);
        assertEquals("小明", user().get("userName"));
        // The editor's result is handed back by hand, and only then does the name row change,
        // which is checked without await.
        shadowOf(personal).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小明", nameRow.getText().toString());
        click(personal, R.id.item3);
        Dialog area = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView provinces = area.findViewById(R.id.recyclerView);
        // More than two children must exist before child 2 is clicked; picking province 2 and then
        // city 0 gives "广东省广州市".
        await(() -> provinces.getChildCount() > 2);
        provinces.getChildAt(2).findViewById(R.id.name).performClick();
        android.support.v7.widget.RecyclerView cities = area.findViewById(R.id.recyclerView2);
        await(() -> cities.getChildCount() > 0);
        cities.getChildAt(0).findViewById(R.id.name).performClick();
        area.findViewById(R.id.enter).performClick();
        TextView areaRow = personal.findViewById(R.id.item3).findViewById(R.id.text);
        await(() -> areaRow.getText().toString().equals("广东省广州市"));
    }

    static View meView(MainActivity main) {
        // Only an attached MeFragment has a view; without one the test fails with "no Me tab"
        // instead of a null pointer.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The Me tab's row at a position, after laying its list out as a phone screen would. */
    static View row(android.support.v7.widget.RecyclerView list, int position) throws Exception {
        // Waiting for the count first makes sure the position exists; the list is then laid out
        // 4000 px high so that the row has a view holder, which must fall within that height.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(1080 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void meTabListsMyWorksPostsAndLikesEachOpeningItsItem() throws Exception {
        Map<String, String> p = new java.util.HashMap<>();
        p.put("userId", me.id);
        p.put("txVideoId", "tx1");
        p.put("txVideoPath", "http://media.example/1.mp4");
        p.put("videoNote", "我的视频");
        com.fenrator.hhh.dvplayer.network.TCApplication.api.videoSave(p).blockingFirst();
        String videoId = (String) server.db.table("videos").get(0).get("videoId");
        com.fenrator.hhh.dvplayer.network.TCApplication.api.thumbById(videoId, me.id).blockingFirst();
        // The same map is reused, so the post request also carries the video keys next to
        // createUserId, title and context.
        p.put("createUserId", me.id);
        p.put("title", "找合作伙伴");
        p.put("context", "本地餐饮连锁招商");
        com.fenrator.hhh.dvplayer.network.TCApplication.api.bussave(p).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        View tab = meView(main);
        android.support.v7.widget.RecyclerView list = tab.findViewById(R.id.xrecyclerview);
        row(list, 0).findViewById(R.id.imag).performClick();
        // The first work opens the player with Pos 0.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("Pos", -1));
        ((android.view.ViewGroup) tab.findViewById(R.id.line_indicator)).getChildAt(1).performClick();
        // Tab 1 lists posts, and the comment button opens the post with its bisId under "ID".
        row(list, 0).findViewById(R.id.pinglun).performClick();
        assertEquals(server.db.table("bis").get(0).get("bisId"), shadowOf(main).getNextStartedActivity().getStringExtra("ID"));
        ((android.view.ViewGroup) tab.findViewById(R.id.line_indicator)).getChildAt(2).performClick();
        // Tab 2 lists likes, and a row click starts the player with the liked video; the start is
        // awaited.
        row(list, 0).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("我的视频", ((java.util.List<com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp.ListBean>)
                shadowOf(main).getNextStartedActivity().getSerializableExtra("Bean")).get(0).videoNote);
    }

    @Test
    public void croppedAlbumPhotoBecomesTheAvatar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        meView(main).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choicePhoto).performClick();
        // The photo choice raises a permission request, which TestApp.allow grants; the picker is
        // then started for a result.
        TestApp.allow(main);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 60 by 40 PNG is written, so the cropper has an image it can decode.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's own IntentBuilder builds the result, so its extras use the keys the picker
        // returns.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new BGAPhotoPickerActivity.IntentBuilder(main)
                .selectedPhotos(new ArrayList<>(Collections.singletonList(photo.getPath()))).build());
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        ArrayList<View> done = new ArrayList<>();
        // The cropper's confirm button is found by its text "确定" in the window.
        cropper.getWindow().getDecorView().findViewsWithText(done, "确定", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar becomes the filePath of the only uploaded file.
        assertEquals(server.db.table("files").get(0).get("filePath"), user().get("headImg"));
    }

    @Test
    public void passwordNeedsTheOldOneAndMatchingRepeat() throws Exception {
        AccountSafeActivity safe = accountSafe();
        click(safe, R.id.item4);
        ChangePswActivity psw = next(safe);
        ((EditText) psw.findViewById(R.id.oldpsw)).setText("wrong1");
        ((EditText) psw.findViewById(R.id.name)).setText("newpass1");
        ((EditText) psw.findViewById(R.id.name2)).setText("newpass2");
        click(psw, R.id.other);
        // The two new passwords differ, and this is reported right after the click, before any
        // request.
        assertEquals("密码不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) psw.findViewById(R.id.name2)).setText("newpass1");
        click(psw, R.id.other);
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password is refused by the server, and the stored password stays abc123.
        assertEquals("abc123", user().get("pwd"));
        ((EditText) psw.findViewById(R.id.oldpsw)).setText("abc123");
        ((EditText) psw.findViewById(R.id.name)).setText("newpass1 "); // the space is not kept
        click(psw, R.id.other);
        await(psw::isFinishing);
        // "newpass1 " against the repeat "newpass1" was not reported as a mismatch, so the trim
        // happens before the compare.
        assertEquals("newpass1", user().get("pwd"));
    }

    @Test
    public void notificationSwitchesAreKeptEachOnItsOwn() throws Exception {
        MyMoreActivity more = openSettings();
        click(more, R.id.item6);
        NotiSettingActivity noti = next(more);
        await(() -> ((CheckedTextView) noti.findViewById(R.id.commentbtn)).isChecked());
        click(noti, R.id.commentbtn);
        // The server stores the switch as the Integer 0, which this equals check needs; a stored
        // String "0" would not match.
        await(() -> Integer.valueOf(0).equals(user().get("commentIsOpen")));
        // A new screen reloads the switches from the server: like and attention stay on and only
        // comment is off.
        NotiSettingActivity again = Robolectric.buildActivity(NotiSettingActivity.class).setup().get();
        await(() -> ((CheckedTextView) again.findViewById(R.id.zanbtn)).isChecked());
        assertFalse(((CheckedTextView) again.findViewById(R.id.commentbtn)).isChecked());
        assertTrue(((CheckedTextView) again.findViewById(R.id.attetionid)).isChecked());
    }

    @Test
    public void unblockingRemovesTheUserFromTheBlacklist() throws Exception {
        // The blocked user and the blacks row are inserted straight into the server tables.
        Map<String, Object> other = server.db.insert("users", Db.row("userName", "老王", "headImg", ""));
        server.db.insert("blacks", Db.row("userId", me.id, "blackUserId", other.get("id")));
        MyMoreActivity more = openSettings();
        click(more, R.id.item7);
        BlackListActivity black = next(more);
        android.support.v7.widget.RecyclerView list = black.findViewById(R.id.recyclerView);
        await(() -> list.findViewById(R.id.text1) != null);
        assertEquals("老王", ((TextView) list.findViewById(R.id.text1)).getText().toString());
        // The row's share button removes the block, and the blacks table ends empty.
        list.findViewById(R.id.share).performClick();
        await(() -> server.db.table("blacks").isEmpty());
    }

    @Test
    public void twoUsersUnblockedBeforeTheFirstReplyBothLeaveTheList() throws Exception {
        for (String name : new String[]{"老王", "老李"}) {
            Map<String, Object> other = server.db.insert("users", Db.row("userName", name, "headImg", ""));
            server.db.insert("blacks", Db.row("userId", me.id, "blackUserId", other.get("id")));
        }
        MyMoreActivity more = openSettings();
        click(more, R.id.item7);
        BlackListActivity black = next(more);
        android.support.v7.widget.RecyclerView list = black.findViewById(R.id.recyclerView);
        // Both buttons are taken before any click, so the second click goes to the view laid out
        // for row 1 even after the first reply changes the list.
        View first = row(list, 0).findViewById(R.id.share), second = row(list, 1).findViewById(R.id.share);
        first.performClick();
        // The server removes the first block before its reply is handled in the app.
        while (server.db.table("blacks").size() > 1) {
            Thread.sleep(10); // the first reply is on its way, not yet handled
        }
        Thread.sleep(100);
        // performClick is called directly, which skips the looper idle that click() runs
        // afterwards.
        second.performClick();
        // Both the server rows and the adapter must end empty: the second removal must not be lost
        // when the first reply updates the list.
        await(() -> server.db.table("blacks").isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void newPhoneIsBoundWithItsSmsCodeOnly() throws Exception {
        AccountSafeActivity safe = accountSafe();
        await(() -> text(safe, R.id.phone).equals("13900008000"));
        click(safe, R.id.item1);
        PhoneHadBindActivity had = next(safe);
        click(had, R.id.changephonebtn);
        PhoneChangeActivity change = next(had);
        ((EditText) change.findViewById(R.id.phoneid)).setText("13900008001");
        click(change, R.id.codeBtn);
        // The wait needs both the stored code and the code button disabled after the request.
        await(() -> AccountApi.lastCode(server, "13900008001") != null && !change.findViewById(R.id.codeBtn).isEnabled());
        ((EditText) change.findViewById(R.id.codeid)).setText("x" + AccountApi.lastCode(server, "13900008001"));
        click(change, R.id.enter);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.codeid)).setText(AccountApi.lastCode(server, "13900008001"));
        click(change, R.id.enter);
        await(change::isFinishing);
        assertEquals("13900008001", user().get("account"));
    }

    @Test
    public void phoneTypedWithSpacesIsBoundAsTheNumberItsCodeWentTo() throws Exception {
        // An empty account makes the safety screen show "未绑定", and item1 opens the bind screen
        // instead of the change screen.
        user().put("account", "");
        AccountSafeActivity safe = accountSafe();
        await(() -> text(safe, R.id.phone).equals("未绑定"));
        click(safe, R.id.item1);
        PhoneBindActivity bind = next(safe);
        ((EditText) bind.findViewById(R.id.phoneid)).setText(" 13900008002");
        click(bind, R.id.codeBtn);
        // Here the button is checked with isClickable, where the change screen used isEnabled.
        await(() -> AccountApi.lastCode(server, "13900008002") != null && !bind.findViewById(R.id.codeBtn).isClickable());
        ((EditText) bind.findViewById(R.id.codeid)).setText(AccountApi.lastCode(server, "13900008002"));
        click(bind, R.id.enter);
        await(bind::isFinishing);
        assertEquals("13900008002", user().get("account"));
    }

    @Test
    public void logOutClearsTheLoginAndGoesBackToTheStart() throws Exception {
        MyMoreActivity more = openSettings();
        // The settings enter button asks for confirmation in a dialog; confirming clears
        // LoginDate, starts MainActivity and finishes settings.
        click(more, R.id.enter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.enter).performClick();
        await(() -> CDUtil.readObject("LoginDate") == null);
        assertEquals(MainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }
}
