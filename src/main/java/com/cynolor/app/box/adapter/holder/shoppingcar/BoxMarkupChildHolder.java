/*
 * Binds one add-on item as a read-only row: the quantity is shown as text instead of a stepper.
 * convert resubscribes to BoxRefreshMarkupBus and fills image, title, price and rule line. It then
 * runs setSku, which caps the count through calculationBuyNum and the sku limits and writes the
 * result back into the bound BoxGoods. The item is saved through BoxCarUtils.editBoxGoods only
 * when setSku runs from a bus event and the count changed. The subscription is held in disposables
 * until the next bind or onViewRecycled.
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.bus.BoxRefreshMarkupBus;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.Sku;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class BoxMarkupChildHolder extends BaseNewViewHolder<BoxGoods> {
    @BindView(R.id.layout_img)
    View layout_img;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TagTextView tv_title;
    @BindView(R.id.tv_gift_name)
    TextView tv_gift_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.v_mask)
    View v_mask;
    @BindView(R.id.iv_no_goods)
    View iv_no_goods;
    @BindView(R.id.tv_no_goods)
    TextView tv_no_goods;
    @BindView(R.id.tv_util)
    TextView tv_util;
    /**
     * One subscription per bind; cleared on rebind and disposed on recycle.
     */
    public CompositeDisposable disposables;

    public BoxMarkupChildHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_box_markup_child);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_check);
        addOnClickListener(com.cynolor.app.base.R.id.layout_img);
    }

    @Override
    protected void convert(BoxGoods bean, int position) {
        initListener();
        // Off-shelf items hide the count and show the mask with their status text.
        if (bean.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
            tv_count.setVisibility(View.VISIBLE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.GONE);
            tv_no_goods.setText(bean.getStatusStr());
        }
        tv_price.setText(StringUtil.format2BigDecimalPrice(bean.getOrdinaryPrice()));
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, bean.getGoodsImage());
        tv_title.setContentAndTag(bean.getGoodsName(),
                context.getString(com.cynolor.app.base.R.string.tag_combo_special)
                , Color.parseColor("#E11435"),
                context.getResources().getDrawable(com.cynolor.app.base.R.drawable.bg_markup_goods2));
        if (TextUtils.isEmpty(bean.getLimitBuyTips())) {
            tv_gift_name.setVisibility(View.GONE);
        } else {
            tv_gift_name.setVisibility(View.VISIBLE);
            tv_gift_name.setText("换购规则：" + bean.getLimitBuyTips());
        }
        // false means a normal bind: the capped count is shown but not saved.
        setSku(false);
    }

    protected void initListener() {
        if (disposables != null) {
            // Clearing disposes the earlier subscription so only one bus listener exists per
            // holder.
            disposables.clear();
        }
        disposables = new CompositeDisposable();
        // Each refresh event recomputes the caps and may save a lowered count.
        disposables.add(RxBus.getDefault().toObservable(BoxRefreshMarkupBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            setSku(true);
        }));
    }

    private void setSku(boolean fromBus) {
        BoxGoods bean = getData();
        // Captured before calculationBuyNum, so a cut made there also counts as a change in the
        // check at the end.
        int oldCount = bean.getCount();
        calculationBuyNum();
        if (bean.getSku() != null) {
            Sku sku = bean.getSku();
            if (bean.getSku() != null) {
                tv_util.setVisibility(View.VISIBLE);
                tv_util.setText(SkuUtils.getSimplePropertiesName(bean.getSku().properties_name));
            } else {
                tv_util.setVisibility(View.GONE);
            }
            // Takes the tightest of three limits: order_limit when positive, buyMax and stock.
            // Example: order_limit 0, buyMax 4 and sku.num 10 give min(MAX_VALUE, min(4, 10)) = 4.
            int min = Math.min(sku.order_limit > 0 ? sku.order_limit : Integer.MAX_VALUE, Math.min(bean.getBuyMax(), sku.num));
            int count;
            // A count from before the caps that is above min is cut to min; otherwise the current,
            // possibly already capped, count is kept. A negative count becomes 0. Example:
            // oldCount 6 with min 4 gives 4, and oldCount 3 keeps 3.
            if (oldCount >= 0) {
                count = oldCount > min ? min : bean.getCount();
            } else {
                count = 0;
            }
            bean.setCount(count);
            tv_count.setText(bean.getCount() + "");
            // Saving only on bus refreshes keeps a plain bind from writing to the cart, and an
            // unchanged count is never saved.
            if (fromBus && oldCount != count) {
                BoxCarUtils.editBoxGoods(bean);
            }
        } else {
            tv_util.setVisibility(View.GONE);
            tv_count.setText(bean.getCount() + "");
        }
    }

    /**
     * For fromType 261 the cap is getFullNum / buyNum * additionalNum with integer division, or 0
     * when buyNum is not positive; a larger count is cut and a toast shown. Example: getFullNum 5,
     * buyNum 2, additionalNum 1 gives 2.
     */
    private void calculationBuyNum() {
        BoxGoods data = getData();
        if (261 == data.getFromType()) {
            int fullNum = 0;
            if (data.getBuyNum() > 0) {
                fullNum = BoxCarUtils.getFullNum(data) / data.getBuyNum() * data.getAdditionalNum();
            }
            if (data.getCount() > fullNum) {
                data.setCount(fullNum);
                ToastUtils.showShort(com.cynolor.app.base.R.string.toast_markup_num_change);
            }
            // buyMax is only set when a sku exists, matching the branch of setSku that reads it.
            if (data.getSku() != null) {
                getData().setBuyMax(fullNum);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Releases the bus subscription when the row is recycled; the next convert builds a new
        // CompositeDisposable.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
