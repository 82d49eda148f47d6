package com.cynolor.app.store.entity.resp.goods;

/**
 * comment_type and goods_score are independent ints. created_at is a long.
 */
public class ProductComments{
    public String comment_content;//商品评论
    public String comment_img;//评论图片（逗号分割）
    public int comment_type;//1好评，2中评，3差评
    public long created_at;//创建时间
    public String goods_id;//商品id
    public String goods_image;//商品图片
    public String goods_name;//商品名称
    public int goods_score;//评分
    public String goods_sku;
    public int goods_type;
    public String headimgurl;//微信头像
    public String nickname;//微信昵称
    public String order_no;//订单号
    public int status;//状态1,待审2,通过3,拒绝,
    public String user_id;//用户id
    public String video_cover;//封面图
    public String comment_video;//评价视频, 多个用逗号隔开

}
