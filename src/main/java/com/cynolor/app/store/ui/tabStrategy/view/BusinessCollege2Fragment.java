/*
 * Deprecated lazy-loading fragment that shows one tab per college channel under a parent channel
 * id. The id arrives through newInstance's arguments and is read in initData. onLazyLoad asks the
 * presenter for the channel list after a 300 ms delay, and the presenter answers through the
 * success or failure callback. On success each channel becomes a BusinessCollegeTab2Fragment page
 * in a ViewPager linked to the tab strip, while a LoadSir wrapper around the pager switches
 * between content, empty, loading and error views. Each page selection, including the forced
 * selection of page 0 after a load, reports the channel's ids to the analytics SDK.
 */
package com.cynolor.app.store.ui.tabStrategy.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.nest.NestTabLayout;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.rxbus.RefreshCompleteBus;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;
import com.cynolor.app.store.ui.tabStrategy.adapter.FindBussinessTabAdapter;
import com.cynolor.app.store.ui.tabStrategy.contract.IBusinessCollege2Contract;
import com.cynolor.app.store.ui.tabStrategy.presenter.BusinessCollege2Presenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BusinessCollege2Fragment extends BaseLayzyFragment<BusinessCollege2Presenter> implements IBusinessCollege2Contract.View {

    public static final String CHANNEL_ID = "channelId";
    /**
     * Parent channel id. It stays null when the fragment has no arguments and is passed on as is
     * to the presenter and to every tab.
     */
    String channelId;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mTabLayout)
    NestTabLayout mTabLayout;

    private FindBussinessTabAdapter mViewPagerAdapter;
    /**
     * Page fragments handed to the adapter together with the channel list; each successful load
     * appends one entry per channel.
     */
    private ArrayList<Fragment> findTabList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_college2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BusinessCollege2Presenter createPresenter() {
        return new BusinessCollege2Presenter();
    }

    public static BusinessCollege2Fragment newInstance(String channelId) {
        BusinessCollege2Fragment fragment = new BusinessCollege2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        // The delayed refresh is skipped if the activity is gone or finishing when it fires, so no
        // request starts for a closing screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshData();
                }
            }
        }, 300);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            channelId = getArguments().getString(CHANNEL_ID);
        }
    }

    public void refreshData() {
        mPresenter.getBussinessCollegeChannel(channelId);
    }

    @Override
    protected void initListener() {
        // The reload action and the empty view's button both show the loading view first and then
        // repeat the channel request.
        loadService = LoadSir.getDefault().register(viewPager, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setBusinessCollegeEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        refreshData();
                    }
                });
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Qualified with the outer class because this listener method has the same name;
                // it forwards to the private tracking method below rather than calling itself.
                BusinessCollege2Fragment.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onGetBussinessCollegeChannelSuc(List<CollegeChannel> collegeChannels) {
        // The strip is made visible early only for a non-empty list; the empty case hides it again
        // further down.
        if (collegeChannels != null && !collegeChannels.isEmpty()) {
            mTabLayout.setVisibility(View.VISIBLE);
        }

        // An existing adapter is cleared from the pager and notified before a new adapter replaces
        // it.
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.clear(viewPager);
            mViewPagerAdapter.notifyDataSetChanged();
        }

        if (collegeChannels != null) {
            for (CollegeChannel collegeChannel : collegeChannels) {
                findTabList.add(BusinessCollegeTab2Fragment.newInstance(channelId,collegeChannel.id));
            }
        }
        // The adapter receives both the channel list and the page list; its getData(position)
        // later feeds the tracking call.
        mViewPagerAdapter = new FindBussinessTabAdapter(getChildFragmentManager(), collegeChannels, findTabList);

        viewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setViewPager(viewPager);
        // Keeps the other pages alive: with 3 pages the limit is 2.
        viewPager.setOffscreenPageLimit(findTabList.size() - 1);


        // A null or empty list shows the empty view with its reload button; otherwise the pager
        // content is shown.
        if (collegeChannels == null || collegeChannels.isEmpty()) {
            mTabLayout.setVisibility(View.GONE);
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
        // Returns to the first tab and reports that selection to analytics explicitly.
        viewPager.setCurrentItem(0);
        onPageSelected(0);

    }

    @Override
    public void onGetBussinessCollegeChannelFail(String msg, boolean isNetWorkError) {
        // The content is shown first. With no pages loaded yet, the full-page error view replaces
        // it. Otherwise the existing tabs stay, the message is toasted and a RefreshCompleteBus
        // carrying false is posted.
        mTabLayout.setVisibility(View.GONE);
        loadService.showSuccess();

        if (mViewPagerAdapter == null || mViewPagerAdapter.getCount() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            ToastUtils.showShort(msg);
            RxBus.getDefault().post(new RefreshCompleteBus(0, false));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onPageSelected(int position) {
        // Reports the id of the channel at this position as a string, together with that channel's
        // channelId field, taken from the adapter's data.
        BXSensorsDataSDK.Click.onCommunityChannelId(null, mViewPagerAdapter.getData(position).id + "", (mViewPagerAdapter.getData(position)).channelId);
    }
}
