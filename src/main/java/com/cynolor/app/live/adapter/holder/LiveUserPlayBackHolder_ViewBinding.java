/*
 * Connects the holder's view fields to views in the item layout through ButterKnife's Unbinder
 * contract. The constructor looks up each id in the source view and assigns it to the matching
 * target field, with a type check for the typed fields. unbind nulls every field and forgets the
 * target, so it can succeed only once.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;

public class LiveUserPlayBackHolder_ViewBinding implements Unbinder {
    private LiveUserPlayBackHolder target;

    @UiThread
    public LiveUserPlayBackHolder_ViewBinding(LiveUserPlayBackHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id throws at bind time instead of leaving the
        // field null; the message string names the field in that error.
        target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.layout_tag = Utils.findRequiredView(source, R.id.layout_tag, "field 'layout_tag'");
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.ico_tag_playback = Utils.findRequiredView(source, R.id.ico_tag_playback, "field 'ico_tag_playback'");
        target.ico_tag_live = Utils.findRequiredViewAsType(source, R.id.ico_tag_live, "field 'ico_tag_live'", LiveLineScaleView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveUserPlayBackHolder target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_2 = null;
        target.iv_bg = null;
        target.layout_tag = null;
        target.tv_tag = null;
        target.ico_tag_playback = null;
        target.ico_tag_live = null;
        target.tv_count = null;
    }
}
