/*
 * Declares, as Retrofit annotations, the HTTP calls a shopping client makes for the cart,
 * settlement and ordering, payment checks, refunds and invoices, goods details, coupons and
 * reviews, messages, cloud stock, earnings, group buying and full-gift bags. Each method maps to
 * one endpoint: its annotation picks the verb and relative path, and its parameters become form
 * fields, query values, path segments or a prebuilt request body. Every response is wrapped in
 * BaseHttpResult and delivered through an RxJava Observable, so a request is sent only when that
 * Observable is subscribed. The interface keeps no state and fixes no call order, and several
 * paths are reached through more than one method with different field sets.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.box.bean.BoxIncome;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.bean.BoxMarkupGoods;
import com.cynolor.app.box.bean.BoxUserInfo;
import com.cynolor.app.box.bean.IntegralInfo;
import com.cynolor.app.box.bean.UserInfo;
import com.cynolor.app.box.bean.home.BoxCar;
import com.cynolor.app.box.bean.home.HomeBox;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.ProductEntity;
import com.cynolor.app.store.entity.RedPacketBean;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.groupbuy.GradeCategory;
import com.cynolor.app.store.entity.groupbuy.GroupBuyBanner;
import com.cynolor.app.store.entity.resp.FreightCalculate;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.HomeVip;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.UpgradeFor38;
import com.cynolor.app.store.entity.resp.VailDate;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.bestProduct.ApplyStatus;
import com.cynolor.app.store.entity.resp.bestProduct.StoreGoods;
import com.cynolor.app.store.entity.resp.earning.AnnualMeeting;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.earning.CityPartnerTask;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.entity.resp.einvoice.EInvoiceSetting;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Express;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.OrderAdd;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.entity.resp.goods.OrderSettle;
import com.cynolor.app.store.entity.resp.goods.OrderSettleN;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.entity.resp.goods.SearchGoods;
import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.cynolor.app.store.entity.resp.homeTodayHot.CategoryGoods;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeBrand;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubShopInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageCenter;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.message.MessageReceiveStatus;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.entity.resp.newCommission.NewCommissionInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.entity.resp.refunds.ExpressItem;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.entity.resp.refunds.RefundLog;
import com.cynolor.app.store.entity.resp.refunds.RefundsSubmitInit;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBag;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentBean;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullGiftBean;
import com.cynolor.app.store.ui.order.action.bean.FindEvaluate;
import com.cynolor.app.store.ui.order.action.bean.FindOrderGoods;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.AllocatedEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ApproveInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.BoxHome;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ChildInfoEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.CloudInventory;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ExchangeEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.InventoryDetail;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeSubject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreService {

    /**
     * 购物车编辑
     */
    @FormUrlEncoded
    @POST("api/shopping-cart/edit")
    Observable<BaseHttpResult<Object>> editShoppingCart(
            @Field("goods_id") String goods_id,
            @Field("sku_code") String sku_code,
            @Field("num") int num,
            @Field("goods_type") int goods_type,
            @Field("pack_type") int pack_type
    );

    /**
     * 购物车移除
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/shopping-cart/remove")
    Observable<BaseHttpResult<Object>> removeShoppingCart(
            @Field("goods_id") String goods_id,
            @Field("sku_code") String sku_code,
            @Field("is_add_bookmarks") int is_add_bookmarks
    );

    /**
     * 批量移除购物车
     */
    @FormUrlEncoded
    @POST("api/shopping-cart/remove/batch")
    Observable<BaseHttpResult<Object>> removeShoppingCartBatch(
            @Field("shopping_cart_items") String shopping_cart_items,
            @Field("bookmarks_goods_id") String bookmarks_goods_id,
            @Field("bookmarks_goods_type") int bookmarks_goods_type
    );

    /**
     * 获取购物车
     *
     * @param page_size 每页有多少条记录
     * @param page_no   第几页
     */
    @FormUrlEncoded
    @POST("api/shopping-cart")
    Observable<BaseHttpResult<ShoppingCart>> getShoppingCart(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no
    );

    /**
     * Posts one add-to-cart request to api/shopping-cart/add. The argument order differs from
     * editShoppingCart: sku_code comes first and goods_id sixth. Four String arguments sit side by
     * side, so swapping two of them still compiles and sends the values under the wrong names.
     * pack_sku, present_sku, pack_sku_num and present_sku_num are plain strings, so any list
     * format inside them is built by the caller and passed through unchanged. num, pack_type and
     * from_type are ints and are always sent, even as zero, while a null String is dropped from
     * the form. The result is typed as Object, so no payload bean is mapped.
     */
    @FormUrlEncoded
    @POST("api/shopping-cart/add")
    Observable<BaseHttpResult<Object>> addShoppingCart(
            @Field("sku_code") String sku_code,
            @Field("pack_sku") String pack_sku,
            @Field("present_sku") String present_sku,
            @Field("num") int num,
            @Field("activity_id") String activity_id,
            @Field("goods_id") String goods_id,
            @Field("pack_type") int pack_type,
            @Field("from_type") int from_type,
            @Field("pack_sku_num") String pack_sku_num,
            @Field("present_sku_num") String present_sku_num
    );

    /**
     * 购物车商品数量
     */
    @GET("api/shopping-cart/quantity")
    Observable<BaseHttpResult<Integer>> getCartNum();

    /**
     * 组合砍价下单
     *
     * @param shipping_address_id 地址
     * @param shopping_list       商品
     * @param remark              留言
     * @param coupon_id           优惠卷
     * @param hongbao_id          红包
     * @param invite_code         邀请人
     * @param new_box_order_type  升级订单
     * @param stock_goods_id      兑换商品
     * @param stock_sku_code      云库存商品
     */
    @FormUrlEncoded
    @POST("api/v2/order/add")
    Observable<BaseHttpResult<OrderAdd>> addOrder(
            @Field("shipping_address_id") String shipping_address_id,
            @Field("shopping_list") String shopping_list,
            @Field("remark") String remark,
            @Field("coupon_id") String coupon_id,
            @Field("hongbao_id") String hongbao_id,
            @Field("activity_id") String activity_id,
            @Field("data_src") String data_src,

            @Field("firstseat") String firstseat,
            @Field("preseat") String preseat,
            @Field("invite_code") String invite_code,
            @Field("new_box_order_type") Integer new_box_order_type,
            @Field("stock_goods_id") String stock_goods_id,
            @Field("stock_sku_code") String stock_sku_code
    );

    /**
     * A second overload of the api/v2/order/add form. Its first ten fields are the same as the
     * thirteen-argument version, but it then sends available_balance_pay_amt and orderEntryType
     * instead of new_box_order_type, stock_goods_id and stock_sku_code. The compiler chooses the
     * field set from the number of arguments: twelve here against thirteen. The balance amount
     * travels as a string, so the caller decides its formatting. Passing null for it or for the
     * boxed orderEntryType drops that field, and doing both sends only the ten shared fields. Both
     * overloads parse the reply into OrderAdd, the same bean addOrderN returns for its JSON-body
     * variant.
     */
    @FormUrlEncoded
    @POST("api/v2/order/add")
    Observable<BaseHttpResult<OrderAdd>> addOrder(
            @Field("shipping_address_id") String shipping_address_id,
            @Field("shopping_list") String shopping_list,
            @Field("remark") String remark,
            @Field("coupon_id") String coupon_id,
            @Field("hongbao_id") String hongbao_id,
            @Field("activity_id") String activity_id,
            @Field("data_src") String data_src,

            @Field("firstseat") String firstseat,
            @Field("preseat") String preseat,
            @Field("invite_code") String invite_code,
            @Field("available_balance_pay_amt") String available_balance_pay_amt,
            @Field("orderEntryType") Integer orderEntryType
    );

    /**
     * 下单
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/order")
    Observable<BaseHttpResult<OrderAdd>> addOrderN(@Body RequestBody body);

    /**
     * 获取订单结算信息
     */
    @FormUrlEncoded
    @POST("api/v2/order/settle")
    Observable<BaseHttpResult<OrderSettle>> getOrderSettle(
            @Field("shopping_list") String shopping_list,
            @Field("is_used_coupon") int is_used_coupon,//是否使用自动获取优惠卷功能
            @Field("new_box_order_type") Integer new_box_order_type

    );

    /**
     * Six-argument overload of the settle form. Beyond the three-argument version, it also sends
     * coupon_id, hongbao_id and shipping_address_id, all as strings, so settlement can be computed
     * for a chosen coupon, hongbao id and address. is_used_coupon is an int and always goes out.
     * new_box_order_type is boxed, so null omits it, just as null omits any of the three id
     * strings. For example, passing a shopping list, null, null, an address id, 1 and null sends
     * only shopping_list, shipping_address_id and is_used_coupon=1.
     */
    @FormUrlEncoded
    @POST("api/v2/order/settle")
    Observable<BaseHttpResult<OrderSettle>> getOrderSettle(
            @Field("shopping_list") String shopping_list,
            @Field("coupon_id") String coupon_id,
            @Field("hongbao_id") String hongbao_id,
            @Field("shipping_address_id") String shipping_address_id,

            @Field("is_used_coupon") int is_used_coupon,
            //是否使用自动获取优惠卷功能
            @Field("new_box_order_type") Integer new_box_order_type

    );

    /**
     * Eight-argument overload that repeats every field of the six-argument version and adds
     * stock_goods_id and stock_sku_code. These are the same two names the thirteen-argument
     * addOrder sends. Both added fields are strings and are dropped when null, so with both null
     * this sends the same form as the six-argument overload. All three getOrderSettle overloads
     * share one path and the OrderSettle result. getOrderSettleN below instead posts a JSON body
     * to /api/v2/order/settle; the leading slash makes Retrofit resolve that path from the host
     * root rather than from the base URL's own path, and the reply is parsed into OrderSettleN.
     */
    @FormUrlEncoded
    @POST("api/v2/order/settle")
    Observable<BaseHttpResult<OrderSettle>> getOrderSettle(
            @Field("shopping_list") String shopping_list,
            @Field("coupon_id") String coupon_id,
            @Field("hongbao_id") String hongbao_id,
            @Field("shipping_address_id") String shipping_address_id,

            @Field("is_used_coupon") int is_used_coupon,
            //是否使用自动获取优惠卷功能
            @Field("new_box_order_type") Integer new_box_order_type,

            @Field("stock_goods_id") String stock_goods_id,
            @Field("stock_sku_code") String stock_sku_code
    );

    /**
     * 结算
     */
    @Headers("BX_Domain:api_v2")
    @POST("/api/v2/order/settle")
    Observable<BaseHttpResult<OrderSettleN>> getOrderSettleN(@Body RequestBody requestBody);

    /**
     * 按运费模板计算运费
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/v1/freight/template/calculate")
    Observable<BaseHttpResult<FreightCalculate>> getFreightByTemplateId(@Body RequestBody body);

    /**
     * 计算运费
     */
    @FormUrlEncoded
    @POST("api/order/freight/calculate")
    Observable<BaseHttpResult<FreightCalculatorMap>> getFreightCalcu(
            @Field("deliveryArea") String deliveryArea,
            @Field("deliveryAreaCode") String deliveryAreaCode,
            @Field("shoppingList") String shoppingList,
            @Field("userId") String userId
    );

    /**
     * 校验会员日资格
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/vip-day/app-api/user/check")
    Observable<BaseHttpResult<VailDate>> checkVipDayVaildate(@Body RequestBody body);

    /**
     * 获取我的订单
     */
    @FormUrlEncoded
    @POST("api/order")
    Observable<BaseHttpResult<List<OrderItem>>> getOrderList(
            @FieldMap Map<String, Object> fieldMap
    );

    /**
     * 获取组合订单查询历史
     */
    @GET("api/order/search/his")
    Observable<BaseHttpResult<List<String>>> getOrderSearchList();


    /**
     * 清除组合订单查询历史
     */
    @GET("api/order/search/clear")
    Observable<BaseHttpResult> clearOrderSearchList();

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("api/order/detail")
    Observable<BaseHttpResult<OrderDetail>> getOrderDetail(
            @Field("order_no") String order_no
    );

    @POST("api/social-material/count")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<MaterialCountEntity>> updateMaterialCount(@Body RequestBody body);


    /**
     * 获取社群资料列表
     */
    @GET("api/social-material/get-list")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialEntity>>> getMaterialList(@Query("category_id") long category_id,
                                                                     @Query("page_no") int page_no,
                                                                     @Query("page_size") int page_size);

    /***
     * 获取首页社群资料列表
     */
    @GET("api/social-material-category/index-child-list")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialTab>>> getMaterialTab(@Query("parent_id") long parent_id);

    /***
     * 获取我的社群资料列表
     */
    @GET("api/social-material-category/child-list")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialTab>>> getMaterialChildTab(@Query("parent_id") long parent_id);

    /***
     * 获取社群资料详情
     */
    @GET("api/social-material/get-detail")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<MaterialEntity>> getMaterialDetail(@Query("id") long id);

    /**
     * 更新状态
     */
    @GET("api/social-material/to-study")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<Boolean>> updateStudyStatus(@Query("id") long id);

    /**
     * 获取组合购买商品
     */
    @GET("api/social-material/get-product-list")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<ProductEntity>>> getProductList(@Query("category_id") long category_id,
                                                                   @Query("page_no") int page_no,
                                                                   @Query("page_size") int page_size,
                                                                   @Query("user_id") String user_id
    );

    /**
     * 申请退款
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/apply")
    Observable<BaseHttpResult> applyRefunds(
            @Field("order_items") String order_items,
            @Field("goods_type") int goods_type,
            @Field("order_no") String order_no,
            @Field("reason") String reason,
            @Field("description") String description,
            @Field("type") int type//-1-退款，1-退货，11-商家退货
    );

    /**
     * 申请退货
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/apply")
    Observable<BaseHttpResult> applyRefunds(
            @Field("order_items") String order_items,
            @Field("goods_type") int goods_type,
            @Field("order_no") String order_no,
            @Field("pics") String pics,//拼接方案
            @Field("express_status") String express_status,//s0 待收货,s1 已签收
            @Field("reason") String reason,
            @Field("description") String description,
            @Field("type") int type//-1-退款，1-退货，11-商家退货
    );

    /**
     * 修改退款申请
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/apply/edit")
    Observable<BaseHttpResult> editApplyRefunds(
            @Field("refund_no") String refund_no,
            @Field("goods_num") int goods_num,
            @Field("reason") String reason,
            @Field("pics") String pics,//拼接方案
            @Field("description") String description
    );

    /**
     * 退款申请初始化
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/init")
    Observable<BaseHttpResult<RefundsSubmitInit>> getRefundsInit(
            @Field("unuse") String unuse
    );

    /**
     * 退款退货详情
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/detail")
    Observable<BaseHttpResult<RefundDetail>> refundsDetail(
            @Field("refund_no") String refund_no
    );

    /**
     * 退款退货日志
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/log")
    Observable<BaseHttpResult<List<RefundLog>>> getRefundsLog(
            @Field("refun_no") String refun_no
    );

    /**
     * 修改快递信息
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/express")
    Observable<BaseHttpResult> modifyExpressInfo(
            @Field("express_company") String express_company,
            @Field("express_no") String express_no,
            @Field("refund_no") String refund_no
    );

    /**
     * 取消退款
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/cancel")
    Observable<BaseHttpResult> cancelRefunds(
            @Field("refund_no") String refund_no
    );

    /**
     * 售后服务列表
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/list")
    Observable<BaseHttpResult<List<AfterSaleGoods>>> getAfterListList(
            @Field("page_no") int page_no,
            @Field("page_size") int page_size
    );

    /**
     * 退款商品列表
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/list")
    Observable<BaseHttpResult<List<AfterSaleGoods>>> getAfterListListById(
            @Field("order_item_id") String order_item_id,
            @Field("order_no") String order_no
    );

    /**
     * 组合里面单个商品退货列表
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/list")
    Observable<BaseHttpResult<List<AfterSaleGoods>>> getAfterListListByPack(
            @Field("order_item_id") String order_item_id,
            @Field("order_no") String order_no
    );

    /**
     * 退货退款物流公司
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/refund/express/company")
    Observable<BaseHttpResult<List<ExpressItem>>> getExpressList();

    /**
     * 提交物流
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/refund/express")
    Observable<BaseHttpResult> submitExpress(
            @Field("express_company") String express_company,
            @Field("express_company_code") String express_company_code,
            @Field("express_no") String express_no,
            @Field("refund_no") String refund_no,
            @Field("mobile") String mobile
    );

    /**
     * 提交个人发票
     */
    @FormUrlEncoded
    @POST("api/order/invoice/personal")
    Observable<BaseHttpResult> submitInvoicePerson(
            @Field("order_no") String order_no,
            @Field("title") String title,
            @Field("id_card_no") String id_card_no,
            @Field("email") String email
    );

    /**
     * 提交企业发票
     */
    @FormUrlEncoded
    @POST("api/order/invoice/company")
    Observable<BaseHttpResult> submitInvoice(
            @Field("order_no") String order_no,
            @Field("company") String company,
            @Field("tax_no") String tax_no,
            @Field("address") String address,
            @Field("tel") String tel,

            @Field("bank") String bank,
            @Field("bank_no") String bank_no,
            @Field("email") String email
    );

    /**
     * 电子发票设置
     */
    @GET("api/invoice-app-api/invoice/setting")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<EInvoiceSetting>> getEInvoiceSetting();

    /**
     * 电子发票详情
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/invoice-app-api/invoice/detail")
    Observable<BaseHttpResult<EInvoice>> getIEinvoiceDetail(@Body RequestBody body);

    /**
     * 申请电子发票
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/invoice-app-api/invoice/apply")
    Observable<BaseHttpResult> onOpenIEinvoice(@Body RequestBody body);

    /**
     * 重新申请电子发票
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/invoice-app-api/invoice/reapply")
    Observable<BaseHttpResult> onReOpenIEinvoice(@Body RequestBody body);

    /**
     * 发送电子发票邮件
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/invoice-app-api/invoice/send/email")
    Observable<BaseHttpResult> sendIEinvoiceEmail(@Body RequestBody body);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("api/order/confirm-receipt")
    Observable<BaseHttpResult> confirmOrder(
            @Field("order_no") String order_no
    );

    /***
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/order/cancel")
    Observable<BaseHttpResult> cancelOrder(
            @Field("order_no") String order_no
    );

    /**
     * 订单物流
     */
    @FormUrlEncoded
    @POST("api/order/express")
    Observable<BaseHttpResult<Express>> getExpress(
            @Field("order_no") String order_no
    );

    /**
     * 订单物流列表
     */
    @FormUrlEncoded
    @POST("api/order/v2-express")
    Observable<BaseHttpResult<List<Express>>> getExpressList(
            @Field("order_no") String order_no
    );

    /**
     * 支付验证码校验
     */
    @FormUrlEncoded
    @POST("api/order/pay/verify-code")
    Observable<BaseHttpResult> verifyCode(
            @Field("order_no") String order_no,
            @Field("code") String code
    );

    /**
     * 支付密码校验
     */
    @FormUrlEncoded
    @POST("api/order/pay/verify-password")
    Observable<BaseHttpResult> verifyPassword(
            @Field("order_no") String order_no,
            @Field("password") String password
    );

    /**
     * Same verify-password endpoint as the two-argument overload, with pay_order_type added as an
     * int form field. Because it is a primitive, it is always sent, including when it is zero. A
     * caller that needs the field absent must use the two-argument version, which sends only
     * order_no and password. In both overloads the password travels as a form field in the POST
     * body rather than in the URL. Both return an untyped BaseHttpResult, so success or failure is
     * read from the wrapper alone. The same holds for verifyCode, which sends the order number
     * with a code instead of a password.
     */
    @FormUrlEncoded
    @POST("api/order/pay/verify-password")
    Observable<BaseHttpResult> verifyPassword(
            @Field("order_no") String order_no,
            @Field("password") String password,
            @Field("pay_order_type") int pay_order_type
    );

    /**
     * Fetches the goods list at api/order/pay/result/ad without arguments and parses it as a List
     * of Goods, the same element type the home, category and search lists use, so the same item
     * views can bind to it. It sends the BX_Domain header with api_v2. Most of the api/order calls
     * above do not carry that header, including order detail, confirm, cancel, express and both
     * payment checks. Because nothing identifies an order in the request, the list returned here
     * is not tied to a specific order by this declaration.
     */
    @GET("api/order/pay/result/ad")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<Goods>>> getAds();

    /**
     * Reads the banner list at api/home/banners/new-user as Goods items, so each banner arrives in
     * the same shape as a product entry and can reuse product bindings. It takes no arguments, and
     * no user id is added to the request built here. isNewUser, declared next, is a separate GET
     * to api/user/is-new-user that returns an untyped BaseHttpResult. The two calls are
     * independent: this method does not check new-user status before fetching, and the caller
     * decides whether to show the banners.
     */
    @GET("api/home/banners/new-user")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<Goods>>> getBannersNewUser();

    /**
     * 是否新用户
     */
    @GET("api/user/is-new-user")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult> isNewUser();

    /**
     * 红包雨
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/hongbao-app/rain/newest/app")
    Observable<BaseHttpResult<RedPacketBean>> getRedPacket();

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/goods/goods")
    Observable<BaseHttpResult<List<Goods>>> getGoodsList(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("categoryId") String category_id,
            @Field("news") Integer news,
            @Field("price") Integer price,
            @Field("sale") Integer sale
    );

    /**
     * 二级分类列表
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/goods/second")
    Observable<BaseHttpResult<List<Category>>> getGoodsCategoryList(
            @Field("parent_id") int parent_id
    );

    /**
     * 商品组合
     */
    @FormUrlEncoded
    @POST("api/goods/pack")
    Observable<BaseHttpResult<Pack>> getGoodsPack(
            @Field("goods_id") String goods_id
    );

    /**
     * 购物车搭配组合
     */
    @FormUrlEncoded
    @POST("api/shopping-cart/pack")
    Observable<BaseHttpResult<Pack>> getShoppingCartPack(
            @Field("goods_id") String goods_id
    );

    /**
     * 获取购物信息
     */
    @GET("api/goods/detail/box/list")
    Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(
            @Query("series_id") String series_id
    );

    /**
     * 获取商品详细信息
     */
    @FormUrlEncoded
    @POST("api/goods/detail")
    Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(
            @Field("goods_id") String goods_id,
            @Field("activity_id") String activity_id,
            @Field("goods_type") int goods_type,
            @Field("from_type") int from_type,
            @Field("pack_type") int pack_type
    );

    /**
     * 商品下单校验
     */
    @FormUrlEncoded
    @POST("api/order/goods/validate")
    Observable<BaseHttpResult<Object>> goodsValidate(
            @Field("goods_id") String goods_id,
            @Field("activity_id") String activity_id,
            @Field("goods_type") int goods_type,
            @Field("from_type") int from_type,
            @Field("pack_type") int pack_type,
            @Field("num") int num
    );

    /**
     * 签到活动校验
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/signin/validate")
    Observable<BaseHttpResult<Object>> signinValidate(
            @Field("activity_id") String activity_id,
            @Field("from_type") int from_type,
            @Field("goods_id") String goods_id,
            @Field("number") int number
    );

    /**
     * 角色权限校验
     */
    @GET("api/earning/role-permission")
    Observable<BaseHttpResult<Object>> rolePermission(
            @Query("from_type") int from_type,
            @Query("goods_id") String goods_id
    );

    /**
     * 获取组合信息详情
     */
    @FormUrlEncoded
    @POST("api/goods/detail/box")
    Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails2(
            @Field("bonus_gift_id") String bonus_gift_id
    );


    @FormUrlEncoded
    @POST("api/goods/detail/box")
    Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails2(
            @Field("series_id") String seriesId,
            @Field("box_id") String boxId
    );

    /**
     * The wire names are what the server sees. The first argument goes out as bonus_gift_id and
     * the second as deliveryArea. Callers must pass the gift id first and the delivery area second.
     */
    @FormUrlEncoded
    @POST("api/goods/detail/box/freight")
    Observable<BaseHttpResult<GoodsDetails>> getGoodsDetailsBoxFreight(
            @Field("bonus_gift_id") String bonusGiftId,
            @Field("deliveryArea") String deliveryArea
    );

    /**
     * 获取组合信息优惠卷
     */
    @Headers("BX_Domain:api_v2")
    @FormUrlEncoded
    @POST("api/coupon/list")
    Observable<BaseHttpResult<List<CouponItem>>> getGoodsDetailsCouponList(
            @Field("goods_id") String goods_id
    );

    /**
     * 领取优惠卷
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/coupon/receive")
    Observable<BaseHttpResult> couponAdd(
            @Field("coupon_activity_id") String coupon_activity_id,
            @Field("fromPath") String fromPath,
            @Field("platform") String platform
    );

    /**
     * 优惠卷信息
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/coupon/info")
    Observable<BaseHttpResult<CouponItem>> getCouponInfo(
            @Field("couponActivityId") String couponActivityId
    );

    /**
     * 我的优惠卷列表
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/coupon/list/personal")
    Observable<BaseHttpResult<CouponItem>> getCouponList(
            @Field("page_no") int page_no,
            @Field("page_size") int page_size,
            @Field("type") int type
    );


    /**
     * 申请订单评价
     */
    @FormUrlEncoded
    @POST("api/order-comment/submit")
    Observable<BaseHttpResult> submitEvaluate(
            @Field("comment_request") String comment_request
    );

    /**
     * 查询可修改的评价
     */
    @GET("api/order-comment/findModifyComment")
    Observable<BaseHttpResult<FindEvaluate>> findModifyComment(
            @Query("order_no") String order_no
    );

    /**
     * 待评价订单的商品(旧版评价页)
     */
    @GET("api/order-comment/order-detail")
    Observable<BaseHttpResult<List<OrderDetail>>> getOrderDetailEval(
            @Query("order_no") String order_no
    );

    /**
     * 提交订单评价(旧版评价页)
     */
    @FormUrlEncoded
    @POST("api/order-comment/order-eval")
    Observable<BaseHttpResult> submitOrderEval(
            @Field("order_no") String order_no,
            @Field("eval") String eval
    );

    /**
     * 查询待评价的订单商品
     */
    @GET("api/order-comment/findOrderGoods")
    Observable<BaseHttpResult<List<FindOrderGoods>>> findOrderGoods(
            @Query("order_no") String order_no
    );

    /**
     * 商品评论列表
     */
    @GET("api/order-comment/list")
    Observable<BaseHttpResult<ProductCommentsListPage>> getProductCommentsList(
            @Query("goods_id") String goods_id,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size
    );

    /**
     * 商品评价列表
     */
    @GET("api/evaluate-service/app/evaluate/list")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<GoodsEvaluateListPage>> getGoodsEvaluateList(
            @Query("goodsId") String goodsId,
            @Query("goodsType") int goodsType,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/shorturl/get")
    Observable<BaseHttpResult<String>> getShorturl(@Field("longurl") String longurl);

    /**
     * 获取小程序码地址
     */
    @FormUrlEncoded
    @POST("api/mini-program/mini-code-url")
    Observable<BaseHttpResult<Map<String, Object>>> getMiniCodeUrl(
            @Field("scene") String scene,
            @Field("width") int width,
            @Field("page") String page
    );

    /**
     * 获取搜索零售商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/search")
    Observable<BaseHttpResult<List<Goods>>> searchShopList(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("search") String search
    );

    /**
     * 获取按时间线的商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/timeline")
    Observable<BaseHttpResult<List<Goods>>> getHomeShopList(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("tag_id") String tag_id,
            @Field("date") String date
    );

    /**
     * 新版首页的获取二级分类商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/category/2")
    Observable<BaseHttpResult<SubShopInfo>> getHomeSubShopList(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("category_id") String category_id
    );

    /**
     * 新版首页的获取三级分类商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/category/3")
    Observable<BaseHttpResult<CategoryGoods>> getHomeSubChildsShopList(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("category_id") String category_id
    );

    /**
     * 分享店铺信息
     */
    @GET("api/my/info/recommended")
    Observable<BaseHttpResult<PersonInfo>> getShareInfo(
            @Query("recommended_user_id") String recommended_user_id
    );

    //--------------------------------------------------我的收藏--------------------------------------

    /**
     * 添加收藏品
     */
    @FormUrlEncoded
    @POST("api/my/bookmarks/add")
    Observable<BaseHttpResult<Object>> bookmarksAdd(
            @Field("goods_id") String goods_id,
            @Field("goods_type") int goods_type,
            @Field("pack_type") int pack_type,
            @Field("from_type") int from_type
    );

    /**
     * 删除收藏品
     */
    @FormUrlEncoded
    @POST("api/my/bookmarks/remove")
    Observable<BaseHttpResult<Object>> bookmarksRemove(
            @Field("goods_id") String goods_id,
            @Field("goods_type") int goods_type
    );

    /**
     * 搜索联想
     */
    @GET("api/search/suggest")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<String>>> getSuggest(
            @Query("searchKey") String searchKey
    );

    /**
     * Keyword search against api/search, with paging and sort options sent in the query string.
     * The Java parameter pageIndex goes out as pageNo, and pageSize comes first, so the argument
     * order is size, page, key, sort and sortField. sort, sortField and searchKey are Strings and
     * are dropped from the URL when null, while the two int paging values are always present. For
     * example, pageSize 20, pageIndex 1, searchKey tea and both sort values null produce
     * api/search?pageSize=20&pageNo=1&searchKey=tea. The result is one SearchGoods object rather
     * than a list.
     */
    @GET("api/search")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<SearchGoods>> searchShopListFilter(
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageIndex,
            @Query("searchKey") String searchKey,
            @Query("sort") String sort,
            @Query("sortField") String sortField
    );

    /**
     * 维度分类目录列表
     */
    @GET("api/manage-home/cateRecommend/list")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<BxCategory>>> getCategoryList();

    /**
     * 获取那块一级分类目录列表的data
     */
    @GET("api/manage-home/cateRecommend/list/{id}")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<Goods>>> getTabGoodsList(
            @Path("id") String id,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("shuffle") boolean shuffle
    );

    /**
     * Lists goods for a full-cut promotion from api/groupbuying/fullcut/list. It returns a raw
     * BaseHttpResult with no type argument, so this declaration fixes no payload type. A caller
     * that needs typed items has to convert the data itself, and changing this to a parameterised
     * type changes what callers receive. categoryId, fullCutId, orderBy and orderStatus are
     * Strings that are left out of the query when null, so any of them can be skipped. pageIndex
     * and pageSize are ints and are always sent. The BX_Domain header is added as well.
     */
    @GET("api/groupbuying/fullcut/list")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult> getFullReduced(
            @Query("categoryId") String categoryId,
            @Query("fullCutId") String fullCutId,
            @Query("orderBy") String orderBy,
            @Query("orderStatus") String orderStatus,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * 组合砍价添加记录
     */
    @FormUrlEncoded
    @POST("api/bestSeller/addStatisticRecord")
    Observable<BaseHttpResult<Object>> addStatisticRecord(
            @Field("userId") String userId,
            @Field("shareCommodityName") String shareCommodityName,
            @Field("shareCommodityId") String shareCommodityId,
            @Field("commodityImgUrl") String commodityImgUrl,
            @Field("crushId") String crushId,
            @Field("goodsType") int goodsType
    );

    /**
     * 组合砍价排行榜列表
     */
    @FormUrlEncoded
    @POST("api/saleTopRanking/list")
    Observable<BaseHttpResult<BillBoard>> saleTopRankingList(
            @Field("userId") String userId
    );

    /**
     * 组合砍价——排行榜详情
     */
    @FormUrlEncoded
    @POST("api/saleTopRanking/detail")
    Observable<BaseHttpResult<BillBoard>> saleTopRankingDetail(
            @Field("visitUserId") String visitUserId,
            @Field("userId") String userId
    );

    /**
     * 我的组合-小铺秒杀详情
     */
    @GET("api/bestSeller/listBestSeller")
    Observable<BaseHttpResult<HomeInfoSeller>> getListBestSeller(
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum,
            @Query("userId") String userId
    );

    /**
     * 我的组合-小铺秒杀详情收藏
     */
    @GET("api/bestSeller/listShareShow")
    Observable<BaseHttpResult<List<BestSeller>>> getListShareShow();

    /**
     * 获取组合账号升级入口信息
     */
    @GET("api/box/integral/user-info")
    Observable<BaseHttpResult<BoxUserInfo>> getBoxUserInfo();

    /**
     * 组合商品列表
     */
    @GET("api/box/integral/goods-list")
    Observable<BaseHttpResult<HomeBox>> getBoxHome();

    /**
     * 组合购物车详情
     */
    @FormUrlEncoded
    @POST("api/box/cart/getCartDetail")
    Observable<BaseHttpResult<BoxCar>> getBoxCartDetail(
            @Field("bonusGiftId") String bonusGiftId
    );

    /**
     * 组合加价购商品
     */
    @GET("api/box/integral/markup-goods")
    Observable<BaseHttpResult<List<BoxMarkupGoods>>> getMarkupGoods(
            @Query("bonusGiftId") String bonusGiftId,
            @Query("type") int type
    );

    /**
     * 获取组合商品收入列表
     */
    @GET("api/box/integral/income-list")
    Observable<BaseHttpResult<List<BoxIncome>>> getIncomeList(
            @Query("page_no") int pageNo,
            @Query("page_size") int PageSize,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime
    );

    /**
     * 新版本我的组合
     */
    @GET("api/box/integral/user-promotion")
    Observable<BaseHttpResult<NewCommissionInfo>> getCommissionInfo();

    /**
     * 获取手机验证码
     */
    @GET("api/box/integral/get-valid-code")
    Observable<BaseHttpResult> getVerifyCode();

    /**
     * 获取一级账号：动帐明细
     */
    @GET("api/box/integral/detail")
    Observable<BaseHttpResult<BoxIntegralType>> getIntegralType();

    /**
     * 组合动帐兑换与动角明细列表
     */
    @GET("api/box/integral/detail-list")
    Observable<BaseHttpResult<BoxIntegralType>> getDetailList(
            @Query("page_no") int page_no,
            @Query("page_size") int page_size,
            @Query("show_type") int show_type
    );

    /**
     * 校验其他人信息数据
     */
    @GET("api/box/integral/get-nickname")
    Observable<BaseHttpResult<UserInfo>> getNickname(@Query("mobile") String mobile);

    /**
     * 组合赠送积分
     */
    @FormUrlEncoded
    @POST("api/box/integral/allocate-submit")
    Observable<BaseHttpResult> donateIntegralResult(
            @Field("allocate_integral") String allocate_integral, //赠送积分数量
            @Field("password") String password,//动角密码
            @Field("receiver_mobile") String receiver_mobile,//被赠送帐号
            @Field("remark") String remark,//备注
            @Field("user_id") String user_id,//用户id
            @Field("integral_type") int integral_type//动帐
    );


    /*********************充值积分******************/

    /**
     * 获取我的动帐信息
     */
    @GET("api/box/integral/user-info")
    Observable<BaseHttpResult> getIntegralUserInfo();

    /**
     * 动帐查询入账方式信息
     */
    @GET("api/box/integral/integral-info")
    Observable<BaseHttpResult<IntegralInfo>> checkIntegralInfo();

    /**************************************************/

    /**
     * 获取顶部滚动(欢迎语信息)
     */
    @GET("api/message/center")
    Observable<BaseHttpResult<List<MessageCenter>>> getMessageCenter();

    /**
     * 获取消息统计列表
     */
    @GET("api/message/statistics")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics();

    /**
     * 获取接收消息/通知状态
     */
    @GET("api/message/setting/notification")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MessageReceiveStatus>>> getMessageReceiveStatus();

    /**
     * 更新接收消息/通知配置
     */
    @PUT("api/message/setting/notification")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult> updateMessageNotification(
            @Query("message_type") String courseId,
            @Query("option") int option
    );

    /**
     * 获取消息列表
     */
    @GET("api/message")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MessageInfo>>> getMessageList(
            @Query("page_size") int page_size,
            @Query("page_no") int page_no,
            @Query("message_type") int messageType
    );

    /**
     * 获取消息详情
     */
    @GET("api/message/{message_id}")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<MessageInfo>> getMessageDetail(
            @Path("message_id") String message_id
    );

    /**
     * 消息已读
     */
    @PUT("api/message/read/{message_type}")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult> submitMessageRead(
            @Path("message_type") int message_type

    );

    /**
     * 消息推送绑定设备
     */
    @FormUrlEncoded
    @POST("api/message/setting/device")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult> bindDevice(
            @Field("registration_id") String registration_id
    );

    /**
     * 极光解绑
     */
    @FormUrlEncoded
    @POST("api/message/setting/device/jiguangunbind")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult> unbindDevice(
            @Field("registration_id") String registration_id,
            @Field("user_id") String user_id
    );

    /**
     * 获取组合升级列表
     */
    @GET("api/earning/member/goods")
    Observable<BaseHttpResult<List<UpgradeGoods>>> getMemberGoods(
            @Query("page_no") int page_no,
            @Query("page_size") int page_size,
            @Query("member_type") int member_type
    );

    /**
     * 获取上级组合
     */
    @GET("api/earning/member/code")
    Observable<BaseHttpResult<UpRefer>> getUpRefer();

    /**
     * 获取组合升级信息
     */
    @FormUrlEncoded
    @POST("api/upgrade-benefit/load")
    Observable<BaseHttpResult<UpgradeFor38>> getUpgrade(@Field("memberType") int memberType);

    /**
     * 获取组合升级信息
     */
    @GET("api/upgrade-benefit/vip")
    Observable<BaseHttpResult<HomeVip>> getHomeVIP(@Query("userRole") int userRole);

    /**
     * 活动商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/activity")
    Observable<BaseHttpResult<SubjectInfo>> getGoodsActivity(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("activity_id") String activity_id
    );

    /**
     * 专题活动规则
     */
    @GET("api/goods/subject/rule")
    Observable<BaseHttpResult<String>> getActivityRule(
            @Query("subject_id") String subject_id
    );

    /**
     * 年会专题
     */
    @GET("api/goods/subject/annual-meeting")
    Observable<BaseHttpResult<AnnualMeeting>> getAnnualMeeting();

    /**
     * Loads search suggestion data from api/home/search-key into SearchRecommend. It takes no
     * input, so no keyword is sent and the request is the same on every call. getSuggest, by
     * contrast, sends the typed searchKey to api/search/suggest with the BX_Domain header and
     * returns a List of strings. This method carries no such header. Because the two use different
     * paths, headers and result types, they cannot be swapped for one another without changing the
     * screen that reads them.
     */
    @GET("api/home/search-key")
    Observable<BaseHttpResult<SearchRecommend>> getSearchRecommend();

    /**
     * 堵头获取列表商品
     */
    @FormUrlEncoded
    @POST("api/goods/subject/tag")
    Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("tag_name") String tag_name
    );

    /**
     * Sends exactly the same request as getSubjectDetail, a POST to api/goods/subject/tag with
     * page_size, page_no and tag_name, but parses the data into UpgradeSubject instead of
     * SubjectInfo. Java cannot overload on return type alone, and both methods take int, int and
     * String, so the second mapping needs its own name. Choose the method by which bean the screen
     * reads. The request fields are identical, so switching between them changes only how the
     * reply is parsed. Both int paging values are always sent, and a null tag_name is dropped.
     */
    @FormUrlEncoded
    @POST("api/goods/subject/tag")
    Observable<BaseHttpResult<UpgradeSubject>> getSubjectDetail2(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no,
            @Field("tag_name") String tag_name
    );

    /**
     * 首页获取主题图
     */
    @FormUrlEncoded
    @POST("api/goods/choiceness")
    Observable<BaseHttpResult<List<Goods>>> getSubjectList(
            @Field("page_size") int page_size,
            @Field("page_no") int page_no
    );

    /**
     * Fetches api/home into HomeInfo. It takes no arguments and, unlike the two v5 home calls that
     * follow, sends no BX_Domain header. The three home calls use different paths and different
     * result beans, and none of them takes input from another's result here. Moving a screen from
     * one to another therefore means rebinding it to a different model, not just changing the
     * request. For the same reason, a response cached from one call cannot stand in for the
     * others.
     */
    @GET("api/home")
    Observable<BaseHttpResult<HomeInfo>> getHomeListInfo();

    /**
     * Reads api/manage-home/v5/home/detail with the api_v2 header and parses it as HomeInfoV5. It
     * shares its path prefix with getHomeBrand, which pages through api/manage-home/v5/home/brand
     * using pageSize and page query values. Brand data is fetched by that separate call rather
     * than through this one. This method takes no paging arguments, so each call asks for the same
     * single detail object.
     */
    @GET("api/manage-home/v5/home/detail")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<HomeInfoV5>> getHomeInfoV5();

    /**
     * Reads api/manage-home/v5/home/detail-v2 into HomeInfoV5_5. Although the path is almost the
     * same as getHomeInfoV5, the reply uses a separate bean, so switching a screen between the two
     * calls also means switching the model it binds to. It sends the same api_v2 header as the v5
     * call and takes no arguments.
     */
    @GET("api/manage-home/v5/home/detail-v2")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<HomeInfoV5_5>> getHomeInfoV5_5();

    /**
     * Returns a single Integer count from api/stock/unapproval/count. This is a different path
     * from getAppprovalCount, which reads api/stock/apply-to-appproval/count. The two counts come
     * from separate endpoints and are not computed from each other or from the list calls below.
     * Those list calls take their status filters as boxed Integer, so passing null drops
     * order_status or approval_status from the query and leaves the list unfiltered by status on
     * the client side. page_no and page_size are ints and are always sent.
     */
    @GET("api/stock/unapproval/count")
    Observable<BaseHttpResult<Integer>> getUnApplyCount();

    /**
     * 获取云库存列表
     */
    @GET("api/stock/list")
    Observable<BaseHttpResult<List<CloudInventory>>> getStockList();

    /**
     * 获取云库存列表
     *
     * @param page_no 页码
     * @param page_size 条数
     */
    @GET("api/stock/apply-to-order/list")
    Observable<BaseHttpResult<List<OrderItem>>> getOrderSubscribeList(
            @Query("order_status") Integer order_status,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size
    );

    /**
     * 撤销申请
     *
     * @param apply_id     申请记录id
     * @param apply_userId 申请用户id
     */
    @FormUrlEncoded
    @POST("api/stock/apply/revoke")
    Observable<BaseHttpResult<Boolean>> revokeSubscribe(
            @Field("apply_id") int apply_id,
            @Field("apply_userId") String apply_userId
    );

    /**
     * 获取云库存列表
     */
    @GET("api/stock/apply-to-superior/list")
    Observable<BaseHttpResult<List<SubscribeGoodsInfo>>> getApplySubscribeList(
            @Query("approval_status") Integer approval_status,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size
    );

    /**
     * 待审核数量
     */
    @GET("api/stock/apply-to-appproval/count")
    Observable<BaseHttpResult<Integer>> getAppprovalCount();

    /**
     * 审核列表
     *
     * @param page_no 页码
     */
    @GET("api/stock/approval/list")
    Observable<BaseHttpResult<List<SubscribeGoodsInfo>>> getApproveList(
            @Query("approval_status") Integer approval_status,
            @Query("mobile") String mobile,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size
    );

    /**
     * 审核接口
     *
     * @param approval_status 0-拒绝，1-通过
     */
    @FormUrlEncoded
    @POST("api/stock/normal/approval")
    Observable<BaseHttpResult<SubscribeGoodsInfo>> approve(
            @Field("approval_status") int approval_status,
            @Field("id") int id,
            @Field("reject_reason") String reject_reason
    );

    /**
     * 申请云库存
     *
     * @param approval_user_id            申请用户id
     * @param approval_mobile             申请用户手机号
     * @param approval_nickname           申请用户昵称
     * @param approval_real_name          申请用户真实姓名
     * @param goods_total_amt             商品总价格
     * @param pay_total_amt               支付总价格
     * @param postage                     邮费
     * @param apply_remark                订单备注
     * @param box_apply_goods_dtos 商品列表json
     */
    @FormUrlEncoded
    @POST("api/stock/normal/apply")
    Observable<BaseHttpResult<SubscribeGoodsInfo>> applyStock(
            @Field("approval_user_id") String approval_user_id,
            @Field("approval_mobile") String approval_mobile,
            @Field("approval_nickname") String approval_nickname,
            @Field("approval_real_name") String approval_real_name,
            @Field("goods_total_amt") float goods_total_amt,
            @Field("pay_total_amt") float pay_total_amt,
            @Field("postage") float postage,
            @Field("apply_remark") String apply_remark,
            @Field("box_apply_goods_dtos_json") String box_apply_goods_dtos

    );

    /**
     * 申请成为云库存上级
     */
    @GET("api/stock/user/apply/parent")
    Observable<BaseHttpResult<ApproveInfo>> getApplyParent();

    /**
     * 获取可兑换信息
     */
    @GET("api/stock/exchange/query")
    Observable<BaseHttpResult<ExchangeEntity>> getExchange(
            @Query("series_id") String series_id
    );

    /**
     * 提交兑换申请
     *
     * @param exchange_num 兑换份数
     * @param from_series_id 使用库存系列id
     * @param to_series_id 兑换商品系列id
     */
    @FormUrlEncoded
    @POST("api/stock/exchange/submit")
    Observable<BaseHttpResult<Boolean>> submitExchange(
            @Field("exchange_num") int exchange_num,
            @Field("from_series_id") String from_series_id,
            @Field("to_series_id") String to_series_id,
            @Field("user_id") String user_id
    );


    /**
     * 获取云库存可调拨信息
     */
    @GET("api/stock/complete-info-with-check")
    Observable<BaseHttpResult<AllocatedEntity>> getAllocatedInfo(
            @Query("goods_id") String goods_id,
            @Query("sku_code") String sku_code
    );

    /**
     * 提交调拨申请
     */
    @FormUrlEncoded
    @POST("api/stock/allocate")
    Observable<BaseHttpResult<Boolean>> AllocatedStock(
            @Field("allocate_number") int allocate_number,
            @Field("goods_id") String goods_id,
            @Field("receive_user_id") String receive_user_id,
            @Field("sku_code") String sku_code
    );

    /**
     * 获取组合可购列表
     */
    @GET("api/stock/query")
    Observable<BaseHttpResult<List<BoxGiftItem>>> getStockQuery(
            @Query("goods_id") String goods_id,
            @Query("sku_code") String sku_code,
            @Query("stock_id") String stock_id
    );

    /**
     * 获取组合信息
     */
    @GET("api/stock/box/home")
    Observable<BaseHttpResult<BoxHome>> getStockBoxHome();

    /**
     * 校验子账号信息
     */
    @GET("api/stock/user/child/info")
    Observable<BaseHttpResult<ChildInfoEntity>> checkChildInfo(
            @Query("mobile") String mobile
    );

    /**
     * 检查权限
     */
    @POST("api/stock/user/permission")
    @FormUrlEncoded
    Observable<BaseHttpResult<List<Integer>>> userPermission(
            @FieldMap Map<String, String> fieldMap
            );

    /**
     * 库存明细记录
     */
    @GET("api/stock/combination-stock-detail/list")
    Observable<BaseHttpResult<InventoryDetail>> getStockDetailList(
            @Query("stock_id") String stock_id,
            @Query("series_id") String series_id,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size
    );


    /**
     * 获取组合可购列表
     */
    @GET("api/earning/box")
    Observable<BaseHttpResult<Box>> getBoxList(@Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * 获取组合详情列表
     */
    @GET("api/earning/box/detail")
    Observable<BaseHttpResult<BoxSub>> getBoxSubList(
            @Query("page_no") int page_no,
            @Query("page_size") int page_size,
            @Query("series_id") String series_id
    );

    /**
     * 获取组合可售卖商品列表
     */
    @GET("api/earning/box/banner")
    Observable<BaseHttpResult<List<Goods>>> getBoxList();

    /**
     * 获取城市合伙人可选列表
     */
    @GET("api/earning/partner")
    Observable<BaseHttpResult<CityPartner>> getCityPartner(@Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * 获取城市合伙人任务列表
     */
    @GET("api/earning/partner/avoid-task")
    Observable<BaseHttpResult<CityPartnerTask>> getCityPartnerTask();

    /**
     * 申请城市合伙人任务
     */
    @GET("api/earning/partner/avoid-task/apply")
    Observable<BaseHttpResult> submitCityPartnerTask();

    /**
     * 提交城市合伙人区域
     */
    @GET("api/earning/partner/area")
    Observable<BaseHttpResult> submitPartnerArea(
            @Query("province") String province,
            @Query("city") String city,
            @Query("area") String area,
            @Query("province_id") String province_id,
            @Query("city_id") String city_id,
            @Query("area_id") String area_id
    );

    /**
     * 获取城市合伙人奖励列表
     */
    @GET("api/earning")
    Observable<BaseHttpResult<Earning>> getEarning();

    /**
     * 获取城市合伙人领取奖品地址
     */
    @GET("api/earning/partner/present/address")
    Observable<BaseHttpResult<Address>> giftAddress();


    /**
     * 修改设置领取奖品地址
     */
    @FormUrlEncoded
    @POST("api/earning/partner/present/address/edit")
    Observable<BaseHttpResult> giftAddress(
            @Field("name") String name,
            @Field("region_code") String region_code,
            @Field("mobile") String mobile,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail
    );


    /**
     * Posts the same eight address fields to the same path as the eight-argument giftAddress edit,
     * plus goodsIdList as one string; any list format inside it is assembled by the caller. When
     * goodsIdList is null, Retrofit omits it, and the form matches giftAddress exactly. The
     * no-argument giftAddress is a GET of the stored address, parsed into Address, and shares only
     * its method name with the edit calls. All the address parts are Strings, so passing two of
     * them in the wrong order still compiles and sends swapped values.
     */
    @FormUrlEncoded
    @POST("api/earning/partner/present/address/edit")
    Observable<BaseHttpResult> giftAddress2(
            @Field("name") String name,
            @Field("region_code") String region_code,
            @Field("mobile") String mobile,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("goodsIdList") String goodsIdList
    );

    /**
     * 获取实体商品邀请奖品
     */
    @GET("api/commission/order")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<Commission>> getMessageAwardDetail(@Query("order_no") String order_no);

    /**
     * 获取拼团 banner
     */
    @GET("api/goods/groupbuy/banner")
    Observable<BaseHttpResult<GroupBuyBanner>> getGroupBuyWithBanner();

    /**
     * 商户申请
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/store-partner/sms/send")
    Observable<BaseHttpResult> getVerify(
            @Field("region_code") String region_code,
            @Field("mobile") String mobile
    );

    /**
     * 商户申请提交
     */
    @FormUrlEncoded
    @Headers("BX_Domain:api_v2")
    @POST("api/store-partner/apply")
    Observable<BaseHttpResult> storePartnerApply(
            @Field("id") Long id,
            @Field("applicant") String applicant,
            @Field("region_code") String region_code,
            @Field("mobile") String mobile,
            @Field("validate_code") String validate_code,
            @Field("id_card") String id_card,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address") String address,
            @Field("invite_code") String invite_code,
            @Field("pics") String pics
    );

    /**
     * 获取商户申请状态数据接口
     */
    @GET("api/store-partner/status")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<ApplyStatus>> getApplyStatus();

    /**
     * 商户首页商品列表
     */
    @GET("api/store-partner/home")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<StoreGoods>> getStoreGoodsList(
            @Query("page_size") int page_size,
            @Query("page_no") int page_no
    );

    /**
     * 获取商户申请地址指引
     */
    @GET("api/store-partner-agreement")
    Observable<BaseHttpResult<H5Url>> getStoreRule();

    /**
     * 获取限时抢商品列表
     */
    @GET("api/groupbuying/groupBuyingList")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );


    /**
     * 获取限时抢商品列表
     */
    @GET("api/groupbuying/groupBuyingList")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(
            @Query("categoryId") int categoryId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo

    );

    /**
     * 获取一级分类
     */
    @GET("api/groupbuying/firstGradeCategoryList")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<GradeCategory>>> getGroupList();

    /**
     * 获取限时抢商品详情
     */
    @GET("api/groupbuying/groupBuyingDetail")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<GroupBuying>> groupBuyingDetail(
            @Query("userId") String userId,
            @Query("groupBuyingId") String groupBuyingId
    );

    /**
     * 获取限时抢商品参团列表
     */
    @GET("api/groupbuying/groupList")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<GroupBuying>>> groupList(
            @Query("userId") String userId,
            @Query("groupBuyingId") String groupBuyingId
    );

    /**
     * 获取实体商品详情页拼团列表
     */
    @GET("api/groupbuying/groupList")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<List<GroupDetail>>> getGroupList(
            @Query("groupBuyingId") int groupBuyingId
    );

    /**
     * 首页品牌
     */
    @GET("api/manage-home/v5/home/brand")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<HomeBrand>> getHomeBrand(
            @Query("pageSize") int pageSize,
            @Query("page") int page
    );

    /**
     * Reads one group's detail from api/groupbuying/groupDetailInfo as a single GroupDetail, keyed
     * by groupId, orderNo and userId. All three are Strings in the query string, and any passed as
     * null is left out. Note the related calls with similar names. getGroupList(int) returns a
     * List of GroupDetail from the groupList path. groupList(String, String) uses that same
     * groupList path but parses the reply into GroupBuying items. The no-argument getGroupList
     * reads firstGradeCategoryList into GradeCategory items, so these overloads share a name but
     * not a path.
     */
    @GET("api/groupbuying/groupDetailInfo")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<GroupDetail>> getGroupDetail(
            @Query("groupId") String groupId,
            @Query("orderNo") String orderNo,
            @Query("userId") String userId
    );

    /**
     * 移除组合商品
     */
    @FormUrlEncoded
    @POST("api/box/cart/delGoods")
    Observable<BaseHttpResult> removeBoxGoodsNum(
            @Field("bonusGiftId") String bonusGiftId,
            @Field("goodsIdList") String goodsIdList,//|分割
            @Field("boxAdditionalIdList") String boxAdditionalIdList//|分割
    );

    /**
     * 增减组合数量
     */
    @FormUrlEncoded
    @POST("api/box/cart/editGoodsNum")
    Observable<BaseHttpResult> editBoxGoodsNum(
            @Field("bonusGiftId") String bonusGiftId,
            @Field("goodsId") String goodsId,
            @Field("num") int num,
            @Field("packageId") String packageId,
            @Field("skuCode") String skuCode
    );


    /**
     * 增减组合数量
     */
    @FormUrlEncoded
    @POST("api/box/cart/editGoodsNum")
    Observable<BaseHttpResult> editBoxGoodsNum(
            @Field("bonusGiftId") String bonusGiftId,
            @Field("goodsId") String goodsId,
            @Field("num") int num,
            @Field("packageId") String packageId,
            @Field("skuCode") String skuCode,
            @Field("fromType") int fromType,
            @Field("clickSource") int clickSource,
            @Field("parentBoxId") String parentBoxId
    );

    /**
     * 满赠专题
     */
    @GET("api/full_gift")
    Observable<BaseHttpResult<FullGiftBean>> getFullPresentSubject();

    /**
     * 满赠赠品
     */
    @GET("api/full_gift/full_give")
    Observable<BaseHttpResult<FullPresentBean>> getFullPresentGoods(
            @Query("associationId") String associationId
    );

    /**
     * Three-argument overload of the full-gift query. It uses the same GET path and result type as
     * the one-argument version and adds goodsPackageId and goodsPackageType to the query.
     * goodsPackageType is an int and is always sent, so the one-argument overload is the only way
     * to leave it out. A null goodsPackageId is dropped on its own. The three POST calls that
     * follow take a caller-built RequestBody, return a Boolean and send no BX_Domain header.
     * getFullPresentBag, between them, is a GET keyed only by associationId.
     */
    @GET("api/full_gift/full_give")
    Observable<BaseHttpResult<FullPresentBean>> getFullPresentGoods(
            @Query("associationId") String associationId,
            @Query("goodsPackageId") String goodsPackageId,
            @Query("goodsPackageType") int goodsPackageType
    );

    /**
     * 满赠包
     */
    @GET("api/full_gift/full_package")
    Observable<BaseHttpResult<FullPresentBag>> getFullPresentBag(
            @Query("associationId") String associationId
    );

    /**
     * 加入满赠包
     */
    @POST("api/full_gift/to_full_package")
    Observable<BaseHttpResult<Boolean>> addFullPresentBag(@Body RequestBody body);

    /**
     * 满赠包加入赠品
     */
    @POST("api/full_gift/award_to_full_package")
    Observable<BaseHttpResult<Boolean>> addPresent(@Body RequestBody body);

    /**
     * 清空满赠包
     */
    @POST("api/full_gift/clear_full_package")
    Observable<BaseHttpResult<Boolean>> deleteFullPresentBag(@Body RequestBody body);

    /**
     * 获取虚拟号码
     */
    @FormUrlEncoded
    @POST("api/assistant/virtual/mobile")
    Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(
            @Field("targetUserId") String targetUserId,
            @Field("userId") String userId
    );

}
