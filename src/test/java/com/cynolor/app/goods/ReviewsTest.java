package com.cynolor.app.goods;

import static org.junit.Assert.assertTrue;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.goods.view.GoodsEvaluateListActivity;

import org.junit.Test;

/**
 * Job 23: reading the reviews of a goods.
 */
public class ReviewsTest extends GoodsTest {

    @Test
    public void reviewsPreviewedOnTheGoodsPageAndListed() throws Exception {
        signIn("13800002061");
        GoodsDetailsActivity d = openGoods("1008", 1);
        String page = texts(d);
        assertTrue(page, page.contains("Good size for rice and beans.") && page.contains("2023-11-16"));
        click(d, R.id.tv_user_evaluate_more);
        GoodsEvaluateListActivity list = follow(d, GoodsEvaluateListActivity.class);
        waitFor(list, "Thick glass, the lids seal well.");
        assertTrue(texts(list).contains("Good size for rice and beans.") && texts(list).contains(list.getString(R.string.title_mouse)));
    }
}
