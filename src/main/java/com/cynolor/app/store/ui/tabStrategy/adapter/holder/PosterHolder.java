/*
 * Binds one BussinessCollegeArticle into a poster row: a header with avatar and fixed name,
 * optional body text, the cover image and a count. Click listeners for the copy control and the
 * image are registered once in initView, and convert refills the rest on each bind.
 */
package com.cynolor.app.store.ui.tabStrategy.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;

public class PosterHolder extends BaseNewViewHolder<BussinessCollegeArticle> {

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_count)
    TextView tv_count;

    public PosterHolder(ViewGroup parent) {
        super(parent, R.layout.item_poster);
    }

    @Override
    public void initView() {
        super.initView();
        // tv_copy has no bound field here; it is only registered for clicks.
        addOnClickListener(R.id.tv_copy);
        addOnClickListener(R.id.iv_image);
    }

    @Override
    protected void convert(BussinessCollegeArticle item, int layoutPosition) {
        // The avatar and name are the same for every row: an empty URL with the launcher icon, and
        // a fixed name string.
        BsnlGlideUtil.loadCircle(iv_head.getContext(), iv_head, "", R.mipmap.ic_launcher);
        tv_name.setText("碧选直播社交电商");
        // The body text is hidden with GONE when the detail or its content is missing or blank.
        // Otherwise it is made visible again, since a reused row may have hidden it.
        if (item.getBusArticleDetail() != null && !StringUtils.isBlank(item.getBusArticleDetail().getContent())) {
            tv_content.setText(item.getBusArticleDetail().getContent());
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        // Same cover fallback as the article card: an absent or blank URL shows the default logo.
        if (item.articleCoverObject != null && !StringUtils.isBlank(item.articleCoverObject.resourceUrl)) {
            BsnlGlideUtil.load2(iv_image.getContext(), iv_image, item.articleCoverObject.resourceUrl);
        } else {
            iv_image.setImageResource(R.mipmap.default_logo);
        }

        // The count reuses browseNum, formatted through the poster_create_num pattern.
        tv_count.setText(String.format(context.getString(R.string.poster_create_num), item.browseNum));
    }
}
