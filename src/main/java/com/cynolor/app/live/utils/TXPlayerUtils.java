/*
 * Wraps Tencent's live player (TXLivePlayer) and on-demand player (TXVodPlayer) behind one shared
 * instance that drives whichever mode initAliVcPlayer chose. Callers run initAliVcPlayer first,
 * then initSurfaceView to attach a view and optionally start, and play, pause, resume or release
 * afterwards. play() turns a definition index into one of the bean's multi-pull URLs, or falls
 * back to its single URL, and starts the player. Both player listeners feed onPlayEvent, which
 * republishes status codes as LiveStatusBus events on RxBus, keeps the view transparent and muted
 * until the first I-frame, and tracks progress. For live mode, a connectivity receiver posts a
 * single disconnect or recovery event per network change.
 */
package com.cynolor.app.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.net.receiver.NetworkStatusReceiver.NetType;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.NetworkUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.MultPullUrl;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bus.DefinitionBus;
import com.cynolor.app.live.bus.LiveStatusBus;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import static com.tencent.rtmp.TXLiveConstants.EVT_PLAYABLE_DURATION_MS;
import static com.tencent.rtmp.TXLiveConstants.EVT_PLAY_DURATION;
import static com.tencent.rtmp.TXLiveConstants.EVT_PLAY_PROGRESS;
import static com.tencent.rtmp.TXLiveConstants.PLAY_ERR_NET_DISCONNECT;
import static com.tencent.rtmp.TXLiveConstants.PLAY_EVT_PLAY_BEGIN;
import static com.tencent.rtmp.TXLiveConstants.PLAY_EVT_PLAY_END;
import static com.tencent.rtmp.TXLiveConstants.PLAY_EVT_PLAY_PROGRESS;
import static com.tencent.rtmp.TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME;
import static com.tencent.rtmp.TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED;

public class TXPlayerUtils {
    //直播播放类
    public TXLivePlayer livePlayer;
    //点播播放类
    public TXVodPlayer player;
    /**
     * Source of every URL played. play() treats a null bean like a lost network and posts a
     * disconnect status.
     */
    private LiveRecordsBean liveRecordsBean;
    private boolean isLive;//是否是直播   true：直播   false：点播
    private TXCloudVideoView mSurfaceView;//SurfaceView   播放器视图

    public String realPullUrl;//最后用来播放的拉流地址
    public String realPlaybackUrl;//最后用来播放的点播地址

    /**
     * Index into the bean's multi-pull URL list. When it is -1, play() picks an index from the
     * network type; an index that is out of range or points to an empty URL makes play(int) use
     * the bean's single URL.
     */
    public int definition = -1;//-1自适应清晰度
    /**
     * Starts true, is cleared by play() and set again by end(). initSurfaceView only shows the
     * last-frame snapshot while it is true.
     */
    private boolean isEnd = true;//是否已停止播放

    private long durationTotal;//视频总长度
    /**
     * Resume position for on-demand playback; -1 means none is pending. While it is 0 or more,
     * progress events are not posted, so the UI does not jump during a definition switch.
     */
    private int oldProgress = -1;
    private int progress;//当前播放进度
    /**
     * Only the first-frame runnable sets this, and nothing resets it, so the 3-second reveal delay
     * applies once per instance. While it is false, PLAY_BEGIN events from the SDK are dropped.
     */
    private boolean isFirstFrame;//是否是第一次加载
    /**
     * Last rendered frame, captured on PLAY_EVT_PLAY_END, reused as a view background and recycled
     * in release().
     */
    private Bitmap bitmapEnd;//播放结束后屏幕截图
    private Context context;
    /**
     * List mode forces the 4G-flagged stream, keeps audio muted after the first frame, skips the
     * 3-second delay and skips background snapshots. Set it before play(), because play(int) reads
     * it.
     */
    private boolean isList = false;//是否是直播列表

    /**
     * Bound to the looper of the thread that built the instance. It runs the first-frame
     * runnables, and release() clears them.
     */
    private Handler handler = new Handler();
    /**
     * Seeded in the constructor and flipped by the receiver, so each online or offline transition
     * posts only one bus event.
     */
    private boolean isNet;//有无网络，接收广播
    /**
     * Only assigned here, so both players always render in portrait.
     */
    private int orientation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;

    private static TXPlayerUtils instance;

    /**
     * Builds the instance once under the class lock. Later calls ignore their context argument
     * until release() clears the instance.
     */
    public static TXPlayerUtils getInstance(Context context) {
        synchronized (TXPlayerUtils.class) {
            if (instance == null) {
                instance = new TXPlayerUtils(context);
            }
        }
        return instance;
    }

    public TXPlayerUtils(Context context) {
        this.context = context;
        isNet = NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * 初始化播放器
     *
     * @param liveRecordsBean 直播回放信息
     * @param isLive          是否是直播
     */
    public void initAliVcPlayer(LiveRecordsBean liveRecordsBean, boolean isLive) {
        this.isLive = isLive;
        this.liveRecordsBean = liveRecordsBean;
        // Live config: one reconnect attempt, and a minimum and maximum auto-adjust cache time of
        // 1 second each, so the cache is held at that one value.
        if (isLive) {
            livePlayer = new TXLivePlayer(context);
            TXLivePlayConfig config = new TXLivePlayConfig();
            config.setConnectRetryCount(1);
            config.setAutoAdjustCacheTime(true);
            config.setMinAutoAdjustCacheTime(1f);
            config.setMaxAutoAdjustCacheTime(1f);
            livePlayer.setConfig(config);
            livePlayer.setRenderRotation(orientation);
            livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            livePlayer.enableHardwareDecode(true);
            livePlayer.setPlayListener(new MyITXLivePlayListener());
        } else {
            player = new TXVodPlayer(context);
            TXVodPlayConfig config = new TXVodPlayConfig();
            config.setConnectRetryCount(1);
            player.setConfig(config);
            player.setRenderRotation(orientation);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            player.enableHardwareDecode(true);
            player.setVodListener(new MyITXVodPlayListener());
        }
        // The network receiver is only registered for live streams. release() unregisters it
        // whichever mode the player was initialised for last.
        if (isLive) {
            // 未注册时注销会抛异常，单独捕获以保证后续能注册
            try {
                context.unregisterReceiver(netReceiver);
            } catch (Exception e) {
            }
            try {
                // Several actions are registered, but onReceive acts only on CONNECTIVITY_CHANGE;
                // the others arrive and are ignored.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
                filter.addAction("android.net.ethernet.STATE_CHANGE");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                context.registerReceiver(netReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Compares the active network with isNet and posts STATUS_RECOVERY_NET or
     * PLAY_ERR_NET_DISCONNECT only when availability changes.
     */
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 获取ConnectivityManager对象对应的NetworkInfo对象
                // 获取连接管理器
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // 获取网络信息
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Coming back online only posts recovery. The mobile-data toast shows only when
                // the device was already online and is not on Wi-Fi, at most once every 600000 ms
                // (10 minutes). Because oldToastTime starts at 0, the first such broadcast always
                // shows it.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (!isNet) {
                        isNet = true;
                        LogLiveUtils.other("有网络");
                        RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_RECOVERY_NET));
                    } else if (NetType.WIFI != NetworkUtils.getNetStatus(context)) {
                        // 判断WiFi是否处于连接状态
                        if (System.currentTimeMillis() - oldToastTime > 10 * 60 * 1000) {
                            oldToastTime = System.currentTimeMillis();
                            ToastUtils.showShort(R.string.no_wifi_play_video);
                        }
                    }
                } else {
                    if (isNet) {
                        isNet = false;
                        LogLiveUtils.other("无网络");
                        RxBus.getDefault().post(new LiveStatusBus(PLAY_ERR_NET_DISCONNECT));
                    }
                }
            }
        }
    };
    /**
     * Time of the last "not on Wi-Fi" toast, which throttles repeats in netReceiver.
     */
    private long oldToastTime;

    /**
     * 初始化SurfaceView
     */
    public void initSurfaceView(TXCloudVideoView mSurfaceView, boolean isPlay) {
        // Before switching views, freezes the old view's current frame as its own background so it
        // does not go blank (skipped in list mode).
        if (this.mSurfaceView != null && !isList) {
            try {
                this.mSurfaceView.setBackground(new BitmapDrawable(this.mSurfaceView.getVideoView().getBitmap()));
            } catch (Exception e) {
            }
        }
        this.mSurfaceView = mSurfaceView;
        // The view stays transparent after a disconnect, after the -2305 event, or before any
        // first frame has been revealed. Otherwise it is shown at once, for example when a view is
        // re-attached mid-playback.
        if (curEvent == PLAY_ERR_NET_DISCONNECT || curEvent == -2305 || !isFirstFrame) {
            this.mSurfaceView.setAlpha(0f);
        } else {
            this.mSurfaceView.setAlpha(1f);
        }
        if (isLive && livePlayer != null) {
            livePlayer.setPlayerView(this.mSurfaceView);
        } else if (player != null) {
            player.setPlayerView(this.mSurfaceView);
        }
        // After playback has ended, the new view shows the captured last frame instead of an empty
        // surface.
        if (isEnd && bitmapEnd != null && !isList) {
            this.mSurfaceView.setBackground(new BitmapDrawable(bitmapEnd));
        }
        // Starts only when asked and nothing is already playing, so re-attaching a view does not
        // restart the stream.
        if (!isPlaying() && isPlay) {
            play();
        }
    }

    /**
     * 播放
     */
    public void play() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            RxBus.getDefault().post(new LiveStatusBus(PLAY_ERR_NET_DISCONNECT));
            return;
        }
        if (liveRecordsBean == null) {
            RxBus.getDefault().post(new LiveStatusBus(PLAY_ERR_NET_DISCONNECT));
            return;
        }
        int definition;
        // With -1, the network-based pick is stored by play(int) when it finds an index, so later
        // play() calls reuse that index instead of re-checking the network. A pick of -1 leaves
        // auto mode in place.
        if (this.definition == -1) {
            definition = getNetFlagDefinition(NetworkUtils.getNetStatus(context));
        } else {
            definition = this.definition;
        }
        isEnd = false;
        play(definition);
    }

    /**
     * 播放
     *
     * @param definition 清晰度，即多路拉流地址的下标
     */
    public void play(int definition) {
        // Asking again for the playing definition does nothing; a different index stops the
        // current stream and starts the new URL.
        if (this.definition == definition && isPlaying()) {
            return;
        }
        this.definition = definition;
        if (isPlaying()) {
            end();
        }
        // Hidden and muted until the first I-frame runnable restores alpha and sets mute to
        // isList.
        if (mSurfaceView != null) {
            mSurfaceView.setAlpha(0f);
        }
        setMute(true);
        // List mode overrides any requested index. NET2G is not Wi-Fi, so this picks the first
        // 4G-flagged entry or -1.
        if (isList) {
            this.definition = getNetFlagDefinition(NetType.NET2G);
        }

        if (isLive && livePlayer != null) {
            // Uses the indexed entry only if the index is in range, the entry is non-null and its
            // URL is non-empty; otherwise the single pull URL plays as FLV.
            if (this.definition >= 0 && liveRecordsBean.getMultPullUrl() != null && liveRecordsBean.getMultPullUrl().size() > this.definition && liveRecordsBean.getMultPullUrl().get(this.definition) != null && !TextUtils.isEmpty(liveRecordsBean.getMultPullUrl().get(this.definition).getUrl())) {
                realPullUrl = liveRecordsBean.getMultPullUrl().get(this.definition).getUrl();
                livePlayer.startPlay(realPullUrl, liveRecordsBean.getMultPullUrl().get(this.definition).getFormat());
            } else {
                realPullUrl = liveRecordsBean.getPullUrl();
                livePlayer.startPlay(realPullUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            }
        } else if (player != null) {
            // Keeps the current position so PLAY_EVT_VOD_PLAY_PREPARED can seek the new URL back
            // to it. For example, switching at progress 42 stores 42, and the prepared event seeks
            // to 42 and resets the value to -1.
            oldProgress = progress;
            if (this.definition >= 0 && liveRecordsBean.getMultPullUrl() != null && liveRecordsBean.getMultPullUrl().size() > this.definition && liveRecordsBean.getMultPullUrl().get(this.definition) != null && !TextUtils.isEmpty(liveRecordsBean.getMultPullUrl().get(this.definition).getUrl())) {
                realPlaybackUrl = liveRecordsBean.getMultPullUrl().get(this.definition).getUrl();
                player.startPlay(realPlaybackUrl);
            } else {
                realPlaybackUrl = liveRecordsBean.getPlaybackUrl();
                player.startPlay(realPlaybackUrl);
            }
        }
        // Posts the stored index even when the fallback URL was used, so listeners may receive -1
        // or an out-of-range value.
        RxBus.getDefault().post(new DefinitionBus(this.definition));
    }

    /**
     * Asks whichever player isLive selects; false before initAliVcPlayer.
     */
    public boolean isPlaying() {
        if (isLive && livePlayer != null) {
            return livePlayer.isPlaying();
        } else if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * 获取默认清晰度
     */
    private int getNetFlagDefinition(NetType netType) {
        try {
            int definition = -1;
            List<MultPullUrl> multPullUrls = liveRecordsBean.getMultPullUrl();
            for (int i = 0; i < multPullUrls.size(); i++) {
                MultPullUrl multPullUrl = multPullUrls.get(i);
                if (netType == NetType.WIFI) {
                    if (MultPullUrl.NET_FLAG_WIFI.equals(multPullUrl.getNetFlag())) {
                        definition = i;
                        break;
                    }
                } else {
                    if (MultPullUrl.NET_FLAG_4G.equals(multPullUrl.getNetFlag())) {
                        definition = i;
                        break;
                    }
                }
            }
            return definition;
        } catch (Exception e) {
        }
        return -1;
    }

    public void onResume() {
        // Without a network it posts the disconnect status and does not resume.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            RxBus.getDefault().post(new LiveStatusBus(PLAY_ERR_NET_DISCONNECT));
            return;
        }
        if (isLive && livePlayer != null) {
            livePlayer.resume();
        } else if (player != null) {
            player.resume();
        }
    }

    public void onPause() {
        if (isLive && livePlayer != null) {
            livePlayer.pause();
        } else if (player != null) {
            player.pause();
        }
        // STATUS_PAUSE is posted even if no player was ever created.
        RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_PAUSE));

    }

    /**
     * Passes the value straight to the SDK; the prepared handler feeds it the progress saved in
     * play(int).
     */
    public void seekTo(int progress) {
        if (isLive && livePlayer != null) {
            livePlayer.seek(progress);
        } else if (player != null) {
            player.seek(progress);
        }
    }

    public void setMute(boolean isMute) {
        if (isLive && livePlayer != null) {
            livePlayer.setMute(isMute);
        } else if (player != null) {
            player.setMute(isMute);
        }
    }

    /**
     * 停止播放
     */
    public void end() {
        isEnd = true;
        if (isLive && livePlayer != null) {
            livePlayer.stopPlay(false);
        } else if (player != null) {
            player.stopPlay(false);
        }
    }

    /**
     * Read by play(int), initSurfaceView and the first-frame logic.
     */
    public void setList(boolean list) {
        isList = list;
    }

    /**
     * Does nothing when there is no shared instance; otherwise frees it and clears it.
     */
    public static void onRelease() {
        if (instance != null) {
            instance.release();
        }
    }

    /**
     * 播放器释放
     */
    public void release() {
        // Drops pending first-frame runnables so they cannot touch the view after release.
        // Unregistering is wrapped because the receiver was never registered in on-demand mode.
        handler.removeCallbacksAndMessages(null);
        end();
        try {
            context.unregisterReceiver(netReceiver);
        } catch (Exception e) {
        }
        if (bitmapEnd != null) {
            // The view showing the last frame as its background lets go of it before it is
            // recycled.
            if (mSurfaceView != null) {
                // The background is cleared before recycling so the view stops drawing the bitmap.
                mSurfaceView.setBackground(null);
            }
            bitmapEnd.recycle();
            bitmapEnd = null;
        }
        // The next getInstance call builds a fresh player wrapper with isFirstFrame false again.
        instance = null;
    }

    /**
     * Last value from a progress event; 0 before any progress arrives.
     */
    public long getDurationTotal() {
        return durationTotal;
    }

    /**
     * Only the live listener updates this, with every raw event code, including progress events.
     */
    public int lastStateCode;

    /**
     * 处理播放事件
     */
    private void onPlayEvent(int event, Bundle param) {
        // The first-frame runnable posts its own PLAY_BEGIN, so subscribers see BEGIN only when
        // the picture actually appears.
        if (PLAY_EVT_PLAY_BEGIN == event && !isFirstFrame) {
            return;
        }
        // Progress events are frequent, so they skip the generic post and log; their case below
        // decides whether to post.
        if (PLAY_EVT_PLAY_PROGRESS != event) {
            RxBus.getDefault().post(new LiveStatusBus(event));
            LogLiveUtils.play("播放状态：" + event);
        }
        // initSurfaceView reads this to decide whether a newly attached view starts hidden.
        curEvent = event;
        switch (event) {
            //播放结束
            case PLAY_EVT_PLAY_END: {
                // Stops playback, then captures the last frame for reuse as a background.
                end();
                if (mSurfaceView != null) {
                    bitmapEnd = mSurfaceView.getVideoView().getBitmap();
                }
            }
            break;
            case PLAY_EVT_RCV_FIRST_I_FRAME: {
                if (mSurfaceView != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            isFirstFrame = true;
                            setMute(isList);
                            mSurfaceView.setAlpha(1f);
                            RxBus.getDefault().post(new LiveStatusBus(PLAY_EVT_PLAY_BEGIN));
                        }
                    };
                    //第一次加载且不在列表中时延迟3秒显示
                    if (!isFirstFrame && !isList) {
                        // The first reveal outside list mode waits 3000 ms; later ones run on the
                        // next handler pass.
                        handler.postDelayed(runnable, 3000);
                    } else {
                        handler.postDelayed(runnable, 0);
                    }
                }
            }
            break;
            // Stores position and total duration, but posts them only when no on-demand resume
            // seek is pending.
            case PLAY_EVT_PLAY_PROGRESS: {
                int playable = param.getInt(EVT_PLAYABLE_DURATION_MS);
                //总长度
                progress = param.getInt(EVT_PLAY_PROGRESS);
                durationTotal = param.getInt(EVT_PLAY_DURATION);
                if (oldProgress < 0) {
                    RxBus.getDefault().post(new LiveStatusBus(event, progress, (int) durationTotal));
                }
            }
            break;
            case PLAY_EVT_VOD_PLAY_PREPARED: {
                // Live streams never seek here. On-demand playback returns to the saved position,
                // and clearing it lets progress posts resume.
                if (!isLive && oldProgress >= 0) {
                    seekTo(oldProgress);
                    oldProgress = -1;
                }
            }
        }
    }

    /**
     * Forwards on-demand events to the shared handler and ignores network statistics.
     */
    protected class MyITXVodPlayListener implements ITXVodPlayListener {
        @Override
        public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
            TXPlayerUtils.this.onPlayEvent(event, bundle);
        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        }
    }

    /**
     * Records each live event code in lastStateCode before handling it; network statistics are
     * ignored.
     */
    private class MyITXLivePlayListener implements ITXLivePlayListener {
        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            lastStateCode = event;
            TXPlayerUtils.this.onPlayEvent(event, bundle);
        }

        @Override
        public void onNetStatus(Bundle bundle) {
        }
    }

    /**
     * Starts at 0 and is updated by every event that reaches onPlayEvent, except PLAY_BEGIN
     * dropped before the first frame.
     */
    private int curEvent;//当前的播放事件
}
