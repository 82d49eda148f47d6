/*
 * Keeps error-page state in static fields and in BsnlCacheTemporarySDK so ErrorCallback can read
 * it when its view is created. That state is the error message, an action-button payload, and
 * per-root logo position ratios keyed by the root's hash code. setLocation places the logo once
 * the root is laid out and marks the logo container with top padding 1. One shared list holds
 * ProgressButtons. downApk either downloads an APK through DownloadService, mirroring its events
 * onto every listed button, or opens a non-APK URL in another app.
 */
package com.cynolor.app.base.widget.loadsir.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.ProgressButton;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.frame.entity.AppVersion;
import com.cynolor.module.update.DownloadService;
import com.cynolor.module.update.InstallUtil;

import java.util.ArrayList;
import java.util.List;

public class ErrorViewUtils {

    private static final String KEY_ERROR = "view_error_msg";
    private static final String KEY_ERROR_BTN = "view_error_btn_msg";
    /**
     * Shared by all error pages: ErrorCallback adds its button on view creation and removes it on
     * detach. It stays null until the first addProgressButton call.
     */
    private static List<ProgressButton> list;

    /**
     * 错误图标距顶部位置的默认比例
     */
    public static final float DEFAULT_LOCATION = 0.40f;

    /**
     * The stored text is what the next ErrorCallback.onViewCreate shows as its title.
     */
    public static void putError(String error) {
        BsnlCacheTemporarySDK.put(KEY_ERROR, error);
    }

    public static String getError() {
        return BsnlCacheTemporarySDK.getTemporary(KEY_ERROR, String.class);
    }

    /**
     * In ErrorCallback only an AppVersion payload has an effect, turning the button into an update
     * button.
     */
    public static void putErrorBtn(Object error) {
        BsnlCacheTemporarySDK.put(KEY_ERROR_BTN, error);
    }

    public static Object getErrorBtn() {
        return BsnlCacheTemporarySDK.getTemporary(KEY_ERROR_BTN, Object.class);
    }

    /**
     * Stores the ratio under this root's hash code so a later ErrorCallback.onViewCreate can apply
     * it; with isNow true it is also applied at once.
     */
    public static void setLocationValue(boolean isNow, final View root, @FloatRange(from = 0.0, to = 1.0) float location) {
        BsnlCacheTemporarySDK.put(String.valueOf(root.hashCode()), location);
        if (isNow) {
            ErrorViewUtils.setLocation(root, location);
        }
    }

    /**
     * 先隐藏布局，等计算出图标位置后再显示出来
     *
     * @param root     根布局
     * @param location 设置比例
     */
    protected static void setLocation(final View root, @FloatRange(from = 0.0, to = 1.0) float location) {
        // INVISIBLE rather than GONE keeps the root in layout so its height can be measured; each
        // early return makes it visible again.
        root.setVisibility(View.INVISIBLE);
        final LinearLayout layout = (LinearLayout) root.findViewById(R.id.layout);
        if (layout == null) {
            root.setVisibility(View.VISIBLE);
            return;
        }
        if (ErrorViewUtils.getLogoView(root) == null) {
            root.setVisibility(View.VISIBLE);
            return;
        }
        // Posting defers the work until after the pending layout pass, when getHeight gives the
        // laid-out size; a height still 0 shows the view unpositioned.
        root.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int height = root.getHeight();
                    if (height == 0) {
                        root.setVisibility(View.VISIBLE);
                        return;
                    }

                    View logo_layout = ErrorViewUtils.getLogoView(root);
                    //顶部padding置1，标记已设置过位置
                    logo_layout.setPadding(logo_layout.getPaddingLeft(), 1, logo_layout.getPaddingRight(), logo_layout.getPaddingBottom());
                    // Top gravity makes the top margin alone decide the logo's vertical position.
                    layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    // Centres the logo at the ratio of the root height, clamped to the range 0 to
                    // height minus logo height. For example, height 1000, logo 200 and ratio 0.40
                    // give 400 - 100 = 300. Ratio 0.95 gives 850, clamped to 800; ratio 0.05 gives
                    // -50, clamped to 0.
                    int margin = (int) (height * Math.abs(location)) - logo_layout.getHeight() / 2;
                    if (margin > (height - logo_layout.getHeight())) {
                        margin = height - logo_layout.getHeight();
                    } else if (margin < 0) {
                        margin = 0;
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) logo_layout.getLayoutParams();
                    layoutParams.topMargin = margin;
                    logo_layout.setLayoutParams(layoutParams);
                    root.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static View getLogoView(View root) {
        return root.findViewById(R.id.layout_logo);
    }

    public static TextView getTitleView(View root) {
        return root.findViewById(R.id.loadsir_tv_title);
    }

    public static LinearLayout getLayout(View root) {
        return root.findViewById(R.id.layout);
    }

    /**
     * Creates the list on first use; the same button added twice gets two entries.
     */
    public static void addProgressButton(ProgressButton progressButton) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(progressButton);
    }

    public static List<ProgressButton> getProgressButtonList() {
        return list;
    }

    /**
     * True from the download's onStart until it pauses, completes or fails; while it is true,
     * downApk returns at once.
     */
    private static boolean isDown;

    /**
     * An empty URL does nothing. A URL ending in .apk is downloaded in-app with button feedback,
     * and any other URL goes to an ACTION_VIEW activity.
     */
    public static void downApk(AppVersion version) {
        if (isDown) {
            return;
        }
        String url = version.download_url;
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".apk")) {
                DownloadService.start(BaseApplication.getContext(), version.download_url, new DownloadService.DownloadListener() {
                    @Override
                    public void getDownloadId(int downloadId, String md5) {
                    }

                    @Override
                    public void onStart() {
                        isDown = true;
                    }

                    @Override
                    public void onPause(int progress) {
                        // Clearing the flag lets the next tap call downApk again; every button
                        // shows a resume label.
                        isDown = false;
                        if (list != null) {
                            for (ProgressButton button : list) {
                                button.setText("继续");
                            }
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (list != null) {
                            for (ProgressButton button : list) {
                                // Every registered button mirrors the same value, for example 42
                                // shows text 42% and progress 42.
                                button.setText(progress + "%");
                                button.setProgress(progress);
                            }
                        }
                    }

                    @Override
                    public void onComplete(String url, String path) {
                        // Buttons get an install label, and the installer runs only when the path
                        // ends in .apk. All buttons are then reset to update-now.
                        isDown = false;
                        if (list != null) {
                            for (ProgressButton button : list) {
                                button.setText("安装");
                            }
                        }
                        if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
                            new InstallUtil(BaseApplication.getContext(), path).install();
                        }
                        //重置状态
                        if (list != null) {
                            for (ProgressButton button : list) {
                                button.reset();
                                button.setText(R.string.update_now);
                            }
                        }
                    }

                    @Override
                    public void onError(String url, Throwable e) {
                        isDown = false;
                        if (list != null) {
                            for (ProgressButton button : list) {
                                // A button with progress above 0 gets the resume label; otherwise
                                // it returns to update-now.
                                if (button != null && button.getProgress() > 0) {
                                    button.setText("继续");
                                } else {
                                    if (button != null) {
                                        button.setText(R.string.update_now);
                                    }
                                }
                            }
                        }
                    }
                });

            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent);
            }
        }
    }

}
