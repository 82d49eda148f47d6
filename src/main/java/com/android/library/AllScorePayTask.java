/*
 * Validates a payment order and, when every field passes, sends its fields through a.a to a base
 * URL and starts a WeChat app payment with the token from the JSON reply. pay stores the order,
 * handler, URL and app ID in fields before checkData and wxPay read them, so those calls depend on
 * that order. Outcomes reach the caller's Handler as plain strings through setPayResult: a Chinese
 * error text for a bad field, a Constants result code, or a reply-error text. The context must be
 * an Activity, because wxPay and successResult cast it to post work to the UI thread.
 */
package com.android.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.library.a.a;
import com.android.library.bean.Constants;
import com.android.library.bean.OrderInfo;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AllScorePayTask {

    //载入对话框
    ProgressDialog dialog;
    Context mContext;
    private OrderInfo mOrderInfo;
    private String baseUrl;
    /**
     * Receives every result string, so pay must set it before setPayResult runs.
     */
    private Handler mMainHandler;
    //微信支付使用的appid
    private String WXappId;

    public AllScorePayTask(Context mContext) {
        this.mContext = mContext;
    }

    public void pay(OrderInfo oinfo, Handler mMainHandl, String baseurl, String mWXappid) {
        mOrderInfo = oinfo;
        baseUrl = baseurl;
        mMainHandler = mMainHandl;
        WXappId = mWXappid;
        if (!checkData(mOrderInfo, mMainHandler)) {
            return;
        }
        wxPay(mOrderInfo);
    }

    /**
     * Calls handleMessage directly instead of queueing the message, so the handler runs on the
     * calling thread: the caller's thread for validation errors, the UI thread for failures posted
     * from wxPay.
     */
    protected void setPayResult(String result) {
        Message message = Message.obtain();
        message.obj = result;
        mMainHandler.handleMessage(message);
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure, so an empty merchant
     * ID hides any later problem; it returns true only if all checks pass. An order ID of 33
     * characters fails and one of 32 passes.
     */
    private boolean checkData(OrderInfo oinfo, Handler mMainHandl) {
        boolean isSuccess = false;
        if (TextUtils.isEmpty(oinfo.getMerchantId())) {
            setPayResult("商户编号不能为空!");
        } else if (TextUtils.isEmpty(oinfo.getOutOrderId())) {
            setPayResult("订单编号不能为空!");
        } else if (oinfo.getOutOrderId().length() > 32) {
            setPayResult("订单编号长度不能超过32");
        } else if (TextUtils.isEmpty(oinfo.getTransAmt())) {
            setPayResult("支付金额不能为空!");
        } else if (!isPriceNO(oinfo.getTransAmt())) {
            setPayResult("请检查支付金额");
        } else if (TextUtils.isEmpty(oinfo.getNotifyUrl())) {
            setPayResult("回调地址不能为空!");
        } else if (!isUrlNO(oinfo.getNotifyUrl())) {
            setPayResult("请检查回调地址");
        } else if (TextUtils.isEmpty(oinfo.getOutAcctId())) {
            setPayResult("用户ID不能为空!");
        } else if (TextUtils.isEmpty(oinfo.getSubject())) {
            setPayResult("主题描述不能为空!");
        } else if (!issubjectNO(oinfo.getSubject())) {
            setPayResult("请检查主题描述");
        } else if (TextUtils.isEmpty(oinfo.getSignType())) {
            setPayResult("签名类型不能为空!");
        } else if (TextUtils.isEmpty(oinfo.getSign())) {
            setPayResult("签名不能为空!");
        } else if (TextUtils.isEmpty(oinfo.getInputCharset())) {
            setPayResult("编码类型不能为空!");
        } else if (TextUtils.isEmpty(WXappId)) {
            setPayResult("微信支付appId不能为空!");
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 检查金额
     *
     * @param price 金额
     * @return true 金额正常 false 金额不正常
     */
    public static boolean isPriceNO(String price) {
        // Accepts a non-negative amount with no leading zero and at most two decimals: "0.5" and
        // "12.30" match, while "01", "1.234" and the empty string do not.
        String str = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$";
        Pattern pattern = Pattern.compile(str);
        Matcher m = pattern.matcher(price);
        return m.matches();
    }

    /**
     * 检查回调地址
     *
     * @param url 地址
     */
    public static boolean isUrlNO(String url) {
        String regex = "((http|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|(([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3})(:[0-9]{1,4})))([a-zA-Z0-9/\\._-]*)";
        Pattern pattern = Pattern.compile(regex);
        Matcher isNum = pattern.matcher(url);
        return isNum.matches();
    }

    /**
     * 检查主题描述
     *
     * @param username
     */
    public static boolean issubjectNO(String username) {
        // matches() needs one or more characters, each outside the listed ASCII and full-width
        // punctuation, so an empty subject fails.
        String check = "[^`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]+";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(username);
        return matcher.matches();
    }

    private void wxPay(OrderInfo oinfo) {
        // This field is static and global, so each payment overwrites it and any code reading
        // Constants.appId sees the latest value.
        Constants.appId = WXappId;// 请求应用标识
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        // LinkedHashMap keeps insertion order, so the map iterates in the order the keys are put
        // here.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("merchantId", oinfo.getMerchantId());
        params.put("outAcctId", oinfo.getOutAcctId());
        params.put("outOrderId", oinfo.getOutOrderId());
        params.put("transAmt", oinfo.getTransAmt());
        try {
            // If UTF-8 encoding threw, the subject key would be left out of the map.
            params.put("subject", URLEncoder.encode(oinfo.getSubject(), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The one-argument encode uses the platform default charset, unlike the explicit UTF-8
        // used for the subject.
        params.put("notifyUrl", URLEncoder.encode(oinfo.getNotifyUrl() + ""));
        params.put("sign", oinfo.getSign());
        params.put("signType", oinfo.getSignType());
        params.put("inputCharset", oinfo.getInputCharset());

        // Runs on the thread that called pay; a non-null reply is parsed as a JSON object below.
        String rstString = a.a(baseUrl, params);
        // A null reply is reported to the handler as a failure.
        if (rstString == null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    setPayResult(Constants.PAY_RESULT_FAIL);
                }
            });
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                }
            });
            try {
                JSONObject json = new JSONObject(rstString);
                // retCode must be the string "200"; a numeric 200 or any other value takes the
                // failure branch, and a missing key throws JSONException, which is handled below.
                if (json.get("retCode").equals("200")) {
                    RequestMsg msg = new RequestMsg();
                    // retData becomes the token for the payment plugin; this branch sends nothing
                    // to the handler.
                    msg.setTokenId(json.get("retData").toString());
                    msg.setTradeType(MainApplication.WX_APP_TYPE);
                    msg.setAppId(WXappId);
                    PayPlugin.unifiedAppPay((Activity) mContext, msg);
                } else {
                    //错误应答信息
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPayResult(Constants.PAY_RESULT_FAIL);
                        }
                    });
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exception text is appended to the message, for example when the
                        // reply is not JSON.
                        setPayResult("服务器应答有误:" + e1.toString());
                    }
                });
            }
        }
    }

    /**
     * Sends only the merchant and order IDs to the given URL and ignores the reply; the baseUrl
     * parameter shadows the field, which stays unchanged.
     */
    public void successResult(String merchantId,String outOrderId,String baseUrl){
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("merchantId", merchantId);
        params.put("outOrderId", outOrderId);
        a.a(baseUrl, params);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
