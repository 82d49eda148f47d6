/*
 * Display text for one promoted item: a picture, two titles and two prices kept as preformatted
 * strings like the samples above. It is built either empty or with all five values at once.
 */
package com.cynolor.app.store.entity.resp;

public class UpgradeShop {

    /**
     * title : 全新灭虫灵喷雾灭小强蚂蚁神器
     * title2 : 除螨小神器，灭蝇拍，强力除螨虫，立刻惊喜
     * price : ￥16.800
     * price2 : 到手价0.010
     */

    public String img;
    public String title;
    public String title2;
    public String price;
    public String price2;


    public UpgradeShop() {
    }


    public UpgradeShop(String img, String title, String title2, String price, String price2) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.price = price;
        this.price2 = price2;
    }
}
