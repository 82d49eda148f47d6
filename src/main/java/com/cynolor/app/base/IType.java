/*
 * Groups integer and string codes into nested interfaces inside an annotation type, so each code
 * is reached through its group name, as in IType.Bus.FOLLOW. Fields declared in these interfaces
 * and annotation types are implicitly public, static and final. All of them except those in
 * OrderEntryType are constant expressions, so they can serve as switch case labels. Numbers repeat
 * freely across groups, such as 17 and 18 in several view and action groups, so a value only has
 * meaning together with the group it was taken from.
 */
package com.cynolor.app.base;

public @interface IType {

    /**
     * Event codes 0 through 22 are each used once, plus -3 and -2, so a new code must take a value
     * outside these to stay distinct from the rest.
     */
    public interface Bus {
        int HOME_TAB_0_SELECT = 0, REFRESH_LIVE_LIST = 1, CHAT_TOKEN = 2, LUCK_DRAW = 3;//幸运抽奖
        int FRAGMENT_COMPLETE = 4;
        int FOLLOW = 5;
        int APPROVE = 6;
        int CLOUD_APPROVE = 7;
        int CLOUD_INVENTORY = 8;
        int ZHONG_CAO = 9;
        int ZHONG_CAO_SHARE_NUM = 10;
        int TAB_ORDER_REFRESH = 11;
        int MATERIAL_CLASSIFY_ID = 12;
        int MATERIAL_LIST_REFRESH = 13;
        int MATERIAL_FOLLOW = 14;//关注素材推荐用户
        int MATERIAL_PRAISE = 15;//素材点赞状态刷新
        int MATERIAL_COUNT = 16;//素材统计
        int MATERIAL_DETAILS_TITLE = 17;//素材详情 滚动显示大标题
        int MATERIAL_PUBLISH = 18;//发布成功刷新素材列表
        int MATERIAL_SHOW_POP_MOVEIMG = 19;//显示商品我要推广动画
        int MATERIAL_UPDATE_USER = 20;//素材列表点击用户头像 去刷新 用户信息
        int HOME_V5_TAG_TOP = 21;
        int MATERIAL_FOOT_HEIGHT = 22;// 设置素材表 banner 高度宽度
        int UPDATE_USER = -3;
        int UPDATE_POP_WINDOW = -2;
    }

    public interface BaseBusEvent {
        int SEARCH_CLEAN = 1;
    }

    public interface CouponDialogType {
        int COUPON = 1, HONG_BAO = 2;
    }

    public interface StartActivityType {
        String BHS_LYG = "301";
        String ZB = "zb";
    }

    public interface PayType {
        int COMMON = 0, BOX = 1;
    }

    public interface SubscriptionStatusType {
        /**
         * ALL is Integer.MAX_VALUE, which keeps it apart from the real statuses 1 to 4 and from
         * any small number added after them.
         */
        int ALL = Integer.MAX_VALUE, WAIT = 1, SUCCESS = 2, REJECT = 3, CANCEL = 4;
    }

    public interface SeriesType {
        /**
         * BOX_ORDER_TYPE_INTEGRAL is 4 here, while BoxType.BOX_ORDER_TYPE_INTEGRAL is 3, so the
         * enclosing interface must be written out wherever this name is used.
         */
        int BOX_VIRTUAL_PRODUCT = 3, BOX_ORDER_TYPE_INTEGRAL = 4;//云仓添加虚拟产品
    }

    //云仓订单状态
    public interface BoxType{
        int BOX_ORDER_TYPE_EMPTY = 0, BOX_ORDER_TYPE_HIGHEST = 1, BOX_ORDER_TYPE_NORMAL = 2, BOX_ORDER_TYPE_INTEGRAL = 3;
    }

    public interface LoginAgreeType {
        int LAW = 1, PRIVATE = 2, SHARE = 3;
    }

    public interface MyInviteType {
        /**
         * MY_INVITE and MY_GOOD_FRIEND are 0 and 3 here but 1 and 4 in MyDirectorType, so codes
         * from the two lists are not interchangeable.
         */
        int MY_INVITE = 0, POTENTIAL_VIP = 1, ALL_VIP = 2, MY_GOOD_FRIEND = 3;
    }

    public interface PayResultType {
        int SUBSCRIBE = 1, ALLOCATED = 2, ORDER = 3;
    }

    public interface ProductMaterialType {
        /**
         * Values are declared out of numeric order: COMMODITY is 1, WATERMARK 2, RETAIL 3 and PUSH
         * 4.
         */
        int COMMODITY = 1, PUSH = 4, RETAIL = 3, WATERMARK = 2/*清除水印*/;
    }

    public interface CommodityMaterialDetailType {
        int PRODUCT_DESCRIPTION = 1, POSTER_VIDEO = 2, PRODUCT_EXPERIMENT = 3, INSPECTION_REPORT = 4;
    }

    public interface MaterialInterfaceType {
        int SINGLE_IMAGE = 0, VIDEO = 2;
    }

    public interface MaterialCountType {
        /**
         * SHARE, DOWN, BROWSE and COPY also exist in CounterType, where only DOWN has the same
         * number (2); for example, SHARE is 1 here but 3 there.
         */
        int SHARE = 1, DOWN = 2, BROWSE = 3, COPY = 4, LIKE = 5;
    }

    public interface MyDirectorType {
        int MY_INVITE = 1, POTENTIAL_DIRECTOR = 2, ALL_DIRECTOR = 3, MY_GOOD_FRIEND = 4;
    }

    public interface IDCardType {
        int VALID_DOCUMENTS = 1, NEGATIVE_DOCUMENTS = 2;
    }

    public interface DiscountType {
        int FREE_GET = 30, LOW_PRICE = 31;
    }

    public @interface OrderEntryType {
        /**
         * Boxed Integer constants with NO set to null, so compare them with Objects.equals or a
         * null check. Unboxing NO into an int throws a NullPointerException, and none of these
         * values can be a switch label.
         */
        Integer NO = null, SHOPPING_CART = 1, DETAIL = 2;
    }

    /**
     * Action names are matched as exact strings, so letter case matters. Some are lower camel
     * case, such as "getUser" and "setTitle", while others start with a capital, such as
     * "HongbaoMerge", "MemberPay" and "MyFriends".
     */
    public interface H5Info {
        String GOODS = "goods";//商品详情
        @Deprecated
        String TITLE = "title";
        String GETUSER = "getUser";
        String SETTLE = "settle";
        String SETTLE_N = "mSettle";//新开的结算页面
        String SERVICE = "service";//在线客服
        String MYBOX = "mybox";//我的云仓
        String LINK = "link";
        String NATIVELINK = "nativeLink";
        String HOMEBOX = "homeBox";
        String RETURNBUTTONCLICK = "returnButtonClick";        //左上角点击
        String HONGBAO_MERGE = "HongbaoMerge";
        String COMMUNITYGETARTICLEBROWSENUM = "CommunityGetArticleBrowseNum";
        String SHARE = "share";
        //      获取H5页面标题
        String SETTITLE = "setTitle";
        //      获取H5页面埋点数据
        String analyticsTrack = "analyticsTrack";
        //      查看拼团列表
        String MULTI = "multi";

        //      活动
        String YOUZAN = "youzan";
        //      企业会员页
        String MEMBERPAY = "MemberPay";
        String MEMBERCENTER = "MemberCenter";

        String BOXGOODS = "boxGoods";//云仓商品
        String BHSGOODS = "bhsGoods";//比划算商品详情
        String MYFRIENDS = "MyFriends";//我的好友
    }

    public interface GroupListViewType {
        int GroupHead = 1, GroupNormal = 2;
    }

    public interface RefundsInfoType {
        int TITLE = 0, TIPS = 1, APPLY_INFO = 2, APPLY_PICS = 3, EXPRESS_INFO = 4, DIVISION_LINE = 5;
    }

    public interface CommissionType {
        int ALL = 0, GENERAL_INCOME = 1, WITHDRAW = 2, NO_WITHDRAW = 3, TODAY_EARNINGS = 4, YESTERDAY_EARNINGS = 5;
    }

    public interface FeedbackRecordType {
        int FEEDBACK_INFO = 0, FEEDBACK_PICS = 1, REPLY_INFO = 2;
    }

    public interface Refunds {
        int ONLY_MONEY = 1, MONEY_GOODS = 2;
    }

    public interface CommissionStatus {
        /**
         * REFUNDS is negative and WILL_DRAW sits at 99, well apart from UNDRAW at 0 and WITHDRAWED
         * at 1.
         */
        int REFUNDS = -1, UNDRAW = 0, WITHDRAWED = 1, WILL_DRAW = 99;
    }

    /**
     * Flags are held as the strings "1" and "0" rather than ints, so they must be compared with
     * equals on the string; the same holds for Eye below.
     */
    public interface GiftAddress {
        String EXIST = "1", NOT_EXIST = "0";
    }

    public interface HomeLineType {
        int NORMAL = 0, AD = 1;
    }

    public interface Eye {
        String OPEN = "1", CLOSE = "0";
    }

    public interface BookmarkType {
        int IS_BOOKMARK = 1, NO_BOOKMARK = 0;
    }

    public interface ShoppingCartType {
        int TYPE_PRODUCT = 1, TYPE_COMBO = 2, TYPE_ACTIVITY = 3, TYPE_PRODUCT_FAILURE = 4, TYPE_PLU = 5;
    }

    public interface PackType {
        /**
         * PACK and PRESENT are 153 and 256 here but 17 and 34 in GoodsShowType, so values from the
         * two groups cannot be mixed.
         */
        int FIXED = 1, FREEDOM = 2, PACK = 153, PRESENT = 256;
    }

    public interface FunctionType {
        /**
         * The numbers 8, 10, 12, 50 and 51 here are the same as AD.Live_8, AD.GROUP_BUY, AD.BHS,
         * AD.MiniProgra and AD.Live.
         */
        int LIVE_BROADCAST = 8, GROUP_BUYING = 10, BHS = 12, SIGN = 21/*新版本签到*/, MINI_PROGRAM = 50, MINI_PROGRAM_LIVE = 51;
    }

    public interface ActivityType {
        int TYPE_PRESELL = 1, TYPE_PROMOTION = 2, TYPE_SECKILL = 3, TYPE_DISCOUNT = 4, TYPE_MONEY_OFF = 5, TYPE_MONEY_PRESENT = 6;
    }

    public interface FromType {
        /**
         * Numbering skips 10 and then jumps to wide values such as 100, 150, 200, 250, 261 and
         * 300. Every code listed is distinct, so a new one must avoid every number already taken.
         */
        int TYPE_SINGLE = 1;//单品
        int TYPE_SECKILL = 2;//秒杀
        int TYPE_COMBO = 3;//组合
        int TYPE_PRESELL = 4;//预售
        int TYPE_SPECIAL = 5;
        int TYPE_ACTIVITY = 6;//活动
        int TYPE_LAN_MI = 7;
        int TYPE_REGION_USER = 8;//地域环境用户参与的活动
        int TYPE_PARTNER = 9;//合伙人
        int TYPE_BOX = 11;//云仓
        int TYPE_BOX_GIFT = 12;//云仓免邮团
        int TYPE_NO_BUY = 13;//云仓不买送
        int TYPE_NEW_STORE = 14;//新开店送礼

        int TYPE_FROM_TYPE100 = 100;//商品参加优惠券不可用活动
        int TYPE_VIPDAY = 101;//会员日/会员专享
        int TYPE_SIGN_IN = 18;//签到
        int TYPE_GIFT = 19;//编辑制作大礼包
        int TYPE_WEIZHI = 20;
        int TYPE_399 = 22;//399盒
        int TYPE_FULL_CUT = 24;//满件折 单品折扣活动
        int TYPE_GROUP_BUY = 25;//拼团活动
        int TYPE_FROM_TYPE150 = 150;//券商品选中
        int TYPE_FROM_TYPE200 = 200;//优惠券产品
        int TYPE_FROM_TYPE250 = 250;//后台配置,优惠券不可用
        int TYPE_FROM_TYPE300 = 300;//购物车-失效商品
        int TYPE_FROM_MARKUP = 261;//单品 分享赚钱 会员日加价
        int TYPE_FULL_PRESENT = 33;//店长节单品 满件赠送
        int TYPE_PRESENT = 34;//套包 赠送
    }

    public interface EvaluateStatus {
        int WAIT = 1, COMPLETE = 2;
    }

    public interface EvaluateType {
        int Goods = 1, Combo = 2, Partner = 3, Box = 4;
    }

    public interface BannerType {
        int VIDEO = 1, IMAGE = 2;
    }

    /**
     * Three sets of codes share this interface and their values overlap: TYPE_FOR_SALE,
     * TYPE_NORMAL, TYPE_NEWS and TYPE_SELF_SUPPORT are all 1. The field being tested, not the
     * number, decides which set applies.
     */
    public interface GoodsType {
        //B-商品
        int TYPE_FOR_BOX_GIFT_NO_BUY = 0, TYPE_FOR_SALE = 1, TYPE_COMBO = 2, TYPE_GIFT = 3, TYPE_COMBINE = 4; //商品类型: 0是云仓不买送 1是正常在售商品 2是套包/组合 3是赠品 4是组合
        //商品状态
        int TYPE_NORMAL = 1, TYPE_PRESELL = 2, TYPE_ON_SALE = 3, TYPE_SELL_OUT = 4, TYPE_UNSHELVE = 5, TYPE_PRESELL_PAY = 6;
        //商品分类
        int TYPE_NEWS = 1, TYPE_SELF_SUPPORT = 1;
    }

    /*添加到购物车的类型*/
    public @interface AddCarType {
        int ADD_CAR = 0, ADD_FULL_PRESENT_BAG = 1;
    }

    public interface JumpType {
        int SHOPPING_CART_JUMP = 0, BUY_NOW_JUMP = 1;
    }

    public interface CouponType {
        int COUPON = 0, SERVICE_NOTE = 1, ACTIVITY = 2, RULE = 3, UNDELIVERY_ADDRESS = 4, GROUP_BUYING = 5;
    }

    public interface GoodsShowType {
        int NORNAL = 0, PACK = 17, PACK_CHILD = 51, PRESENT = 34;
    }

    public interface CouponSelect {
        int CAN_GET = 0, IS_GET = 1;
    }

    public interface CouponWay {
        int Show = 34, Select = 17;
    }

    public interface Invoice {
        int Company = 34, Person = 17;
    }

    public interface ExpressList {
        int List_TOP = 51, List_Bottom = 52, List = 34, Head = 17, Divide = 68, List_Goods = 81, List_Goods_Title = 82, List_Goods_Tab = 83, List_Single = 53;
    }

    public interface PayResultView {
        int Head = 1, Title = 2, Goods = 3;
    }

    public interface OrderAction {
        int Pay = 17, Received = 18, ApplyBill = 19, ApplyBillED = 20, PAYING = 21, UN_SHARE = 22;
    }

    public interface OrderViewType {
        /**
         * View codes are not in numeric order and leave gaps, such as 49, 50, 66, 80, 97 and 256;
         * every value in the list is distinct.
         */
        int OrderNotify = 0,
                OrderStatus = 1, OrderDetail = 2, OrderAddress = 3,
                GoodsItem = 4, OrderMessage = 5, OrderCoupon = 6,
                OrderPrice = 7, OrderExpress = 8, OrderIntegral = 9,
                OrderStage = 49, OrderStageLaw = 50,
                OrderEInvoice = 17, OrderEInvoiceDetail = 18,
                OrderZone = 66,
                OrderPromotion = 80,
                OrderHongbao = 97,
                OrderBalance = 19,
                DriverLine = 256;
    }

    public interface OrderDetail {
        int ADD = 34, ADD_H5 = 35, SHOW = 51;
    }

    public interface MenuItem {
        int DIVIDE = 9;
        int BANNER = 3, HEAD = 11, LINE = 1, LINE_IMAGE = 111, GRID = 2, SET = 4, EMPTY = 100;
    }

    public interface PersonInfoType {
        int SIGN = 17, NICKNAME = 18;
    }

    public interface SexType {
        int SECRET = 0, MAN = 1, WOMAN = 2;
    }

    public interface AddreeType {
        int ADD = 17, EDT = 18, SELECT = 19, DEL = 20;
    }

    public interface CityPrtnerType {
        int Banner = 17, Goods = 18;
    }

    public interface AnnualMeetingType {
        int Banner = 17, Goods = 18;
    }

    public interface UpgradeModuleType {
        int CityPartner = 2, AnnualMeeting = 1, Subject = 3, H5 = 4, BOX = 5, BOX_GIFT = 9, BOX_YUNCANG = 13;
    }

    public interface UpgradeType {
        /**
         * Some values are written as sums: Banner_BOX is 32 * 4 + 3 = 131, Module_Box is 32 + 3 =
         * 35, Module_Box_Gift is 33 + 3 = 36 and Module_Box_Cloud is 31 + 6 = 37. Module_Context
         * 32 and Module_Title 33 sit just below them, and every value in the list is distinct.
         */
        int Title = 1, Item = 85, Banner_BOX = 32 * 4 + 3, Banner = 17, Banner_Only = 18, GoodsList = 68, Subject = 51, Subject_Title = 52, ZONE = 7, Module_Title = 33, Module_Context = 32, Module_Box = 32 + 3, Module_Box_Gift = 33 + 3, Module_Box_Cloud = 31 + 6, Divide = 153, Power = 102, Divide40 = 2457, CARD = 273;
    }

    public interface CommissionApiType {
        int V1 = 0, V2 = 1;
    }

    public interface AD {
        /**
         * Link target codes in this group are all distinct but unordered, ranging from 0 to 201
         * with gaps such as 6 and 11.
         */
        int H5 = 0, Goods = 1, Combo = 2, SubjectHot = 3, SubjectList = 4, Activity = 5;
        int SUBJECT = 7;
        int Live_8 = 8;
        int BoxTab = 9;//云仓tab跳转
        int GROUP_BUY = 10;//拼团列表
        int BHS = 12;//比划算
        int TaobaoActivity = 13;//淘宝活动
        int TUANYOU = 14;
        int BEST_SELLERS = 15;//店长节主会场
        int LUCKY_DRAW = 16;//转盘抽奖
        int FULL_PRESENT = 17;//店长节组合套
        int COMBINATION = 201;//组合或者套包商品
        int BoxGift = 34;//免邮拼团的Goods详情页
        int MATERIAL = 32;//商品素材
        int MYFRIENDS = 40;//我的好友
        int SIGN = 39;//签到
        int HOME = 38;//跳转到首页
        int Live = 51;//商城直播
        int MiniProgra = 50; //小程序
        int MEMBER_CENTER = 41; //企业会员中心跳转
        int MEMBER_PAY_VIP = 42; //企业会员升级vip
        int MEMBER_PAY_DIAMOND = 43; //企业会员升级钻石
        int Taobao = 88;
        int BoxList = 78;//云仓列表
        int BoxDetail = 79;//云仓详情
    }

    public interface H5Js {
        /**
         * Shares 78, 79, 34, 51 and 50 with AD under the same names and adds Box 33, BoxCloud 35
         * and GetCoupon 77. It uses 0 for Native, where AD uses 0 for H5.
         */
        int Native = 0,BoxList = 78,BoxDetail = 79,BoxGift = 34,BoxCloud = 35,GetCoupon = 77,Box = 33, Live = 51, MiniProgra = 50;
    }

    public interface ShareType {
        int FRIEND = 0, CIRCLE = 1;
    }

    public interface StoreType {
        /**
         * Each value is the same text as its constant name.
         */
        String ALI = "ALI", JD = "JD", PDD = "PDD", VOP = "VOP", BIXUAN = "BIXUAN";
    }

    public interface RewardType {
        /**
         * Codes 1 to 6 are declared in reverse order, except Gift_NO, which comes last as 6.
         */
        int BIHS = 5;//比划算
        int City = 4;//城市经理
        int Box = 3;//云仓奖
        int Gift = 2;//大礼包奖
        int Order = 1;//订单奖
        int Gift_NO = 6;//不买送礼包奖
    }

    public interface MaterialType {
        //用户素材
        int SOLA_IMG = 1;
        int IMGS = 2;
        int VIDEO_URL = 3;
    }

    public interface BHSGoodsType {
        String COMMON = "COMMON", SAN_GIFT = "SAN_GIFT";
    }

    public interface LinkType {
        int NONE = 1, URL = 2, DETAILS = 3;
    }

    public interface CounterType {
        int COPY = 1, DOWN = 2, SHARE = 3, BROWSE = 4;
    }

    public interface BHSAdCenterType {
        String LEFT_RIGHT = "LEFT_RIGHT", LEFT_MIDDLE_RIGHT = "LEFT_MIDDLE_RIGHT", RAIL = "RAIL", BIG_BIG_SMALL = "BIG_BIG_SMALL", RIGHT_BIG_LEFT_SMALL = "RIGHT_BIG_LEFT_SMALL", LEFT_BIG_RIGHT_SMALL = "LEFT_BIG_RIGHT_SMALL";
    }

    /**
     * The int codes follow a different order from the string list above: LEFT_RIGHT 0,
     * BIG_BIG_SMALL 1, LEFT_MIDDLE_RIGHT 2, RAIL 3, LEFT_BIG_RIGHT_SMALL 4, RIGHT_BIG_LEFT_SMALL
     * 5. Mapping by position in the string declaration would therefore give the wrong codes.
     */
    public interface BHSAdCenterIntType {
        int LEFT_RIGHT = 0, BIG_BIG_SMALL = 1, LEFT_MIDDLE_RIGHT = 2, RAIL = 3, LEFT_BIG_RIGHT_SMALL = 4, RIGHT_BIG_LEFT_SMALL = 5;
    }

    public interface BHSAdTargetType {
        String TAG_ACTIVITY = "TAG_ACTIVITY", TAG_TOPIC = "TAG_TOPIC", ZERO_BUY_GOOD = "ZERO_BUY_GOOD", TUANYOU = "TUANYOU", GOODS_BIHUASUAN = "GOODS_BIHUASUAN", TAOBAO_ACTIVITY = "TAOBAO_ACTIVITY", ZERO_BUY_BIHUASUAN = "ZERO_BUY_BIHUASUAN", GOODS_BIXUAN = "GOODS_BIXUAN", PLATFORM_BIHUASUAN = "PLATFORM_BIHUASUAN", MAKE_MONEY = "MAKE_MONEY";
    }

    public interface BxHomeView {
        /**
         * HEAD through CATEGORY are the consecutive codes 1000 to 1015, and DECORATION is set far
         * below them at -9999.
         */
        int DECORATION = -9999, HEAD = 1000, BANNER = 1001, BANNER_SIMPLE = 1002, FUNCTION = 1003, BIG_IMAGE = 1004, NOTIFY = 1005, THREE = 1006, BRAND = 1007, GOODS = 1008, GOODS_MINI = 1009, PADDING = 1010, SUBJECT_HEAD = 1011, SUBJECT_GOODS = 1012, PUSH_TODAY = 1013, RECOMMEND = 1014, CATEGORY = 1015;
    }

}
