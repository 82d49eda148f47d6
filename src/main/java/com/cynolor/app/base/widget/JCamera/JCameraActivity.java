/*
 * Full-screen camera screen that takes a photo, records a video, or allows both, as chosen by the
 * type extra, and returns the result to the caller of start(). It requests storage, camera and
 * audio permissions, sets the camera view's buttons and hint to match the type, and passes resume
 * and pause through to the view. A photo is saved as a JPEG; a video's first frame is saved the
 * same way; both paths go into a JCameraBean stored under EXTRA with RESULT_OK before the screen
 * closes. Camera errors and the left button close the screen without setting a result here.
 */
package com.cynolor.app.base.widget.JCamera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 拍照视频公共类
 */
public class JCameraActivity extends BaseMVPActivity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;
    /**
     * Key under which the serializable JCameraBean is placed in the result intent.
     */
    public static String EXTRA = "extra";
    /**
     * start() does not set this, so time is 0 unless the launching intent adds it.
     */
    public static String EXTRA_TIME = "extra_time";
    public static String EXTRA_TYPE = "extra_type";
    public static final int TYPE_CAPTURE = 257;//拍照
    public static final int TYPE_RECORDER = 258;//摄像
    public static final int TYPE_BOTH = 259;//拍照+摄像
    /**
     * One of the TYPE_ constants; any other value leaves the camera view's features and hint
     * untouched by the switch in initView.
     */
    int type;
    long time;
    // firstFramePath，视频返回第一帧图片路径，图片返回图片路径，path，视频返回视频路径

    public static void start(Activity activity, int type, int requestCode) {
        // The result comes back to the caller's onActivityResult with this requestCode.
        Intent intent = new Intent(activity, JCameraActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_jcamera;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive sticky flag needs API 19, so older versions only hide the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE//布局不会偏移
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏返回键
                            | View.SYSTEM_UI_FLAG_FULLSCREEN//隐藏状态栏
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    @Override
    protected void getIntent(Intent intent) {
        // A missing type defaults to photo only, and a missing time to 0.
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_CAPTURE);
        time = intent.getLongExtra(EXTRA_TIME, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // The setup below runs straight away and does not wait for these permission results.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {

            }
        });
        switch (type) {
            case TYPE_CAPTURE://拍照
                jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
                jCameraView.setTip("轻触拍照");
                break;
            case TYPE_RECORDER://摄像
                jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
                jCameraView.setTip("长按摄像");
                break;
            case TYPE_BOTH://拍照+摄像
                jCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
                jCameraView.setTip("轻触拍照，长按摄像");
                break;
            default:
                break;
        }
        jCameraView.setMediaQuality(2000000);
        // Both errors show a toast and close the screen without setting a result here.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                ToastUtils.showShort("相机打开失败");
                finish();
            }

            @Override
            public void AudioPermissionError() {
                ToastUtils.showShort("请打开录像权限");
                finish();
            }
        });
        // Videos are saved in the same directory that saveBitmap uses for JPEGs.
        jCameraView.setSaveVideoPath(ImageUtils.getPath(context));
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The launching intent is reused as the result, so its extras, such as the type,
                // go back to the caller together with EXTRA.
                Intent intent = getIntent();
                JCameraBean bean = new JCameraBean();
                bean.setPath(saveBitmap(JCameraActivity.this, bitmap));
                // For a photo the first frame and the path are the same file; both are null if
                // saving failed.
                bean.setFirstFramePath(bean.getPath());
                bean.setVideo(false);
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA, bean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Intent intent = getIntent();
                JCameraBean bean = new JCameraBean();
                // The first frame is written to a new JPEG, and the url from the camera view
                // becomes the path.
                bean.setFirstFramePath(saveBitmap(JCameraActivity.this, firstFrame));
                bean.setPath(url);
                bean.setVideo(true);
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA, bean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is resumed and paused together with the activity.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    /**
     * 保存bitmap，返回保存路径
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String path = ImageUtils.getPath(context);
        try {
            // The UUID name is appended to getPath's value as it is, so that value needs a
            // trailing separator for the file to land inside the directory.
            File file = new File(path + UUID.randomUUID().toString() + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; the stream is flushed and closed before the
            // absolute path is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null means an IOException occurred while creating or writing the file.
        return null;

    }
}
