package com.cynolor.app.store.entity.viewHolder.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.jsoup.helper.StringUtil;

public class NewActHolder extends BaseViewHolder<MessageInfo> {

    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_act_title)
    TextView mTvActTitle;
    @BindView(R.id.tv_act_content)
    TextView mTvActContent;
    @BindView(R.id.red_point)
    View mRedPoint;
    @BindView(R.id.rl_new_act)
    RelativeLayout mRlNewAct;
    @BindView(R.id.tv_see_more)
    TextView mTvSeeMore;

    public NewActHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MessageInfo info, final  int position) {
        if (StringUtil.isBlank(info.cover)) {
            mIvGoodsImage.setVisibility(View.GONE);
        } else {
            mIvGoodsImage.setVisibility(View.VISIBLE);

            CornerTransform transformation = new CornerTransform(context, dip2px(context, 10));
            transformation.setExceptCorner(false, false, false, false);

            RequestOptions options = new RequestOptions()
                    .error(com.cynolor.app.base.R.mipmap.default_logo)
                    .placeholder(com.cynolor.app.base.R.mipmap.default_logo)
                    .skipMemoryCache(true)
                    .transforms(transformation);

            Glide.with(context).asBitmap().load(info.cover).apply(options).into(mIvGoodsImage);
        }

        mTvTime.setText(DataUtil.getSimpleTime(info.create_time) + "");
        mRedPoint.setVisibility(info.read == 0 ? View.VISIBLE : View.GONE);
        mTvActTitle.setText(info.title);

        if (StringUtil.isBlank(info.subtitle)) {
            mTvActContent.setVisibility(View.GONE);
        } else {
            mTvActContent.setVisibility(View.VISIBLE);
            mTvActContent.setText(info.subtitle);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
