/*
 * Holds one review image URL, exposed only through a getter.
 */
package com.cynolor.app.store.entity.resp.goods;

public class GoodsEvaluateImage {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
