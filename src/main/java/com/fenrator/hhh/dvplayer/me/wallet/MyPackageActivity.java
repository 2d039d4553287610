/*
 * Shows the signed-in user's wallet: the balance, the frozen and withdrawable amounts, and eight
 * menu rows that open other wallet screens. onCreate labels the rows from strs using the row
 * layouts held in linearLayouts. onResume calls getUser_2, which fetches the user record and
 * refills the amount texts. onViewClicked sends each row tap to its target activity. The view
 * fields are not assigned here, and they must be set by the time super.onCreate returns, because
 * onCreate uses them right after.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.MemberUpNewDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.utils.DoubleUtil;

import java.util.HashMap;
import java.util.Map;

public class MyPackageActivity extends BaseActivity {
    TextView title;
    TextView money;
    TextView freezeMoney;
    TextView withdrawalMoney;

    /**
     * Row containers in the order item1 to item8. Index i pairs with strs[i], so the two arrays
     * must be the same length or the loop in onCreate throws.
     */
    LinearLayout[] linearLayouts;
    TextView[] itemNames;
    TextView[] versions;

    /**
     * Eight row labels, one per row in linearLayouts order. Adding a label without adding a row
     * layout breaks onCreate.
     */
    String[] strs = {"充值", "提现", "我的账单", "打赏记录",  "收到打赏","推商大礼包","创业会员大礼包","区域代理"};
    int userLevel = 1;
    /**
     * Raw amount string from the last user-info response. It is kept unscaled, unlike the text
     * shown in money.
     */
    String userAmount = "0";
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_package_my;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("我的钱包");
        itemNames = new TextView[strs.length];
        versions = new TextView[strs.length];
        // Each row layout is expected to contain views with ids itemName and version. If itemName
        // is missing, the lookup returns null and setText throws.
        for (int i = 0; i < strs.length; i++) {
            itemNames[i] = linearLayouts[i].findViewById(R.id.itemName);
            versions[i] = linearLayouts[i].findViewById(R.id.version);
            itemNames[i].setText(strs[i]);
        }
    }

    /**
     * One handler for all bound clicks. Ids with no case, such as the other view wired up by the
     * binding, fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.item1:
                intent.setClass(this, ChongActivity.class);
                startActivity(intent);
                break;
            case R.id.item2:
                intent.setClass(this, WithdrawDepositActivity.class);
                // Sends the balance text as currently displayed, that is the scaled value written
                // by getUser_2, not userAmount.
                intent.putExtra("money",money.getText().toString());
                startActivity(intent);
                break;
            case R.id.item3:
                intent.setClass(this, MyBillActivity.class);
                startActivity(intent);
                break;
            case R.id.freezeMoney:
                new MemberUpNewDialog(0, this).show();
                break;

            case R.id.item4:
                intent.setClass(this, RewardListActivity.class);
                // TYPE 1 opens the sent-rewards list. RewardListActivity treats 2 as received and
                // any other value as sent.
                intent.putExtra("TYPE",1);
                startActivity(intent);
                break;
                case R.id.item5:
                intent.setClass(this, RewardListActivity.class);
                intent.putExtra("TYPE",2);
                startActivity(intent);
                break;
                case R.id.item6:
                // Rows 6 to 8 open the same screen and differ only by TYPE 1, 2 or 3.
                intent.setClass(this, MemberUpgradeActivity.class);
                intent.putExtra("TYPE",1);
                startActivity(intent);
                break;
            case R.id.item7:
                intent.setClass(this, MemberUpgradeActivity.class);
                intent.putExtra("TYPE",2);
                startActivity(intent);
                break;
            case R.id.item8:
                intent.setClass(this, MemberUpgradeActivity.class);
                intent.putExtra("TYPE",3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, so the balances reflect a recharge or
        // withdrawal made in the activity just closed.
        getUser_2();
    }

    private void getUser_2() {

        Map<String, String> map = new HashMap<>();
        // With nobody signed in, the request still goes out with an empty userId.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null?TCApplication.getInstance().getuserLogin().id :"" );
        TCApplication.api.getUserInfo(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        money.setText(String.valueOf(DoubleUtil.scale(baseBeanRsp.data.userAmount,2)));
                        userAmount = baseBeanRsp.data.userAmount;
                        freezeMoney.setText("冻结金额:"+DoubleUtil.scale(baseBeanRsp.data.djUserAmount,2)+"元");
                        withdrawalMoney.setText("可提现金额:"+DoubleUtil.scale(baseBeanRsp.data.kyUserAmount,2)+"元");
                        // Accepts the level only if it is not null, not the literal text "null"
                        // and not empty. Otherwise the previous value stays, for example the
                        // initial 1.
                        if(baseBeanRsp.data.userLevel!=null&&!"null".equals(baseBeanRsp.data.userLevel)&&!"".equals(baseBeanRsp.data.userLevel)){
                            userLevel = Integer.valueOf(baseBeanRsp.data.userLevel);
                        }
                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> baseBeanRsp) {
                        // The server answered without usable data. Only its message is shown, and
                        // the amounts keep their previous text.
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }
}
