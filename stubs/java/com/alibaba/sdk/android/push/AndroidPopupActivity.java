// Stand-in for Alibaba push's AndroidPopupActivity: the activity a vendor-channel notification opens; it hands the notice to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
