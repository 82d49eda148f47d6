/*
 * One seller's row in the sales ranking. The fields have no setters and no constructor fills them,
 * so values can only enter by reflection, such as through a JSON mapper.
 */
package com.cynolor.app.store.ui.tabToday.entity;

/**
 * 热销榜单 one seller: avatar, slogan and sales volume.
 */
public class BxSalesRanking {

    private String userId;
    private String userName;
    private String imagePhotoUrl;
    private String slogan;
    private double salesVolume;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImagePhotoUrl() {
        return imagePhotoUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public double getSalesVolume() {
        return salesVolume;
    }
}
