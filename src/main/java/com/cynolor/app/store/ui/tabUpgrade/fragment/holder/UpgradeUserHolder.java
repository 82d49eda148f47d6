/*
 * Binds one row of the upgrade list: a user header with avatar, name and member level, plus one of
 * two panels picked by whether the user has bought. convert reads the user from the static profile
 * in HomeMyFragment or from the cache, then lets the cached login token override the header text.
 * initView registers the clickable child ids and, after the first layout pass, records opneDy, a
 * pixel offset near the bottom of layout_include. opneDy stays 0 until that first layout has run.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.earning.Title;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeUserBean;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;

public class UpgradeUserHolder extends BaseNewViewHolder<UpgradeUserBean> {
    /**
     * Pixel position of the bottom of layout_include, less 15dp. It is set once, in the one-shot
     * layout listener from initView.
     */
    public int opneDy;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;//背景
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.include_open_entrepreneurship)
    View include_open_entrepreneurship;
    @BindView(R.id.include_upgrade_wx)
    View include_upgrade_wx;
    @BindView(R.id.layout_include)
    View layout_include;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    //礼包
    @BindView(R.id.iv_give)
    ImageView iv_give;


    @BindView(R.id.iv_wx_head)
    ImageView iv_wx_head;
    @BindView(R.id.iv_wx_qr_code)
    ImageView iv_wx_qr_code;
    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;
    @BindView(R.id.tv_wx_nickname)
    TextView tv_wx_nickname;


    public UpgradeUserHolder(ViewGroup parent) {
        super(parent, R.layout.item_upgrade_user);
    }


    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.layout_icon_1);
        addOnClickListener(R.id.layout_icon_2);
        addOnClickListener(R.id.layout_icon_3);
        addOnClickListener(R.id.layout_icon_4);
        addOnClickListener(R.id.iv_wx_qr_code);
        addOnClickListener(R.id.iv_contact);
        addOnClickListener(R.id.iv_open);
        addOnLongClickListener(R.id.layout_wx_code);
        // The listener removes itself on its first call, so opneDy is measured only once, from the
        // first real layout; before that, getTop and getHeight would still be 0.
        layout_include.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN); older devices
                // need the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layout_include.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layout_include.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Example: top 200px and height 300px, with dp2px(15) = 45 at density 3, gives 200
                // + 300 - 45 = 455.
                opneDy = layout_include.getTop() + layout_include.getHeight() - DensityUtil.dp2px(15);
            }
        });
    }


    @Override
    protected void convert(UpgradeUserBean bean, int adapterPosition) {
        if (bean == null) return;

        // With no background picture the load is skipped, and iv_bg keeps whatever it already
        // showed.
        if (bean.getBackgroup() != null && bean.getBackgroup().getPic() != null) {
            GlideApp.with(iv_bg.getContext())
                    .asBitmap()
                    .load(bean.getBackgroup().getPic())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(iv_bg);
        }
        Title userTitle = getUserTitle();
        if (userTitle != null) {
            GlideApp.with(iv_head.getContext())
                    .load(TextUtils.isEmpty(userTitle.head) ? R.mipmap.ic_launcher : userTitle.head)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .transform(new CircleCrop())
                    .into(iv_head);
            tv_name.setVisibility(View.VISIBLE);
            tv_level.setVisibility(View.VISIBLE);
            // The name is joined to the text from DataUtil.getAskText with a full-width comma.
            tv_name.setText(userTitle.name + "，" + DataUtil.getAskText());
            tv_level.setText(MemberText.getMemberTypeText(userTitle.level));
        } else {
            GlideApp.with(iv_head.getContext())
                    .load(R.mipmap.ic_launcher)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .transform(new CircleCrop())
                    .into(iv_head);
            tv_name.setVisibility(View.GONE);
            tv_level.setVisibility(View.GONE);
        }
        // This runs after the title branch and overrides it: with no token, the header shows the
        // un_login text and hides the level, even if a cached profile was found.
        if (!isLogin()) {
            tv_name.setText(R.string.un_login);
            tv_name.setVisibility(View.VISIBLE);
            tv_level.setVisibility(View.GONE);
        }
        if (bean.isIs_buy()) {//已开通创业者
            include_open_entrepreneurship.setVisibility(View.GONE);
            include_upgrade_wx.setVisibility(View.VISIBLE);
            // Without wx_ad the WeChat panel is hidden as well, so a bought user with no ad sees
            // neither panel.
            if (bean.getWx_ad() != null) {
                GlideApp.with(iv_wx_head.getContext())
                        .load(bean.getWx_ad().getHead_url())
                        .error(R.mipmap.default_logo)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .transform(new CircleCrop())
                        .into(iv_wx_head);
                tv_wx_name.setText(bean.getWx_ad().getName());
                tv_wx_nickname.setText("微信群：" + bean.getWx_ad().getWx_name());
                GlideApp.with(iv_wx_qr_code.getContext())
                        .load(bean.getWx_ad().getQ_r_code_url())
                        .skipMemoryCache(true)
                        .into(iv_wx_qr_code);
            } else {
                include_upgrade_wx.setVisibility(View.GONE);
            }

        } else {//未开通创业者
            include_open_entrepreneurship.setVisibility(View.VISIBLE);
            include_upgrade_wx.setVisibility(View.GONE);
            // Only the first entry of the not-bought benefit list is shown, and only if the list
            // is non-empty and that entry has a picture.
            if (bean.getNo_buy_benefit_ad_list() != null && !bean.getNo_buy_benefit_ad_list().isEmpty() && bean.getNo_buy_benefit_ad_list().get(0).getPic() != null) {
                BsnlGlideUtil.load(iv_give.getContext(), iv_give, bean.getNo_buy_benefit_ad_list().get(0).getPic());
            }

        }

        // This applies to both branches: the gift image shows only for users who have not bought.
        iv_give.setVisibility(bean.isIs_buy() ? View.GONE : View.VISIBLE);
    }

    //获得用户信息
    public Title getUserTitle() {
        // The in-memory profile on HomeMyFragment wins. Otherwise the object cached under
        // "tag_cacheuser" is used if it is a PersonInfo. With neither, the result is null and
        // convert hides the name and level.
        if (HomeMyFragment.myInfo != null) {
            return new Title(HomeMyFragment.myInfo.user.head_img, HomeMyFragment.myInfo.user.nickname, HomeMyFragment.myInfo.user.level, "");
        } else {
            Serializable obj = BsnlCacheSDK.getObject("tag_cacheuser");
            if (obj != null && obj instanceof PersonInfo) {
                PersonInfo info = (PersonInfo) obj;
                return new Title(info.head_img, info.nickname, info.level, "");
            }
            return null;
        }
    }

    //获取登录状态
    public synchronized boolean isLogin() {
        // A user counts as logged in exactly when the stored token is non-empty.
        return !TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP());
    }

}
