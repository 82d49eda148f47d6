/*
 * Binds a list of ShoppingCart groups to a RecyclerView and builds each group's goods rows by
 * inflating small views into a container inside the row, instead of using nested adapters. convert
 * picks a branch by view type: types 1, 2 and 5 list selectable goods, type 3 adds a clickable
 * activity header, and type 4 lists goods with a status overlay plus a clear button. Selectable
 * rows come from initGoods, read-only bundle members and gifts from initComboGoods, and type 4
 * rows from initFailureGoods. setFullCut sums a group's selected goods against its threshold tiers
 * and fills the banner; it runs on every bind and again on each checkbox tap. User actions go out
 * through the OnClickCart listener, which may be unset.
 */
package com.cynolor.app.store.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ViewUtils;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.GoodsDetailsTagTextView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.FullCut;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each ShoppingCart's item type picks one of the layouts registered in the constructor, and
 * convert reads that same type to decide how to fill it.
 */
public class ShoppingCartAdapter extends BaseMultiItemQuickAdapter<ShoppingCart, BaseViewHolder> {

    /**
     * Set through setOnClickCart. Every callback site checks it for null, so rows still render and
     * toggle locally when no listener is set.
     */
    private ShoppingCartAdapter.OnClickCart mOnClickCart;

    /**
     * Callbacks for actions the adapter cannot finish itself; the adapter never changes the list
     * here, so the host must update the data and refresh.
     */
    public interface OnClickCart {
        /**
         * Fired by a goods row's collect view. It passes the adapter row position, then the goods'
         * index in shopping_item_list (in the parameter named type), then the goods itself.
         */
        void collect(int index, int type, Goods goods);

        /**
         * Fired by the delete view with the row position captured at bind time and the goods'
         * index in shopping_item_list.
         */
        void deleteItem(int index, int childIndex, Goods goods);


        /**
         * Fired only after the user confirms the dialog opened by a type 4 row's clear button. The
         * row position is read at confirmation time.
         */
        void deleteFailure(int index, ShoppingCart shoppingCart);

        /**
         * Fired after a checkbox tap, once the goods' isSelect flag and this row's banner have
         * already been updated.
         */
        void selectGoods();

        /**
         * Fired when a quantity stepper changes. isPack is true only for goods of type 3.
         */
        void editNum(AddSubUtils addSubUtils, int position, int childPosition, int num, boolean isPack);
    }

    /**
     * Types 1, 2, 3 and 5 share one layout, so a recycled view may still carry state set by
     * another of these types. Type 4 uses its own layout.
     */
    public ShoppingCartAdapter(List<ShoppingCart> data) {
        super(data);
        addItemType(1, R.layout.item_shopping_cart);
        addItemType(2, R.layout.item_shopping_cart);
        addItemType(3, R.layout.item_shopping_cart);
        addItemType(4, R.layout.item_shopping_cart_failure);
        addItemType(5, R.layout.item_shopping_cart);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each branch clears its goods
     * container before adding rows. Without that, children from an earlier bind would pile up.
     */
    @Override
    protected void convert(BaseViewHolder holder, ShoppingCart shoppingCart) {
        // Only the row at position 0 gets these outer margins. Other rows have their top and
        // bottom margins cleared, since a recycled holder may still carry them.
        if (holder.getLayoutPosition() == 0) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.topMargin = DensityUtil.dp2px(10f);
            linearLayoutParams.bottomMargin = DensityUtil.dp2px(8f);
            holder.itemView.setLayoutParams(linearLayoutParams);
        } else if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginParams.topMargin = 0;
            marginParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(marginParams);
        }
        // Runs for every type, even type 4, whose layout may lack the banner; setFullCut accepts a
        // null view and still recomputes. It also rewrites from_type on the goods, which the price
        // code in initGoods and initComboGoods reads afterwards, so this call must stay ahead of
        // them.
        setFullCut(holder.itemView.findViewById(R.id.layout_full_cut), shoppingCart, shoppingCart.shopping_item_list);
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
            case 5:
                // Type 3 shows this header in the same shared layout, so these types must hide it
                // explicitly on a recycled view.
                holder.itemView.findViewById(R.id.layout_activity).setVisibility(View.GONE);
                // 普通
                LinearLayout linearLayout = holder.itemView.findViewById(R.id.layout_goods);
                linearLayout.removeAllViews();
                // Goods of type 1 go straight into the container. Any other type gets its own
                // nested block holding the parent row followed by its member and gift rows. This
                // branch reads pack_goods and both of its lists without null checks, so they must
                // be non-null for such goods.
                for (int i = 0; i < shoppingCart.shopping_item_list.size(); i++) {
                    Goods goods = shoppingCart.shopping_item_list.get(i);
                    if (goods.type == 1) {
                        initGoods(holder, holder.getLayoutPosition(), i, linearLayout, shoppingCart, goods, false);
                    } else {
                        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_goods_second_level_layout, null);
                        linearLayout.addView(mLinearLayout);
                        // A type 5 row whose bundle has exactly one member shows that member's
                        // specs, title and picture on the parent row, then lists only the gifts.
                        // The copy writes into the Goods object itself, so the change stays in the
                        // data after this bind.
                        if (holder.getItemViewType() == 5 && goods.pack_goods.pack_list.size() == 1) {
                            Goods goodsItem = goods.pack_goods.pack_list.get(0);
                            goods.properties_name = goodsItem.properties_name;
                            goods.title = goodsItem.getTitle();
                            goods.pic = goodsItem.pic;
                            initGoods(holder, holder.getLayoutPosition(), i, mLinearLayout, shoppingCart, goods, true);
                            for (int j = 0; j < goods.pack_goods.present_list.size(); j++) {
                                initComboGoods(false, j, mLinearLayout, goods.pack_goods.present_list.get(j), true);
                            }
                        } else {
                            initGoods(holder, holder.getLayoutPosition(), i, mLinearLayout, shoppingCart, goods, true);
                            for (int j = 0; j < goods.pack_goods.pack_list.size(); j++) {
                                Goods comboItem = goods.pack_goods.pack_list.get(j);
                                // The last member row is marked as the end only when there are no
                                // gifts; otherwise the last gift is. Example: two members and one
                                // gift give member j=0 and j=1 isEnd false and gift j=0 isEnd
                                // true, so only the final row of the block hides its divider.
                                if (CollectionUtil.isEmptyOrNull(goods.pack_goods.present_list) && j + 1 == goods.pack_goods.pack_list.size()) {
                                    initComboGoods(true, j, mLinearLayout, comboItem, false);
                                } else {
                                    initComboGoods(false, j, mLinearLayout, comboItem, false);
                                }
                            }

                            for (int j = 0; j < goods.pack_goods.present_list.size(); j++) {
                                Goods comboItem = goods.pack_goods.present_list.get(j);
                                if (j + 1 == goods.pack_goods.present_list.size()) {
                                    initComboGoods(true, j, mLinearLayout, comboItem, true);
                                } else {
                                    initComboGoods(false, j, mLinearLayout, comboItem, true);
                                }
                            }
                        }

                    }
                }
                break;
            case 3:
                // 优惠
                holder.itemView.findViewById(R.id.layout_activity).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title, shoppingCart.tag);
                holder.setText(R.id.tv_content, shoppingCart.title);
                // This registers the header with the base adapter's child-click handling, so a tap
                // reaches the adapter's child-click listener rather than OnClickCart.
                holder.addOnClickListener(R.id.layout_activity);
                LinearLayout linearLayout2 = holder.itemView.findViewById(R.id.layout_goods);
                linearLayout2.removeAllViews();
                for (int i = 0; i < shoppingCart.shopping_item_list.size(); i++) {
                    Goods goods = shoppingCart.shopping_item_list.get(i);
                    // Only goods types 1 and 2 are drawn here; any other type adds no view. Every
                    // sub row is passed isEnd false, so each one keeps its divider.
                    switch (goods.type) {
                        case 1:
                            initGoods(holder, holder.getLayoutPosition(), i, linearLayout2, shoppingCart, goods, false);
                            break;
                        case 2:
                            LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_goods_second_level_layout, null);
                            linearLayout2.addView(mLinearLayout);
                            initGoods(holder, holder.getLayoutPosition(), i, mLinearLayout, shoppingCart, goods, true);
                            for (int j = 0; j < goods.pack_goods.pack_list.size(); j++) {
                                Goods comboItem = goods.pack_goods.pack_list.get(j);
                                initComboGoods(false, j, mLinearLayout, comboItem, false);
                            }
                            for (int j = 0; j < goods.pack_goods.present_list.size(); j++) {
                                Goods comboItem = goods.pack_goods.present_list.get(j);
                                initComboGoods(false, j, mLinearLayout, comboItem, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 4:
                // 清空失效商品
                holder.itemView.findViewById(R.id.tv_clear).setOnClickListener(v -> {
                    // The clear listener is replaced on every bind. The positive button reports
                    // the row through getLayoutPosition at click time, not the position at bind
                    // time.
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_failure_tip)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mOnClickCart != null) {
                                        mOnClickCart.deleteFailure(holder.getLayoutPosition(), shoppingCart);
                                    }
                                }
                            })
                            .show();
                });
                // 失效商品
                LinearLayout linearLayout3 = holder.itemView.findViewById(R.id.layout_goods);
                linearLayout3.removeAllViews();
                for (int i = 0; i < shoppingCart.shopping_item_list.size(); i++) {
                    Goods goods = shoppingCart.shopping_item_list.get(i);
                    // Unlike the selectable branches, this one null-checks the nested pieces. A
                    // type 2 goods with null pack_goods gets an empty nested block, and a type 3
                    // goods with no members draws nothing.
                    if (goods.type == 1) {
                        initFailureGoods(linearLayout3, goods, false, false, false);
                    } else if (goods.type == 2) {
                        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_goods_second_level_layout, null);
                        linearLayout3.addView(mLinearLayout);
                        if (goods.pack_goods != null) {
                            initFailureGoods(mLinearLayout, goods, false, false, true);
                            if (!CollectionUtil.isEmptyOrNull(goods.pack_goods.pack_list)) {
                                for (int j = 0; j < goods.pack_goods.pack_list.size(); j++) {
                                    Goods comboItem = goods.pack_goods.pack_list.get(j);
                                    // initFailureGoods adds title tags only for type 2 or 3, so
                                    // each sub item takes the parent's type before it is drawn.
                                    // This also changes the stored Goods.
                                    comboItem.type = goods.type;
                                    initFailureGoods(mLinearLayout, comboItem, true, false, true);
                                }
                            }
                            if (!CollectionUtil.isEmptyOrNull(goods.pack_goods.present_list)) {
                                for (int j = 0; j < goods.pack_goods.present_list.size(); j++) {
                                    Goods comboItem = goods.pack_goods.present_list.get(j);
                                    comboItem.type = goods.type;
                                    initFailureGoods(mLinearLayout, comboItem, true, true, true);
                                }
                            }
                        }
                    } else if (goods.type == 3) {
                        if (goods.pack_goods != null && !CollectionUtil.isEmptyOrNull(goods.pack_goods.pack_list)) {
                            // Same single-member flattening as for type 5 above. The parent row
                            // takes the member's specs, title and picture, and its rows go
                            // directly into the container without a nested block.
                            if (goods.pack_goods.pack_list.size() == 1) {
                                Goods comboItem = goods.pack_goods.pack_list.get(0);
                                goods.properties_name = comboItem.properties_name;
                                goods.title = comboItem.getTitle();
                                goods.pic = comboItem.pic;
                                initFailureGoods(linearLayout3, goods, false, false, true);
                                if (!CollectionUtil.isEmptyOrNull(goods.pack_goods.present_list)) {
                                    for (int j = 0; j < goods.pack_goods.present_list.size(); j++) {
                                        Goods giftItem = goods.pack_goods.present_list.get(j);
                                        giftItem.type = goods.type;
                                        initFailureGoods(linearLayout3, giftItem, true, true, true);
                                    }
                                }
                            } else {
                                LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_goods_second_level_layout, null);
                                mLinearLayout.removeAllViews();
                                linearLayout3.addView(mLinearLayout);
                                initFailureGoods(mLinearLayout, goods, false, false, true);
                                if (!CollectionUtil.isEmptyOrNull(goods.pack_goods.pack_list)) {
                                    for (int j = 0; j < goods.pack_goods.pack_list.size(); j++) {
                                        Goods comboItem = goods.pack_goods.pack_list.get(j);
                                        comboItem.type = goods.type;
                                        initFailureGoods(mLinearLayout, comboItem, true, false, true);
                                    }
                                }
                                if (!CollectionUtil.isEmptyOrNull(goods.pack_goods.present_list)) {
                                    for (int j = 0; j < goods.pack_goods.present_list.size(); j++) {
                                        Goods giftItem = goods.pack_goods.present_list.get(j);
                                        giftItem.type = goods.type;
                                        initFailureGoods(mLinearLayout, giftItem, true, true, true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:

                break;
        }
    }


    /**
     * Builds one type 4 row and appends it to linearLayout. isCombo picks the look of a row inside
     * a nested block (no background, divider shown, no bottom padding) or of a standalone row
     * (white, no divider, 20dp bottom padding). For types 2 and 3 the title gets a tag: a gift
     * (isSub and isSentGoods) gets tag_pre, a member (isSub only) gets none, a type 2 parent gets
     * tag_pack and a type 3 parent gets none. Type 1 shows the plain title.
     */
    public void initFailureGoods(LinearLayout linearLayout, Goods goodsItem, boolean isSub, boolean isSentGoods, boolean isCombo) {

        // A positive value is used as the overlay's drawable resource; zero or less hides the
        // overlay.
        int status_icon = goodsItem.getStatusIcon();

        View itemGoods = mLayoutInflater.inflate(R.layout.item_shopping_cart_failure_goods, null);
        if (isCombo) {
            itemGoods.setBackground(null);
            itemGoods.findViewById(R.id.line).setVisibility(View.VISIBLE);
            itemGoods.setPadding(DensityUtil.dp2px(10f), DensityUtil.dp2px(10f), 0, 0);
        } else {
            itemGoods.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            itemGoods.findViewById(R.id.line).setVisibility(View.GONE);
            itemGoods.setPadding(DensityUtil.dp2px(10f), DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(20f));
        }

        ImageView iv_disable = itemGoods.findViewById(R.id.iv_disable);
        if (status_icon > 0) {
            iv_disable.setVisibility(View.VISIBLE);
            iv_disable.setImageResource(status_icon);
        } else {
            iv_disable.setVisibility(View.GONE);
        }

        LinearLayout ll_goods_spec = itemGoods.findViewById(R.id.ll_goods_spec);
        ImageView iv_goods_image = itemGoods.findViewById(R.id.iv_goods_image);
        GoodsDetailsTagTextView tv_goods_name = itemGoods.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = itemGoods.findViewById(R.id.tv_goods_price);

        // properties_name must be non-null. It is split on single spaces, and the loop stops at
        // the first empty piece. So "Red  L" with two spaces yields only "Red", and an empty
        // string yields no tags, because splitting it gives one empty piece.
        String[] specList = goodsItem.properties_name.split(" ");

        ll_goods_spec.removeAllViews();
        for (int i = 0; i < specList.length; i++) {
            String spec = specList[i];
            if (TextUtils.isEmpty(spec)) {
                break;
            } else {
                TextView itemTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods, null);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.rightMargin = DensityUtil.dp2px((float) 6);
                linearLayoutParams.topMargin = DensityUtil.dp2px((float) 2);
                itemTextView.setLayoutParams(linearLayoutParams);
                itemTextView.setText(spec);
                ll_goods_spec.addView(itemTextView);
            }
        }

        BsnlGlideUtil.load2(mContext, iv_goods_image, goodsItem.pic);
        // Rows here always show getIconPrice; unlike the selectable rows, from_type is not
        // consulted.
        tv_goods_price.setText(mContext.getResources().getString(R.string.price_format, goodsItem.getIconPrice()));
        List<String> tagList = new ArrayList<>();

        if (goodsItem.type == 2 || goodsItem.type == 3) {
            // 组合商品
            if (isSub) {
                // 赠品
                if (isSentGoods) {
                    tagList.add(mContext.getResources().getString(R.string.tag_pre));
                    if (!isSentGoods) {
                        itemGoods.findViewById(R.id.tv_tag).setVisibility(View.GONE);
                    }
                }
            } else {
                if (goodsItem.type != 3) {
                    tagList.add(mContext.getResources().getString(R.string.tag_pack));
                }
            }
            tv_goods_name.setContentAndTag(goodsItem.getTitle(), tagList);
        } else {
            // 单品
            tv_goods_name.setText(goodsItem.getTitle());
        }
        // Tapping the row opens the goods details page, with "shopping_cars" and the cart screen's
        // title as source arguments.
        itemGoods.findViewById(R.id.item_layout).setOnClickListener(view -> goodsItem.goGoodsDetailsActivity(mContext, "shopping_cars", mContext.getString(R.string.shopcar)));
        linearLayout.addView(itemGoods);
    }

    /**
     * Builds one selectable goods row and appends it to linearLayout. pos is the adapter row
     * position at bind time and index is the goods' place in shopping_item_list. The listeners
     * below capture both, so they keep those values until the next bind even if rows shift.
     * isCombo gives the parent row of a nested block no background and less bottom padding.
     */
    public void initGoods(BaseViewHolder holder, int pos, int index, LinearLayout linearLayout, ShoppingCart shoppingCart, Goods goodsItem, boolean isCombo) {

        View itemGoods = mLayoutInflater.inflate(R.layout.item_shopping_cart_goods, null);

        ConstraintLayout item_layout = (ConstraintLayout) itemGoods.findViewById(R.id.item_layout);
        ImageView iv_select = itemGoods.findViewById(R.id.iv_select);
        ImageView iv_goods_image = itemGoods.findViewById(R.id.iv_goods_image);
        ImageView iv_tag_img = itemGoods.findViewById(R.id.iv_tag);
        GoodsDetailsTagTextView tv_goods_name = itemGoods.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = itemGoods.findViewById(R.id.tv_goods_price);
        AddSubUtils add_sub = itemGoods.findViewById(R.id.add_sub);
        // Enlarges the tap areas of the small stepper and checkbox beyond their drawn bounds.
        ViewUtils.expandViewTouchDelegate(add_sub, DensityUtil.dp2px(20), DensityUtil.dp2px(20), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        ViewUtils.expandViewTouchDelegate(iv_select, DensityUtil.dp2px(20), DensityUtil.dp2px(20), DensityUtil.dp2px(10), DensityUtil.dp2px(10));

        View tv_collect = itemGoods.findViewById(R.id.tv_collect);
        View tv_delete = itemGoods.findViewById(R.id.tv_delete);

        // Builds the same space-split spec tags as initFailureGoods, including stopping at the
        // first empty piece.
        String[] specList = goodsItem.properties_name.split(" ");

        LinearLayout ll_goods_spec = itemGoods.findViewById(R.id.ll_goods_spec);
        ll_goods_spec.removeAllViews();
        for (int i = 0; i < specList.length; i++) {
            String spec = specList[i];
            if (TextUtils.isEmpty(spec)) {
                break;
            } else {
                TextView itemTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods, null);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.rightMargin = DensityUtil.dp2px((float) 6);
                linearLayoutParams.topMargin = DensityUtil.dp2px((float) 2);
                itemTextView.setLayoutParams(linearLayoutParams);
                itemTextView.setText(spec);
                ll_goods_spec.addView(itemTextView);
            }
        }

        List<String> tagList = new ArrayList<>();
        // Only type 2 gets the combo tag; type 3 parents show the bare title.
        if (goodsItem.type == 2) {
            // 组合商品
            tagList.add(mContext.getResources().getString(R.string.combo));
        }
        tv_goods_name.setContentAndTag(goodsItem.getTitle(), tagList);
        // The index and goods are stored in the view's tags and read back in the listener, while
        // pos comes from the closure.
        tv_collect.setTag(index);
        tv_collect.setTag(R.id.tag_goods, goodsItem);
        tv_collect.setOnClickListener(view -> {
            int clickIndex = (int) view.getTag();
            Goods goods = (Goods) view.getTag(R.id.tag_goods);
            if (mOnClickCart != null) {
                mOnClickCart.collect(pos, clickIndex, goods);
            }
        });
        tv_delete.setTag(index);
        tv_delete.setTag(R.id.tag_goods, goodsItem);
        tv_delete.setOnClickListener(view -> {
            int clickIndex = (int) view.getTag();
            Goods goods = (Goods) view.getTag(R.id.tag_goods);
            if (mOnClickCart != null) {
                mOnClickCart.deleteItem(pos, clickIndex, goods);
            }
        });
        if (goodsItem.isSelect) {
            iv_select.setImageResource(R.mipmap.btn_checkbox_selected_v5_3);
        } else {
            iv_select.setImageResource(R.mipmap.btn_checkbox_v5_3);
        }
        // The tap flips isSelect on the shared Goods and redraws only this checkbox, without
        // notifying the adapter. The banner is then recomputed on the holder's view, so the
        // threshold text follows the new selection at once. Only after that is the host told
        // through selectGoods.
        iv_select.setOnClickListener(v -> {
            if (goodsItem.isSelect) {
                goodsItem.isSelect = false;
                iv_select.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.btn_checkbox_v5_3));
            } else {
                goodsItem.isSelect = true;
                iv_select.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.btn_checkbox_selected_v5_3));
            }

            setFullCut(holder.itemView.findViewById(R.id.layout_full_cut), shoppingCart, shoppingCart.shopping_item_list);
            if (mOnClickCart != null) {
                mOnClickCart.selectGoods();
            }
        });
        item_layout.setOnClickListener(view -> goodsItem.goGoodsDetailsActivity(mContext, "shopping_cars", mContext.getString(R.string.shopcar)));

        BsnlGlideUtil.load2(mContext, iv_goods_image, goodsItem.pic);
        Glide.with(mContext).load(goodsItem.tag_img).into(iv_tag_img);
        // The text set here is replaced by one of the branches below. When the group has a
        // non-empty full_cut_id, setFullCut has already set from_type to 24 on all its goods, and
        // that value decides the branch.
        tv_goods_price.setText(mContext.getResources().getString(R.string.price_format, goodsItem.getIconPrice()));
        //渠道合伙人
        if (goodsItem.from_type == IType.FromType.TYPE_PARTNER) {
            tv_goods_price.setText(mContext.getResources().getString(R.string.price_format, goodsItem.getPriceByLevelForPartner()));
        } else {
            tv_goods_price.setText(mContext.getResources().getString(R.string.price_format, goodsItem.getIconPrice()));
        }

        add_sub.setNormal(false);
        // The stepper gets pos and index through setPosition and the goods' current num as its
        // start value. Its change listener forwards position, childPosition and the new num to
        // editNum, with isPack true only for type 3 goods.
        add_sub.setPosition(pos, index).setCurrentNumber(goodsItem.num).setOnChangeValueListener((position, childPosition, num) -> {
            if (mOnClickCart != null) {
                mOnClickCart.editNum(add_sub, position, childPosition, num, goodsItem.type == 3);
            }
        });

        if (isCombo) {
            item_layout.setPadding(0, DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(10f));
            item_layout.setBackground(null);
        } else {
            item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            item_layout.setPadding(0, DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(20f));
        }
        linearLayout.addView(itemGoods);
    }


    /**
     * Builds one read-only row for a bundle member or gift: picture, struck-through grey price,
     * spec tags, a quantity such as "x2" and, for gifts, the tag_pre tag. isEnd hides the divider
     * on the last row of a block. The row has no checkbox or stepper; tapping it opens goods
     * details.
     */
    public void initComboGoods(boolean isEnd, int position, LinearLayout linearLayout, Goods goodsItem, boolean isSentGoods) {
        View itemComboGoods = mLayoutInflater.inflate(R.layout.item_shopping_cart_goods_sub, null);
        ImageView iv_goods_image = itemComboGoods.findViewById(R.id.iv_goods_image);
        View line = itemComboGoods.findViewById(R.id.line);
        if (isEnd) {
            line.setVisibility(View.GONE);
        }
        GoodsDetailsTagTextView tv_goods_name = itemComboGoods.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = itemComboGoods.findViewById(R.id.tv_goods_price);
        TextView tv_goods_num = itemComboGoods.findViewById(R.id.tv_goods_num);

        BsnlGlideUtil.load2(mContext, iv_goods_image, goodsItem.pic);

        //渠道合伙人
        if (goodsItem.from_type == IType.FromType.TYPE_PARTNER) {
            tv_goods_price.setText(mContext.getResources().getString(R.string.price_format, goodsItem.getPriceByLevelForPartner()));
        } else {
            tv_goods_price.setText(mContext.getResources().getString(R.string.price_format, goodsItem.getIconPrice()));
        }

        String[] specList = goodsItem.properties_name.split(" ");

        LinearLayout ll_goods_spec = itemComboGoods.findViewById(R.id.ll_goods_spec);
        ll_goods_spec.removeAllViews();
        for (int i = 0; i < specList.length; i++) {
            String spec = specList[i];
            if (TextUtils.isEmpty(spec)) {
                break;
            } else {
                TextView itemTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods, null);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.rightMargin = DensityUtil.dp2px((float) 6);
                linearLayoutParams.topMargin = DensityUtil.dp2px((float) 2);
                itemTextView.setLayoutParams(linearLayoutParams);
                itemTextView.setText(spec);
                ll_goods_spec.addView(itemTextView);
            }
        }
        List<String> tagList = new ArrayList<>();
        if (isSentGoods) {
            tagList.add(mContext.getResources().getString(R.string.tag_pre));
        }
        // setFlags replaces every paint flag with strike-through alone, which drops anti-aliasing,
        // so the next line turns it back on.
        tv_goods_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        tv_goods_price.getPaint().setAntiAlias(true);
        tv_goods_price.setTextColor(mContext.getResources().getColor(R.color.color_text_search));
        tv_goods_name.setContentAndTag(goodsItem.getTitle(), tagList);
        tv_goods_num.setText("x" + goodsItem.num);
        itemComboGoods.setOnClickListener(view -> goodsItem.goGoodsDetailsActivity(mContext, "shopping_cars", mContext.getString(R.string.shopcar)));
        linearLayout.addView(itemComboGoods);
    }

    /**
     * Fills one group's threshold banner and returns the cut of the tier reached, or 0. The banner
     * is hidden and 0 returned when the group has no full_cut_id or no goods. Otherwise the amount
     * is the sum of price times num over selected goods, and full_cut_list is read as tiers in
     * ascending getFull order. With an empty tier list, the banner stays visible but its text is
     * left unchanged.
     */
    public int setFullCut(View fullCutView, ShoppingCart cart, List<Goods> mData) {
        if (TextUtils.isEmpty(cart.full_cut_id) || mData == null || mData.isEmpty()) {
            if (fullCutView != null) {
                fullCutView.findViewById(R.id.layout_full_cut).setVisibility(View.GONE);
            }
            return 0;
        }

        // cut stays 0 unless the amount reaches the first tier.
        int cut = 0;
        float full_amount = 0f;
        for (int i = 0; i < mData.size(); i++) {
            Goods goodsItem = mData.get(i);
            // On each call, every goods in the group gets from_type 24, selected or not; the row
            // builders read from_type later to pick a price.
            goodsItem.from_type = 24;
            if (goodsItem.isSelect) {
                full_amount += goodsItem.getIconPrice() * goodsItem.num;
            }
        }
        TextView tv_full_cut_content = null;
        if (fullCutView != null) {
            // The banner view is reused across binds, so this listener is set again on each call.
            // It routes to "/bixuan/full_reduced" through ArouterUtils.isVaildUrl, with this
            // group's full_cut_id and is_shopping_cart set to true.
            fullCutView.findViewById(R.id.tv_choudan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fullCutId", cart.full_cut_id);
                    bundle.putBoolean("is_shopping_cart", true);
                    ArouterUtils.isVaildUrl(mContext, "/bixuan/full_reduced", bundle);
                }
            });
            fullCutView.findViewById(R.id.layout_full_cut).setVisibility(View.VISIBLE);
            TextView tv_full_cut_tag = fullCutView.findViewById(R.id.tv_full_cut_tag);
            tv_full_cut_content = fullCutView.findViewById(R.id.tv_full_cut_content);
            if (!TextUtils.isEmpty(cart.full_cut_tag)) {
                tv_full_cut_tag.setText(cart.full_cut_tag);
                tv_full_cut_tag.setVisibility(View.VISIBLE);
            } else {
                tv_full_cut_tag.setVisibility(View.GONE);
            }
        }
        // Visibility and tag are already set above, so this early return leaves the content text
        // as it was and returns 0.
        if (cart.full_cut_list == null || cart.full_cut_list.isEmpty()) {
            //满减为空
            return cut;
        }
        String content;

        // With nothing selected, the text names the first tier's threshold and cut, and cut stays
        // 0.
        if (full_amount <= 0f) {
            // 总价为0
            FullCut fullCut = cart.full_cut_list.get(0);
            content = String.format(mContext.getString(R.string.full_cut_0),
                    "<font color=\"#CF152F\">" + fullCut.getFull() + "</font>",
                    "<font color=\"#CF152F\">" + fullCut.getCut() + "</font>");
        } else {
            // Take tiers 100/10, 200/25 and 300/50. An amount of 350 uses the last tier and
            // returns 50, while 250 falls between and goes to the middle branch. A single tier
            // that is reached always takes the last-tier branch, so the middle branch runs only
            // with at least two tiers and position + 1 stays in range.
            if (full_amount >= cart.full_cut_list.get(0).getFull()) {
                //满减列表第一档  以上阶梯

                if (full_amount >= cart.full_cut_list.get(cart.full_cut_list.size() - 1).getFull()) {
                    //满减列表最后阶梯  以上
                    FullCut fullCut = cart.full_cut_list.get(cart.full_cut_list.size() - 1);
                    content = String.format(mContext.getString(R.string.full_cut_3),
                            "<font color=\"#CF152F\">" + fullCut.getFull() + "</font>",
                            "<font color=\"#CF152F\">" + fullCut.getCut() + "</font>");
                    cut = fullCut.getCut();
                } else {
                    //中间阶梯
                    int position = 0;
                    // Finds the first tier above the amount, then steps back one to the tier
                    // reached. For 250, tiers 100 and 200 are passed, 300 stops the loop at i=2,
                    // and the decrement gives 1. The text then names tier (200, 25) and the next
                    // one (300, 50), and 25 is returned. The guard below resets any out-of-range
                    // result to 0.
                    for (int i = 0; i < cart.full_cut_list.size(); i++) {
                        if (full_amount >= cart.full_cut_list.get(i).getFull()) {
                            continue;
                        }
                        position = i;
                        break;
                    }
                    position--;
                    if (position < 0 || position >= cart.full_cut_list.size()) {
                        position = 0;
                    }
                    FullCut fullCut = cart.full_cut_list.get(position);

                    FullCut fullCut2 = cart.full_cut_list.get(position + 1);
                    content = String.format(mContext.getString(R.string.full_cut_2),
                            "<font color=\"#CF152F\">" + fullCut.getFull() + "</font>",
                            "<font color=\"#CF152F\">" + fullCut.getCut() + "</font>",
                            "<font color=\"#CF152F\">" + fullCut2.getFull() + "</font>",
                            "<font color=\"#CF152F\">" + fullCut2.getCut() + "</font>");
                    cut = fullCut.getCut();
                }
            } else {
                //满减列表第一档  以下阶梯
                NumberFormat currency = new DecimalFormat("#.##");
                // Below the first tier, the text also shows how much more is needed, formatted
                // with at most two decimals. At 80 against a threshold of 100 it shows 20, and cut
                // stays 0.
                FullCut fullCut = cart.full_cut_list.get(0);
                content = String.format(mContext.getString(R.string.full_cut_1),
                        "<font color=\"#CF152F\">" + fullCut.getFull() + "</font>",
                        "<font color=\"#CF152F\">" + fullCut.getCut() + "</font>",
                        "<font color=\"#CF152F\">" + currency.format(fullCut.getFull() - full_amount) + "</font>");
            }
        }
        // Html.fromHtml treats plain newlines as spaces, so line breaks from the string resources
        // become br tags. The font tags colour the numbers.
        content = content.replace("\n", "<br />");
        if (tv_full_cut_content != null) {
            // From API 24 the one-argument fromHtml is deprecated, so the mode is passed there;
            // older releases only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_full_cut_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_full_cut_content.setText(Html.fromHtml(content));
            }
        }
        return cut;
    }

    /**
     * Replaces any earlier listener. Null is accepted, since every callback site checks for it.
     */
    public void setOnClickCart(OnClickCart onClickCart) {
        mOnClickCart = onClickCart;
    }
}
