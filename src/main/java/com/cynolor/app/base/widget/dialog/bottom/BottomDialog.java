/*
 * Builds a bottom sheet of text buttons with a cancel row. Builder writes every setting into one
 * BottomController, and create() passes it to the constructor. The constructor inflates the
 * layout, binds tv_cancel, recyclerview and layout_dialog through ButterKnife, then fills the list
 * and styles the cancel label. The cancel label and color are read once, during construction.
 * Tapping cancel always dismisses. Tapping the outer layout dismisses only when the controller's
 * touch-outside flag is set.
 */
package com.cynolor.app.base.widget.dialog.bottom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;

public class BottomDialog extends Dialog {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private Context mContext;
    private BottomDialogAdapter adapter;
    /**
     * Shared with the Builder that created it; read for the button list, cancel text and color,
     * and the touch-outside flag.
     */
    private BottomController mController;

    /**
     * The inflated layout must contain recyclerview, tv_cancel and layout_dialog, because the
     * binding treats all three as required.
     */
    public BottomDialog(BottomController controller) {
        this(controller, R.style.CommonBottomDialogStyle3, R.layout.dialog_bottom);
    }

    private BottomDialog(BottomController controller, @StyleRes int themeResId, int layoutId) {
        super(controller.context, themeResId);
        this.mController = controller;
        this.mContext = controller.context;
        initView(layoutId);
    }

    private void initView(int layoutId) {
        new AlertDialog.Builder(getContext()).create();
        // Inflated with no parent, so the view has no layout params from a container until
        // setContentView attaches it.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        // Binding must come before initRecyclerView, which dereferences recyclerview and
        // tv_cancel; both are null until this call.
        ButterKnife.bind(this, view);
        initRecyclerView();
        setContentView(view);
    }

    private void initRecyclerView() {
        // A null or empty list hides the RecyclerView, leaving only the cancel row.
        if (mController.list != null && !mController.list.isEmpty()) {
            adapter = new BottomDialogAdapter();
            recyclerview.setLayoutManager(RecycleViewUtil.getLinear(mContext));
            recyclerview.setAdapter(adapter);
            adapter.setNewData(mController.list);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers both null and "", so either falls back to R.string.cancel.
        if (!TextUtils.isEmpty(mController.cancelText)) {
            tv_cancel.setText(mController.cancelText);
        } else {
            tv_cancel.setText(R.string.cancel);
        }

        // The value is resolved as a color resource id, not as an ARGB value.
        if (mController.cancelColor != 0) {
            tv_cancel.setTextColor(mContext.getResources().getColor(mController.cancelColor));
        } else {
            tv_cancel.setTextColor(mContext.getResources().getColor(R.color.color_dark_blue));
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        dismiss();
    }

    /**
     * create() never passes this flag to Dialog.setCanceledOnTouchOutside, so it takes effect only
     * through this click on the layout's outer area.
     */
    @OnClick(R.id.layout_dialog)
    public void onClickDialog() {
        if (mController.mCanceledOnTouchOutside) {
            dismiss();
        }
    }

    /**
     * Each setter writes into one shared controller and returns this so calls can be chained;
     * addButton calls append, so call order is display order.
     */
    public static class Builder {
        private BottomController mController;

        public Builder(Context context) {
            mController = new BottomController();
            mController.context = context;
        }

        /**
         * The string resource is resolved immediately through the builder's context, so later
         * locale or resource changes do not affect it.
         */
        public Builder setCancelButton(@StringRes int text) {
            mController.cancelText = mController.context.getResources().getString(text);
            return this;
        }

        public Builder setCancelButton(CharSequence text) {
            mController.cancelText = text;
            return this;
        }

        public Builder setCancelColor(@ColorRes int cancelColor) {
            mController.cancelColor = cancelColor;
            return this;
        }

        public Builder setCancelButton(@StringRes int text, @ColorRes int cancelColor) {
            mController.cancelText = mController.context.getResources().getString(text);
            mController.cancelColor = cancelColor;
            return this;
        }

        public Builder setCancelButton(CharSequence text, @ColorRes int cancelColor) {
            mController.cancelText = text;
            mController.cancelColor = cancelColor;
            return this;
        }

        /**
         * The color is a resource id that the adapter resolves when it binds the row.
         */
        public Builder addButton(@StringRes int text, @ColorRes int color, View.OnClickListener listener) {
            mController.list.add(new BottomDialogBean(mController.context.getResources().getString(text), color, listener));
            return this;
        }

        public Builder addButton(CharSequence text, @ColorRes int color, View.OnClickListener listener) {
            mController.list.add(new BottomDialogBean(text, color, listener));
            return this;
        }

        /**
         * Overloads without a color default to color_dark_blue, matching the cancel row's default.
         */
        public Builder addButton(@StringRes int text, View.OnClickListener listener) {
            mController.list.add(new BottomDialogBean(mController.context.getResources().getString(text), R.color.color_dark_blue, listener));
            return this;
        }

        public Builder addButton(CharSequence text, View.OnClickListener listener) {
            mController.list.add(new BottomDialogBean(text, R.color.color_dark_blue, listener));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mController.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mController.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mController.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mController.mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Builds a new dialog from the same controller each time, so two create() calls share one
         * button list. Cancelable state and listeners are applied after the views are built.
         */
        public BottomDialog create() {
            BottomDialog dialog = new BottomDialog(mController);
            dialog.setCancelable(mController.mCancelable);
            dialog.setOnCancelListener(mController.mOnCancelListener);
            dialog.setOnDismissListener(mController.mOnDismissListener);
            return dialog;
        }
    }
}
