/*
 * Shows the user's point balance and one IntegralListFragment tab per point type. initData asks
 * the presenter for the types; getIntegralTypeResult then sets the balance and builds the tabs,
 * the pager and their fragments. Afterwards the balance is also updated from RxBus events keyed
 * "BSNL_integral".
 */
package com.cynolor.app.box.view;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.dialog.pop.RxBusInfo;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIntegralDetailContract;
import com.cynolor.app.box.presenter.IntegralDetailPresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralDetailActivity extends BaseMVPActivity<IntegralDetailPresenter> implements IIntegralDetailContract.View {
    public List<BaseLayzyFragment> fragmentList;
    MyViewPagerAdapter adapter;
    /**
     * Static, so it is shared across instances. Rebuilt on every type result with one false entry
     * per tab name; duplicate names share one entry.
     */
    public static Map<String, Boolean> refreshStatus;

    @BindView(R.id.smart_tab)
    public SmartTabLayout smart_tab;
    @BindView(R.id.vp_list)
    public ViewPager vp_list;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;

    /**
     * Used after the value is cut to two decimals, so it always shows two decimals. For example,
     * 12.349 becomes 12.34 and is shown as "12.34", and 5 is shown as "5.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00#");

    @Override
    protected IntegralDetailPresenter createPresenter() {
        return new IntegralDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("积分明细");
    }

    @Override
    protected void initListener() {
        disposables.add(RxBus.getDefault().toObservable(RxBusInfo.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusInfo>() {
                    @Override
                    public void accept(RxBusInfo rxBusInfo) throws Exception {
                        if ("BSNL_integral".equals(rxBusInfo.getKey())) {
                            // Only values posted under this key are cast to BigDecimal; events
                            // with other keys are ignored.
                            BigDecimal value = (BigDecimal) rxBusInfo.getValue();
                            if (value != null)
                                mTvIntegral.setText(decimalFormat.format(value.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        mPresenter.getIntegralType();
    }

    @Override
    public void getIntegralTypeResult(BoxIntegralType bean) {
        if (bean != null) {
            // ROUND_DOWN truncates instead of rounding, so 9.999 is shown as "9.99" rather than
            // "10.00".
            mTvIntegral.setText(decimalFormat.format(bean.user_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            // The pager is built only when at least one type is returned; otherwise only the
            // balance is updated.
            if (!CollectionUtil.isEmptyOrNull(bean.show_type_list)) {
                fragmentList = new ArrayList<>();
                refreshStatus = new HashMap<>();
                String[] tabs_name = new String[bean.show_type_list.size()];
                int[] tabs_code = new int[bean.show_type_list.size()];
                // tabs_name and tabs_code are parallel arrays: index i holds the name, code and
                // fragment of the same type, in server order.
                for (int i = 0; i < bean.show_type_list.size(); i++) {
                    tabs_name[i] = bean.show_type_list.get(i).name;
                    tabs_code[i] = bean.show_type_list.get(i).code;
                    IntegralListFragment fragment = IntegralListFragment.newInstance(tabs_code[i]);
                    fragmentList.add(fragment);
                    refreshStatus.put(tabs_name[i], false);
                }
                // The adapter gets fragments by position from fragmentList, so tab order matches
                // list order.
                adapter = new MyViewPagerAdapter(getSupportFragmentManager(), tabs_name, position -> fragmentList.get(position));

                // Setting the offscreen limit to the tab count keeps every tab's fragment alive,
                // so switching tabs never recreates a list.
                vp_list.setOffscreenPageLimit(fragmentList.size());
                vp_list.setAdapter(adapter);
                // The tab strip is attached after the pager has its adapter, so that it can read
                // the tab titles.
                smart_tab.setViewPager(vp_list);
                vp_list.setCurrentItem(0, true);
            }
        }
    }
}
