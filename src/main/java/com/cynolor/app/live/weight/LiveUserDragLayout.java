/*
 * Runs a drag-out panel for a live room. The panel shows the current anchor's avatar, name, fan
 * count and follow button, a horizontal list of that anchor's past broadcasts, and the room's
 * intro and title, all read from the bean held by the LiveDataUtils singleton. initView must run
 * first: it binds views, sets up dragging, registers two LoadSir panes that both start in the
 * error state, and subscribes to RxBus. Opening the panel refreshes the profile and intro, and
 * initUser fetches the records. Network replies arrive on the main thread and go to setData or
 * onError, which move the records pane between success, empty and error.
 */
package com.cynolor.app.live.weight;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.holder.LiveUserPlayBackHolder;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.model.AnchorInfoModel;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.yanxuwen.mydrawer.BaseDragLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveUserDragLayout extends BaseDragLayout {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_follow)
    TextView tv_follow;

    @BindView(R.id.layout_recyclerview)
    View layout_recyclerview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.iv_user_bg)
    View iv_user_bg;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.layout_intro)
    View layout_intro;
    @BindView(R.id.iv_intro_bg)
    View iv_intro_bg;
    /**
     * loadServiceUser wraps layout_recyclerview (the records) and loadServiceIntro wraps
     * layout_intro; both are created in initView, so any method that shows a callback needs
     * initView to have run.
     */
    protected LoadService loadServiceUser;
    protected LoadService loadServiceIntro;
    /**
     * Static, so every instance shares one count, and nothing here resets it: across all panels,
     * only the first playable record click opens the anchor page; later clicks just close the
     * panel.
     */
    public static int jumpAnchorCount;//跳转主播次数

    /**
     * Every row is built as a LiveUserPlayBackHolder whatever the viewType; the adapter's
     * startPage is also the page number that getLiveRecord requests.
     */
    private BaseNewAdapter mAdapter = new BaseNewAdapter() {

        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new LiveUserPlayBackHolder(parent);
        }
    };

    public LiveUserDragLayout(Context context) {
        super(context);
    }

    public LiveUserDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LiveUserDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only opening refreshes anything, and only the profile and intro; the records list is fetched
     * through initUser, not here.
     */
    @Override
    public void onViewStatus(boolean isopen) {
        if (isopen) {
            initUserView();
            initIntro();
        }
    }

    /**
     * Stays null until initView runs, which is why the loaders below check it before reading the
     * bean.
     */
    private LiveDataUtils liveDataUtils;
    /**
     * Holds the RxBus subscription made in initView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initView() {
        // Must come first so the @BindView fields are filled before the lines below use
        // recyclerview and the layouts.
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        setEdgeSlide(true);
        setSlideable(true);
        setEdgeSize(20000);
        setMoveEventSize(200);
        setFullScreen(true);
        setRecyclerView(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter.bindToRecyclerView(recyclerview);
        // The reload listener does nothing; retries are wired inside the transports instead. The
        // empty view's click calls getLiveRecord, and in the error state every touch event on the
        // error view calls getLiveRecord and returns false, so the touch is not consumed.
        loadServiceUser = LoadSir.getDefault().register(layout_recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        }).setCallBack(SuccessCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                iv_user_bg.setBackgroundResource(R.drawable.bg_common_top_round_15);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setLiveUserPlayBackEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getLiveRecord();
                    }
                });
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                iv_user_bg.setBackgroundResource(R.drawable.bg_common_top_round_gray_15);
                ErrorCallback.setLiveError2(context, view, true);
                view.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        getLiveRecord();
                        return false;
                    }
                });
            }
        });
        // The intro pane has no empty state and its error view has no retry; it returns to success
        // only when initIntro finds a bean.
        loadServiceIntro = LoadSir.getDefault().register(layout_intro, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        }).setCallBack(SuccessCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                iv_intro_bg.setBackgroundResource(R.drawable.bg_common_top_round_15);
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                iv_intro_bg.setBackgroundResource(R.drawable.bg_common_top_round_gray_15);
                ErrorCallback.setLiveError2(context, view, false);
            }
        });
        // Records that are neither playing nor ended ignore clicks. For the first playable click,
        // the count goes 0→1 and onClickUser(0) opens the anchor page and closes the panel with no
        // delay; later clicks only close it. The playback screen starts in both cases.
        mAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<LiveUserPlayBackHolder, LiveRecordsTypeBean>() {
            @Override
            public void onItemClick(LiveUserPlayBackHolder helper, LiveRecordsTypeBean item) {
                if (item.getLiveStatus() == LiveStatus.TYPE_PLAYING || item.getLiveStatus() == LiveStatus.TYPE_END) {
                    if (jumpAnchorCount < 1) {
                        jumpAnchorCount++;
                        onClickUser(0);
                    } else {
                        onClickClose();
                    }
                    PlayLiveActivity.start(getContext(), item.getId(), item.getLiveStatus(), getView().firstSeat, false);
                }
            }
        });

        // Only FOLLOW events are handled, and their data is cast to boolean. addAttention posts
        // such an event after a successful follow change, so the button is restyled through this
        // subscription rather than directly.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus o) throws Exception {
                        if (o == null) return;
                        switch (o.type) {
                            case IType.Bus.FOLLOW://关注成功
                                addAttentionStatus((boolean) o.data);
                                break;

                        }
                    }
                }));
        // Both panes start in error, so with no bean (or before data arrives) the user sees the
        // error views.
        loadServiceIntro.showCallback(ErrorCallback.class);
        loadServiceUser.showCallback(ErrorCallback.class);
    }

    /**
     * Without a bean the intro pane shows the error state; otherwise it fills the intro and title
     * and shows success.
     */
    public void initIntro() {
        if (liveDataUtils == null || liveDataUtils.getBean() == null) {
            loadServiceIntro.showCallback(ErrorCallback.class);
        } else {
            tv_intro.setText(liveDataUtils.getBean().getIntro());
            tv_title.setText(liveDataUtils.getBean().getLiveTitle());
            loadServiceIntro.showSuccess();
        }
    }

    public void initUser() {
        getLiveRecord();
    }


    /**
     * Quietly does nothing when there is no bean, leaving the pane as it was. Otherwise it asks
     * for record type 5, the adapter's start page and a page size of 3, with hasHeader false
     * passed to MyBaseObserver.
     */
    private void getLiveRecord() {
        if (liveDataUtils == null || liveDataUtils.getBean() == null) {
            return;
        }
        int liveStatus = 5;
        getLiveRecord(false, liveDataUtils.getBean().getAnchorId() + "", liveStatus, mAdapter.startPage, 3);
    }

    /**
     * A tap on tv_user leaves the panel open for 1000 ms after starting the anchor page; the
     * record click path passes 0 instead.
     */
    @OnClick({R.id.tv_user})
    public void onClickUser() {
        onClickUser(1000);
    }

    /**
     * Starts AnchorInfoActivity for the bean's anchor with an empty second argument, then posts
     * the close on a new Handler for the calling thread's looper, so it must be called on a looper
     * thread such as the UI thread.
     */
    public void onClickUser(long delayMillis) {
        if (liveDataUtils == null || liveDataUtils.getBean() == null) {
            return;
        }
        AnchorInfoActivity.start(getContext(), String.valueOf(liveDataUtils.getBean().getAnchorId()), "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onClickClose();
            }
        }, delayMillis);

    }

    //关注
    @OnClick({R.id.tv_follow})
    public void onClickFollow() {
        // The bean's current isFollowed value decides the direction: a followed anchor is sent as
        // an unfollow, and the reverse.
        addAttention(liveDataUtils.getBean().getId(), liveDataUtils.getBean().getAnchorId() + "", liveDataUtils.getBean().isFollowed(), PersonInfoUtils.getUid());
    }

    @OnClick({R.id.layout_drag_intro, R.id.layout_drag_right})
    public void onClickClose() {
        close();
    }

    /**
     * With no bean, only the follow button is hidden; the name, fans and avatar keep whatever they
     * showed before. The followed and unfollowed styles match addAttentionStatus, and Glide shows
     * the launcher icon while loading and on failure.
     */
    public void initUserView() {
        if (liveDataUtils == null || liveDataUtils.getBean() == null) {
            tv_follow.setVisibility(View.GONE);
        } else {
            tv_follow.setVisibility(View.VISIBLE);
            tv_name.setText(liveDataUtils.getBean().getAnchorName());
            tv_fans.setText("粉丝数：" + liveDataUtils.getBean().getFollowNum());
            if (liveDataUtils.getBean().isFollowed()) {
                tv_follow.setText(getContext().getString(R.string.followed));
                tv_follow.setBackgroundResource(R.drawable.btn_bg_round_gray);
            } else {
                tv_follow.setText(getContext().getString(R.string.follow));
                tv_follow.setBackgroundResource(R.drawable.bg_live_follow);
            }
            GlideApp.with(getContext())
                    .load(liveDataUtils.getBean().getHeadimgurl())
                    .placeholder(R.mipmap.ic_launcher_n)
                    .error(R.mipmap.ic_launcher_n)
                    .into(iv_head);
        }
    }

    /**
     * 关注
     */
    private void addAttention(String roomId, String userId, boolean isFollow, String followeeId) {
        // isFollow true sends 0 and false sends 1. On success the bean stores 1 if it was not
        // followed and 0 if it was, and the new state is posted on RxBus. Nothing happens if the
        // host activity is finishing, and a failure only shows a toast.
        getModel().addAttention(roomId, userId, isFollow ? 0 : 1, followeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        if (getView() != null && getView().isFinishing()) {
                            return;
                        }
                        liveDataUtils.getBean().setFollowed(!isFollow ? 1 : 0);
                        RxBus.getDefault().post(new BaseBus(IType.Bus.FOLLOW, liveDataUtils.getBean().isFollowed()));
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Each reply is a refresh with loadComplete true, so it replaces the list and ends load-more.
     * A null result, null data or null records list leaves the pane unchanged. Both record types
     * take the records list as it is.
     */
    private void getLiveRecord(boolean hasHeader, String anchorId, int liveRecordType, int page, int pageSize) {
        getModel().getLiveRecord(anchorId, liveRecordType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<LiveListBean>(getView(), hasHeader) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveListBean> result) {
                        if (getView() != null && getView().isFinishing()) {
                            return;
                        }
                        // A null result, data or record list leaves the pane as it was, initially
                        // the error state.
                        if (result == null || result.getData() == null || result.getData().getRecords() == null) {
                            return;
                        }
                        List<LiveRecordsTypeBean> list = null;
                        if (5 == liveRecordType) {
                            list = result.getData().getRecords();
                        } else {
                            list = result.getData().getRecords();
                        }
                        setData(true, list, true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Refers to the outer onError explicitly, so the call can't resolve to a
                        // member of the anonymous observer.
                        LiveUserDragLayout.this.onError(true, msg);
                    }
                });
    }

    /**
     * Example: refresh with [a, b] → setNewData, success, size 2 → loadMoreEnd. Refresh with an
     * empty list → size 0 and list empty → empty view. A non-refresh call with a null list leaves
     * the adapter as it is and shows empty only if the adapter holds nothing.
     */
    public void setData(boolean isRefresh, List list, boolean loadComplete) {
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
        }
        // Success is shown first so the adapter's views are visible; the check below may then swap
        // it for the empty view.
        loadServiceUser.showSuccess();
        mAdapter.loadMoreComplete(true);
        if (mAdapter.getData().size() == 0 && (list == null || list.isEmpty())) {
            loadServiceUser.showCallback(EmptyCallback.class);
        } else if (loadComplete) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * If rows are already shown, they stay and a toast shows msg, or "异常" when msg is null or
     * empty. Only with no rows does the pane switch to the error view.
     */
    public void onError(boolean isRefresh, String msg) {
        loadServiceUser.showSuccess();
        mAdapter.loadMoreComplete(false);
        if (mAdapter.getData().size() == 0) {
            loadServiceUser.showCallback(ErrorCallback.class);
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "异常" : msg);
        }
    }

    /**
     * 关注状态
     */
    public void addAttentionStatus(boolean isFollow) {
        if (isFollow) {
            tv_follow.setText(getContext().getString(R.string.followed));
            tv_follow.setBackgroundResource(R.drawable.btn_bg_round_gray);
        } else {
            tv_follow.setText(getContext().getString(R.string.follow));
            tv_follow.setBackgroundResource(R.drawable.bg_live_follow);
        }
    }

    @Override
    public void onViewOffset(float percent) {

    }

    /**
     * Each request builds a new AnchorInfoModel; no state is kept between calls.
     */
    private AnchorInfoModel getModel() {
        return new AnchorInfoModel();
    }

    /**
     * Returns null when the context is not a BaseMVPActivity; the success callbacks treat null as
     * not finishing and go on.
     */
    private BaseMVPActivity getView() {
        return getContext() instanceof BaseMVPActivity ? (BaseMVPActivity) getContext() : null;
    }

    /**
     * Hiding raises the move-event size from 200 to 200000 and hides both close areas; showing
     * puts back the value that initView set.
     */
    public void onShow(boolean isShow) {
        if (isShow) {
            setMoveEventSize(200);
            findViewById(R.id.layout_drag_intro).setVisibility(VISIBLE);
            findViewById(R.id.layout_drag_right).setVisibility(VISIBLE);
        } else {
            setMoveEventSize(200000);
            findViewById(R.id.layout_drag_intro).setVisibility(GONE);
            findViewById(R.id.layout_drag_right).setVisibility(GONE);
        }
    }
}
