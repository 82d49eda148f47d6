/*
 * Shows one feedback type as a button. bindHolder sets the type's advice text on btn_type and
 * copies its isSelect flag into the view's selected state, so the selected state follows the model
 * on every rebind.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.FeedbackType;

public class FeedbackViewHolder extends BaseViewHolder<FeedbackType> {
    @BindView(R.id.btn_type)
    TextView btn_type;

    public FeedbackViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, final FeedbackType feedbackType, int position) {
        btn_type.setText(feedbackType.advice);
        btn_type.setSelected(feedbackType.isSelect);
    }
}
