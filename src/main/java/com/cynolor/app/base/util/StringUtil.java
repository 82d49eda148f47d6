/*
 * Formats prices, points and large counts for display, trims numeric strings, edits URL query
 * parameters, resizes HTML images, colors bracketed counts red and builds a settlement JSON body.
 * The price helpers differ in rounding. The BigDecimal ones cut toward zero and always show two
 * decimals. The DecimalFormat ones round toward negative infinity and keep or drop trailing zeros
 * according to their pattern. The integral and yuan helpers reuse format2BigDecimalPrice and only
 * append a unit string; all methods are static and keep no state.
 */
package com.cynolor.app.base.util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StringUtil extends StringUtils {

    public static String formatPrice(float price) {
        // The decimals and symbols come from the price_format string resource; this method only
        // supplies the number as the format argument.
        return BaseApplication.getContext().getString(R.string.price_format, price);
    }

    public static String formatPrice(double price) {
        return BaseApplication.getContext().getString(R.string.price_format, price);
    }

    public static String format1fPrice(float price) {
        return BaseApplication.getContext().getString(R.string.price1f_format, price);
    }

    public static String format1fPrice(double price) {
        return BaseApplication.getContext().getString(R.string.price1f_format, price);
    }

    public static String formatBiXuanPrice(float price) {
        return BaseApplication.getContext().getString(R.string.bixuan_price_format, price);
    }

    public static String formatPrice2(double price) {
        return BaseApplication.getContext().getString(R.string.price_format2, price);
    }

    public static String formatPriceStr(String price) {
        // Only prepends the yen sign and does no number formatting, so callers pass an already
        // formatted string.
        return "¥" + price;
    }

    public static String formatIntegralStr(String price) {
        return price + CommonUtils.getString(R.string.integral);
    }

    public static String formatIntegralStr2(String price) {
        return price + " " + CommonUtils.getString(R.string.integral2);
    }

    public static String formatYuanStr(String price) {
        return price + CommonUtils.getString(R.string.yuan);
    }

    public static String formatYuanStr2(String price) {
        return price + " " + CommonUtils.getString(R.string.yuan2);
    }

    /**
     * 格式化优惠金额
     */
    public static String formatSavePrice(float price) {
        return BaseApplication.getContext().getString(R.string.price_save_format, price);
    }

    /**
     * 保留2位小数，多余位数直接舍去
     */
    public static String format2BigDecimalPrice(double price) {
        // String.valueOf keeps the short decimal form of the double, so 0.1 is read as 0.1 and not
        // as its long binary expansion; ROUND_DOWN cuts toward zero, so 1.239 gives "1.23", -1.239
        // gives "-1.23" and 5.0 gives "5.00".
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 保留2位小数，多余位数直接舍去
     */
    public static String format2BigDecimalPrice(float price) {
        // String.valueOf(float) uses the float's own short form, so 1.1f is read as 1.1 rather
        // than 1.100000023841858.
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 保留2位小数，多余位数直接舍去
     */
    public static String format2BigDecimalPrice(BigDecimal price) {
        return price.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 保留2位小数，多余位数直接舍去
     */
    public static String format2BigDecimalPrice(String price) {
        // A string that is not a number makes the BigDecimal constructor throw
        // NumberFormatException to the caller; "2" gives "2.00".
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 向下保留2位小数
     */
    public static String format2DecimalPrice(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // "#0.00" keeps at least one integer digit and exactly two decimals, and FLOOR rounds
        // toward negative infinity, unlike ROUND_DOWN above: 1.239 gives "1.23", -1.231 gives
        // "-1.24" and 0 gives "0.00".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(price);
    }

    /**
     * 向下保留2位小数
     */
    public static String format2DecimalPrice(float price) {
        // The round trip through a string turns the float into the double of its short decimal
        // form, e.g. 2.3f becomes 2.3 instead of 2.299999952316284, before flooring.
        return format2DecimalPrice((Double.parseDouble(String.valueOf(price))));
    }

    /**
     * 向下保留2位小数 价格+ “¥”
     */
    public static String format2DecimalPrice1(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return formatPriceStr(decimalFormat.format(price));
    }

    /**
     * 向下保留2位小数 价格+ “¥”
     */
    public static String format2DecimalPrice1(float price) {
        return format2DecimalPrice1((Double.parseDouble(String.valueOf(price))));
    }

    /**
     * 不足2位小数补零，支持积分显示
     */
    public static String format2DecimalIntegral(double price) {
        // Goes through the truncating BigDecimal path, so 3 becomes "3.00" followed by the
        // integral resource string.
        return formatIntegralStr(format2BigDecimalPrice(price));
    }

    /**
     * 不足2位小数补零，支持积分显示
     */
    public static String format2DecimalIntegral(float price) {
        return formatIntegralStr(format2BigDecimalPrice(price));
    }

    /**
     * 不足2位小数补零，支持积分显示
     */
    public static String format2DecimalIntegral2(double price) {
        return formatIntegralStr2(format2BigDecimalPrice(price));
    }

    /**
     * 不足2位小数补零，支持积分显示
     */
    public static String format2DecimalIntegral2(float price) {
        return formatIntegralStr2(format2BigDecimalPrice(price));
    }

    /**
     * 不足2位小数补零，支持元显示
     */
    public static String format2DecimalYuan(double price) {
        return formatYuanStr(format2BigDecimalPrice(price));
    }

    /**
     * 不足2位小数补零，支持元显示
     */
    public static String format2DecimalYuan(float price) {
        return formatYuanStr(format2BigDecimalPrice(price));
    }

    /**
     * 不足2位小数补零，支持元显示
     */
    public static String format2DecimalYuan2(double price) {
        return formatYuanStr2(format2BigDecimalPrice(price));
    }

    /**
     * 不足2位小数补零，支持元显示
     */
    public static String format2DecimalYuan2(float price) {
        return formatYuanStr2(format2BigDecimalPrice(price));
    }

    /**
     * 向下保留2位小数
     */
    public static String format2DecimalPrice2(double price) {
        // "#.##" drops trailing zeros and the dot, so 12.0 gives "¥12", 12.5 gives "¥12.5" and
        // 12.349 gives "¥12.34".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return formatPriceStr(decimalFormat.format(price));
    }

    /**
     * 向下保留2位小数
     */
    public static String format2DecimalPrice2(float price) {
        return format2DecimalPrice2((Double.parseDouble(String.valueOf(price))));
    }


    /**
     * 向下保留2位小数
     */
    public static String format2DecimalPrice3(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(price);
    }

    /**
     * 向下保留2位小数
     */
    public static String format2DecimalPrice3(float price) {
        return format2DecimalPrice3((Double.parseDouble(String.valueOf(price))));
    }


    /**
     * 向下保留2位小数
     */
    public static String formatFloor(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(price);
    }

    public static String formatFloorNumber(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // From 10000 up the value is shown in units of ten thousand with a w suffix: 12345 gives
        // "1.23w", 20000 gives "2w", and 9999 stays "9999".
        return num >= 10000 ? decimalFormat.format(num / 10000) + "w" : decimalFormat.format(num);
    }

    public static String formatFloorNumber2(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // "0.00" always shows two decimals: 12345 gives "1.23w", 20000 gives "2.00w" and 5 gives
        // "5.00".
        return num >= 10000 ? decimalFormat.format(num / 10000) + "w" : decimalFormat.format(num);
    }

    /**
     * 除去数字内容末尾多余的0和.
     */
    public static String subZeroAndDot(String v) {
        // Only strings whose dot is not the first character are trimmed, so ".50" comes back
        // unchanged; "12.500" gives "12.5" and "3.000" gives "3".
        if (v.indexOf(".") > 0) {
            //正则表达
            v = v.replaceAll("0+?$", "");//去掉多余的0
            v = v.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return v;
    }


    public static Double subZeroAndDot(double v) {
        String v2 = v + "";
        // v + "" uses Double.toString, e.g. 2.50 gives "2.5". Scientific forms are skipped because
        // trimming there would change the number: 1.0E10 would become 1.0E1.
        if (v2.indexOf(".") > 0 && !v2.contains("E")) {
            //正则表达
            v2 = v2.replaceAll("0+?$", "");//去掉多余的0
            v2 = v2.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return TextUtils.isEmpty(v2) ? 0 : Double.valueOf(v2);
    }

    /**
     * 为空做出提示
     */
    public static boolean isEditNull(TextView editText, Animation shake, int resId) {
        // Returns true when the view is missing or its trimmed text is empty. The shake and toast
        // run only for an existing empty view; a null animation skips the shake and resId -1 skips
        // the toast.
        boolean result = false;
        if (editText != null) {
            if (isEmpty(editText.getText().toString().trim())) {
                if (shake != null) {
                    editText.startAnimation(shake);
                }
                if (resId != -1) {
                    ToastUtils.showShort(resId);
                }
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    public static boolean isEditNull(TextView editText) {
        // Because of trim, whitespace-only text counts as empty; unlike the overload above, no
        // feedback is shown.
        return editText == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static String getTextString(TextView editText) {
        String content;
        // Whitespace-only text gives "", but non-blank text is returned untrimmed, with its
        // surrounding spaces.
        if (StringUtil.isEditNull(editText)) {
            content = "";
        } else {
            content = editText.getText().toString();
        }
        return content;
    }

    /**
     * 替换所有图片width为100%
     */
    public static String getNewContent(String data) {
        // Jsoup.parse wraps a fragment in html, head and body tags, so the result is a full
        // document even when data is only a body snippet.
        Document doc = Jsoup.parse(data);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Existing width and height attributes are overwritten; inline style sizes are left as
            // they are.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * 单位转换
     */
    public static Object conversion(int param, Integer num) {
        // Below 10000 the Integer itself is returned, otherwise a String. num sets the decimals
        // through String.format, which rounds half up in the default locale: 12345 with num 1
        // gives "1.2万", and with num null the raw double prints, as in "1.2345万".
        if (param < 10000) {
            return param;
        } else {
            double value = (double) param / (double) 10000;
            // 小数后保留几位
            String numStr;
            if (num != null) {
                numStr = "%." + num + "f";
                return String.format(numStr, value) + "万";
            } else {
                return value + "万";
            }
        }
    }

    /**
     * 单位转换 大于万以w显示
     */
    public static Object conversionMaterial(long param) {
        if (param < 10000) {
            return param;
        } else {
            String pattern;
            // Exactly 100000 still gets two decimals: 100000 gives "10.00w", 123456 gives "12.3w"
            // and 56789 gives "5.67w". FLOOR never rounds up, and below 10000 the Long itself is
            // returned.
            if (param > 100000) {
                pattern = "#0.0";
            } else {
                pattern = "#0.00";
            }
            double value = (double) param / (double) 10000;
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(value) + "w";
        }
    }

    /**
     * 隐藏手机号
     */
    public static String getName(Context context, String nickname) {
        try {
            if (TextUtils.isEmpty(nickname))
                return "";
            // matches() needs the whole string, so only a nickname of exactly eleven digits is
            // masked: 12345678901 becomes the app name, a dash and "8901". Anything else,
            // including a failure caught below such as a null context, returns the nickname
            // unchanged.
            Pattern p = Pattern.compile("\\d{11}");
            if (p.matcher(nickname).matches()) {
                return context.getString(R.string.app_name) + "-" + nickname.substring(nickname.length() - 4, nickname.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nickname;
    }

    public static String addPlatform(String url, String type) {
        return addUrlParam(url, "platform", type);
    }

    /**
     * 邀请码与share_code同义，两个参数同时设置
     */
    public static String addInviteCode(String url, String inviteCode) {
        // Each call replaces the parameter if it is present or appends it otherwise, so running
        // this twice on one URL does not duplicate either key.
        url = addUrlParam(url, "invite_code", inviteCode);
        url = addUrlParam(url, "share_code", inviteCode);
        return url;
    }


    public static String addPlatformH5(String url) {
        // Same as addPlatform with the fixed value app_android.
        return addUrlParam(url, "platform", "app_android");
    }

    /**
     * 替换或者添加url参数
     */
    public static String addUrlParam(String url, String key, String value) {
        try {
            LogSDK.d("change url before=>" + url);
            // An empty url gives "", and an empty key leaves url as it is.
            if (TextUtils.isEmpty(url)) return "";
            if (TextUtils.isEmpty(key)) return url;
            // The key counts as present only as a parameter name right after '?' or '&'.
            // replaceAll treats key as a regex and value as replacement
            // text, so '$' and '\' in value are special. value is inserted without URL encoding.
            if (Pattern.compile("[?&]" + Pattern.quote(key) + "=").matcher(url).find()) {
                // The value is replaced up to the next '&': "?x=1&y=old" with y=new gives
                // "?x=1&y=new".
                url = url.replaceAll(key + "=[^&]*", key + "=" + value);
            } else {
                // A new key goes after '&' when a query already exists, otherwise after '?':
                // "a.com/p?x=1" with y=2 gives "a.com/p?x=1&y=2", and "a.com/p" gives
                // "a.com/p?y=2".
                url += url.contains("?") ? '&' : '?';
                url += key + "=" + value;
            }
            LogSDK.d("change url after=>" + url);
            return url;
        } catch (Exception e) {
            // On an exception the url is returned as it stood before the failing step.
            return url;
        }
    }

    /**
     * 获取url上面的参数
     */
    public static String getUrlParam(String url, String param) {
        try {
            // getQueryParameter returns null, not "", when the parameter is missing. "" comes only
            // when parsing or reading throws, for example for a non-hierarchical URI such as a
            // mailto address.
            return Uri.parse(url).getQueryParameter(param);
        } catch (Exception e) {
        }
        return "";
    }

    public static SpannableString getRedColor(String str) {
        SpannableString spannableString = new SpannableString(str);
        // Expects the count between the first '(' and a closing final character, as in
        // "Messages(1200)"; that text must parse as an integer, or NumberFormatException
        // propagates.
        if (str.contains("(")) {
            String unReadSize = str.substring(str.indexOf("(") + 1, str.length() - 1);
            if (Integer.valueOf(unReadSize) > 999) {
                // Counts over 999 show as "999+", so "Messages(1200)" becomes "Messages(999+)".
                // The span bounds below are taken from the new text because its length changed.
                str = spannableString.toString().replace(unReadSize, "999+");
                spannableString = new SpannableString(str);
            }
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            // Only the characters inside the brackets are colored; the exclusive flags keep text
            // inserted at either edge from taking the color.
            spannableString.setSpan(foregroundColorSpan, str.indexOf("(") + 1,
                    str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getRedBoxColor(String str) {
        SpannableString spannableString = new SpannableString(str);
        if (str.contains("(")) {
            // Same coloring with no parsing or capping, so any text inside the brackets is
            // accepted.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            spannableString.setSpan(foregroundColorSpan, str.indexOf("(") + 1,
                    str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String getSkuList(SubscribeGoodsInfo item) {
        List<BoxApplyGoodsDTOSBean> boxApplyGoodsDTOS = item.getBoxApplyGoodsDTOS();
        // Only the first applied goods entry is used; a null or empty list gives "" rather than an
        // empty JSON array.
        if (null != boxApplyGoodsDTOS && boxApplyGoodsDTOS.size() > 0) {
            BoxApplyGoodsDTOSBean boxApplyGoodsDTOSBean = boxApplyGoodsDTOS.get(0);
            List<SettlementRequestBody> bodyList = new ArrayList<>();
            SettlementRequestBody settlementRequestBody = new SettlementRequestBody();
            // num is the goods number minus the stock number, so 5 ordered with 2 in stock gives
            // 3. The same goods id and sku fill both the plain and the stock_ fields.
            settlementRequestBody.num = boxApplyGoodsDTOSBean.getGoodsNumber() - boxApplyGoodsDTOSBean.getStockNumber();
            settlementRequestBody.goods_id = boxApplyGoodsDTOSBean.getGoodsId();
            settlementRequestBody.goods_type = 1;
            settlementRequestBody.stock_sku_code = boxApplyGoodsDTOSBean.getGoodsSku();
            settlementRequestBody.stock_goods_id = boxApplyGoodsDTOSBean.getGoodsId();
            settlementRequestBody.sku_code = boxApplyGoodsDTOSBean.getGoodsSku();
            settlementRequestBody.from_type = 11;
            bodyList.add(settlementRequestBody);
            // Gson serializes a one-element list, so the result is a JSON array holding a single
            // object.
            return new Gson().toJson(bodyList);
        }
        return "";
    }
}
