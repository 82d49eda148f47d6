/*
 * Bundles the user's valid integral, the selectable integral type codes with names, and a list of
 * BoxIncome records.
 */
package com.cynolor.app.box.bean;

import java.math.BigDecimal;
import java.util.List;

public class BoxIntegralType {
    public BigDecimal user_integral; //	用户有效积分
    public List<IntegralType> show_type_list;

    public static class IntegralType {
        public int code;//盒子积分类型
        public String name;//盒子积分类型名称

    }

    public List<BoxIncome> integral_record;
}
