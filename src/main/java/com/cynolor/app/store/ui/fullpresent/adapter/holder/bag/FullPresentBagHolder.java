/*
 * Renders one product row of the full-present shopping bag and the gift list nested under it. The
 * adapter calls initView once per holder, then convert for each bound FullPresentBagGoods. convert
 * redraws the row from the bean: it sets swipe and shelf state, the title and price, the spec row
 * through setSku, the quantity, the gifts and the checkbox through setCheck. A quantity change is
 * written back to the bean and announced on RxBus. Tapping a gift's spec opens showSkuDialog,
 * which writes the chosen SKU into that gift and redraws only that child row.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.present.ComboChildGoodsHolder2;
import com.cynolor.app.store.ui.fullpresent.bean.PackageGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentBagGoodsCountBus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

/**
 * 类描述：满减满送购物车商品
 */
public class FullPresentBagHolder extends BaseNewViewHolder<FullPresentBagGoods> {
    @BindView(R2.id.iv_img)
    ImageView iv_img;//商品图片
    @BindView(R2.id.tv_title)
    TagTextView tv_title;//商品名称
    @BindView(R2.id.iv_check)
    ImageView iv_check;//选择
    @BindView(R2.id.add_sub)
    AddSubUtils mAddSub;
    @BindView(R2.id.tv_price)
    TextView tv_price;//商品售价
    @BindView(R2.id.v_mask)
    View v_mask;//无货阴影
    @BindView(R2.id.iv_no_goods)
    ImageView iv_no_goods;//无货
    @BindView(R2.id.tv_util)
    TextView tv_util;//商品规格
    @BindView(R2.id.layout_util)
    View layout_util;//商品规格布局
    @BindView(R2.id.iv_util)
    View iv_util;//商品规格小三角
    @BindView(R2.id.layout_present)
    View layout_present;//赠品布局
    @BindView(R2.id.v_line)
    View v_line;//分割线
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R2.id.swipe)
    public SwipeMenuLayout swipeMenuLayout;


    //子适配器
    private BaseNewAdapter childAdapter;
    /**
     * Builds a fresh child adapter whose row type depends on isMust: ComboChildGoodsHolder2 for
     * required gifts, ComboChildGoodsHolder otherwise. convert calls it on every bind, so a
     * recycled row always gets the holder type that matches its current bean.
     */
    public BaseNewAdapter getChildAdapter(boolean isMust) {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                if (isMust) {//必选项赠品
                    return new ComboChildGoodsHolder2(parent);
                } else {
                    //普通赠品
                    return new ComboChildGoodsHolder(parent);
                }
            }
        };
    }

    public FullPresentBagHolder(ViewGroup parent) {
        super(parent, R.layout.item_full_present_goods);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers clicks on the checkbox, delete button, spec row, whole row and image with the
        // base holder; the outer adapter handles them, not this class.
        addOnClickListener(R.id.iv_check);
        addOnClickListener(R.id.tv_delete);
        addOnClickListener(R.id.layout_util);
        addOnClickListener(R.id.layout);
        addOnClickListener(R.id.layout_img);

        // The gift list never scrolls by itself, so vertical gestures go to the outer list while
        // the nested list shows all its rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);
    }

    @Override
    protected void convert(final FullPresentBagGoods bean, int position) {
        //绑定数据
        childAdapter = getChildAdapter(bean.isMust());
        // The new adapter replaces the field, so later gift spec callbacks redraw through this
        // bind's adapter.
        childAdapter.bindToRecyclerView(recyclerview);

        if (bean.isMust()) {//必选项不能侧滑
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            swipeMenuLayout.setSwipeEnable(true);
        }

        //状态图标
        int type = bean.getStatusIcon();
        // Zero or a negative value means no icon, and iv_no_goods then keeps whatever image it
        // already had.
        if (type > 0) {
            iv_no_goods.setImageResource(type);
        }

        //判断是否上架
        if (bean.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
            mAddSub.setVisibility(View.VISIBLE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
            mAddSub.setVisibility(View.GONE);
        }

        //主商品
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, bean.getGoodsPackageImgUrl());
        // A non-empty tag is drawn as a black-outlined label beside the name; otherwise only the
        // plain name is shown.
        if (!TextUtils.isEmpty(bean.getTag())) {
            tv_title.setContentAndTag(bean.getGoodsPackageName(), bean.getTag(),
                    context.getResources().getColor(R.color.black), context.getResources().getDrawable(R.drawable.bg_black_stroke_2dp));
        } else {
            tv_title.setText(bean.getGoodsPackageName());
        }
        tv_price.setText(StringUtil.format2BigDecimalPrice(bean.getSalePrice()));
        // setSku reads getData(), so it relies on the base holder already holding this bean.
        setSku();

        //数量
        mAddSub.setNormal(true).setDefaultNumber(bean.getBuyNum());
        mAddSub.setMaxLength(3);
        mAddSub.setOnChangeValueListener2(new AddSubUtils.OnChangeValueListener2() {
            @Override
            public void onChangeValue2(int value, int oldVal, int position, int childPosition) {
                // Writes the new count straight into the bean, then posts an event carrying this
                // row's current position, not the position given to convert.
                bean.setBuyNum(value);
                RxBus.getDefault().post(new FullPresentBagGoodsCountBus(getCurPosition()));
            }

            @Override
            public boolean intercept(int value, int lastValue) {
                return false;
            }

        });

        //赠品
        if (!CollectionUtil.isEmptyOrNull(bean.getPackageGoodsList())) {
            layout_present.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
            childAdapter.setNewData(bean.getPackageGoodsList());
        } else {
            v_line.setVisibility(View.VISIBLE);
            layout_present.setVisibility(View.GONE);
        }

        //赠品选择规格
        childAdapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object item) {
                if (R.id.layout_img == view.getId()) {//赠品图片
                    if (!(item instanceof PackageGoods)) {
                        return;
                    }
                    PackageGoods goods = (PackageGoods) item;
                    if (!goods.isUpshelf()) {
                        return;
                    }
                } else if (R.id.tv_util == view.getId()) {//赠品规格
                    if (!(item instanceof PackageGoods)) {
                        return;
                    }
                    PackageGoods goods = (PackageGoods) item;
                    if (!goods.isUpshelf()){
                        return;
                    }
                    showSkuDialog(holder.getCurPosition(), goods);
                }
            }
        });

        //选择
        setCheck();
    }

    /**
     * Shows one of three checkbox images: selected and required gives the disabled selected image,
     * selected alone the normal selected image, unselected the empty box. Reads getData(), so it
     * must run after a bean is bound.
     */
    public void setCheck() {
        iv_check.setVisibility(View.VISIBLE);
        if (getData().isSelect()) {
            if (getData().isMust()) {
                iv_check.setImageResource(R.mipmap.btn_checkbox_selected_disabled_v5_3);
            } else {
                iv_check.setImageResource(R.mipmap.btn_checkbox_selected_v5_3);
            }
        } else {
            iv_check.setImageResource(R.mipmap.btn_checkbox_v5_3);
        }
    }

    public void setSku(){
        // Package type 2 has no spec row at all; any other type shows it.
        if (getData().getGoodsPackageType() == 2) {
            layout_util.setVisibility(View.GONE);
        } else {
            layout_util.setVisibility(View.VISIBLE);
            //sku
            if (getData().getSelectSku() != null) {
                tv_util.setText(SkuUtils.getSimplePropertiesName(getData().getSelectSku().properties_name));
                tv_util.setTextColor(Color.parseColor("#999999"));
                // Required goods with a chosen SKU get a gray background and the small triangle;
                // optional goods show the spec as plain text.
                if (getData().isMust()) {
                    layout_util.setBackgroundResource(R.color.bg_gray);
                    iv_util.setVisibility(View.VISIBLE);
                } else {
                    layout_util.setBackgroundResource(R.color.transparent);
                    iv_util.setVisibility(View.GONE);
                }
            } else {
                //sku规格
                tv_util.setText("请选择规格");
                // With no SKU chosen yet, the row asks the user to pick one, with a transparent
                // background and no triangle.
                tv_util.setTextColor(Color.parseColor("#007FFF"));
                layout_util.setBackgroundResource(R.color.transparent);
                iv_util.setVisibility(View.GONE);
            }
        }
    }

    private ProductSkuDialog comboSpecialDialog;

    /**
     * parentPos is the gift's position in the child adapter, the row to redraw.
     */
    public void showSkuDialog(final int parentPos, final PackageGoods goods) {
        //sku
        if (CollectionUtil.getSize(goods.getSkuList()) == 1 && goods.getSelectSku() != null) {
            return;
        }
        //弹出规格dialog
        comboSpecialDialog = new ProductSkuDialog(context, goods.getGoodsPackageImgUrl(), goods.getSalePrice(), 1, goods.getBuyNum(), true);
        // On confirm, the chosen SKU's code, picture and sale price replace the gift's own; the
        // quantity argument is ignored, and only the gift's child row is redrawn.
        comboSpecialDialog.setCallback((sku, quantity) -> {
            goods.setSelectSku(sku);
            goods.setSkuCode(sku.sku_code);
            goods.setGoodsPackageImgUrl(sku.goods_pic);
            goods.setSalePrice(sku.sale_price);
            childAdapter.notifyItemChanged(parentPos);
        });
        if (!CollectionUtil.isEmptyOrNull(goods.getSkuList())) {
            comboSpecialDialog.setData(goods.getSkuList());
            // A single SKU gets updateSkuData after setData, the same case that returned early
            // above when it was already chosen.
            if (goods.getSkuList().size() == 1) {
                comboSpecialDialog.updateSkuData();
            }
        } else {
            comboSpecialDialog.setData(new ArrayList<>());
        }
        if (goods.getSelectSku() != null) {
            try {
                // The preselection comes from goods.getSelectSku(). Any error is printed and the
                // dialog still shows.
                comboSpecialDialog.setSelectSku(goods.getSelectSku());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        comboSpecialDialog.show();
        // Set after show, so a tap outside the dialog closes it without running the callback.
        comboSpecialDialog.setCanceledOnTouchOutside(true);
    }

}
