/*
 * Builds the error page shown through the LoadSir loading-state library, plus static helpers that
 * restyle that page for other error cases. When the view is created, the title comes from the
 * message cached in ErrorViewUtils. The logo is placed at a cached or default height ratio unless
 * it was already placed. The action button joins ErrorViewUtils' shared progress-button list. If
 * the cached button payload is an AppVersion, the button starts an APK download, and
 * ErrorViewUtils writes its progress back to every registered button. onDetach removes the button
 * from that list again.
 */
package com.cynolor.app.base.widget.loadsir.callback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.ProgressButton;
import com.cynolor.app.frame.entity.AppVersion;
import com.cynolor.app.live.bean.status.LiveErrorStatus;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ErrorCallback extends Callback {

    /**
     * Kept as a field so onDetach can remove exactly the button this instance added to the shared
     * list; it stays null until onViewCreate reaches the lookup.
     */
    ProgressButton btn_action;

    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_error;
    }

    @Override
    protected void onViewCreate(Context context, View root) {
        // A cached non-empty message wins; a null or empty one falls back to the generic
        // empty_error string.
        String apiException = ErrorViewUtils.getError();
        if (root != null && root.findViewById(R.id.loadsir_tv_title) != null) {
            TextView tv_title = (TextView) root.findViewById(R.id.loadsir_tv_title);
            if (tv_title != null) {
                if (!TextUtils.isEmpty(apiException)) {
                    tv_title.setText(apiException);
                } else {
                    tv_title.setText(R.string.empty_error);
                }
            }
        }
        try {
            // The logo container's top padding doubles as a marker: ErrorViewUtils.setLocation
            // sets it to 1 once it has placed the logo, so 0 means no position was applied yet.
            View logo_layout = ErrorViewUtils.getLogoView(root);
            //是否代码有设置位置
            if (logo_layout.getPaddingTop() == 0) {
                // The ratio is read under the root's hash code, where
                // ErrorViewUtils.setLocationValue stores it; a stored 0 is replaced by
                // DEFAULT_LOCATION, so the logo centre goes to 40% of the root height.
                float value = BsnlCacheTemporarySDK.getTemporary(String.valueOf(root.hashCode()), Float.class);
                ErrorViewUtils.setLocation(root, value == 0 ? ErrorViewUtils.DEFAULT_LOCATION : value);
            }
            btn_action = (ProgressButton) root.findViewById(R.id.btn_action);
            // Button taps are forwarded to the root, so whatever click listener the root holds
            // also serves the button.
            btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.performClick();
                }
            });
            // Registering lets the download callbacks in ErrorViewUtils update this button's text
            // and progress; onDetach undoes it.
            ErrorViewUtils.addProgressButton(btn_action);
            final Object error = ErrorViewUtils.getErrorBtn();
            if (error != null && btn_action != null) {
                // Only an AppVersion payload changes the button; any other cached object keeps the
                // forwarding to the root.
                if (error instanceof AppVersion) {
                    // Clearing the root listener stops taps on the page from firing the root's
                    // action while the button offers an update instead.
                    root.setOnClickListener(null);
                    btn_action.setText(R.string.update_now);
                    btn_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ErrorViewUtils.downApk((AppVersion) error);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A failure here, such as a missing view or a button that is not a ProgressButton, is
            // only logged, so the page may be partly set up.
            e.printStackTrace();
        }
        super.onViewCreate(context, root);
    }

    /**
     * Passes DEFAULT_LOCATION as the location argument.
     */
    private static void setView(Context context, View root, int iconResId, int titleResId, int actionResId, View.OnClickListener onClickListener) {
        setView(context, root, iconResId, titleResId, actionResId, onClickListener, ErrorViewUtils.DEFAULT_LOCATION);
    }

    /**
     * An id of 0 or less (callers pass -1) skips the icon and hides the title or action button; a
     * string that resolves to empty text also hides its view. The button gets onClickListener even
     * when hidden, and a null listener clears any earlier one.
     */
    private static void setView(Context context, View root, int iconResId, int titleResId, int actionResId, View.OnClickListener onClickListener, float location) {
        if (root != null) {
            if (iconResId > 0) {
                ((ImageView) root.findViewById(R.id.loadsir_iv_logo)).setImageResource(iconResId);
            }
            TextView tv_title = root.findViewById(R.id.loadsir_tv_title);
            if (titleResId > 0 && !TextUtils.isEmpty(context.getResources().getString(titleResId))) {
                tv_title.setText(titleResId);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }
            Button btn_action = root.findViewById(R.id.btn_action);
            btn_action.setOnClickListener(onClickListener);
            if (actionResId > 0 && !TextUtils.isEmpty(context.getResources().getString(actionResId))) {
                btn_action.setText(actionResId);
                btn_action.setVisibility(View.VISIBLE);
            } else {
                btn_action.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the page's inner layout contents with the live-status view, configured for the
     * status code index. Title, retry and back start visible; each case hides what does not apply
     * and sets the title. The error cases also report a pull or playback failure to
     * BXSensorsDataLive. An unknown index keeps all three views visible with the layout's own
     * title text.
     */
    public static void setLiveError(Context context, View root, int index, View.OnClickListener retry, View.OnClickListener back) {
        root.setVisibility(View.VISIBLE);
        ViewGroup layout = ErrorViewUtils.getLayout(root);
        layout.setBackgroundResource(R.color.transparent);
        layout.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.include_live_status, null);
        layout.addView(view);
        TextView tv_title = layout.findViewById(R.id.tv_title);
        TextView tv_retry = layout.findViewById(R.id.tv_retry);

        TextView tv_back = layout.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        switch (index) {
            case LiveErrorStatus.STATUS_LIVE_EMPTY:
                tv_title.setVisibility(View.GONE);
                tv_retry.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_LIVE_ERROR:
                tv_title.setText(R.string.live_error);
                tv_back.setVisibility(View.GONE);
                BXSensorsDataLive.onPullFail(context);
                break;
            case LiveErrorStatus.STATUS_LIVE_ERROR_NET:
                tv_title.setText(R.string.live_net_error);
                BXSensorsDataLive.onPullFail(context);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_ERROR:
                tv_title.setText(R.string.play_back_error);
                BXSensorsDataLive.onPlayBackFail(context);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_ERROR_NET:
                BXSensorsDataLive.onPlayBackFail(context);
                tv_title.setText(R.string.play_back_error);
                break;
            // Pause, end, missing-playback and deleted states hide retry but keep back visible.
            case LiveErrorStatus.STATUS_LIVE_PAUSE:
                tv_retry.setVisibility(View.GONE);
                tv_title.setText(R.string.live_pause);
                break;
            case LiveErrorStatus.STATUS_LIVE_END:
                tv_title.setText(R.string.live_end);
                tv_retry.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_NULL:
                tv_title.setText(R.string.live_playback_create);
                tv_retry.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_DELETE:
                tv_title.setText(R.string.live_delect);
                tv_retry.setVisibility(View.GONE);
                break;
            default:

                break;
        }
        // The wrappers let callers pass null for retry or back without the tap failing.
        layout.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retry != null) {
                    retry.onClick(v);
                }
            }
        });
        layout.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back != null) {
                    back.onClick(v);
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拦截点击，不向下层传递
            }
        });
    }

    /**
     * With isBig, the title loses its padding and gets text size 10, and the logo becomes 100 by
     * 100 dp. setView then applies the empty-list icon and the net_err2 title, and -1 hides the
     * action button.
     */
    public static void setLiveError2(Context context, View root, boolean isBig) {
        if (isBig) {
            TextView tv_title = (TextView) root.findViewById(R.id.loadsir_tv_title);
            tv_title.setPadding(0, 0, 0, 0);
            tv_title.setTextSize(10);
            ImageView imageView = (ImageView) root.findViewById(R.id.loadsir_iv_logo);
            imageView.getLayoutParams().width = DensityUtil.dp2px(100);
            imageView.getLayoutParams().height = DensityUtil.dp2px(100);
        }
        setView(context, root, R.mipmap.img_empty_list, R.string.net_err2, -1, null);
    }

    /**
     * The colour survives because setView changes only text, icon, listener and visibility; -1
     * hides the action button.
     */
    public static void setBoxError(Context context, View root) {
        root.findViewById(R.id.layout).setBackgroundResource(R.color.transparent);
        ((TextView) root.findViewById(R.id.loadsir_tv_title)).setTextColor(Color.parseColor("#DDB78C"));
        setView(context, root, R.mipmap.img_empty_box, R.string.empty_error, -1, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing this instance's button stops later download callbacks from updating a detached
        // view; the checks cover a list never created or a button never found.
        if (ErrorViewUtils.getProgressButtonList() != null && btn_action != null) {
            ErrorViewUtils.getProgressButtonList().remove(btn_action);
        }
    }
}
