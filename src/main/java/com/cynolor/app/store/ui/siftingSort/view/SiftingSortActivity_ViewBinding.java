/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, assigns the typed views to the activity's fields, and puts a
 * debouncing click listener on the title, search box, back and clear views, each of which forwards
 * to onViewClicked. The four clickable views are kept in fields so that unbind can detach their
 * listeners and drop every reference.
 */
package com.cynolor.app.store.ui.siftingSort.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SiftingSortActivity_ViewBinding implements Unbinder {
    private SiftingSortActivity target;

    private View view2131493926;
    private View view2131493249;
    private View view2131493478;
    private View view2131493461;

    @UiThread
    public SiftingSortActivity_ViewBinding(SiftingSortActivity target) {
        // With only an activity, the binding searches the activity window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SiftingSortActivity_ViewBinding(final SiftingSortActivity target, View source) {
        this.target = target;

        View view;
        target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
        // One lookup serves two bindings: the title view is cast for the mLayoutTitle field and
        // also gets a click listener. The view is stored so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle' and method 'onViewClicked'");
        target.mLayoutTitle = Utils.castView(view, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
        view2131493926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mTvEdSearch' and method 'onViewClicked'");
        target.mTvEdSearch = Utils.castView(view, R.id.et_search, "field 'mTvEdSearch'", TextView.class);
        view2131493249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back and clear views have no field in the activity; they are looked up only so their
        // clicks reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131493461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        view2131493478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SiftingSortActivity target = this.target;
        // The target reference doubles as a bound flag: the first unbind clears it, and a second
        // call throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvClassify = null;
        target.mRvGoods = null;
        target.mLayoutTitle = null;
        target.mTvCategoryName = null;
        target.mTvEdSearch = null;

        // Listeners are removed from each stored view before the reference is dropped, so later
        // clicks no longer reach the activity.
        view2131493926.setOnClickListener(null);
        view2131493926 = null;
        view2131493249.setOnClickListener(null);
        view2131493249 = null;
        view2131493461.setOnClickListener(null);
        view2131493461 = null;
        view2131493478.setOnClickListener(null);
        view2131493478 = null;
    }
}
