package com.cynolor.app.wxapi;

import com.cynolor.app.pay.sdk.WeChatPayImpl;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat pay results, hands them to WeChatPayImpl and finishes. The WeChat handle and
 * the intent handling are WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        WeChatPayImpl.getInstance().onResp(this, baseResp);
        finish();
    }
}
