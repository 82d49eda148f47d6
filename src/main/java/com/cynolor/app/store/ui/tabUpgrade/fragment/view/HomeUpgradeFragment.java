/*
 * Shows an upgrade page as a lazily loaded fragment. When the refresh layout asks for its first
 * page, the presenter fetches earning data. getEarning then builds a list of LayoutWrapper rows
 * (banner header, power row, module items, member zones), installs a new adapter and requests
 * member goods, which getMemberGoods merges into the zone row. The header's user title is patched
 * whenever the fragment becomes visible. A login event that arrives after the first lazy load
 * instead forces a full reload on the next visibility. A reusable popup shows a referral QR code
 * and can save it, and the adapter's action callbacks open goods detail, box and partner screens.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.earning.EarnBox;
import com.cynolor.app.store.entity.resp.earning.EarnModule;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;
import com.cynolor.app.store.entity.resp.earning.Title;
import com.cynolor.app.store.entity.resp.earning.Titlehead;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.subject.Subject;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxSubListActivity;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.view.CityPartnerAreaActivity;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.view.CityPartnerMainActivity;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeContract;
import com.cynolor.app.store.ui.tabUpgrade.fragment.presenter.HomeUpgradePresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeUpgradeFragment extends BaseLayzyFragment<HomeUpgradePresenter> implements IHomeUpgradeContract.View {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Starts empty and unattached. Every call to setAdapter replaces it with a new instance, so
     * code must read this field when it is used and not keep an earlier reference.
     */
    UpgradeRecyclerViewAdapter adapter = new UpgradeRecyclerViewAdapter();
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    public Bitmap bitmap = null;
    /**
     * Holds the rows of the current page. getEarning clears and rebuilds it on success and then
     * passes it to setAdapter. onDestroy sets it to null.
     */
    List<LayoutWrapper> dataList = new ArrayList<>();
    /**
     * The login event sets this flag, and the next transition to visible consumes it.
     */
    private boolean isRefresh = false; //是否需要刷新
    public boolean isLoadLazy = false; //是否加载过
    /**
     * Holds the header title last written into row 0. Titles are compared by toString so that an
     * unchanged title triggers no redraw.
     */
    private Title lastTitle;
    /**
     * This is the member type sent with every member goods request. It matches the member_type 3
     * filter that getEarning uses to choose zone rows.
     */
    private int currentMemberType = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_upgrade;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected HomeUpgradePresenter createPresenter() {
        return new HomeUpgradePresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the transition to visible acts. A pending refresh reloads the whole page, which
        // also rebuilds the header. Otherwise only the header's user title is patched.
        if (isVisibleToUser) {
            //强制刷新
            if (isRefresh && mPresenter != null) {
                mPresenter.getEarnning(true);
                isRefresh = false;
            } else {
                //更新头部用户信息
                updateUserTitle(getUserTitle());
            }
        }
    }

    /**
     * 刷新头部前景(首页刷新会重新加载头部)
     */
    private void updateUserTitle(Title title) {
        try {
            // If lastTitle is set and title is null, title.toString() throws and the catch
            // swallows it, so a null title never clears the header.
            if (lastTitle == null || !lastTitle.toString().equals(title.toString())) {
                if (dataList != null && title != null && !dataList.isEmpty()) {
                    ((Titlehead) adapter.lists.get(0).data).title = title;
                    adapter.notifyItemChanged(0);
                    // lastTitle changes only after the row has been patched, so a failed patch is
                    // tried again on the next visibility.
                    lastTitle = title;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public Title getUserTitle() {
        // 更新前景页(登录可用）
        if (HomeMyFragment.myInfo != null) {
            // The in-memory profile held by HomeMyFragment takes priority. Otherwise the
            // PersonInfo cached under tag_cacheuser is used, and if neither exists the result is
            // null.
            return new Title(HomeMyFragment.myInfo.user.head_img, HomeMyFragment.myInfo.user.nickname
                    , HomeMyFragment.myInfo.user.level, "");
        } else {
            Object object = BsnlCacheSDK.getObject("tag_cacheuser");
            if (object != null && object instanceof PersonInfo) {
                PersonInfo personInfo = (PersonInfo) object;
                return new Title(personInfo.head_img, personInfo.nickname, personInfo.level, "");
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is wrapped in a LoadSir load layout, and that load layout is returned
        // as the fragment's root, so the status views replace the content. A reload shows the
        // loading state and restarts from the first page.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setUpgradEmpty(context, view);
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        refreshLayout.setEnableNoMoreData(true);
        refreshLayout.setDisableFloatButton(true);
    }

    /**
     * 扫码添加邀请人
     */
    public void onAddRefer() {
        // Requests referral data; showRefer is the view callback that displays it.
        mPresenter.getRefer();
    }

    @Override
    protected void initListener() {
        // A login event only marks the page for refresh, and only after the first lazy load,
        // because before that onLazyLoad fetches fresh data anyway. The reload itself waits until
        // setUserVisibleHint reports visible.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginStatusBus>() {
                    @Override
                    public void accept(LoginStatusBus loginStatusBus) throws Exception {
                        if (isLoadLazy) {
                            if (loginStatusBus != null && loginStatusBus.isLogin) {
                                isRefresh = true;
                            }
                        }
                    }
                }));
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(final int mCurrentPageNumber, int mPageSize) {

                // The first page loads the earning data, and getEarning then requests member goods
                // page 1 itself. Later pages fetch only member goods, using the page number and
                // size that the refresh layout supplies.
                if (refreshLayout.isFirst()) {
                    mPresenter.getEarnning(refreshLayout.isFirst());
                } else {
                    mPresenter.getMemberGoods(mCurrentPageNumber, mPageSize, currentMemberType);
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // isLoadLazy is set only here, so login events that arrive before the first lazy load are
        // ignored.
        refreshLayout.loadFirst();
        isLoadLazy = true;
    }

    @Override
    public void showRefer(UpRefer upRefer) {
        // A null response still opens the dialog with an empty url, which shows the state without
        // a QR code.
        if (upRefer != null) {
            showRefweDialog(upRefer.code_url);
        } else {
            showRefweDialog("");
        }
    }

    /**
     * The popup is built on first use and then reused. qr points at its QR image view so the save
     * listener can capture it.
     */
    CommonPopupWindow popupWindow;
    ImageView qr;

    /**
     * Each call reconfigures the existing popup for the given url: QR image or placeholder, tip
     * text, and whether the save button is enabled.
     */
    private void showRefweDialog(String url) {
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setContentView(R.layout.dialog_upgrade_ref)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(-1)
                    .setheight(-2)
                    .setAnimationStyle(R.style.refer_dialog_anim_style)
                    .builder();

            popupWindow.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            });
        }
        if (popupWindow != null) {
            qr = (ImageView) popupWindow.getItemView(R.id.iv_qr);
            final TextView tvtips = (TextView) popupWindow.getItemView(R.id.tv_no_qr_tips);
            // With an empty url the QR view is hidden, the placeholder is shown, and the save
            // button is made unclickable and restyled.
            if (TextUtils.isEmpty(url)) {
                qr.setVisibility(View.GONE);
                popupWindow.getItemView(R.id.iv_no_qr).setVisibility(View.VISIBLE);
                popupWindow.getItemView(R.id.tv_save).setClickable(false);
                popupWindow.getItemView(R.id.tv_save).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dialog_unagree_p));
                tvtips.setText(R.string.no_upload_qr);
            } else {
                qr.setVisibility(View.VISIBLE);
                qr.setImageBitmap(ImageUtils.QRCode.get(url));
                popupWindow.getItemView(R.id.iv_no_qr).setVisibility(View.GONE);
                popupWindow.getItemView(R.id.tv_save).setClickable(true);
                popupWindow.getItemView(R.id.tv_save).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_agree_yes));
                // The save listener is reassigned each time a url is shown and reads the current
                // qr field when tapped.
                popupWindow.getItemView(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The drawing cache is copied into a new bitmap before it is disabled,
                            // because disabling it releases the cached bitmap. Any failure,
                            // including the cast of the host activity to BaseMVPActivity, ends in
                            // the failure toast.
                            qr.setDrawingCacheEnabled(true);
                            bitmap = Bitmap.createBitmap(qr.getDrawingCache());
                            qr.setDrawingCacheEnabled(false);
                            ImageUtils.save((BaseMVPActivity) getActivity(), bitmap);
                            ToastUtils.showShort(R.string.save_succ);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.save_fail);
                        }
                    }
                });
            }
            // The popup is shown centred over the refresh layout on every call, whether it was
            // just built or reused.
            popupWindow.showAsLaction(refreshLayout, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    public void getMemberGoods(boolean isFirst, List<UpgradeGoods> list, int memberType) {
        // Only the first page touches the adapter. For rows Banner, Power, Item, ZONE, the loop
        // stops at index 3. An empty or null list removes that row and returns before finisLoad
        // runs, while a non-empty list is added to its Subject and the row is redrawn. Later pages
        // pass the list only to finisLoad.
        if (isFirst) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null)
                    if (adapter.getItem(i).type == IType.UpgradeType.ZONE) {
                        if (list == null || list.isEmpty()) {
                            adapter.lists.remove(i);
                            adapter.notifyItemRemoved(i);
                            return;
                        } else {
                            ((Subject) adapter.getItem(i).data).addGoods(list);
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
            }
        }

        refreshLayout.finisLoad(isFirst, list);
    }

    @Override
    public void getMemberGoodsSilence(boolean isFirst, List<UpgradeGoods> list, int memberType) {

    }

    @Override
    public void getEarning(boolean isFirst, Earning data, boolean isPage) {
        // Here isFirst acts as the success flag. True rebuilds the rows, and false clears
        // everything and shows the empty state. If isFirst is true but data is null, the old
        // adapter stays, but the success state is still shown and member goods are still
        // requested.
        if (isFirst) {
            if (dataList != null)
                dataList.clear();

            if (data != null) {
                if (data != null) {
                    // The header title comes from the local user profile, not from data, and is
                    // recorded so that updateUserTitle skips an identical title.
                    lastTitle = getUserTitle();
                    Titlehead titlehead = new Titlehead();
                    titlehead.title = lastTitle;
                    titlehead.banner = data.banner;
                    titlehead.mainTitle = data.title;
                    titlehead.subTitle = data.sub_title;

                    if (data.banner != null && !data.banner.isEmpty()) {
                        titlehead.banner = data.banner;
                    }
                    dataList.add(new LayoutWrapper(IType.UpgradeType.Banner, titlehead));
                    // The power row carries an empty string as its data.
                    dataList.add(new LayoutWrapper(IType.UpgradeType.Power, ""));

                    // Example: one module with a CityPartner item and a BOX item, plus two box
                    // series, gives Banner, Power, the partner row (only if partner goods exist),
                    // two box series rows, and then one zone row per subject of member_type 3.
                    // Items of any other type add no row.
                    if (data.subject_module_list != null && !data.subject_module_list.isEmpty()) {
                        for (EarnModule earnModule : data.subject_module_list) {
                            if (earnModule != null) {
                                if (earnModule.subject_list != null && !earnModule.subject_list.isEmpty()) {
                                    for (ModuleItem item : earnModule.subject_list) {
                                        // Each item copies its module's notice, title and subtitle
                                        // so it can render the module header.
                                        item.notice = earnModule.notice;
                                        item.title = earnModule.title;
                                        item.subtitle = earnModule.subtitle;
                                        // A CityPartner item is added only when partner_module has
                                        // goods. Its visibility flag and payload come from
                                        // partner_module.
                                        if (item.type == IType.UpgradeModuleType.CityPartner) {
                                            if (data.partner_module != null && data.partner_module.goods_list != null && !data.partner_module.goods_list.isEmpty()) {
                                                item.is_show = data.partner_module.is_show;
                                                item.t = data.partner_module;
                                                dataList.add(new LayoutWrapper(IType.UpgradeType.Item, item));
                                            }
                                        } else if (item.type == IType.UpgradeModuleType.BOX) {
                                            if (data.box_series_detail_list != null) {
                                                for (EarnBox earnBox : data.box_series_detail_list) {
                                                    if (earnBox.box_series == null || earnBox.box_series == null)
                                                        continue;
                                                    ModuleItem boxModuleItem = new ModuleItem<>();
                                                    boxModuleItem.t = earnBox.box_series;
                                                    if (data.box_module != null)
                                                        boxModuleItem.is_show = data.box_module.is_show;
                                                    boxModuleItem.notice = "";
                                                    boxModuleItem.title = earnBox.box_series.series_name;
                                                    boxModuleItem.subtitle = "";
                                                    dataList.add(new LayoutWrapper(IType.UpgradeType.Item, boxModuleItem));
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (data.subject_member_list != null) {
                        for (Subject subject : data.subject_member_list) {
                            // Only subjects with member_type 3 get a zone row, which matches
                            // currentMemberType.
                            if (subject.member_type == 3) {
                                dataList.add(new LayoutWrapper(IType.UpgradeType.ZONE, subject));
                            }
                        }
                    }
                }
                // A new adapter is built and attached, and the previous one is dropped.
                setAdapter(dataList);
            }
            refreshLayout.finisLoad(true);
            loadService.showSuccess();
            // Page 1 of 10 member goods is requested only after the rows exist, so getMemberGoods
            // can find the ZONE row.
            mPresenter.getMemberGoods(1, 10, currentMemberType);
        } else {
            // On failure the current adapter is cleared, an empty one is installed, and the
            // empty-state view is shown.
            adapter.clearList();
            setAdapter(new ArrayList<LayoutWrapper>());
            refreshLayout.finisLoad(false);
            loadService.showCallback(EmptyCallback.class);
        }

    }

    private String getMyTitle() {
        return getString(R.string.upgrade);
    }

    /**
     * Each call creates a new adapter, attaches it to the RecyclerView and installs a new set of
     * action callbacks.
     */
    public void setAdapter(List lists) {
        adapter = new UpgradeRecyclerViewAdapter();
        adapter.addSourceLists(lists);
        recyclerView.setAdapter(adapter);
        adapter.setAction(new UpgradeRecyclerViewAdapter.IUpgradeAction() {
            @Override
            public void onBoxGift(BoxGiftItem item) {

            }

            @Override
            public void onBoxSeries(ModuleItem data, BoxItem item) {
                // Opens the list for the tapped box series and records the click with the series
                // name and id.
                BoxSubListActivity.start(getContext(), item.series_id, item.series_name, firstSeat);
                BXSensorsDataSDK.Click.onUpgradeBox(item.series_name, item.series_id);
            }

            @Override
            public void onZondGoods(Goods goods) {


                // Zone goods open the goods detail page with source home_upgrade, passing the page
                // title for both title arguments.
                ArouterUtils.goToGoodsDetail(getContext(), goods.goods_id, goods.activity_id
                        , goods.type, goods.from_type, goods.pack_type, goods.sales_time, goods.end_time
                        , "home_upgrade", getMyTitle(), getMyTitle(), "", "");

                BXSensorsDataSDK.Click.onUpgradeRegion(goods.name, goods.goods_id);
            }

            @Override
            public void onCityGoods(ModuleItem data, Goods goods) {
                // Rows whose isShow is false show a no-access toast instead of navigating.
                if (!data.isShow()) {
                    ToastUtils.showShort(R.string.no_auth_entry);
                } else {
                    goods.goGoodsDetailsActivity(getContext(), "home_upgrade", getMyTitle());
                    BXSensorsDataSDK.Click.onUpgradePartner(goods.name, goods.goods_id);
                }
            }

            @Override
            public void onBoxGoods(ModuleItem data, Goods goods, String seriesID) {
                if (!data.isShow()) {
                    ToastUtils.showShort(R.string.no_auth_entry);
                } else {
                    // The goods object is changed before navigation: activity_id takes box_id and
                    // goods_id takes the series id, and anything else holding this Goods sees the
                    // new values.
                    goods.activity_id = goods.box_id;
                    goods.goods_id = seriesID;
                    // When neither piece count is positive, zeros are sent instead of the raw
                    // values. For example, 2 and 0 are sent as 2 and 0, while -1 and 0 are sent as
                    // 0 and 0.
                    if (goods.first_piece > 0 || goods.continue_piece > 0)
                        ArouterUtils.goToGoodsDetail2(getContext(), goods.goods_id, goods.activity_id
                                , goods.type, goods.from_type, goods.pack_type, goods.sales_time
                                , "home_upgrade", getMyTitle()
                                , goods.first_piece, goods.continue_piece, firstSeat);
                    else
                        ArouterUtils.goToGoodsDetail2(getContext(), goods.goods_id, goods.activity_id
                                , goods.type, goods.from_type, goods.pack_type, goods.sales_time
                                , "home_upgrade", getMyTitle(), 0, 0, firstSeat);
                }
            }

            @Override
            public void onRefer() {
                onAddRefer();
            }

            @Override
            public void onBanner(Goods data, int realPos) {

            }
        });
    }

    @Override
    public void getPartner(boolean b, CityPartner data) {
        // b is the request's result flag. On success with data, isShow decides whether entry is
        // allowed, and isBindArea picks the main partner screen over the area selection screen.
        // Any failure shows a generic error toast.
        if (b && data != null) {
            if (data.isShow()) {
                if (data.isBindArea()) {
                    startActivity(CityPartnerMainActivity.class);
                } else {
                    startActivity(CityPartnerAreaActivity.class);
                }
            } else {
                ToastUtils.showShort(R.string.no_auth_entry);
            }
        } else {
            ToastUtils.showShort(R.string.error_unknow);
        }
    }

    @Override
    public void getBox(boolean b, Box data, String title) {
        if (b && data != null) {
            if (data.isShow()) {
                // An empty title falls back to a fixed default name.
                BoxActivity.start(getContext(), TextUtils.isEmpty(title) ? "箱起计划" : title);
            } else {
                ToastUtils.showShort(R.string.no_auth_entry);
            }
        } else {
            ToastUtils.showShort(R.string.error_unknow);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps the popup from staying over the page after it is hidden. The
        // popup stays built and is reused on its next show.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dataList is cleared and set to null. updateUserTitle checks for null before using it.
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
    }
}
