/*
 * Fills the user row that HomeBoxAdapter creates for TYPE_USER: the avatar, the nickname with a
 * level icon after it, the level text and a fixed my_box_plan label. initView registers four click
 * ids. convert checks login through PersonInfoUtils and, when logged out, resets the row to
 * placeholders and returns before reading any item data.
 */
package com.cynolor.app.box.adapter.holder.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.box.bean.home.BoxUserInfoVO;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;

public class BoxUserHolder extends BaseNewViewHolder<BoxUserInfoVO> {

    @BindView(com.cynolor.app.R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(com.cynolor.app.R.id.tv_name)
    TextView tv_name;
    @BindView(com.cynolor.app.R.id.tv_my_box)
    TextView tv_my_box;
    @BindView(com.cynolor.app.R.id.tv_live_text)
    TextView tv_live_text;
    /**
     * Holds the most recently chosen icon. Every path with a level above zero assigns it before
     * using it, so the starting value is only a default.
     */
    int levelRes = R.mipmap.icon_box_level_1;

    public BoxUserHolder(ViewGroup parent) {
        super(parent, R.layout.item_box_user);
    }

    @Override
    public void initView() {
        super.initView();
        // tv_rule is registered by id only, with no bound field in this holder.
        addOnClickListener(R.id.tv_my_box);
        addOnClickListener(R.id.tv_name);
        addOnClickListener(R.id.iv_avatar);
        addOnClickListener(R.id.tv_rule);
    }

    @Override
    protected void convert(BoxUserInfoVO item, int position) {
        // This label is set on every bind, before the login check, so both states show it.
        tv_my_box.setText(R.string.my_box_plan);
        // Logged out: the name is set to un_login, the avatar goes back to its placeholder, the
        // level text and level icon are cleared, and binding stops.
        if (!PersonInfoUtils.isLogin()) {
            tv_name.setText(R.string.un_login);
            iv_avatar.setImageResource(R.drawable.ph_avatar);
            tv_live_text.setText(null);
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }

        // With an empty URL the avatar is left as it is and keeps whatever image it currently has.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            BsnlGlideUtil.load2(iv_avatar.getContext(), iv_avatar, item.getHeadimgurl());
        }
        tv_name.setText(item.getNickname());
        tv_live_text.setText(item.getBoxLevelText());
        // Levels map as 1 → icon_box_level_new, 2 → icon_box_level_1, 3 → icon_box_level_2, 4 →
        // icon_box_level_3, and any value of 5 or more → icon_box_level_4. For example, level 3
        // shows icon_box_level_2. A level of zero or below removes all compound drawables.
        if (item.getBoxLevel() > 0) {
            switch (item.getBoxLevel()) {
                case 1:
                    levelRes = R.mipmap.icon_box_level_new;
                    break;
                case 2:
                    levelRes = R.mipmap.icon_box_level_1;
                    break;
                case 3:
                    levelRes = R.mipmap.icon_box_level_2;
                    break;
                case 4:
                    levelRes = R.mipmap.icon_box_level_3;
                    break;
                default:
                    levelRes = R.mipmap.icon_box_level_4;
                    break;
            }
            // The icon goes in the end (right) slot of the name at its intrinsic size. The other
            // slots are cleared.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(levelRes), null);
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
