/*
 * Turns a gift-with-purchase rule, given as a mode string plus a quantity or amount threshold,
 * into display text and, given the cart's totals, into a PresentGoodRule holding the number of
 * selectable gifts, the multiple applied and a hint. Both methods switch on the same four mode
 * strings. A null mode yields an empty string or null, and an unknown mode yields an empty string
 * or a rule with zero gifts and no text.
 */
package com.cynolor.app.store.ui.fullpresent.utils;

import com.cynolor.app.store.ui.fullpresent.bean.PresentGoodRule;

import java.math.BigDecimal;

public class FullPresentUtils {


    /**
     * 满赠 赠品说明文案
     */
    public static String getFullPresentText(String rule_mode, int full_num, BigDecimal full_price, BigDecimal buy_price) {
        // Switching on a null String throws NullPointerException, so a null mode returns empty
        // text first.
        if (rule_mode == null) {
            return "";
        }
        switch (rule_mode) {
            case "FULL_PRICE":
                // stripTrailingZeros then toPlainString prints 100.00 as "100" rather than "1E+2",
                // so whole amounts show no decimals.
                return String.format("购满%s元送超值赠品", full_price.stripTrailingZeros().toPlainString());
            case "FULL_NUM":
                return String.format("购满%s件送超值赠品", full_num);
            case "EVERY_FULL_PRICE":
                return String.format("每购满%s元送超值赠品", full_price.stripTrailingZeros().toPlainString());
            case "EVERY_FULL_NUM":
                return String.format("每购满%s件送超值赠品", full_num);
        }
        return "";
    }

    /**
     * 根据满赠规则计算可选赠品数量、倍数及提示文案
     */
    public static PresentGoodRule getPresentGoodRule(String rule_mode, int full_num, BigDecimal full_price, int totalNum, BigDecimal totalPrice, int ablePresentNum) {
        if (rule_mode == null) {
            return null;
        }
        // Null amounts count as zero so compareTo and divide below need no null checks; with a
        // zero threshold, FULL_PRICE counts as met for any non-negative total.
        if (full_price == null) {
            full_price = new BigDecimal(0);
        }
        if (totalPrice == null) {
            totalPrice = new BigDecimal(0);
        }
        PresentGoodRule rule = new PresentGoodRule();
        // Stays 0 unless a threshold is met; in the one-off modes it becomes 1, in the EVERY_
        // modes the number of whole thresholds reached.
        int scale = 0;
        switch (rule_mode) {
            case "FULL_PRICE":
                // compareTo(...) > -1 means totalPrice >= full_price, compared by value, so 100
                // and 100.00 count as equal.
                if (totalPrice.compareTo(full_price) > -1) {
                    scale = 1;
                    rule.setAblePresentNum(ablePresentNum);
                    rule.setText(String.format("已满%s元可选择超值礼包", full_price.stripTrailingZeros().toPlainString()));
                } else {
                    rule.setText(String.format("购满%s元免费送超值赠品", full_price.stripTrailingZeros().toPlainString()));
                    rule.setAblePresentNum(0);
                }
                break;
            case "FULL_NUM":
                if (totalNum >= full_num) {
                    scale = 1;
                    rule.setAblePresentNum(ablePresentNum);
                    rule.setText(String.format("已满%s件可选择超值礼包", full_num));
                } else {
                    rule.setAblePresentNum(0);
                    rule.setText(String.format("购满%s件免费送超值赠品", full_num));
                }
                break;
            case "EVERY_FULL_PRICE":
                // The signum check keeps a zero threshold out of divide, which would otherwise
                // throw ArithmeticException.
                if (full_price.signum() > 0 && totalPrice.compareTo(full_price) > -1) {
                    // Truncates to a whole multiple: 250/100 = 2.50 -> 2, and
                    // 199.995/100 = 1.99995 -> 1.
                    scale = totalPrice.divide(full_price, 0, BigDecimal.ROUND_DOWN).intValue();
                    rule.setAblePresentNum(ablePresentNum * scale);
                    rule.setText(String.format("已满%s元可选择超值礼包", full_price.stripTrailingZeros().toPlainString()));
                } else {
                    rule.setAblePresentNum(0);
                    rule.setText(String.format("每购满%s元送超值赠品", full_price.stripTrailingZeros().toPlainString()));
                }
                break;
            case "EVERY_FULL_NUM":
                if (full_num > 0 && totalNum >= full_num) {
                    // Integer division truncates: 7 items with full_num 3 gives scale 2, so an
                    // ablePresentNum of 1 grants 2 gifts; the full_num > 0 check above prevents
                    // division by zero.
                    scale = totalNum / full_num;
                    rule.setAblePresentNum(ablePresentNum * scale);
                    rule.setText(String.format("已满%s件可选择超值礼包", full_num));
                } else {
                    rule.setAblePresentNum(0);
                    rule.setText(String.format("每购满%s件送超值赠品", full_num));
                }
                break;
            // Unknown modes keep scale 0 and leave the rule's text unset.
            default:
                rule.setAblePresentNum(0);
                break;
        }
        rule.setScale(scale);
        return rule;
    }
}
