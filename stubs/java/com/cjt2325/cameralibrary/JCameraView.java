// Stand-in for CameraView's JCameraView: the capture screen (tip, shutter and back button); there is no camera, so the shutter reports an error.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final TextView tipView;
    private final ImageView captureButton;
    private final ImageView leftButton;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality;
    private String saveVideoPath;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipParams.bottomMargin = padding * 5;
        addView(tipView, tipParams);

        captureButton = new ImageView(context);
        captureButton.setImageResource(android.R.drawable.ic_menu_camera);
        LayoutParams captureParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captureParams.bottomMargin = padding * 2;
        addView(captureButton, captureParams);
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // no camera to take the picture with
                if (errorListener != null) {
                    // In this stub the shutter only reports an error; the library's JCameraView
                    // takes a photo on a tap and hands it to JCameraListener.captureSuccess.
                    errorListener.onError();
                }
            }
        });

        leftButton = new ImageView(context);
        leftButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        leftParams.bottomMargin = padding * 2;
        leftParams.leftMargin = padding;
        addView(leftButton, leftParams);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
    }

    public void setFeatures(int state) {
        this.features = state;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    /**
     * Empty in this stub; in the library onResume opens the camera and starts its preview.
     */
    public void onResume() {
    }

    /**
     * Also empty here, where the library stops the camera preview.
     */
    public void onPause() {
    }
}
