/*
 * A quick adapter for comment rows in item_comment. Each row shows the author's circular avatar,
 * nickname, formatted create time and content. A tap on the avatar hands the commenter's uid to
 * the OnHeadClickListener. That listener is set through setOnheadClickListener.
 */
package com.cynolor.app.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 评论adapter
 */

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Called from every avatar tap without a null check, so it must be set before rows are tapped.
     */
    private OnHeadClickListener onHeadClickListener;

    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Comment item) {
        ImageView mIvAvatar = helper.itemView.findViewById(R.id.iv_avatar);
        TextView mTvName = helper.itemView.findViewById(R.id.tv_name);
        TextView mTvDate = helper.itemView.findViewById(R.id.tv_date);
        TextView mTvContent = helper.itemView.findViewById(R.id.tv_content);

        // A blank head_img shows the large app logo. Otherwise the URL is loaded. In both cases
        // default_logo is given as the fallback image.
        if (StringUtils.isBlank(item.head_img)) {
            GlideUtils.loadCircleImage(mContext, mIvAvatar, R.mipmap.img_logo_big, R.mipmap.default_logo);
        } else {
            GlideUtils.loadCircleImage(mContext, mIvAvatar, item.head_img, R.mipmap.default_logo);
        }

        mTvName.setText(item.nickname);
        // create_time goes through DataUtil.getSimpleFullTime to produce the displayed date text.
        mTvDate.setText(DataUtil.getSimpleFullTime(item.create_time));
        mTvContent.setText(item.content);

        // The handler captures the final item, so a tap reports the uid of the comment bound at
        // that moment.
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onHeadClickListener.onPerSonDetailClick(item.uid);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnHeadClickListener {
        void onPerSonDetailClick(String uid);
    }

    /**
     * The listener is stored as given and used by all rows from then on.
     */
    public void setOnheadClickListener(OnHeadClickListener listeren) {
        onHeadClickListener = listeren;
    }
}
