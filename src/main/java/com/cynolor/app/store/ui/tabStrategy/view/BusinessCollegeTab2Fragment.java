/*
 * Deprecated lazy-loading list of business-college articles for one channel id and group id,
 * passed through newInstance arguments and read back in initData. BaseNewAdapter drives paging:
 * autoRefresh and load-more end in onLoadPage, which asks the presenter for a page using the
 * adapter's page_no and page_size, and the presenter answers through setData or onError. Tapping
 * an article records an analytics click and requests its detail, and getArticleDetail then opens
 * the detail URL in a web view. Browse-count events from RxBus update the matching row, and every
 * load result posts a RefreshCompleteBus with its success flag.
 */
package com.cynolor.app.store.ui.tabStrategy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.rxbus.CommunityGetArticleBrowseNumBus;
import com.cynolor.app.store.entity.rxbus.RefreshCompleteBus;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabStrategy.adapter.holder.BusinessTabArticleHolder;
import com.cynolor.app.store.ui.tabStrategy.contract.IBusinessCollegeTab2Contract;
import com.cynolor.app.store.ui.tabStrategy.presenter.BusinessCollegeTab2Presenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

@Deprecated
public class BusinessCollegeTab2Fragment extends BaseLayzyFragment<BusinessCollegeTab2Presenter> implements IBusinessCollegeTab2Contract.View {

    public static final String CHANNEL_ID = "channelId";
    public static final String GROUP_ID = "groupId";
    int groupId;
    String channelId;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    /**
     * Every row uses BusinessTabArticleHolder, whatever the view type.
     */
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new BusinessTabArticleHolder(parent);
        }
    };


    public static BusinessCollegeTab2Fragment newInstance(String channelId, int groupId) {
        BusinessCollegeTab2Fragment fragment = new BusinessCollegeTab2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_ID, groupId);
        bundle.putString(CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BusinessCollegeTab2Presenter createPresenter() {
        return new BusinessCollegeTab2Presenter();
    }

    @Override
    protected void initView() {
        refreshLayout.setShare();

        // LoadSir wraps the list. The reload action and the empty view's button both show the
        // loading view and then start a refresh through autoRefresh.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                adapter.autoRefresh();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setBusinessCollegeEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        adapter.autoRefresh();
                    }
                });
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Binding to the RecyclerView and the refresh layout lets the adapter handle
        // pull-to-refresh and load-more, both of which end in onLoadPage.
        adapter.bindToRecyclerView(recyclerview);
        adapter.setRefreshLayout(refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_college_tab2;
    }

    @Override
    protected void initListener() {
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<BusinessTabArticleHolder, BussinessCollegeArticle>() {
            @Override
            public void onItemOtherClick(BusinessTabArticleHolder holder, View v, BussinessCollegeArticle data) {

            }
        });

        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BusinessTabArticleHolder, BussinessCollegeArticle>() {
            @Override
            public void onItemClick(BusinessTabArticleHolder holder, BussinessCollegeArticle data) {
                //HSNL_社区页面点击自定义事件
                BXSensorsDataSDK.Click.onCommunityArticle(4, data.id + "", data.title, channelId + "", "", data.groupId + "");

                // The presenter answers in getArticleDetail, which decides whether a page is
                // opened.
                mPresenter.getArticleDetail(data.id);
            }

        });

        adapter.setRefreshPageListenner(new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isRefresh) {
                // page_no and page_size are read from the adapter at call time, so the adapter's
                // paging state decides which page is requested.
                mPresenter.getArticleList(isRefresh, channelId, groupId, adapter.page_no, adapter.page_size);
            }
        });

        // The subscription is kept in disposables with the fragment's other subscriptions. Events
        // arrive on the main thread because setCounter changes the adapter.
        disposables.add(RxBus.getDefault().toObservable(CommunityGetArticleBrowseNumBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommunityGetArticleBrowseNumBus>() {
                    @Override
                    public void accept(CommunityGetArticleBrowseNumBus bus) throws Exception {
                        setCounter(bus.h5BrowswNum.article_id, bus.h5BrowswNum.browseNum);
                    }
                }));

    }

    @Override
    protected void initData() {
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        groupId = getArguments().getInt(GROUP_ID);
        channelId = getArguments().getString(CHANNEL_ID);
    }

    @Override
    public void onLazyLoad() {
        // The full-page loading view appears only when no rows are shown; with rows present, the
        // refresh runs behind the existing list.
        if (adapter.getData().isEmpty()) {
            loadService.showCallback(LoadingCallback.class);
        }
        adapter.autoRefresh();
    }

    @Override
    public void setData(boolean isRefresh, List data, boolean isEnd) {
        hideLoading();
        // A refresh replaces all rows, including with null, while a load-more page appends only
        // non-null data.
        if (isRefresh) {
            adapter.setNewData(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        // Content is shown and load-more is closed before choosing between the empty view and the
        // end-of-list footer.
        loadService.showSuccess();
        adapter.loadMoreComplete(true);

        // The empty view appears only when the adapter holds no rows and this page brought none.
        // For example, a refresh with an empty list shows it, while isEnd with rows present shows
        // the end footer instead.
        if (adapter.getData().size() == 0 && !(data != null && !data.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (isEnd) {
            adapter.loadMoreEnd();
        }
        RxBus.getDefault().post(new RefreshCompleteBus(0, true));
    }

    @Override
    public void onError(String msg) {
        // With no rows the full-page error view is shown. Otherwise the rows stay, load-more is
        // marked failed and the message is toasted, with a fixed text when the message is empty.
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            adapter.loadMoreFail();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("异常");
            } else {
                ToastUtils.showShort(msg);
            }
        }
        RxBus.getDefault().post(new RefreshCompleteBus(0, false));
    }


    @Override
    public void setCounter(long articleId, int counter) {
        // Finds the first row whose id equals articleId, adds counter to its browseNum and redraws
        // only that row. For example, 10 views plus a counter of 1 shows 11. An id not in the list
        // changes nothing, and every row is cast to BussinessCollegeArticle.
        int size = adapter.getData().size();

        for (int i = 0; i < size; i++) {
            BussinessCollegeArticle data = (BussinessCollegeArticle) adapter.getData().get(i);
            if (articleId == data.id) {
                data.browseNum += counter;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public void getArticleDetail(boolean isSuccess, long articleId, BussinessCollegeArticle articleDetail) {
        // Nothing happens on failure, on a null detail or on an empty detailUrl. When urlType is
        // 2, the presenter is also asked for the counter of this channel and article before the
        // web view opens.
        if (isSuccess) {
            if (articleDetail != null && !TextUtils.isEmpty(articleDetail.detailUrl)) {
                if(articleDetail.urlType == 2){
                    mPresenter.getCounter(channelId,articleId);
                }
                ArouterUtils.goToWebView(getActivity(), articleDetail.title, articleDetail.detailUrl,true,false,"business_college",true);
            }
        }
    }

}
