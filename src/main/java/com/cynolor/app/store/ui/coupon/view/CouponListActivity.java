/*
 * Hosts three coupon tabs in a ViewPager linked to a SmartTabLayout, with one
 * BaseCouponListFragment per tab for statuses 1, 2 and 3. It listens on the RxBus for the
 * CouponStatusBus events those fragments post and rewrites the matching tab title with the coupon
 * total. If getIntent has stored a message id before initView runs, initView asks the presenter
 * for that message's details. A notification view is hidden on every tab except the first, and on
 * the first tab too once isNotifyGone is set.
 */
package com.cynolor.app.store.ui.coupon.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.rxbus.CouponStatusBus;
import com.cynolor.app.store.ui.coupon.contract.ICouponListContract;
import com.cynolor.app.store.ui.coupon.presenter.CouponListPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

@Route(path = "/bixuan/my_coupon_list")
public class CouponListActivity extends BaseMVPActivity<CouponListPresenter> implements ICouponListContract.View {
    MyViewPagerAdapter adapter;
    @BindView(R2.id.viewpager)
    public ViewPager viewpager;
    @BindView(R2.id.smartlayout)
    public SmartTabLayout smartlayout;
    /**
     * Tab fragments cached by position and filled in order by the adapter's factory in initData.
     */
    List<BaseCouponListFragment> list = new ArrayList<>();

    boolean isFirstLoading = true;
    /**
     * Filled from the launching intent when it has the message-id extra; left null otherwise.
     */
    public String messageId;
    /**
     * Set when the user taps the notification, so that leaving and returning to the first tab
     * keeps it hidden.
     */
    public boolean isNotifyGone;
    @BindView(2131495387)
    TextView tv_notify;

    @Override
    protected CouponListPresenter createPresenter() {
        return new CouponListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.coupon);
        // isBlank treats null, empty and whitespace-only ids alike, so a request is sent only for
        // a real id.
        if (!StringUtil.isBlank(messageId)) {
            mPresenter.getMessageDetail(messageId);
        }
    }

    private void setAbleNotify() {
        if (tv_notify != null) {
            // A tap hides the notification and records the dismissal in isNotifyGone.
            tv_notify.setOnClickListener(v -> {
                tv_notify.setVisibility(View.GONE);
                isNotifyGone = true;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The notification is shown here only when the view was bound; a null view is skipped.
            tv_notify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_message_id")) {
            messageId = intent.getStringExtra("BSNL_message_id");
        }
    }

    @Override
    public void onGetMessageDetail(boolean success, MessageInfo messageInfo, String msg) {
    }


    @Override
    protected void initData() {
        // title and status are parallel by tab position. For example, position 1 gets the second
        // title and status 2.
        String[] title = new String[]{"未使用", "已使用", "已过期"};
        list = new ArrayList<>();
        final int[] status = {1, 2, 3};
        // fragments are created on demand and cached by position
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), title, pos -> {
            // The cache index matches the tab only if positions are requested in order. A new
            // position must equal list.size(), or list.get would later return the wrong tab's
            // fragment.
            if (pos < list.size()) {
                return list.get(pos);
            } else {
                BaseCouponListFragment baseCouponListFragment = BaseCouponListFragment.newInstance(status[pos]);
                list.add(baseCouponListFragment);
                return baseCouponListFragment;
            }
        });
        viewpager.setAdapter(adapter);
        smartlayout.setViewPager(viewpager);
        // With three pages, a limit of 2 keeps every page within reach of any selected tab, so
        // none of the fragments is destroyed while the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
        smartlayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This branch only hides the view, so returning to tab 0 never shows the
                // notification again.
                if (position != 0 || isNotifyGone) {
                    tv_notify.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        disposables.add(RxBus.getDefault().toObservable(CouponStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CouponStatusBus>() {
                    @Override
                    public void accept(CouponStatusBus bus) throws Exception {
                        if (bus != null) {
                            // bus.position is the posting fragment's status minus one, which
                            // equals its tab index. For example, a total of 5 from status 3 gives
                            // position 2, and tab 2 gets the tab_un_able text with 5.
                            TextView textView = (TextView) smartlayout.getTabAt(bus.position);
                            switch (bus.position) {
                                case 0:
                                    textView.setText(getString(R.string.tab_unused, bus.num));
                                    break;
                                case 1:
                                    textView.setText(getString(R.string.tab_used, bus.num));
                                    break;
                                case 2:
                                    textView.setText(getString(R.string.tab_un_able, bus.num));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initListener() {

    }
}
