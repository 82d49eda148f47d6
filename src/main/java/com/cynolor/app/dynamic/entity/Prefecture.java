package com.cynolor.app.dynamic.entity;

//专区包装类
public class Prefecture {
    /**
     * division_id is kept as a String even though the sample value is numeric.
     */
    public String division_id;// 1
    public String division_name ; // 东9区中心市场 东9区中心市场
}
