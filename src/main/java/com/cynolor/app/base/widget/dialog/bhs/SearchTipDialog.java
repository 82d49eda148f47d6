/*
 * Shows a bottom-style tip dialog with a name label, a search button and a close icon. Tapping
 * search opens the search results screen for the trimmed label text, dismisses the dialog and
 * records two analytics events. Tapping close dismisses the dialog and records a close event. The
 * label shows whatever setContent last set, or the layout's own text if it was never given a
 * non-empty name.
 */
package com.cynolor.app.base.widget.dialog.bhs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.bhs.activity.view.BHSSearchResultActivity;
import com.cynolor.app.bhs.sdk.BHSSensorsData;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchTipDialog extends Dialog {
    private Context mContext;
    /**
     * Assigned in initView during construction, so setContent can be used as soon as the
     * constructor returns.
     */
    private TextView tvName;

    public SearchTipDialog(@NonNull Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip_search, null, false);
        tvName = view.findViewById(R.id.tv_name);

        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The label is read and trimmed again at each use, so the search and the events
                // below all get the same string.
                BHSSearchResultActivity.startSelf(mContext, tvName.getText().toString().trim(), 0);
                dismiss();
                BHSSensorsData.onSearchClick(tvName.getText().toString().trim());
                // Builds a custom event keyed bhs.home.button.click, with the trimmed label as its
                // title property.
                BxSensorsData.getBuilder().setEventKey("bhs.home.button.click").appendExtraProperties("title", tvName.getText().toString().trim()).track();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                BHSSensorsData.onSearchClose(tvName.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setContentView(view);
    }

    /**
     * Null or empty names are ignored and the previous label stays; for example,
     * setContent("shoes") followed by setContent("") still shows "shoes".
     */
    public void setContent(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
    }
}
