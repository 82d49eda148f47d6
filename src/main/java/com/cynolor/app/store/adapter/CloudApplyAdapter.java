/*
 * Shows subscription applications as rows in the shared cloud row layout. Each row maps the
 * approval status code to a label and colour, shows the applicant group and hides the payment
 * part. It fills in the application number, creation time, approver name and phone, and shows only
 * the first goods entry as a title and box count. Taps on the phone field go to the quick
 * adapter's child click listener.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudApplyAdapter extends BaseQuickAdapter<SubscribeGoodsInfo, BaseViewHolder> {

    public CloudApplyAdapter() {
        super(R.layout.item_cloud_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeGoodsInfo item) {
        int status;
        int color;
        // Codes 1 to 4 map to waiting, success, rejected and cancelled. Any other code, such as 0
        // or 5, falls to the unknown label and colour.
        switch (item.getApprovalStatus()) {
            case 2:
                color = R.color.color_success;
                status = R.string.subscription_success;
                break;
            case 3:
                color = R.color.color_reject;
                status = R.string.subscription_reject;
                break;
            case 4:
                color = R.color.color_cancel;
                status = R.string.subscription_cancel;
                break;
            case 1:
                color = R.color.color_wait;
                status = R.string.subscription_wait;
                break;
            default:
                color = R.color.color_un_know;
                status = R.string.status_un_know;
                break;
        }
        helper.setText(R.id.tv_status, mContext.getResources().getString(status));
        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(color));
        // The same row layout also serves orders, so here the application group is shown and the
        // payment stub and its divider are hidden.
        helper.setGone(R.id.group_apply, true);
        helper.setGone(R.id.vs_pay, false);
        helper.setGone(R.id.line, false);
        helper.setText(R.id.tv_number_data, item.getApplyNo());
        helper.setText(R.id.tv_time_data, DataUtil.getSimpleTime(item.getCreatedAt()));

        helper.setText(R.id.tv_nickname_data, item.getApprovalNickname());
        helper.setText(R.id.tv_phone_data, item.getApprovalMobile());
        helper.addOnClickListener(R.id.tv_phone_data);
        List<BoxApplyGoodsDTOSBean> boxApplyGoodsDTOS = item.getBoxApplyGoodsDTOS();
        // With no goods entries, the title and count are cleared.
        if (boxApplyGoodsDTOS == null || boxApplyGoodsDTOS.size() == 0) {
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_count_data, "");
            return;
        }
        // Only the first goods entry is shown; for example, entries of 3 and 5 boxes display "3箱"
        // and the second entry is ignored.
        BoxApplyGoodsDTOSBean boxApplyGoodsDTOSBean = boxApplyGoodsDTOS.get(0);
        helper.setText(R.id.tv_title, boxApplyGoodsDTOSBean.getGoodsName());
        helper.setText(R.id.tv_count_data, String.valueOf(boxApplyGoodsDTOSBean.getGoodsNumber()) + "箱");
    }
}
