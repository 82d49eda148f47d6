/*
 * Shows one user's live-stream records as a scrolling list inside a parent screen, loading pages
 * through MyLivePresenter and opening a player or waiting screen when an item is tapped. The host
 * hands in the floating publish view and the parent refresh layout through setters; without them
 * the slide animations and the load-more hand-off are skipped. Vertical scrolling depends on a
 * flag that PersonDetailsChildScroll events on RxBus set. Scroll-state changes post Handler
 * messages that slide the publish view out while the list moves and back in 500 ms after it stops,
 * with scrollStateOld tracking which way it last slid.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorViewUtils;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.nestedrecyclerview.ChildRecyclerView;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.store.ui.tabMaterial.bus.PersonDetailsChildScroll;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyLiveContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.MyLivePresenter;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MyLiveFragment extends BaseListFragment<MyLivePresenter, LiveHotListAdapter> implements IMyLiveContract.View {

    /**
     * Tab index read from the arguments in onLazyLoad; a value of 0 means this fragment does not
     * reload itself there.
     */
    public int position;
    /**
     * Set only when the base list's view is a ChildRecyclerView, otherwise it stays null.
     */
    public ChildRecyclerView childRecyclerView;
    public String mUid;
    /**
     * Last no-more flag received in setListData, read by onScrolled to decide whether the parent
     * may load more.
     */
    private boolean isNoMore;
    private LinearLayoutManager layoutManager;
    private ScrollUtils scrollUtils;
    private View iv_publish;
    private boolean isOwn;
    private RefreshLayoutProxy parentRefreshLayoutProxy;
    /**
     * Starts false, so the list cannot scroll vertically until a PersonDetailsChildScroll event
     * turns it on.
     */
    private boolean canScrollVertically;

    /**
     * Puts uid and position into the fragment arguments so they survive re-creation; initData and
     * onLazyLoad read them back under the same keys.
     */
    public static MyLiveFragment getInstance(String uid, int position) {
        MyLiveFragment fragment = new MyLiveFragment();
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
    protected LiveHotListAdapter createAdapter() {
        return new LiveHotListAdapter();
    }

    @Override
    protected MyLivePresenter createPresenter() {
        return new MyLivePresenter();
    }

    @Override
    protected LinearLayoutManager getManager() {
        // Created once and reused; the override reads canScrollVertically on every call, so an
        // RxBus event changes scrolling without replacing the manager.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return canScrollVertically;
                }
            };
        }
        return layoutManager;
    }

    @Override
    public void onLazyLoad() {
        position = getArguments().getInt("position");
        // Only a nonzero position reloads here; for position 0 this method loads nothing.
        if (position != 0) {
            reload();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast happens only when the type matches, so a plain RecyclerView leaves
        // childRecyclerView null instead of throwing.
        if (recyclerview instanceof ChildRecyclerView) {
            childRecyclerView = (ChildRecyclerView) recyclerview;
        }

        scrollUtils = new ScrollUtils(getContext(), getView());
        scrollUtils.setRecyclerView(recyclerview);
    }

    @Override
    protected void initData() {
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(getContext()));
        // onListLoadPage passes mUid to the presenter, so a page request made before this line
        // would send null.
        mUid = getArguments().getString("uid");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each load-state view is positioned through ErrorViewUtils with the same 0.25 value; only
        // the loading callback passes true as the first argument.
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

        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object itemBean) {
                // Anything that is not a LiveRecordsBean is ignored, so the cast below cannot
                // fail.
                if (!(itemBean instanceof LiveRecordsBean)) {
                    return;
                }
                LiveRecordsBean liveRecordsBean = (LiveRecordsBean) itemBean;

                // Statuses 3 and 5 open the player with the record id, its status and firstSeat;
                // status 2 opens the waiting screen with the whole record; any other status does
                // nothing.
                switch (liveRecordsBean.getLiveStatus()) {
                    case 3:
                        PlayLiveActivity.start(getContext(), liveRecordsBean.getId(), liveRecordsBean.getLiveStatus(), firstSeat);
                        break;
                    case 5:
                        PlayLiveActivity.start(getContext(), liveRecordsBean.getId(), liveRecordsBean.getLiveStatus(), firstSeat);
                        break;
                    case 2:
                        LiveWaitActivity.start(getContext(), liveRecordsBean);
                        break;
                }

            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Stored for the delayed show message, which acts only if the list is still idle
                // when it runs.
                state = newState;

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Pending messages are dropped first so only the latest state counts: a
                        // drag that starts within 500 ms of stopping cancels the queued show.
                        handler.removeMessages(MSG_PUBLISH_SHOW);
                        handler.removeMessages(MSG_PUBLISH_HIDE);
                        handler.sendEmptyMessageDelayed(MSG_PUBLISH_SHOW, 500);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        handler.removeMessages(MSG_PUBLISH_SHOW);
                        handler.removeMessages(MSG_PUBLISH_HIDE);
                        // Posted with no delay, so the hide runs on the next Handler pass rather
                        // than inside this callback.
                        handler.sendEmptyMessageDelayed(MSG_PUBLISH_HIDE, 0);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load-more on the parent is enabled only when this list has no more pages and
                // cannot scroll further down (direction 1); otherwise it is disabled so the parent
                // does not load while the child still has content.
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

        // Each event overwrites canScrollVertically, which the layout manager reads the next time
        // it checks whether it may scroll; null events are ignored.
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
        // The base list supplies the page index and size, and the uid limits the request to this
        // user.
        mPresenter.getList(mUid, refresh, index, size);
    }

    @Override
    public void setListData(boolean refresh, List data, boolean isNoMore) {
        // Stored before delegating so onScrolled sees the latest no-more state.
        this.isNoMore = isNoMore;
        super.setListData(refresh, data, isNoMore);
    }


    /**
     * True while the publish view is in its shown position: the hide message slides out only when
     * this is true, the show message slides in only when it is false, and each slide flips it.
     */
    private boolean scrollStateOld = true;
    /**
     * Latest RecyclerView scroll state, written by onScrollStateChanged.
     */
    private int state;

    /**
     * These codes serve only to tell the two actions apart in handleMessage.
     */
    private final int MSG_PUBLISH_SHOW = 1111;
    private final int MSG_PUBLISH_HIDE = 2222;
    /**
     * Created when the fragment is constructed, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_PUBLISH_SHOW:
                    try {

                        // Trace: a drag posts HIDE, which slides out and sets scrollStateOld to
                        // false; stopping posts SHOW, and 500 ms later the state is idle and
                        // scrollStateOld is false, so it slides in and sets the flag true again.
                        if (state == RecyclerView.SCROLL_STATE_IDLE && !scrollStateOld) {
                            showPublishSVGA(R.anim.bottom_slide_in);
                        }
                    } catch (Exception e) {
                    }

                    break;
                case MSG_PUBLISH_HIDE:

                    // Skipped when the view is already hidden, so repeated drag and settle states
                    // do not replay the slide-out.
                    if (scrollStateOld) {
                        showPublishSVGA(R.anim.bottom_slide_out);
                    }
                    break;
            }
        }
    };

    /**
     * With no publish view supplied, this returns without animating and leaves scrollStateOld
     * unchanged.
     */
    private void showPublishSVGA(int anim) {
        if (iv_publish == null) return;

        Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
        // Keeps the end transform after the animation, so the view stays where the slide ends
        // instead of snapping back.
        animation.setFillAfter(true);
        iv_publish.startAnimation(animation);
        // The flag flips after every animation that starts, which keeps it in step with the slide
        // direction.
        scrollStateOld = !scrollStateOld;
    }


    public void setPublish(View iv_publish) {
        this.iv_publish = iv_publish;
    }

    /**
     * Without this proxy, onScrolled leaves the parent's load-more untouched.
     */
    public void setParentRefreshLayout(RefreshLayoutProxy parentRefreshLayoutProxy) {
        this.parentRefreshLayoutProxy = parentRefreshLayoutProxy;
    }

    public void setOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    @Override
    public void onDestroyView() {
        // Clears pending show and hide messages so no animation runs after the view is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
