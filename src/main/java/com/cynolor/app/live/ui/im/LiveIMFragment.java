/*
 * Main chat fragment for the live room. On top of the base list it adds a long-press report flow,
 * a pinned assistant-message banner and a sliding purchase notice. Long-pressing a type 301 or 102
 * message asks LiveIMPresenter for that user, and getLiveUserSuc opens LiveReportUserPop unless it
 * is the signed-in user. Incoming type 102 messages are tagged "true". When one of them has just
 * scrolled above the first visible row, its text appears in the anchor banner for ten seconds and
 * its tag becomes "false". MqttLiveBus events of type 103 or 104 slide a notice into
 * layout_buying, keeping at most one tracked notice, and a Handler fades it after three seconds.
 */
package com.cynolor.app.live.ui.im;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.adapter.holder.LiveIMHolder;
import com.cynolor.app.live.bean.Forbidden;
import com.cynolor.app.live.bean.db.MqttLiveIM;
import com.cynolor.app.live.bean.mqtt.MqttLiveBase;
import com.cynolor.app.live.bus.LiveImViewBus;
import com.cynolor.app.live.bus.MqttLiveBus;
import com.cynolor.app.live.contract.ILiveIMContract;
import com.cynolor.app.live.presenter.LiveIMPresenter;
import com.cynolor.app.live.ui.pop.LiveReportUserPop;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.PopShowBus;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Vector;

public class LiveIMFragment extends BaseLiveIMFragment<LiveIMPresenter> implements ILiveIMContract.View {
    public static final String TAG = "LiveIMFragment";

    /**
     * The empty argument Bundle makes the base initData copy isSourcePop, false here, into the
     * adapter.
     */
    public static LiveIMFragment newInstance() {
        LiveIMFragment liveListFragment = new LiveIMFragment();
        liveListFragment.setArguments(new Bundle());
        return liveListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_im;
    }


    @Override
    protected LiveIMPresenter createPresenter() {
        return new LiveIMPresenter();
    }


    @Override
    public boolean defaultOpenIm() {
        // Listening is on from the start, so the base subscription handles events as soon as it
        // exists.
        return true;
    }


    @BindView(R.id.tv_new_enter)
    TextView tv_new_enter;

    @BindView(R.id.layout_anchor_msg)
    View layout_anchor_msg;

    @BindView(R.id.tv_anchor_msg)
    TextView tv_anchor_msg;

    /**
     * Container for the sliding purchase notices. Its measured width sets where the slide-in
     * animation starts.
     */
    @BindView(R.id.layout_buying)
    RelativeLayout layout_buying;





    /**
     * 设置消息通知
     */
    @Override
    public void setNewEnter(boolean isShow) {
        tv_new_enter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }



    private LiveDataUtils liveDataUtils;
    @Override
    protected void initData() {
        super.initData();
        // Created here, so addBuying and the fade handler depend on initData having run before any
        // 103 or 104 event arrives.
        viewBuying = new Vector<>();
        // Singleton whose getBean().getId() supplies the room id for the chat-token and user
        // lookups.
        liveDataUtils = LiveDataUtils.getInstance();

        // Posts a CHAT_TOKEN event. The BaseBus subscriber set up in initPopShowListener answers
        // it by requesting the token for the current room.
        RxBus.getDefault().post(new BaseBus<>(IType.Bus.CHAT_TOKEN));
    }

    @Override
    protected void initPopShowListener() {
        // Subscribed on this thread: initData posts type 2 right after, and a subscription still
        // on its way on another thread would miss it.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus bean) throws Exception {
                        if(bean==null){
                            return;
                        }
                        // Only CHAT_TOKEN events trigger the request; other BaseBus types are
                        // ignored.
                        if(bean.type==IType.Bus.CHAT_TOKEN){
                            mPresenter.getChatToken(liveDataUtils.getBean().getId());
                        }
                    }
                }));


        // A type 1 show event copies the current chat list into ImDealUtils. LiveIMPopFragment
        // reads it back with getTemporaryList on the same kind of event.
        disposables.add(RxBus.getDefault().toObservable(PopShowBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PopShowBus>() {
                    @Override
                    public void accept(PopShowBus bean) throws Exception {
                        if (bean == null||bean.getType()!=1) {
                            return;
                        }
                        if (bean.isShow()) {
                            ImDealUtils.getInstance().setTemporaryList(adapter.getData());
                        }
                    }
                }));
    }



    @Override
    protected void initListener() {
        super.initListener();
        //长按聊天区域 举报管理
        adapter.setOnItemLongClickListener(new BaseNewAdapter.OnItemLongClickListener<LiveIMHolder, MqttLiveIM>() {
            @Override
            public boolean onItemLongClick(LiveIMHolder holder, MqttLiveIM entity) {
                // Only types 301 and 102 start the lookup. Every long press still returns true, so
                // it counts as consumed.
                if (301 == entity.getType() || 102 == entity.getType()) {//如果是聊天消息才有这个功能
                    //请求用户信息
                    mPresenter.getLiveUser(liveDataUtils.getBean().getId(), entity.getUserId(),entity.getContent(),entity.getUserName());
                }
                return true;
            }
        });

        //管理组长按消息持续显示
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
                                case LiveImViewBus.STATUS_ADD:
                                    MqttLiveIM message = bean.getBean();
                                    // Tags type 102 messages "true", marking them for a single
                                    // banner display in scrolled. A null message throws, and the
                                    // catch absorbs it.
                                    if (message.getType() == 102) {
                                        message.setTag("true");
                                    }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));


        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqttLiveBus>() {
                    Message message;
                    @Override
                    public void accept(MqttLiveBus bean) throws Exception {
                        if (bean == null || bean.getBean() == null) {
                            return;
                        }
                        try {
                            // Types 103 and 104 both go to addBuying, which then picks the text by
                            // the bean's own type.
                            switch (bean.getType()) {
                                case 103:
                                case 104:
                                    addBuying(bean.getBean());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }





    @Override
    public void scrolled(RecyclerView view, int dx, int dy) {
        super.scrolled(view, dx, dy);
        try {
            // Inspects the item just above the first visible row, the one that has just scrolled
            // out of view. When the first visible position is 0 the index is -1, so get throws
            // into the catch and nothing is shown.
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();


            MqttLiveIM mqttLiveIM = adapter.getData().get(firstVisibleItemPosition - 1);
            // A tagged assistant message is shown once. Its pending hide is cancelled, the banner
            // shows the name and content, and the tag flips to "false" so it will not show again.
            // A hide is scheduled 10 * 1000 = 10000 ms later.
            if (102 == mqttLiveIM.getType() && "true".equals(mqttLiveIM.getTag())) {
                handler.removeMessages(MSG_CODE_ANCHOR);

                if (layout_anchor_msg.getVisibility() != View.VISIBLE) {
                    layout_anchor_msg.setVisibility(View.VISIBLE);
                }
                tv_anchor_msg.setText("助理" + mqttLiveIM.getUserName() + "：" + mqttLiveIM.getContent());
                mqttLiveIM.setTag("false");
                handler.sendEmptyMessageDelayed(MSG_CODE_ANCHOR, 10 * 1000);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Notices currently tracked, oldest first. Both addBuying and the MSG_CANCEL_BUYING branch
     * remove from index 0.
     */
    Vector<View> viewBuying;
    public void addBuying(MqttLiveBase bean) {
        try {
            // Any tracked notice has its timeout cancelled and starts fading before the new one is
            // added. The new notice replaces it rather than stacking.
            if (!viewBuying.isEmpty()) {
                handler.removeMessages(MSG_CANCEL_BUYING);
                executeCancelBuying(viewBuying.get(0));
                viewBuying.remove(0);
            }

            // Inflated without a parent, then added directly to layout_buying.
            View buying = LayoutInflater.from(getContext()).inflate(R.layout.include_add_buying, null);
            TextView tv_buy_name = buying.findViewById(R.id.tv_buy_name);

            // Type 104 shows the user name followed by the content, and 103 shows the content
            // alone. Any other type keeps the inflated layout's text.
            if (104 == bean.getType()) {
                tv_buy_name.setText(bean.getUserName() + bean.getContent());
            } else if (103 == bean.getType()) {
                tv_buy_name.setText(bean.getContent());
            }


            tv_buy_name.setBackgroundResource(R.drawable.shape_round_buying1);
            layout_buying.addView(buying);
            viewBuying.add(buying);

            // Slides in over 1000 ms from one container width to the left. Before layout_buying is
            // measured, that width is 0 and the notice simply appears.
            ObjectAnimator tempAnimator = ObjectAnimator.ofFloat(buying, "translationX", -layout_buying.getMeasuredWidth(), 0);
            tempAnimator.setDuration(1000);
            tempAnimator.start();

            // Each notice gets a 3000 ms timeout, after which the oldest tracked view fades out.
            handler.sendEmptyMessageDelayed(MSG_CANCEL_BUYING, 3 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Message codes for the handler below: hiding the banner and fading a notice.
     */
    private final int MSG_CODE_ANCHOR = 12000;
    private final int MSG_CANCEL_BUYING = 13000;
    /**
     * Separate from the base class's private handler, which holds the return-to-bottom task; each
     * class's onDestroy clears its own.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_ANCHOR:
                    layout_anchor_msg.setVisibility(View.GONE);
                    break;
                // Fades and untracks the oldest notice if one is left; any exception here is
                // ignored without logging.
                case MSG_CANCEL_BUYING:
                    try {
                       if (!viewBuying.isEmpty()) {
                            executeCancelBuying(viewBuying.get(0));
                            viewBuying.remove(0);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    /**
     * Fades the view from opaque to transparent over 2000 ms, then removes it from layout_buying.
     * The removal is skipped if the activity is gone or finishing.
     */
    private void executeCancelBuying(final View temp) {
        try {
            final ObjectAnimator tempAnimator = ObjectAnimator.ofFloat(temp, "alpha", 1.0f, 0.0f);
            tempAnimator.setDuration(2000);
            tempAnimator.start();
            tempAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        layout_buying.removeView(temp);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Hands the final chat list to ImDealUtils.destroy before the base teardown runs.
        ImDealUtils.getInstance().destroy(adapter.getData());
        super.onDestroy();
    }

    /**
     * Tapping the indicator moves to the newest message and hides the indicator through
     * scrollToBottom.
     */
    @OnClick(R.id.tv_new_enter)
    public void onClickNewEnter() {

        scrollToBottom();
    }

    @Override
    public void getLiveUserSuc(Forbidden forbidden, String content,String userName) {
        // No report popup opens when the looked-up user id equals the signed-in user's id.
        if (forbidden.getUser_id().equals(PersonInfoUtils.getUid())) {
            return;
        }
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(true).hasShadowBg(true)
                .asCustom(new LiveReportUserPop(getContext(), forbidden, content, userName))
                .show();
    }
}
