/*
 * Holds one article entry of a search result: ids, titles, link, browse count and three cover
 * resources as BsnlImage. Unlike the other fields, the article body sits in a private nested bean
 * that is reached through a getter and setter.
 */
package com.cynolor.app.store.ui.tabFind.entity;

public class BussinessCollegeArticle {

    /**
     * 营销文章主键ID
     */
    public long id;
    /**
     * 业务方文章id
     */
    public long articleId;
    /**
     * 标题
     */
    public String title;
    /**
     * 次要标题
     */
    public String secondTitle;
    /**
     * 相对时间(NOTE：倒计时所需时间戳)
     */
    public String createdAtStr;
    /**
     * 链接地址
     */
    public String detailUrl;
    /**
     * url类型
     */
    public int urlType;
    /**
     * 浏览量
     */
    public int browseNum;
    /**
     * 文章封面（资源）
     */
    public BsnlImage articleCoverObject;
    /**
     * 海报封面（资源）
     */
    public BsnlImage posterCoverObject;
    /**
     * 推荐封面（资源）
     */
    public BsnlImage recommendCoverObject;

    /**
     * groupId is an int here, while BussinessCollegeMaterial and CollegeTop keep groupId as a
     * String.
     */
    public int groupId;

    /**
     * 文章信息
     */
    private BusArticleDetailBean busArticleDetail;

    public BusArticleDetailBean getBusArticleDetail() {
        return busArticleDetail;
    }

    public void setBusArticleDetail(BusArticleDetailBean busArticleDetail) {
        this.busArticleDetail = busArticleDetail;
    }

    /**
     * Wraps only the article body text, so a missing detail object leaves getBusArticleDetail
     * returning null.
     */
    public static class BusArticleDetailBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
