/*
 * Binds each BoxGiftItem to a row showing its name, regional price, struck-through original price,
 * image, a quantity stepper and a gift list. Changing the stepper writes the new count into the
 * item, notifies the ICallBack and redraws the gift text. The gift section is also drawn on every
 * bind.
 */
package com.cynolor.app.store.adapter;

import android.graphics.Paint;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.ui.goods.view.ICallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BoxComboAdapter extends BaseQuickAdapter<BoxGiftItem, BaseViewHolder> {

    private ICallBack mICallBack;

    public BoxComboAdapter(ICallBack mICallBack) {
        super(R.layout.item_box_combo);
        this.mICallBack = mICallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BoxGiftItem item) {
        helper.setText(R.id.tv_name, item.goodsName);
        helper.setText(R.id.tv_price, mContext.getString(R.string.price_single, item.regionPrice));
        helper.setText(R.id.tv_original_price, mContext.getString(R.string.box_gift_total_original_price, item.ordinaryPrice));
        ImageView imageView = helper.itemView.findViewById(R.id.iv_goods_image);
        GlideUtils.loadImage(mContext, imageView, item.goodsImage, R.mipmap.default_logo);
        ((TextView) helper.getView(R.id.tv_original_price)).getPaint().setFlags(((TextView) helper.getView(R.id.tv_original_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final AddSubUtils addSubUtils = (AddSubUtils) helper.getView(R.id.add_sub);
        // The stepper accepts 0 to 999; a value of 0 is drawn in the hint colour by the listener
        // below.
        addSubUtils.setBuyMax(999);
        addSubUtils.setBuyMin(0);
        final EditText etInput = addSubUtils.findViewById(R.id.et_input);
        addSubUtils.setCurrentNumber(item.num).setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
            @Override
            public void onChangeValue(int value, int position, int childPosition) {
                if (value == 0) {
                    etInput.setTextColor(mContext.getResources().getColor(R.color.color_text_hint));
                } else {
                    etInput.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                // item.num is updated and the callback fired only when a callback was supplied;
                // without one, stepper changes are not stored on the item.
                if (mICallBack != null) {
                    item.num = value;
                    mICallBack.setOnBoxGiftNumChange();
                    presentDataSetChanged(helper, item);
                }
            }
        });
        presentDataSetChanged(helper, item);
    }

    /**
     * Shows ll_gift only when presentGoods has entries (setGone with true makes the view visible).
     * It joins each giveRemark after the "赠品：" prefix, with a newline between remarks and none
     * after the last, so remarks A and B give "赠品：A\nB". An empty or null list hides the section.
     */
    private void presentDataSetChanged(BaseViewHolder helper, BoxGiftItem item) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!CollectionUtil.isEmptyOrNull(item.presentGoods)) {
            helper.setGone(R.id.ll_gift, true);
            stringBuffer.append("赠品：");
            for (int i = 0, length = item.presentGoods.size(); i < length; i++) {
                stringBuffer.append(item.presentGoods.get(i).giveRemark);
                if (i + 1 != length) {
                    stringBuffer.append("\n");
                }
            }
            helper.setText(R.id.tv_gift_name, stringBuffer.toString());
        } else {
            helper.setGone(R.id.ll_gift, false);
        }
    }
}
