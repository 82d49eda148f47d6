/*
 * Shows the user's orders as swipeable tabs, with one lazily loaded fragment per order status and
 * a search button in the title bar. The launch helpers put the starting status and box order type
 * into the Intent, and getIntent reads them back. initView uses them to build the fragment list,
 * the tab titles and the static refreshStatus map, and initData then jumps to the page that
 * matches the starting status. When the box order type is 2, the share and review tabs are left
 * out, so fragments, titles and page positions all shift. refreshStatus is static, is shared
 * through putStatus and getStatus, and is replaced each time initView runs.
 */
package com.cynolor.app.store.ui.order.tablist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.pay.sdk.UnionPayImpl;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.order.tablist.fragment.view.OrderTabListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListTabActivity extends BaseMVPActivity {
    /**
     * Intent extra key for the order status code that picks the first page shown.
     */
    public static final String BSNL_order_status = "BSNL_order_status";
    @BindView(R2.id.vp_order_list)
    public ViewPager vp_order_list;
    @BindView(R2.id.ty_order_tab)
    public SmartTabLayout ty_order_tab;
    MyViewPagerAdapter adapter;
    /**
     * Fragments in page order; the adapter's position lookup indexes straight into this list.
     */
    public List<BaseLayzyFragment> fragmentList;

    /**
     * Per-status refresh flags keyed by the same status codes used for the tabs; null until
     * initView first runs.
     */
    public static Map<Integer, Boolean> refreshStatus;

    /**
     * Does nothing while refreshStatus is still null, so calls made before any tab screen is built
     * are dropped.
     */
    public static void putStatus(int status, boolean refresh) {
        if (refreshStatus != null) {
            refreshStatus.put(status, refresh);
        }
    }

    /**
     * Reports false for a status with no entry, e.g. 11 when the box order type is 2; it expects
     * initView to have created the map.
     */
    public static boolean getStatus(int status) {
        if (refreshStatus.get(status) == null) {
            return false;
        } else {
            return refreshStatus.get(status);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Calls onResume on the fragment of the page now showing; the null checks skip this when
        // the views or the list are not ready yet.
        if (fragmentList != null && vp_order_list != null) {
            fragmentList.get(vp_order_list.getCurrentItem()).onResume();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list_tab;
    }

    /**
     * No box order type is put here, so getIntent falls back to 0 and all seven tabs appear.
     */
    public static void startOrderList(Context context, int status) {
        Intent intent = new Intent(context, OrderListTabActivity.class);
        intent.putExtra(BSNL_order_status, status);
        context.startActivity(intent);
    }

    /**
     * Status code from the launching Intent, Integer.MAX_VALUE when absent; initData turns it into
     * a page position.
     */
    public int intentOrderStatus;

    public static final String BSNL_box_order_type = "BSNL_box_order_type";

    /**
     * Box order type from the Intent, 0 by default; the value 2 drops the share and review tabs.
     */
    private int boxOrderType;

    public static void startBoxOrderList(Context context, int status, int boxOrderType) {
        Intent intent = new Intent(context, OrderListTabActivity.class);
        intent.putExtra(BSNL_order_status, status);
        intent.putExtra(BSNL_box_order_type, boxOrderType);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The activity itself uses no presenter.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.my_order);
        setRightBtn(R.mipmap.icon_search_order, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Hands the search route and a bundle holding the current box order type to
                // ArouterUtils, then reports the click to the analytics helper.
                Bundle bundle = new Bundle();
                bundle.putInt(BSNL_box_order_type, boxOrderType);
                ArouterUtils.isVaildUrl(OrderListTabActivity.this, "/bixuan/bx_order_search", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Tab titles, paired by index with orderStatusCodes below; both arrays must keep the same
        // length and order.
        int[] titleStr = {
                R.string.all,
                R.string.order_wait_pay,
                R.string.order_wait_share,
                R.string.order_wait_send,
                R.string.order_wait_get,
                R.string.order_wait_eval,
                R.string.order_ok
        };
        //所有的 待付款  待分享  待发货  已发货 待评价  已完成
        int[] orderStatusCodes = {
                Integer.MAX_VALUE,
                1,
                11,
                2,
                3,
                4000,
                4
        };
        // A new map replaces any earlier static one, and every kept status starts with its refresh
        // flag false.
        fragmentList = new ArrayList<>();
        refreshStatus = new HashMap<>();

        // titles always gets all seven labels, even for tabs that get no fragment.
        String[] titles = new String[titleStr.length];
        for (int i = 0; i < titleStr.length; i++) {
            titles[i] = getString(titleStr[i]);
            // boxOrderType is read here, so it must already hold the value from getIntent. For
            // type 2, codes 11 and 4000 get no fragment, so Integer.MAX_VALUE, 1, 2, 3 and 4 give
            // five fragments at pages 0 to 4.
            if ((orderStatusCodes[i] == 11 && boxOrderType == 2)
                    || ((orderStatusCodes[i] == 4000 && boxOrderType == 2))) {//盒小铺暂无待分享、待评价的tab

            } else {
                BaseLayzyFragment orderFragment = OrderTabListFragment.newInstance(orderStatusCodes[i], boxOrderType);
                fragmentList.add(orderFragment);
                refreshStatus.put(orderStatusCodes[i], false);
            }
        }

        // Stays empty unless the box order type is 2, which makes the adapter below fall back to
        // titles.
        String[] boxTitles = new String[0];
        if (boxOrderType == 2) {
            ty_order_tab.setDistributeEvenly(true);//平分tabLayout

            //去除 待分享，待评价
            List<String> titleList = new ArrayList<>(Arrays.asList(titles));
            // Walking from the end means a removal never shifts the indices still to be checked,
            // so titleList index i keeps matching orderStatusCodes[i]. For type 2, index 5 and
            // then index 2 are removed, leaving five titles that line up with the five fragments.
            for (int i = titleList.size() - 1; i >= 0; i--) {
                try {
                    if ((orderStatusCodes[i] == 11 && boxOrderType == 2)
                            || (orderStatusCodes[i] == 4000 && boxOrderType == 2)) {//盒小铺暂无这个待分享，待评价的tab
                        titleList.remove(i);
                    }
                } catch (Exception e) {
                }
            }
            boxTitles = new String[titleList.size()];
            int len = titleList.size();
            for (int i = 0; i < len; i++) {
                boxTitles[i] = titleList.get(i);
            }

        }
        // The box titles are used when filled and the full titles otherwise; each page position is
        // resolved straight from fragmentList.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), CollectionUtil.isEmptyOrNull(boxTitles) ? titles : boxTitles, position -> fragmentList.get(position));
        // Allowing as many off-screen pages as there are fragments keeps every tab's fragment
        // alive while swiping.
        vp_order_list.setOffscreenPageLimit(fragmentList.size());
        vp_order_list.setAdapter(adapter);
        // The tab strip is attached after the adapter is set, since it builds its tabs from the
        // pager's adapter.
        ty_order_tab.setViewPager(vp_order_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getIntent(Intent intent) {
        // Integer.MAX_VALUE, the code of the all-orders tab, is the default, so a launch without a
        // status opens page 0.
        intentOrderStatus = intent.getIntExtra(BSNL_order_status, Integer.MAX_VALUE);
        boxOrderType = intent.getIntExtra(BSNL_box_order_type, 0);
    }

    @Override
    protected void initData() {
        switch (boxOrderType) {
            case 2:
                // Positions follow the reduced five-tab order, so status 2 maps to page 2 here but
                // to page 3 in the full layout.
                switch (intentOrderStatus) {//盒小铺，去除待分享，待评价
                    case Integer.MAX_VALUE:
                        vp_order_list.setCurrentItem(0, true);
                        break;
                    case 1:
                        vp_order_list.setCurrentItem(1, true);
                        break;
                    case 2:
                        vp_order_list.setCurrentItem(2, true);
                        break;
                    case 3:
                        vp_order_list.setCurrentItem(3, true);
                        break;
                    case 4:
                        vp_order_list.setCurrentItem(4, true);
                        break;
                    case 8:
                        vp_order_list.setCurrentItem(5, true);
                        break;
                    default:
                        break;
                }
                break;
            default:

                // Positions follow the full seven-tab order of orderStatusCodes; a status with no
                // case leaves the pager where it is.
                switch (intentOrderStatus) {
                    case Integer.MAX_VALUE:
                        vp_order_list.setCurrentItem(0, true);
                        break;
                    case 1:
                        vp_order_list.setCurrentItem(1, true);
                        break;
                    case 11:
                        vp_order_list.setCurrentItem(2, true);
                        break;
                    case 2:
                        vp_order_list.setCurrentItem(3, true);
                        break;
                    case 3:
                        vp_order_list.setCurrentItem(4, true);
                        break;
                    case 4000:
                        vp_order_list.setCurrentItem(5, true);
                        break;
                    case 4:
                        vp_order_list.setCurrentItem(6, true);
                        break;
                    case 8:
                        vp_order_list.setCurrentItem(7, true);
                        break;
                    default:
                        break;
                }

                break;
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result also goes to the UnionPay payment helper, after the base handling above.
        UnionPayImpl.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }
}
