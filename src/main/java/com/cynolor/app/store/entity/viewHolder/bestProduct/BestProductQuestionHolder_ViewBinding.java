/*
 * Looks up the number, question and answer TextViews by id in the item layout, stores them on a
 * BestProductQuestionHolder, and releases them again on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.bestProduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BestProductQuestionHolder_ViewBinding implements Unbinder {
    private BestProductQuestionHolder target;

    @UiThread
    public BestProductQuestionHolder_ViewBinding(BestProductQuestionHolder target, View source) {
        this.target = target;

        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
        target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BestProductQuestionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mTvQuestion = null;
        target.mTvAnswer = null;
    }
}
