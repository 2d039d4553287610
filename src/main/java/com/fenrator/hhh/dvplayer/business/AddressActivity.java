/*
 * Lets the user fill in a shipping address and save it as a new entry or as an edit of an existing
 * one, or delete an existing one. The intent extras read in onCreate pick the mode: type 1 adds,
 * any other type updates, and type 2 with an id first loads that address into the form and shows
 * the delete button. Clicks on all bound views go through onViewClicked, which opens the area
 * picker, toggles the default flag, validates and saves, or confirms deletion. Each request posts
 * a string map built from the form plus the logged-in user's id, and a successful save or delete
 * closes the screen.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.AddressDialog;
import com.fenrator.hhh.dvplayer.dialog.DelAddressDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAddressRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AddressActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleback)
    TextView titleback;

    @BindView(R.id.editConsignee)
    EditText editConsignee;

    @BindView(R.id.editPhone)
    EditText editPhone;

    @BindView(R.id.layoutArea)
    LinearLayout layoutArea;

    @BindView(R.id.editDetailedAddress)
    EditText editDetailedAddress;

    @BindView(R.id.bot)
    RadioButton bot;

    @BindView(R.id.other)
    TextView other;

    @BindView(R.id.textArea)
    TextView textArea;

    /**
     * Holds the real default-address state. The RadioButton is set from it rather than read,
     * because a RadioButton does not uncheck itself when tapped again. It is sent as isDefault "1"
     * or "0".
     */
    boolean check = false;
    @BindView(R.id.del)
    TextView del;

    /**
     * Mode read from the intent. 1, the default, means add. Any other value makes save call
     * updateAddress.
     */
    int type = 1;
    /**
     * Id of the address being edited, sent as "id" on load, update and delete. It stays null when
     * the intent carries no aresId.
     */
    String aresId;

    /**
     * When this equals "ADDRESS", a successful add hands the new id back to the caller as a
     * result.
     */
    String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("添加收货地址");
        other.setVisibility(View.VISIBLE);
        other.setText("保存");
        other.setTextColor(getResources().getColor(R.color.price_red));
        bot.setChecked(check);

        type = getIntent().getIntExtra("type", 1);
        aresId = getIntent().getStringExtra("aresId");

        intentType=getIntent().getStringExtra("ADDRESS");

        TCApplication.logShowObj("type : " + type + " aresId " + aresId);
        TCApplication.logShowObj("intentType : " + intentType);

        // The address is loaded and delete is shown only for type 2 with a non-empty id. Type 2
        // without an id leaves the form blank, but save still goes through updateAddress.
        if (2 == type) {
            if (!StringUtils.isEmptyNew(aresId)) {
                getAddress(aresId);
                del.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_increase_address;
    }

    @OnClick({R.id.titleback, R.id.layoutArea, R.id.bot, R.id.other, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.layoutArea:
                // The picker reports a display string and an area id. Only the string is kept, in
                // textArea, and that text is what addAddress and updateAddress send as area.
                new AddressDialog(this, new AddressDialog.exitListener() {
                    @Override
                    public void exit(String str, String areaId) {

                        TCApplication.logShowObj("选择地址 : " + str + "   areaId " + areaId);
                        textArea.setText(str);
                    }
                }).show();
                break;
            case R.id.bot:
                // Flips the stored flag and writes it back, so a second tap clears the button.
                // Example: check false, tap gives true and the button is checked; tap again gives
                // false and it is unchecked.
                if (check) {
                    check = false;
                } else {
                    check = true;
                }
                bot.setChecked(check);
                TCApplication.logShowObj("按钮状态 " + bot.isChecked());
                break;
            case R.id.other:
                // Fields are checked in the order phone, consignee, area, then detailed address.
                // The first one that is blank after trim shows a toast and returns before any
                // request is sent.
                if (StringUtils.isEmptyNew(editPhone.getText().toString().trim())) {
                    TostUtil.show("收货人手机号码不能为空!");
                    return;
                }

                if (StringUtils.isEmptyNew(editConsignee.getText().toString().trim())) {
                    TostUtil.show("收货人不能为空!");
                    return;
                }

                if (StringUtils.isEmptyNew(textArea.getText().toString().trim())) {
                    TostUtil.show("收货地区不能为空!");
                    return;
                }
                if (StringUtils.isEmptyNew(editDetailedAddress.getText().toString().trim())) {
                    TostUtil.show("详细地址不能为空!");
                    return;
                }
                if (1 == type) {
                    addAddress();
                } else {
                    updateAddress();
                }
                break;
            case R.id.del:
                // The boolean the dialog passes to exit is not read, so any exit callback sends
                // the delete request.
                new DelAddressDialog(AddressActivity.this, new DelAddressDialog.exitListener() {
                    @Override
                    public void exit(boolean str) {

                        deleteOrderAddress();
                    }
                }).show();

                break;
        }
    }


    /**
     * 删除
     */
    private void deleteOrderAddress() {
        Map<String, String> map = new HashMap<>();
        // An empty user id is sent when nobody is logged in.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("id", aresId);

        TCApplication.api
                .deleteOrderAddress(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetAddressRsp>>toMain())
                .subscribe(new BaseObserver<GetAddressRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddressRsp> response) {
                        TCApplication.logShowObj(response);
                        // When the caller is AddressListActivity, its onResume reloads page one
                        // after this screen closes.
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddressRsp> BaseBean) {
                        // On an empty response the server's message is shown and the screen stays
                        // open.
                        TostUtil.show(BaseBean.message);
                    }
                });
    }

    /**
     * 添加
     */
    private void addAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("name", editConsignee.getText().toString().trim());
        map.put("tel", editPhone.getText().toString().trim());
        map.put("area", textArea.getText().toString().trim());
        map.put("info", editDetailedAddress.getText().toString().trim());
        // The default flag comes from the field check, not from bot.isChecked().
        map.put("isDefault", check ? "1" : "0");

        TCApplication.api
                .addAddress(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetAddressRsp>>toMain())
                .subscribe(new BaseObserver<GetAddressRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddressRsp> response) {
                        TCApplication.logShowObj(response);
                        TCApplication.logShowObj("ConstantUtil.INTENT_EXTRA_ADDRESS ADDRESS  intentType  " + intentType);
                        // Only callers that passed ADDRESS="ADDRESS" get result code 2 with the
                        // new id from response.data.orderAddress.id. Other callers just see the
                        // screen close.
                        if ("ADDRESS".equals(intentType)) {
                            Intent intentReasult = new Intent();
                            intentReasult.putExtra("aresId", response.data.orderAddress.id);
                            setResult(2, intentReasult);
                        }
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddressRsp> BaseBean) {
                        TostUtil.show(BaseBean.message);
                    }
                });
    }

    /**
     * 更新
     */
    private void updateAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("name", editConsignee.getText().toString().trim());
        map.put("tel", editPhone.getText().toString().trim());
        map.put("area", textArea.getText().toString().trim());
        map.put("info", editDetailedAddress.getText().toString().trim());
        map.put("isDefault", check ? "1" : "0");
        // Sends the same fields as addAddress, plus the id of the address being changed.
        map.put("id", aresId);

        TCApplication.api
                .updateAddress(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetAddressRsp>>toMain())
                .subscribe(new BaseObserver<GetAddressRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddressRsp> response) {
                        TCApplication.logShowObj(response);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddressRsp> BaseBean) {
                        TostUtil.show(BaseBean.message);
                    }
                });
    }

    /**
     * 根据id 获取修改时的地址
     */
    private void getAddress(String aresId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("id", aresId);

        TCApplication.api
                .findOrderAddressDetail(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetAddressRsp>>toMain())
                .subscribe(new BaseObserver<GetAddressRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddressRsp> response) {
                        TCApplication.logShowObj(response);
                        editConsignee.setText(response.data.orderAddress.name);
                        editPhone.setText(response.data.orderAddress.tel);
                        editDetailedAddress.setText(response.data.orderAddress.info);
                        textArea.setText(response.data.orderAddress.area);

                        // Only the exact string "1" marks the address as default; null, empty or
                        // any other value leaves it unchecked. The field check is set here so that
                        // a later save sends the loaded value even if the user never taps the
                        // button.
                        if (!StringUtils.isEmptyNew(response.data.orderAddress.isDefault)) {
                            if ("1".equals(response.data.orderAddress.isDefault)) {
                                check = true;
                            } else {
                                check = false;
                            }
                        } else {
                            check = false;
                        }
                        bot.setChecked(check);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddressRsp> BaseBean) {
                        TostUtil.show(BaseBean.message);
                    }
                });
    }

}
