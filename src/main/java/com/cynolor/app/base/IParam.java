/*
 * Compile-time string and int constants grouped by nested interfaces: request codes, notify keys,
 * two sets of cache keys, intent keys, paging, and HTTP parameter and header names. There are no
 * methods or state, and every field is implicitly public static final, so callers read a value by
 * its qualified name, such as IParam.Cache.TOKEN. Most Intent keys are built as INDEX plus a
 * suffix, and most cache keys begin with a tag text, so keys from different groups rarely hold the
 * same string. The compiler copies each constant into every class that uses it, so changing a
 * value means recompiling all of those classes.
 */
package com.cynolor.app.base;

/**
 * The outer interface holds only INDEX and the nested groups; a class that implemented it would
 * inherit every nested name.
 */
public interface IParam {
    /**
     * All five codes are distinct (1, 2, 3, 17, 18), so a value names exactly one of them; keep
     * any new code distinct too.
     */
    interface requestCode {
        int REQUESTCODE = 1;
        int RESULTCODE = 2;
        int AUTH_CODE = 3;
        int SEARCH_CODE = 17;
        int PDD_AUTHORIZATION_CODE = 18;
    }

    /**
     * These keys carry no prefix, so each one is exactly the literal shown; for example
     * INTENT_DATA is "intent_data".
     */
    interface Notify {
        String INTENT_TITLE = "intent_title";
        String INTENT_SUMMARY = "intent_summary";
        String INTENT_DATA = "intent_data";
    }

    /**
     * Two kinds of key sit side by side here: the VIEW_ERROR keys are plain literals, while the
     * rest are TAG joined to a suffix with no separator.
     */
    interface TemporaryCache {
        String VIEW_ERROR_MSG = "view_error_msg";
        String VIEW_ERROR_BTN_MSG = "view_error_btn_msg";
        //临时缓存
        String TAG = "tag_temporary_cache";
        /**
         * Example: TAG + "home_detail_v5_5" gives "tag_temporary_cachehome_detail_v5_5". The TAG
         * used is this interface's own, not Cache.TAG, because the nearer declaration wins.
         */
        String HOME_DETAIL_V5_5 = TAG + "home_detail_v5_5";
        String PAY_GOODS = TAG + "pay_goods";
        String PAY_TIPS = TAG + "pay_tips";
        String SIGN = TAG + "sign";
        String JUMP_SIGN_URL = TAG + "jump_sign_url";
        String PAY_MEMBER_TYPE = TAG + "payMemberType";
        String PAY_ORDER_TYPE = TAG + "payOrderType";
        String SENSORS_ORDER_DETAIL_PAY = TAG + "SensorsOrderDetailPay";
    }

    /**
     * Unlike TemporaryCache, these keys are written out in full rather than built from TAG, though
     * most start with the same "tag_cache" text. A field name shared with another group holds a
     * different string here (Cache.GROUP_ID is "tag_cachegroup_id", Intent.GROUP_ID is
     * "BSNL_group_id"), so always qualify the group.
     */
    interface Cache {
        String TOKEN = "token";
        String UID = "tag_cacheuid";
        String MOBILE = "tag_cachemobile";
        String MOBILE_CODE = "tag_cachemobile_code";
        String TAG = "tag_cache";
        String PHONE = "tag_cachePHONE";
        String BANNER = "tag_cachebanner";
        String ALIPUSH_TAG = "tag_cachealipush_tag";
        String ALIPUSH_ALIAS = "tag_cachealipush_alias";
        String JPUSH_TAG = "tag_cachejpush_tag";
        String JPUSH_ALIAS = "tag_cachejpush_alias";
        String HIDE_DIRECTOR_PRICE = "tag_cachehide_director_price";
        String AGREE = "tag_cacheagree";
        String LAST_API = "tag_cachelast_api";
        String API_VERSION = "tag_cacheapi_version";
        String WELCOME = "tag_cachewelcome";
        String USER_LEVEL = "tag_cacheuser_level";
        String POPLAYER_VERSION = "tag_cachepoplayer_version";
        String SEARCH_LIST = "tag_cachesearch_list";
        String SEARCH_TAOBAO_LIST = "tag_cachesearch_taobao_list";
        String ORDER_SEARCH_LIST = "tag_cacheorder_search_list";
        String NOTI_DATE = "tag_cachenoti_date";
        String CITY_LIST = "tag_cachecity_list";
        String VIP_CARD_ID_LIST = "tag_cachevip_card_id_list";
        String CITY_LIST_DATE = "tag_cachecity_list_date";
        String PAY_CANCEL = "tag_cachepay_cancel";
        String PAY_SUCCESS = "tag_cachepay_success";

        String DEBUG = "tag_cacheis_DEBUG";

        String CLOUD_BOX_PERMISSIONS = "tag_cachecloud_box_permissions";
        String MY = "tag_cachemy";
        String USER = "tag_cacheuser";
        String DELIVERY_PAGE_TYPE = "tag_cachedelivery_page_type";
        String GIFT_ADDRESS = "tag_cachegift_address";
        String ORDER_EVALUATE_POP = "tag_cacheorder_evaluate_pop";
        String LAST_PATCH = "tag_cache";
        String HOME_PAGE = "tag_cachehome_page";
        String PUBLISH_COTENT = "tag_cachepublish_content";
        String FONT = "tag_cachefont";
        String HOME_JUMP = "tag_cachehome_jump";
        String HOME_GROUP_BUY_GUIDE = "tag_cachehome_group_buy_guide";
        String DATE = "tag_cachedate";
        String GUIDE_BOX_DETAILS = "tag_cacheguide_box_details";
        String GUIDE_HOME_BOX = "tag_cacheguide_home_box";
        String GUIDE_CONFIRM_SUBSCRIPTION = "tag_cacheguide_confirm_subscription";
        String GUIDE_SEARCH_ORDER = "tag_cacheguide_search_order";
        String GUIDE_SEARCH_ADDR = "tag_cacheguide_search_addr";
        String GUIDE_EXPRESS = "tag_cacheguide_guide_express";
        String GUIDE_BHS_HOME = "tag_cacheguide_bhs_home";

        /**
         * GIFT_BAG, like TOKEN, lacks the "tag_cache" start, so its key is just "gift_bag".
         */
        String GIFT_BAG = "gift_bag";

        String GROUP_ID = "tag_cachegroup_id";//消息群聊id
        String GROUP_BUYING_ID = "tag_cachegroup_buying_id";//拼团活动ID
        String BOX_ORDER_TYPE = "tag_cacheBOX_ORDER_TYPE";
        String SEARCH_LIST_LIVE = "tag_cachesearch_list_live";
        String Last_FromType = "tag_cachefromtype";
        String Last_Order = "tag_cacheorder";
        String Last_PAY = "tag_cachepay";
        String YOUZHAN_JS = "tag_cacheyouzhan_js";
        String YOUZHAN_TOKEN = "tag_cacheyouzhan_token";
    }

    /**
     * Keys here can use INDEX although it is declared at the end of IParam, because it is a member
     * of the enclosing interface. Both parts are constants, so each key is folded into one string
     * at compile time.
     */
    interface Intent {
        /**
         * ONLY_ID is the bare "id" and ID below is "BSNL_id", so the two are separate keys and one
         * cannot stand in for the other.
         */
        String ONLY_ID = "id";
        String ORDER_ITEM_LIST = INDEX + "order_item_list";
        String RESULT = INDEX + "result";
        String H5_URL = INDEX + "h5_url";
        String H5_HTML = INDEX + "h5_html";
        String NEXT_PAGE = INDEX + "next_page";
        String START_TIME = INDEX + "start_time";
        String END_TIME = INDEX + "end_time";
        String STATUS = INDEX + "status";
        String AVAILABLE_SIZE = INDEX + "availableSize";
        String UNAVAILABLE_SIZE = INDEX + "unavailableSize";
        String COUPON_STATUS = INDEX + "coupon_list";
        String IS_EDIT = INDEX + "is_edit";
        String ADDRESS_ID = INDEX + "address_id";
        String IMG_URL = INDEX + "img_url";
        String VIDEO_URL = INDEX + "video_url";
        String GOODS_PACK = INDEX + "goods_pack";
        String IS_AUTH = INDEX + "is_auth";
        String REAL_NAME = INDEX + "real_name";
        String RULE_URL = INDEX + "rule_url";
        String EXPRESS = INDEX + "express";
        String CLOUD_CURRENT_ITEM = INDEX + "cloud_current_item";
        String APPROVE_CURRENT_ITEM = INDEX + "approve_current_item";
        String TYPE = INDEX + "type";
        String VIP_TYPE = INDEX + "vip_type";
        String IMGS_PHOTO = INDEX + "imgs_photo";
        /**
         * Unlike IMGS_PHOTO just above, this key has no prefix and is the bare "position_photo".
         */
        String POSITION_PHOTO = "position_photo";

        String CHILD_CATEGORY = INDEX + "child_category";
        String HOME_TAB = INDEX + "home_tab";
        String HOME_CHILD_TAB = INDEX + "home_child_tab";
        String HOME_CHILD_TAB2 = INDEX + "home_child_tab2";
        String HOME_ACT = INDEX + "home_act";

        String HOME_TODAY_TAB = INDEX + "home_today_tab";

        String SHAREACTID = INDEX + "shareActId";
        String IS_ORDER = INDEX + "is_order";

        String MAP = INDEX + "map";
        String VIDEOS = INDEX + "videos";
        String VIDEOS_DOWN = INDEX + "videos_down";
        String IMAGES = INDEX + "images";
        String IMAGES_DOWN = INDEX + "images_down";

        String PARENT_ID = INDEX + "parent_id";
        String ORDER_ID = INDEX + "order_id";
        String VALUES = INDEX + "value";

        String CURRENT_POSITION = INDEX + "current_position";

        String MEMBER_TYPE = INDEX + "member_type";
        String ORDER_STATUS = INDEX + "order_status";
        String ORDER_DETAIL = INDEX + "order_detail";
        String IS_DETIALS = INDEX + "is_detials";
        String INCOME = INDEX + "income";
        String INVITE_NICKCODE = INDEX + "inviteCode";
        String INVITE_NICKNAME = INDEX + "nickname";
        String INVITE_VIP = INDEX + "invite_vip";
        /**
         * The key texts are "BSNL_inviteCode", "BSNL_nickname" and "BSNL_share_url". What must
         * match on both sides of a hand-off is this text, not the field name.
         */
        String INVITE_URL = INDEX + "share_url";

        String IS_FROM_NOTI = INDEX + "is_from_noti";

        String SHOW_TYPE = INDEX + "show_type";

        String IS_JUMP_NEW_WEB = INDEX + "is_jump_new_web";
        String TAB = INDEX + "tab";
        String GOODS_ID = INDEX + "goods_id";
        String STOCK_NUM = INDEX + "stock_num";
        String STOCK_ID = INDEX + "stock_id";
        String SKU_CODE = INDEX + "sku_code";
        String ACTIVITY_ID = INDEX + "activity_id";
        String CATEGORY_LIST = INDEX + "category_list";

        String INTEGRAL = INDEX + "integral";

        String INTEGRAL_TYPE = INDEX + "integral_type";

        String INTEGRAL_INFO = INDEX + "integral_info";
        String CONTINUE_PIECE = INDEX + "continue_piece";
        String FIRST_PIECE = INDEX + "first_piece";

        String CATEGORY = INDEX + "category";

        String COMBO_TITLE = INDEX + "combo_title";
        String COMBO_IMG = INDEX + "combo_img";
        String COMBO_PRICE = INDEX + "combo_price";

        String SKU_LIST = INDEX + "sku_list";

        String SEARCH_KEY = INDEX + "search_key";
        String IS_SEARCH = INDEX + "is_search";

        String REFUNDS_ID = INDEX + "refunds_id";
        String ORDER_ENTRY_TYPE = INDEX + "order_entry_type";

        String GROUP_BUYING_ID = INDEX + "group_buying_id";
        String BACK_DISABLE_REFRESH = INDEX + "disable_refresh";
        String BONUS_GIFT_ID = INDEX + "bonus_gift_id";
        String ADDRESS = INDEX + "address";
        String TAG_ID = INDEX + "tag_id";

        String PHONE = INDEX + "phone";
        String IS_FORCE_HIDE_TITLE = INDEX + "is_force_hide_title";
        String COUPON_AVAILABLE = INDEX + "coupon_available";
        String IS_VISIBLE = INDEX + "is_visible";

        String SERIES_ID = INDEX + "series_id";
        String DISCOUNT_GOODS = INDEX + "discount_goods";
        String SELECT_KEY = INDEX + "select_key";

        String SCFROM_PAGE = INDEX + "scfrom_page";
        String FROM_PAGE = INDEX + "from_page";
        String FROM_TYPE = INDEX + "from_type";
        String OPEN_ID = INDEX + "open_id";
        /**
         * The suffix is upper case, giving "BSNL_RECOMMENDED_USER_ID". Keys are case-sensitive, so
         * a lower-case spelling would not match.
         */
        String RECOMMENDED_USER_ID = INDEX + "RECOMMENDED_USER_ID";
        String PDF_LIST = INDEX + "pdf_list";

        String GROUP_STATUS = INDEX + "GROUP_STATUS";
        String BOX_LIST = INDEX + "box_list";
        /**
         * Exactly four Intent keys skip INDEX: ONLY_ID, POSITION_PHOTO, CATEGORY_TYPE and
         * IS_SEARCH_KEY.
         */
        String CATEGORY_TYPE = "category_type";

        String BOX_ORDER_TYPE = INDEX + "box_order_type";
        String CLOUD_TYPE = INDEX + "cloud_type";
        String IS_BHS_AUTH = INDEX + "is_bhs_auth";

        String BACK_COMFIR = INDEX + "comfir";

        String ANCHOR_INVITE_CODE = INDEX + "anchorinviteCode";//主播邀请码
        String LIVEID = INDEX + "liveId";
        String IS_SEARCH_KEY = "is_search_key";
        String IS_PDD_APP = INDEX + "is_pdd_app";
        String IS_RIGHT_ICON = INDEX + "is_right_icon";
        String RESOURCE_ENTITY = INDEX + "resource_entity";
        String ANCHOR_ID = INDEX + "ANCHOR_ID";
        String FULL_PRESENT = INDEX + "full_present";

        String COUPON_ID = INDEX + "coupon_id";//优惠券id
        String GOODS_TYPE = INDEX + "goods_type";

        String RECEIVER_ADDRESS = INDEX + "receiver_address";
        String COUPON_TYPE = INDEX + "coupon_type";
        String IS_NEED_H5_TITLE = INDEX + "is_need_h5_title";
        String MESSAGE_ID = INDEX + "message_id";
        String H5_MY_FRIEND = INDEX + "h5_my_friend";
        String GO_TYPE = INDEX + "go_type";
        String PACK_TYPE = INDEX + "pack_type";
        String GOODS_SPREAD = INDEX + "goods_spread";
        String REFUNDS_EXPRESS = INDEX + "refunds_express";
        String SUBSCRIPTION_TYPE = INDEX + "subscription_type";
        String PRESEAT = INDEX + "preseat";
        String FIRSTSEAT = INDEX + "firstseat";
        String PERSON_INPUT_TYPE = INDEX + "input_type";
        String PERSON_INPUT_OLD = INDEX + "input_old";
        String COMMISSION_TYPE = INDEX + "commission_type";

        String SELECT_MAX = INDEX + "select_max";
        String STOCK_UNIT = INDEX + "stock_unit";
        String SHARE_PIC = INDEX + "share_pic";
        String LINK_OBJECT = INDEX + "link_object";
        String SALES_TIME = INDEX + "sales_time";

        String ADDRESS_TYPE = INDEX + "address_type";
        String API_TYPE = INDEX + "apitype";
        String BOX_PRICE = INDEX + "box_price";
        String CHANNEL_ID = INDEX + "channel_id";
        String GOODS = INDEX + "goods";
        String GROUP_ID = INDEX + "group_id";
        String ID = INDEX + "id";
        String LAUNCH = INDEX + "lacuner";
        String LAUNCH_CLICK = INDEX + "lacuner_click";
        String PID = INDEX + "pid";
        String QR = INDEX + "qr";
        String REGION = INDEX + "region";
        String REGION_CODE = INDEX + "region_code";
        String SUBJECT_ID = INDEX + "subject_id";
        String TITLE = INDEX + "title";
    }

    interface Page {
        int LIMIT = 10;
    }

    interface Set {
        int SMS = 60;
    }

    interface URL_TYPE {
        String TYPE_38 = "type_38";
    }

    /**
     * These names have no INDEX or tag prefix, so Http.SIGN is "sign", while TemporaryCache.SIGN
     * is "tag_temporary_cachesign".
     */
    interface Http {
        String NONCE = "nonce";
        String SIGN = "sign";
        String TIMESTAMP = "timestamp";
        /**
         * The text of APP_KEY is "api_key"; callers get that value, not the field name.
         */
        String APP_KEY = "api_key";
        String AUTHORIZATION = "Authorization";
        /**
         * The trailing space belongs to the value so that BEARER + "abc" gives "Bearer abc", the
         * form used in a standard HTTP Authorization header. Trimming it would join the scheme and
         * the token into one word.
         */
        String BEARER = "Bearer ";

        String API_VERSION = "api_version";
        String PLATFORM = "platform";
        String PHONE_MODEL = "phone_model";
        String APP_VERSION = "app_version";
        String SOURCE = "source";

        String STAMP = "stamp";


        String SOURCE_ANDROID = "android";
        String DEVICE_ID = "device_id";
        String PHONE_VERSION = "phone_version";

    }

    /**
     * INDEX is the prefix for all but four Intent keys. Because it is inlined at compile time,
     * editing it changes every key built from it in each recompiled user, and strings stored or
     * passed under the old prefix will no longer match.
     */
    String INDEX = "BSNL_";
}
