/*
 * Binds one goods line in the checkout delivery section. It fills the title with an optional tag,
 * the count, price, SKU and image, and toggles the refund, forbidden and emptied states. It also
 * sets up an AddSubUtils quantity stepper whose changes go to the IOnBuyNumChange2 given to the
 * constructor. The price text depends on isShowPriceByLevel, isShowPrice and from_type. The refund
 * buttons call iOnOrderDetail, which this constructor leaves null, so they act only if a caller
 * assigns that public field.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式商品item
 */

public class OrderDeliveryGoodsItemViewHolder extends BaseShopViewHolder<Goods> {

    @BindView(R.id.iv_goods_img)
    public ImageView iv_goods_img;
    @BindView(R.id.iv_goods_empty)
    public View iv_goods_empty;
    @BindView(R.id.tv_goods_title)
    public TagTextView tv_goods_title;
    @BindView(R.id.tv_goods_count)
    public TextView tv_goods_count;
    @BindView(R.id.tv_goods_price)
    public TextView tv_goods_price;
    @BindView(R.id.tv_goods_combo)
    public TextView tv_goods_combo;
    @BindView(R.id.tv_goods_sku)
    public TextView tv_goods_sku;
    @BindView(R.id.add_sub)
    public AddSubUtils add_sub;
    @BindView(R.id.layout_more)
    public View layout_more;
    @BindView(R.id.layout_empty)
    public View layout_empty;
    @BindView(R.id.v_left_line)
    public View v_left_line;

    @BindView(R.id.btn_refunds)
    public Button btn_refunds;
    @BindView(R.id.btn_refundsing)
    public Button btn_refundsing;
    @BindView(R.id.tv_forbid)
    public TextView tv_forbid;
    private int boxOrderType;
    /**
     * Receives quantity changes from the stepper; showAddView's listener calls it directly on each
     * reported change.
     */
    private final IOnBuyNumChange2 iOnBuyNumChange2;


    public OrderDeliveryGoodsItemViewHolder(View view, IOnOrderSetter iOnOrderSetter, int boxOrderType, IOnBuyNumChange2 iOnBuyNumChange2) {
        super(view, iOnOrderSetter);
        this.boxOrderType = boxOrderType;
        this.iOnBuyNumChange2 = iOnBuyNumChange2;
    }

    @Override
    public void bindHolder(Context mContext, Goods bean, int position, List<LayoutWrapper> list) {
        bindHolder(mContext, bean, position);
    }

    @Override
    public void bindHolder(Context mContext, Goods goods, int position) {
        if (null != view) {
            // Without level pricing, the goods status is reset to 0 on the bean itself, so
            // anything that reads status afterwards sees 0.
            if (!goods.isShowPriceByLevel) {
                goods.status = 0;
            }
        }

        // 子商品
        v_left_line.setVisibility(goods.isChild ? View.VISIBLE : View.GONE);

        //是否可以更改数量
        showAddView(!goods.isForbid() && goods.canChangeNum(), goods, position);

        //商品标签、复合标签
        if (tv_goods_title != null) {
            // stringList holds the entries handed to setContentAndTag, while tag records whether
            // any tag text was chosen; the three branches are exclusive, so at most one of pack,
            // presale or markup applies.
            List<String> stringList = new ArrayList<>();
            String tag = "";
            //组合优惠
            if (goods.showType == IType.GoodsShowType.PACK && goods.from_type != IType.FromType.TYPE_BOX) {
                tag = mContext.getString(R.string.tag_pack);
                stringList.add(tag);
            }
            //预售
            else if (goods.showType == IType.GoodsShowType.PRESENT) {
                tag = mContext.getString(R.string.tag_pre);
                stringList.add(tag);
            }
            //装箱
            else if (goods.from_type == IType.FromType.TYPE_FROM_MARKUP) {
                tag = mContext.getString(R.string.tag_combo_special);
                stringList.add(tag);
            } else {
                // When no tag is chosen an empty entry is still added, so a presale tag added
                // below ends up second in the list, after an empty string.
                stringList.add("");
            }

            // The presale flag adds a tag only when no show-type tag was picked and level pricing
            // is off; for example, goods with presentFlag true and isShowPriceByLevel false get
            // tag_pre here.
            if (TextUtils.isEmpty(tag) && goods.presentFlag() && !goods.isShowPriceByLevel) {
                tag = mContext.getString(R.string.tag_pre);
                stringList.add(tag);
            }
            if (TextUtils.isEmpty(tag)) {
                tv_goods_title.setText(goods.getTitle());
            } else {
                String title = goods.getTitle();
                tv_goods_title.setContentAndTag(title, stringList);
            }
        }
        if (tv_goods_count != null) {
            tv_goods_count.setText("x" + goods.num);
        }
        if (tv_goods_price != null) {
            String price = "";
            // 价格显示逻辑
            if (goods.isShowPriceByLevel) {
                // Under level pricing, partner goods show the partner level price through
                // price_format and other goods show the level price string; when isShowPrice is
                // false, vip_price is shown instead.
                if (goods.isShowPrice()) {
                    if (goods.from_type == IType.FromType.TYPE_PARTNER) {
                        price = BaseApplication.getContext().getString(R.string.price_format, goods.getPriceByLevelForPartner());
                    } else {
                        price = goods.getPriceStrByLevel();
                    }
                } else {
                    price = BaseApplication.getContext().getString(R.string.price_format, goods.vip_price);
                }
            } else {
                tv_goods_price.setText(goods.getPrice());
                price = goods.getPrice();
            }
            // 预售显示
            SpannableString spannableString = goods.showType != IType.GoodsShowType.PRESENT ? new SpannableString(price) : SpanUtil.getDelNorPrice(price);
            // The presale show type routes the price through SpanUtil.getDelNorPrice; every other
            // type gets a plain SpannableString of the same text.
            tv_goods_price.setText(spannableString);
            // The combo label appears only when goods.type is 2 and the goods do not come from a
            // box; otherwise it is cleared, so a reused holder drops it.
            if (goods.type == 2 && goods.from_type != IType.FromType.TYPE_BOX) {
                tv_goods_combo.setText(R.string.combo_price);
            } else {
                tv_goods_combo.setText("");
            }
        }

        if (iv_goods_img != null) {
            Glide.with(mContext).load(goods.pic).into(iv_goods_img);
        }
        if (tv_goods_sku != null) {
            tv_goods_sku.setText(goods.properties_name);
        }
        //退款
        if (goods.canRefunds()) {
            btn_refunds.setVisibility(View.VISIBLE);
            btn_refunds.setOnClickListener(v -> {
                if (iOnOrderDetail != null) {
                    iOnOrderDetail.onOrderRefunds(goods);
                }
            });
        } else {
            btn_refunds.setVisibility(View.GONE);
        }
        //退款中
        if (goods.hasRefundsList()) {
            btn_refundsing.setVisibility(View.VISIBLE);
            // A refund_times above 1 shows the in-progress label; 1 or less shows the view-refund
            // label.
            btn_refundsing.setText(goods.refund_times > 1 ? R.string.refunds_action_ing : R.string.look_refunds_action);
            btn_refundsing.setOnClickListener(v -> {
                if (iOnOrderDetail != null) {
                    iOnOrderDetail.onOrderRefundsing(goods);
                }
            });
        } else {
            btn_refundsing.setVisibility(View.GONE);
        }


        // The forbidden label needs both level pricing and isForbid, while the stepper is hidden
        // for any forbidden goods regardless of pricing.
        if (goods.isShowPriceByLevel && goods.isForbid()) {//禁售
            tv_forbid.setVisibility(View.VISIBLE);
        } else {
            tv_forbid.setVisibility(View.GONE);
        }
        // 商品清空
        if (goods.showStatus == 4) {
            // A showStatus of 4 shows both the emptied image and layout; any other value hides
            // both.
            iv_goods_empty.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            iv_goods_empty.setVisibility(View.GONE);
        }

    }

    /**
     * @param isShowAdditionNum 是否显示加减
     * @param model             item业务实体类
     * @param position          条目索引
     */
    private void showAddView(boolean isShowAdditionNum, final Goods model, final int position) {
        // The stepper and layout_more always take opposite visibility, so exactly one of them
        // shows.
        add_sub.setVisibility(isShowAdditionNum ? View.VISIBLE : View.GONE);
        layout_more.setVisibility(isShowAdditionNum ? View.GONE : View.VISIBLE);
        add_sub.setIsRequest(model.addSubIsRequest);
        // The listener is detached before the number and limits are set and reattached at the end,
        // so during these updates the stepper holds no listener tied to another row's goods.
        add_sub.setOnChangeValueListener2(null);
        // While a request is pending, the displayed number is left alone; otherwise a rollback
        // restores the stepper's old value, and in any other case model.num is shown.
        if (!model.addSubIsRequest) {
            if (model.addSubRollback) {
                add_sub.setCurrentNumber(add_sub.getOldValue());
            } else {
                add_sub.setCurrentNumber(model.num);
            }
        }

        // A positive user_quantity caps the stepper and clamps the number even during a pending
        // request: num 5 with user_quantity 3 gives a max of 3 and shows 3. Zero or below means no
        // cap.
        if (model.user_quantity > 0) {
            //商品限购
            add_sub.setBuyMax(model.user_quantity);
            if (model.num > model.user_quantity) {
                add_sub.setCurrentNumber(model.user_quantity);
            }
        } else {//无限购
            add_sub.setBuyMax(Integer.MAX_VALUE);
        }

        // A minnum of zero or below leaves the stepper's minimum as it was before this bind.
        if (model.minnum > 0) {
            add_sub.setBuyMin(model.minnum);
        }
        add_sub.setOnChangeValueListener2(new AddSubUtils.OnChangeValueListener2() {
            @Override
            public boolean intercept(int value, int lastValue) {
                return false;
            }

            @Override
            public void onChangeValue2(int value, int oldValue, int position, int childPosition) {
                // position here is the stepper's own argument, which shadows the row position
                // passed to showAddView; it is sent in the callback's fourth slot, with oldValue
                // last.
                iOnBuyNumChange2.onBuyNumChange2(value, model.goods_id, model.sku_code, position, oldValue);
            }
        });
    }
}
