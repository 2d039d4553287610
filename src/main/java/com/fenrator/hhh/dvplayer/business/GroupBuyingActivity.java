/*
 * Lets the user pick a group-buying size for a product and passes the choice to
 * GroupBuyingOrderDetailActivity. onCreate reads the product, share and BUY_WAY extras. intiData
 * then turns BUY_WAY into visible, priced radio buttons with one option preselected and its rule
 * text shown. onViewClicked refreshes that text when an option is tapped. On confirm it maps the
 * checked button to a type code and starts the order screen with the same extras. The activity
 * stays on the default EventBus from onCreate to onDestroy so that an "orderPaySuccess" message
 * can close it.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc : 选择开团类型
 */
public class GroupBuyingActivity extends BaseActivity {
    /**
     * These package-private fields are assigned by GroupBuyingActivity_ViewBinding; onCreate uses
     * title right after super.onCreate, so binding must be done by then.
     */
    TextView title;
    TextView titleback;
    RadioButton groupBuying1;
    RadioButton groupBuying2;
    RadioButton groupBuying3;
    RadioGroup radioGroup;
    TextView groupTitle;
    TextView groupMsg;
    TextView confirm;

    /**
     * Index 0 belongs to groupBuying1, 1 to groupBuying2 and 2 to groupBuying3, in both intiData
     * and onViewClicked.
     */
    String[] msgList = {
            "当你发起“0元9人团”，找到另外9个好友加入你的团并成功购买了你所发起的商品，当9个人完成了订单你做为团长的你就可以免费购买到你想要的东西。",
            "当你发起3人团，找到3位好友一起购买想要的项目，就可以以商家设置的低价购买；\n" +
                    "当你找到的3位好友都付款完成订单后即视为：拼团成功，\n" +
                    "当你在48小时内找不足3人拼团即视为：拼团失败。你发起的3人团订单失效，也可重新发起拼团的订单。\n",
            "当你发起5人团，找到5位好友一起购买想要的项目，就可以以商家设置的低价购买；\n" +
                    "当你找到的5位好友都付款完成订单后即视为：拼团成功，\n" +
                    "当你在48小时内找不足5人拼团即视为：拼团失败。你发起的5人团订单失效，也可重新发起拼团的订单。"
    };

    /**
     * Copied from the launching intent in onCreate; each is null when its extra is absent.
     */
    String shareUserId, shareId, productId, buyWay;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_group_buying;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber is live for exactly this
        // activity's lifetime.
        EventBus.getDefault().register(this);
        title.setText("选择开团");
        shareUserId = getIntent().getStringExtra("SHARE_USER_ID");
        shareId = getIntent().getStringExtra("SHARE_ID");
        productId = getIntent().getStringExtra("PRODUCT_ID");
        buyWay = getIntent().getStringExtra("BUY_WAY");
        intiData(buyWay);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.groupBuying1:
                // Tapping an option only updates the preview text; the choice itself is read from
                // radioGroup on confirm.
                groupTitle.setText(groupBuying1.getText().toString().trim());
                groupMsg.setText(msgList[0]);
                break;
            case R.id.groupBuying2:
                groupTitle.setText(groupBuying2.getText().toString().trim());
                groupMsg.setText(msgList[1]);
                break;
            case R.id.groupBuying3:
                groupTitle.setText(groupBuying3.getText().toString().trim());
                groupMsg.setText(msgList[2]);
                break;
            case R.id.confirm:
                // The codes match the type prefixes intiData accepts; when no button is checked,
                // "10" is sent.
                String groupBuyingType = "";
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.groupBuying1:
                        groupBuyingType = "0";
                        break;
                    case R.id.groupBuying2:
                        groupBuyingType = "3";
                        break;
                    case R.id.groupBuying3:
                        groupBuyingType = "5";
                        break;
                    default:
                        groupBuyingType = "10";
                        break;
                }
                Intent intent = new Intent(this, GroupBuyingOrderDetailActivity.class);
                intent.putExtra("GROUP_BUYING_TYPE", groupBuyingType);
                intent.putExtra("GROUP_TYPE", "1");
                // String.valueOf turns a missing product id into the text "null" rather than null.
                intent.putExtra("PRODUCT_ID", String.valueOf(productId));
                intent.putExtra("SHARE_USER_ID", shareUserId);
                intent.putExtra("SHARE_ID", shareId);
                startActivity(intent);
                break;
        }
    }


    @Subscribe
    public void getEventBusData(String msg) {
        // Only the exact string "orderPaySuccess" closes the screen; any other string posted on
        // the default bus is ignored.
        if ("orderPaySuccess".equals(msg)) {
            TCApplication.logShowObj("开车巴士 orderPaySuccess");
            finish();
        }
    }

    // buyWay is a comma-separated list of "type:price" entries
    private void intiData(String buyWay) {

        // Nothing changes when StringUtils.isEmptyNew reports BUY_WAY empty. Entries are handled
        // in order and each recognized one overwrites t, r and the checked button, so the last one
        // wins. For example, "0:0,3:19.9" shows groupBuying1 and groupBuying2, checks groupBuying2
        // and titles it "19.9元 3人团".
        if (!StringUtils.isEmptyNew(buyWay)) {
            String[] split = buyWay.split(",");
            String r = msgList[0];
            String t = "";
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (!StringUtils.isEmptyNew(s)) {
                    // A non-empty entry needs a colon, since its price is read as split1[1]. A
                    // type other than "0", "3" or "5" is skipped.
                    String[] split1 = s.split(":");
                    if ("0".equals(split1[0])) {
                        // Buttons are only ever made visible here, so options absent from BUY_WAY
                        // keep the layout's visibility.
                        groupBuying1.setVisibility(View.VISIBLE);
                        t = split1[1] + "元10人团";
                        r = msgList[0];
                        groupBuying1.setText(t);
                        radioGroup.check(R.id.groupBuying1);
                    }
                    if ("3".equals(split1[0])) {
                        groupBuying2.setVisibility(View.VISIBLE);
                        t = split1[1] + "元 3人团";
                        r = msgList[1];
                        groupBuying2.setText(t);
                        radioGroup.check(R.id.groupBuying2);
                    }
                    if ("5".equals(split1[0])) {
                        groupBuying3.setVisibility(View.VISIBLE);
                        t = split1[1] + "元 5人团";
                        r = msgList[2];
                        groupBuying3.setText(t);
                        radioGroup.check(R.id.groupBuying3);
                    }
                }
            }
            // If no entry had a known type, t is still empty and r is msgList[0], so the title is
            // cleared and the first rule text shows.
            groupTitle.setText(t);
            groupMsg.setText(r);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
