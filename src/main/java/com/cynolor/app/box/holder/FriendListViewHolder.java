/*
 * Fills one row of a friend list from a BoxFriendDetail.Bean. The row shows a level badge, the
 * last-login time, the nickname, a masked mobile number, a circular avatar and a statistics panel
 * that can be expanded. The ButterKnife binding injects the annotated view fields before
 * bindHolder runs. The bean's isShow flag decides whether the panel is open. The type fixed at
 * construction decides whether the phone views take taps, and taps are passed to the callback set
 * through setAction.
 */
package com.cynolor.app.box.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.box.bean.BoxFriendDetail;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;

import java.text.MessageFormat;

import org.jsoup.helper.StringUtil;

public class FriendListViewHolder extends BaseViewHolder<BoxFriendDetail.Bean> {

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
    @BindView(R.id.tv_potential)
    TextView tv_potential;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_friend)
    TextView tv_friend;

    /**
     * Only the value 1 shows the phone icon and makes the phone views clickable; any other value
     * hides the icon and clears both listeners.
     */
    private final int type;
    /**
     * May be null. The click lambdas read this field when tapped, not when bound, so setAction may
     * be called before or after binding and the latest action is used.
     */
    private Actions.Action2<String, BoxFriendDetail.Bean> action;

    public FriendListViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public void setAction(Actions.Action2<String, BoxFriendDetail.Bean> action) {
        this.action = action;
    }

    /**
     * Holders are recycled, so each branch below sets visibility, images and listeners in both
     * directions and overwrites whatever an earlier row left behind.
     */
    @Override
    public void bindHolder(Context context, BoxFriendDetail.Bean data, int position) {
        // Levels 1 to 5 choose one of five badges: 1 uses the "new" image and 2 to 5 use the
        // images numbered 1 to 4. Any other level hides the badge.
        switch (data.level) {
            case 1:
                iv_level.setImageResource(com.cynolor.app.base.R.mipmap.icon_box_level_new);
                iv_level.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_level.setImageResource(com.cynolor.app.base.R.mipmap.icon_box_level_1);
                iv_level.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_level.setImageResource(com.cynolor.app.base.R.mipmap.icon_box_level_2);
                iv_level.setVisibility(View.VISIBLE);
                break;
            case 4:
                iv_level.setImageResource(com.cynolor.app.base.R.mipmap.icon_box_level_3);
                iv_level.setVisibility(View.VISIBLE);
                break;
            case 5:
                iv_level.setImageResource(com.cynolor.app.base.R.mipmap.icon_box_level_4);
                iv_level.setVisibility(View.VISIBLE);
                break;
            default:
                iv_level.setVisibility(View.GONE);
                break;
        }
        if (tv_time != null) {
            // The login_time string is used as a MessageFormat pattern that receives the formatted
            // lastLoginTime as its argument.
            tv_time.setText(MessageFormat.format(context.getString(com.cynolor.app.base.R.string.login_time), TimeUtils.timestamp2FullStr(data.lastLoginTime)));
        }

        if (tv_nickname != null) {
            tv_nickname.setText(data.nickname);
        }

        if (tv_phone != null) {
            String mobile = data.mobile;
            // Mask the middle four digits of an 11-digit mobile number
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                // For example, "13812345678" keeps indices 0 to 2 and 7 to 10 and becomes
                // "138****5678".
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            } else {
                // A null or empty number, or any length other than 11, shows only four asterisks,
                // so no digits appear.
                mobile = "****";
            }
            tv_phone.setText(mobile);
        }

        // A null or blank URL falls back to the launcher icon, so the view always receives an
        // image.
        if (!StringUtil.isBlank(data.headImgUrl)) {
            BsnlGlideUtil.loadCircle(context, iv_head_image, data.headImgUrl);
        } else {
            BsnlGlideUtil.loadCircle(context, iv_head_image, com.cynolor.app.base.R.mipmap.ic_launcher);
        }

        // The panel opens only when isShow is set and the statistics map is present. A missing key
        // yields null, which MessageFormat prints as "null".
        if ((data.isShow) && data.data != null) {

            String allLevelGreaterThanZeroNum = data.data.get("allLevelGreaterThanZeroNum");
            String allChildrenNum = data.data.get("allChildrenNum");
            String allLevelZeroNum = data.data.get("allLevelZeroNum");

            // The zero-level count goes to tv_potential, the above-zero count to tv_all and the
            // children count to tv_friend.
            tv_potential.setText(MessageFormat.format(context.getString(com.cynolor.app.base.R.string.str_potential), allLevelZeroNum));
            tv_all.setText(MessageFormat.format(context.getString(com.cynolor.app.base.R.string.str_all_director_num), allLevelGreaterThanZeroNum));
            tv_friend.setText(MessageFormat.format(context.getString(com.cynolor.app.base.R.string.str_my_team_num), allChildrenNum));
            layout_data.setVisibility(View.VISIBLE);
            // The arrow shows up while the panel is open and down while it is closed.
            iv_arrow_down.setImageResource(com.cynolor.app.base.R.mipmap.ic_up);
        } else {
            layout_data.setVisibility(View.GONE);
            iv_arrow_down.setImageResource(com.cynolor.app.base.R.mipmap.ic_down_invite);
        }
        if (type == 1) {
            iv_phone.setVisibility(View.VISIBLE);
            // Both the icon and the phone text pass the full data.mobile, not the masked text on
            // screen.
            iv_phone.setOnClickListener(v -> {
                if (action != null) {
                    action.run(data.mobile, data);
                }
            });
            tv_phone.setOnClickListener(v -> {
                if (action != null) {
                    action.run(data.mobile, data);
                }
            });
        } else {
            iv_phone.setVisibility(View.GONE);
            iv_phone.setOnClickListener(null);
            tv_phone.setOnClickListener(null);
        }
    }


}
