/*
 * Shows one user's published materials in a single-column staggered list inside a parent screen,
 * loading pages through MyMaterialPresenter and refreshing when a MATERIAL_PUBLISH event arrives
 * on RxBus. When the last page arrives for a list that has content, an end-of-list footer is
 * attached. Vertical scrolling depends on a flag set by PersonDetailsChildScroll events, and
 * scroll-state changes drive Handler messages that slide the host-supplied publish view out during
 * scrolling and back in after 500 ms of idle. The host passes the publish view and the parent
 * refresh layout through setters, and the parent's load-more is enabled only when this list is
 * exhausted and at its bottom.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorViewUtils;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.nestedrecyclerview.ChildRecyclerView;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bus.PersonDetailsChildScroll;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyMaterialContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.MyMaterialPresenter;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MyMaterialFragment extends BaseListFragment<MyMaterialPresenter, HomeMaterialAdapter> implements IMyMaterialContract.View {

    /**
     * Tab index read in onLazyLoad; for 0 this fragment does not reload itself there.
     */
    public int position;
    /**
     * Set only when the list view is a ChildRecyclerView, otherwise it stays null.
     */
    public ChildRecyclerView childRecyclerView;
    public String mUid;
    /**
     * Inflated once in initView and placed on the adapter only when the last page has arrived.
     */
    private View footer;

    /**
     * Updated in setListData and read by onScrolled for the parent load-more decision.
     */
    private boolean isNoMore;
    private StaggeredGridLayoutManager layoutManager;
    private ScrollUtils scrollUtils;
    private View iv_publish;
    private RefreshLayoutProxy parentRefreshLayoutProxy;
    /**
     * Starts false, so the list stays vertically locked until a PersonDetailsChildScroll event
     * allows scrolling.
     */
    private boolean canScrollVertically;

    /**
     * Stores uid and position in the arguments so they survive re-creation; initData and
     * onLazyLoad read them back by the same keys.
     */
    public static MyMaterialFragment getInstance(String uid, int position) {
        MyMaterialFragment fragment = new MyMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_material;
    }

    @Override
    protected HomeMaterialAdapter createAdapter() {
        return new HomeMaterialAdapter(true, this, getChildFragmentManager());
    }

    @Override
    protected MyMaterialPresenter createPresenter() {
        return new MyMaterialPresenter();
    }

    @Override
    protected StaggeredGridLayoutManager getManager() {
        // Built once; the scroll override reads canScrollVertically on each call, so RxBus events
        // take effect without rebuilding the manager.
        if (layoutManager == null) {
            // Both arguments equal 1, which gives one span in vertical orientation.
            layoutManager = new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, 1) {
                @Override
                public boolean canScrollVertically() {
                    return canScrollVertically;
                }
            };
            // With no gap handling the manager does not rebalance spans by itself; the scroll
            // listener invalidates span assignments instead.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return layoutManager;
    }

    @Override
    public void onLazyLoad() {
        position = getArguments().getInt("position");
        // Only a nonzero position triggers reload from here.
        if (position != 0) {
            reload();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // With attachToRoot false, the list only supplies layout params; the adapter adds the view
        // later as a footer.
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.view_material_empty, recyclerview, false);

        if (recyclerview instanceof ChildRecyclerView) {
            childRecyclerView = (ChildRecyclerView) recyclerview;
        }

        scrollUtils = new ScrollUtils(getContext(), getView());
        scrollUtils.setRecyclerView(recyclerview);
    }

    @Override
    protected void initData() {
        // onListLoadPage sends mUid to the presenter, so it must be read before the first page
        // request or the request carries null.
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(getContext()));
        mUid = getArguments().getString("uid");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A MATERIAL_PUBLISH event reloads the list through refresh(); null events and any other
        // BaseBus type are ignored.
        disposables.add(
                RxBus.getDefault().toObservable(BaseBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(bus -> {
                            if (bus == null) {
                                return;
                            }
                            if (bus.type == IType.Bus.MATERIAL_PUBLISH) {
                                refresh();
                            }
                        })
        );

        // All three load-state views are positioned with the same 0.25 value; only the loading
        // callback passes true.
        loadService.setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorViewUtils.setLocationValue(true, view, 0.25f);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorViewUtils.setLocationValue(false, view, 0.25f);
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorViewUtils.setLocationValue(false, view, 0.25f);
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // The manager writes the first completely visible position of each span into this
                // array.
                int[] firstPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);

                // When scrolling stops with item 1 as the first fully visible item, span
                // assignments are invalidated so the next layout recomputes item placement near
                // the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (firstPositions[0] == 1 || firstPositions[1] == 1)
                ) {
                    layoutManager.invalidateSpanAssignments();
                }

                // Saved for the delayed show message, which checks that the list is still idle
                // before sliding in.
                state = newState;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Removing both pending messages means a scroll that resumes within 500 ms
                        // of stopping cancels the queued show.
                        handler.removeMessages(MSG_PUBLISH_SHOW);
                        handler.removeMessages(MSG_PUBLISH_HIDE);
                        handler.sendEmptyMessageDelayed(MSG_PUBLISH_SHOW, 500);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        handler.removeMessages(MSG_PUBLISH_SHOW);
                        handler.removeMessages(MSG_PUBLISH_HIDE);
                        handler.sendEmptyMessageDelayed(MSG_PUBLISH_HIDE, 0);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The parent may load more only once this list has no more pages and cannot scroll
                // further down (direction 1); in every other case its load-more is disabled.
                if (parentRefreshLayoutProxy != null) {
                    if (isNoMore && !recyclerView.canScrollVertically(1)) {
                        //子列表滑动到底部时直接释放触发上拉加载更多功能
                        parentRefreshLayoutProxy.setDisableLoadMore(false);
                    } else {
                        parentRefreshLayoutProxy.setDisableLoadMore(true);
                    }
                }
            }
        });

        // Copies each event's flag into canScrollVertically for the layout manager to read; null
        // events are skipped.
        disposables.add(RxBus.getDefault()
                .toObservable(PersonDetailsChildScroll.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonDetailsChildScroll>() {
                    @Override
                    public void accept(PersonDetailsChildScroll bus) throws Exception {
                        if (bus == null) {
                            return;
                        }

                        canScrollVertically = bus.canScrollVertically;

                    }
                }));
    }

    @Override
    protected void onListLoadPage(boolean refresh, int index, int size) {
        // The page index and size come from the base list, and the uid limits the request to this
        // user.
        mPresenter.getList(mUid, refresh, index, size);
    }

    @Override
    public void setListData(boolean refresh, List data, boolean isNoMore) {
        // Stored before delegating so the scroll listener sees the newest no-more state.
        this.isNoMore = isNoMore;
        super.setListData(refresh, data, isNoMore);

        // Subtracting the load-more view count leaves the content count: 10 items plus 1 load-more
        // view gives 10, so with isNoMore the footer is added, while an empty list gives 0 and
        // gets no footer.
        if (getAdapter().getItemCount() - getAdapter().getLoadMoreViewCount() != 0) {
            if (isNoMore) {
                getAdapter().setFooterView(footer);
            }
        }
    }


    /**
     * True while the publish view sits in its shown position; hide acts only when it is true, show
     * only when it is false, and each slide flips it.
     */
    private boolean scrollStateOld = true;
    /**
     * Most recent scroll state, set in onScrollStateChanged.
     */
    private int state;

    /**
     * These values serve only to tell the show and hide messages apart.
     */
    private final int MSG_PUBLISH_SHOW = 1111;
    private final int MSG_PUBLISH_HIDE = 2222;
    /**
     * Field-initialised, so it is bound to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_PUBLISH_SHOW:
                    try {

                        // Trace: settling posts HIDE, which slides out and sets scrollStateOld to
                        // false; going idle queues SHOW, and 500 ms later both checks pass, so it
                        // slides in and sets the flag back to true.
                        if (state == RecyclerView.SCROLL_STATE_IDLE && !scrollStateOld) {
                            showPublishSVGA(R.anim.bottom_slide_in);
                        }
                    } catch (Exception e) {
                    }

                    break;
                case MSG_PUBLISH_HIDE:

                    // Already hidden views are not slid out again when drag and settle follow each
                    // other.
                    if (scrollStateOld) {
                        showPublishSVGA(R.anim.bottom_slide_out);
                    }
                    break;
            }
        }
    };

    /**
     * Returns without animating, and without flipping scrollStateOld, when no publish view was
     * supplied.
     */
    private void showPublishSVGA(int anim) {
        if (iv_publish == null) return;

        Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
        // The end transform is kept, so the view stays where the slide ends instead of snapping
        // back.
        animation.setFillAfter(true);
        iv_publish.startAnimation(animation);
        // Flipping after every animation that starts keeps the flag matched to the slide last
        // played.
        scrollStateOld = !scrollStateOld;
    }


    public void setPublish(View iv_publish) {
        this.iv_publish = iv_publish;
    }

    /**
     * Without this proxy the scroll listener never touches the parent's load-more.
     */
    public void setParentRefreshLayout(RefreshLayoutProxy parentRefreshLayoutProxy) {
        this.parentRefreshLayoutProxy = parentRefreshLayoutProxy;
    }

    @Override
    public void onDestroyView() {
        // Drops queued show and hide messages so none animate after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
