/*
 * Serializable, deferred navigation target. The type code picks the destination and path carries
 * its payload. isSign and isLiveInvitecode test the code, and start dispatches to banner,
 * live-play, anchor-info or home-jump handling. isFirst is forwarded only to the live-play start.
 */
package com.cynolor.app.store.entity;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.live.bean.LiveInvitationCode;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeJump;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.tabToday.utils.HomeJumpUtils;

import java.io.Serializable;

public class NextPage<T> implements Serializable {

    public static final int TYPE_SIGN = 17;
    public static final int TYPE_LIVE_DEFAULT_CODE = 18;
    public static final int TYPE_LIVE_DEFAULT_CODE2 = 19;
    public static final int TYPE_H5_INVITE_CODE = 20;
    public static final int TYPE_HOME_JUMP = 21;

    public int type;

    public T path;

    public boolean isFirst;

    public NextPage() {
    }

    public NextPage(int type, T path) {
        this.type = type;
        this.path = path;
    }

    public boolean isSign() {
        return TYPE_SIGN == type;
    }

    /**
     * Returns true only when type is 18 or 19, personInfo is non-null, and referral_code is empty,
     * and then only if either invite code is empty or the two differ. For example, invite_code A1
     * against a target B2 gives true, while equal codes give false. The target is read from
     * LoginHomeActivity.nextPage.path, not this.path, so that static field must hold a
     * LiveInvitationCode.
     */
    public boolean isLiveInvitecode(PersonInfo personInfo) {
        if ((TYPE_LIVE_DEFAULT_CODE == type || TYPE_LIVE_DEFAULT_CODE2 == type) && personInfo != null
                && TextUtils.isEmpty(personInfo.referral_code)) {
            // 用户尚未绑定推荐人时，比较自身邀请码与待跳转页的邀请码
            LiveInvitationCode invitationCode = (LiveInvitationCode) LoginHomeActivity.nextPage.path;
            return TextUtils.isEmpty(personInfo.invite_code) || TextUtils.isEmpty(invitationCode.getInvitationCode())
                    || !personInfo.invite_code.equals(invitationCode.getInvitationCode());
        }
        return false;
    }

    /**
     * Each branch requires both the type code and, except for home jump, the payload class, and
     * anything that matches no branch does nothing. The home-jump branch casts path to HomeJump
     * without an instanceof check.
     */
    public void start(Context context) {
        if (isSign() && path instanceof Goods) {
            Banner.bannerJump(context, (Goods) path, "today_hot_function", context.getString(R.string.tab_promotion));
        } else if (TYPE_LIVE_DEFAULT_CODE == type && path instanceof LiveInvitationCode) {
            LiveInvitationCode invitationCode = ((LiveInvitationCode) path);
            PlayLiveActivity.start(context, invitationCode.getLiveId(), invitationCode.getInvitationCode(), isFirst, "");
        } else if (TYPE_LIVE_DEFAULT_CODE2 == type && path instanceof LiveInvitationCode) {
            LiveInvitationCode invitationCode = ((LiveInvitationCode) path);
            AnchorInfoActivity.start(context, invitationCode.getLiveId(), invitationCode.getAnchorId(), invitationCode.getInvitationCode(), "");
        } else if (TYPE_HOME_JUMP == type) {
            // Writes false under the tag_cachehome_jump cache key before jumping, and this happens
            // on every home-jump start.
            BsnlCacheTemporarySDK.put("tag_cachehome_jump", false);
            HomeJumpUtils.jump(context, (HomeJump) path, false, "", "");
        }
    }

}
