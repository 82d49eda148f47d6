/*
 * Finds the camera view in the activity's layout and assigns it to jCameraView; the one-argument
 * constructor searches the window's decor view. unbind clears the field once and throws if it is
 * called again.
 */
package com.cynolor.app.base.widget.JCamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cjt2325.cameralibrary.JCameraView;

public class JCameraActivity_ViewBinding implements Unbinder {
    private JCameraActivity target;

    @UiThread
    public JCameraActivity_ViewBinding(JCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JCameraActivity_ViewBinding(JCameraActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks a JCameraView with this id.
        target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jCameraView = null;
    }
}
