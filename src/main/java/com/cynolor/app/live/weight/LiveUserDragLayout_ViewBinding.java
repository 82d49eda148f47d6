/*
 * Connects LiveUserDragLayout to its layout. The two-argument constructor looks up each required
 * view by id, stores it in the matching target field, and adds debouncing click listeners that
 * call onClickFollow, onClickUser and onClickClose. The clicked views are kept in the view7f0a…
 * fields so unbind can remove their listeners. unbind nulls every bound field and listener and
 * then drops the target, so a second call throws IllegalStateException.
 */
package com.cynolor.app.live.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveUserDragLayout_ViewBinding implements Unbinder {
    private LiveUserDragLayout target;

    private View view7f0a02f9;
    private View view7f0a03dc;
    private View view7f0a0160;
    private View view7f0a015f;

    /**
     * Uses the layout itself as the root to search, which fits a custom ViewGroup that holds its
     * own children.
     */
    @UiThread
    public LiveUserDragLayout_ViewBinding(LiveUserDragLayout target) {
        this(target, target);
    }

    @UiThread
    public LiveUserDragLayout_ViewBinding(LiveUserDragLayout target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when a required view is absent
        // or of the wrong type.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        // tv_follow is both a field and a click target, so it is looked up once, cast into the
        // field, and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        view7f0a03dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollow();
            }
        });
        target.layout_recyclerview = Utils.findRequiredView(source, R.id.layout_recyclerview, "field 'layout_recyclerview'");
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClickUser'");
        target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
        view7f0a02f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUser();
            }
        });
        target.iv_user_bg = Utils.findRequiredView(source, R.id.iv_user_bg, "field 'iv_user_bg'");
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layout_intro = Utils.findRequiredView(source, R.id.layout_intro, "field 'layout_intro'");
        target.iv_intro_bg = Utils.findRequiredView(source, R.id.iv_intro_bg, "field 'iv_intro_bg'");
        // layout_drag_right and layout_drag_intro have no fields and only get listeners; both
        // close the panel.
        view = Utils.findRequiredView(source, R.id.layout_drag_right, "method 'onClickClose'");
        view7f0a0160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_drag_intro, "method 'onClickClose'");
        view7f0a015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally and cleared before the fields are nulled, so a repeated
        // call fails at the null check.
        LiveUserDragLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_head = null;
        target.tv_name = null;
        target.tv_fans = null;
        target.tv_follow = null;
        target.layout_recyclerview = null;
        target.recyclerview = null;
        target.tv_user = null;
        target.iv_user_bg = null;
        target.tv_intro = null;
        target.tv_title = null;
        target.layout_intro = null;
        target.iv_intro_bg = null;

        // Removing the listeners stops the views from keeping a reference to the cleared target.
        view7f0a03dc.setOnClickListener(null);
        view7f0a03dc = null;
        view7f0a02f9.setOnClickListener(null);
        view7f0a02f9 = null;
        view7f0a0160.setOnClickListener(null);
        view7f0a0160 = null;
        view7f0a015f.setOnClickListener(null);
        view7f0a015f = null;
    }
}
