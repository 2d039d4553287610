/*
 * Plays a vertically swiped list of short videos passed in the launching intent, with one
 * TXVodPlayer per instantiated page and like, comment, follow, reward, share and investment
 * actions on each page. The intent's list becomes TCVideoInfo items. The adapter builds a page
 * view and a player for each position it instantiates, and the page transformer makes the settled
 * page's player the current one in mTXVodPlayer. Most shared fields follow that settled page:
 * mTXVodPlayer, mIvCover, mTXCloudVideoView, progress, mCurrentPosition and the play flag.
 * Lifecycle callbacks, player events, the progress ticker and the phone listener therefore all act
 * on whichever page settled last. Server calls are subscribed with BaseObserver callbacks, and
 * several successful results post 402 on EventBus.
 */
package com.fenrator.hhh.dvplayer.xiaoshipin.play;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.STickView;
import com.fenrator.hhh.dvplayer.dialog.PingLunDialog;
import com.fenrator.hhh.dvplayer.dialog.ShangDialog;
import com.fenrator.hhh.dvplayer.dialog.ShareHomeDialog;
import com.fenrator.hhh.dvplayer.home.MainPageActivity;
import com.fenrator.hhh.dvplayer.home.TouZiActivity;
import com.fenrator.hhh.dvplayer.home.TouZiDetailActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.common.activity.TCBaseActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.common.utils.DownloadUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.login.TCUserMgr;
import com.fenrator.hhh.dvplayer.xiaoshipin.mainui.list.TCVideoInfo;
import com.fenrator.hhh.dvplayer.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * All page players report to this one listener, so onPlayEvent compares the reporting player with
 * mTXVodPlayer before it touches the shared views.
 */
public class TCVodPlayerActivity extends TCBaseActivity implements ITXVodPlayListener  {
    private static final String TAG = "TCVodPlayerActivity";
    private TextView                        mTvBack;
    private VerticalViewPager               mVerticalViewPager;
    private MyPagerAdapter                  mPagerAdapter;

    /**
     * Page index from the "Pos" extra, used only to pick the first page shown.
     */
    private int                             mInitTCLiveInfoPosition;
    /**
     * Index of the last selected page. onPageSelected sets it before the transformer reads it to
     * find that page's player, and like and comment updates use it to index mTCLiveInfoList.
     */
    private int                             mCurrentPosition;
    /**
     * Page data in intent order. A page index equals its list index, and getCount returns this
     * list's size.
     */
    private List<TCVideoInfo> mTCLiveInfoList       = new ArrayList<TCVideoInfo>();
    private ProgressDialog                  mDownloadProgressDialog;
    /**
     * Created lazily on the first follow-shot tap. downloadVideo reads it without a null check, so
     * that click handler must run before it.
     */
    private TXVideoInfoReader               mVideoInfoReader;
    /**
     * Cover of the settled page, reassigned in transformPage and hidden by the first-frame and
     * begin events.
     */
    private ImageView           mIvCover;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Player of the page that settled last. It is null before any page settles and after
     * onDestroy.
     */
    private TXVodPlayer mTXVodPlayer;
    private ImageButton                     mImgBtnFollowShot;
    /**
     * One animation object, started on the disc image of every instantiated page.
     */
    private Animation circle_anim;
    /**
     * From the "collectType" extra. 0 makes share send the video id; any other value sends the
     * collection id.
     */
    private int collectType;
    /**
     * A value of 1 from the "MyVideo" extra shows the investment link and the clear-investment
     * button.
     */
    private int myVideo;
    private int videoType;
    /**
     * newreward and rewardvideoId are stored by the last reward tap. While rewardvideoId is
     * non-empty, every onResume fetches that video again and rewrites this label.
     */
    TextView newreward;
    String rewardvideoId;
    /**
     * Progress bar of the settled page. The ticker writes to it and the begin event resets it to
     * 0.
     */
    ProgressBar progress;
    /**
     * Order matters here. initDatas fills the list that the adapter from initViews counts, and
     * initPlayerSDK needs the pager that initViews sets up. The 500 ms sleep blocks the main
     * thread before the progress ticker is posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        StatusBarCompat.setTranslucent(getWindow(), true);
        initDatas();
        initViews();
        initPlayerSDK();
        initPhoneListener();

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A delay of 0 queues the first tick on the main thread. The runnable then reposts itself
        // every 500 ms until onDestroy removes it.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Mutes the referenced player while a call rings or is active and unmutes it when the line
     * goes idle. The player is held weakly, and transformPage replaces mPlayer whenever a new page
     * becomes current.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;
        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
        }
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Null if no player was set or the referenced player was collected, so each case
            // checks before using it.
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
            }
        }
    }
    private PhoneStateListener mPhoneListener = null;
    /**
     * The listener is moved to each page's player as that page settles (transformPage). It is
     * registered through the application context and removed with LISTEN_NONE in onDestroy.
     */
    private void initPhoneListener() {
        // Created once, around whatever player is current at this point. A second call reuses the
        // same listener.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        }
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Converts the serialized ListBean list from the "Bean" extra into TCVideoInfo items. For most
     * text fields the video-specific value wins when it is non-empty, and the other field is used
     * otherwise; an empty videoTitle with title "Trip" gives "Trip".
     */
    private void initDatas() {
        // Loaded once and shared by all pages.
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();// 设置匀速旋转
        circle_anim.setInterpolator(interpolator);
        collectType = getIntent().getIntExtra("collectType",0);
        myVideo=getIntent().getIntExtra("MyVideo",0);
        videoType=getIntent().getIntExtra("videoType",0);
        // Unchecked cast. The extra must be present and hold a List of ListBean, because the loop
        // reads it directly.
        List<GetVideoListRsp.ListBean> listBeans= (List<GetVideoListRsp.ListBean>) getIntent().getSerializableExtra("Bean") ;
        for(GetVideoListRsp.ListBean listBean:listBeans){
            TCVideoInfo info=new TCVideoInfo();
            info.headpic= TextUtils.isEmpty(listBean.videoHeadImage)?listBean.headImg:listBean.videoHeadImage;
            info.createTime=listBean.videoCreateDate;
            info.fileid=listBean.txVideoId;
            info.frontcover=listBean.txVideoImage;
            info.livePlay=false;
            info.nickname=TextUtils.isEmpty(listBean.videoUserName)?listBean.userName:listBean.videoUserName;
            info.playurl=TextUtils.isEmpty(listBean.txVideo)?listBean.txVideoPath:listBean.txVideo;
            // Every item is marked approved here. As a result, instantiateItem starts loading each
            // page, and the audit checks in downloadVideo do not trigger.
            info.review_status=1;
            info.title=TextUtils.isEmpty(listBean.videoTitle)?listBean.title:listBean.videoTitle;
            // avatar holds note text. It is shown as a description line and passed to the share
            // dialog.
            info.avatar=TextUtils.isEmpty(listBean.videoNote)?listBean.notes:listBean.videoNote;
            // userid is the uploader. focususerid is the fallback for the avatar link when userid
            // is empty.
            info.userid=listBean.videoUserId;
            info.focususerid=listBean.userId;
            info.videoId=listBean.videoId;
            info.collId=listBean.collId;
            info.likeCount=listBean.VideoThumbNum;
            info.videoCommentNum=listBean.videoCommentNum;
            info.ifThumb=listBean.ifThumb;
            info.ifFocus=listBean.ifFocus;
            info.invesId=listBean.invesId;
            info.focusId=listBean.focusId;
            info.admireAmount=listBean.admireAmount;
            info.videoType=listBean.videoType;
            mTCLiveInfoList.add(info);
        }
        // Defaults to the first page when the extra is missing.
        mInitTCLiveInfoPosition = getIntent().getIntExtra("Pos", 0);
    }
    private void initViews() {
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.player_cloud_view);
        mIvCover = (ImageView) findViewById(R.id.player_iv_cover);
        mTvBack = (TextView) findViewById(R.id.player_tv_back);
        findViewById(R.id.down).setVisibility(View.GONE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImgBtnFollowShot = (ImageButton) findViewById(R.id.imgBtn_follow_shot);
        // The reader is obtained before downloadVideo, which needs it once the file is on disk.
        // The log upload's result is ignored.
        mImgBtnFollowShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoInfoReader == null) {
                    mVideoInfoReader = TXVideoInfoReader.getInstance();
                }

                //上报合拍事件
                TCUserMgr.getInstance().uploadLogs("videochorus", TCUserMgr.getInstance().getUserId(),0, "合唱事件", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                });

                downloadVideo();
            }
        });
        // Not cancelable by back or by outside touches. Only the download callbacks, or the
        // existing-file path, dismiss it.
        mDownloadProgressDialog = new ProgressDialog(this);
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
        mVerticalViewPager = (VerticalViewPager)findViewById(R.id.vertical_view_pager);
        // Keeps two pages alive on each side of the current one, so up to five pages and five
        // players exist at once. Pages farther away go through destroyItem and lose their player.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.i(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
            }

            // Runs before the new page settles, so mTXVodPlayer is still the previous page's
            // player. That player is rewound and paused here, and transformPage later resumes the
            // new one.
            @Override
            public void onPageSelected(int position) {
                TXLog.i(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                mCurrentPosition = position;
                TXLog.i(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                if(mTXVodPlayer != null){
                // Rewinding makes a page that is swiped back to start its video from the
                // beginning.
                mTXVodPlayer.seek(0);
                mTXVodPlayer.pause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            // v is the page's offset from center, and exactly 0 means this page is settled in
            // view. The shared view fields are then rebound to this page, and play is reset so a
            // pause from an earlier page does not carry over. Finally, the player found for
            // mCurrentPosition is resumed and made current.
            @Override
            public void transformPage(View view, float v) {
                TXLog.i(TAG, "mVerticalViewPager, transformPage pisition = " + v + " mCurrentPosition" + mCurrentPosition);
                if(v == 0){
                    ViewGroup container = (ViewGroup) view;
                    progress= (ProgressBar) container.findViewById(R.id.progress);
                    mIvCover = (ImageView) container.findViewById(R.id.player_iv_cover);
                    mTXCloudVideoView = (TXCloudVideoView) container.findViewById(R.id.player_cloud_view);
                    // Looked up by mCurrentPosition rather than from the view, so this relies on
                    // onPageSelected having run first. If no record is found, the views are
                    // rebound but mTXVodPlayer keeps the old player.
                    PlayerInfo info = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if(info != null){
                        container.findViewById(R.id.play_status).setVisibility(View.GONE);
                        play = false;
                        info.txVodPlayer.resume();
                        // The phone listener is pointed at the same player, so call muting follows
                        // the visible page.
                        mTXVodPlayer = info.txVodPlayer;
                        ((TXPhoneStateListener) mPhoneListener).mPlayer = new WeakReference<TXVodPlayer>(mTXVodPlayer);
                    }
                }
            }
        });

        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }
    /**
     * Returns true when TCUserMgr has a user. Otherwise it opens the login screen and returns
     * false.
     */
    private boolean isLogin() {
        if (!TCUserMgr.getInstance().hasUser()) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Gets a local copy of the current page's video for the recorder. The file is named from the
     * play URL inside TXUGC on external storage. An existing file is used at once; otherwise
     * DownloadUtil fetches it, and its callbacks run on the main thread to update or dismiss the
     * dialog. Review status 0 or 2 ends with a toast before the dialog shows.
     */
    private void downloadVideo() {
        //如果视频在审核中或者审核不通过
        TCVideoInfo liveInfo = mTCLiveInfoList.get(mCurrentPosition);
        if (liveInfo.review_status == 0) {
            Toast.makeText(this, R.string.tc_ugc_video_list_adapter_video_state_in_audit, Toast.LENGTH_SHORT).show();
            return;
        } else if (liveInfo.review_status == 2) {
            Toast.makeText(this, R.string.tc_ugc_video_list_adapter_video_state_pornographic, Toast.LENGTH_SHORT).show();
            return;
        }
        mDownloadProgressDialog.show();
        // Must match the folder name passed to download below, so that a finished download is
        // found by the exists check on a later tap.
        File folder = new File(Environment.getExternalStorageDirectory(), "TXUGC");
        File destFile = new File(folder, DownloadUtil.getNameFromUrl(liveInfo.playurl));
        if (destFile.exists()) {
            mDownloadProgressDialog.dismiss();
            //视频已经被下载过
            TXVideoEditConstants.TXVideoInfo videoInfo = mVideoInfoReader.getVideoFileInfo(destFile.getAbsolutePath());
            startRecordActivity(destFile.getAbsolutePath(), (int) videoInfo.fps, videoInfo.audioSampleRate);
        } else {
            mDownloadProgressDialog.setMessage(getResources().getString(R.string.tc_vod_player_activity_download_video_is_downloading));
            DownloadUtil.get().download(liveInfo.playurl,"TXUGC", new DownloadUtil.DownloadListener() {
                @Override
                public void onDownloadSuccess(final String path) {
                    //已下载完成
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadProgressDialog.dismiss();
                            // mVideoInfoReader was set by the click handler before this download
                            // began.
                            TXVideoEditConstants.TXVideoInfo videoInfo = mVideoInfoReader.getVideoFileInfo(path);
                            startRecordActivity(path, (int)videoInfo.fps, videoInfo.audioSampleRate);
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    //下载进度
                    TXCLog.i(TAG, "downloadVideo, progress = " + progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress 42 shows the downloading text followed by "42%".
                            mDownloadProgressDialog.setMessage(getResources().getString(R.string.tc_vod_player_activity_download_video_is_downloading) + progress + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed() {
                    //下载失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadProgressDialog.dismiss();
                            Toast.makeText(TCVodPlayerActivity.this, getResources().getString(R.string.tc_vod_player_activity_download_video_download_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }
    /**
     * Opens the recorder in mode 5 with the local file. A non-positive fps becomes 20. The sample
     * rate is kept only when it is 8000, 16000, 32000 or 44100, so 22050 or 0 becomes 48000. The
     * duration is read from the current player, which must be non-null here.
     */
    private void startRecordActivity(String path, int fps, int audiorate) {
        if(fps <= 0) fps = 20;
        int audioSampleRate = 44100;
        if(audiorate == 8000){
            audioSampleRate = 8000;
        } else if(audiorate == 16000){
            audioSampleRate = 16000;
        } else if(audiorate == 32000){
            audioSampleRate = 32000;
        } else if(audiorate == 44100){
            audioSampleRate = 44100;
        } else {//48000
            audioSampleRate = 48000;
        }
        Intent intent = new Intent(this, TCVideoRecordActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("key_video_editer_path", path);
        intent.putExtra("duration", mTXVodPlayer.getDuration());
        intent.putExtra("audio_sample_rate", audioSampleRate);
        intent.putExtra("record_config_fps", fps);
        startActivity(intent);
    }
    /**
     * Only selects the starting page. Players are created by the adapter as pages are
     * instantiated.
     */
    private void initPlayerSDK() {
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * Called from onPlayEvent when playback ends. It does nothing if no page has settled.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    /**
     * Resumes the current player unless the user paused it by tapping (play is true). After a
     * reward tap, rewardvideoId is set, so the video's reward amount is fetched again to refresh
     * its label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mTXCloudVideoView!=null) {
            mTXCloudVideoView.onResume();
        }

        //重新开播
        if (mTXVodPlayer != null && !play) {
            mTXVodPlayer.resume();
        }
        if (!TextUtils.isEmpty(rewardvideoId)) {
            getvideoDate();
        }
    }

    /**
     * Only the current player is paused. Players of other pages were paused by onPageSelected when
     * their pages left view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mTXCloudVideoView!=null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    /**
     * Stops every live player through the adapter, unregisters the phone listener with
     * LISTEN_NONE, and removes pending ticks so the runnable stops touching views. Only the
     * settled page's TXCloudVideoView gets onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTXCloudVideoView!=null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView=null;
        }
        mPagerAdapter.onDestroy();
        // mTXVodPlayer is one of the adapter's players, so this stop repeats the adapter's stop on
        // it.
        stopPlay(true);
        mTXVodPlayer = null;
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }

        handler.removeCallbacks(runnable);
    }


    /**
     * Null-checked stop that affects the current player only.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }
    /**
     * Shared by all page players. First-frame and begin events are matched to a page through
     * findPlayerInfo, and the cover is hidden on the begin event only after that page's first
     * frame has arrived. The prepared event resumes only the current player, so preloaded neighbor
     * pages wait until they settle. Any negative code counts as an error: listed codes get a
     * message and others report a null message. The log is uploaded only for the current player,
     * but the toast appears for any player.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) {//分辨率改变
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006) {//播放结束
            restartPlay();
        } else if (event == 2003) {//收到首帧
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                // Records that this player has rendered a frame. The begin event checks this
                // before it hides the cover.
                playerInfo.isBegin = true;
            }

            if(mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                mIvCover.setVisibility(View.GONE);
                //播放成功进行打点
                TCUserMgr.getInstance().uploadLogs("vodplay", TCUserMgr.getInstance().getUserId(), event,  "点播播放成功", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                });
            }
        }else if (event == 2013) {//点播准备完成
            if(mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                mTXVodPlayer.resume();
            }
        } else if(event == 2004){//开始播放
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if(playerInfo != null && playerInfo.isBegin) {
                // mIvCover and progress belong to the settled page, whichever player sent the
                // event.
                mIvCover.setVisibility(View.GONE);
                TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                progress.setProgress(0);
            }
        }else if (event < 0) {
            if(mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                String errMsg = null;
                switch (event){
                    case -2306:
                        errMsg = "获取点播文件信息失败";
                        break;
                    case -2305:
                        errMsg = "HLS解密key获取失败";
                        break;
                    case -2304:
                        errMsg = "h265解码失败";
                        break;
                    case -2303:
                        errMsg = "文件不存在";
                        break;
                    case -2302:
                        errMsg = "获取加速拉流地址失败";
                        break;
                }

                //上报播放错误
                TCUserMgr.getInstance().uploadLogs("vodplay", TCUserMgr.getInstance().getUserId(), event,  errMsg, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i(TAG, "onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.i(TAG, "onResponse");
                    }
                });
            }
            Toast.makeText(this, "event:" + event, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * Stops the current player and sets result code 100, with the message under "activity_result",
     * before the base class handles the error.
     */
    @Override
    protected void showErrorAndQuit(String errorMsg) {
        mTXCloudVideoView.onPause();
        stopPlay(true);
        Intent rotateIntent = new Intent();
        rotateIntent.putExtra("activity_result", errorMsg);
        setResult(100, rotateIntent);
        super.showErrorAndQuit(errorMsg);
    }
    ///////////////////////////////////////////////////////////////////////////////
    //
    //                      播放器适配器
    //
    ///////////////////////////////////////////////////////////////////////////////
    class PlayerInfo {
        /**
         * Per-page record kept by the adapter. pos links it to its page index, and isBegin turns
         * true on the first-frame event.
         */
        public TXVodPlayer  txVodPlayer;
        public String       playURL;
        public View         playerView;
        public int          reviewstatus;
        public int          pos;
        public boolean      isBegin;
    }

    /**
     * Builds a page view and a new TXVodPlayer for each instantiated position, and tears both down
     * in destroyItem. playerInfoList holds the live records. Lookups scan it linearly by position
     * or by player and return the first match.
     */
    class MyPagerAdapter extends PagerAdapter {
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();
        /**
         * Autoplay is off, so startPlay in instantiateItem only prepares the player. Playback
         * begins with resume, from the transformer or from the prepared event for the current
         * player.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo info = new PlayerInfo();
            TXVodPlayer player = new TXVodPlayer(TCVodPlayerActivity.this);
            player.setRenderRotation(0);//竖屏
            player.setRenderMode(1);
            player.setVodListener(TCVodPlayerActivity.this);
            TXVodPlayConfig config=new TXVodPlayConfig();
            config.setMaxCacheItems(5);
            player.setConfig(config);
            player.setAutoPlay(false);

            TCVideoInfo liveInfo = mTCLiveInfoList.get(position);
            // hlsPlayUrl is preferred when it is non-empty; otherwise playurl is used.
            info.playURL = TextUtils.isEmpty(liveInfo.hlsPlayUrl)?liveInfo.playurl:liveInfo.hlsPlayUrl;
            info.txVodPlayer = player;
            info.reviewstatus = liveInfo.review_status;
            info.pos = position;
            playerInfoList.add(info);
            return info;
        }

        /**
         * Loops until no record with this position remains. If a position was instantiated twice,
         * every copy is stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            while (true) {
                PlayerInfo info = findPlayerInfo(position);
                if (null == info) {
                    break;
                }
                info.txVodPlayer.stopPlay(true);
                playerInfoList.remove(info);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
            }
        }

        public PlayerInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.pos == position) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Matches by reference, because player events identify their source only by the player
         * object.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.txVodPlayer == player) {
                    return info;
                }
            }
            return null;
        }

        /**
         * The list is cleared after stopping, so later lookups return null.
         */
        public void onDestroy() {
            for (PlayerInfo info : playerInfoList) {
                info.txVodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key.
            return view == object;
        }

        /**
         * Inflates one page and fills it from the item at position. It creates the page's player,
         * starts loading when review status is 1, and wires the buttons. Several buttons share
         * oncliclicener, whose three fields carry different values per button.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            final TCVideoInfo tcLiveInfo = mTCLiveInfoList.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);

            //给每一个Item设置一个独立的id
            view.setId(position);

            //设置封面
            ImageView imageView = (ImageView) view.findViewById(R.id.player_iv_cover);
            //如果审核不通过，显示默认封面
            if (tcLiveInfo.review_status == 2) {
                imageView.setImageResource(R.drawable.bg);
            } else {
                GlideUtils.showglide(tcLiveInfo.frontcover,imageView,TCVodPlayerActivity.this);
            }

            CircleImageView avatar= (CircleImageView) view.findViewById(R.id.player_civ_avatar);
            // The avatar path is appended to a fixed host prefix. A failed load shows dv_head.
            Glide.with(TCVodPlayerActivity.this).load("http://admin.example/" + tcLiveInfo.headpic)
                    .apply(new RequestOptions()
                            .error(R.drawable.dv_head)).into(avatar);
            final ImageView playstatus= (ImageView) view.findViewById(R.id.play_status);
            TextView mTvReviewStatus = (TextView) view.findViewById(R.id.tx_video_review_status);
            //视频是否在审核中
            if (tcLiveInfo.review_status == 0) {
                //视频审核中
                mTvReviewStatus.setVisibility(View.VISIBLE);
                mTvReviewStatus.setText(R.string.video_not_review);
            } else if (tcLiveInfo.review_status == 2) {
                //视频审核不通过
                mTvReviewStatus.setVisibility(View.VISIBLE);
                mTvReviewStatus.setText(R.string.video_porn);
            } else if (tcLiveInfo.review_status == 1) {
                //视频审核通过
                mTvReviewStatus.setVisibility(View.GONE);
            }
            TXCloudVideoView mTXCloudVideoView = (TXCloudVideoView) view.findViewById(R.id.player_cloud_view);
            PlayerInfo info = instantiatePlayerInfo(position);
            info.playerView = mTXCloudVideoView;
            info.txVodPlayer.setPlayerView(mTXCloudVideoView);
            // Only approved items start loading. The other statuses leave the player idle.
            if (info.reviewstatus == 1) {
                info.txVodPlayer.startPlay(info.playURL);
            } else if (info.reviewstatus == 0) {
            } else {
            }
            //点击头像
            avatar.setOnClickListener(new oncliclicener(TextUtils.isEmpty(tcLiveInfo.userid) ? tcLiveInfo.focususerid : tcLiveInfo.userid, tcLiveInfo.videoId,tcLiveInfo.focusId));
            final ImageView btnFuces = (ImageView) view.findViewById(R.id.btnFuces);
            final STickView custom_view=(STickView) view.findViewById(R.id.custom_view);
            // Hidden when ifFocus is "1".
            btnFuces.setVisibility("1".equals(tcLiveInfo.ifFocus)?View.GONE:View.VISIBLE);
            btnFuces.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Needs a logged-in user, and tapping on one's own video only shows a toast.
                    // Otherwise the button hides before the request and stays hidden even if the
                    // server reports a problem.
                    if (TCApplication.getInstance().getuserLogin()==null) {
                        startActivity(new Intent(TCVodPlayerActivity.this, LoginActivity.class));
                        return;
                    }
                    if(TCApplication.getInstance().getuserLogin().id.equals(tcLiveInfo.userid)){
                        TostUtil.show("不能关注自己！");
                    }else{
                        btnFuces.setVisibility(View.GONE);
                        addFuces(tcLiveInfo.userid,custom_view);
                    }
                }
            });

            //点击跳转投资
            TextView mBtnDownload = (TextView) view.findViewById(R.id.tv_touzi);
            // The investment link shows only in own-video lists (MyVideo 1), for items whose
            // videoType is "1". It opens TouZiActivity and closes this screen.
            if (myVideo==1&&tcLiveInfo.videoType.equals("1")) {
                mBtnDownload.setVisibility(View.VISIBLE);
                mBtnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TCVodPlayerActivity.this, TouZiActivity.class);
                        intent.putExtra("ID",tcLiveInfo.videoId);
                        intent.putExtra("INFOID",tcLiveInfo.invesId);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            //投资按钮
            TextView touzi= (TextView) view.findViewById(R.id.touzi);
            //清除投资按钮
            ImageView clear= (ImageView) view.findViewById(R.id.clear);
            // Shown when invesId is non-empty and not "0". The clear button is offered only in
            // own-video lists and, on success, closes the screen.
            if(TextUtils.isEmpty(tcLiveInfo.invesId)|"0".equals(tcLiveInfo.invesId)){
                touzi.setVisibility(View.GONE);
            }else{
                touzi.setVisibility(View.VISIBLE);
                clear.setVisibility(myVideo==1?View.VISIBLE:View.GONE);
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(tcLiveInfo.invesId,tcLiveInfo.videoId);

                    }
                });
            }

            //点赞
            TextView zan= (TextView) view.findViewById(R.id.zan);
            // A pressed heart when ifThumb is "1", a normal one otherwise.
            Drawable drawable = ContextCompat.getDrawable(TCVodPlayerActivity.this, "1".equals(tcLiveInfo.ifThumb)?R.drawable.xihuan_press_icon:R.drawable.xihuan_normal_icon);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            zan.setCompoundDrawables(null, drawable, null, null);
            // Counts are stored as strings, which is also how dianzan and the comment dialog write
            // them back.
            zan.setText(tcLiveInfo.likeCount);
            //评论
            TextView pinglun= (TextView) view.findViewById(R.id.pinglun);
            pinglun.setText(tcLiveInfo.videoCommentNum);
            //打赏
            TextView reward = (TextView) view.findViewById(R.id.reward);
            // A missing amount shows as 0.
            reward.setText("打赏\n¥" + (!TextUtils.isEmpty(tcLiveInfo.admireAmount) ? tcLiveInfo.admireAmount : "0"));
            //分享
            TextView share= (TextView) view.findViewById(R.id.share);
            // Field use per button: investment passes invesId and videoId. Like passes videoId and
            // the ifThumb flag in the second slot, and comment passes videoId twice. Reward passes
            // nickname, videoId and userid. The avatar passes userid (or focususerid), videoId and
            // focusId.
            touzi.setOnClickListener(new oncliclicener(tcLiveInfo.invesId,tcLiveInfo.videoId,null));
            zan.setOnClickListener(new oncliclicener(tcLiveInfo.videoId,tcLiveInfo.ifThumb,null));
            pinglun.setOnClickListener(new oncliclicener(tcLiveInfo.videoId,tcLiveInfo.videoId,null));
            reward.setOnClickListener(new oncliclicener(tcLiveInfo.nickname,tcLiveInfo.videoId,tcLiveInfo.userid));
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHomeDialog dialog;
                    // collectType 0 shares the video id; any other value shares the collection id.
                    dialog=new ShareHomeDialog(TCVodPlayerActivity.this, tcLiveInfo.nickname, collectType==0?tcLiveInfo.videoId:tcLiveInfo.collId, tcLiveInfo.playurl,tcLiveInfo.frontcover,tcLiveInfo.avatar,collectType);
                    dialog.show();
                }
            });
            TextView textView= (TextView) view.findViewById(R.id.text);
            if (!TextUtils.isEmpty(tcLiveInfo.nickname)) {
                // Literal "null" substrings are stripped, so "nullAmy" shows as "@Amy".
                textView.setText("@" + tcLiveInfo.nickname.replace("null", ""));
            }
            TextView text2= (TextView) view.findViewById(R.id.text2);
            if (!TextUtils.isEmpty(tcLiveInfo.avatar)) {
                text2.setText(tcLiveInfo.avatar.replace("null", ""));
            }
            TextView text3 = (TextView) view.findViewById(R.id.text3);
            if (!TextUtils.isEmpty(tcLiveInfo.title)) {
                text3.setText(tcLiveInfo.title.replace("null", ""));
            }
            ImageView pan= (ImageView) view.findViewById(R.id.pan);
            if (circle_anim != null) {
                // Every page starts the same Animation instance.
                pan.startAnimation(circle_anim);
            }
            mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // play is one flag for all pages and is reset when a page settles. true means
                    // the last tap paused. Each tap acts on the current page's player.
                    if (mTXVodPlayer != null) {
                        play = !play;
                        if (play) {
                            mTXVodPlayer.pause();
                            playstatus.setVisibility(View.VISIBLE);
                        } else {
                            mTXVodPlayer.resume();
                            playstatus.setVisibility(View.GONE);
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * Stops and drops the position's player before removing its view, so pages beyond the
         * offscreen limit free their players.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }
    }

    /**
     * One listener type for several buttons, dispatching on the clicked view's id. The fields id,
     * videoId and vediourl hold different values per button, as set up in instantiateItem. For the
     * like button, videoId carries the ifThumb flag captured when the page was built.
     */
    class oncliclicener implements View.OnClickListener{
        String id;
        String videoId;
        String vediourl;
        public oncliclicener(String id,String videoId,String vediourl){
            this.id=id;
            this.videoId=videoId;
            this.vediourl=vediourl;;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.touzi://跳转投资页面
                    Intent intent=new Intent(TCVodPlayerActivity.this, TouZiDetailActivity.class);
                    intent.putExtra("ID",id);
                    startActivity(intent);
                    break;
                case R.id.reward://打赏
                    new ShangDialog(TCVodPlayerActivity.this, id, vediourl, new ShangDialog.exitListener() {
                        @Override
                        public void exit(boolean isexit) {

                        }
                    }).show();
                    // Remembers the label and video id, so the next onResume refetches the amount
                    // and rewrites this label.
                    TCVodPlayerActivity.this.newreward=(TextView)v;
                    TCVodPlayerActivity.this.rewardvideoId=videoId;
                    break;
                case R.id.player_civ_avatar://跳转到个人主页
                    Intent intent1=new Intent(TCVodPlayerActivity.this, MainPageActivity.class);
                    intent1.putExtra("ID",id);
                    intent1.putExtra("focusId",vediourl);
                    startActivity(intent1);
                    break;
                case R.id.pinglun:
                    final TextView pingluntext= (TextView) v;
                    PingLunDialog dialog=new PingLunDialog(TCVodPlayerActivity.this, id, new PingLunDialog.exitListener() {
                        @Override
                        public void exit(int videoCommentNum) {
                            // Writes to the item at mCurrentPosition, which is the tapped page
                            // while that page is settled.
                            mTCLiveInfoList.get(mCurrentPosition).videoCommentNum=""+videoCommentNum;
                            pingluntext.setText(""+videoCommentNum);
                            EventBus.getDefault().post(402);
                        }
                    });
                    dialog.show();
                    break;
                case R.id.zan://点赞
                    if (TCApplication.getInstance().getuserLogin()==null) {
                        startActivity(new Intent(TCVodPlayerActivity.this, LoginActivity.class));
                        return;
                    }
                    TCApplication.logShow("ddd"+videoId);
                    // The flag was captured when the page was built, and dianzan and deletzan do
                    // not update it, so a repeat tap can send the opposite request. The server's
                    // reply in onHandleEmpty then triggers the other call. Values other than "0"
                    // and "1" do nothing.
                    if ("0".equals(videoId)) {
                        dianzan(id,(TextView)v);
                    }
                    if ("1".equals(videoId)) {
                        deletzan(id,(TextView)v);
                    }
                    break;
            }
        }
    }
    /**
     * Likes the video for the logged-in user, or sends an empty user id when there is none. On
     * success it shows the pressed icon and the server's total, then copies both into the current
     * item. If the server answers with the already-liked message, it calls deletzan instead.
     */
    private void dianzan(final String vedioId,final TextView textView){
        TCApplication.api.thumbById(vedioId,TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"").compose(RetrofitUtils.<BaseBeanRsp <GetObjectRsp>>toMain()).subscribe(new BaseObserver<GetObjectRsp>(TCVodPlayerActivity.this) {

            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                TostUtil.show(baseBeanRsp.message);
                Drawable drawable = ContextCompat.getDrawable(TCVodPlayerActivity.this, R.drawable.xihuan_press_icon);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                textView.setText(""+baseBeanRsp.data.totalThumb);
                mTCLiveInfoList.get(mCurrentPosition).likeCount=textView.getText().toString();
                mTCLiveInfoList.get(mCurrentPosition).ifThumb="1";
                com.fenrator.hhh.dvplayer.me.IntegralActivity.loved();
                EventBus.getDefault().post(402);
            }
            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                if ("用户已点赞".equals(baseBeanRsp.message)) {
                    deletzan(vedioId,textView);
                }
            }
        });
    }
    /**
     * Follows userId. On success it plays the STickView animation and hides the view after 2000
     * ms; a reported problem only shows the message.
     */
    private void addFuces(String userId,final STickView custom_view){

        TCApplication.api.saveUserFocus(userId,TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"").compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain()).subscribe(new BaseObserver<GetObjectRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                TostUtil.show(baseBeanRsp.message);
                custom_view.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        custom_view.setVisibility(View.GONE);
                    }
                },2000);
            }
            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                TostUtil.show(baseBeanRsp.message);

            }
        });
    }
    /**
     * Mirror of dianzan. It removes the like, shows the normal icon and the total, and sets the
     * current item's ifThumb to "0". When the server answers with the not-liked message, it falls
     * back to dianzan.
     */
    private void deletzan(final String vedioId, final TextView textView){
        TCApplication.api.videodeleteBisThumb(vedioId,TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"").compose(RetrofitUtils.<BaseBeanRsp <GetObjectRsp>>toMain()).subscribe(new BaseObserver<GetObjectRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                TostUtil.show(baseBeanRsp.message);
                Drawable drawable = ContextCompat.getDrawable(TCVodPlayerActivity.this, R.drawable.xihuan_normal_icon);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                textView.setText(""+baseBeanRsp.data.totalThumb);
                mTCLiveInfoList.get(mCurrentPosition).likeCount=textView.getText().toString();
                mTCLiveInfoList.get(mCurrentPosition).ifThumb="0";
                EventBus.getDefault().post(402);
            }
            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                if ("用户未点赞".equals(baseBeanRsp.message)) {
                    dianzan(vedioId,textView);
                }
            }
        });
    }

    /**
     * 清除投资按钮
     */
    private void delete(String id,String videoId){
        // On success it posts 402 on EventBus and then closes the screen. A reported problem only
        // shows the message.
        TCApplication.api.deleteinvest(id,videoId).compose(RetrofitUtils.<BaseBeanRsp <GetObjectRsp>>toMain()).subscribe(new BaseObserver<GetObjectRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                TostUtil.show(baseBeanRsp.message);
                EventBus.getDefault().post(402);
                finish();
            }
            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                TostUtil.show(baseBeanRsp.message);
            }
        });
    }
    /**
     * 根据视频id，查询单个视频的信息
     */
    private void getvideoDate(){
        // Fetches the video saved by the last reward tap and rewrites newreward with its
        // admireAmount, or 0 when that is empty. rewardvideoId is not cleared, so each later
        // onResume repeats this.
        TCApplication.api.findVideoById(TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"",rewardvideoId).compose(RetrofitUtils.<BaseBeanRsp <GetVideoListRsp.ListBean>>toMain()).subscribe(new BaseObserver<GetVideoListRsp.ListBean>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp.ListBean> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                newreward.setText("打赏\n¥"+(TextUtils.isEmpty(baseBeanRsp.data.admireAmount)?"0":baseBeanRsp.data.admireAmount));
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp.ListBean> baseBeanRsp) {
                TostUtil.show(baseBeanRsp.message);
            }
        });
    }



    /**
     * Created during construction on the main thread, so the ticker runs there and can touch
     * views.
     */
    private Handler handler=new Handler();
    /**
     * Updates the settled page's progress bar every 500 ms while its player is playing.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if (mTXVodPlayer != null&&progress!=null&&mTXVodPlayer.isPlaying()) {
                //当前播放进度的百分比
                int percent = (int) (mTXVodPlayer.getCurrentPlaybackTime()/mTXVodPlayer.getDuration()*100.0F);
                // Shown 5 points ahead, so 20 appears as 25. ProgressBar clamps values above its
                // maximum.
                progress.setProgress(percent+5);
                TCApplication.logShow(percent+"==xxxxxxxxxxxxxx=="+mTXVodPlayer.getCurrentPlaybackTime());
            }
            // Reposts itself even while nothing plays. Only onDestroy removes it.
            handler.postDelayed(runnable,500);
        }
    };
    /**
     * True after a tap paused the current player. It is reset when a page settles, and onResume
     * checks it so a user pause survives leaving and returning.
     */
    boolean play = false;
}
