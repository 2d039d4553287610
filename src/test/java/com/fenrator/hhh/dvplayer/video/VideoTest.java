package com.fenrator.hhh.dvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.adapter.MyVedioListAdapter;
import com.fenrator.hhh.dvplayer.book.ShangPayActivity;
import com.fenrator.hhh.dvplayer.home.TouZiActivity;
import com.fenrator.hhh.dvplayer.home.TouZiDetailActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.videochoose.TCVideoChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Watching videos (like, comment, tip, collect), deleting one's own, and investment details on it,
 * through the app's screens against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends VideoTestBase {

    /** The video as the logged-in user sees it, opened in the player as a list's row does. */
    private Activity play(String videoId, boolean mine) throws Exception {
        GetVideoListRsp.ListBean bean = TCApplication.api.findVideoById(me.id, videoId).blockingFirst().data;
        Intent intent;
        if (mine) {
            Activity host = Robolectric.setupActivity(Activity.class);
            row(host, new MyVedioListAdapter(host, 0), bean).findViewById(R.id.imag).performClick();
            intent = shadowOf(host).getNextStartedActivity();
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), TCVodPlayerActivity.class)
                    .putExtra("Bean", new ArrayList<>(Arrays.asList(bean))).putExtra("Pos", 0);
        }
        Activity player = Robolectric.buildActivity(TCVodPlayerActivity.class, intent).setup().get();
        idle();
        return player;
    }

    /** The first row of the "my videos" list (MyVedioListAdapter) showing these videos. */
    @SuppressWarnings("unchecked")
    private static View row(Activity host, MyVedioListAdapter adapter, GetVideoListRsp.ListBean... beans) {
        adapter.adddate(new ArrayList<>(Arrays.asList(beans)), 1);
        RecyclerView.Adapter raw = adapter;
        RecyclerView.ViewHolder holder = raw.createViewHolder(new FrameLayout(host), 0);
        raw.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void publishVideoFromTheAddMenuAndDeleteIt() throws Exception {
        Activity host = openAddMenu();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bendi));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.time1));
        Intent intent = shadowOf(host).getNextStartedActivity();
        Map<String, Object> video = publish(intent, "第一条视频");
        assertEquals("第一条视频", video.get("videoNote"));
        assertEquals(me.id, video.get("videoUserId"));
        assertTrue(String.valueOf(video.get("txVideoPath")).length() > 0);

        MyVedioListAdapter adapter = new MyVedioListAdapter(host, 0);
        View row = row(host, adapter, TCApplication.api.findVideoById(me.id, (String) video.get("videoId")).blockingFirst().data);
        click(row.findViewById(R.id.deletimg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.enter));
        TestApp.await(() -> adapter.getItemCount() == 0);
        assertTrue(server.db.table("videos").isEmpty());
    }

    @Test
    public void likeCommentTipAndCollectInThePlayer() throws Exception {
        String videoId = (String) publish(new Intent(RuntimeEnvironment.getApplication(), TCVideoChooseActivity.class), "好看").get("videoId");
        me = TestApp.login(server, "13800000002", "123456");
        Activity player = play(videoId, false);

        TextView zan = player.findViewById(R.id.zan);
        click(zan);
        TestApp.await(() -> "1".equals(zan.getText().toString()));
        click(zan); // the page still holds ifThumb "0": the server's "用户已点赞" turns it into an unlike
        TestApp.await(() -> "0".equals(zan.getText().toString()));
        assertTrue(server.db.table("thumbs").isEmpty());

        TextView pinglun = player.findViewById(R.id.pinglun);
        click(pinglun);
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.search_edit)).setText("拍得真好");
        click(comments.findViewById(R.id.send));
        TestApp.await(() -> "评论1".equals(((TextView) comments.findViewById(R.id.text1)).getText().toString()));
        click(comments.findViewById(R.id.close));
        assertEquals("1", pinglun.getText().toString());

        click(player, R.id.reward);
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip.findViewById(R.id.money2));
        click(tip.findViewById(R.id.enter));
        Intent pay = shadowOf(player).getNextStartedActivity();
        assertEquals(ShangPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("money"));
        assertEquals(server.db.find("videos", "videoId", videoId).get("videoUserId"), pay.getStringExtra("forid"));

        click(player, R.id.share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shoucang));
        TestApp.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())); // the reply, not just the row
        assertEquals(1, server.db.table("collects").size());
    }

    @Test
    public void publishViewAndRemoveInvestmentDetailsOnOwnVideo() throws Exception {
        String videoId = (String) publish(new Intent(RuntimeEnvironment.getApplication(), TCVideoChooseActivity.class), "项目介绍").get("videoId");
        Activity player = play(videoId, true);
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
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) touzi.findViewById(R.id.phonenum)).setText("13800000001");
        click(touzi, R.id.other);
        assertEquals("至少上传一张图片吧！", ShadowToast.getTextOfLatestToast());
        pickPictures(touzi, touzi.findViewById(R.id.recyclerview), file("c.png", 300));
        click(touzi, R.id.other);
        TestApp.await(() -> !"0".equals(server.db.find("videos", "videoId", videoId).get("invesId")));
        Map<String, Object> invest = server.db.table("invests").get(0);
        assertEquals("深圳南山", invest.get("companyAddress"));
        assertEquals(1, ((List<?>) invest.get("imageList")).size());

        Activity again = play(videoId, true);
        View detailButton = again.findViewById(R.id.touzi);
        assertEquals(View.VISIBLE, detailButton.getVisibility());
        click(detailButton);
        TouZiDetailActivity detail = Robolectric.buildActivity(TouZiDetailActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TestApp.await(() -> "某某科技".equals(((TextView) detail.findViewById(R.id.company)).getText().toString()));
        assertEquals("寻找投资", ((TextView) detail.findViewById(R.id.name)).getText().toString());

        click(again, R.id.clear);
        TestApp.await(again::isFinishing);
        assertEquals("0", server.db.find("videos", "videoId", videoId).get("invesId"));
        assertTrue(server.db.table("invests").isEmpty());
    }
}
