/*
 * Centered dialog for choosing a rejection reason. The user picks one of the preset rows, and the
 * last row enables a free-text field limited to REASON_COUNT characters with a remaining-character
 * counter. On submit, the reason comes from the selected row or the text field. An empty reason
 * shows a toast; otherwise the dialog dismisses and passes the reason to IAction.onConfirm.
 */
package com.cynolor.app.base.widget.dialog.box;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.widget.dialog.base.BaseCenterDialog;
import com.cynolor.app.base.widget.dialog.box.adapter.RejectConfirmAdapter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RejectConfirmDialog extends BaseCenterDialog {
    /**
     * Serves as both the input limit given to CommonUtils and the counter's starting value, so
     * changing it updates both.
     */
    private static final int REASON_COUNT = 10;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private IAction action;
    private RejectConfirmAdapter adapter;

    public RejectConfirmDialog(Context context, IAction callback) {
        super(context);
        action = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reject_confirm;
    }

    @Override
    public void init() {
        // The field starts empty, so the counter shows the full limit.
        tvCount.setText(MessageFormat.format("{0}", REASON_COUNT));
        editText.addTextChangedListener(mTextWatcher);
        CommonUtils.setEditTextInhibitInputSpace(editText, REASON_COUNT);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initRecyclerView();
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onSubmitClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void onSubmitClick() {
        // Selecting the last row means free text. Example with the two presets: pos 1 reads
        // editText, and pos 0 reads the first preset string.
        int pos = adapter.getSelectPosition();
        String reason;
        if (pos == adapter.getData().size() - 1) {
            reason = editText.getText().toString();
        } else {
            reason = adapter.getItem(pos);
        }
        // An empty reason shows a toast and skips onConfirm, and the dialog stays open for it.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShort("请填写驳回理由");
            return;
        }
        // The dismiss override hides the keyboard first; the callback runs after that.
        dismiss();
        if (action != null) {
            action.onConfirm(reason);
        }
    }

    /**
     * onTextChanged stores the current text, and afterTextChanged shows the limit minus its
     * length. Example: typing "abc" gives 10-3=7. The field is initialized during construction,
     * before init registers it.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            tvCount.setText(MessageFormat.format("{0}", REASON_COUNT - temp.length()));
        }
    };

    private void initRecyclerView() {
        List<String> list = new ArrayList<>();
        list.add("未收到货款");
        list.add("其他");
        // List order defines positions. The free-text entry must stay last, because both
        // onSubmitClick and the click listener test for the last position.
        adapter = new RejectConfirmAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Choosing a preset disables the field but keeps any typed text; that text is ignored on
        // submit while a preset is selected.
        adapter.setOnItemClickListener((adapter, view, pos) -> {
            this.adapter.setSelectPosition(pos);
            if (pos == list.size() - 1) {
                editText.setEnabled(true);
                CommonUtils.showKeyboard(editText);
            } else {
                editText.setEnabled(false);
                CommonUtils.hideKeyboard(mContext);
            }
        });
    }

    @Override
    public void dismiss() {
        // Every close path, cancel and a successful submit, goes through here, so the keyboard is
        // always hidden before the window closes.
        CommonUtils.hideKeyboard(editText);
        super.dismiss();
    }

    /**
     * onConfirm receives a non-empty reason, because empty reasons return before the callback.
     */
    public interface IAction {
        void onConfirm(String reason);
    }
}
