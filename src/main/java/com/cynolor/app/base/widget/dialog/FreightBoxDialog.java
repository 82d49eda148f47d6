/*
 * Bottom-sheet dialog that shows one freight calculation. The constructor inflates the layout and
 * caches four text views, and setData later fills them from a FreightCalculatorMap. The root, the
 * close icon and the confirm button each dismiss the dialog and record the click.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Description:运费弹框
 */
public class FreightBoxDialog extends Dialog {
    private Context mContext;
    private TextView tvProductInfo;//商品货品
    private TextView tvRule;//规则
    private TextView tvTotal;//总费用
    private TextView tvDesc;//提示

    public FreightBoxDialog(Context mContext) {
        super(mContext, R.style.CommonBottomDialogStyle);
        this.mContext = mContext;
        initView();
    }

    /**
     * Subclasses may return another layout, but it must hold the same view ids. This runs from the
     * constructor, before a subclass's own fields are initialized.
     */
    protected int getLayoutId() {
        return R.layout.dialog_freight_box;
    }

    /**
     * Called once from the constructor; overrides must call super so that the text views exist
     * before setData uses them.
     */
    @CallSuper
    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        tvProductInfo = view.findViewById(R.id.tv_product_info);
        tvRule = view.findViewById(R.id.tv_rule);
        tvTotal = view.findViewById(R.id.tv_total);
        tvDesc = view.findViewById(R.id.tv_desc);
        view.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(view);
    }

    /**
     * A null map leaves the current text unchanged. The product line formats name, number and area
     * into one string resource, and the total goes through a second one; rule and desc are shown
     * as given.
     */
    public void setData(FreightCalculatorMap map) {
        if (map != null) {
            tvProductInfo.setText(mContext.getString(R.string.box_product_info, map.getName(), map.getNum(), map.getArea()));
            tvRule.setText(map.getRule());
            tvTotal.setText(mContext.getString(R.string.box_freight, map.getTotal()));
            tvDesc.setText(map.getDesc());
        }
    }
}
