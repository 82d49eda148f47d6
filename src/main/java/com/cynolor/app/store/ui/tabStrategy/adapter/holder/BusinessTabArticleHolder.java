/*
 * Binds one BussinessCollegeArticle into a card row showing cover, title, subtitle and a formatted
 * browse count. Rows alternate between two color schemes by position parity, using four icon
 * drawables prepared once in initView and reused on every bind. When the row is recycled, the
 * image request on the cover is cleared.
 */
package com.cynolor.app.store.ui.tabStrategy.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;

public class BusinessTabArticleHolder extends BaseNewViewHolder<BussinessCollegeArticle> {
    @BindView(R.id.iv_image)
    ImageView mIvCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.tv_go_study)
    TextView tv_go_study;
    @BindView(R.id.layout_bottom)
    View layout_bottom;

    /**
     * Built once per holder and swapped per bind, so convert allocates no drawables.
     */
    private Drawable mBlackPraise;
    private Drawable mWhitePraise;
    private Drawable mBlackEye;
    private Drawable mWhiteEye;

    public BusinessTabArticleHolder(ViewGroup parent) {
        super(parent, R.layout.item_find_tab_article2);
    }

    @Override
    public void initView() {
        super.initView();

        mBlackPraise = context.getResources().getDrawable(R.mipmap.icon_praise_gray);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is sized here to
        // its minimum width and height.
        mBlackPraise.setBounds(0, 0, mBlackPraise.getMinimumWidth(), mBlackPraise.getMinimumHeight());
        mWhitePraise = context.getResources().getDrawable(R.mipmap.icon_praise_white);
        mWhitePraise.setBounds(0, 0, mWhitePraise.getMinimumWidth(), mWhitePraise.getMinimumHeight());
        mBlackEye = context.getResources().getDrawable(R.mipmap.ico_eye);
        mBlackEye.setBounds(0, 0, mBlackEye.getMinimumWidth(), mBlackEye.getMinimumHeight());
        mWhiteEye = context.getResources().getDrawable(R.mipmap.ico_eye_white);
        mWhiteEye.setBounds(0, 0, mWhiteEye.getMinimumWidth(), mWhiteEye.getMinimumHeight());
    }

    @Override
    protected void convert(BussinessCollegeArticle item, int layoutPosition) {
        // A missing cover object or a blank URL shows the default logo instead.
        if (item.articleCoverObject != null && !StringUtils.isBlank(item.articleCoverObject.resourceUrl)) {
            BsnlGlideUtil.load2(mIvCover.getContext(), mIvCover, item.articleCoverObject.resourceUrl);
        } else {
            mIvCover.setImageResource(R.mipmap.default_logo);
        }
        mTvTitle.setText(item.title);
        tv_content.setText(item.secondTitle);
        // The string resource is a format pattern filled with browseNum.
        tv_count.setText(String.format(this.context.getResources().getString(R.string.business_college_browse_num), item.browseNum));

        // Even positions get a gray background, black text and gray or black icons, while odd
        // positions get a black background, white text and white icons. For example, position 3
        // gives 3 % 2 = 1 and so the black scheme. Both branches set all six properties, so a
        // recycled view never keeps the previous row's colors.
        if (layoutPosition % 2 == 0) {
            v_bg.setBackgroundResource(R.color.bg_gray);
            layout_bottom.setBackgroundResource(R.color.bg_gray);
            tv_count.setTextColor(this.context.getResources().getColor(R.color.black));
            tv_go_study.setTextColor(this.context.getResources().getColor(R.color.black));
            tv_go_study.setCompoundDrawables(mBlackPraise, null, null, null);
            tv_count.setCompoundDrawables(mBlackEye, null, null, null);
        } else {
            v_bg.setBackgroundResource(R.color.black);
            layout_bottom.setBackgroundResource(R.color.black);
            tv_count.setTextColor(this.context.getResources().getColor(R.color.white));
            tv_go_study.setTextColor(this.context.getResources().getColor(R.color.white));
            tv_go_study.setCompoundDrawables(mWhitePraise, null, null, null);
            tv_count.setCompoundDrawables(mWhiteEye, null, null, null);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clears the Glide request on the cover so a late result cannot land on a view reused for
        // another item.
        GlideApp.with(mIvCover.getContext()).clear(mIvCover);
    }
}
