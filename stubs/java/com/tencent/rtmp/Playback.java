// Stand-in for the LiteAV player core: no decoding; a started stream reports its first frame and begin, and on-demand playback reports progress each second.
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

abstract class Playback {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean vod;
    private boolean playing;
    private boolean paused;
    private int progress;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress++;
            Bundle param = new Bundle();
            param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, progress);
            // there is no media to read a length from
            param.putInt(TXLiveConstants.EVT_PLAY_DURATION, 0);
            param.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, progress * 1000);
            report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
            handler.postDelayed(this, 1000);
        }
    };

    Playback(boolean vod) {
        this.vod = vod;
    }

    abstract void report(int event, Bundle param);

    void start() {
        stop();
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vod) {
                    report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
                }
                report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
                report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                if (vod && !paused) {
                    handler.postDelayed(tick, 1000);
                }
            }
        });
    }

    void pause() {
        if (playing && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    void resume() {
        if (playing && paused) {
            paused = false;
            if (vod) {
                handler.postDelayed(tick, 1000);
            }
        }
    }

    void seek(int seconds) {
        progress = Math.max(0, seconds);
    }

    void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        paused = false;
        progress = 0;
    }

    boolean isPlaying() {
        return playing && !paused;
    }
}
