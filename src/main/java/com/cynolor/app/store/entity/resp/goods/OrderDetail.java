package com.cynolor.app.store.entity.resp.goods;

import com.cynolor.app.store.entity.Share;

import java.util.List;

/**
 * Describe: 订单详情
 */
public class OrderDetail extends OrderBase {
    /**
     * Extends OrderBase, so the totals and shopping_items come from the same response.
     */
    public String consignee;
    public String consignee_mobile;
    public String consignee_mobile_region;
    public String consignee_address;

    public float deposit;//预售，订金
    public float paid;//已付
    public String order_no;
    public int status;//订单状态
    public int pay_expiry;//待付款剩余秒数
    public String remark;//订单备注
    public String returns;//退货
    public Express express;
    public List<Express> express_list;

    public int type;//复购标识1复购
    public String pay_channel;//支付方式
    public long order_time;//下单时间
    public long pay_time;//支付时间
    public long delivery_time;//发货时间
    public long cancel_time;//取消时间
    public int evaluate_flag;//评价标记,0是未评价，1是评价
    public double channel_pay_amt;//支付渠道支付金额
    public double available_balance_pay_amt;//余额支付
    public boolean electronic_invoice_status;//开电子发票标示
    public int invoice_status;//发票是否开过:0 未开,1 开过
    public int comment_status;//订单是否已经评价:0 未评价,1 已评价
    /**
     * True only for statuses 2, 3, 4, 10 and 11; any other status gives false.
     */
    public boolean isEInvoice() {
        return status == 4 || status == 3 || status == 10 || status == 2 || status == 11;
    }

    /**
     * Returns the server flag unchanged, independent of status.
     */
    public boolean canOpenEinovice() {//是否开电子发票
        return electronic_invoice_status;
    }

    /**
     * Only 0 allows evaluation; any other value, not just 1, counts as evaluated.
     */
    public boolean isShowEval() {//是否能评价 0是未评价，1是评价
        return evaluate_flag == 0;
    }

    public Share invite_btn;//拼团分享按钮
    public int diff_people_num;//拼团还差人数
}
