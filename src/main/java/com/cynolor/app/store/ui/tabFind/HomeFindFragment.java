/*
 * Shows a header with the user's circular avatar, pushed below the status bar, above a tab strip
 * and ViewPager that hold a single business-college page. initView and onLazyLoad both read the
 * cached uid and user from BsnlCacheSDK and load the avatar. onLazyLoad also builds the pager and
 * its tabs. initListener subscribes to HeadBus events so that a new avatar path replaces the
 * image, and tapping the avatar opens PersonDetailsActivity for the cached uid.
 */
package com.cynolor.app.store.ui.tabFind;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.view.BusinessCollegeFragment;
import com.cynolor.app.dynamic.ui.personDetails.view.PersonDetailsActivity;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.HeadBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HomeFindFragment extends BaseLayzyFragment {


    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.layout_head)
    View layout_head;
    @BindView(R.id.tablayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.vp_list)
    ViewPager mVpList;

    /**
     * Pages for the pager, paired by position with mTitles, so the two must stay the same length.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    String[] mTitles = {"商学院"};
    /**
     * Cached user id, refreshed in initView and onLazyLoad and sent as the "uid" extra when the
     * avatar is tapped.
     */
    private String mUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the fragment reads the cache directly.
        return null;
    }

    @Override
    protected void initView() {
        mUid = BsnlCacheSDK.getString("tag_cacheuid");
        PersonInfo user = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        // The cached head image is used only when a user object exists and its head_img is not
        // blank; otherwise the bundled large logo is shown.
        if (user != null && !StringUtil.isBlank(user.head_img)) {
            GlideUtils.loadCircleImage(getActivity(), mIvAvatar, user.head_img, R.mipmap.default_logo);
        } else {
            GlideUtils.loadCircleImage(getActivity(), mIvAvatar, R.mipmap.img_logo_big, R.mipmap.default_logo);
        }
        setBarHeigh();
    }

    private void setBarHeigh() {
        // Below API 19 the header margin is left unchanged.
        if (Build.VERSION.SDK_INT < 19) return;
        // Tag -123 marks that the status bar height was already added to the top margin
        Object tag = layout_head.getTag(-123);
        // Without this check, each call would add the status bar height again and push the header
        // further down each time.
        if (tag == null || !(boolean) tag) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout_head.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin + DisplayUtils.getStatusHeight(getContext()), lp.rightMargin, lp.bottomMargin);
            layout_head.setTag(-123, true);
        }
    }

    @Override
    protected void initListener() {
        // The subscription is kept in the base class's disposables, and only events with a
        // non-empty path change the avatar; any other event leaves the current image in place.
        disposables.add(RxBus.getDefault().toObservable(HeadBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HeadBus>() {
                    @Override
                    public void accept(HeadBus headBus) throws Exception {
                        if (headBus != null && !TextUtils.isEmpty(headBus.path)) {
                            GlideUtils.loadCircleImage(getActivity(), mIvAvatar, headBus.path, R.mipmap.default_logo);
                        }
                    }
                }));
    }

    @Override
    protected void initData() {

    }

    /**
     * Repeats initView's cache read and avatar load, then builds the page list, adapter and tab
     * strip.
     */
    @Override
    public void onLazyLoad() {
        mUid = BsnlCacheSDK.getString("tag_cacheuid");
        PersonInfo user = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        if (user != null && !StringUtil.isBlank(user.head_img)) {
            GlideUtils.loadCircleImage(getActivity(), mIvAvatar, user.head_img, R.mipmap.default_logo);
        } else {
            GlideUtils.loadCircleImage(getActivity(), mIvAvatar, R.mipmap.img_logo_big, R.mipmap.default_logo);
        }
        // The page is added before the adapter is created, so the one title in mTitles has a
        // matching fragment.
        mFragmentList.add(new BusinessCollegeFragment());
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getChildFragmentManager(),
                mTitles,
                mFragmentList);
        mVpList.setAdapter(mAdapter);
        // The tab strip takes its tabs from the pager, so the adapter is set first; the next line
        // assumes the first tab's view contains a custom_text TextView and sets its size to 17.
        mTabLayout.setViewPager(mVpList);
        ((TextView) mTabLayout.getTabAt(0).findViewById(R.id.custom_text)).setTextSize(17);
    }

    /**
     * Called through the avatar's click listener set up in HomeFindFragment_ViewBinding; passes
     * mUid as the "uid" extra to PersonDetailsActivity.
     */
    @OnClick({2131493243})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), PersonDetailsActivity.class);
        intent.putExtra("uid", mUid);
        startActivity(intent);
    }
}
