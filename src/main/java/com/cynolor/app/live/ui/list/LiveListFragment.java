/*
 * Hosts a horizontally paged row of live-stream list tabs, with the tab strip and a drop-down
 * picker driving the same ViewPager. The pages are built only on the first lazy load, one child
 * fragment per entry in TAB_TITLES, and handed to a pager adapter. Every page selection, whether
 * by swipe, tab tap or picker choice, goes through onMyPageSelected, which records the tab click
 * and posts a TabChangeBus event. The arrow button opens the picker and rotates to show whether it
 * is open.
 */
package com.cynolor.app.live.ui.list;

import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.widget.pop.TabPopWindow;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.TabChangeBus;
import com.lxj.xpopup.XPopup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class LiveListFragment extends BaseLayzyFragment {


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_arrow)
    View iv_arrow;

    /**
     * Order matters: a title's index is its page index, so it is what the picker, the tracking
     * call and the TabChangeBus event all report.
     */
    public static String[] TAB_TITLES = {"全部", "美妆", "母婴", "美食", "健康", "关注", "历史"};

    /**
     * Filled once in onLazyLoad, in the same order as TAB_TITLES, so index i here is the page for
     * title i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_live_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onLazyLoad() {
        // The first title gets a hot-list page flagged true, the sixth and seventh get their own
        // fragment types, and every other title gets a hot-list page flagged false, keyed by its
        // title.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            String s = TAB_TITLES[i];
            switch (s) {
                case "全部":
                    fragments.add(LiveHotTabListFragment.newInstance(true, firstSeat, s));
                    break;
                case "关注":
                    fragments.add(LiveFollowListFragment.newInstance(firstSeat));
                    break;
                case "历史":
                    fragments.add(LiveBrowseListFragment.newInstance(firstSeat));
                    break;
                default:
                    fragments.add(LiveHotTabListFragment.newInstance(false, firstSeat, s));
                    break;
            }
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(), TAB_TITLES, fragments);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page alive once created: with seven tabs the limit
        // is six, so swiping never rebuilds a list.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.setViewPager(viewPager);
        final TextView view = (TextView) mTabLayout.getTabAt(0).findViewById(com.cynolor.app.base.R.id.custom_text);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            float lastValue;
            TextView oldTextView;
            TextView textView;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onMyPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager only reports onPageSelected when the item changes, and the pager already
        // starts on page 0, so the first tab's selection is reported by hand here.
        onMyPageSelected(0);
        viewPager.setCurrentItem(0);
    }

    public void onMyPageSelected(int position) {
        BXSensorsDataLive.onClickTab(position, TAB_TITLES);
        RxBus.getDefault().post(new TabChangeBus(true, position));
    }

    /**
     * Holds the most recent arrow animation so onDestroy can stop it if it is still running.
     */
    private ObjectAnimator objectAnimator;

    @OnClick(R.id.iv_arrow)
    public void onClickArrow() {
        // The popup is anchored below the bound view field, not the arrow, and is seeded with all
        // titles and the current page so it can mark the active tab.
        TabPopWindow tabPopWindow = (TabPopWindow) new XPopup.Builder(getContext())
                .atView(view)
                .hasShadowBg(false)
                .asCustom(new TabPopWindow(getContext()));
        tabPopWindow.setNewData(Arrays.asList(TAB_TITLES));
        tabPopWindow.setPosition(viewPager.getCurrentItem());
        tabPopWindow.setListener(new TabPopWindow.Listener() {
            @Override
            public void onSelect(int position) {
                // Changing the pager item fires onPageSelected, so a picker choice is tracked and
                // posted on the bus just like a swipe.
                viewPager.setCurrentItem(position);
                tabPopWindow.dismiss();
            }

            @Override
            public void dismiss() {
                // rotate the arrow back once the popup closes
                objectAnimator = ObjectAnimator.ofFloat(iv_arrow, "rotation", iv_arrow.getRotation(), 0f);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }
        });
        tabPopWindow.show();
        // Rotates the arrow to 180 degrees, from wherever it is now, to mark the popup as open.
        objectAnimator = ObjectAnimator.ofFloat(iv_arrow, "rotation", 180f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }
}
