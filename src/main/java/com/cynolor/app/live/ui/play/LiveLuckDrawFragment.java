/*
 * Runs a live-stream lucky-draw overlay: a start message shows a seconds countdown, then a two-bar
 * progress sweep, and an end message shows the winner list for 15 seconds. Bus events feed
 * countDownStart and showWinningList, and a main-thread Handler steps the countdown once per
 * second and later asks the presenter for the winners. Fields hold the state these paths share:
 * curLuckDrawStart marks the active draw, delayTime counts down, and each animator field is
 * cancelled before it is replaced, so one animation of each kind plays at a time. showWinningList
 * clears the active draw and the pending handler messages, which ends any run in progress.
 */
package com.cynolor.app.live.ui.play;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.adapter.LiveLuckDrawAdapter;
import com.cynolor.app.live.bean.LuckDrawEnd;
import com.cynolor.app.live.bean.LuckDrawStart;
import com.cynolor.app.live.bus.MqttLiveBus;
import com.cynolor.app.live.contract.ILiveLuckDrawContract;
import com.cynolor.app.live.presenter.LiveLuckDrawPresenter;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Work is driven by bus events registered in initListener, because initData and onLazyLoad are
 * empty here.
 */
public class LiveLuckDrawFragment extends BaseLayzyFragment<LiveLuckDrawPresenter> implements ILiveLuckDrawContract.View {
    @BindView(R2.id.layout_count_down)
    View layout_count_down;
    @BindView(R2.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_slogan)
    TextView tv_slogan;
    @BindView(R2.id.tv_luck_draw_slogan)
    TextView tv_luck_draw_slogan;
    @BindView(R2.id.layout_recyclerview)
    View layout_recyclerview;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.tv_winning_list_title)
    TextView tv_winning_list_title;
    @BindView(R2.id.layout_progress)
    View layout_progress;
    @BindView(R2.id.layout_progress1)
    View layout_progres1;
    @BindView(R2.id.progressBar1)
    View progressBar1;
    @BindView(R2.id.progressBar2)
    View progressBar2;
    @BindView(R2.id.iv_progressBar2)
    View iv_progressBar2;
    @BindView(R2.id.progressBar3)
    View progressBar3;
    /**
     * These are instance fields, but they are still compile-time constants, so they can serve as
     * switch labels. MSG_NUM (1000) ticks the countdown and MSG_INTERFACE (3000) fetches the
     * winners. MSG_PROGRESS (2000) is only ever removed together with the others.
     */
    public final int MSG_NUM = 1000;
    public final int MSG_PROGRESS = MSG_NUM * 2;
    public final int MSG_INTERFACE = MSG_NUM * 3;
    ObjectAnimator progressBar1Amin;
    ObjectAnimator progressBar2Amin;

    AnimatorSet animatorStartSet = new AnimatorSet();
    AnimatorSet animatorStart2Set = new AnimatorSet();
    AnimatorSet animatorNumSet = new AnimatorSet();
    ObjectAnimator progressReserveBar1Amin;
    ObjectAnimator progressReserveBar2Amin;
    /**
     * The main sweep stops this 10dp short of its end. The slower reserve sweep covers the last
     * stretch while the winners are fetched.
     */
    private int progress_reserve_width = DensityUtil.dp2px(10);
    /**
     * Maps a draw id to the wall-clock millis when its winner list was last shown. showWinningList
     * uses it to drop repeats within 10 seconds, and onDestroy clears it.
     */
    private Map<String, Long> mapLuckDraw = new HashMap<>();
    public LinearLayoutManager manager;
    public LiveLuckDrawAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_luck_draw;
    }

    @Override
    protected LiveLuckDrawPresenter createPresenter() {
        return new LiveLuckDrawPresenter();
    }

    @Override
    protected void initView() {
        adapter = new LiveLuckDrawAdapter();
        manager = RecycleViewUtil.getLinear(getActivity());
        recyclerview.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        // Both subscriptions observe on the main thread, so their consumers may update views and
        // handler state directly.
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqttLiveBus>() {
                    // A single field is reused for every event. It only holds the parsed content
                    // until Gson reads its string form.
                    JSONObject jsonObject;

                    @Override
                    public void accept(MqttLiveBus bus) throws Exception {
                        try {
                            // Only types 113 (start) and 114 (end) are acted on. Any parse or
                            // mapping error is caught and printed, so no exception escapes the
                            // consumer and the subscription keeps running.
                            switch (bus.getType()) {
                                // luck draw started
                                case 113:
                                    jsonObject = new JSONObject(bus.getBean().getContent());
                                    LuckDrawStart start = mGson.fromJson(jsonObject.toString(), LuckDrawStart.class);
                                    // The start is not applied here. It is re-posted as a
                                    // LUCK_DRAW BaseBus, so the second subscription below calls
                                    // countDownStart, the same path any other poster of that event
                                    // takes.
                                    RxBus.getDefault().post(new BaseBus(IType.Bus.LUCK_DRAW, start));
                                    break;
                                // luck draw ended
                                case 114:
                                    jsonObject = new JSONObject(bus.getBean().getContent());
                                    LuckDrawEnd end = mGson.fromJson(jsonObject.toString(), LuckDrawEnd.class);
                                    // isNow is true when the message carries a non-empty user id.
                                    // That lets this call skip the 10-second repeat check in
                                    // showWinningList.
                                    showWinningList(end, !TextUtils.isEmpty(bus.getBean().getUserId()));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus bus) throws Exception {
                        if (bus == null) {
                            return;
                        }
                        // A poster of LUCK_DRAW must put a LuckDrawStart in data, because the cast
                        // here is unchecked.
                        if (bus.type == IType.Bus.LUCK_DRAW) {
                            countDownStart((LuckDrawStart) bus.data);
                        }
                    }
                }));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Seconds left on the countdown. countDownStart sets it and each MSG_NUM tick decrements it.
     */
    int delayTime;
    /**
     * The draw now running. countDownStart sets it and showWinningList clears it. The handler's
     * delayed steps read it and stop once it is null.
     */
    LuckDrawStart curLuckDrawStart;

    /**
     * Starts the pre-draw phase. When delayTime is 0 or less it sends MSG_NUM at once, which goes
     * straight to the progress sweep. Otherwise it hides the bars, shows the countdown panel with
     * the first number and grows it in over 500 ms, and the first MSG_NUM is sent only when that
     * animation ends.
     */
    private void countDownStart(LuckDrawStart luckDrawStart) {
        curLuckDrawStart = luckDrawStart;
        tv_title.setText(luckDrawStart.getPrize());
        tv_slogan.setText("口号：" + luckDrawStart.getSlogan());
        tv_luck_draw_slogan.setText("口号：" + luckDrawStart.getSlogan());
        delayTime = 0;
        if (curLuckDrawStart != null) {
            delayTime = curLuckDrawStart.getDelayTime();
        }
        if (delayTime <= 0) {
            handler.sendEmptyMessage(MSG_NUM);
            return;
        }
        // Removing queued ticks first keeps an earlier countdown chain from also decrementing
        // delayTime for this draw.
        handler.removeMessages(MSG_NUM);
        handler.removeMessages(MSG_PROGRESS);
        layout_progress.setVisibility(View.GONE);
        progressBar3.setVisibility(View.GONE);
        layout_count_down.setVisibility(View.VISIBLE);
        tv_count_down.setText(String.valueOf(delayTime));
        ObjectAnimator countDownYAnmi = ObjectAnimator.ofFloat(layout_count_down, "scaleY", 0f, 1.0f);
        ObjectAnimator countDownXAnmi = ObjectAnimator.ofFloat(layout_count_down, "scaleX", 0f, 1.0f);
        ObjectAnimator countDownAlphaAnmi = ObjectAnimator.ofFloat(layout_count_down, "alpha", 0f, 1.0f);

        if (animatorStartSet != null) {
            animatorStartSet.cancel();
        }
        animatorStartSet = new AnimatorSet();
        animatorStartSet.play(countDownYAnmi).with(countDownXAnmi).with(countDownAlphaAnmi);
        animatorStartSet.setDuration(500);
        animatorStartSet.start();
        // The listener is attached after start(), which works because the end callback arrives
        // later on the main thread. On end it detaches itself and starts the per-second ticks,
        // unless the activity is gone.
        animatorStartSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorStartSet.removeListener(this);
                animatorStartSet.cancel();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                handler.sendEmptyMessage(MSG_NUM);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Every
     * message is ignored once the activity is null or finishing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_NUM:
                    // A tick with seconds left shows the number, pulses it from double size down
                    // to normal over 500 ms and schedules the next tick 1000 ms later. Example:
                    // delayTime 3 shows 3, 2 and 1 on successive ticks, and the fourth tick sees 0
                    // and takes the else branch.
                    if (delayTime > 0) {
                        tv_count_down.setText(String.valueOf(delayTime));
                        if (animatorNumSet != null) {
                            animatorNumSet.cancel();
                        }
                        animatorNumSet = new AnimatorSet();
                        ObjectAnimator countDownYAnmi = ObjectAnimator.ofFloat(tv_count_down, "scaleY", 2, 1.0f);
                        ObjectAnimator countDownXAnmi = ObjectAnimator.ofFloat(tv_count_down, "scaleX", 2, 1.0f);
                        animatorNumSet.play(countDownYAnmi).with(countDownXAnmi);
                        animatorNumSet.setDuration(500);
                        animatorNumSet.start();
                        handler.sendEmptyMessageDelayed(MSG_NUM, 1000);
                    } else {
                        // When the countdown is done, the panel shrinks and fades over 300 ms. 400
                        // ms later, just after that animation, the progress phase starts for the
                        // current draw.
                        if (animatorStart2Set != null) {
                            animatorStart2Set.cancel();
                        }
                        animatorStart2Set = new AnimatorSet();
                        ObjectAnimator countDownYAnmi = ObjectAnimator.ofFloat(layout_count_down, "scaleY", 1.0f, 0f);
                        ObjectAnimator countDownXAnmi = ObjectAnimator.ofFloat(layout_count_down, "scaleX", 1.0f, 0f);
                        ObjectAnimator countDownAlphaAnmi = ObjectAnimator.ofFloat(layout_count_down, "alpha", 1.0f, 0f);
                        animatorStart2Set.play(countDownYAnmi).with(countDownXAnmi).with(countDownAlphaAnmi);
                        animatorStart2Set.setDuration(300);
                        animatorStart2Set.start();
                        layout_count_down.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isFinishing() || curLuckDrawStart == null) {
                                    return;
                                }
                                // A buffer draw is already under way, so the bars are placed by
                                // the fraction of time left and only the remaining seconds are
                                // animated. Example: keepTime 30 and remainTime 10 give
                                // startXScale 0.333, and the reserve sweep lasts 10,000 ms. With
                                // remainTime 0 the bars jump to their end offsets, and
                                // countDownReserveProgress returns at once because bar 1 is
                                // already at 0.
                                if (curLuckDrawStart.isBuffer()) {
                                    if (curLuckDrawStart.getRemainTime() == 0) {
                                        progressBar1.setTranslationX(getEndTranslationX1());
                                        progressBar2.setTranslationX(getEndTranslationX2());
                                    } else {
                                        float startXScale = ((float) curLuckDrawStart.getRemainTime()) / curLuckDrawStart.getKeepTime();
                                        progressBar1.setTranslationX(-progressBar1.getWidth() * startXScale + progressRight);
                                        progressBar2.setTranslationX(progressBar1.getWidth() * (1 - startXScale) - progressBar2_left);
                                    }
                                    layout_progress.setVisibility(View.VISIBLE);
                                    progressBar3.setVisibility(View.VISIBLE);
                                    countDownReserveProgress(curLuckDrawStart.getRemainTime() * 1000, false);
                                } else {
                                    countDownProgress();
                                }
                            }
                        }, 400);
                    }
                    // The decrement runs after both branches, so delayTime ends below zero.
                    // countDownStart sets it again for the next draw.
                    delayTime--;
                    break;
                // This message is sent 10 seconds after the main sweep ends. It fetches winners
                // only if no end message has cleared the draw in the meantime.
                case MSG_INTERFACE:
                    if (curLuckDrawStart != null) {
                        mPresenter.getWinningList(curLuckDrawStart.getId());
                    }
                    break;
            }
        }
    };

    /**
     * Bar 2 ends at bar 1's width minus both insets. Bar 1 ends at 0, and countDownReserveProgress
     * treats a bar 1 offset of exactly 0 as already finished.
     */
    private float getEndTranslationX2() {
        return progressBar1.getWidth() - progressBar2_left - progressRight;
    }

    private float getEndTranslationX1() {
        return 0;
    }

    /**
     * Insets in pixels. Bar 1 starts left of its place by its width less progressRight, and bar 2
     * starts progressBar2_left to the left.
     */
    private int progressRight = DensityUtil.dp2px(35);
    private int progressBar2_left = DensityUtil.dp2px(30);

    /**
     * Main sweep for a fresh draw. Both bars reset to their start offsets and move to 10dp short
     * of their ends over keepTime seconds, or 30,000 ms when the draw gives no positive keepTime.
     * Example: keepTime 20 gives a 20,000 ms sweep.
     */
    private void countDownProgress() {
        if (progressBar1Amin != null) {
            progressBar1Amin.cancel();
        }
        if (progressBar2Amin != null) {
            progressBar2Amin.cancel();
        }
        int keepTime = 30000;
        if (curLuckDrawStart != null && curLuckDrawStart.getKeepTime() > 0) {
            keepTime = curLuckDrawStart.getKeepTime() * 1000;
        }
        layout_progress.setVisibility(View.VISIBLE);
        progressBar3.setVisibility(View.VISIBLE);
        progressBar1.setTranslationX(-progressBar1.getWidth() + progressRight);
        progressBar2.setTranslationX(-progressBar2_left);
        progressBar1Amin = ObjectAnimator.ofFloat(progressBar1, "translationX", progressBar1.getTranslationX(), getEndTranslationX1() - progress_reserve_width);
        progressBar1Amin.setDuration(keepTime);
        progressBar1Amin.start();

        progressBar2Amin = ObjectAnimator.ofFloat(progressBar2, "translationX", progressBar2.getTranslationX(), getEndTranslationX2() - progress_reserve_width);
        progressBar2Amin.setDuration(keepTime);
        progressBar2Amin.start();
        // Only bar 1's animator has a listener. Its end stops both bars and, unless the sweep was
        // cancelled, runs a 15-second reserve sweep over the last 10dp and schedules the winner
        // fetch 10 seconds later.
        progressBar1Amin.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar1Amin.removeListener(this);
                progressBar1Amin.cancel();
                progressBar2Amin.cancel();
                // cancel() also delivers onAnimationEnd. The flag set in onAnimationCancel keeps a
                // cancelled sweep from starting the reserve phase or the fetch.
                if (cancelled || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                countDownReserveProgress(15000, false);
                handler.sendEmptyMessageDelayed(MSG_INTERFACE, 10000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                Log.e("LiveLuckDraw", "");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Moves both bars from where they are to their exact end offsets over time ms. It first
     * cancels every bar animator so none compete for translationX. With isHide, the progress views
     * are hidden when bar 1's sweep ends. showWinningList passes 500 ms with hiding, while the
     * other callers leave the bars visible.
     */
    private void countDownReserveProgress(int time, final boolean isHide) {
        if (progressBar1Amin != null) {
            progressBar1Amin.cancel();
        }
        if (progressBar2Amin != null) {
            progressBar2Amin.cancel();
        }
        if (progressReserveBar1Amin != null) {
            progressReserveBar1Amin.cancel();
        }
        if (progressReserveBar2Amin != null) {
            progressReserveBar2Amin.cancel();
        }
        // A bar already at the end offset means there is nothing to animate. The method returns
        // early, and with isHide set the progress layout is hidden right away.
        if (progressBar1.getTranslationX() == 0) {
            if (isHide) {
                layout_progress.setVisibility(View.GONE);
                progressBar3.setVisibility(View.GONE);
            }
            return;
        }
        progressReserveBar1Amin = ObjectAnimator.ofFloat(progressBar1, "translationX", progressBar1.getTranslationX(), getEndTranslationX1());
        progressReserveBar1Amin.setDuration(time);
        progressReserveBar1Amin.start();

        progressReserveBar2Amin = ObjectAnimator.ofFloat(progressBar2, "translationX", progressBar2.getTranslationX(), getEndTranslationX2());
        progressReserveBar2Amin.setDuration(time);
        progressReserveBar2Amin.start();
        progressReserveBar1Amin.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressReserveBar1Amin.removeListener(this);
                progressReserveBar1Amin.cancel();
                progressReserveBar2Amin.cancel();
                if (isHide) {
                    layout_progress.setVisibility(View.GONE);
                    progressBar3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Ignores an end for a draw other than the current one. Otherwise it drops pending ticks and
     * fetches, clears the current draw, and finishes and hides the bars within 500 ms.
     */
    @Override
    public void showWinningList(LuckDrawEnd end, boolean isNow) {
        if (end != null && end.getLiveLuckDrawVO() != null && curLuckDrawStart != null
                && !curLuckDrawStart.getId().equals(end.getLiveLuckDrawVO().getId())) {
            return;
        }
        handler.removeMessages(MSG_NUM);
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_INTERFACE);

        curLuckDrawStart = null;
        countDownReserveProgress(500, true);
        // With no winners or no draw details nothing is shown, but the countdown and bars have
        // already been stopped.
        if (end == null || end.getWinInfos() == null || end.getLiveLuckDrawVO() == null) {
            return;
        }
        // Repeat guard: a draw shown less than 10 seconds ago is skipped unless isNow. Example: if
        // the list was shown at t=0, a non-isNow call at t=4 s returns here, and one at t=12 s
        // shows again. The current draw is already null after the first display, so only this
        // check stops the repeat.
        if (mapLuckDraw.containsKey(end.getLiveLuckDrawVO().getId())) {
            if (!isNow && System.currentTimeMillis() - mapLuckDraw.get(end.getLiveLuckDrawVO().getId()) < 10000) {
                return;
            }
        }
        mapLuckDraw.put(end.getLiveLuckDrawVO().getId(), System.currentTimeMillis());
        tv_winning_list_title.setText(end.getLiveLuckDrawVO().getPrize());
        adapter.setNewData(end.getWinInfos());
        // 800 ms later, after the 500 ms bar finish, the other panels are hidden and the list
        // appears. The list is hidden again 15 s after this call. These view posts are not covered
        // by the handler cleanup in onDestroy, so each checks the activity first.
        layout_recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (progressReserveBar1Amin != null) {
                    progressReserveBar1Amin.cancel();
                }
                if (progressReserveBar2Amin != null) {
                    progressReserveBar2Amin.cancel();
                }
                layout_progress.setVisibility(View.GONE);
                progressBar3.setVisibility(View.GONE);
                layout_count_down.setVisibility(View.GONE);
                layout_recyclerview.setVisibility(View.VISIBLE);
            }
        }, 800);
        layout_recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                layout_recyclerview.setVisibility(View.GONE);
            }
        }, 15000);
    }

    /**
     * An animator field is still null if its phase never ran, so each cancel is wrapped to absorb
     * the resulting exception. Emptying the handler afterwards stops any further tick or fetch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapLuckDraw.clear();
        try {
            progressBar1Amin.cancel();
        } catch (Exception e) {
        }
        try {
            progressBar2Amin.cancel();
        } catch (Exception e) {
        }
        try {
            animatorStartSet.cancel();
        } catch (Exception e) {
        }
        try {
            animatorStart2Set.cancel();
        } catch (Exception e) {
        }
        try {
            animatorNumSet.cancel();
        } catch (Exception e) {
        }
        try {
            progressReserveBar1Amin.cancel();
        } catch (Exception e) {
        }
        try {
            progressReserveBar2Amin.cancel();
        } catch (Exception e) {
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Gson instance the bus consumer uses to map message content onto LuckDrawStart and
     * LuckDrawEnd.
     */
    Gson mGson = new Gson();

}
