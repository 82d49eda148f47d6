/*
 * Serializable home page payload that groups Goods lists for recommendations, carousels, advert
 * slots and function buttons, along with category tabs, a time line, theme settings, a search
 * background and an unread count.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class HomeInfo implements Serializable {
    //tab
    // 0：700*700 ;  1：360*255; 2 ：348*348
    public List<Category> category_list;  //非搜索首页功能标签数据
    //320*320
    public List<Goods> goods_list;   //推荐商品
    //轮播
    public List<Goods> ad_list;   //轮播图

//new 414*180
    public List<Goods> ad_list_new;   //顶部tab下方广告图

    //功能按钮 马克
    public List<Goods> marking_list; //马克功能
    public List<Goods> function_list; // 功能导航
    public List<Goods> ad_foot_list; //尾部广告图集合

    /**
     * Each TimeLine carries its own status in checked.
     */
    public List<TimeLine> time_line;
    public HomeTheme home_theme;
    public String search_backgroud;

    public int unread;
}
