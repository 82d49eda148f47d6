/*
 * Carries one freight billing region: area, short name, count, description, totals and a rule, all
 * kept as strings, as the sample values show. It also holds a map from a string key to a
 * FreightCalculateList, which nothing here reads. The fields are package-private, so code outside
 * the package must use the getters and setters.
 */
package com.cynolor.app.store.entity.resp;

import java.util.Map;

public class FreightCalculatorMap {
    String area;
    String name;//广
    String num;//5
    String desc;//广东等计费区域使用该规则
    String total;//7584.0
    String total_freight;//128.0
    String rule;//规则

    /**
     * Keys are strings and values are per-key freight results; this may be null if never set.
     */
    Map<String, FreightCalculateList> freight_calcu_map;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_freight() {
        return total_freight;
    }

    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }

    public Map<String, FreightCalculateList> getFreight_calcu_map() {
        return freight_calcu_map;
    }

    public void setFreight_calcu_map(Map<String, FreightCalculateList> freight_calcu_map) {
        this.freight_calcu_map = freight_calcu_map;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
