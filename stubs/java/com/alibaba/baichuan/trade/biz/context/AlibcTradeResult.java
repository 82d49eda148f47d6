// Stand-in for Baichuan's AlibcTradeResult: what a finished trade reports; the stand-in never completes a trade.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
