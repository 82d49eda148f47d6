/*
 * Fills the profile header of the My page from a PersonInfo. It sets a circular avatar that opens
 * the personal info screen, an invite code copied to the clipboard on tap, a referral or manager
 * label with the referral code, and the nickname. It also sets a bind prompt that posts a BindBus
 * event, and either a partner level badge or a member level badge. The level block runs after the
 * bind prompt because the level_dir level hides the prompt again.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.BindBus;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInfoActivity;

public class MyHeadViewHolder extends BaseViewHolder<MenuItem<PersonInfo>> {
    @BindView(R.id.layout_top)
    public View layout_top;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_invite)
    public TextView tv_invite;
    @BindView(R.id.tv_referral)
    public TextView tv_referral;
    /**
     * 绑定
     */
    @BindView(R.id.tv_bing)
    public TextView tv_bing;
    @BindView(R.id.tv_level)
    public TextView tv_level;
    /**
     * 合伙人等级
     */
    @BindView(R.id.tv_level_partner)
    public TextView tv_level_partner;


    public MyHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(final Context context, MenuItem<PersonInfo> menuItem, int position) {
        // Without a PersonInfo nothing is touched, so the row keeps its previous bind's content.
        if (menuItem == null || menuItem.t == null)
            return;

        layout_top.setVisibility(View.VISIBLE);
        iv_head.setOnClickListener(view -> {
            context.startActivity(new Intent(context, PersonInfoActivity.class));
        });
        // Only values starting with "http" load as remote images; anything else loads local mipmap
        // resources instead. head_img must be non-null here.
        if (menuItem.t.head_img.startsWith("http"))
            GlideUtils.loadCircleImage(context, iv_head, menuItem.t.head_img, R.mipmap.ic_launcher);
        else
            GlideUtils.loadCircleImage(context, iv_head, R.mipmap.ic_launcher, R.mipmap.default_logo);

        if (tv_invite!=null){

            tv_invite.setText(menuItem.t.invite_code);
            tv_invite.setOnClickListener(view -> {
                CommonUtils.copyToClipBoard(context, menuItem.t.invite_code);
                // The toast echoes the code just copied.
                ToastUtils.showShort("已复制ID：" + menuItem.t.invite_code);
            });
        }

        // Top-level partners get the manager_er prefix and others get ref_er; a null referral code
        // appends nothing, so only the prefix shows.
        if (tv_referral != null)
            tv_referral.setText(context.getString(menuItem.t.isPartherTopLevel() ? R.string.manager_er : R.string.ref_er) + (menuItem.t.referral_code == null ? "" : menuItem.t.referral_code));

        if (tv_name != null)
            tv_name.setText(menuItem.t.nickname);

        //绑定
        if (!TextUtils.isEmpty(menuItem.t.referral_code)) {
            // A user who already has a referral code keeps the prompt's space (INVISIBLE, not
            // GONE) but cannot see or tap it. Otherwise a tap posts BindBus(true) on the default
            // RxBus for whichever subscriber handles binding.
            tv_bing.setVisibility(View.INVISIBLE);
        } else {
            tv_bing.setVisibility(View.VISIBLE);
            tv_bing.setOnClickListener(view -> {
                RxBus.getDefault().post(new BindBus(true));
            });
        }

        //level
        if (tv_level != null) {
            // Partners with a positive partner level show only the partner badge. getPartherLevel
            // goes to setText(int), so it is treated as a string resource id.
            if (menuItem.t.isParther() && menuItem.t.getPartherLevel() > 0) {
                tv_level_partner.setVisibility(View.VISIBLE);
                tv_level.setVisibility(View.GONE);

                tv_level_partner.setText(menuItem.t.getPartherLevel());
            } else {
                tv_level.setVisibility(View.VISIBLE);
                tv_level_partner.setVisibility(View.GONE);
                // getLevelStrId returns a string resource id; zero or less hides the level badge
                // as well, so neither badge shows.
                int level = menuItem.t.getLevelStrId();
                if (level > 0) {
                    tv_level.setText(level);
                } else {
                    tv_level.setVisibility(View.GONE);
                }
                // The level_dir level hides the bind prompt fully, overriding the visibility
                // chosen above; this happens only in the non-partner branch.
                if (level == R.string.level_dir) {
                    tv_bing.setVisibility(View.GONE);
                }
            }
        }
    }
}
