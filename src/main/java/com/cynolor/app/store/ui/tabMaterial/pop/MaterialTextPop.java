/*
 * A bottom popup that shows one text string and caps its own height at half the screen once it has
 * been laid out. The text is passed to the constructor and applied in onCreate after ButterKnife
 * binds the views. When the capped height is applied, the bg_text_more_alpha view is made visible;
 * otherwise it is hidden. Tapping any of four bound views dismisses the popup.
 */
package com.cynolor.app.store.ui.tabMaterial.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class MaterialTextPop extends BottomPopupView {

    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.bg_text_more_alpha)
    View bg_text_more_alpha;
    @BindView(R2.id.layout)
    View layout;


    /**
     * Set only by the constructor and written into tv_content during onCreate.
     */
    private String content;

    public MaterialTextPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_material_text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must happen before the fields below are touched, or tv_content, layout and
        // bg_text_more_alpha would still be null.
        ButterKnife.bind(this, MaterialTextPop.this);
        tv_content.setText(content);
        // Posted so the check runs after the layout pass; before that getHeight would report 0 and
        // the cap would never apply.
        layout.post(new Runnable() {
            @Override
            public void run() {
                // Example: on a 1920 px screen the limit is 960, so a layout measured at 1200 is
                // set to 960 and bg_text_more_alpha is shown, while one of 800 keeps its height.
                if (layout.getHeight() > DisplayUtils.getScreenHeight(getContext()) / 2) {
                    //高度大于半屏的时候
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    layoutParams.height = DisplayUtils.getScreenHeight(getContext()) / 2;
                    layout.setLayoutParams(layoutParams);
                    bg_text_more_alpha.setVisibility(View.VISIBLE);
                }else {
                    bg_text_more_alpha.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * All four ids route to the same handler, so tapping the text, either container or the
     * collapse icon closes the popup.
     */
    @OnClick({R2.id.tv_content, R2.id.layout, R2.id.iv_collapsed, R2.id.layout_content})
    public void onClickClose() {
        dismiss();
    }

}
