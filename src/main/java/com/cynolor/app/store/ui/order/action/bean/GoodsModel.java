/*
 * Holds one goods row of an evaluation: the user's score, text and comma-joined media strings.
 * getPublishImgBean turns those strings into a PublishImgBean with videos first, then images, then
 * one ImgBean(true) entry while editing is allowed and fewer than nine entries exist. getItemType
 * makes GoodsEvaluateAdapter treat the row as a normal item.
 */
package com.cynolor.app.store.ui.order.action.bean;

import com.cynolor.app.store.ui.order.action.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.PublishImgBean;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

import org.apache.commons.lang3.StringUtils;

public class GoodsModel extends BaseBxModel<FindOrderGoods> {

    private float goodsScore;
    private String commentImg;
    private String commentVideo;
    private String videoCover;
    private String commentContent;
    /**
     * Separator for commentImg, commentVideo and videoCover. String.split reads it as a regular
     * expression, and a comma matches itself literally.
     */
    public static final String SPLIT = ",";
    /**
     * Starts as true, so a new row is editable until setCan_edit(false) is called.
     */
    private boolean can_edit = true;


    /**
     * Example: commentVideo "v1,v2", videoCover "c1" and commentImg "i1" on an editable row give
     * v1 with cover c1, then v2 with no cover because the covers run out, then i1. A trailing
     * ImgBean(true) follows since 3 < 9, giving 4 entries. Blank strings add nothing, so an empty
     * editable row yields only the trailing entry, and nine or more media entries get none.
     */
    public PublishImgBean getPublishImgBean() {
        PublishImgBean bean = new PublishImgBean();
        if (StringUtils.isNotBlank(commentVideo)) {//视频
            String[] videos = commentVideo.split(SPLIT);
            String[] covers = null;
            if (StringUtils.isNotBlank(videoCover)) {
                covers = videoCover.split(SPLIT);
            }
            if (videos != null) {
                for (int i = 0; i < videos.length; i++) {
                    String s = videos[i];
                    PublishImgBean.ImgBean b = new PublishImgBean.ImgBean(false);
                    b.setUrl(s);
                    if (covers != null && i < covers.length) {
                        b.setVideoCover(covers[i]);
                    }
                    bean.add(b);
                }
            }
        }

        if (StringUtils.isNotBlank(commentImg)) {//图片
            String[] imgs = commentImg.split(SPLIT);
            if (imgs != null) {
                for (int i = 0; i < imgs.length; i++) {
                    String s = imgs[i];
                    PublishImgBean.ImgBean b = new PublishImgBean.ImgBean(false);
                    b.setUrl(s);
                    bean.add(b);
                }
            }
        }
        if (this.isCan_edit()) {
            if (bean.getList() == null) {
                bean.add(new PublishImgBean.ImgBean(true));
            } else if (bean.getList() != null && bean.getList().size() < 9) {
                bean.add(new PublishImgBean.ImgBean(true));
            }
        }


        return bean;
    }

    public float getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(float goodsScore) {
        this.goodsScore = goodsScore;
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public boolean isCan_edit() {
        return can_edit;
    }

    public void setCan_edit(boolean can_edit) {
        this.can_edit = can_edit;
    }

    @Override
    public int getItemType() {
        return GoodsEvaluateAdapter.TYPE_ITEM;
    }
}
