// Stand-in for JiaoZi's Jzvd: a player view that drives a JZMediaInterface, with a start button and a fullscreen mode; one player plays at a time.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Jzvd extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {

    public static final String TAG = "JZVD";

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /**
     * States 2 and 3 have no constant in this stub, while JiaoZi defines preparing states for
     * those values; no stub state ever takes them.
     */
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public static Jzvd CURRENT_JZVD;
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public int state = STATE_IDLE;
    public int screen = -1;
    public JZDataSource jzDataSource;
    public Class mediaInterfaceClass;
    public JZMediaInterface mediaInterface;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public FrameLayout textureViewContainer;
    public TextureView textureView;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the video container, start button and fullscreen button in code. JiaoZi's Jzvd is
     * abstract and inflates its views from the layout its subclass names through getLayoutId,
     * which also adds a seek bar and time labels that this stub does not have.
     */
    public void init(Context context) {
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(this);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setUp(String url, String title, int screen, Class mediaInterfaceClass) {
        setUp(new JZDataSource(url, title), screen, mediaInterfaceClass);
    }

    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        if (this.jzDataSource != null && jzDataSource.getCurrentUrl() != null
                && this.jzDataSource.containsTheUrl(jzDataSource.getCurrentUrl()) && state != STATE_IDLE) {
            return;
        }
        if (mediaInterface != null) {
            if (CURRENT_JZVD == this) {
                CURRENT_JZVD = null;
            }
            reset();
        }
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
                return;
            }
            if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) {
                startVideo();
            } else if (state == STATE_PLAYING) {
                mediaInterface.pause();
                onStatePause();
            } else if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            }
        } else if (v == fullscreenButton) {
            if (state == STATE_AUTO_COMPLETE) {
                return;
            }
            if (screen == SCREEN_FULLSCREEN) {
                backPress();
            } else {
                gotoFullscreen();
            }
        }
    }

    /**
     * This stub creates the media interface, adds the texture view and prepares. JiaoZi's
     * startVideo also requests audio focus and keeps the screen on, which this stub does not do.
     */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        try {
            mediaInterface = (JZMediaInterface) mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + mediaInterfaceClass, e);
            onStateError();
            return;
        }
        addTextureView();
        onStatePreparing();
        mediaInterface.prepare();
    }

    private void addTextureView() {
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaInterface != null) {
            mediaInterface.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Called by the media interface once the source is ready.
     */
    public void onPrepared() {
        if (mediaInterface != null) {
            mediaInterface.start();
        }
        onStatePlaying();
    }

    public void onAutoCompletion() {
        onStateAutoComplete();
        if (screen == SCREEN_FULLSCREEN) {
            backPress();
        }
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " - " + extra + " [" + this.hashCode() + "] ");
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        onStateError();
    }

    public void onInfo(int what, int extra) {
    }

    /**
     * This stub does nothing here, so the video fills its container at any aspect ratio. JiaoZi
     * passes the size to its texture view so the video is scaled to fit.
     */
    public void onVideoSizeChanged(int width, int height) {
    }

    /**
     * This stub ignores the value. JiaoZi shows buffering progress as the secondary progress of
     * its seek bar.
     */
    public void setBufferProgress(int bufferProgress) {
    }

    public void onSeekComplete() {
    }

    public void reset() {
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        textureViewContainer.removeAllViews();
        textureView = null;
        if (screen == SCREEN_FULLSCREEN) {
            gotoNormalScreen();
        }
        onStateNormal();
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        startButton.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        startButton.setVisibility(INVISIBLE);
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startButton.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        startButton.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        startButton.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStateError() {
        state = STATE_ERROR;
        startButton.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * This stub only reparents the view to the decor view and sets the orientation. JiaoZi's
     * fullscreen also hides the status and navigation bars.
     */
    public void gotoFullscreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        screen = SCREEN_FULLSCREEN;
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
    }

    public void gotoNormalScreen() {
        Activity activity = scanForActivity(getContext());
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (normalParent != null) {
            normalParent.addView(this, normalIndex, normalLayoutParams);
            normalParent = null;
        }
        screen = SCREEN_NORMAL;
        if (activity != null) {
            activity.setRequestedOrientation(NORMAL_ORIENTATION);
        }
    }

    /**
     * Leaves fullscreen if the current player is in it; true when the back press was used so.
     */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        }
        return false;
    }

    /**
     * Stops the current player and returns it to its normal state.
     */
    public static void resetAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
