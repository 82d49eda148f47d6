/*
 * Lists goods for a freight estimate, each row with an image, a name, freight text and a counter
 * limited to 0–999. Changing a counter writes the count into the BoxGiftItem at that position and
 * reports the goodsId and count through ListenerBoxChange. Rows whose freightMsg holds a fixed
 * no-delivery text hide the counter. Other rows that have freight interval details open an
 * ExpressRuleListDialog with those details when the freight text or the question icon is tapped.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.dialog.ExpressRuleListDialog;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FreightCalculatorAdapter extends BaseQuickAdapter<BoxGiftItem, BaseViewHolder> {
    /**
     * Callback passed in the constructor. When it is null, counter changes still recolor the input
     * but neither store nor report the value.
     */
    private ListenerBoxChange mICallBack;

    public FreightCalculatorAdapter(ListenerBoxChange ICallBack) {
        super(R.layout.item_freight_calculator);
        mICallBack = ICallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxGiftItem item) {
        // The divider is hidden only on the last row: with 5 items, the row at layout position 4
        // gives 4 + 1 == 5.
        if (getData().size() == helper.getLayoutPosition() + 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
        helper.setText(R.id.tv_name, item.goodsName);

        ImageView iv_goods_image = helper.itemView.findViewById(R.id.iv_goods_image);
        GlideUtils.loadImage(mContext, iv_goods_image, item.goodsImage, R.mipmap.default_logo);
        helper.setText(R.id.tv_unit, item.freightMsg);

        AddSubUtils addSubUtils = ((AddSubUtils) helper.getView(R.id.add_sub));
        addSubUtils.setBuyMax(999);
        addSubUtils.setBuyMin(0);
        EditText etInput = addSubUtils.findViewById(R.id.et_input);

        // A count of 0 is drawn in the hint color and any other count in black; the listener below
        // applies the same rule as the value changes.
        if (item.num == 0) {
            etInput.setTextColor(mContext.getResources().getColor(R.color.color_text_hint));
        } else {
            etInput.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // The old listener is cleared before the count is loaded, so a recycled counter does not
        // keep the previous row's listener while its value is reset.
        addSubUtils.setOnChangeValueListener(null);
        // The layout position stored in the counter comes back as position in onChangeValue, where
        // it indexes getData().
        addSubUtils.setCurrentNumber(item.num)
                .setPosition(helper.getLayoutPosition())
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int value, int position, int childPosition) {
                        if (value == 0) {
                            etInput.setTextColor(mContext.getResources().getColor(R.color.color_text_hint));
                        } else {
                            etInput.setTextColor(mContext.getResources().getColor(R.color.black));
                        }
                        if (mICallBack != null) {
                            getData().get(position).num = value;
                            mICallBack.onNumChange(getData().get(position).goodsId, value);
                        }
                    }
                });
        // When the freight message contains this fixed text, the row shows no counter and no rule
        // dialog. The return skips the freight-rule text below, so freightMsg stays in tv_unit.
        if (!TextUtils.isEmpty(item.freightMsg) && item.freightMsg.contains("\u8be5\u5730\u533a\u6682\u4e0d\u652f\u6301\u914d\u9001")) {
            addSubUtils.setVisibility(View.GONE);
            helper.setVisible(R.id.iv_question, false);
            // Listeners are cleared in every branch because a recycled row may still hold the
            // dialog listeners of an earlier row.
            helper.getView(R.id.tv_unit).setOnClickListener(null);
            helper.getView(R.id.iv_question).setOnClickListener(null);
            return;
        }

        addSubUtils.setVisibility(View.VISIBLE);
        if (item.getFreightCalculateList() == null) {
            helper.setVisible(R.id.iv_question, false);
            helper.getView(R.id.tv_unit).setOnClickListener(null);
            helper.getView(R.id.iv_question).setOnClickListener(null);
        } else {
            if (!CollectionUtil.isEmptyOrNull(item.getFreightCalculateList().getFreightIntervalDetails())) {
                helper.setVisible(R.id.iv_question, true);

                helper.getView(R.id.tv_unit).setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        new ExpressRuleListDialog(mContext, item.getFreightCalculateList().getFreightIntervalDetails()).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                helper.getView(R.id.iv_question).setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (!CollectionUtil.isEmptyOrNull(item.getFreightCalculateList().getFreightIntervalDetails())) {
                            new ExpressRuleListDialog(mContext, item.getFreightCalculateList().getFreightIntervalDetails()).show();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                helper.setVisible(R.id.iv_question, false);
                helper.getView(R.id.tv_unit).setOnClickListener(null);
                helper.getView(R.id.iv_question).setOnClickListener(null);
            }
            // When a freight calculation list exists, its freightText replaces the freightMsg set
            // above.
            helper.setText(R.id.tv_unit, item.getFreightCalculateList().freightText);
        }
    }

    public interface ListenerBoxChange {
        void onNumChange(String goodsId, int getNum);
    }
}
