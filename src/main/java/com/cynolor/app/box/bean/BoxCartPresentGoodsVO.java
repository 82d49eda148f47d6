/*
 * Carries one gift rule attached to a goods entry: a present name plus two pairs of buy and give
 * counts, with plain getters and setters. Gson fills it from JSON under either camelCase or
 * snake_case keys. It is Serializable so it can travel inside the Serializable BoxGoods that holds
 * a list of these.
 */
package com.cynolor.app.box.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoxCartPresentGoodsVO implements Serializable {
    /**
     * Gson accepts either key when reading but always writes the value name, so serialized output
     * uses presentName and the camelCase count keys.
     */
    @SerializedName(value = "presentName", alternate = {"present_name"})
    private String presentName;
    @SerializedName(value = "buyNum", alternate = {"buy_num"})
    private int buyNum;
    @SerializedName(value = "giveNum", alternate = {"give_num"})
    private int giveNum;

    @SerializedName(value = "buyNum2", alternate = {"buy_num2"})
    private int buyNum2;
    @SerializedName(value = "giveNum2", alternate = {"give_num2"})
    private int giveNum2;


    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }
    public String getPresentName() {
        return presentName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public int getBuyNum2() {
        return buyNum2;
    }

    public void setBuyNum2(int buyNum2) {
        this.buyNum2 = buyNum2;
    }

    public int getGiveNum2() {
        return giveNum2;
    }

    public void setGiveNum2(int giveNum2) {
        this.giveNum2 = giveNum2;
    }
}
