/*
 * Buffers analytics events in a static deque and uploads them as one JSON batch, either when 20
 * are waiting or 30 seconds after the first event of an idle period. addQueue appends each event
 * and decides which trigger applies, handelPush drains the deque, and baseCollectList posts the
 * batch through Retrofit. A failed or rejected upload puts the whole batch back at the end of the
 * deque. isTimeDelay records whether the delayed push is already scheduled, so later events don't
 * schedule another.
 */
package com.cynolor.app.collect.bsnl;

import android.os.Handler;
import android.text.TextUtils;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.sdks.log.LogSDK;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 数据上传
 * 缓存策略：1，数据堆满，上传
 * 2，定时任务，30秒上传
 */

public class CollectionBaseAPI implements CollectConfig {

    private static DeviceInfo deviceInfo;                          //设备公用数据
    private static BlockingDeque<BaseEvent> cacheCollectionList = new LinkedBlockingDeque<>();    //缓存

    private static boolean isTimeDelay;               //是否延迟
    /**
     * Created with no looper argument, so it posts to the looper of the thread that first loads
     * this class, and pushRunnable runs there.
     */
    private static Handler timeHandler = new Handler();
    public static Runnable pushRunnable = new Runnable() {
        @Override
        public void run() {
            LogSDK.d("数据收据：时间延迟到，开始上传");
            handelPush();
        }
    };

    /**
     * 设备信息
     */
    protected static DeviceInfo getDeviceInfo() {
        // Lazily creates the single shared snapshot, then refreshes its time, user id and device
        // id on every call.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        if (deviceInfo != null) {
            deviceInfo.refresh();
        }
        return deviceInfo;
    }

    /**
     * 事件加入缓存队列
     *
     * @param event 事件
     */
    protected static void addQueue(final BaseEvent event) {
        if (event == null) return;
        if (TextUtils.isEmpty(event.value)) return;
        cacheCollectionList.add(event);
        try {
            // Full batch: cancel the pending timer and push now, so the 20th event is sent without
            // waiting.
            if (cacheCollectionList != null && cacheCollectionList.size() >= MAX_CACHE_COUNT) {
                if (timeHandler != null) {
                    timeHandler.removeCallbacks(pushRunnable);
                    isTimeDelay = false;
                }
                handelPush();
                return;
            }
            // Only the first event after a flush arms the timer; later events ride along until it
            // fires.
            if (!isTimeDelay) {
                if (timeHandler != null) {
                    timeHandler.postDelayed(pushRunnable, MAX_CACHE_TIME);
                    isTimeDelay = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送
     */
    protected synchronized static void handelPush() {
        // Taking a size snapshot bounds the loop, so events added during the drain stay for the
        // next push.
        int size = cacheCollectionList.size();
        List<BaseEvent> collectEventList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            try {
                collectEventList.add(cacheCollectionList.takeFirst());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        baseCollectList(collectEventList);
        // Cleared after draining so that the next addQueue arms a fresh timer.
        isTimeDelay = false;
    }

    /**
     * 事件集合
     * <p>
     * 提交服务器
     */
    protected static void baseCollectList(final List<BaseEvent> event) {
        if (CollectionUtil.isEmptyOrNull(event)) return;

        Gson gson = new Gson();
        String value = gson.toJson(event);
        // For example, a list serialized as [{...},{...}] becomes {"action":[{...},{...}]}.
        String json = buildJson(value);

        RetrofitUtils.getCommonService().collectList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EventResponse eventResponse) {//code==0 成功。
                        if (eventResponse != null && eventResponse.isOk()) {
                            //提交成功
                            LogSDK.d("数据收据：数据上传成功" + eventResponse);
                        } else {
                            // A response with a non-zero code is handled the same way as a network
                            // failure.
                            onError(new Throwable("接口请求失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {//提交失败，重新添加
                        //重新放入缓存，等待提交
                        LogSDK.d("数据收据：提交失败，重新插入数据队列");
                        // Re-queued events are not sent by themselves; they go out with the next
                        // push, which a later addQueue triggers.
                        addQueueByError(event);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    protected static void addQueueByError(List<BaseEvent> event) {
        cacheCollectionList.addAll(event);
    }

    protected static String buildJson(String baseEventList) {
        return "{" +
                "\"action\":" + baseEventList
                + "}";
    }
}
