/*
 * Builds the tab strip and rating row of the goods-details screen. The boolean overload of
 * `initTablayout` clears the `TabLayout` and picks one of four title sets. The array overload then
 * adds one tab per title, each with a custom `TextView` from `tab_icon` that is sized by how many
 * tabs there are. `setRating` shows or hides a rating row and sets its star value.
 */
package com.cynolor.app.store.ui.goods.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class GoodsDetailsUtils {

    /**
     * Title sets of two, three, four and three tabs. Tab order follows array order.
     */
    static String[] mTabTitles = {"商品", "详情"};
    static String[] mTabTitles3 = {"商品", "口碑", "详情"};
    static String[] mTabTitles4 = {"商品", "口碑", "评价", "详情"};
    static String[] mTabTitles5 = {"商品", "评价", "详情"};

    public static View tab_icon(Context context, String title, int count) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_goods_details_tab, null);

        // Only the four-title set exceeds 3. Those tabs get 12sp text and content-wrapping width,
        // while sets of two or three get 16sp text in a fixed 56dp width.
        if (count > 3) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(56), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setText(title);
        return view;
    }

    public static void initTablayout(Context context, TabLayout tab_layout, boolean is_evaluate_contain, boolean is_comments_contain) {
        // Cleared first, so that calling this again does not append a duplicate set of tabs.
        tab_layout.removeAllTabs();

        // Both flags give four tabs. The evaluate flag alone selects `mTabTitles3`, the comments
        // flag alone selects `mTabTitles5`, and neither flag gives two tabs.
        if (is_evaluate_contain && is_comments_contain) {
            initTablayout(context, tab_layout, mTabTitles4);

        } else if (is_evaluate_contain) {
            initTablayout(context, tab_layout, mTabTitles3);

        } else if (is_comments_contain) {
            initTablayout(context, tab_layout, mTabTitles5);

        } else {
            initTablayout(context, tab_layout, mTabTitles);
        }
    }

    public static void initTablayout(Context context, TabLayout tab_layout, String[] mTabTitles) {
        for (int i = 0; i < mTabTitles.length; i++) {
            tab_layout.addTab(tab_layout.newTab().setCustomView(tab_icon(context, mTabTitles[i], mTabTitles.length)));
        }
    }

    public static void setRating(View view, RatingBar rating_bar, float evaluation) {
        // Shown first, so that a row hidden by an earlier call becomes visible again when a real
        // value arrives.
        view.setVisibility(View.VISIBLE);
        // -1 hides the row, and 0 shows a full five stars. Any other value is rounded up, so 3.2
        // shows 4 stars.
        if (evaluation == -1) {
            view.setVisibility(View.GONE);
        } else if (evaluation == 0) {
            rating_bar.setRating(5.f);
        } else {
            float rate_value = (float) Math.ceil(evaluation);
            rating_bar.setRating(rate_value);
        }
    }
}
