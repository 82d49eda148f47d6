/*
 * Shows a centered tips dialog for a lottery activity, choosing its message and buttons from state
 * set before showing. Callers construct it with a listener for the rule link, call setStatus, then
 * show. onCreate reads that state once, so a setStatus call on an already created dialog has no
 * visible effect. show applies the margins and window size again on every call, after the base
 * show has run.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.frame.utils.DisplayUtils;

public class LotteryTipsDialog extends Dialog {
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    String activityStatus;
    @BindView(R2.id.tv_sure)
    TextView tvSure;
    @BindView(R2.id.tv_check_rule)
    TextView tvCheckRule;
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.layout)
    LinearLayout layout_2;
    private Context context;
    private View rootView;
    /**
     * Attached as it is to tvCheckRule; the dialog stays open unless this listener dismisses it.
     */
    View.OnClickListener onClickListener;
    boolean isNoChance;

    public LotteryTipsDialog(@NonNull Context context,View.OnClickListener onClickListener) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void setStatus(String activityStatus,boolean isNoChance){
        this.activityStatus = activityStatus;
        this.isNoChance = isNoChance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_lottery_tips, null, false);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        tvSure.setOnClickListener(v -> {
            dismiss();
        });
        tvBack.setOnClickListener(v -> {
            dismiss();
        });
        tvCheckRule.setOnClickListener(onClickListener);
        // With no chance left, layout_2 stands in for the single confirm button; otherwise only
        // tvSure is visible.
        if(isNoChance){
            layout_2.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.GONE);
        }else{
            layout_2.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
        }
        // The constant is on the left of equals, so a null status falls to the last branch and
        // shows the used-up-chances message.
        if("unStart".equals(activityStatus)){
            tvTips.setText("活动即将开始,敬请关注");
        }else if("end".equals(activityStatus)){
            tvTips.setText("活动已结束，感谢您的参与");
        }else{
            tvTips.setText("抽奖机会已用完，完成任务可以获得抽奖机会哦~");
        }

    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, which sets rootView; the params cast below needs
        // it.
        super.show();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // A 42dp margin on each side inside a full-width, content-height window.
        layoutParams.rightMargin = DisplayUtils.dip2px(context, 42);
        layoutParams.leftMargin = DisplayUtils.dip2px(context, 42);
        rootView.setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }
}
