/*
 * Fills one row of an invited-friends list from an InviteDetail. It shows a level icon chosen by
 * role, the last login time, the nickname, a masked phone number and a round avatar. When the item
 * is marked shown and carries data, it also fills three counts from the data map into an
 * expandable section and flips the arrow. The type passed at construction decides whether phone
 * taps call the action set through setAction. The action is read at tap time, so it may be set
 * before or after binding.
 */
package com.cynolor.app.store.entity.viewHolder.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.helper.InviteDetail;

import java.text.MessageFormat;

import org.jsoup.helper.StringUtil;

/**
 * 邀请好友 viewholder
 */

public class InviteListViewHolder extends BaseViewHolder<InviteDetail> {

    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.iv_arrow_down)
    public ImageView iv_arrow_down;
    @BindView(R.id.iv_level)
    public ImageView iv_level;
    @BindView(R.id.iv_head_image)
    ImageView iv_head_image;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    @BindView(R.id.layout_data)
    View layout_data;

    /**
     * Fixed for the life of the holder. Only 0 turns on the phone icon and phone tap handling.
     */
    private final int type;

    public InviteListViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    @BindView(R.id.tv_potential)
    TextView tv_potential;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_friend)
    TextView tv_friend;

    /**
     * Tap callback that receives the raw mobile number and the whole entity. It stays null until
     * setAction is called.
     */
    private Actions.Action2<String, InviteDetail> action;

    public void setAction(Actions.Action2<String, InviteDetail> action) {
        this.action = action;
    }

    @Override
    public void bindHolder(Context context, InviteDetail entity, int position) {
        // Visibility is set back first because the default branch hides the icon. Without this, a
        // reused holder would keep the icon hidden for a later item with a known role.
        iv_level.setVisibility(View.VISIBLE);
        //按身份显示等级图标，未知身份不显示
        switch (entity.role) {
            case 0:
            case 1:
                iv_level.setImageResource(R.mipmap.ic_level_n);
                break;
            case 2:
                iv_level.setImageResource(R.mipmap.ic_level_z);
                break;
            case 3:
                iv_level.setImageResource(R.mipmap.ic_level_d);
                break;
            default:
                iv_level.setVisibility(View.GONE);
                break;
        }

        if (tv_time != null)
            tv_time.setText(MessageFormat.format(context.getString(R.string.login_time), TimeUtils.timestamp2FullStr(entity.lastLoginTime)));

        if (tv_nickname != null) {
            tv_nickname.setText(entity.nickname);
        }
        if (tv_phone != null) {
            // Only an 11-character number is masked to its first three and last four characters,
            // so "12345678901" shows "123****8901". Null, empty or any other length shows just
            // "****".
            String phoneNum = "****";
            String p = entity.mobile;
            if (!TextUtils.isEmpty(p) && p.length() == 11) {
                phoneNum = p.substring(0, 3) + "****" + p.substring(7, 11);
            }

            tv_phone.setText(phoneNum);
        }

        // A blank or null avatar URL falls back to the launcher icon, which is also loaded as a
        // circle.
        if (!StringUtil.isBlank(entity.head_img)) {
            BsnlGlideUtil.loadCircle(context, iv_head_image, entity.head_img);
        } else {
            BsnlGlideUtil.loadCircle(context, iv_head_image, R.mipmap.ic_launcher);
        }

        // The three counts are read from the data map by key and passed as MessageFormat
        // arguments. A missing key passes null.
        if (entity.isShow && entity.data != null) {
            String allVipMemberCount = entity.data.get("allVipMemberCount");
            String childrenCount = entity.data.get("childrenCount");
            String commonCount = entity.data.get("commonCount");
            tv_potential.setText(MessageFormat.format(context.getString(R.string.str_potential), commonCount));
            tv_all.setText(MessageFormat.format(context.getString(R.string.str_all_invite), allVipMemberCount));
            tv_friend.setText(MessageFormat.format(context.getString(R.string.str_friend_invite), childrenCount));
            // The section opens with the up arrow. The else branch closes it with the down arrow,
            // so every bind sets both views for the current item.
            layout_data.setVisibility(View.VISIBLE);
            iv_arrow_down.setImageResource(R.mipmap.ic_up);
        } else {
            layout_data.setVisibility(View.GONE);
            iv_arrow_down.setImageResource(R.mipmap.ic_down_invite);
        }

        //点击号码时回调 action
        if (type == 0) {
            iv_phone.setVisibility(View.VISIBLE);
            // The icon and the number share the same handler. Each captures the entity bound here
            // and passes its mobile number unmasked.
            iv_phone.setOnClickListener(view -> {
                if (action != null) {
                    action.run(entity.mobile, entity);
                }
            });

            tv_phone.setOnClickListener(view -> {
                if (action != null) {
                    action.run(entity.mobile, entity);
                }
            });
        } else {
            iv_phone.setVisibility(View.GONE);
            // Listeners are cleared so that taps on the icon or number do nothing when type is not
            // 0.
            iv_phone.setOnClickListener(null);
            tv_phone.setOnClickListener(null);
        }

    }
}
