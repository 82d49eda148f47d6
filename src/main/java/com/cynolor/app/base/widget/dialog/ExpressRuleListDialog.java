/*
 * Shows a bottom sheet that lists freight interval rows. The constructor stores the list and
 * builds the view at once, handing the list to an ExpressRuleAdapter inside a vertical
 * RecyclerView. Every tap target, including the sheet's own root, goes to one shared listener that
 * dismisses the dialog and records the click.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.store.adapter.ExpressRuleAdapter;
import com.cynolor.app.store.entity.resp.FreightIntervalDetail;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ExpressRuleListDialog extends Dialog {
    List<FreightIntervalDetail> dataList;
    private RecyclerView recyclerView;
    private ExpressRuleAdapter adapter;

    public ExpressRuleListDialog(Context context, List<FreightIntervalDetail> dataList) {
        this(context, R.style.CommonBottomDialogStyle, dataList);
    }

    /**
     * initView runs inside the constructor, so dataList must be assigned before it; the same list
     * reference is passed on to the adapter.
     */
    public ExpressRuleListDialog(@NonNull Context context, @StyleRes int themeResId, List<FreightIntervalDetail> dataList) {
        super(context, themeResId);
        this.dataList = dataList;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_express_rule_list, null, false);
        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // lower edge of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Taps on the root that no child consumes also dismiss the dialog.
        view.setOnClickListener(dismissDialog);
        recyclerView = view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.btn_sure).setOnClickListener(dismissDialog);
        view.findViewById(R.id.iv_close).setOnClickListener(dismissDialog);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (adapter == null) {
                adapter = new ExpressRuleAdapter();
                adapter.setNewData(dataList);
            }
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        setContentView(view);
    }

    /**
     * Field initializers run after super() returns and before the rest of the constructor, so this
     * listener already exists when initView attaches it.
     */
    private View.OnClickListener dismissDialog = v -> {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };
}
