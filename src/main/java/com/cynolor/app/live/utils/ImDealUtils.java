/*
 * Holds one MQTT chat session for a live room. Call setToken before start: start builds an
 * MqttConfig from the token, connects, and registers this object as the listener. The three
 * priority callbacks and local echoes of sent messages all pass through onMessageArrived. It hides
 * server echoes of this device's own messages, spaces the UI posts in time, and forwards other
 * types as MqttLiveBus events. The first successful connect loads stored history through
 * LIveImDBUtils, and that query's LiveDBBus reply fetches the viewer level. Sending the entry
 * message then depends on that level. destroy disconnects, disposes the bus subscriptions, drops
 * the singleton and hands the shown list to LIveImDBUtils.insertDB.
 */
package com.cynolor.app.live.utils;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.CopyUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.greendao.DaoSessionUtils;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.db.LiveIdDB;
import com.cynolor.app.live.bean.db.MqttLiveIM;
import com.cynolor.app.live.bean.mqtt.MqttLiveBase;
import com.cynolor.app.live.bus.LiveDBBus;
import com.cynolor.app.live.bus.LiveImViewBus;
import com.cynolor.app.live.bus.MqttLiveBus;
import com.cynolor.app.mqtt.MqttConfig;
import com.cynolor.app.mqtt.MqttUtil;
import com.cynolor.app.mqtt.bean.MqttBase;
import com.cynolor.app.sdks.push.PushUtil;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ImDealUtils implements MqttUtil.onMsgListenner {

    private static volatile ImDealUtils instance;

    /**
     * Double-checked lazy creation; the volatile field makes a constructed instance visible to
     * other threads. After destroy clears the field, the next call builds a fresh object with
     * reset flags and new bus subscriptions.
     */
    public static ImDealUtils getInstance() {
        if (instance == null) {
            synchronized (ImDealUtils.class) {
                if (instance == null) {
                    instance = new ImDealUtils();
                }
            }
        }
        return instance;
    }

    public MqttUtil mqttUtil;
    private ChatTokenBean chatTokenBean;
    public List list;
    /**
     * Sent with every outgoing message and overwritten by each level fetch; 2 picks entry type
     * 302, any other value picks 107.
     */
    public int level = 2;
    /**
     * Set only when a level fetch succeeds, so the entry message goes out at most once through
     * that path.
     */
    private boolean isSendEnter;//第一次发送消息
    /**
     * Stays true until the first stored-history query reports back, which tells onStatus whether a
     * connect is the first one.
     */
    private boolean isFirstQuery = true;//第一次查询
    public CompositeDisposable disposables = new CompositeDisposable();
    FragmentActivity activity;
    /**
     * Time of the last remote message posted for display, used to keep such posts at least 300 ms
     * apart.
     */
    private long oldAddTime;//刷新ui 时间差处理
    private long oldBuyTime;//刷新ui 时间差处理
    /**
     * Consecutive connect failures or losses; a successful connect resets it to 0.
     */
    private int mqttfailcount = 0;


    public boolean isTokenEmpty() {
        return chatTokenBean == null;
    }

    public void setToken(ChatTokenBean tokenBean) {
        this.chatTokenBean = tokenBean;
    }


    public ImDealUtils() {
        // A PayResultBus with status 0 triggers a level fetch after a 3-second delay, but only
        // once a token is set.
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultBus>() {
                    @Override
                    public void accept(PayResultBus payResultBus) throws Exception {
                        if (payResultBus != null && payResultBus.status == 0 && chatTokenBean != null) {
                            getAudienceLevel(chatTokenBean.getRoundId(), 3);
                        }
                    }
                }));
        // When the stored-history query reports back the first time, fetches the level right away
        // unless the entry message has already been sent.
        disposables.add(RxBus.getDefault().toObservable(LiveDBBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveDBBus>() {
                    @Override
                    public void accept(LiveDBBus liveBus) throws Exception {
                        if (liveBus == null) {
                            return;
                        }
                        if (LiveDBBus.STATUS_QUERY == liveBus.status) {
                            if (isFirstQuery) {
                                isFirstQuery = false;
                                if (!isSendEnter) {//MQTT未处理
                                    getAudienceLevel(chatTokenBean.getRoundId(), 0);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * The activity is stored even when the session has already started, so sendMsg with a string
     * resource uses the latest one.
     */
    public void start(FragmentActivity context) {
        this.activity = context;
        if (isStart) {
            return;
        }
        // Set before the token check and never cleared on this object, so a second call, or a call
        // after the config build throws, does nothing.
        isStart = true;
        if (chatTokenBean != null) {
            try {
                Random random = new Random();
                MqttConfig config = new MqttConfig(context);
                config.TOKEN = chatTokenBean.getToken();
                config.serverUri = chatTokenBean.getClientProtocol() + "://" + chatTokenBean.getEndPoint() + ":" + chatTokenBean.getClientProtocolPort();
                // Client id is the group id, "@@@A", a random number in 0..9999, "_" and the push
                // id; for example group "G", random 42 and push id "P" give "G@@@A42_P".
                config.clientId = chatTokenBean.getGroupId() + "@@@" + "A" + random.nextInt(10000) + "_" + PushUtil.Base.getId();
                config.instanceId = chatTokenBean.getInstanceId();
                config.accessKey = chatTokenBean.getAccessKey();
                config.sendTopic = chatTokenBean.getSendTopic();
                config.receTopic = chatTokenBean.getReceTopic();
                config.roomId = chatTokenBean.getRoundId();
                config.qosLevel = chatTokenBean.getQosLevel();
                // Any earlier client is disconnected first, so only one connection is open per
                // instance.
                if (mqttUtil != null) {
                    mqttUtil.disconnect();
                    mqttUtil = null;
                }

                mqttUtil = new MqttUtil(config);
                mqttUtil.start();

            } catch (Exception e) {
                // If the config build or start throws, the method leaves without attaching the
                // listener and mqttUtil may still be set.
                return;
            }

            mqttUtil.setOnLisntener(this);
        }


    }

    /**
     * Stores a deep copy so later changes to the caller's list don't show through; if copying
     * throws, the previous list is kept.
     */
    public void setTemporaryList(List tempList) {
        try {
            list = CopyUtils.deepcopy(tempList);
        } catch (Exception e) {

        }
    }

    public List getTemporaryList() {
        return list;
    }

    private boolean isStart = false;

    /**
     * The list is saved with isExit true, so insertDB skips its 120-item minimum and 100-item
     * trim.
     */
    public void destroy(List<MqttLiveIM> list) {
        if (mqttUtil != null) {
            mqttUtil.disconnect();
            mqttUtil = null;
        }
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }

        // Clearing the singleton also lets a pending level fetch see that the session is gone and
        // drop its result.
        instance = null;
        LIveImDBUtils.insertDB(true, list);
    }


    //资源发送数据
    public void sendMsg(int msgMessage, @StringRes int res) {
        // No activity until start has run, so resource messages sent earlier are dropped.
        if (activity == null) {
            return;
        }
        sendMsg(msgMessage, activity.getResources().getString(res));
    }

    //string发送数据

    public void sendMsg(int msgMessage, String string) {


        // Nothing is sent before start has created the client. The room id comes from the token,
        // which must be set.
        if (mqttUtil != null) {
            MqttLiveBase bean = new MqttLiveBase();
            bean.setTime(System.currentTimeMillis());
            bean.setUserId(PersonInfoUtils.getUid());
            bean.setUserName(PersonInfoUtils.getNickName());
            bean.setType(msgMessage);
            bean.setActionType(1);
            bean.setContent(string);
            bean.setRoomId(chatTokenBean.getRoundId());
            bean.setUserLevel(level);
            bean.setMessageId(UUID.randomUUID().toString());
            bean.setDeviceId(AppUtils.getAndroidId());
            bean.setRoleType(1);
            String topic = mqttUtil.mqttConfig.sendTopic;

            // Priority defaults to 3. Types 103, 104, 106, 109 and 301 get 1, while 302 and 107
            // get 2, so 102 stays at 3.
            int priority = 3;
            switch (msgMessage) {
                case 103:
                case 104:
                case 106:
                case 109:
                case 301:
                    priority = 1;
                    break;
                case 302:
                case 107:
                    priority = 2;
                    break;
            }
            bean.setPriority(priority);
            String json = new Gson().toJson(bean);
            mqttUtil.publishMessage(json, topic);
            // Types 301, 107 and 302 are shown right away as local messages. onMessageArrived then
            // drops their server echo for this user and device, so each shows once.
            if (301 == msgMessage || 107 == msgMessage || 302 == msgMessage) {
                bean.setJson(json);
                onMessageArrived(bean, true);
            }

        }

    }

    //获取观众身份
    public void getAudienceLevel(final String liveId, final int delayTime) {
        // The level request is delayed by delayTime seconds, and both the request and its result
        // run on the IO scheduler.
        RetrofitUtils.getLiveService()
                .getAudienceLevel(liveId)
                .delay(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MyBaseObserver<String>(null, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> object) {
                        if (instance == null) {
                            return;
                        }
                        // The response data must be a decimal integer string, for example "2",
                        // which parseInt turns into the level.
                        int level = Integer.parseInt(object.getData());
                        ImDealUtils.this.level = level;

                        if (!isSendEnter) {
                            isSendEnter = true;
                            if (level != 2) {
                                sendMsg(107, R.string.im_enter_live_room);
                            } else {
                                sendMsg(302, R.string.im_enter_live_room);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // A failed fetch still sends the entry message as type 302, the type used
                        // for level 2.
                        if (!isSendEnter) {
                            sendMsg(302, R.string.im_enter_live_room);
                        }
                    }
                });
    }

    @Override
    public void messageArrivedLow(MqttBase bean) {
        // Low and middle priority messages go straight to the shared handler; high priority ones
        // are also reported to BXSensorsDataLive first.
        onMessageArrived(bean, false);
    }

    @Override
    public void messageArrivedMiddel(MqttBase bean) {
        onMessageArrived(bean, false);
    }

    @Override
    public void messageArrivedHight(MqttBase bean) {
        if (bean instanceof MqttLiveBase) {
            BXSensorsDataLive.onMqttHight((MqttLiveBase) bean);
        }
        onMessageArrived(bean, false);
    }

    //收到数据
    private void onMessageArrived(MqttBase b, boolean isLocal) {
        //数据接收成功
        try {
            if (b instanceof MqttLiveBase) {
                MqttLiveBase bean = (MqttLiveBase) b;
                int msgType = bean.getType();
                switch (msgType) {
                    case 301:
                    case 302:
                    case 107:
                    case 106:
                    case 109:
                    case 102:
                        // Only types 301, 302, 107 and 102 can be treated as echoes. Types 106 and
                        // 109 are always displayed.
                        boolean isMself = (301 == bean.getType() || 302 == bean.getType() || 107 == bean.getType() || 102 == bean.getType());
                        //本设备自己发出的消息已在本地显示，跳过服务器回显
                        if ((isLocal || !(isMself && !TextUtils.isEmpty(bean.getUserId()) && bean.getUserId().equals(PersonInfoUtils.getUid())
                                && !TextUtils.isEmpty(bean.getDeviceId()) && bean.getDeviceId().equals(AppUtils.getAndroidId()) && (bean.getRoleType() == 0 || bean.getRoleType() == 1)))) {

                            // The display copy gets a receive time and a live id set from its room
                            // id, and the whole bean is stored as JSON in strJson.
                            MqttLiveIM dbBean = MqttLiveBase.toBean(bean, MqttLiveIM.class);
                            dbBean.setReceivetTime(System.currentTimeMillis());
                            dbBean.setLiveId(dbBean.getRoomId());
                            dbBean.setStrJson(new Gson().toJson(dbBean));
                            // Remote messages are spaced at least 300 ms apart by blocking the
                            // calling thread; for example, 120 ms after the last one this sleeps
                            // 180 ms.
                            long temTime = System.currentTimeMillis() - oldAddTime;
                            if (temTime < 300 && !isLocal) {
                                Thread.sleep(300 - temTime);
                            }
                            oldAddTime = System.currentTimeMillis();
                            RxBus.getDefault().post(new LiveImViewBus(dbBean, -1, LiveImViewBus.STATUS_ADD));
                            // A local message scrolls to the bottom at once. A remote one waits
                            // another 300 ms and then posts a combined scroll-and-add event.
                            if (isLocal) {
                                RxBus.getDefault().post(new LiveImViewBus(LiveImViewBus.STATUS_SCROLL_BOTTOM));
                            } else {
                                Thread.sleep(300);
                                RxBus.getDefault().post(new LiveImViewBus(dbBean, -1, LiveImViewBus.STATUS_SCROLL_BOTTOM_ADD));
                            }
                        }
                        break;
                    case 103:
                    case 104:
                        // Buy messages 103 and 104 keep their own 500 ms gap. For example, 200 ms
                        // since the last one means a 300 ms sleep.
                        long temTime = System.currentTimeMillis() - oldBuyTime;//两条消息至少间隔500ms
                        if (temTime < 500 && !isLocal) {
                            Thread.sleep(500 - temTime);
                        }
                        // Buy timestamps are tracked apart from oldAddTime, so chat and buy
                        // messages don't delay each other.
                        oldBuyTime = System.currentTimeMillis();
                        RxBus.getDefault().post(new MqttLiveBus(bean.getType(), bean));
                        break;
                    default:
                        RxBus.getDefault().post(new MqttLiveBus(bean.getType(), bean));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连接状态
    @Override
    public void onStatus(int status) {
        switch (status) {
            case MqttUtil.STATUS_CONNECTOM_SUC:
                // First connect: records the room id in LiveIdDB, which LIveImDBUtils.del later
                // uses for cleanup, and loads the latest stored history before now (lastTime 0).
                if (isFirstQuery) {
                    DaoSessionUtils.insertObject(new LiveIdDB(chatTokenBean.getRoundId()));
                    LIveImDBUtils.queryDB(0, chatTokenBean.getRoundId());
                } else if (!isSendEnter) {//MQTT未处理
                    getAudienceLevel(chatTokenBean.getRoundId(), 0);
                }
                LogMqtt("连接成功");
                mqttfailcount = 0;
                break;
            case MqttUtil.STATUS_CONNECTOM_LOST:
            case MqttUtil.STATUS_CONNECTOM_FAIL:
                if (status == MqttUtil.STATUS_CONNECTOM_FAIL) {
                    LogMqtt("连接失败");
                } else {
                    LogMqtt("连接丢失");
                }
                mqttfailcount++;
                // Fires only on the 50th failure in a row, asking elsewhere for a new chat token;
                // the 51st does not fire again until a success resets the count.
                if (mqttfailcount == 50) {
                    RxBus.getDefault().post(new BaseBus<>(IType.Bus.CHAT_TOKEN));
                }
                BXSensorsDataLive.onMqttFail(BaseApplication.getContext(), mqttfailcount);
                break;
            case MqttUtil.STATUS_SUBSCRIBE_SUC:
                LogMqtt("订阅成功");
                break;
            case MqttUtil.STATUS_SUBSCRIBE_FAIL:
                LogMqtt("订阅失败");
                break;
            case MqttUtil.STATUS_SEND_SUC:
                LogMqtt("发送成功");
                break;
            case MqttUtil.STATUS_SEND_FAIL:
                LogMqtt("发送失败");
                break;
        }
    }

    public void setMqttProtect(boolean protect) {
        if (mqttUtil != null) {
            mqttUtil.setProtect(protect);
        }
    }

    //自定义的 log
    private void Log(String msg) {
        LogLiveUtils.mqttDeal(msg);
    }

    private void LogMqtt(String msg) {
        LogLiveUtils.mqtt(msg);
    }

}
