// Stand-in for JiaoZi's JZMediaInterface: the decoder a Jzvd player drives; it reports back through the player's on* methods.
package cn.jzvd;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public abstract class JZMediaInterface {

    public Jzvd jzvd;
    public Handler handler;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);
}
