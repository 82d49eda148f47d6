/*
 * Review summary with score, count and page; getScore rounds the score up, so 4.1 becomes 5.0.
 */
package com.cynolor.app.store.entity.resp.goods;

public class GoodsEvaluateListPage {
    public float score;
    public int quantity;
    public GoodsEvaluateList pageInfo;


    public float getScore() {
        return (float) Math.ceil(score);
    }
}
