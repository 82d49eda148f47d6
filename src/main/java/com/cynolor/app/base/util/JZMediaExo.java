/*
 * Drives a MediaPlayer for a Jzvd player view. prepare tears down any previous player, starts a
 * fresh HandlerThread, and creates and configures the MediaPlayer on that thread. Every later
 * command is posted to that thread's handler, so commands run in call order after the player is
 * created. release swaps the shared fields out under the object lock and posts the teardown onto
 * the same thread. The surface field lets a surface given before the player exists be applied when
 * the player is created.
 */
package com.cynolor.app.base.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Media engine for the Jiaozi players of the goods and material videos, on the platform
 * MediaPlayer (no ExoPlayer build is available to the app). Player calls run on a media thread;
 * the player's events are posted back to the main thread through handler.
 */
public class JZMediaExo extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private HandlerThread mediaThread;
    private Handler mediaHandler;
    /**
     * This field is written on the media thread and read from callers' threads, hence volatile. It
     * is null before creation and after release.
     */
    private volatile MediaPlayer mediaPlayer;
    /**
     * The player's surface may come before or after the MediaPlayer exists.
     */
    private volatile Surface surface;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releasing first makes each prepare own exactly one player and one thread.
        release();
        mediaThread = new HandlerThread("JZVD");
        mediaThread.start();
        mediaHandler = new Handler(mediaThread.getLooper());
        // The handler is captured so the queued task can tell whether release or a newer prepare
        // replaced it before the task ran.
        final Handler media = mediaHandler;
        // The source is read on the calling thread, before the task is queued.
        final Object url = jzvd.jzDataSource == null ? null : jzvd.jzDataSource.getCurrentUrl();
        final boolean looping = jzvd.jzDataSource != null && jzvd.jzDataSource.looping;
        mediaHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaPlayer player;
                    // The check and the assignment share release's lock. Either release sees this
                    // player and frees it, or release runs first and this task returns without
                    // creating a player.
                    synchronized (JZMediaExo.this) {
                        if (mediaHandler != media) {
                            return;
                        }
                        player = new MediaPlayer();
                        mediaPlayer = player;
                    }
                    player.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
                    player.setLooping(looping);
                    player.setOnPreparedListener(JZMediaExo.this);
                    player.setOnCompletionListener(JZMediaExo.this);
                    player.setOnBufferingUpdateListener(JZMediaExo.this);
                    player.setScreenOnWhilePlaying(true);
                    player.setOnSeekCompleteListener(JZMediaExo.this);
                    player.setOnErrorListener(JZMediaExo.this);
                    player.setOnInfoListener(JZMediaExo.this);
                    player.setOnVideoSizeChangedListener(JZMediaExo.this);
                    player.setDataSource(String.valueOf(url));
                    if (surface != null) {
                        player.setSurface(surface);
                    }
                    // Preparation is asynchronous: completion arrives through onPrepared and
                    // failure through onError.
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during setup is reported to the view as an unknown error with an
                    // extra value of 0.
                    postError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    @Override
    public void start() {
        runOnMedia(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) mediaPlayer.start();
            }
        });
    }

    @Override
    public void pause() {
        runOnMedia(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) mediaPlayer.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        try {
            // This is queried on the caller's thread, and a player whose state rejects the query
            // reports that it is not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(final long time) {
        runOnMedia(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IllegalStateException from a player in the wrong state is logged and then
                    // ignored.
                    if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void release() {
        final MediaPlayer player;
        final HandlerThread thread;
        final Handler media;
        // The fields are cleared under the lock, so a pending prepare task sees a different
        // handler and queued commands see no player.
        synchronized (this) {
            player = mediaPlayer;
            thread = mediaThread;
            media = mediaHandler;
            mediaPlayer = null;
            mediaThread = null;
            mediaHandler = null;
        }
        if (media != null && thread != null) {
            // Teardown is queued behind earlier commands on the same thread, so those commands
            // finish before the player is released and the thread's looper quits.
            media.post(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.setSurface(null);
                        player.release();
                    }
                    thread.quit();
                }
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            // Returns 0 before the player exists or when its state rejects the query.
            return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        runOnMedia(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        });
    }

    @Override
    public void setSpeed(final float speed) {
        // PlaybackParams exist only from API 23, so speed changes are ignored below that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        runOnMedia(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer == null) return;
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            }
        });
    }

    @Override
    public void setSurface(final Surface surface) {
        // The surface is stored first so that a player created later by prepare picks it up. An
        // existing player receives it on the media thread.
        this.surface = surface;
        runOnMedia(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) mediaPlayer.setSurface(surface);
            }
        });
    }

    private void runOnMedia(Runnable runnable) {
        // Before prepare or after release there is no handler, and the command is dropped.
        if (mediaHandler != null) {
            mediaHandler.post(runnable);
        }
    }

    private void postError(final int what, final int extra) {
        // handler is inherited from JZMediaInterface, and each listener callback below forwards
        // its event to the view through it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onError(what, extra);
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onAutoCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        postError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onInfo(what, extra);
            }
        });
        // Returning false tells MediaPlayer that the info was not handled here.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onVideoSizeChanged(width, height);
            }
        });
    }
}
