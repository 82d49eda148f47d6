/*
 * Request body removing cart items, given as ShoppingCartRequestBody entries, or a bookmarked
 * goods entry.
 */
package com.cynolor.app.store.entity.requ;

import java.util.List;

public class ShoppingCartDelRequestBody {

    public String bookmarks_goods_id; //收藏ID
    public int bookmarks_goods_type; //0商城 1 拼团
    public List<ShoppingCartRequestBody> shopping_cart_items;

}
