/*
 * Binds one BussinessCollegeArticle into a course row: a cover image loaded through Glide with
 * rounded corners, the title, the creation time text and an optional view count. initView builds
 * the image options once after the views are bound, and convert reuses them on every bind, so
 * initView must have run before convert.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class UpgradeCourceHolder extends BaseNewViewHolder<BussinessCollegeArticle> {
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_watch)
    TextView tv_watch;
    /**
     * Built once in initView and reused for every image load of this holder; it stays null until
     * initView runs.
     */
    RequestOptions options;

    public UpgradeCourceHolder(ViewGroup parent) {
        super(parent, R.layout.item_upgrade_course);
    }

    @Override
    public void initView() {
        super.initView();
        CornerTransform transformation = new CornerTransform(image.getContext(), DensityUtil.dp2px(5f));
        transformation.setExceptCorner(false, false, false, false);
        options = new RequestOptions()
                .error(R.mipmap.default_logo)
                .placeholder(R.mipmap.default_logo)
                .transforms(transformation);
    }


    @Override
    protected void convert(BussinessCollegeArticle data, int position) {
        // Loads the cover as a bitmap, so data.articleCoverObject must be non-null or this line
        // throws.
        Glide.with(context).asBitmap().load(data.articleCoverObject.resourceUrl).apply(options).into(image);
        tv_title.setText(data.title);
        tv_time.setText(data.createdAtStr);
        // The count line shows only for a positive browseNum; zero or a negative value hides it
        // with GONE, so it takes no space.
        if (data.browseNum > 0) {
            tv_watch.setText(String.format(context.getResources().getString(R.string.upgrade_cource_watch_num), data.browseNum));
            tv_watch.setVisibility(View.VISIBLE);
        } else {
            tv_watch.setVisibility(View.GONE);
        }
    }
}
