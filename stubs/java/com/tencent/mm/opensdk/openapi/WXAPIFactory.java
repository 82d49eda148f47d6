// Stand-in for the WeChat open SDK's WXAPIFactory, plus the switches a test's own calls use to script what "WeChat" answers.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    static boolean sWXAppInstalled;
    static String sNextAuthCode;
    static boolean sNextPayPaid;
    static String sNextMiniProgramExtMsg;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context, appId);
    }

    /**
     * For tests only: what isWXAppInstalled answers (false until set).
     */
    public static void setWXAppInstalled(boolean installed) {
        sWXAppInstalled = installed;
    }

    /**
     * For tests only: the next sign-in succeeds with this code; without it sign-in is cancelled.
     */
    public static void setNextAuthCode(String code) {
        sNextAuthCode = code;
    }

    /**
     * For tests only: the next PayReq is paid; without it the payment is cancelled.
     */
    public static void setNextPayPaid(boolean paid) {
        sNextPayPaid = paid;
    }

    /**
     * For tests only: the text the next launched mini program hands back (empty until set).
     */
    public static void setNextMiniProgramExtMsg(String extMsg) {
        sNextMiniProgramExtMsg = extMsg;
    }
}
