/*
 * Shows one Bank in a list row by putting its name into the single tv_main text view; nothing else
 * of the Bank is displayed.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.Bank;

public class BankListViewHolder extends BaseViewHolder<Bank> {

    @BindView(R.id.tv_main)
    public TextView tv_main;

    public BankListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Bank value, int position) {
        // Skips the text update if tv_main was not bound.
        if (tv_main != null) {
            tv_main.setText(value.name);
        }
    }
}
