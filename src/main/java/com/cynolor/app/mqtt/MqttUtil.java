/*
 * Connects an Android Paho MQTT client, subscribes to one receive topic and sorts each incoming
 * message into three priority queues that separate worker threads drain into a listener. The
 * client callback only appends raw payload text to a shared list. One dispatcher thread parses
 * each payload into high, middle and low entries, and three more threads pass those entries to
 * readMsg, which turns each into an MqttBase or MqttLiveBase for the listener. All four threads
 * loop while the client field is non-null, so start must assign it before launching them, and
 * disconnect ends them by clearing it. Connection failures and losses go through a Handler that
 * retries after a fixed delay.
 */
package com.cynolor.app.mqtt;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cynolor.app.live.bean.mqtt.MqttLiveBase;
import com.cynolor.app.live.utils.LogLiveUtils;
import com.cynolor.app.mqtt.bean.MqttBase;
import com.cynolor.app.mqtt.bean.MqttPriority;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttUtil {

    private String TAG = "MQTT";
    /**
     * Volatile because the four worker threads read it as their run condition; setting it to null
     * in disconnect is what stops them.
     */
    private volatile MqttAndroidClient mqttAndroidClient;
    private MqttConnectOptions mqttConnectOptions;
    /**
     * True while a reconnect is waiting in the handler; stops a second failure or loss from
     * queuing another retry.
     */
    private boolean isConnecting = false;

    /**
     * mqtt配置参数
     */
    public MqttConfig mqttConfig;

    /**
     * 连接失败重连的handler
     */
    private final int HAND_RECONNECT = 1;

    /**
     * 高级优先级
     */
    private final int PRIORITY_HIGHT = 3;
    /**
     * 中等优先级
     */
    private final int PRIORITY_MIDDLE = 2;
    /**
     * 低优先级
     */
    private final int PRIORITY_LOW = 1;


    /**
     * 特殊保护机制，是否暂停中低消息
     */
    private boolean isProtect;

    /**
     * 接收 MQTT 消息
     */
    private String[] receTopicFilter;
    /**
     * 发送 MQTT 消息
     */
    private String[] sendTopicFilter;
    /**
     * 消息回调监听
     */
    public onMsgListenner listenner;
    /***
     * 所有接收的消息
     */
    private Vector<String> list;
    /***
     * 高级消息列表
     */
    private Vector<Object> listHight;
    /***
     * 中级消息列表
     */
    private Vector<Object> listMiddle;
    /***
     * 低级消息列表
     */
    private Vector<Object> listLow;
    /**
     * Shared by all worker threads to convert between payload JSON, MqttPriority entries and the
     * bean types.
     */
    private Gson gson;

    public boolean isProtect() {
        return isProtect;
    }

    public void setProtect(boolean protect) {
        isProtect = protect;
    }

    /***
     * 添加监听
     */
    public void setOnLisntener(onMsgListenner onMessageCome) {
        this.listenner = onMessageCome;
    }

    /**
     * Allocates the queues and parser but opens no connection; start must be called afterwards. A
     * null config throws at once.
     */
    public MqttUtil(MqttConfig config) throws Exception {
        if (config == null) {
            throw new Exception("配置不能为空");
        }
        gson = new Gson();
        list = new Vector<>();
        listHight = new Vector<>();
        listMiddle = new Vector<>();
        listLow = new Vector<>();
        this.mqttConfig = config;
    }

    /**
     * mqtt执行开始
     */
    public void start() {
        mqttAndroidClient = new MqttAndroidClient(mqttConfig.context, mqttConfig.serverUri, mqttConfig.clientId);
        // 设置 MQTT 监听并接收消息
        mqttConnectOptions = new MqttConnectOptions();
        // Seconds to wait for the broker to accept the connection.
        mqttConnectOptions.setConnectionTimeout(30);//设置连接超时
        mqttConnectOptions.setKeepAliveInterval(20);//设置心跳包发送间隔，单位：秒
        mqttConnectOptions.setCleanSession(true);//设置是否清除缓存

        // The worker threads loop only while mqttAndroidClient is non-null, so they must start
        // after it is assigned above; started earlier they would exit immediately.
        startThread();
        startThreadLow();
        startThreadMiddle();
        startThreadHight();

        try {
            // Login is built as the username "Token|accessKey|instanceId" and the password "RW|"
            // followed by the token; for example accessKey a1 and instanceId i1 give the username
            // Token|a1|i1.
            mqttConnectOptions.setUserName("Token|" + mqttConfig.accessKey + "|" + mqttConfig.instanceId);
            mqttConnectOptions.setPassword(("RW|" + mqttConfig.TOKEN).toCharArray());
        } catch (Exception e) {
            Log.e(TAG, "setPassword", e);
        }

        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // Runs after every successful connect, reconnects included; with a clean session
                // the broker keeps no subscriptions, so the topic must be subscribed again each
                // time.
                subscribeToTopic();
            }

            @Override
            public void connectionLost(Throwable cause) {
                if (listenner != null)
                    listenner.onStatus(MqttUtil.STATUS_CONNECTOM_LOST);
                // Reports the loss first, then schedules a delayed reconnect through the handler.
                sendClientConnection();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                try {
                    // Payload bytes are decoded with the platform default charset.
                    String msgStr = new String(message.getPayload());
                    LogLiveUtils.mqtt("接收消息" + msgStr);
                    // Only queues the raw text; parsing and sorting into priorities happen later
                    // on the dispatcher thread started by startThread.
                    list.add(msgStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                //消息发送到达
            }
        });
        doClientConnection();
    }

    /**
     * 订阅 Topic
     */
    public void subscribeToTopic() {
        try {
            // Keeps the filter in a field so disconnect can unsubscribe the same topic. The
            // outcome reaches the listener asynchronously, and a synchronous MqttException reports
            // the same failure status.
            receTopicFilter = new String[]{mqttConfig.receTopic};
            int[] qos = {mqttConfig.qosLevel};
            mqttAndroidClient.subscribe(receTopicFilter, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listenner != null)
                        listenner.onStatus(MqttUtil.STATUS_SUBSCRIBE_SUC);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listenner != null)
                        listenner.onStatus(MqttUtil.STATUS_SUBSCRIBE_FAIL);
                }
            });
        } catch (MqttException e) {
            if (listenner != null)
                listenner.onStatus(MqttUtil.STATUS_SUBSCRIBE_FAIL);
        }

    }

    /**
     * 发送消息
     */
    public void publishMessage(String msg, String topic) {
        try {
            // Any of these conditions reports STATUS_SEND_FAIL synchronously and sends nothing; a
            // message offered while disconnected is not kept for later.
            if (mqttAndroidClient == null || !mqttAndroidClient.isConnected() || TextUtils.isEmpty(msg) || TextUtils.isEmpty(topic)) {
                if (listenner != null)
                    listenner.onStatus(MqttUtil.STATUS_SEND_FAIL);
                return;
            }

            MqttMessage message = new MqttMessage();
            // Encoded with the platform default charset; QoS and retain keep the MqttMessage
            // defaults.
            message.setPayload(msg.getBytes());

            mqttAndroidClient.publish(topic, message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listenner != null)
                        listenner.onStatus(MqttUtil.STATUS_SEND_SUC);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listenner != null)
                        listenner.onStatus(MqttUtil.STATUS_SEND_FAIL);
                }
            });
        } catch (MqttException e) {
            if (listenner != null)
                listenner.onStatus(MqttUtil.STATUS_SEND_FAIL);
        }
    }

    /**
     * 取消连接MQTT
     */
    public void disconnect() {

        try {
            if (mqttAndroidClient != null) {
                try {
                    try {
                        // Unsubscribe errors are swallowed so the disconnect below still runs.
                        mqttAndroidClient.unsubscribe(receTopicFilter);
                        mqttAndroidClient.unsubscribe(new String[]{mqttConfig.sendTopic});
                    } catch (Exception e) {
                    }
                    // Zero quiesce time: disconnects without waiting for in-flight work to finish.
                    mqttAndroidClient.disconnect(0);
                } finally {
                    // Runs even if disconnect throws, so the service resources are released,
                    // pending reconnect messages are dropped and the client field is cleared.
                    mqttAndroidClient.unregisterResources();
                    //清空所有消息
                    handler.removeMessages(HAND_RECONNECT);
                    handler.removeCallbacksAndMessages(null);
                    // Clearing the field ends the loops of all four worker threads and turns a
                    // later doClientConnection into a no-op.
                    mqttAndroidClient = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 延迟重连mqtt
     */
    private void sendClientConnection() {
        // Only one reconnect may be pending; the flag is cleared by the handler just before it
        // reconnects. Example: a connect failure and a connection loss arriving within the same
        // window schedule one retry, 500 ms later.
        if (isConnecting) {
            return;
        }
        // Drops any queued handler message first so at most one reconnect is pending.
        handler.removeCallbacksAndMessages(null);// 重置
        handler.sendEmptyMessageDelayed(HAND_RECONNECT, mqttConfig.RECONNECT_TIME_CONFIG);
        isConnecting = true;
    }

    /**
     * 创建MQTT连接
     */
    private synchronized void doClientConnection() {
        // Synchronized so the handler and a direct caller cannot start two connects at once. Does
        // nothing when the client is null or already connected. Each failure, synchronous or
        // asynchronous, reports STATUS_CONNECTOM_FAIL and schedules another attempt, so retries
        // repeat every 500 ms until one succeeds.
        try {
            LogLiveUtils.mqtt("mqtt开始连接");
            if (mqttAndroidClient != null && !mqttAndroidClient.isConnected()) {
                mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (listenner != null)
                            listenner.onStatus(MqttUtil.STATUS_CONNECTOM_SUC);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (listenner != null)
                            listenner.onStatus(MqttUtil.STATUS_CONNECTOM_FAIL);
                        sendClientConnection();
                    }
                });
            }

        } catch (MqttException e) {
            if (listenner != null)
                listenner.onStatus(MqttUtil.STATUS_CONNECTOM_FAIL);
            sendClientConnection();

        }

    }

    /**
     * Status codes passed to onMsgListenner.onStatus for connect, subscribe and send outcomes.
     */
    public static final int STATUS_CONNECTOM_SUC = 0x01;

    public static final int STATUS_CONNECTOM_FAIL = 0x02;
    public static final int STATUS_CONNECTOM_LOST = 0x03;

    public static final int STATUS_SUBSCRIBE_SUC = 0x04;

    public static final int STATUS_SUBSCRIBE_FAIL = 0x05;

    public static final int STATUS_SEND_SUC = 0x06;

    public static final int STATUS_SEND_FAIL = 0x07;


    /**
     * Receives status codes and decoded messages. The messageArrived methods are called from the
     * priority worker threads, not the main thread, and one at a time because readMsg holds the
     * MqttUtil lock while calling them.
     */
    public interface onMsgListenner {

        void onStatus(int status);

        void messageArrivedLow(MqttBase mqttMessage);

        void messageArrivedMiddel(MqttBase mqttMessage);

        void messageArrivedHight(MqttBase mqttMessage);
    }

    /**
     * 连接失败重连的handler
     */
    private Handler handler = new Handler() {

        // The handler binds to the Looper of the thread that constructs MqttUtil, so construction
        // needs a thread with a Looper, such as the main thread; reconnects then run on that
        // thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HAND_RECONNECT:
                    // Cleared before connecting so a failure of this attempt can schedule the next
                    // one.
                    isConnecting = false;
                    doClientConnection();
                    break;
            }
        }
    };

    /**
     * Dispatcher: takes raw payloads from list, parses each as an MqttPriority and appends its
     * high, middle and low entries to the matching queues.
     */
    private void startThread() {
        new Thread() {
            @Override
            public void run() {
                while (mqttAndroidClient != null) {
                    try {
                        synchronized (this) {
                            if (list == null || list.isEmpty()) {
                                // Polls every 100 ms while no payload is waiting.
                                sleep(100);
                                continue;
                            }
                            Iterator<String> strings = list.iterator();
                            while (strings.hasNext() && mqttAndroidClient != null) {
                                String json = strings.next();
                                // Removed before parsing, so a payload that fails to parse is
                                // dropped; the exception is swallowed by the outer catch and the
                                // loop starts over.
                                strings.remove();
                                MqttPriority mqttPriority = gson.fromJson(json, MqttPriority.class);

                                // High entries are never trimmed, unlike middle and low below.
                                if (mqttPriority.getHigh() != null && !mqttPriority.getHigh().isEmpty()) {
                                    listHight.addAll(mqttPriority.getHigh());
                                }
                                if (mqttPriority.getMiddle() != null && !mqttPriority.getMiddle().isEmpty()) {
                                    listMiddle.addAll(mqttPriority.getMiddle());
                                    try {
                                        // Bounds the queue by dropping the oldest entry, one per
                                        // payload: size 100 plus 3 new entries gives 103, trimmed
                                        // to 102.
                                        if (listMiddle.size() > 100) {
                                            LogLiveUtils.mqtt("触发抛弃消息");
                                            listMiddle.remove(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (mqttPriority.getLow() != null && !mqttPriority.getLow().isEmpty()) {
                                    listLow.addAll(mqttPriority.getLow());
                                    try {
                                        if (listLow.size() > 100) {
                                            LogLiveUtils.mqtt("触发抛弃消息");
                                            listLow.remove(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    /**
     * Drains the low queue in arrival order, handing each entry to readMsg; paused entirely while
     * protect mode is on, though the dispatcher keeps filling and trimming the queue.
     */
    private void startThreadLow() {
        new Thread() {
            @Override
            public void run() {
                Vector<Object> temp = listLow;
                while (mqttAndroidClient != null) {
                    try {
                        synchronized (this) {
                            if (isProtect()) {
                                sleep(100);
                                continue;
                            }
                            if (listHight == null || temp.isEmpty()) {
                                sleep(100);
                                continue;
                            }
                            Iterator<Object> it = temp.iterator();
                            while (it.hasNext() && mqttAndroidClient != null) {
                                Object o = it.next();
                                it.remove();
                                readMsg(PRIORITY_LOW, o);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    /**
     * Same as the low drain but for the middle queue, with the same pause under protect mode.
     */
    private void startThreadMiddle() {
        new Thread() {
            @Override
            public void run() {
                Vector<Object> temp = listMiddle;
                while (mqttAndroidClient != null) {
                    try {
                        synchronized (this) {
                            if (isProtect()) {
                                sleep(100);
                                continue;
                            }
                            if (listHight == null || temp.isEmpty()) {
                                sleep(100);
                                continue;
                            }
                            Iterator<Object> it = temp.iterator();
                            while (it.hasNext() && mqttAndroidClient != null) {
                                Object o = it.next();
                                it.remove();
                                readMsg(PRIORITY_MIDDLE, o);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    /**
     * Drains the high queue; unlike the other two it is not paused as a whole by protect mode but
     * checks each entry's type.
     */
    private void startThreadHight() {
        new Thread() {
            @Override
            public void run() {
                Vector<Object> temp = listHight;
                while (mqttAndroidClient != null) {
                    try {
                        synchronized (this) {
                            if (listHight == null || temp.isEmpty()) {
                                sleep(100);
                                continue;
                            }
                            Iterator<Object> it = temp.iterator();
                            while (it.hasNext() && mqttAndroidClient != null) {
                                Object o = it.next();
                                // Round-trips the entry through JSON only to read its type field.
                                String json = gson.toJson(o);
                                MqttLiveBase base = gson.fromJson(json, MqttLiveBase.class);
                                // 类型 113、114 在保护模式下也照常分发
                                if ((base.getType() != 113 && base.getType() != 114) && isProtect()) {
                                    // The entry stays queued in place and the iterator moves on
                                    // after a 100 ms pause, so held-back entries are retried in
                                    // order once protect mode ends.
                                    sleep(100);
                                } else {
                                    it.remove();
                                    readMsg(PRIORITY_HIGHT, o);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    /**
     * Converts a queued entry back to JSON and picks its bean type by actionType: 1 gives an
     * MqttLiveBase whose json field holds its own serialized form, anything else a plain MqttBase.
     * Priority 3 and 2 go to the high and middle callbacks, any other value to the low one.
     */
    private void readMsg(int priority, Object o) {
        try {
            String msg = gson.toJson(o);
            JSONObject jsonObject = new JSONObject(msg);
            // A missing or non-numeric actionType throws JSONException, which is caught below, and
            // the entry is dropped without reaching the listener.
            if (jsonObject.getInt("actionType") == 1) {
                MqttLiveBase base = gson.fromJson(msg, MqttLiveBase.class);
                base.setJson(gson.toJson(base));
                if (listenner != null) {
                    // Locks the MqttUtil instance, so the three worker threads never call the
                    // listener concurrently.
                    synchronized (this) {
                        switch (priority) {
                            case PRIORITY_MIDDLE:
                                listenner.messageArrivedMiddel(base);
                                break;
                            case PRIORITY_HIGHT:
                                listenner.messageArrivedHight(base);
                                break;
                            default:
                            case PRIORITY_LOW:
                                listenner.messageArrivedLow(base);
                                break;
                        }
                    }
                }
            } else {
                if (listenner != null) {
                    synchronized (this) {
                        switch (priority) {
                            case PRIORITY_MIDDLE:
                                listenner.messageArrivedMiddel(gson.fromJson(msg, MqttBase.class));
                                break;
                            case PRIORITY_HIGHT:
                                listenner.messageArrivedHight(gson.fromJson(msg, MqttBase.class));
                                break;
                            default:
                            case PRIORITY_LOW:
                                listenner.messageArrivedLow(gson.fromJson(msg, MqttBase.class));
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
