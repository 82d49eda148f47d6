/*
 * Shows one winner's nickname and phone in a winners list and draws a divider under every entry
 * except the last.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.bean.LuckDrawEnd;

public class LiveLuckDrawHolder extends BaseNewViewHolder<LuckDrawEnd.WinInfos> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_line)
    View iv_line;

    public LiveLuckDrawHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_winning_list);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(LuckDrawEnd.WinInfos data, int position) {
        // The divider is hidden only at the final adapter position: with 5 winners, position 4
        // gets GONE and positions 0 to 3 get VISIBLE. Both branches set the visibility, so a
        // reused row never keeps its old state.
        iv_line.setVisibility(position == getAdapter().getData().size() - 1 ? View.GONE : View.VISIBLE);
        tv_name.setText(data.getNickName());
        tv_phone.setText(data.getPhone());
    }
}
