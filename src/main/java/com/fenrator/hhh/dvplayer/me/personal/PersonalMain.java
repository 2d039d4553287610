/*
 * Shows and edits the signed-in user's profile: on every resume it fetches the user's info and
 * fills the avatar and the nickname, intro and area rows. Row clicks open edit screens for
 * nickname, intro and password, or an area dialog that saves the area at once; edit results come
 * back through onActivityResult. An avatar change runs a permission check, then the camera or a
 * one-photo picker, then UCrop, then a multipart upload, then updateHeadImg, with each step
 * started from the previous step's result. The avatar's relative path lives in headurl, and the
 * four rows share one index order with strs and textview.
 */
package com.fenrator.hhh.dvplayer.me.personal;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.dialog.AreaDialog;
import com.fenrator.hhh.dvplayer.dialog.ChoicePic2Dialog;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.tools.getPathUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.hhhapp.photochoice.BGAPhotoHelper;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;
import com.hhhapp.photochoice.BGAPhotoPickerUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人主界面
 */
public class PersonalMain extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    TextView title;
    CircleImageView headimg;
    TextView text;
    LinearLayout[] linearLayouts;
    // 调用照相机返回图片文件
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Activity request codes: 4 for the photo picker and 3 for the camera; the crop step uses
     * UCrop.REQUEST_CROP instead.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    private static final int REQUEST_CODE_JUSTTAKE_CAMARA = 3;
    /**
     * Created anew by each dataup call and cancelled by that upload's success or empty callback.
     */
    private ProgressDialog dialog;
    /**
     * Shared by both avatar loads: the image is center-cropped to fill the view, and the
     * placeholder shows until it arrives.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.small)
            .priority(Priority.HIGH);
    /**
     * Row labels for nickname, intro, area and change password; this order fixes each row's index
     * in linearLayouts, itemNames, versions and textview, so textview[0] is the nickname, [1] the
     * intro and [2] the area.
     */
    String[] strs={"昵称","简介","地区","修改密码"};
    TextView[] itemNames;
    TextView[] versions;
    TextView[] textview;
    /**
     * Permission request codes for EasyPermissions: PRC_CAMERA_PICKER guards takePhoto and
     * RC_CHOOSE_PHOTO guards choicePhotoWrapper.
     */
    private static final int RC_CHOOSE_PHOTO = 0x02;// 选择图片 RequestCode
    private static final int PRC_CAMERA_PICKER = 0x01;
    /**
     * Avatar path as the server returns it, without the host; it stays null until getUser_2 or
     * changehead succeeds, and choice 2 of the avatar dialog checks it.
     */
    String headurl;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_personal_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must be set by then; the
        // loop needs linearLayouts to hold at least strs.length (four) rows, each with an itemName
        // child.
        super.onCreate(savedInstanceState);
        title.setText("个人资料");
        itemNames=new TextView[strs.length];
        versions=new TextView[strs.length];
        textview=new TextView[strs.length];
        // Only labels are set here; the row values come from getUser_2, which onResume runs.
        for (int i=0 ;i<strs.length;i++){
            itemNames[i]=linearLayouts[i].findViewById(R.id.itemName);
            versions[i]=linearLayouts[i].findViewById(R.id.version);
            textview[i]=linearLayouts[i].findViewById(R.id.text);
            itemNames[i].setText(strs[i]);
        }


    }
    // 获取用户信息
    private void getUser_2() {
        Map<String, String> map = new HashMap<>();
        // With no logged-in user, the userId is sent as an empty string rather than being left
        // out.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");

        TCApplication.api.getUserInfo(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        // Only the relative path is stored; the fixed host is prefixed when
                        // loading, both here and in the avatar viewer.
                        headurl = rsp.data.headImg;
                        Glide.with(PersonalMain.this).load("http://media.example/"+rsp.data.headImg).apply(options).into(headimg);
                        textview[0].setText(rsp.data.userName);
                        textview[1].setText(rsp.data.remark);
                        // Concatenating onto an empty string makes a null area show as the text
                        // null, while nickname and remark are passed as they are.
                        textview[2].setText(""+rsp.data.areaFullName);

                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        // An empty response only shows the server message and leaves the rows
                        // unchanged.
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * Single click entry for every view wired in PersonalMain_ViewBinding, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headimg:

                new ChoicePic2Dialog(this, new ChoicePic2Dialog.GetPicListener() {
                    @Override
                    public void GetPic(int position) {
                        // Dialog positions: 0 opens the camera, 1 the album picker, and 2 shows
                        // the current avatar full size.
                        switch (position){
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                choicePhotoWrapper();
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(headurl)){
                                    // The viewer gets a one-element list holding the full URL and
                                    // starts at index 0.
                                    ArrayList<String> imgUrl = new ArrayList<>();
                                    imgUrl.add("http://media.example/"+headurl);
                                    Intent intent = new Intent(PersonalMain.this, PhotoDetailActivity.class);
                                    intent.putExtra("position", 0);
                                    intent.putStringArrayListExtra("pictureList", imgUrl);
                                    startActivity(intent);
                                }else {
                                    TostUtil.show("您还未上传头像!");
                                }
                                break;
                        }
                    }
                }).show();
               break;

            case R.id.titleback:
                finish();
                break;

            case R.id.item1:
                // The editor gets the current nickname, but its answer is matched in
                // onActivityResult by result code 2, not by this request code.
                Intent intent=new Intent(this,ChangeNameActivity.class);
                intent.putExtra("name",textview[0].getText().toString());
                startActivityForResult(intent,2);
                break;
            case R.id.item2:
                // The intro editor's answer is matched in onActivityResult by result code 3 and
                // the extra texts.
                Intent intent1=new Intent(this,ChangetextActivity.class);
                intent1.putExtra("remark",textview[1].getText().toString());
                startActivityForResult(intent1,3);
                break;
            case R.id.item3:
                new AreaDialog(this, new AreaDialog.exitListener() {
                    @Override
                    public void exit(String str,String str1) {
                         // Only the second callback value is used, as the area id; an empty one
                         // saves nothing.
                         if (!TextUtils.isEmpty(str1)){
                             modname(str1);
                         }
                    }
                }).show();

                break;
            case R.id.item4:
                startActivity(new Intent(this, ChangePswActivity.class));
                break;

        }
    }
    // 修改个人资料
    private void modname(String areaid) {
        // Called only with a non-empty area id from the area dialog; the check below still lets
        // the request go out with just userId.
        Map<String, String> map = new HashMap<>();

        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        if (!TextUtils.isEmpty(areaid)){
            map.put("areaId", areaid);
        }
        TCApplication.api.updateUserInfo(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetLoginListRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetLoginListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        // The area row takes the full name from the server's response, not from
                        // the dialog.
                        textview[2].setText(rsp.data.areaFullName);

                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetLoginListRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });

    }


    /**
     * EasyPermissions calls this again once both permissions are granted under PRC_CAMERA_PICKER,
     * so one method serves the first try and the retry.
     */
    @AfterPermissionGranted(PRC_CAMERA_PICKER)
    private void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // 检查是否有拍照和读写SD卡权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "LLPensionPhoto");
            // A new helper is built on each call and must still be held when the camera result
            // arrives, since onActivityResult reads its camera file path.
            mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
            // Any exception while building or starting the camera intent is reported as the device
            // not supporting photos.
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_JUSTTAKE_CAMARA);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show("当前设备不支持拍照");
            }
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_CAMERA_PICKER, perms);
        }
    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Needs the same two permissions as takePhoto; on a grant, EasyPermissions reruns this
        // under RC_CHOOSE_PHOTO.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = null;
            // maxChooseCount(1) limits the picker to one photo, which lets onActivityResult read
            // index 0 as the only selection.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .mTitleColor(getResources().getColor(R.color.black))
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // reruns and the granted or denied callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求权限的结果交给EasyPermissions分析处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is needed here, because the annotated methods rerun themselves after a full grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the two photo request codes show the refusal toast.
        if (requestCode == RC_CHOOSE_PHOTO || requestCode == PRC_CAMERA_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择和拍照」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each OK branch tests its own request code: picker (4), camera (3) and crop
        // (UCrop.REQUEST_CROP), so one result drives one step of the avatar chain.
        if (resultCode == RESULT_OK) {
            String path = "";
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                TCApplication.logShow("相册"+BGAPhotoPickerActivity.getSelectedPhotos(data).get(0));
                // The single selected path becomes a file URI and goes to the cropper.
                path = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                Uri imageUri = Uri.fromFile(new File(path));
                if (imageUri!=null){
                    startUCrop(imageUri);
                }
            }
            if (requestCode == REQUEST_CODE_JUSTTAKE_CAMARA) {
                TCApplication.logShow("拍照"+mPhotoHelper.getCameraFilePath());
                // The camera saved its file at the path held by mPhotoHelper from takePhoto.
                Uri imageUri = Uri.fromFile(new File(mPhotoHelper.getCameraFilePath()));
                if (imageUri!=null){
                    startUCrop(imageUri);
                }
            }
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // The cropped file's URI is turned into a file system path by getPathUtil and
                // uploaded.
                Uri resultUri = UCrop.getOutput(data);
                String path1 = getPathUtil.getRealPathFromURI(PersonalMain.this, resultUri);
                TCApplication.logShow("===="+path1);
                dataup(path1);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                 final Throwable cropError = UCrop.getError(data);
            }

        } else if (resultCode==2) {
            String name=data.getStringExtra("result");
            TCApplication.logShow("===="+name);
            textview[0].setText(name);
            TostUtil.show(name);
        }
        else if (resultCode==3) {
            // Result code 3 carries the new intro in the extra texts.
            String name=data.getStringExtra("texts");
            textview[1].setText(name);

        }
    }

    //裁剪图片
    private void startUCrop(Uri uri) {

        Log.d("CD","dsd=========="+"dsd==================");
        // The destination is a fixed file in the cache directory, so each crop overwrites the last
        // one.
        UCrop uCrop = UCrop.of(uri,
                Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg")));

        // This local options hides the Glide options field inside this method.
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);// 允许的裁剪手势

        options.setToolbarColor(ActivityCompat.getColor(this, R.color.theme));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.theme));
        options.setFreeStyleCropEnabled(true);// 允许自由调整裁剪框
        uCrop.withOptions(options);

        // UCrop starts its activity with UCrop.REQUEST_CROP, and onActivityResult handles that
        // result.
        uCrop.start(PersonalMain.this);

    }


    // 上传图片
    private void dataup(String path) {
        // A one-element list is enough, since only one cropped image is uploaded at a time.
        List<String> files = new ArrayList<>();
        files.add(path);
        dialog = new ProgressDialog(this);
        // Only outside touches are blocked; the dialog stays until a callback cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("图片上传中...");
        dialog.show();
        MultipartBody multipartBody = UploadFiles.filesToMultipartBody(files);

        TCApplication.api.uploadfiles(multipartBody)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUploadListRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUploadListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        dialog.cancel();
                        // Only the first uploaded file's server path is used, passed on as the new
                        // avatar.
                        changehead(rsp.data.list.get(0).filePath);
                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUploadListRsp> rsp) {
                        TostUtil.show(rsp.message);
                        dialog.cancel();

                    }
                });
    }

    // 修改头像
    private void changehead(String path) {

        // The uploaded path is sent together with the user id, which is an empty string when no
        // user is logged in.
        TCApplication.api.updateHeadImg(path, TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(PersonalMain.this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                         // The avatar is reloaded from the server's returned path, not from the
                         // local crop.
                         Glide.with(PersonalMain.this).load("http://media.example/"+rsp.data.headImg).apply(options).into(headimg);
                        // headurl holds the relative path; the host is prefixed when it is shown
                        headurl=rsp.data.headImg;
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUser_2();
    }

}
