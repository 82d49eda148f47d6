/*
 * Looks up the video holder's two views in the row on top of the base bindings, and clears them
 * again on unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialVideoHolder_ViewBinding extends MaterialBaseHolder_ViewBinding {
    private MaterialVideoHolder target;

    @UiThread
    public MaterialVideoHolder_ViewBinding(MaterialVideoHolder target, View source) {
        super(target, source);
        this.target = target;
        // A missing id makes these lookups throw with the field named in the message, and the
        // typed lookup also checks the view class.
        target.layout_video = Utils.findRequiredView(source, R.id.layout_video, "field 'layout_video'");
        target.iv_video_img = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'iv_video_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        MaterialVideoHolder target = this.target;
        // A second unbind throws. This class clears its own fields before the base class clears
        // its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_video = null;
        target.iv_video_img = null;
        super.unbind();
    }
}
