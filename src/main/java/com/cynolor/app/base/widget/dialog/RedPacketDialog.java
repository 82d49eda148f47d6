/*
 * Ad-style dialog that shows a goods picture and reports either a tap on it or a close. The dialog
 * shows itself only after Glide delivers the picture, with disk and memory caching turned off.
 * Tapping the picture reports onClick, and the close button reports onClose. Both buttons clear
 * the dismiss listener before dismissing, so each closes with exactly one callback. Any other
 * dismissal reports onClose through that listener.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RedPacketDialog extends Dialog {
    private Goods goods;
    OnDialogClick onClickListener;
    ImageView imageView;

    /**
     * Handlers read this field at event time, so it can be set after construction.
     */
    public void setOnClickListener(OnDialogClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnDialogClick {
        void onClick();
        void onClose();
    }

    private Context mContext;

    /**
     * goods must be non-null, because initView reads goods.pic immediately.
     */
    public RedPacketDialog(@NonNull Context context, Goods goods) {
        super(context, R.style.CommonBottomDialogStyle);
        this.mContext = context;
        this.goods = goods;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_red_packet, null, false);
        imageView = (ImageView) view.findViewById(R.id.iv_ad);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                // Removing the dismiss listener stops the dismissal from also reporting onClose
                // after onClick.
                setOnDismissListener(null);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClose();
                }
                // onClose was already reported; keep the dismiss listener from reporting it again
                setOnDismissListener(null);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Covers dismissals that do not come from the two buttons, such as the back key, and
        // reports them as a close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onClose();
                }
            }
        });
        setContentView(view);
        // Without caching, every dialog fetches the picture fresh. show() is called only from
        // onResourceReady, so if loading fails the dialog never appears and no callback fires.
        GlideApp.with(getContext()).load(goods.pic).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(resource != null) {
                    imageView.setImageDrawable(resource);
                    show();
                }
            }
        });
    }
}
