/*
 * Lets a user publish either a goods listing or a project by filling in a form, choosing up to
 * nine pictures, uploading them and then posting the form. The type field selects the mode:
 * onViewClicked swaps the visible sections and title between the two, checkoutEmpty checks the
 * fields that mode needs, and subminData shapes the request around it. Picking runs through a
 * storage and camera permission check and then the external photo picker, whose result refills
 * mDatas and the adapter. Publishing takes two network calls in order: dataup uploads the files
 * and gathers their server paths, then subminData posts the form with those paths and, on success,
 * bumps a locally stored publish counter and closes the screen.
 */
package com.fenrator.hhh.dvplayer.business;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetPublishItem;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayer2Activity;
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

public class ReleaseGroupOrGoodsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.titleback)
    TextView titleback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.releaseBtn)
    TextView releaseBtn;
    @BindView(R.id.goodsSet)
    TextView goodsSet;
    @BindView(R.id.groupSet)
    TextView groupSet;
    @BindView(R.id.grayLine1)
    TextView grayLine1;
    @BindView(R.id.grayLine2)
    TextView grayLine2;
    @BindView(R.id.redLine1)
    TextView redLine1;
    @BindView(R.id.redLine2)
    TextView redLine2;
    @BindView(R.id.layoutGroup)
    LinearLayout layoutGroup;
    @BindView(R.id.layoutGoods)
    LinearLayout layoutGoods;
    @BindView(R.id.layoutRecommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.layoutWeiXin)
    LinearLayout layoutWeiXin;
    @BindView(R.id.editRecommend)
    EditText editRecommend;
    @BindView(R.id.buy1)
    EditText buy1;
    @BindView(R.id.buy0)
    EditText buy0;
    @BindView(R.id.buy5)
    EditText buy5;
    @BindView(R.id.buy3)
    EditText buy3;
    @BindView(R.id.buy10)
    EditText buy10;
    @BindView(R.id.weixinId)
    EditText weixinId;
    @BindView(R.id.companyName)
    EditText companyName;
    @BindView(R.id.companyAddress)
    EditText companyAddress;
    @BindView(R.id.companyContactWay)
    EditText companyContactWay;

    private static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Request code for the picker activity, matched in onActivityResult; it is separate from the
     * permission request code above.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    List<String> paths;
    /**
     * Local paths the user has chosen. The picker result replaces its contents, it is passed back
     * to the picker as the preselected set, and it is the list that dataup uploads.
     */
    private ArrayList<String> mDatas = new ArrayList<String>();

    /**
     * Grid adapter showing the chosen paths; its last position acts as the add cell in the click
     * handler.
     */
    private PhotoChoiceAdapter adapter;
    /**
     * Form mode: 1 is goods (price fields and commission shown), 2 is project (WeChat field
     * shown). It starts at 1 to match the initial title, and only the two tab clicks change it.
     */
    int type = 1;
    /**
     * Progress dialog created on each dataup call and cancelled when the size check fails or when
     * either upload callback runs.
     */
    private ProgressDialog dialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_release_group_or_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Super is called first because BaseActivity supplies the layout through getLayoutResID;
        // the @BindView fields used below must already be bound here.
        super.onCreate(savedInstanceState);
        title.setText("发布商品");
        other.setVisibility(View.GONE);
        // Three-column vertical grid, so nine pictures fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PhotoChoiceAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhotoChoiceAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the last cell opens the picker. Any other cell opens a preview of that
                // entry.
                if (position == adapter.getItemCount() - 1) {
                    // Caps picking at nine: with nine entries plus the add cell, the last position
                    // is 9 and the toast is shown instead.
                    if (position < 9) {
                        // The picker result always comes back under REQUEST_CODE_CHOOSE_PHOTO.
                        choicePhotoWrapper();
                    } else {
                        TostUtil.show("最多添加9张图片！");
                    }
                } else {
                    // Paths containing ".mp4" open in the video player with the path as its URL;
                    // all others open the picture viewer at the tapped index with the whole list.
                    if (adapter.getList().get(position).contains(".mp4")) {
                        Intent intent = new Intent(ReleaseGroupOrGoodsActivity.this, TCVodPlayer2Activity.class);
                        intent.putExtra("URL", adapter.getList().get(position));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ReleaseGroupOrGoodsActivity.this, PhotoDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("pictureList", adapter.getList());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Single click handler for the two mode tabs, the back button, the publish button and the
     * rules link.
     */
    @OnClick({R.id.groupSet, R.id.goodsSet, R.id.titleback, R.id.releaseBtn, R.id.textGuiZe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textGuiZe:
                startActivity(new Intent(this, GroupBuyingRuleActivity.class));
                break;
            case R.id.releaseBtn:
                // Uploading starts only after every required field passes, so a failed check sends
                // nothing.
                if (checkoutEmpty()) {
                    dataup(mDatas);
                }
                break;
            case R.id.goodsSet:
                // Each tab acts only when switching away from the other mode, so tapping the
                // active tab does nothing. Switching changes visibility, underline, title, hint
                // and tab colours, but it does not clear fields typed in the other mode.
                if (type == 2) {
                    layoutWeiXin.setVisibility(View.GONE);
                    layoutGoods.setVisibility(View.VISIBLE);
                    layoutRecommend.setVisibility(View.VISIBLE);
                    grayLine1.setVisibility(View.GONE);
                    grayLine2.setVisibility(View.VISIBLE);
                    redLine1.setVisibility(View.VISIBLE);
                    redLine2.setVisibility(View.GONE);
                    type = 1;
                    title.setText("发布商品");
                    edit.setHint("请输入商品内容信息");
                    goodsSet.setTextColor(getResources().getColor(R.color.goods_grey));
                    groupSet.setTextColor(getResources().getColor(R.color.goods_grey1));
                }
                break;
            case R.id.groupSet:
                // Project mode hides the goods price and commission sections and shows the WeChat
                // section.
                if (type == 1) {
                    layoutWeiXin.setVisibility(View.VISIBLE);
                    layoutGoods.setVisibility(View.GONE);
                    layoutRecommend.setVisibility(View.GONE);
                    grayLine1.setVisibility(View.VISIBLE);
                    grayLine2.setVisibility(View.GONE);
                    redLine1.setVisibility(View.GONE);
                    redLine2.setVisibility(View.VISIBLE);
                    type = 2;
                    title.setText("发布项目");
                    edit.setHint("请输入项目内容信息");
                    goodsSet.setTextColor(getResources().getColor(R.color.goods_grey1));
                    groupSet.setTextColor(getResources().getColor(R.color.goods_grey));
                }
                break;
            case R.id.titleback:
                finish();
                break;
        }
    }

    /**
     * Returns true only if every required field is filled. It stops at the first failure and shows
     * a toast naming that field. Fields are trimmed, so input of spaces alone counts as empty.
     */
    private boolean checkoutEmpty() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            TostUtil.show("请输入标题！");
            return false;
        }
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            TostUtil.show("请输入内容！");
            return false;
        }
        // The trimmed content must be at least 15 characters long, as the toast says.
        if (edit.getText().toString().trim().length() < 15) {
            TostUtil.show("最少不能低于15个字!");
            return false;
        }
        // At least one chosen picture is required, which keeps the upload list in dataup from
        // being empty.
        if (mDatas == null || mDatas.size() == 0) {
            TostUtil.show("您未选取图片!");
            return false;
        }
        // Goods mode needs all five prices and the commission; project mode needs only the WeChat
        // contact. The company fields below are required in both modes.
        if (type == 1) {
            if (TextUtils.isEmpty(buy1.getText().toString().trim())) {
                TostUtil.show("直接购买金额不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(buy0.getText().toString().trim())) {
                TostUtil.show("0元购金额不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(buy5.getText().toString().trim())) {
                TostUtil.show("5人团购金额不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(buy3.getText().toString().trim())) {
                TostUtil.show("3人团购金额不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(buy10.getText().toString().trim())) {
                TostUtil.show("10人砍价金额不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(editRecommend.getText().toString().trim())) {
                TostUtil.show("推荐金额金额不能为空！");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(weixinId.getText().toString().trim())) {
                TostUtil.show("请输入微信联系方式！");
                return false;
            }
        }
        if (TextUtils.isEmpty(companyName.getText().toString().trim())) {
            TostUtil.show("请输入公司名称！");
            return false;
        }
        if (TextUtils.isEmpty(companyAddress.getText().toString().trim())) {
            TostUtil.show("请输入公司地址！");
            return false;
        }
        if (TextUtils.isEmpty(companyContactWay.getText().toString().trim())) {
            TostUtil.show("请输入公司联系方式！");
            return false;
        }
        return true;
    }

    /**
     * 打开图片选择器选择照片
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // Writing to external storage is needed for the camera output folder, and the camera
        // permission is needed for taking photos in the picker.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken from the picker are saved in a "DVplayer" folder at the root of
            // external storage. The folder is created the first time it is missing.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "DVplayer");
            if (!takePhotoDir.exists()) {
                takePhotoDir.mkdirs();
            }
            // Passing mDatas as the selection reopens the picker with the current choices ticked,
            // so its result is the full new selection rather than extra items.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 设置拍照后照片保存路径
                    .maxChooseCount(9) // 图片选择张数的最大值
                    .selectedPhotos(mDatas) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .mTitleColor(getResources().getColor(R.color.black))
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // 一次请求多个权限, 如果没有授权, EasyPermission会原生申请
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and runs the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return without RESULT_OK and leave mDatas and the grid as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO:
                    if (adapter.getList() != null) {
                        mDatas.clear();
                    }
                    // The picker returns the whole selection, so the loop refills mDatas from that
                    // result and replaces the old list.
                    for (String photo : BGAPhotoPickerActivity.getSelectedPhotos(data)) {
                        mDatas.add(photo);
                    }
                    // Pushes the refreshed list into the grid so the cells and the add-cell
                    // position match mDatas.
                    adapter.notifyData(mDatas);
                    break;
            }
        }
    }

    /**
     * First network step: shows a non-dismissable progress dialog, rejects the batch if any file
     * is too large, otherwise uploads all files in one multipart request and passes the joined
     * server paths to subminData.
     */
    private void dataup(List<String> pic) {
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("上传中...");
        dialog.show();
        for (String path : pic) {
            Log.d("cd", (new File(path)).length() + "=");
            // The limit is 5120000 bytes per file. One file over it cancels the whole upload
            // before any network call.
            if ((new File(path)).length() > 5120000L) {
                TostUtil.show("您上传的文件过大！");
                dialog.cancel();
                return;
            }
        }

        MultipartBody multipartBody = UploadFiles.filesToMultipartBodyNew(pic);
        TCApplication.api.uploadfiles(multipartBody).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUploadListRsp>(this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUploadListRsp> responseBean) {
                        TCApplication.logShowObj(responseBean);
                        // Joins server paths with commas and then drops the trailing comma; for
                        // paths a and b this builds "a,b," and passes "a,b".
                        String files = "";
                        for (GetUploadListRsp.DataBean bean : responseBean.data.list
                                ) {
                            files = files + bean.filePath + ",";
                        }
                        // 上传文件和内容
                        subminData(files.substring(0, files.length() - 1));
                        // The dialog closes after subminData has only started its request; the
                        // publish result arrives later in subminData's own callbacks.
                        dialog.cancel();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUploadListRsp> responseBean) {
                        // An empty upload response shows the server message and stops, so no
                        // publish request is made.
                        TostUtil.show(responseBean.message);
                        dialog.cancel();
                    }
                });
    }

    /**
     * Second network step: sends the form fields and the comma-joined image paths as a
     * name-to-value map. The map layout depends on type.
     */
    private void subminData(String pstring) {
        Log.e("图片是", pstring.replace(" ", ""));

        Map<String, String> nameValuePairs = new HashMap<String, String>();
        // When no login is stored, an empty userId is sent rather than skipping the request.
        nameValuePairs.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        nameValuePairs.put("title", name.getText().toString().trim());
        nameValuePairs.put("subTitle", edit.getText().toString().trim());
        nameValuePairs.put("images", pstring);

        if (type == 1) {
            // Builds count:price pairs in the fixed order 1, 0, 5, 3, 10. With prices 100, 0, 80,
            // 90 and 70 this gives "1:100,0:0,5:80,3:90,10:70". Empty prices are skipped, and the
            // trailing comma is cut only when the string is non-empty.
            String buyWay = "";
            if (!StringUtils.isEmptyNew(buy1.getText().toString().trim())) {
                buyWay = "1:" + buy1.getText().toString().trim() + ",";
            }
            if (!StringUtils.isEmptyNew(buy0.getText().toString().trim())) {
                buyWay = buyWay + "0:" + buy0.getText().toString().trim() + ",";
            }
            if (!StringUtils.isEmptyNew(buy5.getText().toString().trim())) {
                buyWay = buyWay + "5:" + buy5.getText().toString().trim() + ",";
            }
            if (!StringUtils.isEmptyNew(buy3.getText().toString().trim())) {
                buyWay = buyWay + "3:" + buy3.getText().toString().trim() + ",";
            }
            if (!StringUtils.isEmptyNew(buy10.getText().toString().trim())) {
                buyWay = buyWay + "10:" + buy10.getText().toString().trim() + ",";
            }
            if (!StringUtils.isEmptyNew(buyWay)) {
                buyWay = buyWay.substring(0, buyWay.length() - 1);
            }

            // Goods mode sends the commission and buyWay. Both modes send the same company values
            // under plain and "Cfg" keys, along with weixinId.
            nameValuePairs.put("commission", editRecommend.getText().toString().trim());
            nameValuePairs.put("buyWay", buyWay);
            nameValuePairs.put("companyName", companyName.getText().toString().trim());
            nameValuePairs.put("companyAddress", companyAddress.getText().toString().trim());
            nameValuePairs.put("companyContactWay", companyContactWay.getText().toString().trim());
            // isItem is "0" for goods and "1" for projects; that is the only request flag telling
            // the two modes apart.
            nameValuePairs.put("isItem", "0");

            nameValuePairs.put("companyNameCfg", companyName.getText().toString().trim());
            nameValuePairs.put("companyAddressCfg", companyAddress.getText().toString().trim());
            nameValuePairs.put("companyContactWayCfg", companyContactWay.getText().toString().trim());
            nameValuePairs.put("weixinId", weixinId.getText().toString().trim());
        } else {
            nameValuePairs.put("companyNameCfg", companyName.getText().toString().trim());
            nameValuePairs.put("companyAddressCfg", companyAddress.getText().toString().trim());
            nameValuePairs.put("companyContactWayCfg", companyContactWay.getText().toString().trim());
            nameValuePairs.put("weixinId", weixinId.getText().toString().trim());
            nameValuePairs.put("isItem", "1");

            nameValuePairs.put("companyName", companyName.getText().toString().trim());
            nameValuePairs.put("companyAddress", companyAddress.getText().toString().trim());
            nameValuePairs.put("companyContactWay", companyContactWay.getText().toString().trim());
        }

        // Success shows the server message, updates the local counter and closes the screen. An
        // empty response is only logged, which leaves the form open for another try.
        TCApplication.api.publishItem(nameValuePairs).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetPublishItem>(this) {

            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetPublishItem> responseBean) {
                TCApplication.logShowObj(responseBean);
                TostUtil.show(responseBean.message);
                saveDateToLocal();
                finish();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetPublishItem> responseBean) {
                TCApplication.logShowObj(responseBean);
            }
        });
    }

    /**
     * 存信息到本地
     */
    private void saveDateToLocal() {
        // Reads the stored Integral object under the "integral" key, adds one to its publish count
        // and writes it back under the same key.
        Integral obj = (Integral) CDUtil.readObject("integral");
        obj.publishNumb++;
        CDUtil.saveObject(obj, "integral");
    }

}
