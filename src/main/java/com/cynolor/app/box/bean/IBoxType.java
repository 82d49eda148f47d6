package com.cynolor.app.box.bean;

/**
 * Constant groups; each member is implicitly a public static final int.
 */
public @interface IBoxType {

    @interface IAdapterType {
        int TYPE_USER = 10001;// 用户选择身份
        int TYPE_BIG_GOODS = 10002;// 大头商品
        int TYPE_GOODS = 10003;// 商品
        int TYPE_BAG_GOODS = 10004;// 购物袋商品
        /**
         * Markup types 1001–1003 sit apart from 10001–10004, so no two adapter types share a
         * value.
         */
        int TYPE_MARKUP = 1002; // 补码商品
        int TYPE_MARKUP_GIFT = 1001; // 礼包
        int TYPE_MARKUP_TITLE = 1003; // 补码定位栏
    }

    @interface IBoxMarkupSource {
        int Gif = 1; // 赠品
        int Goods = 2; // 商品
    }

    @interface IBoxGoodsType {
        /**
         * 0 is also the default of an unset int.
         */
        int BoxGoods = 0; // 盒子商品
        int GifMarkup = 1; // 赠品补码
        int GoodsMarkup = 2; // 商品补码
    }

    @interface IBottomType {
        int HOME = 0; // 首页底部（提交验证，选择其他人的身份）
        int DETAIL = 1; // 商品详情页底部
        int SHOPPING_BAG = 2;// 购物袋
        int MARKUP = 3;// 补码
    }

    @interface IMarkupTitleType {
        int TYPE_MARKUP = 2;// 选择补码行
        int TYPE_SHOPPING_CAR = 1;// 购物车一键补码
    }

}
