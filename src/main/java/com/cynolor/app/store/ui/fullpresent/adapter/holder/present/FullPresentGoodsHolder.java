/*
 * Fills one gift row for a FullPresentGoods item: a check mark, a quantity stepper, a SKU label
 * and a nested list of the combo's PackageGoods, each drawn by ComboChildGoodsHolder2. initView
 * sets up the nested list and keeps the owning FullPresentGoodsAdapter when there is one. convert
 * fills the row on each bind and wires the stepper, which asks that adapter before any increase
 * and posts a FullPresentGoodsCountBus after each change. A tap on a child's SKU label opens
 * showSkuDialog, whose callback stores the chosen SKU on that child and refreshes its row.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.present;

import android.graphics.Color;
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
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentGoodsAdapter;
import com.cynolor.app.store.ui.fullpresent.bean.PackageGoods;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentGoodsCountBus;

import java.util.ArrayList;

/**
 * @description 满赠商品
 */
public class FullPresentGoodsHolder extends BaseNewViewHolder<FullPresentGoods> {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(2131495647)
    TagTextView tv_title;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.add_sub)
    AddSubUtils mAddSub;
    @BindView(2131495453)
    TextView tv_price;
    @BindView(2131495784)
    View v_mask;
    @BindView(R.id.iv_no_goods)
    ImageView iv_no_goods;
    @BindView(2131495721)
    TextView tv_util;
    @BindView(R.id.layout_util)
    View layout_util;
    @BindView(R.id.iv_util)
    View iv_util;
    @BindView(R.id.layout_present)
    View layout_present;
    @BindView(2131495781)
    View v_line;
    @BindView(2131494195)
    RecyclerView recyclerview;

    /**
     * Created lazily by getChildAdapter and reused for every bind of this holder.
     */
    private BaseNewAdapter childAdapter;
    /**
     * Replaced by a new dialog each time showSkuDialog gets past its early return.
     */
    private ProductSkuDialog comboSpecialDialog;
    /**
     * Stays null when the holder's adapter is not a FullPresentGoodsAdapter, and then the
     * stepper's gift-limit check is skipped.
     */
    private FullPresentGoodsAdapter fullPresentGoodsAdapter;

    public BaseNewAdapter getChildAdapter() {
        // Lazy creation gives initView and convert the same instance. Every child row gets a
        // ComboChildGoodsHolder2, whatever the viewType.
        if (childAdapter == null) {
            childAdapter = new BaseNewAdapter() {
                @Override
                public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                    return new ComboChildGoodsHolder2(parent);
                }
            };
        }
        return childAdapter;
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_check);
        addOnClickListener(com.cynolor.app.base.R.id.layout_img);
        addOnClickListener(com.cynolor.app.base.R.id.layout_util);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        getChildAdapter().bindToRecyclerView(recyclerview);
        // Any other adapter type leaves fullPresentGoodsAdapter null.
        if (getAdapter() instanceof FullPresentGoodsAdapter) {
            fullPresentGoodsAdapter = (FullPresentGoodsAdapter) getAdapter();
        }
    }

    public FullPresentGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_full_present_goods);
    }

    @Override
    protected void convert(final FullPresentGoods bean, int position) {
        //不可售
        int statusIcon = bean.getStatusIcon();
        if (statusIcon > 0) {
            iv_no_goods.setImageResource(statusIcon);
        }
        if (bean.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
            // The stepper is shown only for on-shelf items and hidden along with the mask
            // otherwise.
            mAddSub.setVisibility(View.VISIBLE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
            mAddSub.setVisibility(View.GONE);
        }

        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, bean.getGoodsPackageImgUrl());

        if (!TextUtils.isEmpty(bean.getTag())) {
            tv_title.setContentAndTag(bean.getGoodsPackageName(), bean.getTag(),
                    context.getResources().getColor(com.cynolor.app.base.R.color.black),
                    context.getResources().getDrawable(com.cynolor.app.base.R.drawable.bg_black_stroke_2dp)
            );
        } else {
            tv_title.setText(bean.getGoodsPackageName());
        }

        // Unlike the child row, this price has no currency prefix and no strike-through.
        tv_price.setText(StringUtil.format2BigDecimalPrice(bean.getSalePrice()));

        setSku();

        // The stepper starts at the bean's buy count and has a minimum of 1.
        mAddSub.setNormal(true).
                setBuyMin(1).
                setDefaultNumber(bean.getBuyNum());

        // An inventory limit is set only when a SKU is selected; without one, the stepper keeps
        // whatever inventory it already had.
        if (bean.getSelectSku() != null) {
            mAddSub.setInventory(bean.getSelectSku().num);
        }
        mAddSub.setMaxLength(3);
        mAddSub.setOnChangeValueListener2(new AddSubUtils.OnChangeValueListener2() {
            // Returning true stops the change. Only increases are checked; for example, going from
            // 3 to 4 when the adapter reports 4 as over the gift limit shows a toast and is
            // intercepted, while going from 4 to 3 always passes.
            @Override
            public boolean intercept(int nowValue, int lastValue) {
                //超过满赠商品最大可选数量
                if (nowValue > lastValue && fullPresentGoodsAdapter != null
                        && fullPresentGoodsAdapter.isOutstripPresentCount(bean, nowValue)) {
                    ToastUtils.showShort(com.cynolor.app.base.R.string.outstrip_present_num);
                    return true;
                }
                return false;
            }

            @Override
            public void onChangeValue2(int nowValue, int lastValue, int position, int childPosition) {
                // The new count is written back to the bean so the model matches the stepper. The
                // event carries no data, so listeners must read the counts from the beans.
                bean.setBuyNum(nowValue);
                RxBus.getDefault().post(new FullPresentGoodsCountBus());
            }
        });

        // A non-empty child list shows the nested section and hides the divider line. A null or
        // empty list does the reverse and leaves the child adapter's old data in place but hidden.
        if (!CollectionUtil.isEmptyOrNull(bean.getPackageGoodsList())) {
            layout_present.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
            getChildAdapter().setNewData(bean.getPackageGoodsList());
        } else {
            v_line.setVisibility(View.VISIBLE);
            layout_present.setVisibility(View.GONE);
        }

        // For a tv_util tap on an on-shelf PackageGoods, the child's position is passed to the
        // dialog so its callback can refresh that exact row.
        getChildAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object d) {
                if (com.cynolor.app.base.R.id.layout_img == view.getId()) {
                    if (!(d instanceof PackageGoods)) {
                        return;
                    }
                    if (!((PackageGoods) d).isUpshelf()) {
                        return;
                    }
                } else if (com.cynolor.app.base.R.id.tv_util == view.getId()) {
                    if (!(d instanceof PackageGoods)) {
                        return;
                    }
                    PackageGoods goods = (PackageGoods) d;
                    if (!goods.isUpshelf()) return;
                    showSkuDialog(holder.getCurPosition(), goods);
                }
            }
        });

        // This runs last, so the stepper's enabled state follows the selection after the
        // visibility set above.
        setCheck();
    }


    public void setCheck() {
        // The check mark is always visible, and the stepper can be used only while the item is
        // selected.
        iv_check.setVisibility(View.VISIBLE);
        if (getData().isSelect()) {
            iv_check.setImageResource(com.cynolor.app.base.R.mipmap.btn_checkbox_selected_v5_3);
            mAddSub.setEnable(true);
        } else {
            iv_check.setImageResource(com.cynolor.app.base.R.mipmap.btn_checkbox_v5_3);
            mAddSub.setEnable(false);
        }
    }

    public void setSku() {
        if (getData().getGoodsPackageType() == 2) {//类型2不显示规格
            layout_util.setVisibility(View.GONE);
        } else {
            // For every type other than 2: a selected SKU shows grey text on a grey background
            // with the arrow icon; otherwise a blue prompt on a transparent background without the
            // arrow.
            layout_util.setVisibility(View.VISIBLE);
            if (getData().getSelectSku() != null) {
                tv_util.setText(SkuUtils.getSimplePropertiesName(getData().getSelectSku().properties_name));
                tv_util.setTextColor(Color.parseColor("#999999"));
                layout_util.setBackgroundResource(com.cynolor.app.base.R.color.bg_gray);
                iv_util.setVisibility(View.VISIBLE);
            } else {
                tv_util.setText("请选择规格");
                tv_util.setTextColor(Color.parseColor("#007FFF"));
                layout_util.setBackgroundResource(com.cynolor.app.base.R.color.transparent);
                iv_util.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品sku弹窗
     */
    public void showSkuDialog(final int position, final PackageGoods goods) {
        //只有一个规格且已选择时直接返回
        if (CollectionUtil.getSize(goods.getSkuList()) == 1 && goods.getSelectSku() != null) {
            return;
        }
        // The dialog is built from the goods' image, sale price and current buy count.
        comboSpecialDialog = new ProductSkuDialog(context, goods.getGoodsPackageImgUrl(),
                goods.getSalePrice(), 1, goods.getBuyNum(), true);
        comboSpecialDialog.setCallback((sku, nowSelectNum) -> {
            // The pick is stored on the goods. Image and price are replaced by the SKU's so the
            // row shows the chosen variant.
            goods.setSelectSku(sku);
            goods.setSkuCode(sku.sku_code);
            //更新数据
            goods.setGoodsPackageImgUrl(sku.goods_pic);
            goods.setSalePrice(sku.sale_price);
            // The position was captured when the dialog opened. Refreshing that row runs
            // ComboChildGoodsHolder2.convert again, which shows the new SKU label, image and
            // price.
            childAdapter.notifyItemChanged(position);
        });

        if (!CollectionUtil.isEmptyOrNull(goods.getSkuList())) {
            comboSpecialDialog.setData(goods.getSkuList());
            // A single SKU also gets updateSkuData. Because of the early return above, this
            // happens only when that one SKU is not selected yet.
            if (goods.getSkuList().size() == 1) {
                comboSpecialDialog.updateSkuData();
            }
        } else {
            // A null or empty SKU list gives the dialog an empty list rather than null.
            comboSpecialDialog.setData(new ArrayList<Sku>());
        }
        //重新渲染已经选择的sku规格
        if (goods.getSelectSku() != null) {
            // The goods' own selected SKU, whether it came with the data or from this dialog. A
            // failure is printed and the dialog still opens.
            try {
                comboSpecialDialog.setSelectSku(goods.getSelectSku());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        comboSpecialDialog.show();
        // After this, a tap outside the dialog closes it.
        comboSpecialDialog.setCanceledOnTouchOutside(true);
    }

}
