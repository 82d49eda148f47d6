/*
 * Base fragment for a live-room chat list. It sets up a RecyclerView with an adapter and a
 * bottom-stacked layout manager, then reacts to LiveImViewBus events posted on RxBus: it appends,
 * removes or prepends messages and scrolls to the newest one. A scroll listener tracks whether the
 * user is dragging. While dragging, a new message shows an indicator through setNewEnter instead
 * of moving the list, and a list left resting away from the bottom returns there after eight
 * seconds. Scrolling up near the top calls LIveImDBUtils.queryDB with the receive time and room id
 * of the first held message. Subclasses supply the indicator, the default listening switch and
 * extra subscriptions through initPopShowListener, which runs at the end of initListener.
 */
package com.cynolor.app.live.ui.im;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.widget.stack.ScrollSpeedLinearLayoutManger;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.adapter.LiveIMAdapter;
import com.cynolor.app.live.bean.db.MqttLiveIM;
import com.cynolor.app.live.bus.LiveImViewBus;
import com.cynolor.app.live.utils.LIveImDBUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseLiveIMFragment<T extends BasePresenter> extends BaseLayzyFragment<T> {

    public final static String EXTRA_ROOD_ID = "roundId";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView and bound to the list. Every bus branch and scroll check reads its data
     * list, so initView must have run before any event or scroll reaches this class.
     */
    public LiveIMAdapter adapter;

    /**
     * Stacks from the end, so the newest message sits at the bottom edge even when the list is
     * shorter than the screen.
     */
    public ScrollSpeedLinearLayoutManger manager;

    /**
     * Gate for the LiveImViewBus handlers here and in LiveIMFragment. It is set from
     * defaultOpenIm() in initListener, and while it is false every LiveImViewBus event is dropped.
     */
    public boolean isOpenIMListenner;

    /**
     * 默认是打开im监听
     */
    public abstract boolean defaultOpenIm();

    /**
     * Returns false here. LiveIMPopFragment overrides it to return true, and initData copies the
     * value into adapter.isSourcePop.
     */
    public boolean isSourcePop(){
        return false;
    }
    /**
     * Shows or hides the subclass's new-message indicator. It gets true when a message arrives
     * while the user has dragged away from the bottom. It gets false from scrollToBottom and when
     * the list comes to rest on its last item.
     */
    public abstract void setNewEnter(boolean show);

    /**
     * Hook for extra RxBus subscriptions, called as the last step of initListener after the scroll
     * listener is attached.
     */
    protected abstract void initPopShowListener();

    @Override
    public void onLazyLoad() {
    }

    /**
     * 滚动
     */
    public void scrolled(RecyclerView view, int dx, int dy) {

    }

    /**
     * True from the start of a drag until the list rests on its last item or scrollToBottom runs.
     * While it is true, single adds show the indicator and the two bottom-scroll events do
     * nothing.
     */
    private boolean isDragging;

    /**
     * Holds only the delayed return-to-bottom task. It is cleared when a new drag starts and in
     * onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected void initView() {
        // Zero durations make inserts, moves and removals take effect at once, so a fast message
        // stream does not queue up animations.
        recyclerview.getItemAnimator().setAddDuration(0);
        recyclerview.getItemAnimator().setChangeDuration(0);
        recyclerview.getItemAnimator().setMoveDuration(0);
        recyclerview.getItemAnimator().setRemoveDuration(0);
        // 修复刷新时的闪烁
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new LiveIMAdapter();
        manager = new ScrollSpeedLinearLayoutManger(getContext());
        manager.setTime(5f);
        // With stackFromEnd the first layout pass anchors the content to the bottom rather than
        // the top.
        manager.setStackFromEnd(true);
        recyclerview.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerview);

    }

    @Override
    protected void initListener() {
        // Read once here; a later change to defaultOpenIm has no effect unless isOpenIMListenner
        // is assigned directly.
        isOpenIMListenner = defaultOpenIm();
        // Results are delivered on the main thread because every branch touches the adapter or the
        // RecyclerView.
        disposables.add(RxBus.getDefault().toObservable(LiveImViewBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveImViewBus>() {
                    @Override
                    public void accept(LiveImViewBus bean) throws Exception {
                        try {
                            if(!isOpenIMListenner){
                                return;
                            }
                            switch (bean.getStatus()) {
                                // Appends one message at the end. If the user has dragged and the
                                // last item is not visible, the indicator is shown instead of
                                // scrolling.
                                case LiveImViewBus.STATUS_ADD:
                                    MqttLiveIM message = bean.getBean();
                                    if (message != null) {
                                        adapter.addData(message);
                                    }
                                    if (isDragging && !isRecyclerViewVisBottom()) {
                                        setNewEnter(true);
                                    }
                                    break;
                                case LiveImViewBus.STATUS_REMOVE: // 移除某一条
                                    // Removes the item at the position carried by the event. An
                                    // out-of-range index throws, and the catch below absorbs it.
                                    adapter.remove(bean.getPosition());
                                    break;
                                // While the user is dragging, nothing happens and the view stays
                                // where the user left it. Otherwise the list moves to the newest
                                // item and the adapter's whole list goes to LIveImDBUtils.insertDB
                                // with false as its first argument.
                                case LiveImViewBus.STATUS_SCROLL_BOTTOM_ADD:

                                    if (isDragging) {

                                    } else {
                                        scrollToBottom();
                                        LIveImDBUtils.insertDB(false,adapter.getData());

                                    }
                                    break;
                                // Same handling as the previous case but without the database
                                // write.
                                case LiveImViewBus.STATUS_SCROLL_BOTTOM_REMOVE:
                                    if (isDragging) {

                                    } else {
                                        scrollToBottom();
                                    }
                                    break;
                                case LiveImViewBus.STATUS_ADD_LIST: // 滚动历史记录
                                    List<MqttLiveIM> messages = bean.getList();
                                    // Prepends the batch at index 0, so the existing messages
                                    // follow it.
                                    adapter.addData(0, messages);
                                    break;
                                case LiveImViewBus.STATUS_SCROLL_BOTTOM: // 滚动到底部  (点击了 新进入)
                                    scrollToBottom();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));



        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isUp = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled(recyclerView, dx, dy);
                // A negative dy means the content moved toward earlier items, so the user is
                // scrolling up.
                if(dy<0){
                    isUp = true;
                    // Within five items of the top, every upward scroll step calls queryDB with
                    // the first message's receive time and room id. On an empty list get(0)
                    // throws, and the catch absorbs it.
                    if(manager.findFirstVisibleItemPosition() < 5){
                        try {
                            LIveImDBUtils.queryDB(adapter.getData().get(0).getReceivetTime(),adapter.getData().get(0).getRoomId());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //停止状态
                        //判断是滑动到最底部的时候新进入消失
                        if (isRecyclerViewVisBottom()) {
                            setNewEnter(false);
                            isDragging = false;
                        }
                        // Still away from the bottom after a drag, so a return to the newest
                        // message is scheduled 8 * 1000 = 8000 ms later. The task is skipped if
                        // the list is gone or the fragment hidden, and a new drag cancels it.
                        if (isDragging) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (recyclerview!=null&&!isHidden()) {
                                        scrollToBottom();
                                    }

                                }
                            }, 8 * 1000);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动
                        // Starting a drag cancels any pending return-to-bottom, so the user can
                        // read older messages without being pulled back.
                        isDragging = true;
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        initPopShowListener();
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        // Clearing the flag first means later single adds no longer raise the indicator and
        // bottom-scroll events work again.
        isDragging = false;
        recyclerview.smoothScrollToPosition(adapter.getData().size() - 1);

        setNewEnter(false);
    }

    /**
     * 判断是否滚动到底部
     */
    public boolean isRecyclerViewVisBottom() {
        // The cast works only if the manager set in initView is a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int itemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerview.getScrollState();
        // All three must hold: at least one child laid out, the last adapter item visible, and no
        // scroll in progress. Example: with 20 items and position 19 visible, this returns true
        // when idle and false while still settling.
        if (visibleItemCount > 0 && lastVisibleItemPosition == itemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            //判断是否停止了滚动
            return true;
        }
        return false;
    }


    @Override
    protected void initData() {
        try{
            if (getArguments()!=null){
                // The pop flag reaches the adapter only when arguments exist. Both newInstance
                // factories set an empty Bundle, so it runs for them.
                adapter.isSourcePop = isSourcePop();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    public void onDestroy() {
        // Drops a pending return-to-bottom task before the view is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }




}
