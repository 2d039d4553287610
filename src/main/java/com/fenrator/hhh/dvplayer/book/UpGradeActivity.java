/*
 * Shows the user's current membership level with its icon and titles, and lets them buy the next
 * level with a stored ticket balance. onCreate reads an Integral object saved under the key
 * "integral" and fills the views by vipLevel. The upgrade button checks the level and balance,
 * deducts the cost, raises the level, saves the object under the same key, refreshes the views and
 * posts an EventBus event. The copy button puts the text of tvPhone on the system clipboard.
 */
package com.fenrator.hhh.dvplayer.book;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.tools.CDUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class UpGradeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.vip_grade_img)
    ImageView vipGradeImg;
    @BindView(R.id.upgrade)
    TextView upgrade;
    @BindView(R.id.need_nub)
    TextView needNumb;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.text_four)
    TextView textFour;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.upgrade_title)
    TextView getUpgradeTitle;
    /**
     * Clipboard fields are assigned only when the copy view is tapped, and both are replaced on
     * every tap.
     */
    private ClipboardManager mClipboard;
    private ClipData mClipData;
    /**
     * Price to reach each level, indexed by the target level: grad[level + 1] is what a user at
     * that level pays. The 0 entry is never read, and only levels 0 and 1 have a next price here.
     */
    private int[] grad = new int[]{0, 990, 9990};
    /**
     * Level icons indexed directly by vipLevel, covering levels 0 to 3.
     */
    private int[] vipImgs = new int[]{R.drawable.vip_icon0, R.drawable.vip_icon1,
            R.drawable.vip_icon2, R.drawable.vip_icon3};
    /**
     * Loaded once in onCreate, then changed in place and saved again by each successful upgrade.
     */
    Integral integral;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one used by saveObject in onClick so that a purchase is seen the
        // next time the screen opens.
        integral = (Integral) CDUtil.readObject("integral");
        // Only levels 0 and 1 can be bought with tickets, so only they show a price; e.g. level 0
        // shows grad[1] = 990.
        if(integral.vipLevel<2){
        needNumb.setText("升级需要 "+grad[integral.vipLevel+1]+" 图票");
        }else{
            needNumb.setText("创客中心/区县代理暂不支持图票获得");
            upgrade.setText("加微信了解更多");
        }
        // Each case sets the icon and titles for the current level; the long body text is the same
        // in every case.
        switch (integral.vipLevel) {
            case 0:
                getUpgradeTitle.setText("推商");
                title.setText("快速升级为推商");
                textOne.setText("一个普通用户下载创图腾，只要实名注册后，可以自动成为我们的推客，推客每天只需在创图腾上点赞、写评论、转发分享我们的创业项目，就可以拿现金（可以立即提现）+图票，最后积累成我们的推商，推商享有公司很多支持，并通过转发、推广、裂变成会员，会员会得公司更多支持！快速拓展当地市场，只要按公司提供的创业方案，一般3-5天能升级为推商，20天左右可以升级为会员，直接进入快速赚钱区域，免费冲击零投资，年入百万元，直至创业成功!操作详情可以联系我们市场客户老师：");
                vipGradeImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), vipImgs[integral.vipLevel], null));
                break;
            case 1:
                vipGradeImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), vipImgs[integral.vipLevel], null));
                getUpgradeTitle.setText("会员");
                title.setText("快速升级为会员");
                textOne.setText("一个普通用户下载创图腾，只要实名注册后，可以自动成为我们的推客，推客每天只需在创图腾上点赞、写评论、转发分享我们的创业项目，就可以拿现金（可以立即提现）+图票，最后积累成我们的推商，推商享有公司很多支持，并通过转发、推广、裂变成会员，会员会得公司更多支持！快速拓展当地市场，只要按公司提供的创业方案，一般3-5天能升级为推商，20天左右可以升级为会员，直接进入快速赚钱区域，免费冲击零投资，年入百万元，直至创业成功!操作详情可以联系我们市场客户老师：");
                break;
            case 2:
                vipGradeImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), vipImgs[integral.vipLevel], null));
                getUpgradeTitle.setText("创客中心");
                title.setText("快速升级为创客中心");
                textOne.setText("一个普通用户下载创图腾，只要实名注册后，可以自动成为我们的推客，推客每天只需在创图腾上点赞、写评论、转发分享我们的创业项目，就可以拿现金（可以立即提现）+图票，最后积累成我们的推商，推商享有公司很多支持，并通过转发、推广、裂变成会员，会员会得公司更多支持！快速拓展当地市场，只要按公司提供的创业方案，一般3-5天能升级为推商，20天左右可以升级为会员，直接进入快速赚钱区域，免费冲击零投资，年入百万元，直至创业成功!操作详情可以联系我们市场客户老师：");
                break;
            case 3:
                vipGradeImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), vipImgs[integral.vipLevel], null));
                getUpgradeTitle.setText("区县代理");
                title.setText("快速升级为区县代理");
                textOne.setText("一个普通用户下载创图腾，只要实名注册后，可以自动成为我们的推客，推客每天只需在创图腾上点赞、写评论、转发分享我们的创业项目，就可以拿现金（可以立即提现）+图票，最后积累成我们的推商，推商享有公司很多支持，并通过转发、推广、裂变成会员，会员会得公司更多支持！快速拓展当地市场，只要按公司提供的创业方案，一般3-5天能升级为推商，20天左右可以升级为会员，直接进入快速赚钱区域，免费冲击零投资，年入百万元，直至创业成功!操作详情可以联系我们市场客户老师：");
                break;
            case 4:
                // Level 4 reuses the level 3 icon by resource id and leaves the upgrade title as
                // the layout defines it.
                vipGradeImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vip_icon3, null));
                title.setText("区县代理权益");
                textOne.setText("一个普通用户下载创图腾，只要实名注册后，可以自动成为我们的推客，推客每天只需在创图腾上点赞、写评论、转发分享我们的创业项目，就可以拿现金（可以立即提现）+图票，最后积累成我们的推商，推商享有公司很多支持，并通过转发、推广、裂变成会员，会员会得公司更多支持！快速拓展当地市场，只要按公司提供的创业方案，一般3-5天能升级为推商，20天左右可以升级为会员，直接进入快速赚钱区域，免费冲击零投资，年入百万元，直至创业成功!操作详情可以联系我们市场客户老师：");
                break;
        }
    }

    @OnClick({R.id.back, R.id.upgrade, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.upgrade:
                // The level check runs first, so grad[vipLevel + 1] is only read for levels 0 and
                // 1, where it stays inside the three-entry array.
                if(integral.vipLevel>=2){
                    Toast.makeText(UpGradeActivity.this, "对不起,创客中心/区县代理暂不支持图票升级", Toast.LENGTH_LONG).show();
                }else if (integral.myTuPiao < grad[integral.vipLevel+1]) {
                    Toast.makeText(UpGradeActivity.this, "您的图票不足哦", Toast.LENGTH_LONG).show();
                } else {
                    // Example: level 0 with a balance of 1500 pays grad[1] = 990, leaving 510 at
                    // level 1; the label then shows the next price, grad[2] = 9990.
                    integral.myTuPiao -= grad[integral.vipLevel+1];
                    integral.vipLevel += 1;
                    // Saved before the views are refreshed, so the stored balance and level match
                    // what the screen shows next.
                    CDUtil.saveObject(integral,"integral");
                    vipGradeImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), vipImgs[integral.vipLevel], null));
                    // After a purchase the level can only be 1 or 2, so these two branches cover
                    // every outcome and set that level's titles.
                    if(integral.vipLevel<2){
                        needNumb.setText("升级需要 "+grad[integral.vipLevel+1]+" 图票");
                        getUpgradeTitle.setText("会员");
                        title.setText("快速升级为会员");
                    }else{
                        needNumb.setText("创客中心/区县代理暂不支持图票获得");
                        upgrade.setText("加微信了解更多");
                        getUpgradeTitle.setText("创客中心");
                        title.setText("快速升级为创客中心");
                    }
                    // Posts the boxed Integer 990 on the default bus for any subscriber to Integer
                    // events, whatever level was bought.
                    EventBus.getDefault().post(990);
                }
                break;
            case R.id.tv_copy:
                // The copied text is whatever tvPhone currently shows, placed as a plain-text clip
                // labelled "phone".
                String phone = tvPhone.getText().toString();
                mClipboard = (ClipboardManager) getApplicationContext().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("phone", phone);
                mClipboard.setPrimaryClip(mClipData);
                Toast.makeText(this, "已复制", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
