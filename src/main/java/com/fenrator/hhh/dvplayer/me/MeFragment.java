/*
 * Shows the signed-in user's profile screen. It has a header filled from a user-info request, a
 * flipper of generated withdrawal lines, and one list that switches among three tabs: the user's
 * videos, business listings and liked videos, each paged from its own request. The tab listener,
 * the loading listener and the EventBus handler all read the shared clickposition and pageIndex
 * fields to pick which getData method runs and which page it asks for. Each response stores its
 * total in allpageSize for the load-more check. The avatar menu leads through EasyPermissions to
 * the camera or a gallery picker, and both results reach onActivityResult, which hands the image
 * file to UCrop.
 */
package com.fenrator.hhh.dvplayer.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.fenrator.hhh.dvplayer.adapter.MyVedioListAdapter;
import com.fenrator.hhh.dvplayer.adapter.TodoListMeAdapter;
import com.fenrator.hhh.dvplayer.adapter.WorksListAdapter;
import com.fenrator.hhh.dvplayer.book.MsgActivityNew;
import com.fenrator.hhh.dvplayer.dialog.ChoicePic2Dialog;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.me.project.MyProjectActivity;
import com.fenrator.hhh.dvplayer.me.wallet.MyPackageActivity;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.hhhapp.photochoice.BGAPhotoHelper;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;
import com.hhhapp.photochoice.BGAPhotoPickerUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * report granted or denied requests back here.
 */
public class MeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.mViewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.userLevelImg)
    ImageView userLevelImg;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.id_name)
    TextView id_name;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.to_chuangye)
    TextView toChuangye;
    @BindView(R.id.tritabIndecator)
    TabIndicator2 tritabIndecator;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.money1)
    TextView money1;
    @BindView(R.id.money2)
    TextView money2;
    @BindView(R.id.money3)
    TextView money3;
    /**
     * Only the adapter for the tab in clickposition is attached; adapter1 and adapter2 stay null
     * until their tab is first tapped, and each tap makes a fresh adapter.
     */
    MyVedioListAdapter adapter;
    TodoListMeAdapter adapter1;
    WorksListAdapter adapter2;
    /**
     * Glide settings for the avatar: crop to fill the circle, and show the default head drawable
     * until the image loads or when none is loaded.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.dv_head)
            .priority(Priority.HIGH);
    /**
     * Filled by initViewFlipper with 30 generated lines, then read back by index to build the
     * flipper items.
     */
    private List<String> notifies = new ArrayList<>();
    /**
     * Backs CusAdapter, which serves its pages by position and takes its count from this list's
     * size.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles: works, business opportunities, likes. The index of each title is the
     * clickposition value the tab listener stores and the getData0/1/2 choice it makes.
     */
    private List<String> mTitle = Arrays.asList("作品", "商机", "点赞");
    int postype = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_me;
    }

    /**
     * Index of the active tab, 0 to 2. It starts at 0 to match the works list loaded in
     * onViewCreated, and the response callbacks check it before they accept a total.
     */
    int clickposition=0;

    /**
     * Page number sent with the next list request, starting at 1. It is shared by all tabs: reset
     * to 1 on a tab switch or a refresh, and raised by one on load more.
     */
    private int pageIndex = 1;
    /**
     * Total reported by the last accepted list response for the active tab, compared with the
     * adapter's item count in onLoadMore.
     */
    private int allpageSize = 0;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view on a retained fragment from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        manager = getFragmentManager();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        xrecyclerview.setLayoutManager(layoutManager);
        // The 1dp dimension becomes the top gap of every item and the column step of the grid
        // offsets in SpaceItemDecoration.
        xrecyclerview.addItemDecoration(new MeFragment.SpaceItemDecoration((int) getResources().getDimension(R.dimen.width_1dp)));//通过ItemDecoration设置条目间距，不用修改原来的适配器
        xrecyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        adapter = new MyVedioListAdapter(activity, 0);
        xrecyclerview.setAdapter(adapter);
        initViewFlipper();
        // The works tab is loaded before the tab bar is set up, so the first screen shows page 1
        // of the user's videos without a tap.
        pageIndex = 1;
        getData0(pageIndex);
        tritabIndecator.setmCount(mTitle.size());
        // Each branch swaps in a new layout manager, a new loading listener and a new adapter,
        // then asks for page 1. The fresh adapter starts empty, so no items from the last tab
        // remain. Videos and likes use a three-column grid, and business listings use a vertical
        // list.
        tritabIndecator.setTabData(mTitle, new TabIndicator2.TabClickListener() {
            @Override
            public void onClick(int clickposition) {
                // The field is set before the request so that the response callback's
                // clickposition check accepts the total for this tab.
                if (clickposition == 0) {
                    MeFragment.this.clickposition = clickposition;
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    xrecyclerview.setLayoutManager(layoutManager);
                    xrecyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
                    adapter = new MyVedioListAdapter(activity, 0);
                    xrecyclerview.setAdapter(adapter);
                    pageIndex = 1;
                    getData0(pageIndex);
                }
                if (clickposition == 1) {
                    MeFragment.this.clickposition = clickposition;
                    LinearLayoutManager manager = new LinearLayoutManager(MeFragment.this.activity, LinearLayoutManager.VERTICAL, false);
                    xrecyclerview.setLayoutManager(manager);
                    xrecyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
                    adapter1 = new TodoListMeAdapter(activity);
                    xrecyclerview.setAdapter(adapter1);
                    pageIndex = 1;
                    getData1(pageIndex);
                }
                if (clickposition == 2) {
                    MeFragment.this.clickposition = clickposition;
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    xrecyclerview.setLayoutManager(layoutManager);
                    xrecyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
                    adapter2 = new WorksListAdapter(activity, 0);
                    xrecyclerview.setAdapter(adapter2);
                    pageIndex = 1;
                    getData2(pageIndex);
                }

            }
        });

    }


    /**
     * Returns a four-digit, zero-padded random number from 0 to 9998; for example, 37 becomes
     * "0037".
     */
    private String getRandom() {
        int ran2 = (int) Math.round((Math.random() + 1) * 1000);
        String temp = String.format("%04d", new Random().nextInt(9999));
        return temp;
    }

    /**
     * 设置轮播的文案
     */
    private void initViewFlipper() {
        // Each of the 10 passes adds three lines, with prefixes 15, 13 and 18, making 30 in all.
        // Each line is the prefix, the pass number, four asterisks, four random digits, "x minutes
        // ago withdrew" and an amount from 0 to 49. For example, x=2, digits "0037" and amount 12
        // give "152****0037  2分钟前成功提现 ￥12".
        for (int x = 0; x < 10; x++) {
            String ran00 = getRandom();
            notifies.add("15" + x + "****" + ran00 + "  " + x + "分钟前成功提现 ￥" + new Random().nextInt(50));
            String ran0 = getRandom();
            notifies.add("13" + x + "****" + ran0 + "  " + x + "分钟前成功提现 ￥" + new Random().nextInt(50));
            String ran1 = getRandom();
            notifies.add("18" + x + "****" + ran1 + "  " + x + "分钟前成功提现 ￥" + new Random().nextInt(50));
        }
        // Shuffling mixes the three prefixes so the flipper does not cycle through them in a fixed
        // order.
        Collections.shuffle(notifies);  //注意引用的是java.util.Collections
        // The bound of 30 matches the number of lines added above, so each index read here exists.
        for (int i = 0; i < 30; i++) {
            // The item is inflated without a parent and then added to the flipper, which supplies
            // the layout params.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.customer_viewflipper_item, null);
            TextView textView = view.findViewById(R.id.item_context);
            textView.setText(notifies.get(i));
            mViewFlipper.addView(view);
        }

    }

    /**
     * Relative avatar path from the last user-info response. It is checked before loading the
     * avatar, and the view-avatar option reuses it with the same host prefix.
     */
    String headurl;

    /**
     * Sends the signed-in user's id, or an empty string when no login is stored, and fills every
     * header view from the answer.
     */
    private void getUser() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetUserInfoRsp>(activity) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> listBeanResult) {
                TCApplication.logShowObj(listBeanResult);
                headurl = listBeanResult.data.headImg;
                // With an empty path, no load is started, so the placeholder from options stays in
                // the view.
                if (!StringUtils.isEmpty(headurl)) {
                    Glide.with(activity)
                            .load("http://admin.app.example/" + listBeanResult.data.headImg)
                            .apply(options)
                            .into(img);
                }
                // The display name is userName when set. Otherwise it is a default label plus the
                // last four characters of account; for example, "user5678" gives "默认昵称5678". With
                // neither, a fixed default name is used.
                String user_name;
                if (StringUtils.isEmpty(listBeanResult.data.userName)) {
                    if (!StringUtils.isEmpty(listBeanResult.data.account)) {
                        int len = listBeanResult.data.account.length();
                        user_name = "默认昵称" + listBeanResult.data.account.substring(len - 4, len);
                    } else {
                        user_name = "默认昵称8024";
                    }
                } else {
                    user_name = listBeanResult.data.userName;
                }
                name.setText(user_name);
                // Levels 2, 3 and 4 map to their icons. Any other number leaves the image as it
                // was.
                if (!StringUtils.isEmpty(listBeanResult.data.userLevel)) {
                    switch (Integer.valueOf(listBeanResult.data.userLevel)) {
                        case 2:
                            userLevelImg.setImageDrawable(getActivity().getDrawable(R.mipmap.icon_user_level_two));
                            break;
                        case 3:
                            userLevelImg.setImageDrawable(getActivity().getDrawable(R.mipmap.icon_user_level_three));
                            break;
                        case 4:
                            userLevelImg.setImageDrawable(getActivity().getDrawable(R.mipmap.icon_user_level_four));
                            break;
                    }
                }
                id_name.setText("id:" + listBeanResult.data.id);
                num1.setText("获赞 " + listBeanResult.data.thumbNum);
                num2.setText("关注 " + listBeanResult.data.focusNum);
                num3.setText("粉丝 " + listBeanResult.data.fansNum);
                // An empty remark shows a fixed default slogan instead.
                info.setText(TextUtils.isEmpty(listBeanResult.data.remark) ? "分享带来价值" : listBeanResult.data.remark);
                money1.setText("¥" + listBeanResult.data.userAmount);
                money2.setText("¥" + listBeanResult.data.todayAmount);
                money3.setText("¥" + listBeanResult.data.admireAmount);


            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> listBeanResult) {
                // For an empty result, only the server's message is shown, and the header keeps
                // its earlier values.
                TostUtil.show(listBeanResult.message);

            }

        });
    }

    /**
     * One handler for all ten clickable header ids, sorted by view id.
     */
    @OnClick({R.id.img, R.id.more, R.id.to_mygrade, R.id.to_chuangye, R.id.num1, R.id.num2, R.id.num3, R.id.to_myproject, R.id.my_package,R.id.msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg:
                startActivity(new Intent(activity, MsgActivityNew.class));
                break;
            case R.id.img:
                // The dialog reports a code: 0 takes a photo, 1 picks from the gallery and 2 views
                // the current avatar.
                new ChoicePic2Dialog(activity, new ChoicePic2Dialog.GetPicListener() {
                    @Override
                    public void GetPic(int code) {
                        switch (code) {
                            case 0://去拍照

                                MeFragment.this.takePhoto();

                                break;
                            case 1:
                                choicePhotoWrapper();

                                break;
                            case 2://查看头像

                                // The viewer gets a one-element list with the full avatar address
                                // and starts at position 0. With no avatar stored, only a toast is
                                // shown.
                                if (!TextUtils.isEmpty(headurl)) {
                                    ArrayList<String> stringArrayList = new ArrayList<>();
                                    stringArrayList.add("http://admin.app.example/" + headurl);
                                    Intent picIntent = new Intent(activity, PhotoDetailActivity.class);
                                    picIntent.putExtra("position", 0);
                                    picIntent.putStringArrayListExtra("pictureList", stringArrayList);
                                    startActivity(picIntent);
                                } else {
                                    TostUtil.show("您还未上传头像!");
                                }
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.more:
                startActivity(new Intent(activity, MyMoreActivity.class));
                break;
            // The three counters each open the message screen with a different isclickposition
            // extra: 1 for likes, 4 for follows and 3 for fans.
            case R.id.num1:
                Intent num1 = new Intent(activity, MsgActivityNew.class);
                num1.putExtra("isclickposition", 1);
                startActivity(num1);

                break;
            case R.id.num2:
                Intent num2 = new Intent(activity, MsgActivityNew.class);
                num2.putExtra("isclickposition", 4);
                startActivity(num2);

                break;
            case R.id.num3:
                Intent num3 = new Intent(activity, MsgActivityNew.class);
                num3.putExtra("isclickposition", 3);
                startActivity(num3);

                break;
            case R.id.to_myproject:
                Intent intent = new Intent(activity, MyProjectActivity.class);
                startActivity(intent);
                break;
            case R.id.to_mygrade:
                Intent intent2 = new Intent(activity, MyGropActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_package:
                Intent intent1 = new Intent(activity, MyPackageActivity.class);
                startActivity(intent1);
                break;
            // Finishing the host activity after the launch means back does not return to this
            // screen.
            case R.id.to_chuangye:
                Intent to_chuangye = new Intent(activity, IntegralActivity.class);
                startActivity(to_chuangye);
                getActivity().finish();
                break;
        }
    }


    /**
     * Reloads the header each time the fragment becomes visible, so changes made on screens opened
     * from here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUser();
    }

    /**
     * Asks for one page of the user's own videos. The page number is passed as a string, and the
     * user id is empty when no one is logged in.
     */
    protected void getData0(int pageIndex) {
        TCApplication.api.findVideoListByUserId(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", pageIndex + "").compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetVideoListRsp>(activity, "数据加载") {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> listBeanResult) {
                TCApplication.logShowObj(listBeanResult);
                // Both the load-more and refresh indicators are stopped whichever started the
                // call. The null check covers a list view that is no longer bound.
                if (xrecyclerview != null) {
                    xrecyclerview.loadMoreComplete();
                    xrecyclerview.refreshComplete();
                }
                // Overwritten by the latest answer for the active tab; onLoadMore compares it with
                // the adapter's item count, so it is used as a total item count.
                if (clickposition == 0) {
                    allpageSize = listBeanResult.data.total;
                }
                // pageIndex here is the method parameter, so the adapter gets the page this
                // request asked for, even if the field has since changed.
                if (listBeanResult.data.list != null && listBeanResult.data.list.size() > 0) {
                    adapter.adddate(listBeanResult.data.list, pageIndex);
                }


            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> listBeanResult) {
                if (xrecyclerview != null) {
                    xrecyclerview.loadMoreComplete();
                    xrecyclerview.refreshComplete();
                }
                TostUtil.show(listBeanResult.message);
                if (listBeanResult.message.equals("暂无更多数据")) {

                }
            }

        });
    }

    /**
     * Same flow as getData0, for business listings, but the user id and page go in a map and the
     * observer is built without a loading label.
     */
    private void getData1(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("page", pageIndex + "");
        TCApplication.api.findBisListByUserId(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetCommunityListRsp>(activity) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetCommunityListRsp> listBeanResult) {
                TCApplication.logShowObj(listBeanResult);
                if (xrecyclerview != null) {
                    xrecyclerview.loadMoreComplete();
                    xrecyclerview.refreshComplete();
                }
                // A total is accepted only while tab 1 is active; the same guard appears in each
                // getData method.
                if (clickposition == 1) {
                    allpageSize = listBeanResult.data.total;
                }
                if (listBeanResult.data.list != null && listBeanResult.data.list.size() > 0) {
                    adapter1.adddate(listBeanResult.data.list, pageIndex);
                }


            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetCommunityListRsp> listBeanResult) {
                if (xrecyclerview != null) {
                    xrecyclerview.loadMoreComplete();
                    xrecyclerview.refreshComplete();
                }
                TostUtil.show(listBeanResult.message);
                if (listBeanResult.message.equals("暂无更多数据")) {

                }
            }

        });
    }

    /**
     * Same flow as getData0, for the videos the user has liked, feeding adapter2 and accepting a
     * total only while tab 2 is active.
     */
    protected void getData2(int pageIndex) {
        TCApplication.api.getUserThumbVideo(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", pageIndex + "").compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetVideoListRsp>(activity, "数据加载") {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> listBeanResult) {
                TCApplication.logShowObj(listBeanResult);
                if (xrecyclerview != null) {
                    xrecyclerview.loadMoreComplete();
                    xrecyclerview.refreshComplete();
                }
                if (clickposition == 2) {
                    allpageSize = listBeanResult.data.total;
                }
                if (listBeanResult.data.list != null && listBeanResult.data.list.size() > 0) {
                    adapter2.adddate(listBeanResult.data.list, pageIndex);
                }


            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> listBeanResult) {
                if (xrecyclerview != null) {
                    xrecyclerview.loadMoreComplete();
                    xrecyclerview.refreshComplete();
                }
                // Unlike the other two lists, this empty branch shows the message and does nothing
                // else.
                TostUtil.show(listBeanResult.message);
            }

        });
    }

    /**
     * Integer events posted on the default EventBus: 402 reloads the active tab and 88 reloads the
     * header. Other values are ignored.
     */
    @Subscribe
    public void getEventBus(Integer pos) {
        if (pos == 402) {
            switch (clickposition) {
                case 0:
                    // The reload asks for the current pageIndex, not page 1, so it repeats the
                    // last page the active tab requested.
                    getData0(pageIndex);
                    break;
                case 1:
                    getData1(pageIndex);
                    break;
                case 2:
                    getData2(pageIndex);
                    break;
            }
        }
        if (pos == 88) {
            getUser();
        }
    }

    /**
     * Pairs with the registration in onViewCreated, so no events reach this instance once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Permission request codes are 1 and 2, and activity request codes are 3 and 4.
     * onActivityResult matches the latter, and onPermissionsDenied checks the former.
     */
    private static final int PRC_CAMERA_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    /**
     * Created by takePhoto and read back in onActivityResult for the path the camera wrote to, so
     * the camera result depends on this field still holding that helper.
     */
    private BGAPhotoHelper mPhotoHelper;
    private static final int REQUEST_CODE_JUSTTAKE_CAMARA = 3;
    private FragmentManager manager;
    private FragmentTransaction ft;

    /**
     * The annotation carries the same code used in the permission request, so EasyPermissions
     * calls this method again once both permissions are granted. The camera writes into a folder
     * on external storage, and a failure to build or start the intent shows a toast.
     */
    @AfterPermissionGranted(PRC_CAMERA_PICKER)
    private void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "LLPensionPhoto");
            mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
            try {
                Intent intent = mPhotoHelper.getTakePhotoIntent();
                startActivityForResult(intent, REQUEST_CODE_JUSTTAKE_CAMARA);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show("当前设备不支持拍照");
            }
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_CAMERA_PICKER, perms);
        }
    }

    /**
     * Same permission flow as takePhoto, but it opens the gallery picker limited to one photo,
     * with no preselected photos.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // 需要文件读写和相机权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity)
                    .cameraFileDir(null) // 拍照存放路径
                    .maxChooseCount(1)
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .mTitleColor(getResources().getColor(R.color.black)) //标题颜色
                    .build(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }


    /**
     * Handing the result to EasyPermissions is what triggers the callbacks below and the reruns of
     * the annotated methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // One toast covers both the gallery and camera requests.
        if (requestCode == RC_CHOOSE_PHOTO || requestCode == PRC_CAMERA_PICKER) {
            Toast.makeText(activity, "您拒绝了「图片选择和拍照」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only successful results are handled. The gallery branch takes the first selected path, since
     * the picker allows only one, and the camera branch uses the file path kept by mPhotoHelper.
     * Both hand the file to UCrop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TCApplication.logShow(resultCode + "====" + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                TCApplication.logShow("相册" + (BGAPhotoPickerActivity.getSelectedPhotos(data).get(0)));
                Uri uri = Uri.fromFile(new File(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0)));
                if (uri != null) {
                    startUCrop(uri);
                }
            }
            if (requestCode == REQUEST_CODE_JUSTTAKE_CAMARA) {
                TCApplication.logShow("拍照" + (mPhotoHelper.getCameraFilePath()));
                Uri uri = Uri.fromFile(new File(mPhotoHelper.getCameraFilePath()));
                if (uri != null) {
                    startUCrop(uri);
                }
            }
        }
    }

    /**
     * The crop output always goes to the same cache file and replaces the last crop. UCrop is
     * started on the host activity, so its result goes to that activity's onActivityResult, not to
     * this fragment's.
     */
    private void startUCrop(Uri uri) {
        Log.d("CD", "dsd==========dsd==================");
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), "myCroppedImage.jpg")));
        UCrop.Options options = new UCrop.Options();
        // Free-style cropping lets the user drag the frame to any aspect ratio, and the toolbar
        // and status bar take the app theme colour.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(activity, R.color.theme));
        options.setStatusBarColor(ActivityCompat.getColor(activity, R.color.theme));
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        uCrop.start(activity);

    }


    /**
     * One class serves all three tabs. It reads clickposition at each event, so the same listener
     * type works after any tab switch.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // A pull to refresh always starts again from page 1 of the active tab.
            pageIndex = 1;
            switch (clickposition) {
                case 0:
                    getData0(pageIndex);
                    break;
                case 1:
                    getData1(pageIndex);
                    break;
                case 2:
                    getData2(pageIndex);
                    break;
            }


        }

        @Override
        public void onLoadMore() {
            // The next page is requested first. The check below then runs at once, using the total
            // and item count from before this page's answer.
            pageIndex++;
            switch (clickposition) {
                case 0:
                    getData0(pageIndex);
                    // For example, with a total of 24 and 24 items shown, the list is marked as
                    // having no more while the next request is still sent.
                    if (allpageSize == adapter.getItemCount()) {
                        xrecyclerview.setNoMore(true);
                    }
                    break;
                case 1:
                    getData1(pageIndex);
                    if (allpageSize == adapter1.getItemCount()) {
                        xrecyclerview.setNoMore(true);
                    }
                    break;
                case 2:
                    getData2(pageIndex);
                    if (allpageSize == adapter2.getItemCount()) {
                        xrecyclerview.setNoMore(true);
                    }
                    break;
            }


        }
    }


    /**
     * Adds a top gap to every item. In a grid, the left gap grows by column: with a space of 3px,
     * positions 0, 1 and 2 get 0, 3 and 6, and position 4 gets 3 again. Linear layouts get no left
     * gap, and the right edge is never changed.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 3 == 0) {//得到view在Adapter中的位置，不是显示的位置
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                outRect.left = space;
            } else {
                outRect.left = space * 2;
            }
        }
    }


    /**
     * A pager adapter that takes its pages and its count straight from mFragments.
     */
    class CusAdapter extends FragmentPagerAdapter {
        public CusAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
