/*
 * Holds one product review read from the payload: its text, time, reviewer nickname and avatar, a
 * best flag and attached images, each exposed through getters and setters.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.util.List;

/**
 * Describe: 商品评价实体类
 */

public class GoodsEvaluate {

    private String content;
    private String evaluateTime;

    /**
     * Raw flag: isBest() treats only 1 as a best review, and any other value as not.
     */
    private int isBest;
    private String userAvatar;
    private String nickname;

    /**
     * Has no default list, so getImageList returns null until it is set or filled.
     */
    private List<GoodsEvaluateImage> imageList;

    public String getContent() {
        return content;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GoodsEvaluateImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<GoodsEvaluateImage> imageList) {
        this.imageList = imageList;
    }

    public boolean isBest() {
        return isBest == 1;
    }
}
