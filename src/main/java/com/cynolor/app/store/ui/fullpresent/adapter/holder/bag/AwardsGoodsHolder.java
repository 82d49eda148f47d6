/*
 * Renders one AwardsGoods row: the package image, a title with an optional tag, the price, the
 * chosen spec, the buy count and a mask for items that are off the shelf, with a nested list of
 * the package's goods below. initView runs once per created view. It turns off scrolling on the
 * inner RecyclerView and attaches the child adapter to it. convert then fills every view for each
 * item and passes the package goods list to that same adapter, whose rows are
 * ComboChildGoodsHolder instances. convert reads childAdapter directly, so it depends on initView
 * having created the adapter first.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.fullpresent.bean.bag.AwardsGoods;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;

public class AwardsGoodsHolder extends BaseNewViewHolder<AwardsGoods> {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(2131495647)
    TagTextView tv_title;
    @BindView(2131495453)
    TextView tv_price;
    @BindView(2131495086)
    TextView tv_count;
    @BindView(2131495784)
    View v_mask;
    @BindView(R.id.iv_no_goods)
    ImageView iv_no_goods;
    //规格
    @BindView(2131495721)
    TextView tv_util;
    @BindView(R.id.layout_present)
    View layout_present;

    @BindView(2131495781)
    View v_line;

    /**
     * Created on the first getAdapter call and reused for the rest of the holder's life, so the
     * inner list and convert always work on the same instance.
     */
    private BaseNewAdapter childAdapter;
    @BindView(2131494195)
    RecyclerView recyclerview;

    @Override
    public BaseNewAdapter getAdapter() {
        // Lazy creation: after the first call every caller gets the same adapter object.
        if (childAdapter == null) {
            childAdapter = new BaseNewAdapter() {
                @Override
                public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                    // Every child row is built as a ComboChildGoodsHolder, whatever viewType is
                    // passed in.
                    return new ComboChildGoodsHolder(parent);
                }
            };
        }
        return childAdapter;
    }

    public AwardsGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_present_goods);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.layout_img);
        // Vertical layout with scrolling turned off, so the inner list does not scroll on its own
        // inside the outer row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        // The adapter is attached once, when the view is created, so each later bind only has to
        // swap the data.
        getAdapter().bindToRecyclerView(recyclerview);
    }


    @Override
    protected void convert(AwardsGoods t, int pos) {
        int statusIcon = t.getStatusIcon();
        // Only a positive icon value replaces the status image; zero or a negative value leaves
        // the current image unchanged.
        if (statusIcon > 0) {
            iv_no_goods.setImageResource(statusIcon);
        }
        // Both branches set both views, so a recycled row never keeps the previous item's mask
        // state.
        if (t.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
        }
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, t.getGoodsPackageImgUrl());
        // A non-empty tag is drawn beside the name in black text on a black-stroked background; a
        // null or empty tag gives the plain name.
        if (!TextUtils.isEmpty(t.getTag())) {
            tv_title.setContentAndTag(t.getGoodsPackageName(), t.getTag()
                    , context.getResources().getColor(com.cynolor.app.base.R.color.black)
                    , context.getResources().getDrawable(com.cynolor.app.base.R.drawable.bg_black_stroke_2dp));
        } else {
            tv_title.setText(t.getGoodsPackageName());
        }
        tv_price.setText(StringUtil.format2BigDecimalPrice(t.getSalePrice()));
        // The spec line appears only when a SKU is selected, and shows a shortened form of that
        // SKU's properties name.
        if (t.getSelectSku() != null) {
            tv_util.setVisibility(View.VISIBLE);
            tv_util.setText(SkuUtils.getSimplePropertiesName(t.getSelectSku().properties_name));
        } else {
            tv_util.setVisibility(View.GONE);
        }
        // Appending an empty string turns the int into text; passing the int straight to setText
        // would make Android treat it as a string resource id.
        tv_count.setText(t.getBuyNum() + "");
        // With a non-empty goods list, the nested list is shown and the divider line is hidden.
        // With a null or empty list it is the other way round, and the adapter's data is left as
        // it was.
        if (!CollectionUtil.isEmptyOrNull(t.getPackageGoodsList())) {
            layout_present.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
            childAdapter.setNewData(t.getPackageGoodsList());
        } else {
            v_line.setVisibility(View.VISIBLE);
            layout_present.setVisibility(View.GONE);
        }
        // A new listener is set on each bind. For a click on the image area of a child item that
        // is an off-shelf FullPresentGoods, the handler returns early.
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object item) {
                if (com.cynolor.app.base.R.id.layout_img == view.getId()) {
                    if (item instanceof FullPresentGoods) {
                        if (!((FullPresentGoods) item).isUpshelf()) {
                            return;
                        }
                    }
                }
            }
        });
    }
}
