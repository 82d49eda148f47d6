/*
 * Shows the premium box goods home screen: a two-column list with a title bar that fades in on
 * scroll, a bottom cart bar, and add-to-cart handling. HomeBoxPresenter loads the whole home list
 * in one request and hands it back through setListData, which also decides whether the bottom bar
 * and the spacer footer are shown. Tapping an item's add button plays an animation from its image
 * to the bottom bar's cart, and the goods are added to BoxCarUtils only when that animation ends.
 * Refresh and login-status events on RxBus reload the list.
 */
package com.cynolor.app.box.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.box.adapter.HomeBoxAdapter;
import com.cynolor.app.box.adapter.holder.home.BoxBigGoodsHolder;
import com.cynolor.app.box.adapter.holder.home.BoxGoodsHolder;
import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.bus.BoxHomeRefreshBus;
import com.cynolor.app.box.contract.IHomeBoxContract;
import com.cynolor.app.box.presenter.HomeBoxPresenter;
import com.cynolor.app.box.utils.BoxCarAnimUtils;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.HomeShareUtils;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Registered as an ARouter route, so other screens can open it by this path as well as directly.
 */
@Route(path = "/bixuan/bx_home_box")
public class HomeBoxActivity extends BaseListActivity<HomeBoxPresenter, HomeBoxAdapter>
implements IHomeBoxContract.View{

    /**
     * Public and bound by HomeBoxActivity_ViewBinding; initTitle pads it for the translucent
     * status bar set in setStatusBar.
     */
    @BindView(R.id.layout_all_title)
    public View layout_all_title;
    @BindView(R.id.layout_title)
    View layout_title;
    @BindView(R.id.iv_title_bg)
    ImageView iv_title_bg;
    /**
     * Not a view binding: initTitle looks it up through the fragment manager, and initListener and
     * setListData use it after that.
     */
    BoxBottomFragment fragment_box_bottom;

    /**
     * The window's content frame; the add-to-cart animation is drawn over the page inside it.
     */
    private ViewGroup rootView;

    @Override
    protected HomeBoxPresenter createPresenter() {
        return new HomeBoxPresenter();
    }

    @Override
    protected HomeBoxAdapter createAdapter() {
        return new HomeBoxAdapter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_home_box2;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        // setShowDixian(false) is called on the adapter before any data is loaded.
        getAdapter().setShowDixian(false);
        rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        initTitle();
        // The footer is only inflated here and not attached; setListData adds it once the list has
        // data and removes it when a refresh comes back empty.
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(com.cynolor.app.base.R.layout.view_empty, recyclerview, false);
        // Sets a 100dp top padding while keeping the layout's other paddings.
        footer.setPadding(footer.getPaddingLeft(), DensityUtil.dp2px(100), footer.getPaddingRight(), footer.getPaddingBottom());
    }

    private void initTitle() {
        // Pads the title container by the status bar height, because setStatusBar makes the page
        // draw under a translucent status bar.
        com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.StatusBarUtil.setPaddingSmart(this, layout_all_title);
        setMyTitle("开通尊享特权包");
        // The title bar starts transparent; the iv_title_bg image behind it is what fades in when
        // scrolling, through showTitleBg.
        layout_title.setBackgroundColor(getResources().getColor(com.cynolor.app.base.R.color.transparent));
        tv_title.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.color_box));
        tv_title.setTextSize(18);
        btn_back.setImageResource(com.cynolor.app.base.R.mipmap.icon_box_back);
        setRightBtn(com.cynolor.app.base.R.mipmap.icon_box_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HomeShareUtils().share(context, HomeBoxActivity.this);
            }
        });
        // Must be found before initListener runs, because initListener calls setListener on it
        // without a null check.
        fragment_box_bottom = (BoxBottomFragment) getSupportFragmentManager()
                .findFragmentById(com.cynolor.app.base.R.id.fragment_box_bottom);
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void initListener() {
        super.initListener();
        fragment_box_bottom.setListener(new BoxBottomFragment.Listener() {
            @Override
            public void onClickAddCar() {

            }

            @Override
            public void onClickBuy() {
                // 跳转到购物车
                BoxShoppingCarActivity.start(getContext());
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Sum of every dy since the listener was added, so it stands for the list's scroll
            // offset. For example, at a density of 3 the 20dp threshold is 60px: scrolling down
            // 70px shows the background, and scrolling back up 20px (total 50) hides it again.
            int totalDy = 0;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                if (totalDy >= DensityUtil.dp2px(20)) {
                    // Called on every scroll event; showTitleBg only starts an animation when the
                    // shown state actually changes.
                    showTitleBg(true);
                } else {
                    showTitleBg(false);
                }
            }
        });
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object item) {
                // Only BoxGoods items open the goods detail page; taps on other item types do
                // nothing.
                if (item instanceof BoxGoods) {
                    BoxGoods goods = (BoxGoods) item;
                    // 跳转到商品详情
                    ArouterUtils.goToGoodsDetail2(context, goods.getGoodsId(), true, "home_upgrade", "箱起尊享", firstSeat);
                }
            }
        });
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View v, Object item) {
                if (com.cynolor.app.base.R.id.tv_my_box == v.getId()) {
                    // Both My Box and add-to-cart send a logged-out user to login and stop there.
                    if (!PersonInfoUtils.isLogin()) {
                        ArouterUtils.goToLogin(context);
                        return;
                    }
                    MyBoxNewActivity.start(getActivity());
                } else if (com.cynolor.app.base.R.id.iv_add_cart == v.getId()) {
                    if (!PersonInfoUtils.isLogin()) {
                        ArouterUtils.goToLogin(context);
                        return;
                    }
                    BoxGoods boxGoods;
                    // Only the two goods holder types carry an image to animate from, so
                    // add-to-cart taps from other holders do nothing.
                    if (holder instanceof BoxBigGoodsHolder || holder instanceof BoxGoodsHolder) {
                        boxGoods = (BoxGoods)item;
                        // Refuses the add when limitCount reports the limit reached for this goods
                        // id; the toast shows BoxCarUtils.limitGoodsCount.
                        if (BoxCarUtils.limitCount(boxGoods.getGoodsId())) {
                            ToastUtils.showShort("最多添加"+ BoxCarUtils.limitGoodsCount+"个商品");
                            return;
                        }
                        ImageView iv = null;
                        if (holder instanceof BoxGoodsHolder) {
                            iv = ((BoxGoodsHolder) holder).iv_img;
                        } else if (holder instanceof BoxBigGoodsHolder) {
                            iv = ((BoxBigGoodsHolder) holder).iv_img;
                        }
                        // Animates the goods image from the tapped item into the bottom bar's cart
                        // icon, using rootView as the overlay.
                        BoxCarAnimUtils.addCart(HomeBoxActivity.this, rootView, fragment_box_bottom.layout_shopping_car, iv,
                                boxGoods.getGoodsImage(), new BoxCarAnimUtils.OnAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The toast and the cart update run only when the animation ends,
                                // not when the button is tapped.
                                ToastUtils.showShort("添加成功，在购物包等亲~");
                                // 添加购物车
                                BoxCarUtils.addBoxGoods(boxGoods);
                            }
                        });
                    }
                } else if (com.cynolor.app.base.R.id.tv_rule == v.getId()) {
                    new AlertDialogV5.Builder(HomeBoxActivity.this).setTitle("尊享箱起规则")
                            .setContent("1.如何开通尊享箱起？\n" +
                                    "答：申购箱起商品总积分满足新晋尊享起购额，可升级成新晋尊享箱起。\n" +
                                    "2.已开通尊享箱起，如何购买？\n" +
                                    "答：如您已是尊享箱起，可直接申购\n" +
                                    "（申购积分不足，可联系客服获取）")
                            .setConfirmButton("确认").show();
                }
            }
        });
        // Any BoxHomeRefreshBus event other than null reloads the list from the first page.
        disposables.add(RxBus.getDefault().toObservable(BoxHomeRefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) {
                        return;
                    }
                    refresh();
                }));
        // Every login status change reloads the list, whatever the new status is.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    refresh();
                }));
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int pageNum, int pageSize) {
        // The page number and size are not used: every load, first or later, asks the presenter
        // for the whole home data.
        mPresenter.getHome();
    }

    @Override
    public void setListData(boolean isRefresh, List list, boolean isEnd) {
        // The footer count serves as the flag for whether the bottom bar is shown, so hide/show
        // and footer add/remove happen only on a real change and never stack duplicate footers.
        if (isRefresh && CollectionUtil.isEmptyOrNull(list)) {
            // 无数据
            if (getAdapter().getFooterLayoutCount() > 0) {
                fragment_box_bottom.hide();
                getAdapter().removeFooterView(footer);
            }
        } else {
            // 有数据
            if (getAdapter().getFooterLayoutCount() == 0) {
                fragment_box_bottom.show();
                getAdapter().setFooterView(footer);
            }

            // Runs for every non-empty result, including later pages, so the bottom bar's details
            // are set again each time.
            fragment_box_bottom.setDetail(IBoxType.IBottomType.HOME);
        }
        // The base class fills the adapter only after the bar and footer are updated.
        super.setListData(isRefresh, list, isEnd);
    }

    /**
     * Target state of the title background, set when an animation starts rather than when it ends,
     * so repeated calls with the same value do nothing.
     */
    private boolean isTitleShowing;
    private ObjectAnimator animatorTitleBg;
    private GridLayoutManager gridLayoutManager;
    private View footer;
    private void showTitleBg(boolean isShow) {
        // A running animation is cancelled, and the new one starts from the image's current alpha,
        // so turning back halfway through continues smoothly instead of jumping to 0 or 1.
        if (isShow && !isTitleShowing) {
            // 显示
            isTitleShowing = true;
            if (animatorTitleBg != null) {
                animatorTitleBg.cancel();
            }
            animatorTitleBg = ObjectAnimator.ofFloat(iv_title_bg, "alpha",
                    iv_title_bg.getAlpha(), 1f);
            animatorTitleBg.setDuration(300);
            animatorTitleBg.start();
        } else {
            // 隐藏
            if (!isShow && isTitleShowing) {
                isTitleShowing = false;
                if (animatorTitleBg != null) {
                    animatorTitleBg.cancel();
                }
                animatorTitleBg = ObjectAnimator.ofFloat(iv_title_bg, "alpha",
                        iv_title_bg.getAlpha(), 0f);
                animatorTitleBg.setDuration(300);
                animatorTitleBg.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on destroy, after the base class cleanup.
        BoxCarUtils.destroy();
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        // Created once and reused on later calls, with two columns per row.
        if (null == gridLayoutManager) {
            gridLayoutManager = new GridLayoutManager(context, 2);
        }
        return gridLayoutManager;
    }
}
