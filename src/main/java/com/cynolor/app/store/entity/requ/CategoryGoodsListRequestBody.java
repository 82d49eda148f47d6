/*
 * Request body for a paged goods list in one category, with three nullable Integer flags isNews,
 * isPrice and isSale.
 */
package com.cynolor.app.store.entity.requ;

public class CategoryGoodsListRequestBody {

    public String category_id;
    public int page_no;
    public int page_size;
    public Integer isNews;
    public Integer isPrice;
    public Integer isSale;

    /**
     * Parameters put the page values first and the category id third, unlike the field order; the
     * boxed flags may be passed as null.
     */
    public CategoryGoodsListRequestBody(int page_no, int page_size, String category_id, Integer isNews, Integer isPrice, Integer isSale) {
        this.page_no = page_no;
        this.page_size = page_size;
        this.category_id = category_id;
        this.isPrice = isPrice;
        this.isNews = isNews;
        this.isSale = isSale;
    }
}
