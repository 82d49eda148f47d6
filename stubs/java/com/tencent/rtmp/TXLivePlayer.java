// Stand-in for the Tencent LiteAV SDK's TXLivePlayer: a live player that reports its play events to the listener (no stream is decoded).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private ITXLivePlayListener listener;
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private boolean mute;

    private final Playback playback = new Playback(false) {
        @Override
        void report(int event, Bundle param) {
            if (listener != null) {
                listener.onPlayEvent(event, param);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /**
     * Returns 0 when started, -1 for an empty URL.
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        playback.start();
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        playback.stop();
        return 0;
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public void pause() {
        playback.pause();
    }

    public void resume() {
        playback.resume();
    }

    public int seek(int time) {
        playback.seek(time);
        return 0;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
