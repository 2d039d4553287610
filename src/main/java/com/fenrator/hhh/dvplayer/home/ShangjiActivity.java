/*
 * Builds the screen for publishing a business-opportunity post made of a title, body text and
 * either up to nine photos or one short video, then sends it to the server. The grid adapter and
 * mDatas hold the chosen media, while videoId and videoImage, set only by a video event, switch
 * the submit between image fields and video fields. Photos come back through the picker result in
 * onActivityResult and a video through the EventBus subscriber, so the register in onCreate and
 * the unregister in onDestroy must stay paired. Publishing runs dataup (upload photos, collect
 * file ids) before subminData, or goes straight to subminData for a video or text-only post.
 */
package com.fenrator.hhh.dvplayer.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.PhotoChoiceAdapter;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.dialog.ChoicePic3Dialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.EvenBusSJReq;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayer2Activity;
import com.fenrator.hhh.dvplayer.xiaoshipin.videochoose.TCVideoChooseActivity;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShangjiActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private PhotoChoiceAdapter adapter;
    private ProgressDialog dialog;
    /**
     * Media paths shown in the grid. After a photo pick it is reassigned to the adapter's list,
     * and after a video event it is cleared and holds the single video URL.
     */
    private ArrayList<String> mDatas = new ArrayList<>();
    private static final int RC_CHOOSE_PHOTO = 0x2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 0x4;
    List<String> paths;
    /**
     * Both stay null until a video event arrives. A non-empty videoId makes subminData send video
     * fields instead of imageIds.
     */
    String videoId,videoImage;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_shangji;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before the video chooser is opened, or the EvenBusSJReq posted
        // for the chosen video is not delivered here.
        EventBus.getDefault().register(this);
        title.setText("发布商机");
        other.setVisibility(View.VISIBLE);
        other.setText("发布");
        other.setTextColor(getResources().getColor(R.color.theme));
        // Four columns, so nine photos plus the add cell fill three rows.
        GridLayoutManager manager = new GridLayoutManager(ShangjiActivity.this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PhotoChoiceAdapter(ShangjiActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhotoChoiceAdapter.OnRecyclerItemClickListener() {

            @Override
            public void onItemClick(View v, final int position) {
                // The add cell is the last item, so its position equals the number of media items
                // already in the grid.
                if (position == adapter.getItemCount() - 1) {  //添加图片点击事件
                    new ChoicePic3Dialog(ShangjiActivity.this, new ChoicePic3Dialog.GetPicListener() {
                        @Override
                        public void GetPic(int type) {
                            switch (type) {
                                case 0: //相册
                                    // A photo is refused only when a video id is set and the grid
                                    // already holds an item. Otherwise videoId is cleared so the
                                    // post is submitted as images.
                                    if (!TextUtils.isEmpty(videoId) && adapter.getList()!=null && adapter.getList().size()!=0) {
                                        TostUtil.show("商机图片或视频信息已存在！");
                                    } else if (position < 9) {
                                        videoId = null;
                                        choicePhotoWrapper();
                                    } else {
                                        TostUtil.show("最多添加9张图片！");
                                    }
                                    break;
                                case 1: //选择小视频
                                    // A video may only be chosen while the grid is empty, so
                                    // photos and a video never mix.
                                    if (adapter.getList()!=null&&adapter.getList().size()!=0){
                                        TostUtil.show("商机图片或视频信息已存在！");
                                    }else {
                                        // Started without a request code, so onActivityResult
                                        // never sees this choice; the video comes back through
                                        // getEventBus instead.
                                        Intent intent3 = new Intent(ShangjiActivity.this, TCVideoChooseActivity.class);
                                        intent3.putExtra("SHANGJI", "1");
                                        startActivity(intent3);
                                    }
                                    break;
                            }
                        }
                    }).show();
                } else {
                    // A path containing ".mp4" is treated as the video and opened in the player;
                    // anything else opens the photo viewer at that index with the whole list.
                    if (adapter.getList().get(position).contains(".mp4")) {
                        Intent intent = new Intent(ShangjiActivity.this, TCVodPlayer2Activity.class);
                        intent.putExtra("URL", adapter.getList().get(position));
                        startActivity(intent);
                    } else {
                        //查看大图
                        Intent intent = new Intent(ShangjiActivity.this, PhotoDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("pictureList", adapter.getList());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.other, R.id.titleback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.other:
                //判断图片视频以及内容是否为空
                if (TextUtils.isEmpty(name.getText().toString().trim())
                        & TextUtils.isEmpty(edit.getText().toString().trim())
                        & mDatas.size() == 0) {
                    TostUtil.show("您还没录入内容！");
                } else {
                    // A single .mp4 entry is passed as is to subminData without the multipart
                    // upload, and ends up as videoPath.
                    if (mDatas.size() == 1  &&  mDatas.get(0).contains(".mp4")) {
                        subminData(mDatas.get(0));
                    }else if (mDatas != null && mDatas.size() != 0) {
                        // Photos are uploaded first; subminData is called from the upload callback
                        // with the returned file ids.
                        dataup(mDatas);
                    } else {
                        // Text-only post: an empty string makes subminData omit imageIds.
                        subminData("");
                    }
                }

                break;
        }
    }

    //相册
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // The item count minus the add cell. With 3 pictures the picker allows 9 - 3 = 6 more.
        int i = adapter.getItemCount() - 1;
        // 所需权限：存储和相机
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Marked @AfterPermissionGranted, so EasyPermissions calls this method again once the
        // request below is granted, and the picker then opens.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Camera shots from the picker are written to this folder on external storage, which
            // is created on first use.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "DVplayer");
            if (!takePhotoDir.exists()) {
                takePhotoDir.mkdirs();
            }
            // 选择照片的时候也开启拍照功能
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(9 - i)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .mTitleColor(getResources().getColor(R.color.black))
                    .build(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //成功授权后回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择和拍照」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo picker's result is handled here; the video path arrives by event.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (adapter.getList() != null) {
                // New picks are appended to what the grid already shows rather than replacing it,
                // then the grid is redrawn from the combined list.
                mDatas = adapter.getList();
            }
            List<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            for (String url : photos) {
                mDatas.add(url);
            }
            adapter.notifyData(mDatas);
        }
    }

    /**
     * 上传图片列表，并成功后保存信息
     */
    private void dataup(final List<String> list) {
        // The dialog is created per upload and cannot be dismissed by tapping outside, so the user
        // waits for the upload callback.
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("上传中...");
        dialog.show();
        for (String url : list) {
            Log.d("cd", (new File(url)).length() + "=");
            // The limit is 5000 × 1024 = 5,120,000 bytes. One oversized file aborts the whole
            // upload before any request is made.
            if ((new File(url)).length() > (5000 * 1024)) {
                TostUtil.show("您上传的文件过大！");
                dialog.cancel();
                return;
            }
        }
        // Every path in the list goes into one multipart request.
        MultipartBody multipartBody = UploadFiles.filesToMultipartBody(list);
        TCApplication.api.uploadfiles(multipartBody)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUploadListRsp>(ShangjiActivity.this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUploadListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        List<String> imglist = new ArrayList<>();
                        // Collects the server file ids in response order.
                        for (GetUploadListRsp.DataBean bean : rsp.data.list) {
                            imglist.add(bean.fileId);
                        }
                        // List.toString gives "[a, b]" and the substring drops the brackets to "a,
                        // b"; subminData then strips the spaces to "a,b". An empty list gives "[]"
                        // and so an empty string.
                        subminData(imglist.toString().substring(1, String.valueOf(imglist).length()-1));
                        // Cancelled right after subminData returns; the submit request itself runs
                        // asynchronously.
                        dialog.cancel();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUploadListRsp> rsp) {
                        TostUtil.show(rsp.message);
                        dialog.cancel();
                    }
                });
    }


    /**
     * 数据提交
     */
    private void subminData(String  img) {
        Log.e("图片是",img.replace(" ",""));
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty creator id when no logged-in user is stored.
        map.put("createUserId", TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"");
        // Title and body are sent only when non-blank after trimming, so blank fields are left out
        // of the map.
        if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
            map.put("context", edit.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(name.getText().toString().trim())) {
            map.put("title", name.getText().toString().trim());
        }

        // The choice between image and video fields rests only on videoId, not on the contents of
        // img.
        if(TextUtils.isEmpty(videoId)){
            //图片
            if (!TextUtils.isEmpty(img)) {
                map.put("imageIds", img.replace(" ",""));
            }
        }else {
            //视频
            map.put("videoId",videoId);
            map.put("videoImage",videoImage );
            // For a video post img is the video URL from the event, with spaces removed.
            map.put("videoPath", img.replace(" ",""));
        }

        TCApplication.api.bussave(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        TostUtil.show(baseBeanRsp.message);
                        // On success the local publish counter is bumped and 998 is broadcast on
                        // EventBus before the screen closes.
                        saveDateToLocal();
                        EventBus.getDefault().post(998);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                        // An empty response is only logged; the screen stays open so the user can
                        // retry.
                        TCApplication.logShowObj(baseBeanRsp);

                    }
                });
    }

    /**
     * 接收选好的视频
     */
    @Subscribe
    public void getEventBus(EvenBusSJReq vo) {
        // Only events of type 408 are handled. The grid is reset to the single video URL, and its
        // id and cover image are kept for the submit.
        if (vo.type == 408) {
            mDatas.clear();
            mDatas.add(vo.url);
            adapter.notifyData(mDatas);
            videoId=vo.videoId;
            videoImage=vo.videoImage;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus drops its reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 本地发布次数加一
     */
    private void saveDateToLocal() {
        // Read-modify-write of the cached "integral" object: its publish count goes up by one and
        // it is saved under the same key.
        Integral bean = (Integral) CDUtil.readObject("integral");
        bean.publishNumb = bean.publishNumb + 1;
        CDUtil.saveObject(bean, "integral");
    }


}
