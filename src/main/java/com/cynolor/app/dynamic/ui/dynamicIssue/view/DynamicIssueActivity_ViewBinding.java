/*
 * Binds the activity's views by id into its fields and routes clicks on the add-goods prompt and
 * on the goods card to onViewClicked. unbind reverses this: it nulls every bound field, detaches
 * both click listeners and throws if called a second time.
 */
package com.cynolor.app.dynamic.ui.dynamicIssue.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.hhl.library.FlowTagLayout;

public class DynamicIssueActivity_ViewBinding implements Unbinder {
    private DynamicIssueActivity target;

    private View viewTvAddGoods;
    private View viewRlGoods;

    @UiThread
    public DynamicIssueActivity_ViewBinding(DynamicIssueActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicIssueActivity_ViewBinding(final DynamicIssueActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and names
        // the field in its message.
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'mTvWordCount'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mRecPhoto = Utils.findRequiredViewAsType(source, R.id.rec_photo, "field 'mRecPhoto'", RecyclerView.class);
        viewTvAddGoods = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'mTvAddGoods' and method 'onViewClicked'");
        target.mTvAddGoods = Utils.castView(viewTvAddGoods, R.id.tv_add_goods, "field 'mTvAddGoods'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has just
        // handled, so a quick double tap does not open the search screen twice.
        viewTvAddGoods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowTagLayout.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // rl_goods has no field; it is looked up only to attach the same handler.
        viewRlGoods = Utils.findRequiredView(source, R.id.rl_goods, "method 'onViewClicked'");
        viewRlGoods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicIssueActivity target = this.target;
        // target also serves as the bound flag: clearing it first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtTitle = null;
        target.mTvWordCount = null;
        target.mEtContent = null;
        target.mRecPhoto = null;
        target.mTvAddGoods = null;
        target.mFlowLayout = null;
        target.mIvGoods = null;
        target.mTvGoodsName = null;
        target.mTvPrice = null;

        // Detaching the listeners stops the views from holding references back to the activity.
        viewTvAddGoods.setOnClickListener(null);
        viewTvAddGoods = null;
        viewRlGoods.setOnClickListener(null);
        viewRlGoods = null;
    }
}
