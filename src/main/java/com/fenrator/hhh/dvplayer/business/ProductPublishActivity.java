/*
 * Lets the user collect up to nine photos in a four-column grid and prepares them for upload. The
 * last grid cell acts as an "add" button: it checks storage and camera permissions through
 * EasyPermissions and opens the photo picker, and picked paths are appended to the adapter with an
 * empty id each. Any other cell opens the photo viewer. dataup uploads local files as multipart,
 * keeps server-hosted paths with the host prefix removed, and joins all ids into one
 * comma-separated string for subminData.
 */
package com.fenrator.hhh.dvplayer.business;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.PhotoChoice2Adapter;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ProductPublishActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{


    RecyclerView recyclerView;
    ImageView back;
    private ProgressDialog dialog;
    private PhotoChoice2Adapter adapter;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_product_publish;
    }


    /**
     * mDatas and imageids are parallel lists: the id at each index belongs to the path at the same
     * index, and it is empty for a newly picked local file.
     */
    private ArrayList<String> mDatas = new ArrayList();

    private ArrayList<String> imageids = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyleView();

    }

    private void initRecyleView() {
        // Vertical scrolling is turned off so the grid does not scroll on its own.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mGridLayoutManager);
        adapter = new PhotoChoice2Adapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PhotoChoice2Adapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last position is treated as the add cell. With n photos the item count is
                // n+1, so that cell sits at position n; for example, at 9 photos it is position 9,
                // and the limit toast shows instead of the picker.
                if (position == adapter.getItemCount() - 1) {
                    if (position < 9) {
                        choicePhotoWrapper();
                    } else {
                        TostUtil.show("最多添加9张图片！");
                    }
                } else {
                    // The viewer receives the tapped index and the full path list.
                    Intent intent = new Intent(ProductPublishActivity.this, PhotoDetailActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("pictureList", adapter.getList());
                    startActivity(intent);
                }

            }
        });
    }

    private static final int RC_CHOOSE_PHOTO = 2;

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // size is the current photo count without the add cell; maxChooseCount is 9 - size, so
        // with 3 photos up to 6 more can be picked.
        int size = adapter.getItemCount() - 1;

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "DVplayer");
            if(!takePhotoDir.exists()){
                takePhotoDir.mkdirs();
            }
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                    .maxChooseCount(9 - size)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .mTitleColor(getResources().getColor(R.color.black))
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择和拍照」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards the system result so EasyPermissions can call the callbacks and the annotated
     * method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with the picker's request code is handled; a cancelled pick
        // leaves both lists unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            //页面回调，获取图片路径集合
            if (adapter.getList() != null) {
                mDatas = adapter.getList();
            }
            if (adapter.getIds() != null) {
                imageids = adapter.getIds();
            }
            ArrayList<String> photolist = BGAPhotoPickerActivity.getSelectedPhotos(data);
            for (String path : photolist) {
                mDatas.add(path);
                // An empty id for each new path keeps imageids aligned with mDatas by index.
                imageids.add("");
            }
            adapter.notifyData(mDatas, imageids);


        }
    }

    private void dataup(List<String> paths) {
        // The dialog can't be dismissed by touching outside it; each exit path below (size check,
        // success, empty) cancels it.
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("上传中...");
        dialog.show();
        final List<String> imgIdLiatReal = new ArrayList<>();
        List<String> imgIdLiat = new ArrayList<>();

        for (String s : paths) {
            // Paths carrying the server address prefix are already uploaded, so only the prefix is
            // removed and the rest is kept as an id; every other path is uploaded as a local file.
            if (s.contains("http://admin.media-server.example/")) {
                imgIdLiatReal.add(s.replace("http://admin.media-server.example/", ""));
            } else {
                imgIdLiat.add(s);
            }
        }

        if (imgIdLiat.size() > 0) {
            for (String s : imgIdLiat) {
                File file = new File(s);
                //单个文件不能超过约5M
                if (file.length() > 1024 * 5000L) {
                    TostUtil.show("您上传的文件过大！");
                    dialog.cancel();
                    return;
                }
            }
        }
        // The multipart body is built from local files only.
        MultipartBody body = UploadFiles.filesToMultipartBody(imgIdLiat);
        TCApplication.api.uploadfiles(body)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUploadListRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUploadListRsp> getUploadListRspBaseBeanRsp) {
                        TCApplication.logShowObj(getUploadListRspBaseBeanRsp);
                        // Kept ids come first, then uploaded fileIds in the server's order. The
                        // list's toString gives "[a, b]", and the substring removes the brackets
                        // to give "a, b"; an empty list gives "".
                        ArrayList<String> objects = new ArrayList<>(imgIdLiatReal);
                        for (GetUploadListRsp.DataBean eachRsp : getUploadListRspBaseBeanRsp.data.list) {
                            objects.add(eachRsp.fileId);
                        }
                        subminData(objects.toString().substring(1, objects.toString().length() - 1));
                        dialog.cancel();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUploadListRsp> getUploadListRspBaseBeanRsp) {
                        TostUtil.show(getUploadListRspBaseBeanRsp.message);
                        dialog.cancel();
                    }
                });

    }

    private void subminData(String substring) {

    }
}
