/*
 * Shows a vertical list of topics in a lazily loaded fragment, and tapping a topic opens
 * MyJournalActivity for that topic id. onLazyLoad asks the presenter for the first page, and the
 * refresh layout's load-more callback asks for later pages. A NoteRefreshBus event with status 0
 * and the matching type clears the list and reloads from a rewound offset. The presenter answers
 * through onGetTopicList, which hands the data to the adapter together with the refresh layout.
 * Every request after the first takes its size and offset from the adapter.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.LayoutManagerSpaceItemDecoration;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.dynamic.adapter.DynamicCommonAdapter;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.MyJournalActivity;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicTabCommonContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter.DynamicTabCommonPresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.NoteRefreshBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class DynamicTabCommonFragment extends BaseLayzyFragment<DynamicTabCommonPresenter> implements IDynamicTabCommonContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerview;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    private DynamicCommonAdapter mDynamicCommonAdapter;

    /**
     * Read only by onLazyLoad as the second request argument; nothing here changes it, so the
     * first request always sends 1.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_layout_dynamic;
    }

    @Override
    protected DynamicTabCommonPresenter createPresenter() {
        return new DynamicTabCommonPresenter();
    }

    @Override
    protected void initView() {

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDynamicCommonAdapter = new DynamicCommonAdapter();
        mRecyclerview.setAdapter(mDynamicCommonAdapter);
        // The spacing values 30 and 20 are passed to the decoration as they stand.
        mRecyclerview.addItemDecoration(new LayoutManagerSpaceItemDecoration(30, 20));

        mDynamicCommonAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Topic>) (i, item) -> {

            MyJournalActivity.startSelf(getActivity(), item.topic_id);

        });

        // Pull-to-refresh is disabled here, which leaves load-more, set up in initListener, as the
        // trigger for paging.
        refreshLayout.setDisableRefresh(true);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The subscription is kept in disposables with the fragment's other subscriptions so it
        // can be disposed together with them.
        disposables.add(RxBus.getDefault().toObservable(NoteRefreshBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NoteRefreshBus>() {
            @Override
            public void accept(NoteRefreshBus bus) {
                if (bus != null && bus.status == 0) {
                    // Only refresh events whose type equals this fixed string reload this list;
                    // other types and non-zero statuses are ignored.
                    if (!StringUtil.isBlank(bus.type) && bus.type.equals("活动")) {
                        // The reload touches the adapter and its views, so it is posted to the UI
                        // thread through the attached activity.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared and the change announced before the offset
                                // is rewound, so the next reply lands in an empty list and is not
                                // appended to stale items.
                                mDynamicCommonAdapter.lists.clear();
                                mDynamicCommonAdapter.notifyDataSetChanged();
                                mDynamicCommonAdapter.resetOffset();
                                mPresenter.getTopicListInfo(new TopicListRequestBody(mDynamicCommonAdapter.getSize(), mDynamicCommonAdapter.getOffset()));
                            }
                        });
                    }
                }
            }
        }));

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // A refresh rewinds the adapter offset, so the request asks for the first page
                // again.
                mDynamicCommonAdapter.resetOffset();
                mPresenter.getTopicListInfo(new TopicListRequestBody(mDynamicCommonAdapter.getSize(), mDynamicCommonAdapter.getOffset()));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load-more sends the adapter's current offset without rewinding it, continuing
                // from wherever that offset stands.
                mPresenter.getTopicListInfo(new TopicListRequestBody(mDynamicCommonAdapter.getSize(), mDynamicCommonAdapter.getOffset()));
            }
        });

    }


    @Override
    public void onLazyLoad() {
        // The first load sends a page size of 10 and currentPage, not the adapter's size and
        // offset that the other requests use.
        TopicListRequestBody body = new TopicListRequestBody(10, currentPage);
        mPresenter.getTopicListInfo(body);
    }

    /**
     * A successful reply with a null list changes nothing, and a failure shows the message;
     * either way the current list stays as it is and the refresh layout is told loading ended.
     */
    @Override
    public void onGetTopicList(List<Topic> topicList, boolean success, String message) {
        if (success) {
            if (topicList != null) {
                mDynamicCommonAdapter.onGetDataComplete(success, topicList, refreshLayout);
            } else {
                refreshLayout.refreshComplete();
            }
        } else {
            ToastUtils.showShort(message);
            refreshLayout.refreshComplete();
        }
    }
}
