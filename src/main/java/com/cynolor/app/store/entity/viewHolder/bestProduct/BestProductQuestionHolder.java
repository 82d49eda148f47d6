/*
 * Shows one question entry: bindHolder writes the item's id, title and content into the number,
 * question and answer text views.
 */
package com.cynolor.app.store.entity.viewHolder.bestProduct;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.bestProduct.Question;

public class BestProductQuestionHolder extends BaseViewHolder<Question> {

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;

    public BestProductQuestionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Question question, int position) {
        // The three views are used without null checks, so they must be bound before this runs,
        // and the Question must be non-null.
        mTvNum.setText(question.id);
        mTvQuestion.setText(question.title);
        mTvAnswer.setText(question.content);
    }
}
