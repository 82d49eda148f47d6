/*
 * Holds path strings as compile-time constants, most built by putting a segment after GROUP
 * ("/bixuan") so they share one leading segment. A few are bare segments without that prefix, and
 * several of those have a prefixed twin, such as HOME "/bx_home" and BX_HOME "/bixuan/bx_home".
 * Interface fields are implicitly public static final, and every value here is a constant
 * expression. Callers therefore get the text inlined at compile time, so an edit here only reaches
 * code that is recompiled against it.
 */
package com.elnovio.arouter.path;

/**
 * 模块间路由跳转 -- 路由路径
 */
public interface CommonPath {

    /**路由分组*/
    String GROUP = "/bixuan";

    /**
     * Resolves to "/bixuan/approach"; FRAG_APPROACH and FRAG_CONTAINER_APPROACH are separate paths
     * under the same prefix.
     */
    String APPROACH = GROUP + "/approach";//进入门路


    /**
     * A bare segment with no group prefix; it is also the tail of BX_BIHUASUAN, so editing it
     * changes both values.
     */
    String BIHUASUAN  =  "/bihuasuan";


    /**
     * Joins two constants, giving "/bixuan/bihuasuan".
     */
    String BX_BIHUASUAN  =  GROUP + BIHUASUAN;

    /**网页*/
    String BX_WEB = GROUP + "/bx_web";


    /**
     * 主页
     */
    String HOME = "/bx_home";
    /**
     * 购物车
     */
    String SHOPPING_CAR = "/bx_shopping_car";
    /**
     * 帮赚
     */
    String MAKE_MONEY = "/bx_make_money";
    /**
     * 社区
     */
    String COMMUNITY = "/bx_community";
    /**
     * 我的
     */
    String MINE = "/bx_mine";

    /**
     * 素材
     */
    String MATERIAL = "/material";

    /**
     * 直播
     */
    String LIVE = "/live";
    /**
     * 策略课
     */
    String STRATEGY = "/strategy";


    /**
     * 商品详情
     */
    String PRODUCT_DETAIL = GROUP+"/product_detail";

    /**
     * 一单直接 分享 商品
     */
    String PRODUCT_MATERIAL = GROUP+"/product_material";

    /**
     * 一单直接 拼图 分享
     */
    String COMMODITY_MATERIAL_DETAIL = GROUP+"/commodity_material_detail";

    /**
     * 一单直接 素材制作
     */
    String MATERIAL_LOAD = GROUP+"/material_load";

    /**
     * 素材详情
     */
    String MATERIAL_DETAIL = GROUP+"/material_detail";



    /**
     * 商业学院
     */
    String COMMERCE_ACADEMY = GROUP+"/commerce_academy";
    /**
     * 创业
     */
    String ENTREPRENEURIAL = GROUP+"/entrepreneurial";
    /**
     * 电子发票
     */
    String EINVOICE_DETAIL = GROUP+"/einvoice_detail";

    /**
     * 折扣商品
     */
    String DISCOUNT_GOODS = GROUP+"/discount_goods";
    /**
     * 升级城市地址
     */
    String CITY_GIFT_ADDRESS = GROUP+"/upgrade_city_address";
    /**
     * 榜单列表
     */
    String BILL_BOARD_LIST = GROUP+"/bill_board_list";
    /**
     * 榜单详情
     */
    String BILL_BOARD_DETAILS = GROUP+"/bill_board_details";
    /**
     * 通用错误
     */
    String GLOBLE_ERROR = GROUP+"/globle_error";
    /**
     * 一键上新
     */
    String PUSH_TODAY = GROUP+"/push_today";

    /*****************************************  首页  **********************************************************/
    /**
     * 主页
     */
    String BX_HOME = GROUP+"/bx_home";
    /**
     * 主页
     */
    String BX_HOME_BOX = GROUP+"/bx_home_box";

    /**
     * 素材发布
     */
    String PUBLISH_MATERIAL = GROUP+"/publish_material";


    /***************************************** 兑换券  **********************************************************/
    /**
     * 兑换券
     */
    String EXCHANGE = GROUP + "/exchange";


    /*******************************************优惠券*************************************************************/
    String COUPON_LIST = GROUP +"/my_coupon_list";

    /**
     * 搜索
     */
    String BX_SEARCH = GROUP +"/bx_search";

    /**
     * 搜索_结果页
     */
    String BX_SEARCH_RESULT = GROUP +"/bx_search_result";


    /**
     * 直播
     */
    String BX_LIVE = GROUP +"/live";

    /*****************************************商品详情   **********************************************************/
    /**
     * 商品详情 1
     */
    String BX_GOODS_DETAIL = GROUP +"/bx_goods_detail";

    /**
     * A second goods-detail path, "/bixuan/bx_goods_detail2", distinct from BX_GOODS_DETAIL and
     * from PRODUCT_DETAIL.
     */
    String BX_GOODS_DETAIL2 = GROUP +"/bx_goods_detail2";


    /**
     * Unprefixed form of the segment that BX_HOME_BOX places under GROUP; the two strings are not
     * equal.
     */
    String HOME_BOX = "/bx_home_box";
    /**
     * 商品
     */
    String FRAG_PRODUCT_SECOND = GROUP +"/frag_product_second";
    /**
     * 商品详情 介绍
     */
    String FRAG_PRODUCT_DESCRIPTION = GROUP +"/frag_product_description";
    /**
     * 商品详情 素材
     */
    String FRAG_PRODUCT_MATERIAL = GROUP +"/frag_product_material";


    /*****************************************首页 跳转路由   **********************************************************/
    /**
     * 首页 跳转路由 登录
     */
    String BX_LOGIN = GROUP +"/bx_login";

    /**
     * Resolves to "/bixuan/frag_approach"; the next constant differs only by the word container.
     */
    String FRAG_APPROACH = GROUP +"/frag_approach";

    String FRAG_CONTAINER_APPROACH = GROUP +"/frag_container_approach";

    /**
     * Prefixed twin of MINE: "/bixuan/bx_mine" versus "/bx_mine".
     */
    String BX_MINE = GROUP +"/bx_mine";

    /**
     * Bare segment like HOME and HOME_BOX; BX_GROUP_BUY below is its GROUP-prefixed form.
     */
    String GROUP_BUY = "/bx_home_group_buy";

    /**
     * Resolves to "/bixuan/frag_commerce_second", separate from COMMERCE_ACADEMY and
     * FRAG_COMMERCE_ACADEMY.
     */
    String FRAG_COMMERCE_SECOND = GROUP +"/frag_commerce_second";

    String FRAG_COMMERCE_ACADEMY = GROUP +"/frag_commerce_academy";

    /**
     * Prefixed twin of SHOPPING_CAR, built by repeating its text after GROUP rather than by using
     * the constant, so editing only one of the two makes them diverge.
     */
    String BX_SHOPPING_CAR = GROUP +"/bx_shopping_car";
    /**
     * Gives "/bixuan/strategy", reusing the text of STRATEGY the same way BX_LIVE and BX_MATERIAL
     * reuse LIVE and MATERIAL.
     */
    String BX_STRATEGY = GROUP +"/strategy";

    /**
     * Like BX_COMMUNITY below, the GROUP-prefixed twin of a bare constant above (MAKE_MONEY and
     * COMMUNITY).
     */
    String BX_MAKE_MONEY = GROUP +"/bx_make_money";

    String BX_COMMUNITY = GROUP +"/bx_community";

    /**
     * Equals GROUP + GROUP_BUY in value: "/bixuan/bx_home_group_buy".
     */
    String BX_GROUP_BUY = GROUP +"/bx_home_group_buy";



    /**
     * 素材
     */
    String BX_MATERIAL = GROUP +"/material";

    /**
     * 视频
     */
    String VIDEO_DETAIL = GROUP +"/video_detail";
    /**
     * 会员中心跳转
     */
    String MEMBER_CENTER = GROUP +"/member_center";

    /**
     * 支付密码
     */
    String PAY_PASSWORD = GROUP +"/pay_password";

    /**
     * （支付）商品收到，并订单评价
     */
    String ORDER_EVALUATE = GROUP +"/Goods_Evaluate";

    /**
     * 个人详情资料
     */
    String PERSON_DETAIL = GROUP +"/person_details";

    /**
     * Resolves to "/bixuan/member_pay", beside PAY_RESULT "/bixuan/pay_result".
     */
    String MEMBER_PAY = GROUP +"/member_pay";

    String PAY_RESULT = GROUP +"/pay_result";

    /**
     * 搜索订单
     */
    String ORDER_SEARCH = GROUP +"/bx_order_search";
    /**
     * 盘点商品
     */
    String INVENTORY_DETAIL = GROUP +"/inventoryDetail";



    /**
     * 发票 PDF
     */
    String EINVOICE_PDF = GROUP +"/einvoice_pdf";

    /**
     * 满减
     */
    String FULL_REDUCED = GROUP +"/full_reduced";

    /**
     * 满赠
     */
    String FULL_PRESENT = GROUP +"/full_present";

    /**
     * 分配库存
     */
    String INVENTORY_ALLOCATED = GROUP +"/inventory_allocated";

    /**
     * 抽奖
     */
    String LUCKY_DRAW = GROUP +"/lucky_draw";

    /**
     * Resolves to "/bixuan/new_member_friends_list", following the GROUP + "/segment" form used by
     * most entries.
     */
    String NEW_MEMBER_FRIENDS_LIST = GROUP +"/new_member_friends_list";

}
