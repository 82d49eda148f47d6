/*
 * Holds an order's saved evaluation, which the goods-evaluate contract's findEvaluate returns
 * wrapped in BaseHttpResult: order-level scores and ids plus a list of per-goods comment entries.
 * It has no logic of its own, and every accessor reads or writes exactly one field.
 */
package com.cynolor.app.store.ui.order.action.bean;

import java.util.List;

public class FindEvaluate {

    /**
     * An integer type code with no meaning assigned in this class; it stays 0 when never set.
     */
    private int comment_type;
    /**
     * Order-level scores are ints here, while GoodsModel keeps goodsScore as a float. Copying a
     * rating between them needs a conversion that can drop a fraction; for example, 4.5 becomes 4
     * under a plain cast.
     */
    private int logistics_score;
    private String order_id;
    private String order_no;
    private int service_score;
    private String user_id;
    /**
     * Defaults to false when never set, unlike GoodsModel, whose can_edit starts as true.
     */
    private boolean can_edit;
    /**
     * Null until set. The getter hands back the stored list itself, so changes made through it
     * show up in this bean.
     */
    private List<CommentContentModifyVOSBean> comment_content_modify_v_o_s;

    public boolean isCan_edit() {
        return can_edit;
    }

    public void setCan_edit(boolean can_edit) {
        this.can_edit = can_edit;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public int getLogistics_score() {
        return logistics_score;
    }

    public void setLogistics_score(int logistics_score) {
        this.logistics_score = logistics_score;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getService_score() {
        return service_score;
    }

    public void setService_score(int service_score) {
        this.service_score = service_score;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<CommentContentModifyVOSBean> getComment_content_modify_v_o_s() {
        return comment_content_modify_v_o_s;
    }

    public void setComment_content_modify_v_o_s(List<CommentContentModifyVOSBean> comment_content_modify_v_o_s) {
        this.comment_content_modify_v_o_s = comment_content_modify_v_o_s;
    }

    /**
     * One comment entry per goods item, identified by goods_id and goods_sku. Its goods_score is
     * again an int, not a float.
     */
    public static class CommentContentModifyVOSBean {
        private String comment_content;
        /**
         * The media fields are single Strings and this class never splits them. GoodsModel splits
         * its own counterparts on commas.
         */
        private String comment_img;
        private String comment_video;
        private String goods_id;
        private int goods_score;
        private String goods_sku;
        private int goods_type;
        /**
         * Kept apart from comment_video; in GoodsModel the n-th cover is paired with the n-th
         * video.
         */
        private String video_cover;

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_img() {
            return comment_img;
        }

        public void setComment_img(String comment_img) {
            this.comment_img = comment_img;
        }

        public String getComment_video() {
            return comment_video;
        }

        public void setComment_video(String comment_video) {
            this.comment_video = comment_video;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public int getGoods_score() {
            return goods_score;
        }

        public void setGoods_score(int goods_score) {
            this.goods_score = goods_score;
        }

        public String getGoods_sku() {
            return goods_sku;
        }

        public void setGoods_sku(String goods_sku) {
            this.goods_sku = goods_sku;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }
    }
}
