/*
 * Shows the notes of one topic in a two-column staggered grid and fetches them a page at a time
 * through the presenter. newInstance stores the type and topic id as arguments, and onLazyLoad
 * reads them and sends the first request. A pull to refresh resets the adapter offset before
 * requesting, while load more keeps the current offset, and every reply arrives in
 * onGetTopicDetail, which fills the adapter and switches the load state between success, empty and
 * error. Like taps keep the note and its position in shared fields, so the like callbacks can
 * update that row in place.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.StaggeredSpaceItemDecoration;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallbackDynamic;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.dynamic.adapter.DynamicListAdapter;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.dynamic.ui.dynamicDetails.view.DynamicDetailsActivity;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicTabFragmentContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter.DynamicTabFragmentPresenter;
import com.cynolor.app.dynamic.ui.personDetails.view.PersonDetailsActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.NoteLikeBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class DynamicTabTopicFragment extends BaseLayzyFragment<DynamicTabFragmentPresenter> implements IDynamicTabFragmentContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerview;

    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    private DynamicListAdapter mDynamicListAdapter;

    /**
     * Never changed here; only the first request in onLazyLoad sends it, as its offset.
     */
    private int currentPage = 1;

    /**
     * type and topic_id stay at their defaults until onLazyLoad reads the arguments, and every
     * later request sends them unchanged.
     */
    private int type;

    /**
     * Bundle keys written by newInstance and read back in onLazyLoad.
     */
    private static String TAG_TYPE = "tag_type";
    private static String TOPIC_ID = "topic_id";
    private String topic_id;

    /**
     * Passing the values as arguments instead of fields lets the framework restore them when it
     * recreates the fragment.
     */
    public static DynamicTabTopicFragment newInstance(int mType, String topic_id) {
        DynamicTabTopicFragment mFragment = new DynamicTabTopicFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt(TAG_TYPE, mType);
        mBundle.putString(TOPIC_ID, topic_id);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_layout_topic;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is wrapped so that load-state pages can cover it, which is why the
        // wrapper's layout is returned instead of the view itself.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A tap on a state page shows loading, resets the adapter offset and asks again
                // from the start.
                loadService.showCallback(LoadingCallback.class);
                mDynamicListAdapter.resetOffset();
                mPresenter.getTopicDetail(new TopicDetailRequestBody(mDynamicListAdapter.getSize(), mDynamicListAdapter.getOffset(), topic_id, type));
            }
        });
        return loadService.getLoadLayout();
    }


    @Override
    protected DynamicTabFragmentPresenter createPresenter() {
        return new DynamicTabFragmentPresenter();
    }

    @Override
    protected void initView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mDynamicListAdapter = new DynamicListAdapter();
        mRecyclerview.addItemDecoration(new StaggeredSpaceItemDecoration(24, 30));

        mRecyclerview.setAdapter(mDynamicListAdapter);
        // Tapping a card opens the detail screen for that note's id.
        mDynamicListAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Note>) (position, item) -> {
            DynamicDetailsActivity.startSelf(getActivity(), item.note_id);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // RefreshBus status 0 turns pull to refresh off and 1 turns it back on; a null event or
        // any other status is ignored.
        disposables.add(RxBus.getDefault().toObservable(RefreshBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(mRefresh -> {
                    if (mRefresh != null) {
                        if (mRefresh.status == 0) {
                            refreshLayout.setDisableRefresh(true);
                        } else if (mRefresh.status == 1) {
                            refreshLayout.setDisableRefresh(false);
                        }
                    }
                }));

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // The offset is reset before the body is built, so a refresh asks for the first
                // page again.
                mDynamicListAdapter.resetOffset();
                mPresenter.getTopicDetail(new TopicDetailRequestBody(mDynamicListAdapter.getSize(), mDynamicListAdapter.getOffset(), topic_id, type));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load more keeps the adapter's current offset, so the request continues from the
                // items already loaded.
                mPresenter.getTopicDetail(new TopicDetailRequestBody(mDynamicListAdapter.getSize(), mDynamicListAdapter.getOffset(), topic_id, type));
            }
        });


        mDynamicListAdapter.setOnPartClickListener(new DynamicListAdapter.OnPartClickListener() {
            @Override
            public void onLikedClick(Note note, int position) {
                // The like callbacks receive only a success flag and a message, so the note and
                // its position are stored here. A second tap before the reply arrives overwrites
                // them. An is_liked of 0 adds a like, 1 removes it, and any other value sends
                // nothing.
                mNote = note;
                mPosition = position;
                if (note.is_liked == 0) {
                    mPresenter.addLiked(note.note_id);
                } else if (note.is_liked == 1) {
                    mPresenter.delLiked(note.note_id);
                }
            }

            @Override
            public void onPerSonDetailClick(String uid) {
                Intent intent = new Intent(getActivity(), PersonDetailsActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
    }

    private Note mNote;
    private int mPosition;

    @Override
    public void addLikedStatus(boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            // For example, a count of 5 becomes 6 and is_liked becomes 1. Passing the note as the
            // payload redraws only that row, and a NoteLikeBus event is then posted.
            mNote.is_liked = 1;
            mNote.liked = mNote.liked + 1;
            mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
            RxBus.getDefault().post(new NoteLikeBus(2, ""));
        } else {
            ToastUtils.showShort(errorMessage);
        }
    }

    @Override
    public void delLikedStatus(boolean isSuccess, String errorMessage) {
        if (isSuccess == true) {
            // The reverse of a like: a count of 6 becomes 5 and is_liked becomes 0. Unlike the add
            // path, this shows a toast and posts no bus event.
            ToastUtils.showShort(R.string.cancel_liked_success);
            mNote.is_liked = 0;
            mNote.liked = mNote.liked - 1;
            mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
        } else {
            ToastUtils.showShort(errorMessage);
        }
    }


    @Override
    public void onGetTopicDetail(Topic data, boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            // A null topic, a null note list or an empty note list shows the empty state while
            // nothing is listed yet, and only ends the loading below a list. Only a non-empty list
            // reaches the adapter.
            if (data != null && data.note_list != null && data.note_list.size() > 0) {
                mDynamicListAdapter.onGetDataComplete(isSuccess, data.note_list, refreshLayout);
                loadService.showSuccess();
            } else if (mDynamicListAdapter.lists != null && mDynamicListAdapter.lists.size() > 0) {
                // An empty page while items are already listed only stops the refresh indicator,
                // so the existing list stays on screen.
                refreshLayout.refreshComplete();
            } else {
                loadService.showCallback(EmptyCallbackDynamic.class);
            }
            // Sets the same click handler as initView again on every successful reply.
            mDynamicListAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Note>) (position, item) -> {
                DynamicDetailsActivity.startSelf(getActivity(), item.note_id);
            });
        } else {
            // On failure a toast is shown and the loading ends; the error page shows only while
            // nothing is listed yet.
            ToastUtils.showShort(errorMessage);
            mDynamicListAdapter.onGetDataComplete(false, null, refreshLayout);
            if (mDynamicListAdapter.lists == null || mDynamicListAdapter.lists.size() == 0) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }


    /**
     * Left empty, because this screen receives its data only through onGetTopicDetail.
     */
    @Override
    public void onGetNoteList(List<Note> data, boolean isSuccess, String errorMessage) {

    }

    @Override
    public void onLazyLoad() {
        // The arguments are read here, before the first request is built. That request asks for 10
        // items at offset currentPage, which is 1.
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            type = mBundle.getInt(TAG_TYPE);
            topic_id = mBundle.getString(TOPIC_ID);
        }
        TopicDetailRequestBody body = new TopicDetailRequestBody(10, currentPage, topic_id, type);
        mPresenter.getTopicDetail(body);
    }

}
