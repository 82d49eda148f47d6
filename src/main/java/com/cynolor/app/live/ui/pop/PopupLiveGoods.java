/*
 * Shows a bottom sheet with a goods tab, optionally preceded by a chat tab, plus a cart entry and
 * an order badge that appear only while the live status is playing. onCreate builds the fragments
 * and titles, registers the RxBus and page listeners through initListener, then wires the
 * ViewPager and tab layout and fills the badges from static counts. Bus events update the order
 * and goods badges on the main thread, and a page change updates the static curPosition and
 * toggles the cart entry. onDismiss resets the goods count, posts the hide event, clears the
 * subscriptions and removes the fragments before the base dismissal runs.
 */
package com.cynolor.app.live.ui.pop;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveGoodsCountBus;
import com.cynolor.app.live.bus.LiveOrderCountBus;
import com.cynolor.app.live.ui.LiveGoodsFragment;
import com.cynolor.app.live.ui.LiveShoppingCartActivity;
import com.cynolor.app.live.ui.im.LiveIMPopFragment;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.FragmentLoadCompleteBus;
import com.cynolor.app.store.entity.rxbus.PopShowBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 直播间商品模式
 */
public class PopupLiveGoods extends BottomPopupView {
    /**
     * Rewritten on every onCreate with one title per fragment in the same order, so the adapter
     * pairs title i with fragment i.
     */
    public static String[] TAB_TITLES;
    @BindView(R2.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R2.id.tv_tab_text)
    TextView tv_tab_text;
    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    @BindView(R2.id.iv_shop_order_count)
    TextView iv_shop_order_count;
    @BindView(R2.id.layout_shop_car)
    View layout_shop_car;
    @BindView(R2.id.tv_tips)
    View tv_tips;//跳转提示
    /**
     * True keeps only the goods tab; the two-argument constructor leaves it true.
     */
    private boolean isSingleShop = true;//是否是单个商品模式
    private FragmentActivity context;
    private String firstSeat;
    /**
     * Static, so the value outlives a single sheet; initListener resets it to 0 before onCreate
     * reads it.
     */
    private static int curPosition = 1;//当前viewpager选中项
    private LiveDataUtils liveDataUtils;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Static count shown when the sheet is built; onDismiss puts it back to 0.
     */
    public static int goodsNum;//购物车数量
    /**
     * Badge inside the goods tab view, looked up after the tabs exist: tab 0 in single mode, tab 1
     * otherwise.
     */
    TextView tv_tab_num;

    public PopupLiveGoods(@NonNull FragmentActivity context, String firstSeat) {
        super(context);
        this.context = context;
        this.firstSeat = firstSeat;
    }

    public PopupLiveGoods(@NonNull FragmentActivity context, boolean isSingleShop, String firstSeat) {
        super(context);
        this.context = context;
        this.firstSeat = firstSeat;
        this.isSingleShop = isSingleShop;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_shop;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();

        LiveGoodsFragment fragment;
        if (isSingleShop) {
            TAB_TITLES = new String[]{"商品"};
            fragment = LiveGoodsFragment.newInstance(firstSeat);
            fragments.add(fragment);
        } else {
            // Chat is added first in this mode, so the goods fragment sits at index 1, matching
            // the second title.
            TAB_TITLES = new String[]{"聊天", "商品"};
            fragment = LiveGoodsFragment.newInstance(firstSeat);
            LiveIMPopFragment chatFragment = LiveIMPopFragment.newInstance();
            fragments.add(chatFragment);
            fragments.add(fragment);
        }
        // Must run before the lookup below: its onPageSelected(0) sets curPosition to 0, so
        // fragments.get(curPosition) stays inside a one-fragment list even when an earlier sheet
        // left it at 1.
        initListener();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(context.getSupportFragmentManager(), TAB_TITLES, fragments);
        viewPager.setAdapter(adapter);
        // With two tabs the limit of 1 keeps both pages alive; with one tab the value 0 is raised
        // by ViewPager to its default of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        // Outside a live, the cart entry is hidden and the jump hint is shown. During a live, the
        // cart entry is shown only when the current page is the goods page.
        tv_tips.setVisibility(isLive() ? View.GONE : View.VISIBLE);
        layout_shop_car.setVisibility(isLive() && fragments.get(curPosition) instanceof LiveGoodsFragment ? View.VISIBLE : View.INVISIBLE);

        // curPosition is 0 here, so the sheet opens on the first tab, which is chat in two-tab
        // mode and leaves the cart entry hidden.
        viewPager.setCurrentItem(curPosition);
        mTabLayout.setViewPager(viewPager);

        if (isSingleShop) { //单个商品
            // getTabAt only returns tab views after setViewPager has created them, so these
            // lookups follow it.
            tv_tab_num = mTabLayout.getTabAt(0).findViewById(R.id.tv_tab_num);
            tv_tab_num.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.getTabAt(0).findViewById(R.id.tv_tab_num).setVisibility(View.GONE);
            tv_tab_num = mTabLayout.getTabAt(1).findViewById(R.id.tv_tab_num);
            tv_tab_num.setVisibility(View.VISIBLE);
        }
        //显示最新购物车数量
        if (goodsNum > 0) {
            // e.g. goodsNum 3 shows the badge "3" and the header "商品(3)"; 0 hides the badge and
            // the header shows plain "商品".
            tv_tab_num.setVisibility(View.VISIBLE);
            tv_tab_num.setText(String.valueOf(goodsNum));
            tv_tab_text.setText("商品(" + goodsNum + ")");
        } else {
            tv_tab_num.setVisibility(View.GONE);
            tv_tab_text.setText("商品");
        }

        if (isLive()) {
            // Read from the static field on LiveOrderCountBus rather than from an event, so the
            // badge starts from whatever value that field holds when the sheet opens.
            int orderNum = LiveOrderCountBus.orderNum;
            if (iv_shop_order_count != null && orderNum > 0) {
                iv_shop_order_count.setVisibility(View.VISIBLE);
                iv_shop_order_count.setText(String.valueOf(orderNum));
            } else {
                iv_shop_order_count.setVisibility(View.GONE);
            }
        }


    }

    //注册监听
    public void initListener() {
        // All three subscriptions go into disposables, which onDismiss clears, so their handlers
        // stop updating these views once the sheet closes.
        disposables.add(RxBus.getDefault().toObservable(LiveOrderCountBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveOrderCountBus>() {
                    @Override
                    public void accept(LiveOrderCountBus liveOrderCountBus) throws Exception {
                        // Events are ignored outside a live; the count itself is read from the
                        // static orderNum, not from the event instance.
                        if (liveOrderCountBus == null || !isLive()) {
                            return;
                        }

                        if (LiveOrderCountBus.orderNum > 0) {
                            iv_shop_order_count.setVisibility(View.VISIBLE);
                            iv_shop_order_count.setText(String.valueOf(LiveOrderCountBus.orderNum));
                        } else {
                            iv_shop_order_count.setVisibility(View.GONE);
                            iv_shop_order_count.setText(String.valueOf(LiveOrderCountBus.orderNum));
                        }
                    }
                }));

        //商品
        disposables.add(RxBus.getDefault().toObservable(LiveGoodsCountBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveGoodsCountBus>() {
                    @Override
                    public void accept(LiveGoodsCountBus liveGoodsCountBus) throws Exception {
                        if (liveGoodsCountBus == null) {
                            return;
                        }
                        // This local shadows the static goodsNum, so the handler updates only the
                        // views and leaves the static count unchanged.
                        int goodsNum = liveGoodsCountBus.getGoodsNum();
                        if (tv_tab_num != null && goodsNum > 0) {
                            tv_tab_num.setVisibility(View.VISIBLE);
                            tv_tab_num.setText(String.valueOf(goodsNum));
                            tv_tab_text.setText("商品(" + goodsNum + ")");
                        } else {
                            tv_tab_num.setVisibility(View.GONE);
                            tv_tab_text.setText("商品");
                        }
                    }
                }));

        // Only type 3 events act, each posting PopShowBus(1, true), the counterpart of the
        // PopShowBus(1, false) posted in onDismiss; nothing is posted once the activity is
        // finishing.
        disposables.add(RxBus.getDefault().toObservable(FragmentLoadCompleteBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FragmentLoadCompleteBus>() {
                    @Override
                    public void accept(FragmentLoadCompleteBus bus) throws Exception {
                        if (context.isFinishing()) {
                            return;
                        }
                        if (3 == bus.getType()) {
                            RxBus.getDefault().post(new PopShowBus(1, true));
                        }
                    }
                }));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PopupLiveGoods.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Applies the first tab's state right away, before the adapter is set, which also resets
        // the static curPosition.
        onPageSelected(0);
    }


    /**
     * Filled in onCreate in the same order as TAB_TITLES, so a pager position indexes both.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Called both by the pager listener and directly from initListener; each time the goods page
     * is selected during a live, it shows the cart entry and sends IM message 104 with
     * R.string.buying.
     */
    private void onPageSelected(int position) {
        curPosition = position;
        Fragment fragment = fragments.get(position);
        if (fragment instanceof LiveGoodsFragment && isLive()) {
            layout_shop_car.setVisibility(View.VISIBLE);
            ImDealUtils.getInstance().sendMsg(104, R.string.buying);
        } else {
            layout_shop_car.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick(R2.id.layout_shop_car)
    public void onClickShopCar() {
        //购物车
        LiveShoppingCartActivity.start(getContext(), firstSeat);
    }

    @OnClick(R2.id.layout)
    public void onClickLayout() {
        // A tap on R2.id.layout closes the sheet.
        dismiss();
    }


    @Override
    protected void onDismiss() {
        // Reset first, so the next sheet starts with the badge hidden unless a new count is set.
        goodsNum = 0;
        RxBus.getDefault().post(new PopShowBus(1, false));
        if (disposables != null) {
            disposables.clear();
        }
        if (fragments != null) {
            // Each fragment is removed in its own transaction on the activity's fragment manager,
            // then the adapter is detached so the pager no longer holds them; the base onDismiss
            // runs only after this.
            for (Fragment fragment : fragments) {
                FragmentTransaction trans = context.getSupportFragmentManager().beginTransaction();
                trans.remove(fragment);
                trans.commit();
            }
            viewPager.setAdapter(null);
        } else {
            return;
        }
        super.onDismiss();
    }

    private boolean isLive() {
        // Uses liveDataUtils, which is assigned in onCreate, so this is only valid after onCreate;
        // TYPE_PLAYING is the only status treated as live.
        return LiveStatus.TYPE_PLAYING == liveDataUtils.getBean().getLiveStatus();
    }

}
