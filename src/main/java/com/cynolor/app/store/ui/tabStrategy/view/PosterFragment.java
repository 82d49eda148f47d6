/*
 * Shows one channel's poster articles as a paged list and handles taps on each row's image and
 * copy views. newInstance stores the channel id in the fragment arguments, initData reads it back,
 * and every list page request and counter request sends it to PosterPresenter. The first load
 * starts from onLazyLoad, and the empty view's retry also calls reload. Tapping a poster image
 * shares it and asks the presenter for a counter; setCounter adds a reported count to the matching
 * loaded row.
 */
package com.cynolor.app.store.ui.tabStrategy.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ClickUtils;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabStrategy.adapter.holder.PosterHolder;
import com.cynolor.app.store.ui.tabStrategy.contract.IPosterContract;
import com.cynolor.app.store.ui.tabStrategy.presenter.PosterPresenter;
import com.cynolor.app.store.ui.tabStrategy.utils.PosterShareUtils;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class PosterFragment extends BaseListFragment<PosterPresenter, BaseNewAdapter> implements IPosterContract.View {
    /**
     * Argument key shared by newInstance, which writes the channel id, and initData, which reads
     * it.
     */
    public static final String CHANNEL_ID = "channelId";

    /**
     * Stays null when the fragment has no arguments, and is sent as-is with every list and counter
     * request.
     */
    String channelId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poster;
    }

    @Override
    protected PosterPresenter createPresenter() {
        return new PosterPresenter();
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        // Every view type maps to PosterHolder, so each row is bound as a poster article;
        // setCounter and the click listener rely on this when they cast items to
        // BussinessCollegeArticle.
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new PosterHolder(parent);
            }
        };
    }

    /**
     * Build the fragment through this method so initData can find the channel id; a plain
     * constructor leaves channelId null.
     */
    public static PosterFragment newInstance(String channelId) {
        PosterFragment fragment = new PosterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        // Data is fetched only when the base class fires this lazy-load hook, not when the view is
        // created.
        reload();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            channelId = getArguments().getString(CHANNEL_ID);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the top padding changes, to 8dp converted to pixels; left, right and bottom keep
        // their layout values.
        recyclerview.setPadding(recyclerview.getPaddingLeft(), DensityUtil.dp2px(8), recyclerview.getPaddingRight(), recyclerview.getPaddingBottom());
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The empty state gets a retry action that switches to the loading view first, so progress
        // shows, and then reloads the list.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setBusinessCollegeEmpty(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    reload();
                });
            }
        });

        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<PosterHolder, BussinessCollegeArticle>() {
            @Override
            public void onItemOtherClick(PosterHolder holder, View view, BussinessCollegeArticle item) {
                if (view.getId() == R.id.iv_image) {
                    // A repeat tap within the 500 passed to ClickUtils is dropped, so one quick
                    // double tap cannot start two shares or send two counter requests.
                    if (ClickUtils.isFastDoubleClick(500)) {
                        return;
                    }
                    new PosterShareUtils().share(getContext(), PosterFragment.this, item);
                    // The request carries the channel and the tapped article id; setCounter is the
                    // view method that applies a returned count to that article.
                    mPresenter.getCounter(channelId, item.id);
                } else if (view.getId() == R.id.tv_copy) {
                    // Without article detail there is no content to copy, so the failure toast is
                    // shown instead.
                    if (item.getBusArticleDetail() != null) {
                        CommonUtils.copyToClipBoard(getContext(), item.getBusArticleDetail().getContent());
                        ToastUtils.showShort(R.string.copy_link_succ);
                    } else {
                        ToastUtils.showShort(R.string.copy_link_fail);
                    }
                }
            }
        });
    }

    @Override
    protected void onListLoadPage(boolean refresh, int page, int pageSize) {
        // Page number and size come from the base list class, and refresh is passed through
        // unchanged.
        mPresenter.getList(refresh, channelId, page, pageSize);
    }

    @Override
    public void setCounter(long articleId, int num) {
        // Linear search over the loaded rows: the first article whose id equals articleId gets num
        // added to browseNum, and only that row is redrawn. Example: browseNum 10 and num 1 shows
        // 11. If no row matches, nothing changes.
        for (int i = 0, size = getAdapter().getData().size(); i < size; i++) {
            BussinessCollegeArticle item = (BussinessCollegeArticle) getAdapter().getData().get(i);
            if (articleId == item.id) {
                item.browseNum = item.browseNum + num;
                getAdapter().notifyItemChanged(i);
                break;
            }
        }
    }
}
