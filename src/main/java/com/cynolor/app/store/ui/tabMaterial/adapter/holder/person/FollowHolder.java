/*
 * Shows one user in a follow list as a row with an avatar, a nick name, a fan count and a follow
 * button styled by the relation to that user. convert lays out the row and then calls setFollow,
 * which owns both the fan text and the button. Clicks on the button and the avatar are registered
 * in initView. The type passed to the constructor is kept in mType.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.person.FollowInfo;

public class FollowHolder extends BaseNewViewHolder<FollowInfo> {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.v_line)
    View v_line;

    private int mType;

    public FollowHolder(ViewGroup parent, int type) {
        super(parent, com.cynolor.app.base.R.layout.item_follow);
        mType = type;
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.tv_follow);
        addOnClickListener(com.cynolor.app.base.R.id.iv_head);
    }

    @Override
    protected void convert(FollowInfo data, int position) {
        // Only the adapter's last position hides its divider. INVISIBLE keeps the row height the
        // same as the other rows. Every other row sets the divider VISIBLE again, because the
        // holder may be reused.
        v_line.setVisibility(position == getAdapter().getLastPosition() ? View.INVISIBLE : View.VISIBLE);
        tv_name.setText(data.getNick_name());
        BsnlGlideUtil.load(iv_head.getContext(), iv_head, data.getHead_img_url(), com.cynolor.app.base.R.mipmap.ic_launcher);
        setFollow(data);
    }


    /**
     * Public, so a changed follow state can be redrawn on this row without calling convert again.
     */
    public void setFollow(FollowInfo data) {

        //粉丝数
        String fansNum = StringUtil.formatFloorNumber(data.getFans_num());
        tv_fans.setText(String.format(context.getResources().getString(com.cynolor.app.base.R.string.fans_count), fansNum));

        // Each handled state sets the visibility, background, text and text color together. A
        // state that matches none of the four constants leaves the button as the previous binding
        // of this holder left it.
        if (IMaterialType.FollowStatus.TYPE_NOT_FOLLOW == data.getOther_state()) {//未关注
            tv_follow.setVisibility(View.VISIBLE);
            tv_follow.setBackgroundResource(com.cynolor.app.base.R.drawable.shape_follow);
            tv_follow.setText(com.cynolor.app.base.R.string.follow);
            tv_follow.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.black));
        } else if (IMaterialType.FollowStatus.TYPE_FOLLOW == data.getOther_state()) {//已关注
            tv_follow.setVisibility(View.VISIBLE);
            tv_follow.setBackgroundResource(com.cynolor.app.base.R.drawable.shape_has_follow);
            tv_follow.setText(com.cynolor.app.base.R.string.followed);
            tv_follow.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.color_tag_enable));
        } else if (IMaterialType.FollowStatus.TYPE_MUTUAL_FOLLOW == data.getOther_state()) {//相互关注
            tv_follow.setVisibility(View.VISIBLE);
            tv_follow.setBackgroundResource(com.cynolor.app.base.R.drawable.shape_has_follow);
            tv_follow.setText(com.cynolor.app.base.R.string.mutual_followed);
            tv_follow.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.color_tag_enable));
        } else if (IMaterialType.FollowStatus.TYPE_OWN == data.getOther_state()){//隐藏关注
            // For the user's own entry the button is removed with GONE, so it takes no space in
            // the row.
            tv_follow.setVisibility(View.GONE);
        }
    }
}
