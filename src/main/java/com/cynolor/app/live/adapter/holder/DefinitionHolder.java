/*
 * Binds one definition choice: its name, a highlight colour when it is selected, and a divider
 * that is hidden under the last row.
 */
package com.cynolor.app.live.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.bean.MultPullUrl;

public class DefinitionHolder extends BaseNewViewHolder<MultPullUrl> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.v_line)
    View v_line;


    public DefinitionHolder(ViewGroup parent) {
        super(parent, R.layout.item_definition);
    }

    @Override
    protected void convert(MultPullUrl multPullUrl, int position) {
        tv_name.setText(multPullUrl.getName());
        // The selected entry uses the first colour string and all others use white; both are fixed
        // ARGB/RGB hex strings.
        tv_name.setTextColor(Color.parseColor(multPullUrl.isSelect() ? "#FFF9DBAA" : "#FFFFFF"));
        // With 3 items, position 2 hides the divider and positions 0 and 1 show it. Both branches
        // run because holders are recycled.
        if (position == getAdapter().getData().size() - 1) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }
}
