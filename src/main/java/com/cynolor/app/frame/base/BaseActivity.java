/*
 * Activity base that owns one loading dialog. onCreate creates a default indeterminate
 * ProgressDialog unless a subclass has already set one. The show methods create the dialog on
 * demand and show it only once, and onDestroy dismisses it.
 */
package com.cynolor.app.frame.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Rx lifecycle activity with one loading dialog, built by createLoadingDialog.
 */
public class BaseActivity extends RxAppCompatActivity {

    protected Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createLoadingDialog();
    }

    /**
     * Subclasses may put their own dialog into loadingDialog.
     */
    public void createLoadingDialog() {
        // Keeps any dialog a subclass assigned earlier; only a null field gets the default.
        if (loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setIndeterminate(true);
            // Taps outside do not close it. Back still can, since cancelable keeps its default.
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        // Skipping a dialog that is already showing avoids a second show call, and a finishing
        // activity gets no new dialog window.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * The message goes to a ProgressDialog, or to a TextView with the id android.R.id.message in
     * another dialog.
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        if (loadingDialog instanceof ProgressDialog) {
            ((ProgressDialog) loadingDialog).setMessage(msg);
        }
        showLoadingDialog();
        // Set after show, because a custom dialog's views exist only once its content is created
        // on first show. Before that, findViewById returns null.
        if (loadingDialog != null && !(loadingDialog instanceof ProgressDialog)) {
            View view = loadingDialog.findViewById(android.R.id.message);
            if (view instanceof TextView) {
                ((TextView) view).setText(msg);
            }
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, so a dialog still showing is not left attached to the destroyed
        // window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
