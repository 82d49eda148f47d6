/*
 * Binds the anchor header. The head image is circle-cropped, and the same image is blurred behind
 * it as a background. The nickname, signature, live count, follower count and a follow toggle are
 * filled in. Taps on the follow button go to the adapter's click handling, registered in initView.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.bean.LiveAnchor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LiveAnchorInfoViewHolder extends BaseNewViewHolder<LiveAnchor> {
    @BindView(R.id.iv_bg_top)
    ImageView mIvBgTop;
    @BindView(R.id.iv_anchor_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_anchor_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_live_video_num)
    TextView mTvLiveVideoNum;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.tv_anchor_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_add_attention)
    TextView mTvAddAttention;

    public LiveAnchorInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_anchor_info);
    }

    @Override
    public void initView() {
        super.initView();
        // Routes taps on the follow button through the adapter's child-click mechanism rather than
        // handling them here.
        addOnClickListener(R.id.tv_add_attention);
    }

    @Override
    protected void convert(LiveAnchor data, int position) {
        if (data != null) {
            // A blank URL falls back to the launcher icon for both the avatar and the blurred
            // background, so neither keeps a recycled image.
            if (!StringUtil.isBlank(data.getHeadimgurl())) {
                // The avatar skips the memory cache; the background uses a blur radius of 20.
                GlideApp.with(context).load(data.getHeadimgurl()).skipMemoryCache(true).transform(new CircleCrop()).into(mIvHeadImg);
                Glide.with(context).load(data.getHeadimgurl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(20))).into(mIvBgTop);
            } else {
                GlideApp.with(context).load(R.mipmap.ic_launcher_n).skipMemoryCache(true).transform(new CircleCrop()).into(mIvHeadImg);
                Glide.with(context).load(R.mipmap.ic_launcher_n).apply(RequestOptions.bitmapTransform(new BlurTransformation(20))).into(mIvBgTop);
            }
            // A blank name or signature leaves the previous text and visibility unchanged; the
            // introduction is only ever made visible here.
            if (!StringUtil.isBlank(data.getAnchorName())) {
                mTvNickname.setText(data.getAnchorName());
            }
            if (!StringUtil.isBlank(data.getSignature())) {
                mTvIntroduce.setText(data.getSignature());
                mTvIntroduce.setVisibility(View.VISIBLE);
            }
            // Appending "" makes these CharSequence calls. Passing an int directly would call
            // setText(int), which looks the number up as a string resource id.
            mTvLiveVideoNum.setText(data.getLiveNum() + "");
            mTvFansNum.setText(data.getFollowNum() + "");
            // A followed anchor gets the cancel label over a plain colour background; otherwise
            // the add label uses the selector drawable.
            if (data.isFollowed()) {
                mTvAddAttention.setText(context.getString(R.string.cancel_attention));
                mTvAddAttention.setBackgroundResource(R.color.btn_bg_unable);
            } else {
                mTvAddAttention.setText(context.getString(R.string.add_attention));
                mTvAddAttention.setBackgroundResource(R.drawable.btn_sku_selector);
            }
        }
    }
}
