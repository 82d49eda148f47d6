/*
 * Bundles the data a withdrawal screen uses: the user's commission balances, their bank card, and
 * the withdrawal rule with fields named minFee, serviceRadio and maxMonthNum. All three parts are
 * non-static inner classes, so each instance belongs to an enclosing BHSWithdrawInfo.
 */
package com.cynolor.app.bhs.entity;

public class BHSWithdrawInfo {
    /**
     * bihsCommissionAccount : {"takeFee":"25.00","userId":"0a61f0ca661844f0bd512649f9fcf5cd","notSettleFee":"23.84","totalFee":"36.75","validFee":12.25,"freezeFee":"2.99","deleteFlag":0}
     * withdrawRule : {"minFee":10,"createdAt":1522940806000,"updatedAt":1522940810000,"serviceRadio":4.0E-5,"maxMonthNum":2,"endTime":"2018-20-01 00:00","startTime":"2018-01-01 00:00"}
     */

    public CommissionAccount bihsCommissionAccount;
    public UserBankCard userBankCard;
    public WithdrawRule withdrawRule;

    /**
     * Bank card and identity details for the withdrawal. status is an int, and every other field
     * is kept as a string.
     */
    public class UserBankCard {
        /**
         * createdAt :
         * updatedAt :
         * city : 1002
         * bankArea : 2
         * bank : 1001
         * status : 1
         * userId : 0a61f0ca661844f0bd512649f9fcf5cd
         * id : ifb-5ddf4ba7b4c7a75d55591cee
         * province : 1
         * cost : 10
         * authJson : 接口返回的信息
         * authMsg :
         */

        public String createdAt;
        public String updatedAt;
        public String realName;
        public String city;
        public String bankArea;
        public String bank;
        public int status;
        public String userId;
        public String id;
        public String cardNo;
        public String orderBy;
        public String mobile;
        public String province;
        public String cost;
        public String authJson;
        public String idNumber;
        public String authMsg;

        public String startTime;
        public String endTime;
    }

    /**
     * Balance summary in which the fee amounts arrive as strings such as "25.00", unlike the
     * doubles in BHSCommissionAccountEntity.
     */
    public class CommissionAccount {
        /**
         * takeFee : 25.00
         * userId : 0a61f0ca661844f0bd512649f9fcf5cd
         * notSettleFee : 23.84
         * totalFee : 36.75
         * validFee : 12.25
         * freezeFee : 2.99
         * deleteFlag : 0
         */

        public String takeFee;
        public String userId;
        public String notSettleFee;
        public String totalFee;
        /**
         * validFee is the only numeric amount here, a float.
         */
        public float validFee;
        public String freezeFee;
        public int deleteFlag;
    }

    /**
     * Withdrawal limits, with minFee and serviceRadio as floats and the time window kept as
     * strings.
     */
    public class WithdrawRule {
        /**
         * minFee : 10.0
         * createdAt : 1522940806000
         * updatedAt : 1522940810000
         * serviceRadio : 4.0E-5
         * maxMonthNum : 2
         * endTime : 2018-20-01 00:00
         * startTime : 2018-01-01 00:00
         */

        public float minFee;
        public String createdAt;
        public String updatedAt;
        public float serviceRadio;
        public int maxMonthNum;
        public String endTime;
        public String startTime;
    }
}
