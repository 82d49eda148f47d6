/*
 * Renders one entry of a likes list: the liker's avatar and name, a follow button, a thumbnail of
 * the liked material with its title and time text, and a bottom divider. convert fills the views
 * and ends by calling setFollow. setFollow decides the button from the entry's user id, the
 * oneself flag and attention_status. Clicks on the name, the avatar, the material block and the
 * follow button are registered before the base initView runs.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.person;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

import org.apache.commons.lang3.StringUtils;

/**
 * 获赞
 */

public class GetPraiseHolder extends BaseNewViewHolder<MaterialBean> {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.iv_material_img)
    ImageView iv_material_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.v_line)
    View v_line;

    public GetPraiseHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_get_praise);
    }

    @Override
    public void initView() {
        addOnClickListener(com.cynolor.app.base.R.id.tv_name);
        addOnClickListener(com.cynolor.app.base.R.id.iv_avatar);
        addOnClickListener(com.cynolor.app.base.R.id.layout_material);
        addOnClickListener(com.cynolor.app.base.R.id.tv_follow);
        super.initView();
    }

    @Override
    protected void convert(MaterialBean data, int position) {
        // Only the adapter's last position hides its divider, and INVISIBLE keeps its space. Every
        // other row sets the divider visible again, so a reused holder shows it.
        v_line.setVisibility(position == getAdapter().getLastPosition() ? View.INVISIBLE : View.VISIBLE);

        BsnlGlideUtil.load(iv_avatar.getContext(), iv_avatar, data.getHead_img_url(), com.cynolor.app.base.R.mipmap.ic_launcher);
        // Only the first resource is shown. Its video preview image is preferred, and its resource
        // URL is used when the preview is blank. A null or empty list clears the image.
        if (!CollectionUtil.isEmptyOrNull(data.getResource_object_list())) {
            if (StringUtils.isNotBlank(data.getResource_object_list().get(0).getVideoPreviewImg())) {
                BsnlGlideUtil.load2(iv_material_img.getContext(), iv_material_img, data.getResource_object_list().get(0).getVideoPreviewImg());
            } else {
                BsnlGlideUtil.load2(iv_material_img.getContext(), iv_material_img, data.getResource_object_list().get(0).getResourceUrl());
            }
        } else {
            // Clearing cancels any pending load and empties the view, so a reused holder does not
            // show the previous entry's thumbnail.
            GlideApp.with(iv_material_img.getContext()).clear(iv_material_img);
        }
        tv_name.setText(data.getNick_name());
        tv_title.setText(data.getTitle());
        tv_time.setText(data.getTime_desc());
        setFollow(data);
    }


    /**
     * Public, so the button can be redrawn after the attention state changes without rebinding the
     * whole row.
     */
    public void setFollow(MaterialBean data) {
        // The own-entry test passes when the user id is non-empty and equals
        // PersonInfoUtils.getUid(), or when isOneself is true. For example, a user_id of "42" with
        // a uid of "42" hides the button. The isEmpty check keeps a null id from reaching equals,
        // and an empty id never matches.
        if ((!TextUtils.isEmpty(data.getUser_id()) && data.getUser_id().equals(PersonInfoUtils.getUid())) || data.isOneself()) {
            tv_follow.setVisibility(View.GONE);
        } else {
            // Visibility is set back here because a holder reused from an own entry would still be
            // GONE.
            tv_follow.setVisibility(View.VISIBLE);
            if (IMaterialType.FollowStatus.TYPE_NOT_FOLLOW == data.getAttention_status()) {//未关注
                tv_follow.setBackgroundResource(com.cynolor.app.base.R.drawable.shape_follow);
                tv_follow.setText(com.cynolor.app.base.R.string.follow);
                tv_follow.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.black));
            } else if (IMaterialType.FollowStatus.TYPE_FOLLOW == data.getAttention_status()) {//已关注
                tv_follow.setBackgroundResource(com.cynolor.app.base.R.drawable.shape_has_follow);
                tv_follow.setText(com.cynolor.app.base.R.string.followed);
                tv_follow.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.color_tag_enable));
            } else if (IMaterialType.FollowStatus.TYPE_MUTUAL_FOLLOW == data.getAttention_status()) {//相互关注
                tv_follow.setBackgroundResource(com.cynolor.app.base.R.drawable.shape_has_follow);
                tv_follow.setText(com.cynolor.app.base.R.string.mutual_followed);
                tv_follow.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.color_tag_enable));
            } else {
                tv_follow.setBackgroundResource(com.cynolor.app.base.R.drawable.shape_follow);
                tv_follow.setText(com.cynolor.app.base.R.string.follow);
                tv_follow.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.black));
            }
        }
    }
}
