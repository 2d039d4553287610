/*
 * Each test publishes through the VideoTestBase helpers, then works the screens and checks both
 * the views and the rows the server keeps in server.db. The interactive tests switch to a second
 * account before playing, so the video belongs to someone else. The investment test stays on the
 * publisher and opens the player with play(true). Waits go through TestApp.await because the
 * replies arrive asynchronously.
 */
package com.fenrator.hhh.dvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.book.ShangPayActivity;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.home.TouZiActivity;
import com.fenrator.hhh.dvplayer.home.TouZiDetailActivity;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.common.utils.DownloadUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Watching videos from the home tab (like, follow, comment, tip, share, collect, download, follow-shot),
 * deleting one's own, and investment details on it from the profile, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends VideoTestBase {

    @Test
    public void publishVideoFromTheAddMenuAndDeleteIt() throws Exception {
        Map<String, Object> video = publishVideo("第一条视频");
        assertEquals("第一条视频", video.get("videoNote"));
        // The stored row belongs to the logged-in user, and its path points at the server's vod
        // endpoint.
        assertEquals(me.id, video.get("videoUserId"));
        assertTrue(String.valueOf(video.get("txVideoPath")).startsWith(server.url() + "/vod/"));

        // fragmentId 4 selects the tab whose list shows the delete icon on the user's videos.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragmentId", 4)).setup().get();
        ViewGroup list = main.findViewById(R.id.xrecyclerview);
        // The list fills asynchronously, so the icon is awaited before the tap; its disappearance
        // then marks the finished delete.
        TestApp.await(() -> list.findViewById(R.id.deletimg) != null);
        click(list.findViewById(R.id.deletimg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.enter));
        TestApp.await(() -> list.findViewById(R.id.deletimg) == null);
        // Deleting from the list removes the server row too.
        assertTrue(server.db.table("videos").isEmpty());
    }

    @Test
    public void likeFollowCommentAndTipInThePlayer() throws Exception {
        // The author's id is kept before the login switches the current user, for the follow and
        // tip checks below.
        String author = (String) publishVideo("好看").get("videoUserId");
        me = TestApp.login(server, "13800000002", "123456");
        Activity player = play(false);

        TextView zan = player.findViewById(R.id.zan);
        click(zan);
        // The count on the zan view is the signal that the server accepted the like.
        TestApp.await(() -> "1".equals(zan.getText().toString()));
        click(zan); // the page still holds ifThumb "0": the server's "用户已点赞" turns it into an unlike
        TestApp.await(() -> "0".equals(zan.getText().toString()));
        // The like followed by the unlike leaves no thumb row.
        assertTrue(server.db.table("thumbs").isEmpty());

        click(player, R.id.btnFuces);
        TestApp.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Following stores a focus row from the current user to the author.
        assertEquals(author, server.db.find("focus", "userId", me.id).get("focusUserId"));

        TextView pinglun = player.findViewById(R.id.pinglun);
        click(pinglun);
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.search_edit)).setText("拍得真好");
        click(comments.findViewById(R.id.send));
        // The dialog's text1 turning to 评论1 marks the new comment as loaded.
        TestApp.await(() -> "评论1".equals(((TextView) comments.findViewById(R.id.text1)).getText().toString()));
        click(comments.findViewById(R.id.close));
        // Closing the dialog leaves the player's own comment count at 1.
        assertEquals("1", pinglun.getText().toString());

        click(player, R.id.reward);
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip.findViewById(R.id.money2));
        click(tip.findViewById(R.id.enter));
        Intent pay = shadowOf(player).getNextStartedActivity();
        assertEquals(ShangPayActivity.class.getName(), pay.getComponent().getClassName());
        // money2 selects a tip of 3, which reaches the pay screen as a string along with the
        // author as recipient.
        assertEquals("3", pay.getStringExtra("money"));
        assertEquals(author, pay.getStringExtra("forid"));
    }

    @Test
    public void shareCollectDownloadAndFollowShot() throws Exception {
        String url = (String) publishVideo("好看").get("txVideoPath");
        me = TestApp.login(server, "13800000002", "123456");
        Activity player = play(false);
        click(player, R.id.share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wecat));
        assertEquals(0, ((Integral) CDUtil.readObject("integral")).shareNuumb); // no WeChat: nothing shared

        click(player, R.id.share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shoucang));
        TestApp.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())); // the reply, not just the row
        assertEquals(1, server.db.table("collects").size());

        // The download is saved in DCIM/Camera under the name taken from the video URL.
        String name = DownloadUtil.getNameFromUrl(url);
        click(player, R.id.share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bendi));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        TestApp.await(() -> ("已保存到 " + saved).equals(ShadowToast.getTextOfLatestToast()));
        // The saved copy has the full 2048 bytes; the follow-shot below hands on a file of the
        // same length.
        assertEquals(2048, saved.length());

        click(player, R.id.imgBtn_follow_shot);
        Intent[] record = new Intent[1];
        TestApp.await(() -> (record[0] = shadowOf(player).getNextStartedActivity()) != null
                && record[0].getComponent() != null); // other intents (the media scan) may come first
        assertEquals(TCVideoRecordActivity.class.getName(), record[0].getComponent().getClassName());
        // The recorder gets type 5 and the path of a local copy of the video.
        assertEquals(5, record[0].getIntExtra("type", 0));
        assertEquals(2048, new File(record[0].getStringExtra("key_video_editer_path")).length());
    }

    @Test
    public void publishViewAndRemoveInvestmentDetailsOnOwnVideo() throws Exception {
        // videoId is kept to find the video row after the form links an investment to it.
        String videoId = (String) publishVideo("项目介绍").get("videoId");
        Activity player = play(true);
        click(player, R.id.tv_touzi);
        TouZiActivity touzi = Robolectric.buildActivity(TouZiActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) touzi.findViewById(R.id.company)).setText("某某科技");
        ((EditText) touzi.findViewById(R.id.address)).setText("深圳南山");
        ((EditText) touzi.findViewById(R.id.phonenum)).setText("1380000");
        ((EditText) touzi.findViewById(R.id.wecaht)).setText("wx001");
        ((EditText) touzi.findViewById(R.id.name)).setText("寻找投资");
        ((EditText) touzi.findViewById(R.id.edit)).setText("年营收百万");
        click(touzi, R.id.other);
        // A seven-digit phone is refused with a toast at once, so this assert needs no wait.
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) touzi.findViewById(R.id.phonenum)).setText("13800000001");
        click(touzi, R.id.other);
        // With a valid phone, the next check is for at least one picture.
        assertEquals("至少上传一张图片吧！", ShadowToast.getTextOfLatestToast());
        pickPictures(touzi, touzi.findViewById(R.id.recyclerview), file("c.png", 300));
        click(touzi, R.id.other);
        // The video's invesId leaving "0" shows that the investment was saved and linked.
        TestApp.await(() -> !"0".equals(server.db.find("videos", "videoId", videoId).get("invesId")));
        Map<String, Object> invest = server.db.table("invests").get(0);
        assertEquals("深圳南山", invest.get("companyAddress"));
        assertEquals(1, ((List<?>) invest.get("imageList")).size());

        // The player is opened again so that it picks up the linked investment and shows the
        // detail button.
        Activity again = play(true);
        View detailButton = again.findViewById(R.id.touzi);
        assertEquals(View.VISIBLE, detailButton.getVisibility());
        click(detailButton);
        TouZiDetailActivity detail = Robolectric.buildActivity(TouZiDetailActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TestApp.await(() -> "某某科技".equals(((TextView) detail.findViewById(R.id.company)).getText().toString()));
        assertEquals("寻找投资", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        ViewGroup banner = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.indexBanner)).getChildAt(0);
        click(banner.getChildAt(0)); // the one picture's page, made by BannerViewHolderTest, opens the preview
        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), photos.getComponent().getClassName());
        // The preview gets the picture path prefixed with the image host.
        assertEquals("http://images.example/" + ((Map<?, ?>) ((List<?>) invest.get("imageList")).get(0)).get("imagePath"),
                photos.getStringArrayListExtra("pictureList").get(0));

        // clear removes the investment and closes the player; the row goes away and invesId
        // returns to "0".
        click(again, R.id.clear);
        TestApp.await(again::isFinishing);
        assertEquals("0", server.db.find("videos", "videoId", videoId).get("invesId"));
        assertTrue(server.db.table("invests").isEmpty());
    }
}
