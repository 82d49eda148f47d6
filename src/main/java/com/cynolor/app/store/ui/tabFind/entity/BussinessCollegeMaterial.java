/*
 * Models one material item of a search result: text, media list, optional link object, share
 * count, and client-side fields such as ellipsized, checkLine and sort. Gson fills shareNum from
 * either shareNum or share_num. getShareNum returns a display string in place of the raw int,
 * scaled into 万 or 亿 units once the count passes those thresholds.
 */
package com.cynolor.app.store.ui.tabFind.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class BussinessCollegeMaterial {

    /**
     * linkType : 0
     * createdAt : 1570878905
     * title : 文本标题
     * groupId : 2
     * shareNum:0 转发量
     */

    /**
     * 商学院素材主键ID
     */
    public String id;
    /**
     * 标题
     */
    public String title;
    /**
     * 文字内容
     */
    public String content;
    /**
     * 分组ID
     */
    public String groupId;
    /**
     * 发表时间
     */
    public long createdAt;

    /**
     * 格式化后的时间
     */
    public String createdAtStr;

    /**
     *转发次数
     */
    @SerializedName(value = "shareNum", alternate = {"share_num"})
    public int shareNum;
    /**
     * 图片资源组
     */
    public ArrayList<MaterialPhoto> resourceObjectList;

    /**
     * 外链对象
     */
    public LinkObject linkObject;
    /**
     * 外链类型(0:否/NULL,1:单个商品外链,2:多个商品外链,3:商学院文章(废弃),4:同城)【不能使用于前端判断】
     */
    public int linkType;

    /**
     * 类型 1、文本 2、图片 3、视频
     */
    public int type;

    /**
     * 相隔时间
     */
    public long diffTime;
    //TODO 自定义字段 是否文字过长隐藏
    public boolean ellipsized;
    //TODO 自定义字段，是否勾选分享
    public boolean checkLine;
    //TODO 自定义字段，排序
    public String sort;
    public String nick;
    public String headPicUrl;
    public String cover;
    //TODO 自定义字段，second
    public String imgPath;

    /**
     * 格式化转发量
     * @return
     */
    public String getShareNum() {
        // The pattern keeps at most two decimals and drops trailing zeros, and FLOOR means 12399
        // shows as 1.23 and never 1.24.
        DecimalFormat decimalFormat = new DecimalFormat("#0.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        int unit = 10000;
        // divide without a scale works here because dividing an integer by 10000 or 100000000
        // always gives a terminating decimal.
        BigDecimal text = new BigDecimal(shareNum).divide(new BigDecimal(unit));
        // unit * unit is 100000000, which still fits in an int. The tests are strict: 10000 prints
        // as 10000, 10001 prints as 1万, and exactly 100000000 takes the 万 branch and prints
        // 10000万.
        if (shareNum > unit * unit) {
            text = new BigDecimal(shareNum).divide(new BigDecimal(unit * unit));
            return decimalFormat.format(text) + "亿";
        } else if (shareNum > unit) {
            return decimalFormat.format(text) + "万";
        } else {
            return shareNum + "";
        }

    }
}
