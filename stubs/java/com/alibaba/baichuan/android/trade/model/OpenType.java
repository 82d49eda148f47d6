// Stand-in for Baichuan's OpenType: how a Taobao page opens (Native: in the Taobao app).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
