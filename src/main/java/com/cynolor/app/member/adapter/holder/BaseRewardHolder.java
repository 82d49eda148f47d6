/*
 * Shows one AwardTask.Bean as a reward row from item_friend_reward_task, with the remind view
 * registered as a click target.
 */
package com.cynolor.app.member.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.member.bean.AwardTask;

public class BaseRewardHolder extends BaseNewViewHolder<AwardTask.Bean> {
    @BindView(R2.id.tv_remind)
    TextView tvRemind;
    @BindView(R2.id.tv_award)
    TextView tvAward;
    @BindView(R2.id.tv_award_tips)
    TextView tvAwardTips;

    public BaseRewardHolder(ViewGroup parent) {
        super(parent, R.layout.item_friend_reward_task);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_remind);
    }

    /**
     * Each text is written only when non-empty. An empty or null value leaves whatever the view
     * already shows, and tvRemind is never changed here.
     */
    @Override
    protected void convert(AwardTask.Bean item, int position) {
        if (!TextUtils.isEmpty(item.reward_text))
            tvAward.setText(item.reward_text);
        if (!TextUtils.isEmpty(item.reward_tips))
            tvAwardTips.setText(item.reward_tips);
    }
}
