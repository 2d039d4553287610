/*
 * Collects a withdrawal request for either an Alipay account or a bank card, chosen by the
 * "payType" extra, and submits it to the server. Each onResume fetches the available balance into
 * kyUserAmount, and the amount field's watcher uses it as a cap; the watcher also limits input to
 * two decimals and collapses leading zeros. The enter button is refused when the balance is not
 * above zero or when the date stored under "dateStr" equals today, so only one withdrawal per
 * calendar day is sent from this screen. Otherwise changeStatues validates the fields in order,
 * posts them, and on success records today's date and opens TixianSuccessActivity. The view fields
 * are assigned by TiXianActivity_ViewBinding.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.TiXianDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TiXianActivity extends BaseActivity {
    TextView ti_money;
    TextView other;
    TextView enter;
    TextView title;
    EditText tixianMoney;
    TextView titleback;
    EditText userName;
    EditText payNo;
    EditText payNo1;
    EditText payName;
    EditText userCode;
    EditText phone;
    /**
     * Starts at "0", so until the balance request succeeds the enter button reports insufficient
     * funds and afterTextChanged caps any positive entry to "0".
     */
    String kyUserAmount = "0";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tixian;
    }

    /**
     * Set from the "payType" extra with a default of 1; a value other than 1 or 3 keeps the
     * bank-card layout but sends neither account field.
     */
    int type;//1支付宝 3银行卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bank-card title is the default, and the Alipay branch overrides it while swapping
        // payNo and payName for payNo1.
        title.setText("银行卡提现");
        type = getIntent().getIntExtra("payType", 1);//1支付宝
        if (type == 1) {
            userName.setHint("输入支付宝真实姓名");
            payNo.setVisibility(View.GONE);
            payNo1.setVisibility(View.VISIBLE);
            payName.setVisibility(View.GONE);
            title.setText("支付宝提现");
        }

        // Must be created before getEnterType on the next line, which formats with it; dates are
        // compared as yyyy-MM-dd day strings.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (getEnterType())
            enter.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_grade));
        tixianMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates to two decimals: for "12.345", 6 - 1 - 2 = 3 > 2, so subSequence(0, 5)
                // leaves "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        tixianMoney.setText(s);
                        tixianMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." matches; it becomes
                // "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tixianMoney.setText(s);
                    tixianMoney.setSelection(2);
                }

                // A leading zero followed by anything but a dot collapses to "0", e.g. "05"
                // becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tixianMoney.setText(s.subSequence(0, 1));
                        tixianMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Empty text or "." makes parsing throw, and the catch ignores it. A value
                    // above the balance is replaced by the full balance, e.g. balance "50" and
                    // input "80" shows "50"; setText re-enters the watcher, but the new text is no
                    // longer above the balance, so it stops.
                    if (Double.parseDouble(s.toString().trim()) > 0) {
                        if (Double.valueOf(s.toString().trim()) > Double.valueOf(kyUserAmount)) {
                            tixianMoney.setText(kyUserAmount);
                            tixianMoney.setSelection(tixianMoney.length());
                        }
                    }
                } catch (Exception e) {

                }
            }
        });


    }

    SimpleDateFormat sdf;

    /**
     * Returns true only when the stored "dateStr" equals today's formatted date, i.e. a withdrawal
     * succeeded earlier today. It relies on sdf having been set in onCreate.
     */
    private boolean getEnterType() {

        String ss = (String) CDUtil.readObject("dateStr");
        String date = sdf.format(new Date());//当前日期
        if (ss == null || !ss.equals(date)) {
            return false;
        }
        return true;
    }


    /**
     * The binding routes clicks from both enter and titleback here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter:
                if (Double.parseDouble(kyUserAmount) <= 0) {
                    TostUtil.show("金额不足以提现。");
                    return;
                }
                // When today's withdrawal is already recorded, dialog mode 3 is shown and no
                // request is sent.
                if (getEnterType()) {
                    new TiXianDialog(3, this).show();
                    return;
                }
                changeStatues();
                break;
            case R.id.titleback:
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing a mode-1 dialog with
     * its message. They test only emptiness and minimum lengths: 18 characters for the ID number,
     * 11 for the phone, and 16 for the bank card.
     */
    private void changeStatues() {
        // isEmpty is tested first, so valueOf never sees empty text.
        if (TextUtils.isEmpty(tixianMoney.getText().toString()) || Double.valueOf(tixianMoney.getText().toString().trim()) <= 0) {
            new TiXianDialog(1, this, "请输入正确金额").show();
            return;
        }

        if (TextUtils.isEmpty(userName.getText().toString())) {
            new TiXianDialog(1, this, "请输入收款真实姓名！").show();
            return;
        }

        if (TextUtils.isEmpty(userCode.getText().toString().trim()) || userCode.getText().toString().trim().length() < 18) {
            new TiXianDialog(1, this, "请输入身份证号！").show();
            return;
        }

        if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().trim().length() < 11) {
            new TiXianDialog(1, this, "请输入手机号码！").show();
            return;
        }

        if (type == 3) {
            if (TextUtils.isEmpty(payName.getText().toString())) {
                new TiXianDialog(1, this, "请输入银行卡名称！").show();
                return;
            }
            if (TextUtils.isEmpty(payNo.getText().toString()) || payNo.getText().toString().trim().length() < 16) {
                new TiXianDialog(1, this, "请输入收款账号！").show();
                return;
            }
        } else if (type == 1) {
            if (TextUtils.isEmpty(payNo1.getText().toString())) {
                new TiXianDialog(1, this, "请输入支付宝账号！").show();
                return;
            }
        }

        // userId falls back to an empty string when nobody is logged in. The amount is sent as the
        // raw field text, while the other values are trimmed.
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("amount", tixianMoney.getText().toString());//提现金额
        params.put("payeeName", userName.getText().toString().trim());//收款真实姓名
        params.put("cardId", userCode.getText().toString().trim());//	身份证号码
        params.put("phone", phone.getText().toString().trim() + "");//手机号码
        params.put("drawalType", type + "");//提现类型（1-支付宝，3-银行卡）
        if (type == 1) {
            params.put("payeeNo", payNo1.getText().toString().trim());//收款账号
        } else if (type == 3) {
            params.put("brankName", payName.getText().toString().trim());// 开户行名称
            params.put("brankCardId", payNo.getText().toString().trim());
        }
        TCApplication.api.saveDrawal(params)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> payRsp) {
                        TCApplication.logShowObj(payRsp);
                        //本地记录一下提现时间
                        CDUtil.saveObject(sdf.format(new Date()), "dateStr");
                        enter.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_grade));
                        // The listener opens the success screen and finishes this one, so Back
                        // does not return to the filled form.
                        new TiXianDialog(2, TiXianActivity.this, new TiXianDialog.TxListener() {
                            @Override
                            public void listenerType(int i) {//finish
                                startActivity(new Intent(TiXianActivity.this, TixianSuccessActivity.class));
                                finish();
                            }
                        }).show();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> payRsp) {
                        TostUtil.show(payRsp.message);
                        // On an empty response, shows the server message as a toast, then a mode-1
                        // dialog with no message text.
                        new TiXianDialog(1, TiXianActivity.this).show();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refetched each time the screen becomes visible, so the cap stays current
        // after returning.
        getUser_2();
    }

    private void getUser_2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(params)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> userInfo) {
                        TCApplication.logShowObj(userInfo);
                        // Only a non-empty balance replaces kyUserAmount, but the label prints the
                        // raw value even when it is empty.
                        if (!StringUtils.isEmptyNew(userInfo.data.kyUserAmount)) {
                            kyUserAmount = userInfo.data.kyUserAmount;
                        }
                        ti_money.setText("可用余额" + userInfo.data.kyUserAmount + "元");


                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> userInfo) {
                        TostUtil.show(userInfo.message);
                    }
                });
    }
}
