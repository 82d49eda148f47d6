/*
 * Opens goods 1008 by its route and finds a review and its date previewed on the detail page. It
 * then follows the more link to the full review list, which shows that review, a second one and
 * the title_mouse string.
 */
package com.cynolor.app.goods;

import static org.junit.Assert.assertTrue;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.goods.view.GoodsEvaluateListActivity;

import org.junit.Test;

/**
 * Reading the reviews of a goods.
 */
public class ReviewsTest extends GoodsTest {

    @Test
    public void reviewsPreviewedOnTheGoodsPageAndListed() throws Exception {
        signIn("13800002061");
        GoodsDetailsActivity d = openGoods("1008", 1);
        String page = texts(d);
        assertTrue(page, page.contains("装米和豆子大小正好。") && page.contains("2023-11-16"));
        click(d, R.id.tv_user_evaluate_more);
        GoodsEvaluateListActivity list = follow(d, GoodsEvaluateListActivity.class);
        waitFor(list, "玻璃很厚，盖子密封很好。");
        assertTrue(texts(list).contains("装米和豆子大小正好。") && texts(list).contains(list.getString(R.string.title_mouse)));
    }
}
