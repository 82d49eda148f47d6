/*
 * Shows one OtherEvaluateModel as a row with two star bars and writes the user's star choices
 * straight back into that model. initView turns off clearing on both bars. convert runs on every
 * bind: it sets the visibility of the plain view, installs the listeners, then sets the bars from
 * the model.
 */
package com.cynolor.app.store.ui.order.action.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.order.action.bean.OtherEvaluateModel;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class OtherEvaluateHolde extends BaseNewViewHolder<OtherEvaluateModel> {

    @BindView(2131495753)
    public TextView tv_wuliu;
    @BindView(2131495189)
    public TextView tv_fuwu;
    @BindView(2131494152)
    ScaleRatingBar ratingbar_wuliu;
    @BindView(2131494151)
    ScaleRatingBar ratingbar_fuwu;
    @BindView(2131495802)
    View view;

    public OtherEvaluateHolde(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_other_evaluate);
    }

    @Override
    public void initView() {
        super.initView();
        ratingbar_fuwu.setClearRatingEnabled(false);
        ratingbar_wuliu.setClearRatingEnabled(false);
    }

    @Override
    protected void convert(final OtherEvaluateModel bean, int position) {
        // The plain view is hidden while the model can be edited and shown when it cannot.
        view.setVisibility(bean.isCan_edit() ? View.GONE : View.VISIBLE);

        // Listeners are replaced on every bind, so a recycled holder writes into the bean it now
        // shows rather than one bound earlier. The fuwu bar feeds setServiceScore and the wuliu
        // bar feeds setLogisticsScore.
        ratingbar_fuwu.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                bean.setServiceScore(rating);
            }
        });
        ratingbar_wuliu.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                bean.setLogisticsScore(rating);
            }
        });
        // The ratings are set after the listeners, so any change callback that setRating fires
        // also lands on this bean.
        ratingbar_fuwu.setRating(bean.getServiceScore());
        ratingbar_wuliu.setRating(bean.getLogisticsScore());
    }
}
