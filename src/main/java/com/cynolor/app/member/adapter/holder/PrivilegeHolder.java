/*
 * Shows one member privilege: its title as text, and its icon loaded from the bean's URL into the
 * image view through the app's Glide helper, using the image view's own context.
 */
package com.cynolor.app.member.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.member.bean.MemberPrivilegeBean;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;

public class PrivilegeHolder extends BaseNewViewHolder<MemberPrivilegeBean> {

    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    public PrivilegeHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_member_privilege);
    }

    @Override
    protected void convert(MemberPrivilegeBean itemData, int position) {
        tv_text.setText(itemData.getTitle());
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, itemData.getIconUrl());
    }
}
