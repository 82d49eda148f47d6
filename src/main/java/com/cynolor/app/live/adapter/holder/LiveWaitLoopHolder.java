/*
 * Shows upcoming live broadcasts in a scrolling marquee, each entry with the anchor's avatar, an
 * invitation title, the start time and a subscribe button. convert fills the marquee only when the
 * list is flagged for refresh, then clears the flag, so later rebinds of the same list leave the
 * running marquee alone. The marquee calls back once per child view to bind one bean. Tapping the
 * child opens the waiting screen; tapping subscribe sends a request through LiveWaitModel and, on
 * success, marks the bean and greys out the button via subscribeSuc.
 */
package com.cynolor.app.live.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView2;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.list.LiveWaitList;
import com.cynolor.app.live.model.LiveWaitModel;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveWaitLoopHolder extends BaseNewViewHolder<LiveWaitList> {

    @BindView(R.id.marqueeView)
    BSNLMarqueeView2 marqueeView;
    /**
     * Stays null unless the holder's context is a BaseMVPActivity, and it is handed to each
     * subscribe observer.
     */
    IView mView = null;
    LiveWaitModel liveWaitModel = new LiveWaitModel();

    public LiveWaitLoopHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_wait_loop);
        if(context instanceof BaseMVPActivity){
            mView = (BaseMVPActivity) context;
        }
    }

    @Override
    protected void convert(LiveWaitList liveWaitList, final int position) {
        if (marqueeView == null) {
            return;
        }
        if (liveWaitList.isRefresh()) {
            // Clearing the flag first means only the first bind after a data refresh restarts the
            // marquee.
            liveWaitList.setRefresh(false);
            marqueeView.startWithList(liveWaitList.data);
            List<Integer> layouts = new ArrayList<>();
            // One child layout per data item, all the same; for example, three beans give a list
            // of three item_live_wait_loop_child ids.
            for (int i = 0; i < liveWaitList.data.size(); i++) {
                layouts.add(R.layout.item_live_wait_loop_child);
            }
            marqueeView.setLayoutIdList(layouts);
            marqueeView.setOnCallBack(new BSNLMarqueeView2.OnCallBack<LiveRecordsTypeBean>() {
                @Override
                public void init(View view, LiveRecordsTypeBean bean) {
                    ImageView iv_head = view.findViewById(R.id.iv_head);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    TextView tv_time = view.findViewById(R.id.tv_time);
                    TextView tv_subscribe = view.findViewById(R.id.tv_subscribe);


                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LiveWaitActivity.start(context, bean);
                        }
                    });
                    tv_subscribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request runs on the io scheduler, and its result is delivered on
                            // the main thread, where the button and the bean are updated.
                            liveWaitModel.subscribe(bean.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyBaseObserver(mView,true) {
                                @Override
                                public void onSuccess(BaseHttpResult respons) {
                                    super.onSuccess(respons);
                                    // Marking the bean as subscribed keeps the greyed-out state if
                                    // the marquee binds this bean again.
                                    bean.setSubscribe(1);
                                    subscribeSuc(tv_subscribe);
                                    ToastUtils.showShort("预约成功");
                                }

                                @Override
                                public void onFailure(String errorMsg, boolean isNetError) {
                                    ToastUtils.showShort("预约失败");
                                }
                            });
                        }
                    });

                    // This check comes after setOnClickListener, which makes the button clickable.
                    // For an already subscribed bean, the setClickable(false) in subscribeSuc is
                    // therefore the value that sticks.
                    if (bean.getSubscribe() == 0) {
                        tv_subscribe.setText("预约");
                        tv_subscribe.setBackgroundResource(R.drawable.bg_round_live_wait_tag);
                        tv_subscribe.setTextColor(Color.parseColor("#ffffff"));
                        tv_subscribe.setClickable(true);
                    } else {
                        subscribeSuc(tv_subscribe);
                    }
                    GlideApp.with(iv_head.getContext())
                            .load(TextUtils.isEmpty(bean.getHeadimgurl()) ? R.mipmap.ic_launcher_n : bean.getHeadimgurl())
                            .transition(new DrawableTransitionOptions().crossFade())
                            .transform(new CircleCrop())
                            .into(iv_head);

                    tv_title.setText(bean.getAnchorName() + "邀你看直播");
                    // Both times are passed to DataUtil.isSameData as millisecond strings; a match
                    // shows only HH:mm, and otherwise the month and day are included.
                    if (DataUtil.isSameData("" + System.currentTimeMillis(), "" + bean.getBeginTime())) {
                        tv_time.setText("直播时间" + DataUtil.getTimeStr(bean.getBeginTime(), "HH:mm") + "准时开始");
                    } else {
                        tv_time.setText("直播时间" + DataUtil.getTimeStr(bean.getBeginTime(), "MM-dd HH:mm") + "准时开始");
                    }
                }
            });
        }
    }

    /**
     * Switches the button to its subscribed look and makes it unclickable, so it cannot send the
     * request again.
     */
    public void subscribeSuc(TextView tv_subscribe) {
        tv_subscribe.setText("已预约");
        tv_subscribe.setBackgroundResource(R.drawable.bg_round_transparent);
        tv_subscribe.setTextColor(Color.parseColor("#999999"));
        tv_subscribe.setClickable(false);
    }
}
