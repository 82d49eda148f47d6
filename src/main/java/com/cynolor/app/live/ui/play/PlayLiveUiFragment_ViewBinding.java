/*
 * Finds the fragment's video surface, content container and orientation toggle inside the given
 * root and writes them into its fields. unbind clears the fields and throws if it is called a
 * second time.
 */
package com.cynolor.app.live.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayLiveUiFragment_ViewBinding implements Unbinder {

    private PlayLiveUiFragment target;

    @UiThread
    public PlayLiveUiFragment_ViewBinding(PlayLiveUiFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source, so all three fields are non-null
        // once this constructor returns.
        target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", TXCloudVideoView.class);
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.iv_screenOrientation = Utils.findRequiredView(source, R.id.iv_screenOrientation, "field 'iv_screenOrientation'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayLiveUiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surface_view = null;
        target.layout_content = null;
        target.iv_screenOrientation = null;
    }
}
