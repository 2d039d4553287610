/*
 * Shows the user's 图票 (ticket) balance, level progress and a set of tasks, each of whose rewards
 * can be claimed once. All state lives in one Integral object stored through CDUtil under the key
 * "integral". The screen, the event handler and the two static helpers each read that key and save
 * back to it. onCreate loads the object, and initView turns task counts into completion flags
 * before drawing the labels; clicks claim rewards, and integer events posted elsewhere make the
 * screen re-read storage and refresh one task.
 */
package com.fenrator.hhh.dvplayer.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.book.UpGradeActivity;
import com.fenrator.hhh.dvplayer.home.ShangjiActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.tools.CDUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Labels have three states: the layout's default text, then "领取" once the task is complete, then
 * "已领取" with the pressed background once its reward is claimed.
 */
public class IntegralActivity extends BaseActivity {

    @BindView(R.id.tv_myyTupiao)
    TextView myTupiao;
    @BindView(R.id.LoveNumb)
    TextView LoveNumb;
    @BindView(R.id.to_love_video)
    TextView toLoveVideo;
    @BindView(R.id.to_share_video)
    TextView toShareVideo;
    @BindView(R.id.to_publish_video)
    TextView toPublishVideo;
    @BindView(R.id.to_pinglun_video)
    TextView toPinglunVideo;
    @BindView(R.id.pinglunVideoNumb)
    TextView pinglunVideoNumb;
    @BindView(R.id.to_pinglun_shangji)
    TextView toPinglunShangji;
    @BindView(R.id.pinglunShangjiNumb)
    TextView pinglunShangjiNumb;
    @BindView(R.id.to_yaoqing)
    TextView toYaoqing;
    @BindView(R.id.to_publish_shangji)
    TextView toPublishShangji;
    @BindView(R.id.shareNumb)
    TextView shareNumb;
    @BindView(R.id.toGradle)
    TextView toGradle;
    @BindView(R.id.vipLevel)
    FrameLayout vipLevel;
    @BindView(R.id.tv_vipGradle)
    TextView tvVipGradle;
    @BindView(R.id.tv_toVip)
    TextView tvToVip;
    @BindView(R.id.tv_currentVip)
    TextView tvCurrentVip;
    @BindView(R.id.mSeekBar)
    SeekBar mSeekBar;


    /**
     * In-memory copy of the stored progress. Clicks change it and save it whole, and each event
     * replaces it with a fresh read, so whatever was saved last wins.
     */
    Integral integral;
    @BindView(R.id.progress)
    TextView progress;


    /**
     * Level thresholds, indexed by the next level. The bar's max and the progress target are
     * grad[min(level+1, 3)]; for example, level 1 gives grad[2] = 9990.
     */
    private int grad [] = {0, 990,9990,99990};
    /**
     * Level names, indexed directly by vipLevel, so levels 0 to 4 map to these five entries; the
     * next-level name is clamped to index 4.
     */
    private String gradStr [] = {"推客","推商","会员","创客","代理"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. While registered, any posted Integer reaches
        // getEventBus on the main thread.
        EventBus.getDefault().register(this);
        // The cast relies on an Integral having been saved under this key before the screen opens.
        integral = (Integral) CDUtil.readObject("integral");
        initView();
    }
    /**
     * The completion flags must be set before the label block further down, because that block
     * reads them.
     */
    private void initView() {
        myTupiao.setText("我的图票  "+integral.myTuPiao);
        LoveNumb.setText("给作者一个小红心吧   "+integral.loveNumb+"/"+10);
        pinglunVideoNumb.setText("看到有意思的内容留下些足迹吧   "+integral.pinglunVedioNumb+ "/3" );
        pinglunShangjiNumb.setText("不容错过的商机及时留下联系   "+integral.pinglunPublishNumb+"/"+3);
        shareNumb.setText("精彩内容和好友分享   "+integral.shareNuumb+"/"+3);
        // Clamping means the top level names itself: level 3 gives gradStr[4] and level 4 gives
        // gradStr[min(5, 4)] = gradStr[4].
        toGradle.setText("升级为"+gradStr[Math.min(integral.vipLevel+1, gradStr.length-1)]);

        // Levels 3 and 4 both clamp to grad[3] = 99990. Level 0 gives grad[1] = 990.
        mSeekBar.setMax(grad[Math.min(integral.vipLevel+1, grad.length-1)]);
        // A balance above the max shows as a full bar, because SeekBar clamps progress to its max.
        mSeekBar.setProgress(integral.myTuPiao);
        tvVipGradle.setText(gradStr[integral.vipLevel]);
        tvCurrentVip.setText(gradStr[integral.vipLevel]);
        tvToVip.setText(gradStr[Math.min(integral.vipLevel+1, gradStr.length-1)]);
        progress.setText(integral.myTuPiao+"/"+grad[Math.min(integral.vipLevel+1, grad.length-1)]);
        // Each flag is set from its count: 3 comments on 商机, 1 upload, 10 hearts, 3 video
        // comments, 1 商机 post and 3 shares. Every flag that becomes true triggers its own save, so
        // storage can be written several times in one pass.
        if (integral.pinglunPublishNumb>=3){
            integral.pinglunShangjiComp = true ;
            CDUtil.saveObject(integral,"integral");
        }

        if (integral.uploadNumb>=1){
            integral.publishVideoComp = true ;
            CDUtil.saveObject(integral,"integral");
        }
        if (integral.loveNumb>=10){
            integral.loveComp = true ;
            CDUtil.saveObject(integral,"integral");
        }
        if (integral.pinglunVedioNumb>=3){
            integral.pinglunVideoComp = true ;
            CDUtil.saveObject(integral,"integral");
        }
        if (integral.publishNumb>=1){
            integral.publishShangjiComp = true ;
            CDUtil.saveObject(integral,"integral");
        }
        if (integral.shareNuumb>=3){
            integral.shareVideoComp = true ;
            CDUtil.saveObject(integral,"integral");
        }

        // Levels 1 to 4 get their own background, and any other level keeps the layout's
        // background. Level 2 also hides the progress text.
        switch (integral.vipLevel){
            case 1:
                vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg1,null));
                break;
            case 2:
                vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg2,null));
                progress.setVisibility(View.GONE);
                break;
            case 3:
                vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg3,null));
                break;
            case 4:
                vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg4,null));
                break;
        }
        // shareComp is not derived from any count here; it comes only from storage, where invited
        // sets it.
        if (integral.shareComp){
            toYaoqing.setText("领取");
            if (integral.isOrNoShare){
                toYaoqing.setText("已领取");
                toYaoqing.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
            }
        }
        if (integral.publishVideoComp){
            toPublishVideo.setText("领取");
            if (integral.isOrNoPublishVideoComp){
                toPublishVideo.setText("已领取");
                toPublishVideo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
            }
        }
        if (integral.publishShangjiComp){
            toPublishShangji.setText("领取");
            if (integral.isOrNoPublishShangjiComp){
                toPublishShangji.setText("已领取");
                toPublishShangji.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
            }
        }
        if (integral.loveComp){
            toLoveVideo.setText("领取");
            if (integral.isOrNoLoveComp){
                toLoveVideo.setText("已领取");
                toLoveVideo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
            }
        }
        if (integral.pinglunVideoComp){
            toPinglunVideo.setText("领取");
            if (integral.isOrNoPinglunVideoComp){
                toPinglunVideo.setText("已领取");
                toPinglunVideo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
            }
        }
        if (integral.pinglunShangjiComp){
            toPinglunShangji.setText("领取");
            if (integral.isOrNoPinglunShangjiComp){
                toPinglunShangji.setText("已领取");
                toPinglunShangji.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
            }
        }
        if (integral.shareVideoComp){
            toShareVideo.setText("领取");
            if (integral.isOrNoshareVideoComp){
                toShareVideo.setText("已领取");
                toShareVideo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
            }
        }

    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_integral;
    }


    @OnClick({R.id.to_yaoqing, R.id.to_share_video, R.id.to_publish_video, R.id.to_love_video, R.id.to_publish_shangji, R.id.to_pinglun_video, R.id.to_pinglun_shangji,R.id.back,R.id.toGradle, R.id.tv_myyTupiao})
    public void onButtonClicked(View view) {
        // Runs before the switch, so with no logged-in user every button, including back, opens
        // LoginActivity instead.
        if (TCApplication.getInstance().getuserLogin() == null) {
            startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
            return;
        }
        // Timestamp pattern for each reward record, such as 2000-01-01 08:30:00.
        SimpleDateFormat records = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Recording is an inner class, so it needs an enclosing Integral; a new throwaway one
        // serves. A record is built on every click but is only added to the list when a reward is
        // claimed.
        Integral.Recording recording = new Integral().new Recording();
        switch (view.getId()) {
            case R.id.to_yaoqing:
                // A reward is claimable only when its task is complete and not yet claimed.
                // Setting the claimed flag before saving is what stops a second claim.
                if (integral.shareComp && !integral.isOrNoShare ){
                    Toast.makeText(this,"领取成功",Toast.LENGTH_LONG).show();
                    integral.isOrNoShare = true  ;
                    // Invite reward is 100. The other rewards are: share video 50, publish video
                    // 20, heart 10, publish 商机 20, comment on video 30, comment on 商机 30.
                    integral.myTuPiao+=100;

                    recording.mRecordDate = records.format(new Date());
                    recording.mRoorIn = "邀请好友";
                    recording.addTuPiao = 100;
                    integral.integralRecord.add(recording);

                    // The save comes after the balance, the flag and the record are all updated,
                    // so one write stores all three together.
                    CDUtil.saveObject(integral,"integral") ;
                    toYaoqing.setText("已领取");
                    toYaoqing.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
                    myTupiao.setText("我的图票  "+integral.myTuPiao);
                }else {
                    Intent intent = new Intent(IntegralActivity.this, MainActivity.class);
                    intent.putExtra("fragmentId",3);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.to_share_video:
                if (integral.shareVideoComp  && !integral.isOrNoshareVideoComp){
                    Toast.makeText(this,"领取成功",Toast.LENGTH_LONG).show();
                    integral.isOrNoshareVideoComp = true  ;
                    integral.myTuPiao+=50;

                    recording.mRecordDate= records.format(new Date());
                    recording.mRoorIn = "分享视频";
                    recording.addTuPiao = 50;
                    integral.integralRecord.add(recording);

                    CDUtil.saveObject(integral,"integral") ;
                    toShareVideo.setText("已领取");
                    toShareVideo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
                    myTupiao.setText("我的图票  "+integral.myTuPiao);
                }else if (!integral.isOrNoshareVideoComp){
                    startActivity(new Intent(IntegralActivity.this,MainActivity.class));
                    finish();
                }
                break;
            case R.id.to_publish_video:
                if (integral.publishVideoComp  && !integral.isOrNoPublishVideoComp){
                    Toast.makeText(this,"领取成功",Toast.LENGTH_LONG).show();
                    integral.isOrNoPublishVideoComp = true  ;
                    integral.myTuPiao+=20;

                    recording.mRecordDate = records.format(new Date());
                    recording.mRoorIn = "发布视频";
                    recording.addTuPiao = 20;
                    integral.integralRecord.add(recording);

                    CDUtil.saveObject(integral,"integral") ;
                    toPublishVideo .setText("已领取");
                    toPublishVideo .setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
                    myTupiao.setText("我的图票  "+integral.myTuPiao);
                }else if (!integral.isOrNoPublishVideoComp){
                    startActivity(new Intent(IntegralActivity.this,MainActivity.class));
                    finish();
                }
                break;
            case R.id.to_love_video:
                if (integral.loveComp && !integral.isOrNoLoveComp){
                    Toast.makeText(this,"领取成功",Toast.LENGTH_LONG).show();
                    integral.isOrNoLoveComp = true  ;
                    integral.myTuPiao+=10;

                    recording.mRecordDate = records.format(new Date());
                    recording.mRoorIn = "点赞视频";
                    recording.addTuPiao = 10;
                    integral.integralRecord.add(recording);

                    CDUtil.saveObject(integral,"integral") ;
                    toLoveVideo.setText("已领取");
                    toLoveVideo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
                    myTupiao.setText("我的图票  "+integral.myTuPiao);
                }else if (!integral.isOrNoLoveComp){
                    // fragmentId 1 is passed for the heart task, 2 for the 商机 comment task and 3
                    // for the invite task; the other tasks pass none.
                    Intent intent = new Intent(IntegralActivity.this, MainActivity.class);
                    intent.putExtra("fragmentId",1);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.to_publish_shangji:
                if (integral.publishShangjiComp  && !integral.isOrNoPublishShangjiComp){
                    Toast.makeText(this,"领取成功",Toast.LENGTH_LONG).show();
                    integral.isOrNoPublishShangjiComp = true  ;
                    integral.myTuPiao+=20;

                    recording.mRecordDate = records.format(new Date());
                    recording.mRoorIn = "发布商机";
                    recording.addTuPiao = 20;
                    integral.integralRecord.add(recording);

                    CDUtil.saveObject(integral,"integral") ;
                    toPublishShangji.setText("已领取");
                    toPublishShangji.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
                    myTupiao.setText("我的图票  "+integral.myTuPiao);
                }else if (!integral.isOrNoPublishShangjiComp){
                    // This is the one task navigation that leaves this screen open underneath.
                    startActivity(new Intent(IntegralActivity.this,ShangjiActivity.class));
                }
                break;
            case R.id.to_pinglun_video:
                if (integral.pinglunVideoComp && !integral.isOrNoPinglunVideoComp){
                    Toast.makeText(this,"领取成功",Toast.LENGTH_LONG).show();
                    integral.isOrNoPinglunVideoComp = true  ;
                    integral.myTuPiao+=30;

                    recording.mRecordDate = records.format(new Date());
                    recording.mRoorIn = "评论视频";
                    recording.addTuPiao = 30;
                    integral.integralRecord.add(recording);

                    CDUtil.saveObject(integral,"integral") ;
                    toPinglunVideo.setText("已领取");
                    toPinglunVideo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
                    myTupiao.setText("我的图票  "+integral.myTuPiao);
                }else if (!integral.isOrNoPinglunVideoComp){
                    startActivity(new Intent(IntegralActivity.this,MainActivity.class));
                    finish();
                }
                break;
            case R.id.to_pinglun_shangji:
                if (integral.pinglunShangjiComp  && !integral.isOrNoPinglunShangjiComp){
                    Toast.makeText(this,"领取成功",Toast.LENGTH_LONG).show();
                    integral.isOrNoPinglunShangjiComp = true  ;
                    integral.myTuPiao +=30;

                    recording.mRecordDate = records.format(new Date());
                    recording.mRoorIn = "评论商机";
                    recording.addTuPiao = 30;
                    integral.integralRecord.add(recording);

                    CDUtil.saveObject(integral,"integral") ;
                    toPinglunShangji.setText("已领取");
                    toPinglunShangji.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bt_press_bg,null));
                    myTupiao.setText("我的图票  "+integral.myTuPiao);
                }else if (!integral.isOrNoPinglunShangjiComp){
                    Intent intent = new Intent(IntegralActivity.this, MainActivity.class);
                    intent.putExtra("fragmentId",2);
                    startActivity(intent);
                    finish();

                }
                break;
            // The level-up, back and record buttons skip the reward logic but still require a
            // login.
            case R.id.toGradle:
                startActivity(new Intent(this,UpGradeActivity.class));
                break;
            case R.id.back:
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;
            case R.id.tv_myyTupiao:
                startActivity(new Intent(IntegralActivity.this,TuPiaoRecordActivity.class));
                break;

        }
    }

    /**
     * Each code re-reads storage, refreshes one task's count text where it has one, and flags it
     * complete when the threshold is met and the reward is unclaimed. The codes are 999 upload,
     * 998 商机 post, 997 heart, 996 video comment, 995 商机 comment, 994 share and 990 level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Integer num) {
        switch (num) {
            case 999:
                // The fresh read replaces the field, so later clicks build on what other screens
                // saved.
                integral = (Integral) CDUtil.readObject("integral");
                System.out.println("      --------------------  发布视频    "+integral.uploadNumb);
                // This re-enables the claim text only while the reward is still unclaimed.
                if(integral.uploadNumb>=1 && !integral.isOrNoPublishVideoComp){
                    integral.publishVideoComp = true ;
                    CDUtil.saveObject(integral,"integral");
                    // Only the text changes here; the background stays as it was, since an
                    // unclaimed task never had the pressed background.
                    toPublishVideo.setText("领取");
                }
                break;
            case 998:
                integral = (Integral) CDUtil.readObject("integral");
                System.out.println("      --------------------  发布商机    "+integral.publishNumb);
                if (integral.publishNumb>=1 && !integral.isOrNoPublishShangjiComp){
                    integral.publishShangjiComp = true ;
                    CDUtil.saveObject(integral,"integral");
                    toPublishShangji.setText("领取");
                }
                break;
            case 997:
                integral = (Integral) CDUtil.readObject("integral");
                System.out.println("      --------------------      "+integral.loveNumb);
                LoveNumb.setText("给作者一个小红心吧   "+integral.loveNumb+"/"+10);
                // Example: at 10 hearts with the reward unclaimed, the flag is saved and the label
                // becomes "领取"; at 9, only the count text "9/10" changes.
                if (integral.loveNumb>=10 && !integral.isOrNoLoveComp){
                    integral.loveComp = true ;
                    CDUtil.saveObject(integral,"integral");
                    toLoveVideo.setText("领取");
                }
                break;
            case 996:
                integral = (Integral) CDUtil.readObject("integral");
                System.out.println("      --------------------  评论视频    "+integral.pinglunVedioNumb);
                pinglunVideoNumb.setText("看到有意思的内容留下些足迹吧   "+integral.pinglunVedioNumb+"/3");
                if (integral.pinglunVedioNumb>=3 && !integral.isOrNoPinglunVideoComp){
                    integral.pinglunVideoComp = true  ;
                    CDUtil.saveObject(integral,"integral") ;
                    toPinglunVideo.setText("领取");
                }
                break;
            case 995:
                integral = (Integral) CDUtil.readObject("integral");
                System.out.println("      --------------------   评论商机   "+integral.pinglunPublishNumb);
                pinglunShangjiNumb.setText("不容错过的商机及时留下联系   "+integral.pinglunPublishNumb+"/"+3);
                if (integral.pinglunPublishNumb>=3 && !integral.isOrNoPinglunShangjiComp){
                    integral.pinglunShangjiComp = true ;
                    CDUtil.saveObject(integral,"integral");
                    toPinglunShangji.setText("领取");
                }
                break;
            case 994:
                integral = (Integral) CDUtil.readObject("integral");
                shareNumb.setText("精彩内容和好友分享   "+integral.shareNuumb+"/"+3);
                // Unlike the other codes, this one prints nothing to standard output.
                if (integral.shareNuumb>=3 && !integral.isOrNoshareVideoComp){
                    integral.shareVideoComp = true ;
                    CDUtil.saveObject(integral,"integral");
                    toShareVideo.setText("领取");
                }
                break;
            // 990 means a level change. It redraws the level texts, the bar and the background
            // from the re-read level, including the bar's max.
            case 990:

                integral = (Integral) CDUtil.readObject("integral");
                // Level texts, bar and background are recomputed with the same clamped indexes as
                // initView. Here levels 2, 3 and 4 all hide the progress text.
                tvVipGradle.setText(gradStr[integral.vipLevel]);
                tvCurrentVip.setText(gradStr[integral.vipLevel]);
                tvToVip.setText(gradStr[Math.min(integral.vipLevel+1, gradStr.length-1)]);
                progress.setText(integral.myTuPiao+" / "+grad[Math.min(integral.vipLevel+1, grad.length-1)]);
                mSeekBar.setMax(grad[Math.min(integral.vipLevel+1, grad.length-1)]);
                mSeekBar.setProgress(integral.myTuPiao);
                toGradle.setText("升级为"+gradStr[Math.min(integral.vipLevel+1, gradStr.length-1)]);
                switch (integral.vipLevel){
                    case 1:
                        vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg1,null));
                        break;
                    case 2:
                        vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg2,null));
                        progress.setVisibility(View.GONE);

                        break;
                    case 3:
                        vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg3,null));
                        progress.setVisibility(View.GONE);

                        break;
                    case 4:
                        vipLevel.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.vip_bg4,null));
                        progress.setVisibility(View.GONE);

                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the closed activity and keep calling its
        // handler.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns to MainActivity and closes this screen. The key is still passed on
        // to the superclass afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A heart given (a video or a 商机 post, by the screens that like them): one more toward the
     * daily heart task; 997 tells a shown task screen.
     */
    public static void loved() {
        // This works without an open task screen: it reads and saves storage directly, and any
        // registered screen picks up the change through the event.
        Integral integral = (Integral) CDUtil.readObject("integral");
        integral.loveNumb++;
        CDUtil.saveObject(integral, "integral");
        // The int is autoboxed to Integer, which matches the handler's parameter type.
        EventBus.getDefault().post(997);
    }

    /**
     * An invitation shared from ShareFragment: the invite task (shareComp) can be claimed.
     */
    public static void invited() {
        // No event is posted here, so an open task screen keeps the invite label it had when it
        // was drawn until initView runs again.
        Integral integral = (Integral) CDUtil.readObject("integral");
        integral.shareComp = true;
        CDUtil.saveObject(integral, "integral");
    }
}
