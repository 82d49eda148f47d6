/*
 * Fills one feedback entry from an AdviceList: its category label, creation date and content, each
 * written only when its source field is non-blank. It then picks the card background. getType
 * turns the numeric status into a Chinese category label.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.AdviceList;

/**
 * description: 反馈列表的一个item处理
 */
public class FeedBackInfoViewHolder extends BaseViewHolder<AdviceList> {

    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.rl_record_feedback)
    public RelativeLayout mRlRecordFeedback;

    public FeedBackInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, AdviceList adviceList, int position) {
        if (mTvType != null && !StringUtil.isBlank(adviceList.adviceStatus)) {
            // adviceStatus must be a base-10 integer string. Integer.valueOf throws
            // NumberFormatException otherwise, for example on "2a".
            mTvType.setText("反馈类型：" + getType(Integer.valueOf(adviceList.adviceStatus)));
        }
        if (mTvDate != null && !StringUtil.isBlank(adviceList.createdAt)) {
            // createdAt is parsed as a long before formatting, and parsing throws
            // NumberFormatException if it is not a whole number.
            mTvDate.setText(DataUtil.getDateByEN2(Long.valueOf(adviceList.createdAt)));
        }
        if (mTvContent != null && !StringUtil.isBlank(adviceList.content)) {
            mTvContent.setText("反馈内容：" + adviceList.content);
        }

        // The full background is used only when there is neither a reply nor a picture. If either
        // exists, the top-shaped background is chosen instead.
        if (adviceList.welfareAdviceReply == null && StringUtil.isBlank(adviceList.pic)) {
            mRlRecordFeedback.setBackgroundResource(R.drawable.bg_common);
        } else {
            mRlRecordFeedback.setBackgroundResource(R.drawable.bg_common_top);
        }
    }

    /**
     * Maps 0 to 5 to their categories. 6 and every other value, such as -1 or 7, fall back to the
     * label for all.
     */
    private String getType(int type) {
        String result;

        switch (type) {
            case 0:
                result = "订单与支付问题";
                break;
            case 1:
                result = "商品问题";
                break;
            case 2:
                result = "服务态度";
                break;
            case 3:
                result = "找不到需要的";
                break;
            case 4:
                result = "APP体验";
                break;
            case 5:
                result = "其他";
                break;
            case 6:
                result = "全部";
                break;
            default:
                result = "全部";
                break;
        }
        return result;
    }
}
