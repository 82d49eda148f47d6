/*
 * Numeric and string status codes grouped by nested interfaces, with no methods or state; each
 * field is implicitly public static final. Numbering is local to each group, so the same number
 * means different things in different groups, and a value should be compared only within the group
 * it came from.
 */
package com.cynolor.app.base;

public interface IStatus {
    interface OrderStatus {
        /**
         * ALL is Integer.MAX_VALUE, above every other order code here (1 to 11, 100 and 4000), so
         * it never collides with a real status.
         */
        int ALL = Integer.MAX_VALUE;
        int UN_PAY = 1;
        int UN_SEND = 2;
        int UN_RECEIVED = 3;
        int RECEIVED = 4;
        int CANCELED = 5;
        int PAY_ERROR = 6;
        int TIME_OUT = 7;
        int REFUND = 8;
        int PAYING = 9;
        int PARTIAL_DELIVERY = 10;
        int UN_SHARE = 11;
        int WAIR_EVAL = 4000;//待评价
        int BILL = 100;
    }

    /**
     * The values 200, 401, 404, 429 and 500 match the standard HTTP status codes for OK,
     * Unauthorized, Not Found, Too Many Requests and Internal Server Error. The other four values
     * lie outside the 100 to 599 HTTP range, so none of them can be taken for an HTTP status.
     */
    interface HttpCode {
        int OK = 200;
        int UNKNOW = 500;
        int NO_SUPERIOR = 10001;//无上级
        int LIMIT = 429;
        int UNLOGIN = 401;
        int PASSWORD_LOCK = 1000002;
        int UN_FIND = 404;
        int PDD_ERROR = 1002;
        int GROUP_BUY_FAIL = 5000;//拼团异常（当前团异常）


    }

    interface Date {
        int START = 17;
        int END = 33;
    }


    interface CashHistory {
        int WITHDRAW = 1;
        int UNDRAW = 2;
        int ALL = 3;
    }

    interface Coupon {
        int UN_USED = 1;
        int USED = 2;
        int UN_ABLE = 3;
    }

    interface GoodsSpared {
        int ALL_INCOME = 1;
        //数量
        int ALL_COUNT = 2;
    }

    interface IncomeDetail {
        int ABLE = 1;
        int UNABLE = 0;
    }

    /**
     * Message and Messages number similar kinds differently: SYSTEM is 2 here but 1 in Messages,
     * and ACTIVITY is 1 here but 4 there, so a code from one group must not be looked up in the
     * other.
     */
    interface Message {
        int SYSTEM = 2;
        int SERVER = 7;
        int ACTIVITY = 1;
        int ORDER = 3;
        int BUSINESS = 4;
        int DYNAMIC = 5;
        int COMMISSION = 6;
    }

    interface Messages {
        /*#消息类型
		MESSAGE_KEFU（100， new,消息客服）
		MESSAGE_SYSTEM（1，system，系统消息）
		MESSAGE_SERVER（2，server，服务消息)
		MESSAGE_EXPRESS（3，express，物流消息）
		MESSAGE_ACTIVITY（4，activity，活动消息）
		MESSAGE_AWARD（5，moments，动态消息）
		MESSAGE_ALL（0，all,全部）*/
        int KEFU = 100;
        int SYSTEM = 1;
        int SERVER = 2;
        int EXPRESS = 3;
        int ACTIVITY = 4;
        int AWARD = 5;
        int ALL = 0;
    }

    interface Invoice {
        int UN_ABLE = 0; //不可开具
        int IS_ABLE = 1;//可开具
        int ABLE_ED = 2;//已开具
    }

    interface RealAuth {
        int UN = 0;//未认证
        int WAIT = 1;//未验证
        int ING = 2;//验证中
        int SUCCESS = 3;//验证成功
        int FAIL = 4;//失败
    }

    interface TagFrom {
        int TODAY_COUNT = 1;
        int TODAY_DRAW = 2;
        int YEST_COUNT = 11;
        int YEST_DRAW = 12;
    }

    interface CouponType {
        int ALL = 1;
        int TYPE = 2;
        int SUBJECT = 3;
        int PACKET = 4;
        int GOOD = 5;
        int SPECIAL = 6;
    }

    interface CouponRepeatReceive {
        int REPETITION = 0;//重复领取
        int ONLY = 1;//不可重复领取
        int LIMIT = 2;//限制重复领取
    }

    interface UpgardeMember {
        int Vip = 1;
        int Zone = 2;
        int V399 = 3;
    }

    /**
     * These codes are Strings ("0", "1", "2"), not ints, so compare them with equals; an int 1
     * will never match Success.
     */
    interface CityNoTask {
        String Applying = "0";
        String Success = "1";
        String Fail = "2";
    }

    /**
     * The lower-case int fields type and time are separate members from the nested Status and Time
     * interfaces. Java names are case-sensitive, so Filter.time is the int 2 while Filter.Time is
     * a type.
     */
    interface Filter {
        interface Status {
            int canWithdraw = 1;
            int debited = 2;
            int expired = 3;
            int confirmed = 4;
            int withdraw = 5;
        }

        int type = 1;

        interface Time {
            int lastMonth = 1;
            int last3Month = 2;
            int last6Month = 3;
            int thisYear = 4;
            int lastYear = 5;
            /**
             * customs is 99, outside the run 1 to 5, so new values can take 6 onward without
             * clashing with it.
             */
            int customs = 99;
        }

        int time = 2;
    }

    interface TradeStatus {
        String TRADE_EARNING = "TRADE_EARNING";//预计奖励
        String TRADE_PAY = "TRADE_PAY"; //付款成功
        String TRADE_INVALID = "TRADE_INVALID";//失效订单
        String TRADE_SUCCESS = "TRADE_SUCCESS";//奖励发放
        String ALL = "";

    }

    /**
     * The codes are not contiguous: 1, then 20 and 21.
     */
    interface RefundsAction {
        int MODIFY_REFUNDS = 1;//修改退款
        int MODIFY_EXPRESS = 20;//修改物流
        int SUBMIT_EXPRESS = 21;//填写物流

    }

    interface RefundsStep {
        int ING = 1;//处理中
        int PAID = 2;//已付款
        int REVIEWING = 3;//审核中
        int SEND_BACK = 4;//已寄回
        int RECEIVED = 5;//已收货
        int COMPLETE = 6;//已完成
        int APPLY_PASS = 7;//申请通过
        int APPLY_REFUSE = 8;//申请拒绝
        int CANCEL = 9;//取消退款
    }

    interface BoxPermissionLevel {
        int HAS_APPLY_PERMISSION = 1;
        int HAS_ADD_PERMISSION = 2;
        int HAS_EXAMINE_PERMISSION = 3;
    }

    interface IncomeStatus {
        int MONTH_INCOME = 1;
        int TOTAL_INCOME = 2;
        int TOTAL_VERIFY = 3;
    }

    interface MemberVip {

        int ALL = 0;
        int VALID = 1;//生效
        int INVALID = 2;//失效
    }


}
