/*
 * Shows one region entry in a list by putting its region name and region code into two text views.
 * Each view is set only if its binding is present.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.ZoneCode;

public class ZoneCodeViewHolder extends BaseViewHolder<ZoneCode> {

    @BindView(R.id.tv_zone)
    public TextView tv_zone;

    @BindView(R.id.tv_code)
    public TextView tv_code;

    public ZoneCodeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context mContext, ZoneCode code, int position) {
        if (null != tv_code) {
            tv_code.setText(code.region_code);
        }
        if (null != tv_zone) {
            tv_zone.setText(code.region);
        }
    }
}
