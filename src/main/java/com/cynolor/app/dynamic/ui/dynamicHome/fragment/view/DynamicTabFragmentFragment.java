/*
 * Shows the notes of one type in a two-column staggered grid. It fetches them through the
 * presenter and switches between loading, empty and content states with a LoadSir wrapper around
 * the fragment's view. The type comes from the arguments set in newInstance and is read in
 * onLazyLoad before the first request. Later requests use the adapter's size and offset along with
 * that type: reloads from the empty state, refresh, load-more and matching NoteRefreshBus events.
 * A like tap stores the tapped note and position, then calls the presenter; addLikedStatus or
 * delLikedStatus update that stored note, so each reply applies to the last tap. NoteLikeBus
 * events adjust a matching note's like state in place.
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
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallbackDynamic;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.dynamic.adapter.DynamicListAdapter;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.NoteListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicDetails.view.DynamicDetailsActivity;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicTabFragmentContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter.DynamicTabFragmentPresenter;
import com.cynolor.app.dynamic.ui.personDetails.view.PersonDetailsActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.NoteLikeBus;
import com.cynolor.app.store.entity.rxbus.NoteRefreshBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class DynamicTabFragmentFragment extends BaseLayzyFragment<DynamicTabFragmentPresenter> implements IDynamicTabFragmentContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerview;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    private DynamicListAdapter mDynamicListAdapter;

    /**
     * Null until onLazyLoad reads it from the arguments; the refresh bus listener ignores events
     * while it is blank.
     */
    private String type;

    /**
     * Bundle key under which newInstance stores the type and onLazyLoad reads it back.
     */
    private static String TAG_TYPE = "tag_type";

    /**
     * Sent only by onLazyLoad and never advanced here.
     */
    private int currentPage = 1;

    /**
     * The note and adapter position from the most recent like tap, read back by addLikedStatus and
     * delLikedStatus.
     */
    private Note mNote;
    private int mPosition;


    /**
     * Creating the fragment through this method is what supplies the type; a fragment without
     * arguments keeps a null type and requests with it.
     */
    public static DynamicTabFragmentFragment newInstance(String type) {
        DynamicTabFragmentFragment fragment = new DynamicTabFragmentFragment();
        Bundle args = new Bundle();
        args.putString(TAG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_layout_dynamic;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view is registered with LoadSir so it can swap in loading or empty layouts; the
        // view returned is LoadSir's wrapper, not the inflated layout itself.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the empty page shows the loading state, rewinds the offset and
                // requests the first page for the current type.
                loadService.showCallback(LoadingCallback.class);
                mDynamicListAdapter.resetOffset();
                mPresenter.getNoteListInfo(new NoteListRequestBody(mDynamicListAdapter.getSize(), mDynamicListAdapter.getOffset(), "", type));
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
        // Two columns laid out vertically; the decoration's spacing values 24 and 30 are passed as
        // they stand.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mStaggeredGridLayoutManager);
        mDynamicListAdapter = new DynamicListAdapter();
        mRecyclerview.addItemDecoration(new StaggeredSpaceItemDecoration(24,30));
        mRecyclerview.setAdapter(mDynamicListAdapter);

        mDynamicListAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Note>) (i, item) -> {

            DynamicDetailsActivity.startSelf(getActivity(),item.note_id);

        });
        // Pull-to-refresh is disabled, so load-more is what drives the listener set in
        // initListener.
        refreshLayout.setDisableRefresh(true);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Keeps like states in step with changes posted on the bus. The first note with a matching
        // id is handled and the search stops. Status 0 marks it not liked and lowers its count,
        // but never below zero: a count of 3 becomes 2, while 0 stays 0. Status 1 marks it liked
        // and raises the count by one. Any other status leaves the note unchanged.
        disposables.add(RxBus.getDefault().toObservable(NoteLikeBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NoteLikeBus>() {
            @Override
            public void accept(NoteLikeBus bus) throws Exception {
                if (bus != null && mDynamicListAdapter.lists != null && mDynamicListAdapter.lists.size() > 0) {
                    for (int i = 0; i < mDynamicListAdapter.lists.size(); i++) {
                        if (mDynamicListAdapter.lists.get(i).note_id.equals(bus.note_id)) {
                            if (bus.status == 0) {
                                mDynamicListAdapter.lists.get(i).is_liked = 0;
                                if (mDynamicListAdapter.lists.get(i).liked > 0) {
                                    mDynamicListAdapter.lists.get(i).liked -= 1;
                                }
                                // The changed note is passed as the payload for that position, so
                                // only that item is redrawn.
                                mDynamicListAdapter.notifyItemChanged(i, mDynamicListAdapter.lists.get(i));
                            } else if (bus.status == 1) {
                                mDynamicListAdapter.lists.get(i).is_liked = 1;
                                mDynamicListAdapter.lists.get(i).liked += 1;
                                mDynamicListAdapter.notifyItemChanged(i, mDynamicListAdapter.lists.get(i));
                            }
                            break;
                        }
                    }
                }
            }
        }));

        disposables.add(RxBus.getDefault().toObservable(NoteRefreshBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NoteRefreshBus>() {
            @Override
            public void accept(NoteRefreshBus bus) {
                if (bus != null) {
                    // Refresh events apply only with status 0, when this fragment has a type and
                    // the event carries the same type, so tabs of other types ignore them.
                    if (!StringUtil.isBlank(type) && bus.status == 0) {
                        if (!StringUtil.isBlank(bus.type) && type.equals(bus.type)) {
                            // The list is cleared and the change announced before the offset is
                            // rewound, so the reload fills an empty list from the first page.
                            mDynamicListAdapter.lists.clear();
                            mDynamicListAdapter.notifyDataSetChanged();
                            mDynamicListAdapter.resetOffset();
                            // The event's type is sent here, which the check above has made equal
                            // to this fragment's type.
                            mPresenter.getNoteListInfo(new NoteListRequestBody(mDynamicListAdapter.getSize(), mDynamicListAdapter.getOffset(), "", bus.type));
                        }
                    }
                }
            }
        }));

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                mDynamicListAdapter.resetOffset();
                // A refresh rewinds the offset and asks for the first page of this type again.
                mPresenter.getNoteListInfo(new NoteListRequestBody(mDynamicListAdapter.getSize(), mDynamicListAdapter.getOffset(), "", type));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load-more sends the current offset unchanged, continuing from where the
                // adapter's offset stands.
                mPresenter.getNoteListInfo(new NoteListRequestBody(mDynamicListAdapter.getSize(), mDynamicListAdapter.getOffset(), "", type));
            }
        });


        mDynamicListAdapter.setOnPartClickListener(new DynamicListAdapter.OnPartClickListener() {
            @Override
            public void onLikedClick(Note dynamic, int position) {
                // The note and position are stored before the request, because the result
                // callbacks update whatever these fields hold. An is_liked of 0 adds a like, 1
                // removes it, and any other value sends nothing.
                mNote = dynamic;
                mPosition = position;
                if (dynamic.is_liked == 0) {
                    mPresenter.addLiked(dynamic.note_id);
                } else if (dynamic.is_liked == 1) {
                    mPresenter.delLiked(dynamic.note_id);
                }
            }

            @Override
            public void onPerSonDetailClick(String uid) {
                // Opens the person's details page, passing the user id under the "uid" extra.
                Intent i = new Intent(getActivity(), PersonDetailsActivity.class);
                i.putExtra("uid", uid);
                startActivity(i);
            }
        });
    }


    @Override
    public void onLazyLoad() {
        // The type is read on the first load, so it is set before any request; every later request
        // reuses it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(TAG_TYPE);
        }
        // The first request sends a page size of 10, currentPage (1) and an empty third argument,
        // along with the type.
        NoteListRequestBody body = new NoteListRequestBody(10, currentPage, "", type);
        mPresenter.getNoteListInfo(body);
    }

    @Override
    public void onGetNoteList(List<Note> noteList, boolean success, String message) {
        // Non-empty data goes to the adapter and the content is shown, an empty success shows the
        // empty state when nothing is listed yet, and a failure shows the message and ends loading.
        if (success) {
            if (noteList != null && noteList.size() > 0) {
                mDynamicListAdapter.onGetDataComplete(success, noteList, refreshLayout);
                loadService.showSuccess();
            } else if (mDynamicListAdapter.lists != null && mDynamicListAdapter.lists.size() > 0) {
                refreshLayout.refreshComplete();
            } else {
                loadService.showCallback(EmptyCallbackDynamic.class);
            }
        } else {
            ToastUtils.showShort(message);
            refreshLayout.refreshComplete();
            // After a failure the empty layout replaces the list only when nothing is listed, so
            // notes from earlier pages stay visible.
            if (mDynamicListAdapter.lists == null || mDynamicListAdapter.lists.size() == 0) {
                loadService.showCallback(EmptyCallbackDynamic.class);
            }
        }
    }

    @Override
    public void addLikedStatus(boolean success, String message) {
        if (success) {
            // On success the stored note is marked liked and its count raised by one, so 4 becomes
            // 5, and only position mPosition is redrawn.
            mNote.is_liked = 1;
            mNote.liked = mNote.liked + 1;
            mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
            // Posts a like event with status 2 and an empty note id; the like listener in this
            // class changes a note only for statuses 0 and 1.
            RxBus.getDefault().post(new NoteLikeBus(2, ""));
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void delLikedStatus(boolean success, String message) {
        if (success) {
            // Confirms the cancellation, then marks the stored note not liked and lowers its count
            // by one, so 5 becomes 4.
            ToastUtils.showShort(R.string.cancel_liked_success);
            mNote.is_liked = 0;
            mNote.liked = mNote.liked - 1;
            mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Topic details are not used by this fragment, so this callback does nothing.
     */
    @Override
    public void onGetTopicDetail(Topic topic, boolean success, String message) {

    }
}
