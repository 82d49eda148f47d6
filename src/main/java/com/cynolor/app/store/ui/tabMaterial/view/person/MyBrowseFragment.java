/*
 * Shows a user's browse history as a paged list nested inside a parent page, where each row's view
 * type picks which detail screen a tap opens. The uid and tab position come from fragment
 * arguments, and position 0 skips the lazy load. Vertical scrolling of the list is switched on or
 * off by PersonDetailsChildScroll bus events through an overridden layout manager. A parent
 * refresh layout, when one is set, has its load-more enabled only while this list has loaded its
 * last page and cannot scroll further down.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorViewUtils;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.nestedrecyclerview.ChildRecyclerView;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.bhs.activity.view.BHSZeroGoodsDetailsActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.person.MyBrowseHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.cynolor.app.store.ui.tabMaterial.bus.PersonDetailsChildScroll;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyBrowseContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.MyBrowsePresenter;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialDetailsActivity;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 我的足迹
 */
public class MyBrowseFragment extends BaseListFragment<MyBrowsePresenter, BaseNewAdapter> implements IMyBrowseContract.View {
    /**
     * Built once in getManager; its canScrollVertically reads the field of the same name on each
     * call.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set only when the list view is a ChildRecyclerView; otherwise it stays null.
     */
    public ChildRecyclerView childRecyclerView;
    public String mUid;
    /**
     * Set through setParentRefreshLayout; while null, the scroll listener leaves load-more alone.
     */
    private RefreshLayoutProxy parentRefreshLayoutProxy;//父容器

    /**
     * The "uid" and "position" keys must match the reads in initData and onLazyLoad.
     */
    public static MyBrowseFragment getInstance(String uid, int position) {
        MyBrowseFragment fragment = new MyBrowseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int position;
    /**
     * Starts false, so the list does not scroll vertically until a PersonDetailsChildScroll event
     * sets it.
     */
    private boolean canScrollVertically;
    /**
     * Mirrors loadEnd from the last setListData call; the scroll listener uses it to decide the
     * parent's load-more.
     */
    private boolean isNoMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_material;
    }

    private ScrollUtils scrollUtils;

    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new MyBrowseHolder(parent);
            }
        };
    }

    @Override
    protected MyBrowsePresenter createPresenter() {
        return new MyBrowsePresenter();
    }


    @Override
    protected LinearLayoutManager getManager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // Read on every scroll query, so a bus event takes effect without rebuilding
                    // the manager.
                    return canScrollVertically;
                }
            };
        }
        return layoutManager;
    }

    @Override
    public void onLazyLoad() {
        // Position 0 skips the reload here, so that tab's first load has to be started elsewhere.
        position = getArguments().getInt("position");
        if (position != 0) {
            reload();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (recyclerview instanceof ChildRecyclerView) {
            childRecyclerView = (ChildRecyclerView) recyclerview;
        }
        // ScrollUtils is given the fragment's root view and the list view.
        scrollUtils = new ScrollUtils(getContext(), getView());
        scrollUtils.setRecyclerView(recyclerview);
    }

    @Override
    protected void initData() {
        // onListLoadPage sends this uid with every page request.
        mUid = getArguments().getString("uid");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Loading views are placed with true and a 0.25 value; empty and error views use false
        // with the same value.
        loadService.setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorViewUtils.setLocationValue(true, view, .25f);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorViewUtils.setLocationValue(false, view, .25f);
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorViewUtils.setLocationValue(false, view, .25f);
            }
        });
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BaseNewViewHolder, MyBrowseBean>() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, MyBrowseBean browseBean) {
                if (browseBean == null) {
                    return;
                }
                // View types outside the five cases do nothing.
                switch (browseBean.getViewType()) {
                    case IMaterialType.BrowseType.TYPE_GOODS:
                        if (browseBean.getGoodsInfoDTO() == null) {
                            return;
                        }
                        Goods goods = null;
                        try {
                            // A failed conversion or a host that is not a BaseMVPActivity is
                            // caught here and only printed; a null result opens nothing.
                            goods = MaterialConvertUtils.convert(browseBean.getGoodsInfoDTO());
                            if (goods != null)
                                goods.goGoodsDetailsActivity(getContext(), ((BaseMVPActivity) getContext()).fromPage, ((BaseMVPActivity) getContext()).scFromPage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case IMaterialType.BrowseType.TYPE_MATERIAL:
                        MaterialDetailsActivity.start(getContext(),
                                browseBean.getViewId());
                        break;
                    case IMaterialType.BrowseType.TYPE_LIVE:
                        // This cast sits outside any try, so it throws if the hosting activity is
                        // not a BaseMVPActivity.
                        PlayLiveActivity.start(getContext(),
                                browseBean.getViewId(), ((BaseMVPActivity) getContext()).firstSeat);
                        break;
                    case IMaterialType.BrowseType.TYPE_BSH:
                        if (browseBean.getGoodsInfoDTO() == null) {
                            return;
                        }
                        // Only "COMMON" opens BHSGoodsDetailsActivity; any other value, null
                        // included, opens BHSZeroGoodsDetailsActivity.
                        if ("COMMON".equals(browseBean.getGoodsInfoDTO().getBihsGoodsType())) {
                            BHSGoodsDetailsActivity.startSelf(getContext(),
                                    browseBean.getGoodsInfoDTO().getGoodsId(), browseBean.getGoodsInfoDTO().getPlateform());
                        } else {
                            BHSZeroGoodsDetailsActivity.startSelf(getContext(),
                                    browseBean.getGoodsInfoDTO().getGoodsId(), browseBean.getGoodsInfoDTO().getPlateform());
                        }
                        break;
                    case IMaterialType.BrowseType.TYPE_BOX:
                        if (browseBean.getGoodsInfoDTO() == null) {
                            return;
                        }
                        Goods box = null;
                        try {
                            box = MaterialConvertUtils.convertBox(browseBean.getGoodsInfoDTO());
                            if (box != null) {
                                // The box fields, the fixed "home_upgrade" source, this fragment's
                                // title and firstSeat all go to the goods detail route.
                                ArouterUtils.goToGoodsDetail2(getContext(), box.goods_id, box.activity_id, box.type, box.from_type, box.pack_type,
                                        box.sales_time, "home_upgrade", getMyTitle(), box.first_piece, box.continue_piece, firstSeat);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (parentRefreshLayoutProxy != null) {
                    // Example: with loadEnd true and the list unable to scroll down,
                    // setDisableLoadMore(false) lets the parent load more; in every other case it
                    // is disabled.
                    if (isNoMore && !recyclerView.canScrollVertically(1)) {
                        parentRefreshLayoutProxy.setDisableLoadMore(false);
                    } else {
                        parentRefreshLayoutProxy.setDisableLoadMore(true);
                    }
                }
            }
        });
        // A null event leaves the flag unchanged.
        disposables.add(RxBus.getDefault().toObservable(PersonDetailsChildScroll.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PersonDetailsChildScroll>() {
            @Override
            public void accept(@NonNull PersonDetailsChildScroll bus) throws Exception {
                if (bus != null) {
                    canScrollVertically = bus.canScrollVertically;
                }
            }
        }));
    }


    @Override
    protected void onListLoadPage(boolean refresh, int page, int size) {
        mPresenter.getList(mUid, refresh, page, size);
    }

    @Override
    public void setListData(boolean refresh, List list, boolean loadEnd) {
        // Stored before the base call so the next scroll check knows whether the last page has
        // been loaded.
        this.isNoMore = loadEnd;
        super.setListData(refresh, list, loadEnd);
    }

    public void setParentRefreshLayout(RefreshLayoutProxy parentRefreshLayoutProxy) {
        this.parentRefreshLayoutProxy = parentRefreshLayoutProxy;
    }

    private String getMyTitle() {
        // Used only as the title passed when opening box goods details.
        return CommonUtils.getString(R.string.home_material);
    }
}
