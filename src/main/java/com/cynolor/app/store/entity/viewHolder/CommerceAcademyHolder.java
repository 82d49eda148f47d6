/*
 * Binds one BussinessCollegeArticle into a list row built from item_commerce_academy, showing its
 * cover image, title, browse count and a fixed action label. The four view fields are filled by
 * the companion binding class. convert writes every view on each bind, so a recycled row carries
 * nothing over. onViewRecycled cancels the cover load when the row leaves use.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;

public class CommerceAcademyHolder extends BaseNewViewHolder<BussinessCollegeArticle> {

    @BindView(R2.id.iv_image)
    ImageView mIvCover;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.tv_go_study)
    TextView tv_go_study;

    public CommerceAcademyHolder(ViewGroup parent) {
        super(parent, R.layout.item_commerce_academy);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(BussinessCollegeArticle item, int pos) {
        // A null cover object or a blank URL falls back to the bundled default logo, so a reused
        // row does not keep the previous article's picture.
        if (item.articleCoverObject != null && !StringUtils.isBlank(item.articleCoverObject.resourceUrl)) {
            BsnlGlideUtil.load2(mIvCover.getContext(), mIvCover, item.articleCoverObject.resourceUrl);
        } else {
            mIvCover.setImageResource(R.mipmap.default_logo);
        }

        mTvTitle.setText(item.title);
        // Concatenating with an empty string turns the count into text, so a numeric value is
        // never taken as a string resource id by setText.
        tv_count.setText("" + item.browseNum);
        tv_go_study.setText("去学习");
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing the Glide request on the cover view stops a pending load from landing on this
        // row after it is rebound to another article.
        GlideApp.with(mIvCover.getContext()).clear(mIvCover);

    }
}
