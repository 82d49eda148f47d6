/*
 * Shows a section header row with a title, content text and an optional more link, whose clicks
 * are registered with the base holder in initView.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeTextBean;

public class UpgradeTextHolder extends BaseNewViewHolder<UpgradeTextBean> {
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.tv_more)
    TextView tv_more;

    public UpgradeTextHolder(ViewGroup parent) {
        super(parent, R.layout.item_upgrade_title);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_more);
    }

    @Override
    protected void convert(UpgradeTextBean data, int position) {
        // Top and bottom padding come from the bean on every bind, and left and right are reset to
        // 0, so a recycled row never keeps another section's spacing.
        itemView.setPadding(0, data.paddingTop, 0, data.paddingBottom);
        tv_title.setText(data.title);
        tv_content.setText(data.content);
        // When isMore is false the link is GONE and takes no space.
        tv_more.setVisibility(data.isMore ? View.VISIBLE : View.GONE);
    }
}
