/*
 * Receives WeChat's callback intent and hands it to the SDK. The screen closes once a request or
 * response is handled, or when the SDK cannot handle the intent. Only auth answers go further,
 * posted on LiveEventBus as a WechatRespBean; anything else is dropped.
 */
package com.norlarix.pinpintan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlarix.pinpintan.model.WechatRespBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页 WeChat SDK callback screen
 * 微信授权完成后由微信打开本页，把授权结果通过 LiveEventBus "wx_auth_to_login" 交给登录页面
 * (LoginWithPwdActivity / LoginWithCodeActivity / BindWxActivity 按 state 过滤)，然后关闭。
 * The WeChat app opens this screen with the auth answer; it posts the answer and finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 与 LoginPresenter.authWeChat 使用同一个 app id
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false for intents the SDK does not recognise, and the screen closes
        // without posting anything.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest callback when this activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * 授权结果 Auth answer: code, errCode and the state tag the login screen sent
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // Subscribers must use the same key and WechatRespBean as the type to receive this.
            LiveEventBus.get("wx_auth_to_login", WechatRespBean.class)
                    .post(new WechatRespBean(authResp.code, authResp.errCode, authResp.state));
        }
        finish();
    }
}
