/*
 * Shows the invite-a-friend screen as a share view holding three poster entries that all point at
 * the same invite URL. The static start overloads pass the URL, a nickname and an extra link as
 * intent extras. getIntent reads those extras and fills any blanks from the profile returned by
 * getPersonMy. initView sets the title, logs a page event and builds the share view. The share
 * view's button callback logs which share action was pressed.
 */
package com.cynolor.app.store.ui.tabMy.inviteFriend.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareView;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.ui.tabMy.inviteFriend.contract.IInviteFriendContract;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseMVPActivity implements IInviteFriendContract.View {

    @BindView(R.id.share_view)
    ShareView shareView;

    String inviteCode;//邀请码
    String h5MyInviteUrl;//我的邀请
    String nickName;
    String inviteUrl;//邀请url

    /**
     * Delegates with an empty string for the extra link, so that extra is present and getIntent
     * stores it as empty.
     */
    public static void start(Context context, String url, String name) {
        start(context, url, name, "");
    }

    /**
     * Each value goes under the key that getIntent reads back. A null url or name still counts as
     * present, but getIntent then falls back to the profile, because TextUtils.isEmpty treats null
     * as empty.
     */
    public static void start(Context context, String url, String name, String h5MyInvite) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtra("BSNL_share_url", url);
        intent.putExtra("BSNL_nickname", name);
        intent.putExtra("BSNL_h5_my_friend", h5MyInvite);
        context.startActivity(intent);
    }

    /**
     * Starts without extras, so every field getIntent fills comes from the profile, or stays null
     * when no profile is available.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Each extra is copied only when its key is present, and an absent key leaves the field
        // null.
        if (intent.hasExtra("BSNL_share_url")) {
            inviteUrl = intent.getStringExtra("BSNL_share_url");
        }
        if (intent.hasExtra("BSNL_nickname")) {
            nickName = intent.getStringExtra("BSNL_nickname");
        }
        if (intent.hasExtra("BSNL_h5_my_friend")) {
            h5MyInviteUrl = intent.getStringExtra("BSNL_h5_my_friend");
        }
        // Profile values are only fallbacks. The URL and nickname are taken from the profile only
        // when the extras left them null or empty, so start(context, "", name) still ends with the
        // profile's invite URL.
        PersonMy my = getPersonMy();
        if (my != null) {
            if (TextUtils.isEmpty(inviteUrl)) {
                inviteUrl = my.getInviteUrl();
            }
            if (my.user != null) {
                if (TextUtils.isEmpty(nickName))
                    nickName = my.user.nickname;
                // The invite code always comes from the profile user and is never read from the
                // intent, so without a profile user it stays null.
                inviteCode = my.user.invite_code;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.invite_friend);
        // Logs the page view before the share view is built.
        BXSensorsDataSDK.Page.onInviteShare();
        initShare();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds three entries that share inviteUrl and the same caption but use different poster
     * images. inviteUrl is read at this point, so each poster carries whatever getIntent left in
     * it, possibly null.
     */
    public void initShare() {
        List<ShareDefaultBean> arrayList = new ArrayList<>();
        arrayList.add(ShareDefaultBean.convertInvite(inviteUrl, R.mipmap.investment_promotion_poster_1,
                "\u78a7\u4eab\u7ea2\u5305 \u5c3d\u4eab\u5e74\u8d27\n\u6765\u78a7\u9009APP\n\u591a\u91cd\u73a9\u6cd5\u548c\u5956\u54c1\u7b49\u4f60\u62ff"));
        arrayList.add(ShareDefaultBean.convertInvite(inviteUrl, R.mipmap.investment_promotion_poster_2,
                "\u78a7\u4eab\u7ea2\u5305 \u5c3d\u4eab\u5e74\u8d27\n\u6765\u78a7\u9009APP\n\u591a\u91cd\u73a9\u6cd5\u548c\u5956\u54c1\u7b49\u4f60\u62ff"));
        arrayList.add(ShareDefaultBean.convertInvite(inviteUrl, R.mipmap.investment_promotion_poster_3,
                "\u78a7\u4eab\u7ea2\u5305 \u5c3d\u4eab\u5e74\u8d27\n\u6765\u78a7\u9009APP\n\u591a\u91cd\u73a9\u6cd5\u548c\u5956\u54c1\u7b49\u4f60\u62ff"));
        shareView.Builder(this)
                .setLayoutType(BsnlLayoutType.TYPE_DEFAULT)
                .setLayoutData(arrayList)
                .setShareButtonListener((id, shareDefaultBean) -> {
                    // Only the button ids -1, -2 and -3 are reported, each with its own label, and
                    // any other id is ignored.
                    switch (id) {
                        case -1:
                            BXSensorsDataSDK.Click.onInviteShare("微信");
                            break;
                        case -2:
                            BXSensorsDataSDK.Click.onInviteShare("朋友圈");
                            break;
                        case -3:
                            BXSensorsDataSDK.Click.onInviteShare("保存图片");
                            break;
                        default:
                            break;
                    }
                }).show();
    }
}
