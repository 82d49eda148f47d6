/*
 * Binds one invited friend per row: identity icon, avatar, name, mobile, last login, counts and an
 * expandable section. Two values pick the layout of the expanded section: mType, set by the owner,
 * and myType, the current user's member type read when the adapter is built. Expansion follows
 * each item's isShow flag, and taps on the arrow and mobile icons go to the base adapter's
 * child-click listener. Each row also gets a nested reward list whose reminder taps reach the
 * owner through the OnClickListener interface.
 */
package com.cynolor.app.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.member.adapter.holder.BaseRewardHolder;
import com.cynolor.app.member.bean.AwardTask;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class BaseFriendAdapter extends BaseQuickAdapter<FriendBean.Bean, BaseViewHolder> {

    /**
     * Receives reminder taps from the nested reward lists; may be null, in which case those taps
     * are ignored.
     */
    public OnClickListener listener;
    DecimalFormat decimalFormat = new DecimalFormat("0.00#");
    BaseRewardAdapter adapter;

    /**
     * List mode; 0 shows the mobile icon and allows the nested reward list, any other value hides
     * both.
     */
    private int mType;
    /**
     * Read once at construction, so a later change to the member type is not seen by this adapter.
     */
    int myType = PersonInfoUtils.getMemberType();

    /**
     * Callback for a reminder tap on a reward task, carrying that task's reward type and share
     * tips.
     */
    public interface OnClickListener {
        void onClickRemind(int awardType, String shareTips);
    }

    public BaseFriendAdapter(Context context, int mType) {
        super(R.layout.item_new_member_friend);
        this.mType = mType;
        this.mContext = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Despite its name, this replaces mType, the list mode, not myType; call notifyDataSetChanged
     * afterwards to rebind rows.
     */
    public void setMyType(int mType) {
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.Bean item) {
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line2);
        LinearLayout llNum = helper.getView(R.id.ll_num);
        ImageView ivArrowDown = helper.getView(R.id.iv_arrow_down);
        ImageView ivHeadImage = helper.getView(R.id.iv_head_image);
        ImageView ivIdentity = helper.getView(R.id.iv_identity);

        // 根据用户等级显示不同身份图标
        switch (item.level) {
            case 0:
                ivIdentity.setImageResource(R.mipmap.icon_identity_normal);
                break;
            case 1:
                ivIdentity.setImageResource(R.mipmap.icon_identity_v);
                break;
            case 2:
                ivIdentity.setImageResource(R.mipmap.icon_identity_zuan);
                break;
            case 3:
                ivIdentity.setImageResource(R.mipmap.icon_identity_dong);
                break;
        }

        // Example: mType 0, myType 2, a level 1 friend with isShow true shows the reward list,
        // both divider lines and the counts, with the ico_up arrow.
        if (mType == 0) {
            helper.setVisible(R.id.iv_mobile, true);
            // Users of member type 0 or 1 never see the nested reward list; only the count row
            // expands, using the ic_up and ic_down_invite icons.
            if (myType == 0 || myType == 1) {
                recyclerview.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                if (item.isShow) {
                    llNum.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    ivArrowDown.setImageResource(R.mipmap.ic_up);
                } else {
                    llNum.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    ivArrowDown.setImageResource(R.mipmap.ic_down_invite);
                }
            } else {
                // Level 3 friends have no reward list at any viewer type; only the counts expand.
                if (item.level == 3) {
                    recyclerview.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    if (item.isShow) {
                        llNum.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        ivArrowDown.setImageResource(R.mipmap.ico_up);
                    } else {
                        llNum.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        ivArrowDown.setImageResource(R.mipmap.ic_down);
                    }
                } else {
                    // The reward list and the counts expand and collapse together, with line1 and
                    // line2 as their dividers.
                    if (item.isShow) {
                        recyclerview.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        llNum.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        ivArrowDown.setImageResource(R.mipmap.ico_up);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        llNum.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        ivArrowDown.setImageResource(R.mipmap.ic_down);
                    }
                }
            }
        } else {
            // Outside list mode 0 the mobile icon is hidden and only the counts row can expand.
            helper.setVisible(R.id.iv_mobile, false);
            recyclerview.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            if (item.isShow) {
                llNum.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                ivArrowDown.setImageResource(R.mipmap.ico_up);
            } else {
                llNum.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                ivArrowDown.setImageResource(R.mipmap.ic_down);
            }
        }
        BsnlGlideUtil.loadCircle(mContext, ivHeadImage, item.head_img, R.mipmap.ic_launcher_round);
        // An empty nickname or mobile clears the text the recycled view last held.
        if (!TextUtils.isEmpty(item.nickname)) {
            helper.setText(R.id.tv_nickname, item.nickname);
        } else {
            helper.setText(R.id.tv_nickname, "");
        }
        if (!TextUtils.isEmpty(item.mobile)) {
            helper.setText(R.id.tv_mobile, item.mobile);
        } else {
            helper.setText(R.id.tv_mobile, "");
        }
        helper.setText(R.id.tv_login_time, " 最近登录" + DataUtil.getSimpleTime(item.last_login_time));
        // When statistics is null the invite and friend count texts are not set in this bind.
        if (item.statistics != null) {
            helper.setText(R.id.tv_invite_num, "邀请" + "(" + item.statistics.invite_count + ")");
            helper.setText(R.id.tv_friend_num, "好友" + "(" + item.statistics.children_count + ")");
        }
        recyclerview.setFocusableInTouchMode(false);
        // A new nested adapter is built for every bind, so it always holds this item's tasks; the
        // field keeps only the last one.
        adapter = new BaseRewardAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(mContext));
        // reward_info must be non-null here, even on rows where the list stays hidden.
        adapter.setNewData(item.reward_info.mission_infos);
        // These taps reach the listener set through the base adapter's child-click API, which
        // toggles isShow or handles the mobile icon.
        helper.addOnClickListener(R.id.iv_arrow_down);
        helper.addOnClickListener(R.id.iv_mobile);
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<BaseRewardHolder, AwardTask.Bean>() {
            @Override
            public void onItemOtherClick(BaseRewardHolder adapterHolder, View view, AwardTask.Bean bean) {
                // A tap with no listener set, or on a row with no bean, is dropped.
                if (listener != null && bean != null) {
                    listener.onClickRemind(bean.reward_type, bean.share_tips);
                }
            }
        });
    }
}
