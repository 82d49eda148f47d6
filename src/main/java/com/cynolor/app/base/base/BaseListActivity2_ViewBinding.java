/*
 * Binds BaseListActivity2's fields to views found by id in a source view, after the superclass has
 * bound its own fields. It also connects the clicks on iv_second_big and second_close to the
 * activity's handlers. unbind reverses all of this: it clears the fields, removes both click
 * listeners and then lets the superclass clear its part.
 */
package com.cynolor.app.base.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.head.BsnlHeadV5;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class BaseListActivity2_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; being null is how a second unbind is detected.
     */
    private BaseListActivity2 target;

    /**
     * Views with click listeners are kept so unbind can detach those listeners.
     */
    private View viewIvSecondBig;
    private View viewSecondClose;

    @UiThread
    public BaseListActivity2_ViewBinding(BaseListActivity2 target) {
        // Defaults the lookup source to the window's decor view, so all bound views must be inside
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseListActivity2_ViewBinding(final BaseListActivity2 target, View source) {
        super(target, source);
        this.target = target;

        // The quoted descriptions go into the exception thrown when a required view is missing or
        // has the wrong type.
        target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_top_head = Utils.findRequiredViewAsType(source, R.id.layout_top_head, "field 'layout_top_head'", ViewGroup.class);
        target.iv_second_head = Utils.findRequiredViewAsType(source, R.id.iv_second_head, "field 'iv_second_head'", ImageView.class);
        // One lookup serves both the field and the click handler.
        View view = Utils.findRequiredView(source, R.id.iv_second_big, "field 'iv_second_big' and method 'onClickSecondBig'");
        target.iv_second_big = Utils.castView(view, R.id.iv_second_big, "field 'iv_second_big'", ImageView.class);
        viewIvSecondBig = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSecondBig();
            }
        });
        target.layout_second = Utils.findRequiredView(source, R.id.layout_second, "field 'layout_second'");
        view = Utils.findRequiredView(source, R.id.second_close, "field 'second_close' and method 'onClickSecondClose'");
        target.second_close = view;
        viewSecondClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSecondClose();
            }
        });
        target.twoLevelHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'twoLevelHeader'", TwoLevelHeader.class);
        target.bsnlHeadV5 = Utils.findRequiredViewAsType(source, R.id.classics, "field 'bsnlHeadV5'", BsnlHeadV5.class);
    }

    @Override
    public void unbind() {
        BaseListActivity2 target = this.target;
        // A second unbind fails at once instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_2 = null;
        target.layout_content = null;

        target.layout_top_head = null;
        target.iv_second_head = null;
        target.iv_second_big = null;
        target.layout_second = null;
        target.second_close = null;
        target.twoLevelHeader = null;
        target.bsnlHeadV5 = null;

        viewIvSecondBig.setOnClickListener(null);
        viewIvSecondBig = null;
        viewSecondClose.setOnClickListener(null);
        viewSecondClose = null;

        // The superclass unbind runs last, after this level's fields and listeners are cleared.
        super.unbind();
    }
}
