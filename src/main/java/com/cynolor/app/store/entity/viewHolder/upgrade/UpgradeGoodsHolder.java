/*
 * Renders one module as a row of goods cells, choosing how to build it by the runtime type of the
 * payload t. A CityPartner gives one cell per entry in its goods_list, a List of EarnBox gives one
 * cell per goods in every box, and a single BoxItem gives one cell for the series. Each cell is
 * inflated by addGoodsItemView and added by the builder, which routes its tap to the matching
 * IUpgradeAction method. initBaseView then sets both titles and shows the title bar for the two
 * list cases but hides it for the BoxItem case.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.earning.EarnBox;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

/**
 * The raw ModuleItem type is needed because the payload type varies from item to item and is
 * checked with instanceof.
 */
public class UpgradeGoodsHolder extends BaseViewHolder<ModuleItem> {
    @BindView(R.id.layout_title)
    public View layout_title;
    @BindView(2131495662)
    public TextView tv_title_main;
    @BindView(2131495664)
    public TextView tv_title_second;
    @BindView(R.id.layout_goods)
    LinearLayout layout_goods;
    public UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public UpgradeGoodsHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(Context context, ModuleItem item, int position) {
        // The row is emptied before every build so a recycled holder never shows cells from its
        // previous item. A null payload, or any other type, leaves the row empty and the titles
        // unchanged.
        if (item != null && layout_goods != null) {
            layout_goods.removeAllViews();
            // Only the first matching branch runs, so a payload gets exactly one layout.
            if (item.t instanceof CityPartner) {
                buildCityView(context, item, layout_goods);
                initBaseView(context, item, position, true);
            } else if (item.t instanceof List) {
                buildBoxViewGoods(context, item, layout_goods);
                initBaseView(context, item, position, true);
            } else if (item.t instanceof BoxItem) {
                buildBoxViewGoodsBox(context, item, layout_goods);
                initBaseView(context, item, position, false);
            }
        }
    }

    /**
     * Sets both title texts in every case; only the bar's visibility depends on hasGoodsList. For
     * example, a BoxItem payload passes false, so layout_title is GONE while its texts are still
     * filled.
     */
    private void initBaseView(Context context, ModuleItem item, int position, boolean hasGoodsList) {
        if (tv_title_main != null) {
            tv_title_main.setText(item.title);
        }
        if (tv_title_second != null) {
            tv_title_second.setText(item.subtitle);
        }
        layout_title.setVisibility(hasGoodsList ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast to ModuleItem<CityPartner> holds because bindHolder checked the payload type first.
     * A null goods_list yields no cells.
     */
    private void buildCityView(Context context, final ModuleItem<CityPartner> item, LinearLayout layout) {
        if (item.t.goods_list != null) {
            for (final Goods goods : item.t.goods_list) {
                View view = addGoodsItemView(context, goods.pic, goods.title);
                if (view != null) {
                    layout.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (action != null) {
                                action.onCityGoods(item, goods);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Inflates one cell, loads pic into its image and sets title, but returns the view without
     * adding it; each caller adds it and sets its click listener. With no parent given, the XML
     * root layout parameters are not applied, and addView uses the LinearLayout defaults.
     */
    private View addGoodsItemView(Context context, String pic, String title) {
        View view = LayoutInflater.from(context).inflate(com.cynolor.app.base.R.layout.item_box, null);
        if (view != null) {
            ImageView iv_sku_img = view.findViewById(com.cynolor.app.base.R.id.iv_sku_img);
            TextView tv_sku_name = view.findViewById(com.cynolor.app.base.R.id.tv_sku_name);
            BsnlGlideUtil.load(context, iv_sku_img, pic);
            tv_sku_name.setText(title);
        }
        return view;
    }

    /**
     * Cells follow box order, then goods order within each box; for example, two boxes holding 2
     * and 3 goods give 5 cells in that order.
     */
    private void buildBoxViewGoods(Context context, final ModuleItem<List<EarnBox>> item, LinearLayout layout) {
        if (item.t != null && !item.t.isEmpty()) {
            for (final EarnBox box : item.t) {
                for (final Goods goods : box.box_goods) {
                    View view = addGoodsItemView(context, goods.pic, goods.title);
                    if (view != null) {
                        layout.addView(view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (action != null) {
                                    // Each tap reports the goods and the series_id of the box it
                                    // came from, read from the captured box when the tap happens.
                                    action.onBoxGoods(item, goods, box.box_series.series_id);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private void buildBoxViewGoodsBox(Context context, final ModuleItem<BoxItem> item, LinearLayout layout) {
        // Returns early when the row already has children, so this builder adds at most one series
        // cell; bindHolder empties the row before calling it.
        if (layout.getChildCount() > 0){
            return;
        }
        if (item.t != null) {
            View view = addGoodsItemView(context, item.t.img, item.t.series_name);
            if (view != null) {
                layout.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null) {
                            action.onBoxSeries(item, item.t);
                        }
                    }
                });
            }
        }
    }
}
