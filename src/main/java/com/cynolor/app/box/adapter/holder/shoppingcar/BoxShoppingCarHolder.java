/*
 * Binds one box cart goods row. It toggles the off-shelf mask and fills image, title, price and
 * spec. It wires the quantity stepper so edits go back to the bean and on to BoxCarUtils, builds
 * one text line per present, and lists the chosen markup goods in a nested list. initView must run
 * before convert: it creates the nested adapter through getAdapter() and attaches it to the
 * RecyclerView, and convert then feeds that adapter through the field. setCheck reads the
 * selection through getData().
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.box.bean.BoxCartPresentGoodsVO;
import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;

import java.util.List;

public class BoxShoppingCarHolder extends BaseNewViewHolder<BoxGoods> {

    /**
     * 赠品
     */
    @BindView(R.id.layout_gift)
    View layout_gift;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    /**
     * 失效
     */
    @BindView(2131495784)
    View v_mask;
    @BindView(R.id.iv_no_goods)
    View iv_no_goods;
    /**
     * 商品信息
     */
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(2131495647)
    TextView tv_title;
    @BindView(2131495453)
    TextView tv_price;
    @BindView(2131495721)
    TextView tv_util;
    @BindView(2131495197)
    TextView tv_go_markup;
    @BindView(R.id.add_sub)
    AddSubUtils mAddSub;
    /**
     * 可换购
     */
    @BindView(R.id.layout_markup)
    View layout_markup;
    @BindView(2131495781)
    View v_line;
    @BindView(2131494195)
    RecyclerView recyclerview;
    /**
     * 选中
     */
    @BindView(R.id.iv_check)
    ImageView iv_check;

    public BoxShoppingCarHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_box_shopping_car_goods);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_check);
        addOnClickListener(com.cynolor.app.base.R.id.tv_go_markup);
        addOnClickListener(com.cynolor.app.base.R.id.layout_img);

        // Vertical scrolling is disabled, so the nested list never scrolls on its own inside the
        // outer cart list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        getAdapter().bindToRecyclerView(recyclerview);
    }

    /**
     * Created lazily by getAdapter(). convert reads this field directly, so it relies on initView
     * having called getAdapter() first.
     */
    private BaseNewAdapter adapter;

    /**
     * Every nested row uses BoxMarkupChildHolder whatever the view type, and each call returns the
     * same instance once it exists.
     */
    @Override
    public BaseNewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BaseNewAdapter() {
                @Override
                public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                    return new BoxMarkupChildHolder(parent);
                }
            };
        }
        return adapter;
    }

    @Override
    protected void convert(final BoxGoods bean, int position) {

        // Whether the action shows comes from the goods' markup flag. Its text comes from whether
        // markup goods are already chosen.
        if (bean.getMarkupGoods()) {
            tv_go_markup.setVisibility(View.VISIBLE);
        } else {
            tv_go_markup.setVisibility(View.GONE);
        }

        if (CollectionUtil.isEmptyOrNull(bean.getMarkupGoodsList())) {
            tv_go_markup.setText("去换购");
        } else {
            tv_go_markup.setText("重新换购");
        }

        // Off-shelf goods get the mask and no-goods marker and lose the quantity stepper, so their
        // count cannot be changed from this row.
        if (bean.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
            mAddSub.setVisibility(View.VISIBLE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
            mAddSub.setVisibility(View.GONE);
        }
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, bean.getGoodsImage());
        tv_title.setText(bean.getGoodsName());
        tv_price.setText(StringUtil.format2BigDecimalPrice(bean.getOrdinaryPrice()));

        if (bean.getSku() != null) {
            tv_util.setVisibility(View.VISIBLE);
            tv_util.setText(SkuUtils.getSimplePropertiesName(bean.getSku().properties_name));
        } else {
            tv_util.setVisibility(View.GONE);
        }

        // The upper bound comes from the shared BoxCarUtils.limitGoodsCount, and input is capped
        // at three characters. The default number restores the bean's count on each bind.
        mAddSub.setNormal(true).setInventory(BoxCarUtils.limitGoodsCount).setDefaultNumber(bean.getCount());
        mAddSub.setMaxLength(3);
        // The listener is replaced on every bind so it captures the current bean. A change sets
        // the count on the bean, then hands the bean to BoxCarUtils.editBoxGoods. intercept always
        // returns false.
        mAddSub.setOnChangeValueListener2(new AddSubUtils.OnChangeValueListener2() {
            @Override
            public void onChangeValue2(int count, int oldCount, int position, int childPosition) {
                bean.setCount(count);
                BoxCarUtils.editBoxGoods(bean);
            }

            @Override
            public boolean intercept(int value, int lastValue) {
                return false;
            }
        });

        // Cleared first because a recycled holder would otherwise keep the previous row's present
        // lines and add new ones after them.
        ll_gift.removeAllViews();
        if (CollectionUtil.isEmptyOrNull(bean.getPresentNames())) {
            layout_gift.setVisibility(View.GONE);
        } else {
            layout_gift.setVisibility(View.VISIBLE);
            int size = bean.getPresentNames().size();
            List<BoxCartPresentGoodsVO> presentNames = bean.getPresentNames();

            // Example: a present named P with buyNum 5, giveNum 1, buyNum2 10 and giveNum2 3 gives
            // "P(满5箱赠1，满10箱赠3)". If all four numbers are zero, the line shows just "P".
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(context);
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#ffeb5224"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                StringBuilder builder = new StringBuilder();
                // A null entry still adds a line, with empty text.
                if (presentNames.get(i) != null) {
                    builder.append(bean.getPresentNames().get(i).getPresentName());
                }
                // hasFirst records whether the opening bracket was written. The second rule then
                // starts with a comma or a bracket, and the closing bracket is added only when at
                // least one rule was shown.
                boolean hasFirst = false;
                if (presentNames.get(i) != null && presentNames.get(i).getBuyNum() > 0 && presentNames.get(i).getGiveNum() > 0) {
                    builder.append("(");
                    builder.append("满" + presentNames.get(i).getBuyNum() + "箱赠" + presentNames.get(i).getGiveNum());
                    hasFirst = true;
                }
                if (presentNames.get(i) != null && presentNames.get(i).getBuyNum2() > 0 && presentNames.get(i).getGiveNum2() > 0) {
                    builder.append(hasFirst ? "，" : "(");
                    hasFirst = true;
                    builder.append("满" + presentNames.get(i).getBuyNum2() + "箱赠" + presentNames.get(i).getGiveNum2());
                }
                if (hasFirst) {
                    builder.append(")");
                }
                textView.setText(builder);
                ll_gift.addView(textView);
            }
        }

        // With chosen markup goods, the nested list is shown and the divider hidden. Otherwise
        // only the divider shows.
        if (!CollectionUtil.isEmptyOrNull(bean.getMarkupGoodsList())) {
            layout_markup.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
            adapter.setNewData(bean.getMarkupGoodsList());
        } else {
            v_line.setVisibility(View.VISIBLE);
            layout_markup.setVisibility(View.GONE);
        }

        // Only a tap on the image area of a nested item that is an on-shelf BoxGoods opens a
        // detail page. fromType 261 selects goToGoodsDetail with its longer argument list; any
        // other value uses goToGoodsDetail2.
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object object) {
                if (com.cynolor.app.base.R.id.layout_img == view.getId() && object instanceof BoxGoods) {
                    BoxGoods goods = (BoxGoods) object;
                    if (goods.isUpshelf()) {
                        if (261 == goods.getFromType()) {
                            ArouterUtils.goToGoodsDetail(context, goods.getGoodsId(), null, goods.getGoodsType(), 1, goods.getPackType(), 0L, 0L, "home_upgrade", "箱起尊享", "", "", "");
                        } else {
                            ArouterUtils.goToGoodsDetail2(context, goods.getGoodsId(), true, "home_upgrade", "箱起尊享", "");
                        }
                    }
                }
            }
        });

        // Called last, so the checkbox reflects the bean's selection after every bind.
        setCheck();
    }

    /**
     * Can also be called on its own to refresh only the checkbox. It forces the checkbox visible
     * and picks the selected or plain image from getData().isSelect().
     */
    public void setCheck() {
        iv_check.setVisibility(View.VISIBLE);
        if (getData().isSelect()) {
            iv_check.setImageResource(com.cynolor.app.base.R.mipmap.btn_checkbox_selected_v5_3);
        } else {
            iv_check.setImageResource(com.cynolor.app.base.R.mipmap.btn_checkbox_v5_3);
        }
    }
}
