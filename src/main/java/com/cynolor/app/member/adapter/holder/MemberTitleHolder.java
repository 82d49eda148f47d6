/*
 * Shows a MemberTitleBean as a section header with optional right-hand text, registering both
 * TextViews as click targets.
 */
package com.cynolor.app.member.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.member.bean.MemberTitleBean;

public class MemberTitleHolder extends BaseNewViewHolder<MemberTitleBean> {
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_right_title)
    TextView tv_right_title;

    public MemberTitleHolder(ViewGroup parent) {
        super(parent, R.layout.item_member_title);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_title);
        addOnClickListener(R.id.tv_right_title);
    }

    @Override
    protected void convert(MemberTitleBean item, int position) {
        tv_title.setText(item.getTitle());
        // A zero in any padding field keeps the view's current padding for that side, which on a
        // recycled row may be a value set by an earlier item. For example, paddingTop 20 with
        // every other side 0 changes only the top.
        tv_title.setPadding(item.getPaddingLeft() == 0 ? tv_title.getPaddingLeft() : item.getPaddingLeft(),
                item.getPaddingTop() == 0 ? tv_title.getPaddingTop() : item.getPaddingTop(),
                item.getPaddingRight() == 0 ? tv_title.getPaddingRight() : item.getPaddingRight(),
                item.getPaddingBottom() == 0 ? tv_title.getPaddingBottom() : item.getPaddingBottom());
        // setTextSize(float) takes sp, so a size of 0 shows as 14sp.
        tv_title.setTextSize(item.getTextSize() == 0 ? 14 : item.getTextSize());
        // The right title appears only for non-empty text; otherwise it is GONE and takes no
        // space.
        if (!TextUtils.isEmpty(item.getRightTitle())) {
            tv_right_title.setVisibility(View.VISIBLE);
            tv_right_title.setText(item.getRightTitle());
        } else {
            tv_right_title.setVisibility(View.GONE);
        }
    }
}
