/*
 * Shows the city-partner page: the bound area in tv_zone and a paged list of goods loaded through
 * CityPartnerMainPresenter into a RecyclerView. Paging runs through PageSmartRefreshLayout2.
 * initData calls loadFirst, onLoadPage clears the list on the first page and asks the presenter
 * for getCityPartner, and showCityPartner appends the goods and ends the load. mGiftAddress
 * decides whether tapping a good opens its details or a prompt to set a gift address. It is read
 * from the cache, reread on RxBus events and set by the getGiftAddress callback. The title bar's
 * right text opens a popup menu with a rules page and the gift address screen.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.adapter.AnnualMeetingRecycleViewAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerMainContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter.CityPartnerMainPresenter;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CityPartnerMainActivity extends BaseMVPActivity<CityPartnerMainPresenter> implements ICityPartnerMainContract.View {

    @BindView(R2.id.tv_zone)
    public TextView tv_zone;

    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R2.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;
    public AnnualMeetingRecycleViewAdapter adapter;

    public List<LayoutWrapper> data = new ArrayList<>();
    /**
     * Compared with IType.GiftAddress.EXIST and NOT_EXIST. A blank value makes item taps do
     * nothing, and in initListener it triggers a presenter lookup.
     */
    public String mGiftAddress;//是否设置地址 0 否
    @BindView(R2.id.tv_right_1)
    public TextView tv_right_1;
    CommonPopupWindow popupWindow;
    /**
     * Latest CityPartner response; its detail_url feeds the rules menu item, which only dismisses
     * the popup while this is still null.
     */
    CityPartner partner;//信息列表

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_partner_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.city_partner);
        setRightText(R.string.city_center, (v) -> {
            showDialog();
        });
        // Starts from the cached gift-address flag; the RxBus listener rereads the same key.
        mGiftAddress = BsnlCacheSDK.getString("tag_cachegift_address");
        // LoadSir wraps the refresh layout so that its retry action restarts paging from the first
        // page.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            refreshLayout.loadFirst();
        });
    }

    public void showDialog() {
        // The popup and its two click handlers are created once and reused on later taps.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setContentView(R.layout.dialog_city_menu)
                    .setwidth(DisplayUtils.dip2px(this, 100f))
                    .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setAnimationStyle(R.style.filter_dialog_anim_style)
                    .builder();
            popupWindow.getItemView(R.id.btn_rule).setOnClickListener(v -> {
                if (partner != null) {
                    ArouterUtils.goToWebView(context, getString(R.string.city_rule), partner.detail_url, true, false, "rule", true);
                }
                popupWindow.dismiss();
            });

            popupWindow.getItemView(R.id.btn_gift_addr).setOnClickListener(v -> {
                GiftAddressActivity.start(context);
                popupWindow.dismiss();
            });
        }
        if (popupWindow != null)
            popupWindow.showAsLaction(tv_right_1, Gravity.RIGHT | Gravity.TOP, 0, getOffY());
    }

    int offY = 0;

    /**
     * Recomputed while it is zero, for example when tv_right_1 has not been laid out and reports
     * height 0. A 48 px title view plus a 24 px status bar gives an offset of 72.
     */
    private int getOffY() {
        if (offY <= 0) {
            offY = tv_right_1.getHeight() + getStatusBarHeight(this);
        }
        return offY;
    }

    @Override
    protected void initListener() {
        // A RefreshBus with status 1 rereads the cached flag, so a gift address set on another
        // screen applies to later taps.
        disposables.add(RxBus.getDefault().toObservable(RefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshBus>() {
                    @Override
                    public void accept(RefreshBus refreshBus) throws Exception {
                        if (refreshBus != null && refreshBus.status == 1) {
                            mGiftAddress = BsnlCacheSDK.getString("tag_cachegift_address");
                        }
                    }
                }));
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int page_size) {
                // On the first page both the adapter's list and the shared data list are cleared,
                // because addGoodsList appends to data and then hands the whole list to the
                // adapter.
                if (refreshLayout.isFirst()) {
                    if (adapter != null) {
                        adapter.clearList();
                        if (data != null)
                            data.clear();
                    }
                }
                if (mPresenter != null) {
                    mPresenter.getCityPartner(page, page_size);
                }
            }
        });

        // The presenter is asked for the address only when no flag is cached.
        if (StringUtil.isBlank(mGiftAddress)) {
            mPresenter.getGiftAddress();
        }
    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter(List data) {
        // The first call creates and attaches the adapter; later calls pass the same growing list
        // to updateSource.
        if (adapter == null) {
            adapter = new AnnualMeetingRecycleViewAdapter();
            adapter.addSourceLists(data);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(adapter);
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<LayoutWrapper>() {
                @Override
                public void onItemClick(int position, LayoutWrapper wrapper) {
                    // With EXIST, a Goods row opens its detail page. With NOT_EXIST, a dialog
                    // appears whose confirm button opens GiftAddressActivity. Any other value, or
                    // a blank one, ignores the tap.
                    if (!StringUtil.isBlank(mGiftAddress) && mGiftAddress.equals(IType.GiftAddress.EXIST)) {
                        if (wrapper != null && wrapper.data instanceof Goods)
                            if (wrapper != null) {
                                Goods goods = (Goods) wrapper.data;
                                goods.goGoodsDetailsActivity(context, "city_parther", getMyTitle());
                            }
                    } else if (!StringUtil.isBlank(mGiftAddress) && mGiftAddress.equals(IType.GiftAddress.NOT_EXIST)) {
                        CommonDialog mCommonDialog = new CommonDialog(CityPartnerMainActivity.this.context, R.string.tip, R.string.gift_address_tips, R.string.say_later, R.string.immediately_to, new BaseCommonDialog.IBaseDialogAction() {
                            public void onConfirm() {
                                GiftAddressActivity.start(CityPartnerMainActivity.this.context);
                            }

                            public void onCancel() {
                            }

                            public boolean isDismiss() {
                                return true;
                            }
                        });
                        mCommonDialog.showDialog();
                    }

                }
            });
        } else {
            adapter.updateSource(data);
        }
        adapter.onLoadSir(loadService);
    }

    private void addGoodsList(CityPartner partner) {
        // Replaced on every page, so the rules link follows the most recent response.
        this.partner = partner;
        // Each good is wrapped with the CityPrtnerType.Goods type and appended. A null goods_list
        // adds nothing but still refreshes the adapter.
        if (partner.goods_list != null) {
            for (Goods goods : partner.goods_list) {
                data.add(new LayoutWrapper(IType.CityPrtnerType.Goods, goods));
            }
        }
        initAdapter(data);
    }

    @Override
    public void showCityPartner(boolean isFirst, CityPartner cityPartner) {
        // When isFirst is false the response is not read, and only finisLoad(false) runs.
        if (isFirst) {
            // An empty bind_area hides the zone label; otherwise it is shown after the "已选择："
            // prefix.
            if (TextUtils.isEmpty(cityPartner.bind_area)) {
                tv_zone.setVisibility(View.GONE);
            } else {
                tv_zone.setVisibility(View.VISIBLE);
                tv_zone.setText("已选择：" + cityPartner.bind_area);
            }
            addGoodsList(cityPartner);
            refreshLayout.finisLoad(true, cityPartner.goods_list);
        } else {
            refreshLayout.finisLoad(false);
        }
    }

    @Override
    protected CityPartnerMainPresenter createPresenter() {
        return new CityPartnerMainPresenter();
    }

    @Override
    public void getGiftAddress(boolean isFirst, Address addresse) {
        // The flag changes only when isFirst is true. A null address becomes NOT_EXIST and any
        // other value becomes EXIST, and each result is also passed to LoginSDK.cacheGiftAddress.
        if (isFirst) {
            if (addresse != null) {
                mGiftAddress = IType.GiftAddress.EXIST;
                LoginSDK.cacheGiftAddress(mGiftAddress);
            } else {
                mGiftAddress = IType.GiftAddress.NOT_EXIST;
                LoginSDK.cacheGiftAddress(mGiftAddress);
            }
        }
    }

    @Override
    protected void destory() {
        super.destory();
    }

}
