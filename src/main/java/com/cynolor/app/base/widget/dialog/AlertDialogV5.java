/*
 * Builds an alert with a title, content, two buttons and an optional image from the values held in
 * an AlertV5Builder, copying them onto the views in onCreate. Each button runs its builder
 * listener and then dismisses the dialog unless intercept is set. When the builder context is a
 * FragmentActivity, one lifecycle observer closes the dialog when the activity is destroyed.
 * onCreate creates that observer, show() adds it and dismiss() removes it. The nested Builder
 * fills a fresh AlertV5Builder and applies the cancel flags and dismiss listener in create().
 */
package com.cynolor.app.base.widget.dialog;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.widget.dialog.base.BaseBsnlDialog;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AlertDialogV5 extends BaseBsnlDialog {

    @BindView(R2.id.tv_title)
    TextView tv_title;

    @BindView(R2.id.tv_content)
    public TextView tv_content;

    @BindView(R2.id.btn_submit)
    Button btn_submit;

    @BindView(R2.id.btn_cancel)
    Button btn_cancel;
    @BindView(R2.id.iv_img)
    ImageView iv_img;


    /**
     * Null only with the Context-only constructor. Every read below checks for null, so with a
     * null builder the layout text stays as it is and button taps neither call a listener nor
     * dismiss.
     */
    private AlertV5Builder builder;

    public AlertDialogV5(@NonNull Context context) {
        super(context);
    }


    public AlertDialogV5(@NonNull AlertV5Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    /**
     * Leaves the builder's cancel flags and dismiss listener unapplied, because only
     * Builder.create copies those onto the dialog; intercept stays false, so both buttons dismiss.
     */
    public AlertDialogV5(@NonNull Context context, String title, String msg) {
        super(context);
        this.builder = new AlertV5Builder();
        this.builder.context = context;
        this.builder.title = title;
        this.builder.content = msg;
    }


    /**
     * confirmText and cancelText are stored in the builder and applied in onCreate.
     */
    public AlertDialogV5(@NonNull Context context, String title, String msg, String confirmText, String cancelText) {
        super(context);
        this.builder = new AlertV5Builder();
        this.builder.context = context;
        this.builder.title = title;
        this.builder.content = msg;
        this.builder.cancelText = cancelText;
        this.builder.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields must already be set when super.onCreate returns, since everything
        // below dereferences them.
        super.onCreate(savedInstanceState);

        // A null or empty text keeps whatever the layout already shows.
        if (builder != null && !TextUtils.isEmpty(builder.title)) {
            tv_title.setText(builder.title);
        }

        if (builder != null && !TextUtils.isEmpty(builder.content)) {
            tv_content.setText(builder.content);
        }

        // The cancel button is made visible only here, when cancelText is non-empty; otherwise it
        // keeps the visibility the layout gives it.
        if (builder != null && !TextUtils.isEmpty(builder.cancelText)) {
            btn_cancel.setText(builder.cancelText);
            btn_cancel.setVisibility(View.VISIBLE);
        }

        if (builder != null && !TextUtils.isEmpty(builder.confirmText)) {
            btn_submit.setText(builder.confirmText);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so it still sees the dialog showing. With
                // intercept true the dialog stays open, and whoever supplied the listener must
                // dismiss it.
                if (builder != null && builder.mOnConfirmListener != null) {
                    builder.mOnConfirmListener.onClick(v);
                }
                if (builder != null && !builder.intercept) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Same as the confirm button, but with the cancel listener and the same intercept rule.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (builder != null && builder.mOnCancelListener != null) {
                    builder.mOnCancelListener.onClick(v);
                }
                if (builder != null && !builder.intercept) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Any non-null imgUrl, whatever its type, is passed unchanged to BsnlGlideUtil.loadObject,
        // and the image view is shown.
        if (builder != null && builder.imgUrl != null) {
            iv_img.setVisibility(View.VISIBLE);
            BsnlGlideUtil.loadObject(iv_img.getContext(), iv_img, builder.imgUrl);
        }
        // The size is overridden only when both dimensions are non-zero. The params object is
        // changed in place, which takes effect because this runs before the first layout pass.
        if (builder != null && builder.imgWidth != 0 && builder.imgHeight != 0) {
            ViewGroup.LayoutParams params = iv_img.getLayoutParams();
            params.width = builder.imgWidth;
            params.height = builder.imgHeight;
        }
        // Always applied when a builder exists, so the content is centered unless
        // setContentGravity chose another value.
        if (builder != null) {
            tv_content.setGravity(builder.gravity);
        }


        if (builder != null && builder.context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) builder.context;
            // Close the dialog when the hosting activity is destroyed
            activity.getLifecycle().addObserver(lifecycleObserver = new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Skips the dismiss when the dialog is already closed at the moment the
                    // activity ends.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Set in onCreate and kept for the dialog's life, so show() and dismiss() add and remove the
     * same instance.
     */
    private LifecycleObserver lifecycleObserver;

    /**
     * Registers the destroy observer again when a dismissed dialog is shown once more.
     */
    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, which has already added the observer; the
        // lifecycle registry ignores an observer it already holds, so this second add changes
        // nothing.
        super.show();
        if (builder != null && builder.context instanceof FragmentActivity && lifecycleObserver != null) {
            FragmentActivity activity = (FragmentActivity) builder.context;
            activity.getLifecycle().addObserver(lifecycleObserver);
        }
    }


    @Override
    public void dismiss() {
        // Removing the observer on every dismiss stops the activity's lifecycle from keeping a
        // reference to the closed dialog. This also covers the dismiss called from the observer
        // itself.
        super.dismiss();
        if (builder != null && builder.context instanceof FragmentActivity && lifecycleObserver != null) {
            FragmentActivity activity = (FragmentActivity) builder.context;
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain tv_title, tv_content, btn_submit, btn_cancel and iv_img for the
        // view binding to succeed.
        return R.layout.dialog_tips_v5;
    }


    /**
     * Chainable setters that only record values; calling a setter again replaces its earlier
     * value.
     */
    public static class Builder {
        private AlertV5Builder mController;

        public Builder(Context context) {
            mController = new AlertV5Builder();
            mController.context = context;
        }


        /**
         * Resource overloads resolve the string immediately through the builder context, so the
         * context passed to the constructor must be non-null.
         */
        public Builder setTitle(@StringRes int title) {
            mController.title = mController.context.getResources().getString(title);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mController.title = title;
            return this;
        }

        public Builder setContent(@StringRes int message) {
            mController.content = mController.context.getResources().getString(message);
            return this;
        }

        public Builder setContent(CharSequence message) {
            mController.content = message;
            return this;
        }

        /**
         * With true, neither button dismisses the dialog, and the listeners must do it.
         */
        public Builder setInterceptClick(boolean intercept) {
            mController.intercept = intercept;
            return this;
        }

        public Builder setCancelButton(@StringRes int cancelText) {
            mController.cancelText = mController.context.getResources().getString(cancelText);
            return this;
        }

        public Builder setCancelButton(CharSequence cancelText) {
            mController.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmButton(@StringRes int confirmText) {
            mController.confirmText = mController.context.getResources().getString(confirmText);
            return this;
        }

        public Builder setConfirmButton(CharSequence confirmText) {
            mController.confirmText = confirmText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mController.mCancelable = cancelable;
            return this;
        }

        public Builder setImageUrl(Object imgUrl) {
            mController.imgUrl = imgUrl;
            return this;
        }

        /**
         * Width and height must both be non-zero for either to be applied.
         */
        public Builder setImgWidth(int w) {
            mController.imgWidth = w;
            return this;
        }

        public Builder setImageHeight(int h) {
            mController.imgHeight = h;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mController.mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnCancelListener(View.OnClickListener listener) {
            mController.mOnCancelListener = listener;
            return this;
        }


        public Builder setOnConfirmListener(View.OnClickListener listener) {
            mController.mOnConfirmListener = listener;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            mController.gravity = gravity;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mController.mOnDismissListener = listener;
            return this;
        }

        /**
         * Only cancelable, canceled-on-touch-outside and the dismiss listener go onto the dialog
         * itself; everything else is read in onCreate.
         */
        public AlertDialogV5 create() {
            final AlertDialogV5 dialog = new AlertDialogV5(mController);
            // Set first: setCanceledOnTouchOutside(true) would turn cancelable back on.
            dialog.setCanceledOnTouchOutside(mController.mCanceledOnTouchOutside);
            dialog.setCancelable(mController.mCancelable);
            dialog.setOnDismissListener(mController.mOnDismissListener);
            return dialog;
        }

        /**
         * Builds a new dialog on each call, so calling this twice shows two dialogs.
         */
        public void show() {
            create().show();
        }


    }


}
