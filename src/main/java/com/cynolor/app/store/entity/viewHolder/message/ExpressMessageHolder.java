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
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.store.entity.resp.message.Attach;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

public class ExpressMessageHolder extends BaseViewHolder<MessageInfo> {

    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_tips)
    TextView mTvOrderTips;
    @BindView(R.id.red_point)
    View mRedPoint;
    @BindView(R.id.rl_express_info)
    RelativeLayout mRlExpressInfo;

    public ExpressMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MessageInfo info, final int position) {
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 10));
        transformation.setExceptCorner(false, false, false, false);

        RequestOptions options = new RequestOptions()
                .error(com.cynolor.app.base.R.mipmap.default_logo)
                .placeholder(com.cynolor.app.base.R.mipmap.default_logo)
                .skipMemoryCache(true)
                .transforms(transformation);

        if (StringUtils.isBlank(info.cover)) {
            Glide.with(context).load(com.cynolor.app.base.R.mipmap.default_logo).apply(options).into(mIvGoodsImage);
        } else {
            Glide.with(context).asBitmap().load(info.cover).apply(options).into(mIvGoodsImage);
        }

        mTvTime.setText(DataUtil.getSimpleTime(info.create_time) + "");
        mRedPoint.setVisibility(info.read == 0 ? View.VISIBLE : View.GONE);
        mTvOrderTips.setText(info.subtitle);
        Gson gson = new Gson();
        Attach attach = gson.fromJson(info.attach, Attach.class);
        mTvOrderNum.setText("订单号：" + attach.orderNo);
        mTvOrderTips.setText(info.subtitle);
        if (attach.orderState == 1) {   // 1:待付款
            mTvOrderStatus.setText("订单待付款");
        } else if (attach.orderState == 2) {   // 2:待发货
            mTvOrderStatus.setText("订单待发货");
        } else if (attach.orderState == 3) {   // 3:待收货
            mTvOrderStatus.setText("订单待收货");
        } else {
            mTvOrderStatus.setText("");
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
