/*
 * Bottom sheet that offers a definition option and a report option. When it is created, it binds
 * its views. If the current live has ended, it hides the definition option and narrows the
 * container to 90dp. Choosing an option shows the matching popup and then closes this sheet.
 */
package com.cynolor.app.live.ui.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LiveMorePop extends BottomPopupView {
    @BindView(R2.id.iv_definition)
    TextView iv_definition;
    @BindView(R2.id.tv_report)
    TextView tv_report;
    @BindView(R2.id.layout)
    View layout_2;
    private LiveDataUtils liveDataUtils;
    private Context context;
    private View view;

    /**
     * view is the anchor for the definition popup, and its position and width set that popup's
     * horizontal offset.
     */
    public LiveMorePop(@NonNull Context context, View view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup is both the target and the search root. Until this call, iv_definition and
        // layout_2 are null.
        ButterKnife.bind(this,this);
        liveDataUtils = LiveDataUtils.getInstance();
        if (liveDataUtils.getBean().getLiveStatus() == LiveStatus.TYPE_END) {//直播已结束
            iv_definition.setVisibility(GONE);
            layout_2.getLayoutParams().width = DensityUtil.dp2px(90);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @OnClick(R2.id.iv_definition)
    public void onClickDefinition() {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .offsetX((int) (view.getX() - DisplayUtils.getScreenWidth(getContext()) / 2 + view.getWidth() / 2))
                .asCustom(new PopDefinition(getContext()))
                .show();
        // This sheet is dismissed after the new popup is shown, so only the new popup stays open.
        dismiss();
    }

    @OnClick(R2.id.tv_report)
    public void onClickReport() {
        new LiveReportPop(getContext()).show();
        dismiss();
    }
}
