/*
 * Gets WeChat's result intents through the SDK's IWXAPI, which calls back onResp, and acts only on
 * pay responses. A paid result sends a REFRESHFINISH broadcast, a cancel or any other error code
 * shows a toast. onCreate closes the screen right after passing the launch intent on, and
 * onNewIntent handles an intent that reaches an instance still alive.
 */
package com.fenrator.hhh.dvplayer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this screen back with the result of a payment. A paid result is broadcast as
 * "REFRESHFINISH", which the pay screens wait for; then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String REFRESHFINISH = "REFRESHFINISH";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent, not the one that
        // started the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response is logged before the type check, including ones that are not payments.
        TCApplication.logShowObj("微信支付 errCode " + resp.errCode);
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // setPackage limits delivery to receivers inside this app.
            sendBroadcast(new Intent(REFRESHFINISH).setPackage(getPackageName()));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            TostUtil.show("支付已取消");
        } else {
            TostUtil.show("支付失败");
        }
    }
}
