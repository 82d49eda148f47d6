/*
 * Shows an image loaded from a URL as a dialog that opens itself only once the image has arrived.
 * The constructor inflates the layout, wires the image, the close icon and the dismiss listener to
 * an OnDialogClick callback, and starts the Glide load. A tap on the image reports onAdClick and a
 * tap on close reports onAdClose. Both first clear the dismiss listener before dismissing, so each
 * path reports once. Any other dismissal, such as back, reports onAdClose through the dismiss
 * listener. With isCacheImg false, the load uses full disk caching, skips the memory cache and
 * sets a placeholder.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AdDialog extends Dialog {
    private String url;
    private boolean isCacheImg = true;
    /**
     * The callback is read at click or dismiss time, so it can be set at any point before then.
     * When it is null, events are simply not reported.
     */
    OnDialogClick onClickListener;
    ImageView imageView;

    public void setOnClickListener(OnDialogClick listener) {
        onClickListener = listener;
    }

    public interface OnDialogClick {
        void onAdClose();

        void onAdClick();
    }

    private Context mContext;

    /**
     * Uses the bottom dialog style and the dialog_pop layout, with the default cached load path.
     */
    public AdDialog(Context context, String url) {
        this(context, R.style.CommonBottomDialogStyle, url, true, R.layout.dialog_pop);
    }

    public AdDialog(Context context, String url, boolean isCacheImg, int layoutId) {
        this(context, R.style.CommonBottomDialogStyle, url, isCacheImg, layoutId);
    }

    public AdDialog(@NonNull Context context, @StyleRes int themeResId, String url, boolean isCacheImg, int layoutId) {
        super(context, themeResId);
        mContext = context;
        this.isCacheImg = isCacheImg;
        // The image load starts here and show() is called from its callback, so callers do not
        // need to show the dialog themselves. If the load fails, it never appears. The layout must
        // contain iv_ad and iv_close.
        initView(url, layoutId);
    }

    private void initView(String url, int layoutId) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        view.findViewById(R.id.iv_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onAdClick();
                }
                // Removing the dismiss listener before dismiss keeps an ad tap from also being
                // reported as onAdClose.
                setOnDismissListener(null);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onAdClose();
            }
            // onAdClose has just been called, so the dismiss listener is cleared first and a tap on
            // close reaches onAdClose once.
            setOnDismissListener(null);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Catches dismissals that come from neither view, such as the back key or an outside tap,
        // and reports them as a close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onAdClose();
                }
            }
        });

        imageView = view.findViewById(R.id.iv_ad);
        setContentView(view);

        if (isCacheImg) {
            Glide.with(getContext())
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(drawable);
                            // The dialog is shown only after the drawable is set, so it never
                            // appears with an empty image.
                            show();
                        }
                    });
        } else {
            GlideApp.with(getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)//不使用内存缓存
                    .placeholder(R.mipmap.default_logo)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            if (drawable != null) {
                                imageView.setImageDrawable(drawable);
                                show();
                            }
                        }
                    });
        }
    }
}
