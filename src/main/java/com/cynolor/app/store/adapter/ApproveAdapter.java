/*
 * Binds one approval request per item_subscription_child row. The approval status picks a label
 * and color, the request fields fill the header, and only the first entry of the goods list fills
 * the goods area. When that list is missing or empty, the goods fields are blanked and the method
 * returns early. Child clicks are registered on the phone number and, when goods exist, on
 * tv_reject and tv_pass; handling them is left to whoever listens on the adapter.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class ApproveAdapter extends BaseQuickAdapter<SubscribeGoodsInfo, BaseViewHolder> {

    public ApproveAdapter() {
        super(R.layout.item_subscription_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeGoodsInfo applyInfo) {
        int status=applyInfo.getApprovalStatus();
        // Defaults that stay in place for any status other than 1 to 4.
        int color = R.color.color_un_know;
        int string = R.string.status_un_know;

        switch (status){
            case 1:
                color = R.color.color_wait;
                string = R.string.approve_wait;
                break;
            case 2:
                color = R.color.color_success;
                string = R.string.str_approve_success;
                break;
            case 3:
                color= R.color.color_reject;
                string = R.string.str_approve_reject;
                break;
            case 4:
                color= R.color.color_cancel;
                string = R.string.subscription_cancel;
                break;
        }

        // approve/reject buttons only while awaiting approval
        helper.setGone(R.id.group, status == 1);
        helper.setText(R.id.tv_status, mContext.getResources().getString(string));
        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(color));
        helper.setText(R.id.tv_number_data, applyInfo.getApplyNo());
        helper.setText(R.id.tv_nickname_data, applyInfo.getApplyNickname());
        helper.setText(R.id.tv_price_total, StringUtil.formatPrice2(applyInfo.getGoodsTotalAmt()));
        helper.setText(R.id.tv_time, DataUtil.getSimpleTime(applyInfo.getCreatedAt()));
        helper.setText(R.id.tv_phone_data, applyInfo.getApplyMobile());
        helper.addOnClickListener(R.id.tv_phone_data);
        final List<BoxApplyGoodsDTOSBean> goods = applyInfo.getBoxApplyGoodsDTOS();
        // With no goods, the goods fields are cleared and the tv_reject and tv_pass listeners are
        // not set.
        if (goods == null || goods.size()==0) {
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_stock, "");
            helper.setText(R.id.tv_price, "");
            helper.setText(R.id.tv_count, "");
            helper.setText(R.id.tv_pass, "");
            // The placeholder replaces whatever image the reused row showed before.
            helper.setImageResource(R.id.iv, R.mipmap.default_logo);
            return;
        }

        final BoxApplyGoodsDTOSBean info = goods.get(0);
        int realStock=info.getStockNumber();
        int needStock = info.getGoodsNumber();
        helper.setText(R.id.tv_title, info.getGoodsName());
        // MessageFormat formats the int with locale grouping, so 1234 appears as 1,234 in an
        // English locale.
        helper.setText(R.id.tv_stock, MessageFormat.format(mContext.getString(R.string.str_current_stock), realStock));
        helper.setText(R.id.tv_price, StringUtil.formatPrice2(info.getGoodsPrice()));
        // Concatenating with "" passes a string. A bare int would select BaseViewHolder's setText
        // overload that takes a string resource id.
        helper.setText(R.id.tv_count, "" + needStock);

        GlideUtils.loadImage(mContext, helper.getView(R.id.iv), info.getImage(), R.mipmap.default_logo);

        // Enough stock shows the pass label; otherwise the shortfall is shown, so stock 3 against
        // 5 requested shows 2.
        if(realStock>=needStock){
            helper.setText(R.id.tv_pass, mContext.getString(R.string.str_pass));
        }else{
            helper.setText(R.id.tv_pass, MessageFormat.format(mContext.getString(R.string.str_need_number), (needStock-realStock)));
        }

        // tv_pass is clickable in both cases, whether it shows the pass label or the shortfall.
        helper.addOnClickListener(R.id.tv_reject).addOnClickListener(R.id.tv_pass);
    }

}
