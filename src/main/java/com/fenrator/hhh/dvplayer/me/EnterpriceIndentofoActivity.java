/*
 * Collects an enterprise name and up to nine photos, then submits them in two network steps. The
 * grid adapter shows the chosen photos with an add tile last. Tapping that tile checks camera and
 * storage permissions and opens the photo picker, whose result is appended to mDatas and pushed
 * back to the adapter. The enter button checks the name and photo list, then dataup checks file
 * sizes and uploads the files as multipart. It passes the returned file ids as a comma-joined
 * string to subminData, which sends the authorization request and closes the screen on success.
 */
package com.fenrator.hhh.dvplayer.me;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.PhotoChoiceAdapter;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MultipartBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Permission results arrive through EasyPermissions, so onRequestPermissionsResult must forward to
 * it for the denial callback and the annotated retry to fire.
 */
public class EnterpriceIndentofoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.titleback)
    TextView titleback;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phoneid)
    EditText phoneid;
    @BindView(R.id.truename)
    LinearLayout truename;
    @BindView(R.id.recyclerview)
            RecyclerView recyclerview;
    @BindView(R.id.enter)
    TextView enter;
    /**
     * Paths of the chosen photos; after the first pick it holds the adapter's list, and it is what
     * enter checks and uploads.
     */
    private ArrayList<String> mDatas = new ArrayList<>();
    /**
     * The two codes must differ: 4 routes the picker result in onActivityResult, and 2 ties the
     * permission request to the AfterPermissionGranted retry on choicePhotoWrapper.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    private static final int RC_CHOOSE_PHOTO = 2;
    private PhotoChoiceAdapter adapter;
    private ProgressDialog dialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_enterprice_indentofo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("企业认证");
        // Four columns, so nine photos plus the add tile fill three rows (4, 4, 2).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new PhotoChoiceAdapter(this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhotoChoiceAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                // The last item is the add tile, so its position equals the photo count. With 3
                // photos there are 4 items and the tile is at position 3, which is below 9 and
                // opens the picker. With 9 photos the tile is at position 9 and only the limit
                // message shows.
                if (itemPosition == adapter.getItemCount() - 1) {
                    if (itemPosition < 9) {
                        choicePhotoWrapper();
                    } else {
                        TostUtil.show("最多添加9张图片！");
                    }
                } else {
                    // Any other item opens the viewer at that index with the whole path list, so
                    // it can page through every photo.
                    Intent intent = new Intent(EnterpriceIndentofoActivity.this, PhotoDetailActivity.class);
                    intent.putExtra("position", itemPosition);
                    intent.putStringArrayListExtra("pictureList", adapter.getList());
                    startActivity(intent);
                }

            }

        });


    }

    @OnClick({R.id.titleback,R.id.enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
            finish();
                break;
            case R.id.enter:
                // The name is checked before the photos, so each tap shows at most one message.
                if (TextUtils.isEmpty(phoneid.getText().toString().trim())) {
                    TostUtil.show("请输入企业名称！");
                    return;
                }
                if (mDatas==null || mDatas.size() == 0) {
                    TostUtil.show("请上传营业执照！");
                    return;
                }
                dataup(mDatas);
                break;

        }
    }




    /**
     * After permissions are granted for request code 2, EasyPermissions calls this method again by
     * itself, so it must keep taking no arguments.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // The current photo count, so the picker may add 9 - count more. Example: 3 chosen allows 6.
        int imgsize = adapter.getItemCount() - 1;
        // 拍照所需要的权限...
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经有权限了 ，则开始相关操作。

            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "DVplayer");
            // Creates the camera output folder under external storage the first time.
            if (!takePhotoDir.exists()) {
                takePhotoDir.mkdirs();
            }
            // selectedPhotos is null, so the picker starts with nothing ticked and returns only
            // the new picks, which onActivityResult appends.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照保存照片的目录，如果不传递该参数的话就没有拍照功能
                    .maxChooseCount(9 - imgsize) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .mTitleColor(getResources().getColor(R.color.black))
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // 没有权限则...
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo permission request is reported; other codes are ignored.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择和拍照」所需要的相关权限!", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将请求结果传递回EasyPermission处理，不能删除
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Starts from the adapter's current list, so new picks are added after the photos
            // already shown instead of replacing them.
            if (adapter.getList() != null) {
                mDatas = adapter.getList();
            }

            for (String item : BGAPhotoPickerActivity.getSelectedPhotos(data)) {
                mDatas.add(item);
            }
            adapter.notifyData(mDatas);


        }
    }

    private void dataup(List<String> listdata) {
        // A new dialog is made for each submission and cannot be closed by touching outside it;
        // the size check and both response callbacks cancel it.
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("上传中...");
        dialog.show();
        for (String s : listdata) {
            File file = new File(s);
            Log.d("cd", file.length() + "=");
            // The limit is 5*1024*1000 = 5,120,000 bytes. A single oversized file stops the whole
            // submission before anything is uploaded.
            if (file.length()>5*1024*1000) {
                TostUtil.show("企业执照图片不能超过5M");
                    dialog.cancel();
                return;
            }
        }

        // All files go in one multipart request, and the file ids come back in the response list.
        MultipartBody mutilpartBody = UploadFiles.filesToMultipartBody(listdata);
        TCApplication.api.uploadfiles(mutilpartBody).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetUploadListRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetUploadListRsp> rsp) {
                TCApplication.logShowObj(rsp);
                ArrayList<String> arrayList = new ArrayList<>();
                for (GetUploadListRsp.DataBean d : rsp.data.list) {
                    arrayList.add(d.fileId);
                }
                // ArrayList.toString gives "[a, b]". Dropping the first and last characters leaves
                // "a, b", and subminData then removes the spaces to get "a,b". The dialog is
                // cancelled once the second request has been started, not when it finishes.
                subminData(arrayList.toString().substring(1, arrayList.toString().length() - 1));
                dialog.cancel();


            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetUploadListRsp> rsp) {
                TostUtil.show(rsp.message);
                dialog.cancel();
            }

        });
    }

    private void subminData(String listimg) {
    //图片以，隔开没有空格

        Log.e("图片是",listimg.replace(" ",""));
        Map<String, String> map = new HashMap<>();
        // Sends an empty userId when no login is stored, instead of failing here.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("enterpriseName", phoneid.getText().toString().trim());
        // Spaces are removed so the server receives ids separated by bare commas.
        map.put("enterpriseImg", listimg.replace(" ",""));
        TCApplication.api.enterpriseAuth(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetObjectRsp>(EnterpriceIndentofoActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                TCApplication.logShowObj(rsp);
                TostUtil.show(rsp.message);
                // The screen closes only on success; an empty response shows the server message
                // and leaves the form open for another try.
                finish();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                TCApplication.logShowObj(rsp);
                TostUtil.show(rsp.message);
            }
        });
    }
}
