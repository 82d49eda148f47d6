// Stand-in for the Tencent LiteAV SDK's TXVodPlayer: an on-demand player that reports prepared, first frame, begin and a progress event each second (nothing is decoded).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private boolean mute;

    private final Playback playback = new Playback(true) {
        @Override
        void report(int event, Bundle param) {
            if (listener != null) {
                listener.onPlayEvent(TXVodPlayer.this, event, param);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    /**
     * Only stored here: nothing reads it, so its retry count changes nothing, unlike the SDK,
     * which applies it when connecting.
     */
    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    /**
     * Always true in this stub, whatever the device supports.
     */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /**
     * Returns 0 when started, -1 for an empty URL.
     */
    public int startPlay(String playUrl) {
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

    public void seek(int time) {
        playback.seek(time);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
