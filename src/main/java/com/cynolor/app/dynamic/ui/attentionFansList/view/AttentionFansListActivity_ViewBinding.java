/*
 * Attaches AttentionFansListActivity's two @BindView fields to their views and detaches them on
 * unbind. One constructor looks up the views under the activity's decor view, the other under any
 * given root view.
 */
package com.cynolor.app.dynamic.ui.attentionFansList.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class AttentionFansListActivity_ViewBinding implements Unbinder {
      private AttentionFansListActivity target;

        @UiThread
    public AttentionFansListActivity_ViewBinding(AttentionFansListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

        @UiThread
        public AttentionFansListActivity_ViewBinding(AttentionFansListActivity target, View source) {
                this.target = target;

                // Each lookup fails if the id is missing or the view is not of the stated type,
                // and the error names the field.
                target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      }

    @Override
    @CallSuper
    public void unbind() {
              AttentionFansListActivity target = this.target;
            // target is nulled on the first unbind, so a second unbind throws instead of passing
            // silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
              this.target = null;

                target.refreshLayout = null;
        target.mRecyclerview = null;
                    }
        }
