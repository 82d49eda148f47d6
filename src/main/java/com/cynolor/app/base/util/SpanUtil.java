/*
 * Builds SpannableStrings that style display text by character range: a highlighted prefix tag, a
 * small-prefix price, enlarged text after the first character, a coloured trailing star, red or
 * struck-through prices, and bold VIP text or amounts. Each method wraps the given string and sets
 * spans over index ranges computed from its length or from a search within it. Colours come from
 * resources through CommonUtils.getColor.
 */
package com.cynolor.app.base.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.span.BackGroupSpan;

public class SpanUtil {

    /**
     * 前缀标签带背景 + 正文
     * */
    public static SpannableString buildPackText(Context context,String prefix,String text){
        // text is the displayed text, and prefix must be a prefix of it that is no longer than it.
        // For prefix "NEW" and text "NEW Shoes", characters 0–3 are white on the accent background
        // and 3–9 use the normal text color.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.white)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackGroupSpan(CommonUtils.getColor(R.color.colorAccent), CommonUtils.getColor(R.color.white), 30), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_text_normal)), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent background covers only the part after the prefix; the tag background
        // stays limited to the prefix.
        spannableString.setSpan(new BackgroundColorSpan(CommonUtils.getColor(R.color.transparent)), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString buildPriceText(Context context, String prefix, String text){
        // Same index rule as buildPackText. The first prefix.length() characters are 10dp and the
        // rest 19dp, both black.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.black)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.black)), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(19, true), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 第一个字符之后的文字放大 1.5 倍
     * */
    public static SpannableString buildXCount(String str){
        // Needs at least one character; for an empty string the range 1..0 is rejected with an
        // exception.
        SpannableString spannableString = new SpannableString(str);
        // Example: "x12" enlarges "12". INCLUSIVE_INCLUSIVE means text inserted later at either
        // edge of the range is enlarged too.
        spannableString.setSpan(new RelativeSizeSpan(1.5f),1,str.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 拼接字符串 假星号
     * 添加符号
     * */
    public static SpannableString buildStarText(Context context,String str){
        // Example: "Name" becomes "Name*"; characters 0–4 use the secondary text colour and the
        // star at 4–5 uses the price colour.
        str = str+"*";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_text_sub)),0,str.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_price)),str.length()-1,str.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 红色
     * */
    public static SpannableString getRedPrice(String price){
        SpannableString spannableString = new SpannableString(price);
        // The whole string is coloured; with INCLUSIVE_EXCLUSIVE, text inserted at the start also
        // takes the colour, but text appended at the end does not.
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_price)),0,price.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 删除线
     * */
    public static SpannableString getDelPrice(String price){
        SpannableString spannableString = new SpannableString(price);
        // Gray search-text colour plus strikethrough over the whole string.
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_text_search)),0,price.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(),0,price.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 删除线
     * */
    public static SpannableString getDelNorPrice(String price){
        SpannableString spannableString = new SpannableString(price);
        // Same as getDelPrice, but black.
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.black)),0,price.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(),0,price.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 加粗 vip
     * */
    public static SpannableString getVip(String text,String boldText){
        SpannableString spannableString = new SpannableString(text);
        try {
            // If boldText is not in text, indexOf returns -1 and setSpan throws, so the text is
            // returned without bold.
            int start = text.indexOf(boldText);
            // Only the first occurrence is bolded. Example: text "VIP 30" with boldText "VIP"
            // bolds characters 0–3.
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    start, start + boldText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 加粗 vip 金额
     * */
    public static SpannableString getVipPrice(String price){
        SpannableString spannableString = new SpannableString(price);
        // Text without "元" anywhere is returned with no bold.
        if(!price.contains("元")){
            return spannableString;
        }
        try {
            // Bolds every character except the last, whatever it is. Example: "30元" bolds "30".
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    0, price.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableString;
    }

}
