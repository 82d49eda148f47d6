// Stand-in for ChinaUMS's WeChat result listener: takes WeChat's answer for the plugin.
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXPayResultListener {

    void onResponse(Context context, BaseResp resp);
}
