/*
 * Saves and reloads live-room chat messages in the greenDAO database through static helpers.
 * insertDB writes the displayed messages newer than the latest stored receive time for that live
 * id, and posts a remove event to the chat view for each message it keeps. queryDB reads up to 10
 * messages received before a given time, rebuilds them from their stored JSON, and posts them to
 * the view as a list, then reports with a LiveDBBus event. The static flags isInsert and isQuery
 * stop an insert and a query from running together: each refuses to start while either is set, and
 * the flags are cleared in the success and error handlers. del removes all messages, and the
 * LiveIdDB row, for any live id whose last stored message is more than a day old.
 */
package com.cynolor.app.live.utils;

import com.cynolor.app.base.util.CopyUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.greendao.DaoSessionUtils;
import com.cynolor.app.greendao.auto.MqttLiveIMDao;
import com.cynolor.app.live.bean.db.LiveIdDB;
import com.cynolor.app.live.bean.db.MqttLiveIM;
import com.cynolor.app.live.bus.LiveDBBus;
import com.cynolor.app.live.bus.LiveImViewBus;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class LIveImDBUtils {
    /**
     * Set while an insert runs on the IO thread and read by queryDB; an insert or query requested
     * while either flag is set is dropped, not queued.
     */
    private static boolean isInsert;
    private static boolean isQuery;

    /***
     * 插入数据库
     *
     * @param list 需要插入的列表
     */
    public static synchronized void insertDB(final boolean isExit, final List<MqttLiveIM> list) {
        // Outside exit, a list needs at least 120 items, so 119 returns here and 120 goes on. On
        // exit any non-empty list is saved.
        if (!isExit && (list == null || list.size() < 120)) {
            return;
        }
        Log("开始插入数据库" + isInsert + "," + isQuery);
        if (!isInsert && !isQuery && list != null && !list.isEmpty()) {
            isInsert = true;//首先进行判断，防止重复进行插入
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    // The work runs on a deep copy, so the caller can keep changing the list
                    // during the insert.
                    List<MqttLiveIM> tempList = CopyUtils.deepcopy(list);

                    //先把列表缩减一下
                    if (!isExit) {
                        // Removes from the end down to index 100, so a 130-item list keeps items
                        // 0..99.
                        for (int i = tempList.size() - 1; i >= 100; i--) {
                            tempList.remove(i);
                        }
                    }


                    for (int i = 0; i < tempList.size(); i++) {
                        // One remove event is posted for each message kept, so 100 kept messages
                        // mean 100 events.
                        RxBus.getDefault().post(new LiveImViewBus(0, LiveImViewBus.STATUS_REMOVE));
                    }

                    //数据库中该直播最后一条消息的时间
                    long receivetTime = getDBLastTime(tempList.get(0).getLiveId());

                    for (int i = 0; i < tempList.size(); i++) {
                        try {

                            // Only messages strictly newer than the stored cutoff are written;
                            // with a cutoff of 1000, items at 900, 1000 and 1100 leave only 1100
                            // inserted.
                            if (receivetTime < tempList.get(i).getReceivetTime()) {
                                Log("插入数据库:" + i);
                                DaoSessionUtils.insertObject(tempList.get(i));
                            }
                        } catch (Exception ex) {
                            Log("插入数据库失败:" + ex.getMessage());
                        }
                    }
                    e.onNext("");
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The flag is cleared on error too; otherwise no later insert or query
                            // could start.
                            isInsert = false;
                            RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_INSERT, false));
                            Log("插入数据库失败:");
                        }
                    })
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_INSERT, true));
                            isInsert = false;
                        }
                    });

        }
    }

    /**
     * 查询数据库
     */
    public static void queryDB(final long lastTime, final String liveId) {
        if (!isInsert && !isQuery) {
            Log("是否正在插入数据库:" + isInsert);
            isQuery = true;
            Observable.create(new ObservableOnSubscribe<List<MqttLiveIM>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MqttLiveIM>> e) throws Exception {
                    List<WhereCondition> whereList = new ArrayList<WhereCondition>();
                    // A lastTime of 0 means now, which loads the most recent page. Passing an
                    // earlier receive time loads the page before it.
                    whereList.add(MqttLiveIMDao.Properties.ReceivetTime.lt(lastTime == 0 ? System.currentTimeMillis() : lastTime));
                    whereList.add(MqttLiveIMDao.Properties.LiveId.eq(liveId));
                    List<MqttLiveIM> list = DaoSessionUtils.query(MqttLiveIM.class, whereList, 10, true, MqttLiveIMDao.Properties.ReceivetTime);
                    //由于json解析的属性没有存储 需要由json串转换回去
                    if (list != null && !list.isEmpty()) {
                        Gson gson = new Gson();

                        for (int i = 0; i < list.size(); i++) {
                            MqttLiveIM db = list.get(i);
                            // Each row is rebuilt from its strJson, and the rebuilt object gets a
                            // fresh strJson of its own.
                            MqttLiveIM im = gson.fromJson(db.getStrJson(), MqttLiveIM.class);
                            im.setStrJson(new Gson().toJson(im));
                            list.set(i, im);
                        }
                        // The rows are reversed before posting; an empty result still posts an
                        // empty list and a successful query event.
                        Collections.reverse(list);
                        e.onNext(list);
                    } else {
                        e.onNext(new ArrayList<MqttLiveIM>());
                    }

                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log("数据库查询失败");
                            RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_QUERY, false));
                            isQuery = false;
                        }
                    })
                    .subscribe(new Consumer<List<MqttLiveIM>>() {
                        @Override
                        public void accept(List<MqttLiveIM> list) throws Exception {
                            Log("数据库读写完成" + list.size());
                            RxBus.getDefault().post(new LiveImViewBus(list, 0, LiveImViewBus.STATUS_ADD_LIST));
                            RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_QUERY, true));
                            isQuery = false;
                        }
                    });

        }
    }

    /**
     * 查询数据库
     */
    public static long getDBLastTime(final String liveId) {
        List<WhereCondition> whereList = new ArrayList<WhereCondition>();
        whereList.add(MqttLiveIMDao.Properties.LiveId.eq(liveId));
        // Returns the receive time of the single row the query gives for this live id, or 0 when
        // none is stored.
        List<MqttLiveIM> list = DaoSessionUtils.query(MqttLiveIM.class, whereList, 1, true, MqttLiveIMDao.Properties.ReceivetTime);
        if (list != null && !list.isEmpty()) {
            MqttLiveIM db = list.get(0);
            return db.getReceivetTime();
        }
        return 0;
    }


    public static void del() {
        Observable.create(new ObservableOnSubscribe<List<MqttLiveIM>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MqttLiveIM>> e) throws Exception {
                List<LiveIdDB> list = DaoSessionUtils.query(LiveIdDB.class, null, 0, false, null);
                if (list != null && !list.isEmpty()) {
                    for (LiveIdDB db : list) {
                        long lastTime = getDBLastTime(db.getLiveId());
                        // 86,400,000 ms is one day. A live id with no stored messages gets 0 from
                        // getDBLastTime, so it is always past the limit and its LiveIdDB row is
                        // deleted.
                        if (24 * 60 * 60 * 1000 < System.currentTimeMillis() - lastTime) {
                            List<WhereCondition> whereList = new ArrayList<WhereCondition>();
                            whereList.add(MqttLiveIMDao.Properties.LiveId.eq(db.getLiveId()));
                            DaoSessionUtils.delete(MqttLiveIM.class, whereList);
                            DaoSessionUtils.deleteObject(db);
                        }
                    }
                    e.onNext(new ArrayList<MqttLiveIM>());
                    e.onComplete();
                } else {
                    e.onNext(new ArrayList<MqttLiveIM>());
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .subscribe(new Consumer<List<MqttLiveIM>>() {
                    @Override
                    public void accept(List<MqttLiveIM> list) throws Exception {
                    }
                });

    }

    //自定义的 log
    private static void Log(String msg) {
        LogLiveUtils.mqttDeal(msg);
    }

}
