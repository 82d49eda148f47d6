/*
 * Shows the result of a prize draw: the prize picture, its name, a headline and an action button
 * whose click goes to a listener supplied by the caller. onCreate inflates the layout and binds
 * its views through ButterKnife, then picks the texts from the prize type; Dialog runs it on the
 * first show. show() then stretches the window to full width, insets the content by 42dp on each
 * side and centers it.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.R;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.lottery.entity.PrizeInfo;

/**
 * 抽奖结果弹窗
 */

public class WinningDialog extends Dialog {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_prize_name)
    TextView tvPrizeName;
    @BindView(R.id.tv_action)
    TextView tvAction;
    private View rootView;

    PrizeInfo prizeInfo;
    View.OnClickListener onClickListener;
    private Context context;

    /**
     * prizeInfo may be null, in which case the views keep the layout's default content.
     */
    public WinningDialog(@NonNull Context context, PrizeInfo prizeInfo, View.OnClickListener onClickListener) {
        super(context, com.cynolor.app.base.R.style.BaseDialog);
        this.context = context;
        this.prizeInfo = prizeInfo;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = getLayoutInflater().inflate(com.cynolor.app.base.R.layout.dialog_lottery_result, null, false);

        setContentView(rootView);
        // Binding must follow inflation because the bound fields are looked up inside rootView;
        // the fields stay null until this call.
        ButterKnife.bind(this, rootView);

        setCanceledOnTouchOutside(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The caller's listener receives the action click, and the dialog does not dismiss itself
        // here.
        tvAction.setOnClickListener(onClickListener);

        if (prizeInfo != null) {
            // "THANK" marks a draw with no prize, so the texts read as a near miss with a retry
            // button; any other type, including null, is treated as a win with a view button.
            if ("THANK".equals(prizeInfo.prizeType)) {
                tvTips.setText("差一点点就中了");
                tvAction.setText("再抽一次");
            } else {
                tvTips.setText("恭喜你");
                tvAction.setText("立即查看");
            }
            // An empty name leaves the layout's own text in place.
            if (!TextUtils.isEmpty(prizeInfo.prizeName)) {
                tvPrizeName.setText(prizeInfo.prizeName);
            }

            //加载商品图片
            if (!TextUtils.isEmpty(prizeInfo.prizePicture)) {
                // The picture is loaded from prizePicture, with the default_logo resource passed
                // to GlideUtils alongside it.
                GlideUtils.loadImage(getContext(), image, prizeInfo.prizePicture, com.cynolor.app.base.R.mipmap.default_logo);
            }
        }
    }


    @Override
    public void show() {
        // super.show() must come first: it triggers onCreate on the first call, and rootView is
        // null until then, so the layout changes below would fail if moved above it.
        super.show();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // The 42dp margins on both sides inset the content within the full-width window set
        // further down.
        layoutParams.rightMargin = DisplayUtils.dip2px(context, 42);
        layoutParams.leftMargin = DisplayUtils.dip2px(context, 42);
        rootView.setLayoutParams(layoutParams);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }
}
