/*
 * Binds one Goods line of an order: its title with an optional tag, count, price, image, SKU,
 * refund buttons, forbidden note, empty overlay and quantity stepper. The price text depends on
 * level pricing, on the integral flag passed to the constructor and on the goods type. The buttons
 * report through iOnOrderDetail and the stepper through iOnOrderSetter, and each callback is
 * null-checked before use.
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
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsItemViewHolder extends BaseShopViewHolder<Goods> {
    @BindView(R.id.layout_more)
    public View layout_more;
    @BindView(R.id.iv_goods_img)
    public ImageView iv_goods_img;
    @BindView(R.id.layout_empty)
    public View layout_empty;
    @BindView(R.id.iv_goods_empty)
    public View iv_goods_empty;
    @BindView(2131495203)
    public TextView tv_goods_count;
    @BindView(2131495209)
    public TextView tv_goods_sku;
    @BindView(2131495211)
    public TagTextView tv_goods_title;
    @BindView(2131495207)
    public TextView tv_goods_price;
    @BindView(2131495202)
    public TextView tv_goods_combo;
    @BindView(R.id.add_sub)
    public AddSubUtils add_sub;
    @BindView(2131495779)
    public View v_left_line;
    @BindView(R.id.btn_refunds)
    public Button btn_refunds;
    @BindView(R.id.btn_refundsing)
    public Button btn_refundsing;
    @BindView(2131495179)
    public TextView tv_forbid;

    /**
     * When true, prices use the yuan formatter for markup goods and the integral formatter for
     * everything else; when false, they use format2DecimalPrice1.
     */
    private boolean integral;


    public OrderGoodsItemViewHolder(View itemView, IOnOrderSetter onOrderSetter, boolean integral) {
        super(itemView, onOrderSetter);
        this.integral = integral;
    }


    /**
     * The layout wrapper list is ignored, so both overloads bind the same way.
     */
    @Override
    public void bindHolder(Context context, Goods bean, int position, List<LayoutWrapper> list) {
        bindHolder(context, bean, position);
    }

    @Override
    public void bindHolder(Context context, final Goods bean, int position) {
        // Changes the Goods itself, not just the views: status becomes 0 whenever the base-class
        // view field is set and level pricing is off.
        if (view != null && !bean.isShowPriceByLevel) {
            bean.status = 0;
        }
        v_left_line.setVisibility(bean.isChild ? View.VISIBLE : View.GONE);
        // The stepper shows only for goods that are not forbidden and allow changing the number;
        // otherwise layout_more takes its place.
        showAddView(!bean.isForbid() && bean.canChangeNum(), bean);
        if (tv_goods_title != null) {
            String tag = "";
            List<String> strings = new ArrayList<>();
            // Tags are chosen in this order: pack (unless the goods come from a box), then
            // present, then markup. strings always gets one entry, which is "" when no tag
            // matched.
            if (bean.showType == IType.GoodsShowType.PACK && bean.from_type != IType.FromType.TYPE_BOX) {
                tag = context.getString(com.cynolor.app.base.R.string.tag_pack);
                strings.add(tag);
            } else if (bean.showType == IType.GoodsShowType.PRESENT) {
                tag = context.getString(com.cynolor.app.base.R.string.tag_pre);
                strings.add(tag);
            } else if (bean.from_type == IType.FromType.TYPE_FROM_MARKUP) {
                tag = context.getString(com.cynolor.app.base.R.string.tag_combo_special);
                strings.add(tag);
            } else
                strings.add("");
            // The present flag adds the present tag only when no tag was found earlier. For
            // example, plain goods with presentFlag true and no level pricing end up with strings
            // holding "" and the present tag.
            if (TextUtils.isEmpty(tag) && bean.presentFlag() && !bean.isShowPriceByLevel) {
                tag = context.getString(com.cynolor.app.base.R.string.tag_pre);
                strings.add(tag);
            }
            if (TextUtils.isEmpty(tag))
                tv_goods_title.setText(bean.getTitle());
            else {
                tv_goods_title.setContentAndTag(bean.getTitle(), strings);
            }
        }
        if (tv_goods_count != null)
            tv_goods_count.setText("x" + bean.num);
        if (tv_goods_price != null) {
            float price;
            // With level pricing, a shown price is the partner level price for partner goods and
            // the level price for all others, and a hidden price falls back to vip_price. Without
            // level pricing, the stored price is used.
            if (bean.isShowPriceByLevel) {
                price = bean.isShowPrice() ? (bean.from_type == IType.FromType.TYPE_PARTNER ? bean.getPriceByLevelForPartner() : bean.getPriceByLevel()) : bean.vip_price;
            } else {
                price = bean.price;
            }
            String content = integral ? (bean.from_type == IType.FromType.TYPE_FROM_MARKUP ? StringUtil.format2DecimalYuan2(price) : StringUtil.format2DecimalIntegral2(price)) : StringUtil.format2DecimalPrice1(price);
            // Presents and pack children get the SpanUtil.getDelPrice styling, while all other
            // goods show the plain text.
            SpannableString spannableString = bean.showType != IType.GoodsShowType.PRESENT && bean.showType != IType.GoodsShowType.PACK_CHILD ? new SpannableString(content) : SpanUtil.getDelPrice(content);
            tv_goods_price.setText(spannableString);
            // The combo label is cleared in the else branch so a recycled holder does not keep it.
            // For example, type 2 goods that come from a box get no label.
            if (bean.type == 2 && bean.from_type != IType.FromType.TYPE_BOX)
                tv_goods_combo.setText(com.cynolor.app.base.R.string.combo_price);
            else
                tv_goods_combo.setText("");
        }
        if (iv_goods_img != null) {
            BsnlGlideUtil.load2(context, iv_goods_img, bean.pic);
        }
        if (tv_goods_sku != null)
            tv_goods_sku.setText(bean.properties_name);

        if (bean.canRefunds()) {
            btn_refunds.setVisibility(View.VISIBLE);
            btn_refunds.setOnClickListener(view -> {
                if (iOnOrderDetail != null) iOnOrderDetail.onOrderRefunds(bean);
            });
        } else {
            btn_refunds.setVisibility(View.GONE);
        }
        if (bean.hasRefundsList()) {
            btn_refundsing.setVisibility(View.VISIBLE);
            // A refund_times above 1, such as 2, shows refunds_action_ing; a value of 1 or less
            // shows look_refunds_action.
            btn_refundsing.setText(bean.refund_times > 1 ? com.cynolor.app.base.R.string.refunds_action_ing : com.cynolor.app.base.R.string.look_refunds_action);
            btn_refundsing.setOnClickListener(view -> {
                if (iOnOrderDetail != null) iOnOrderDetail.onOrderRefundsing(bean);
            });
        } else {
            btn_refundsing.setVisibility(View.GONE);
        }
        if (bean.isShowPriceByLevel && bean.isForbid())
            tv_forbid.setVisibility(View.VISIBLE);
        else
            tv_forbid.setVisibility(View.GONE);
        // Only a showStatus of 4 shows the empty overlay; any other value hides both of its views.
        if (bean.showStatus == 4) {
            iv_goods_empty.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            iv_goods_empty.setVisibility(View.GONE);
        }
    }

    private void showAddView(boolean canEdit, Goods goods) {
        add_sub.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        layout_more.setVisibility(!canEdit ? View.VISIBLE : View.GONE);
        // The listener is dropped before the limit and number are set, so these updates made
        // during binding cannot reach the listener left over from the previous goods.
        add_sub.setOnChangeValueListener(null);
        // A user_quantity of 0 means no limit, so the cap becomes Integer.MAX_VALUE; a value of 5
        // caps the stepper at 5.
        add_sub.setBuyMax(goods.user_quantity == 0 ? Integer.MAX_VALUE : goods.user_quantity);
        add_sub.setCurrentNumber(goods.num);
        // Only the new number is forwarded, together with the goods id, the SKU code and a fixed
        // -1 as the last argument; oldNum and type are not used.
        add_sub.setOnChangeValueListener((num, oldNum, type) -> {
            if (iOnOrderSetter != null)
                iOnOrderSetter.onBuyNumChange(num, goods.goods_id, goods.sku_code, -1);
        });
    }

}
