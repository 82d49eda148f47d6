/*
 * Request body for one order evaluation. It holds who evaluates which order, the comment type, the
 * order's service and logistics scores, and a list of per-goods CommentContentRequest entries.
 * Most fields are write-only through setters. Getters exist only for the two scores and the
 * content list, and on each entry only for its score and media strings.
 */
package com.cynolor.app.store.ui.order.action.bean;

import java.util.List;

/**
 * Order evaluation sent as the comment_request JSON. Scores are in tenths (45 = 4.5 stars).
 */
public class SubmitEvaluate {

    private String userId;
    private String orderId;
    private String orderNo;
    private int commentType;
    /**
     * On the tenths scale, 3.5 stars is stored as 35 and 5 stars as 50; nothing here checks the
     * range.
     */
    private int serviceScore;
    private int logisticsScore;
    /**
     * Null until setCommentContentRequestList is called.
     */
    private List<CommentContentRequest> commentContentRequestList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public int getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(int logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public List<CommentContentRequest> getCommentContentRequestList() {
        return commentContentRequestList;
    }

    public void setCommentContentRequestList(List<CommentContentRequest> commentContentRequestList) {
        this.commentContentRequestList = commentContentRequestList;
    }

    /**
     * Evaluation of one goods. Images, videos and covers are comma-separated.
     */
    public static class CommentContentRequest {
        private String goodsId;
        private int goodsType;
        private String goodsSku;
        /**
         * Uses the same tenths scale as the order scores, for example 40 for 4 stars.
         */
        private int goodsScore;
        private String commentContent;
        /**
         * Nothing here gives the media strings a default, so an entry without images or video
         * keeps them null.
         */
        private String commentImg;
        private String commentVideo;
        private String videoCover;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsSku(String goodsSku) {
            this.goodsSku = goodsSku;
        }

        public int getGoodsScore() {
            return goodsScore;
        }

        public void setGoodsScore(int goodsScore) {
            this.goodsScore = goodsScore;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentImg() {
            return commentImg;
        }

        public void setCommentImg(String commentImg) {
            this.commentImg = commentImg;
        }

        public String getCommentVideo() {
            return commentVideo;
        }

        public void setCommentVideo(String commentVideo) {
            this.commentVideo = commentVideo;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }
    }
}
