/*
 * Fills one row of a zone member list from a ZoneItem. It shows the nickname, a phone number
 * formatted through StringUtil.dissPhone and the phone_number string, a join time built by
 * DataUtil.getDateByCN2, and a round avatar. When the item is marked shown and has data, a detail
 * section is made visible and the arrow flips. Nothing inside that section is filled here.
 */
package com.cynolor.app.store.entity.viewHolder.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.helper.ZoneItem;

/**
 * 地带
 */

public class ZoneListViewHolder extends BaseViewHolder<ZoneItem> {

    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_arrow_down)
    ImageView iv_arrow_down;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.iv_head_image)
    ImageView iv_head_image;

    @BindView(R.id.layout_data)
    View layout_data;

    public ZoneListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, ZoneItem entity, int position) {
        // Each text view is null-checked before it is set. After a successful binding none of them
        // is null.
        if (tv_nickname != null)
            tv_nickname.setText(entity.nickname);

        if (tv_phone != null)
            tv_phone.setText(String.format(context.getString(R.string.phone_number), StringUtil.dissPhone(entity.mobile)));

        // The "join time" label is written into the code rather than taken from a string resource,
        // unlike the phone line above.
        if (tv_time != null)
            tv_time.setText("加入时间：" + DataUtil.getDateByCN2(entity.create_time));


        // A blank or null avatar URL falls back to the launcher icon.
        if (!org.jsoup.helper.StringUtil.isBlank(entity.head_img)) {
            BsnlGlideUtil.loadCircle(context, iv_head_image, entity.head_img);
        } else {
            BsnlGlideUtil.loadCircle(context, iv_head_image, R.mipmap.ic_launcher);
        }


        // An item counts as expanded only when isShow is true and data is not null. Otherwise the
        // section is hidden and the down arrow is shown.
        if (entity.isShow && entity.data != null) {
            layout_data.setVisibility(View.VISIBLE);
            iv_arrow_down.setImageResource(R.mipmap.ic_item_arrow_up);
        } else {
            layout_data.setVisibility(View.GONE);
            iv_arrow_down.setImageResource(R.mipmap.ic_item_arrow_down);
        }

    }
}
