/*
 * Gson data holder for one sales-ranking entry. Each field with @SerializedName accepts either its
 * camelCase key or the snake_case alternate when parsing, so both spellings fill the same field.
 * rakingList nests entries of this same type, so one response can carry a headline entry together
 * with its ranked list.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillBoard {

    @SerializedName(value = "imagePhotoUrl", alternate = "image_photo_url")
    public String imagePhotoUrl;
    public String title;
    @SerializedName(value = "jumpUrl", alternate = "jump_url")
    public String jumpUrl;
    @SerializedName(value = "userId", alternate = "user_id")
    public String userId;
    @SerializedName(value = "userName", alternate = "user_name")
    public String userName;
    @SerializedName(value = "showVolume", alternate = "show_volume")
    public String showVolume;
    public String slogan;
    public String experience;
    @SerializedName(value = "salesVolume", alternate = "sales_volume")
    public double salesVolume;
    public int ranking;
    @SerializedName(value = "isSelf", alternate = "is_self")
    public int isSelf;
    @SerializedName(value = "rakingList", alternate = "raking_list")
    public List<BillBoard> rakingList;
}
