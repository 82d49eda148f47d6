/*
 * Shows one Bank as a row of the item_bank layout: its name, a checkbox mirroring isSelect, and a
 * divider hidden under the last row.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.Bank;

public class SelectBankHolder extends BaseNewViewHolder<Bank> {

    @BindView(R.id.tv_main)
    TextView tv_main;
    @BindView(R.id.cb_select)
    CheckBox cb_select;
    @BindView(R.id.v_line)
    View v_line;

    public SelectBankHolder(ViewGroup parent) {
        super(parent, R.layout.item_bank);
    }

    @Override
    protected void convert(Bank bank, int position) {
        tv_main.setText(bank.name);
        cb_select.setChecked(bank.isSelect);
        // Both branches set visibility because row views are reused; without the VISIBLE branch, a
        // view that once held the last row would keep its divider hidden at other positions.
        if (position==getAdapter().getLastPosition()){
            v_line.setVisibility(View.GONE);
        }else {
            v_line.setVisibility(View.VISIBLE);
        }
    }
}
