// Stand-in for Baichuan's AlibcTradeInitCallback: result of the trade SDK's start-up.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
