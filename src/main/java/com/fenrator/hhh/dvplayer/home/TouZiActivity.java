/*
 * Lets the user create or edit an investment posting tied to a work. The posting has company,
 * address, phone, WeChat, title and detail fields, plus a grid of up to nine pictures. When the
 * INFOID extra holds a record id, getdata fills the form and the grid from the server, and mDatas,
 * imageids and oldimageList then hold the shown images, their ids and the server's original list.
 * Pressing publish validates the fields, then dataup uploads only the new local pictures, merges
 * their file ids with the ids of kept server pictures, and submits through editData or subminData.
 * getUser_2 runs at start so isvip can decide whether a new posting is followed by the payment
 * screen.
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

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.PhotoChoice2Adapter;
import com.fenrator.hhh.dvplayer.book.TouZiOrderPayActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetinvestRsp;
import com.fenrator.hhh.dvplayer.tools.PhoneCheck;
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

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

//发布投资
public class TouZiActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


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
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.phonenum)
    EditText phonenum;
    @BindView(R.id.wecaht)
    EditText wecaht;
    /**
     * Set from the user-info reply in getUser_2 and false until that reply arrives; while it is
     * false, a successfully created posting opens the payment screen.
     */
    boolean isvip;
    private PhotoChoice2Adapter adapter;
    /**
     * Permission request code; the AfterPermissionGranted annotation on choicePhotoWrapper is
     * keyed to it.
     */
    private static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Activity-result code for the photo picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    /**
     * Shown image sources in grid order: server images as full URLs (image host prefix plus
     * imagePath), new pictures as local file paths.
     */
    private ArrayList<String> mDatas = new ArrayList<>();
    /**
     * Server image id for the mDatas entry at the same index, or an empty string for a newly
     * picked local picture; the two lists must stay the same length.
     */
    private ArrayList<String> imageids = new ArrayList<>();
    /**
     * Images of the loaded record as the server returned them; dataup matches kept URLs against
     * their imagePath to recover ids.
     */
    List<GetinvestRsp.ImageListBean> oldimageList = new ArrayList<>();
    /**
     * ID extra: the work a new posting is bound to; only subminData sends it.
     */
    String videoId;
    /**
     * INFOID extra: the record being edited; empty or "0" means a new posting.
     */
    String infoid;
    private ProgressDialog dialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_touzi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("投资详情");
        other.setVisibility(View.VISIBLE);
        other.setText("发布");
        other.setTextColor(getResources().getColor(R.color.theme));
        videoId = getIntent().getStringExtra("ID");
        infoid = getIntent().getStringExtra("INFOID");
        // Only a real record id triggers loading, so a missing INFOID or "0" leaves the form empty
        // for a new posting.
        if (!TextUtils.isEmpty(infoid) && !"0".equals(infoid)) getdata();
        // Four columns with vertical scrolling turned off, so the grid does not scroll by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PhotoChoice2Adapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhotoChoice2Adapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last cell opens the picker and any other cell opens the full-screen viewer.
                // Example: with 3 pictures the count is 4 and the last position is 3; since 3 < 9
                // the picker opens. With 9 pictures the last position is 9, so the toast shows
                // instead.
                if (position == adapter.getItemCount() - 1) {
                    // The limit is 9 pictures.
                    if (position < 9) {
                        choicePhotoWrapper();
                    } else {
                        TostUtil.show("最多添加9张图片！");
                    }
                } else {
                    // The viewer gets the adapter's whole list and the tapped index.
                    Intent intent = new Intent(TouZiActivity.this, PhotoDetailActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("pictureList", adapter.getList());
                    startActivity(intent);
                }
            }
        });
        // Asynchronous; isvip changes only when this reply comes back.
        getUser_2();
    }

    /**
     * Fills the form from the stored record. Each image path gets the image host prefix so the
     * grid can load it, and its id goes into imageids at the same index; two images give two URLs
     * and two ids, appended to whatever the lists already hold.
     */
    private void getdata() {
        TCApplication.api.investfindById(infoid).compose(RetrofitUtils.<GetinvestRsp>toMain())
                .subscribe(new BaseObserver<GetinvestRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetinvestRsp> baseDataRsp) {
                        TCApplication.logShowObj(baseDataRsp);
                        company.setText(baseDataRsp.data.companyName+"");
                        address.setText(baseDataRsp.data.companyAddress+"");
                        phonenum.setText(baseDataRsp.data.tel+"");
                        wecaht.setText(baseDataRsp.data.weChat+"");
                        name.setText(baseDataRsp.data.title+"");
                        edit.setText(baseDataRsp.data.context+"");
                        if (baseDataRsp.data.imageList != null && baseDataRsp.data.imageList.size() > 0) {
                            for(GetinvestRsp.ImageListBean bean:baseDataRsp.data.imageList){
                                mDatas.add("http://images.example/" + bean.imagePath);
                                imageids.add(bean.imageId );
                            }
                            // Kept so dataup can map a URL that is still shown back to its server
                            // id.
                            oldimageList = baseDataRsp.data.imageList;
                            adapter.notifyData(mDatas, imageids);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetinvestRsp> baseDataRsp) {

                    }
                });
    }

    /**
     * Back closes the screen. Publish checks in a fixed order and stops at the first failure with
     * a toast: company, address, phone format, WeChat, title, details, then at least one picture.
     * Text checks use trimmed values, so whitespace-only input fails; the phone check receives the
     * untrimmed text.
     */
    @OnClick({R.id.other, R.id.titleback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.other:
                if (TextUtils.isEmpty(company.getText().toString().trim())) {
                    TostUtil.show("公司信息不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString().trim())) {
                    TostUtil.show("公司地址不能为空！");
                    return;
                }
                if (!PhoneCheck.isPhone(phonenum.getText().toString())) {
                    TostUtil.show("请输入正确的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(wecaht.getText().toString().trim())) {
                    TostUtil.show("微信号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    TostUtil.show("标题不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                    TostUtil.show("投资详情内容不能为空！");
                    return;
                }
                if (mDatas == null || mDatas.size() <= 0) {
                    TostUtil.show("至少上传一张图片吧！");
                    return;
                } else {
                    // All checks passed; upload and submission continue asynchronously in dataup.
                    dataup(mDatas);
                }

                break;
        }
    }


    /**
     * Opens the photo picker when storage and camera permissions are held, otherwise asks for
     * them. EasyPermissions calls this method again once request code RC_CHOOSE_PHOTO is granted.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // The pictures in the grid. For example, with 3 the picker allows 9 - 3 = 6 more.
        int size = adapter.getItemCount() - 1;
        // Method自带参数，第二个参数是一个数组，主要注册需要的权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {

            // 已经拥有所需权限
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "DVplayer");
            // Camera shots are saved in a DVplayer folder at the external storage root, created on
            // first use.
            if (!takePhotoDir.exists()) {
                takePhotoDir.mkdirs();
            }

            // The picked paths come back in onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)   // 拍照保存照片的目录，如果不传递该参数的话就不显示右上角相机按钮
                    .maxChooseCount(9 - size)   // 图片选择张数的最大值
                    .selectedPhotos(null)   // 当前已选中的图片路径集合
                    .pauseOnScroll(false)   // 滚动列表时是否暂停加载图片
                    .mTitleColor(getResources().getColor(R.color.black))//标题字体颜色
                    .build(), REQUEST_CODE_CHOOSE_PHOTO);

        } else {
            //没有获取所需权限，那么申请权限
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the picker's request code produces the refusal toast.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择和拍照」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can dispatch it to the granted/denied
        // callbacks and to the annotated picker method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result other than RESULT_OK) changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                //相册选择图片
                if (adapter.getList() != null) mDatas = adapter.getList();
                if (adapter.getIds() != null) imageids = adapter.getIds();
                // Starts from the adapter's current lists when it has them, then appends each
                // picked local path with an empty id so the lists stay aligned. For example, 2
                // server images plus 3 picks give 5 paths and ids made of two server ids followed
                // by three empty strings.
                for (String s : BGAPhotoPickerActivity.getSelectedPhotos(data)) {
                    mDatas.add(s);
                    imageids.add("");
                }
                adapter.notifyData(mDatas, imageids);

            }
        }
    }




    //多图上传的方法
    /**
     *
     * @param datas 上传的图片
     */
    private void dataup(final List<String> datas) {
        // Tapping outside cannot dismiss the dialog; it is cancelled on a size failure, on an
        // empty upload reply, or right after the submit call is issued.
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("上传中...");
        dialog.show();
        final ArrayList<String> oldimagepaths = new ArrayList<>();//存储要提交的旧图ID
        ArrayList<String> httpPaths = new ArrayList<>();//存储网络图片路径
        ArrayList<String> localPaths = new ArrayList<>();//存储要提交的本地新图
        // Entries containing the image host are server images, and stripping the prefix restores
        // their stored imagePath; everything else is a local file to upload.
        for (String s : datas) {//遍历要上传的所有图片，分别筛分为http/local路径进行处理
            if (s.contains("http://images.example/")) {
                String status = s.replace("http://images.example/", "");
                httpPaths.add(status);
            } else {
                localPaths.add(s);
            }

        }
        // Each old image whose path is still shown contributes its id, in oldimageList order.
        // Example: old images p1 and p2 with only p2 still in the grid give just p2's id.
        if(oldimageList!=null&&oldimageList.size()>0){
            for(GetinvestRsp.ImageListBean bean:oldimageList){
                for(String s:httpPaths){
                    if(bean.imagePath.equals(s)){
                        oldimagepaths.add(bean.imageId);
                    }
                }
            }
        }
        if (localPaths.size() > 0) {
            for (String s : localPaths) {
                long post = new File(s).length();
                Log.d("cd", new File(s).length()+"=");
                // The limit is 5*1024*1000 = 5,120,000 bytes per file; one larger file aborts the
                // whole publish before anything is sent.
                if (post > 5*1024*1000) {
                    TostUtil.show( "您上传的文件过大！");
                    dialog.cancel();
                    return;
                }
            }
            // Only new local files go into the single multipart request.
            MultipartBody multipartBody = UploadFiles.filesToMultipartBody(localPaths);
            TCApplication.api.uploadfiles(multipartBody).compose(RetrofitUtils.<GetUploadListRsp>toMain())
                    .subscribe(new BaseObserver<GetUploadListRsp>(this) {
                        @Override
                        protected void onHandleSuccess(BaseBeanRsp<GetUploadListRsp> baseDataRsp) {
                            TCApplication.logShowObj(baseDataRsp);
                            // New file ids are appended after the kept old ids, so the submitted
                            // order is old ids first, then the upload's order.
                            final ArrayList<String> imagepaths = oldimagepaths;
                            for (GetUploadListRsp.DataBean data : baseDataRsp.data.list) {
                                imagepaths.add(data.fileId);

                            }

                            // ArrayList.toString gives "[a, b]"; dropping the first and last
                            // characters leaves "a, b", and the submit methods remove spaces to
                            // send "a,b". A record id selects update; otherwise a new posting is
                            // created.
                            if(!TextUtils.isEmpty(infoid)&&!"0".equals(infoid)){
                                editData(imagepaths.toString().substring(1, imagepaths.toString().length() - 1));
                            }else{
                                subminData(imagepaths.toString().substring(1, imagepaths.toString().length() - 1));
                            }
                            // Runs right after the submit call is issued, not after its reply.
                            dialog.cancel();
                        }

                        @Override
                        protected void onHandleEmpty(BaseBeanRsp<GetUploadListRsp> baseDataRsp) {
                            TostUtil.show( baseDataRsp.message);
                            dialog.cancel();
                        }
                    });
        } else {//不存在新图，统计全部http的原旧图，提交
            // With no new files, only the kept server ids are sent, through the update call; an
            // empty id list becomes an empty string.
            editData(oldimagepaths.toString().substring(1, oldimagepaths.toString().length() - 1));
            dialog.cancel();
        }
    }

    /**
     * Creates the posting from the form fields, the joined image ids without spaces, the logged-in
     * user id (empty when no login is stored) and the videoId extra. On success it shows the
     * server message, posts the integer 402 on the default EventBus and closes this screen. When
     * isvip is false it then opens TouZiOrderPayActivity with the new record's id, a fixed money
     * string and the type extras.
     */
    private void subminData(String image) {
        Log.e("CD图片是", image.replace(" ",""));
        Map<String, String> map=new HashMap<>();
        map.put("title", name.getText().toString());//标题
        map.put("context", edit.getText().toString());//情况说明
        map.put("companyAdd", address.getText().toString());//公司地址
        map.put("companyName", company.getText().toString());//公司
        map.put("tel", phonenum.getText().toString());//手机号
        map.put("weChat", wecaht.getText().toString());//微信号
        map.put("createUserId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("imageIds", image.replace(" ",""));//图片ID
        map.put("videoId", videoId);//要绑定的作品ID
        TCApplication.api.investsave(map).compose(RetrofitUtils.<GetObjectRsp>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseDataRsp) {
                        TCApplication.logShowObj(baseDataRsp);
                        TostUtil.show(baseDataRsp.message);
                        EventBus.getDefault().post(402);
                        finish();
                        if(!isvip){
                            Intent intent = new Intent(TouZiActivity.this, TouZiOrderPayActivity.class);
                            intent.putExtra("ID", baseDataRsp.data.id);
                            intent.putExtra("money", "0.10");
                            intent.putExtra("title", "发布投资详情");
                            intent.putExtra("PAYTYPE", 2);
                            intent.putExtra("TYPE", 4);
                            startActivity(intent);
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseDataRsp) {
                        TostUtil.show(baseDataRsp.message);
                    }
                });

    }
    /**
     * Updates the record named by infoid with the current form fields and image ids. It sends no
     * creator or video id and never opens the payment screen; on success it posts 402 on EventBus
     * and closes the screen.
     */
    private void editData(String image) {
        Log.e("CD图片是", image.replace(" ",""));
        Map<String, String> map=new HashMap<>();
        map.put("id", infoid);//投资信息ID
        map.put("title", name.getText().toString());//标题
        map.put("context", edit.getText().toString());//情况说明
        map.put("companyAdd", address.getText().toString());//公司地址
        map.put("companyName", company.getText().toString());//公司
        map.put("tel", phonenum.getText().toString());//手机号
        map.put("weChat", wecaht.getText().toString());//微信号
        map.put("imageIds", image.replace(" ",""));//图片ID
        TCApplication.api.investupdate(map).compose(RetrofitUtils.<GetObjectRsp>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseDataRsp) {
                        TCApplication.logShowObj(baseDataRsp);
                        TostUtil.show(baseDataRsp.message);
                        EventBus.getDefault().post(402);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseDataRsp) {
                        TostUtil.show(baseDataRsp.message);
                    }
                });
    }

    /**
     * Fetches the logged-in user's info, sending an empty userId when no login is stored. isvip
     * becomes true only when ifVip is non-empty; an empty reply just shows its message.
     */
    private void getUser_2() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");//用户ID
        TCApplication.api.getUserInfo(map).compose(RetrofitUtils.<GetUserInfoRsp>toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> baseDataRsp) {
                        TCApplication.logShowObj(baseDataRsp);
                        isvip=!TextUtils.isEmpty(baseDataRsp.data.ifVip);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> baseDataRsp) {
                        TostUtil.show(baseDataRsp.message);
                    }
                });
    }
}
