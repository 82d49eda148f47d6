/*
 * Binds one add-on purchase item of the box cart into a row with a checkbox, a quantity stepper, a
 * sold-out mask and a rule line. Each convert first resubscribes to BoxRefreshMarkupBus, then
 * fills the static views, redraws the checkbox and configures the stepper through setSku. setSku
 * runs calculationBuyNum first, so the item's count and buyMax are already capped before the
 * stepper reads them. Stepper changes write the count back to the bound BoxGoods and pass it to
 * BoxCarUtils.editBoxGoods, while a bus event reruns setSku on the data already bound. The
 * subscription lives in disposables until the next bind or onViewRecycled.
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
import com.cynolor.app.base.widget.AddSubUtils;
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

public class BoxGiftMarkupHolder extends BaseNewViewHolder<BoxGoods> {
    @BindView(R.id.iv_check)
    ImageView iv_check;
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
    @BindView(R.id.add_sub)
    AddSubUtils mAddSub;

    @BindView(R.id.v_mask)
    View v_mask;
    @BindView(R.id.iv_no_goods)
    View iv_no_goods;
    @BindView(R.id.tv_no_goods)
    TextView tv_no_goods;
    @BindView(R.id.tv_util)
    TextView tv_util;
    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;
    /**
     * Holds this holder's bus subscription; it is replaced on every bind and disposed on recycle,
     * so a recycled row stops reacting to refresh events.
     */
    public CompositeDisposable disposables;

    public BoxGiftMarkupHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_box_gift_markup);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers the checkbox and image area as clickable children; what a click does is
        // decided outside this class.
        addOnClickListener(com.cynolor.app.base.R.id.iv_check);
        addOnClickListener(com.cynolor.app.base.R.id.layout_img);
    }

    @Override
    protected void convert(BoxGoods bean, int position) {
        // Resubscribing before the views are filled keeps the bus listener tied to the item this
        // row now shows.
        initListener();
        // Items that are not on shelf are covered by the mask and lose the stepper, so their count
        // cannot be changed from this row; the status text gives the reason.
        if (bean.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
            mAddSub.setVisibility(View.VISIBLE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
            mAddSub.setVisibility(View.GONE);
            tv_no_goods.setText(bean.getStatusStr());
        }
        tv_price.setText(StringUtil.format2BigDecimalPrice(bean.getOrdinaryPrice()));
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, bean.getGoodsImage());
        tv_title.setContentAndTag(bean.getGoodsName(),
                context.getString(com.cynolor.app.base.R.string.tag_combo_special)
                , Color.parseColor("#E11435"),
                context.getResources().getDrawable(com.cynolor.app.base.R.drawable.bg_markup_goods2));
        // An empty or null tip hides the rule line instead of showing the bare label.
        if (TextUtils.isEmpty(bean.getLimitBuyTips())) {
            tv_gift_name.setVisibility(View.GONE);
        } else {
            tv_gift_name.setVisibility(View.VISIBLE);
            tv_gift_name.setText("换购规则：" + bean.getLimitBuyTips());
        }
        setEnableView();
        // false marks a normal bind, so the stepper is seeded with setDefaultNumber instead of
        // setCurrentNumber.
        setSku(false);
    }

    protected void initListener() {
        if (disposables != null) {
            // CompositeDisposable.clear disposes the previous subscription, so rebinding never
            // leaves two listeners on the same holder.
            disposables.clear();
        }
        disposables = new CompositeDisposable();
        // Every BoxRefreshMarkupBus event re-applies the caps and pushes the current count into
        // the stepper.
        disposables.add(RxBus.getDefault().toObservable(BoxRefreshMarkupBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            setSku(true);
        }));
    }

    /**
     * Shows the checkbox and picks the selected or unselected image from the bound item's select
     * flag.
     */
    public void setCheck() {
        iv_check.setVisibility(View.VISIBLE);
        if (getData().isSelect()) {
            iv_check.setImageResource(com.cynolor.app.base.R.mipmap.btn_checkbox_selected_v5_3);
        } else {
            iv_check.setImageResource(com.cynolor.app.base.R.mipmap.btn_checkbox_v5_3);
        }
    }

    private void setEnableView() {
        getData().isSelect();
        setCheck();
    }

    /**
     * Caps the count first, then, only when the item has a sku, shows its simplified property name
     * and limits the stepper: minimum 0, maximum buyMax, inventory sku.num, and order_limit when
     * positive, otherwise Integer.MAX_VALUE as no per-order limit. Items without a sku leave the
     * stepper and unit text as they were.
     */
    private void setSku(final boolean fromBus) {
        calculationBuyNum();
        BoxGoods bean = getData();
        if (bean.getSku() != null) {
            Sku sku = bean.getSku();
            if (bean.getSku() != null) {
                tv_util.setVisibility(View.VISIBLE);
                tv_util.setText(SkuUtils.getSimplePropertiesName(bean.getSku().properties_name));
            } else {
                tv_util.setVisibility(View.GONE);
            }
            mAddSub.setBuyMin(0).setBuyMax(bean.getBuyMax()).setInventory(sku.num).setLimitNum(sku.order_limit > 0 ? sku.order_limit : Integer.MAX_VALUE)
                    .setOnChangeValueListener2(new AddSubUtils.OnChangeValueListener2() {

                        @Override
                        public boolean intercept(int value, int lastValue) {
                            return false;
                        }

                        @Override
                        public void onChangeValue2(int number, int oldNumber, int position, int childPosition) {
                            bean.setCount(number);
                            // Outside cart edit mode, stepping a selected item down to 0 deselects
                            // it and redraws the checkbox.
                            if (!BoxCarUtils.isEdit() && bean.isSelect() && number == 0) {
                                bean.setSelect(false);
                                setEnableView();
                            }


                            // The count is stored either way, but an unchanged number is not sent
                            // on, so only real changes reach BoxCarUtils.editBoxGoods.
                            if (number == oldNumber) {
                                return;
                            }
                            BoxCarUtils.editBoxGoods(bean);

                        }
                    });
            if (!fromBus) {
                mAddSub.setDefaultNumber(bean.getCount());
            } else {
                mAddSub.setCurrentNumber(bean.getCount());
            }
        }
    }

    /**
     * Only for items whose fromType is 261: the allowed quantity is getFullNum divided by buyNum,
     * using integer division, times additionalNum. Example: getFullNum 7, buyNum 3, additionalNum
     * 2 gives 7 / 3 = 2, times 2 = 4, so a count of 5 drops to 4 with a toast. A buyNum of 0 or
     * less leaves fullNum at 0, so any positive count drops to 0.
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
            // buyMax is only overwritten when a sku exists, the same condition under which setSku
            // reads it.
            if (data.getSku() != null) {
                getData().setBuyMax(fullNum);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Disposing here releases the bus subscription once the row is recycled; a later convert
        // builds a fresh CompositeDisposable, because a disposed one accepts no new subscriptions.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
