/*
 * Fills one item from a MyService entry: a new badge, a coupon-count badge, a main and a secondary
 * label, and an icon. The label and icon fields hold Android resource ids, so a value of 0 or less
 * means none, and the main label and icon are then left as they were. The secondary label is
 * hidden when absent. It is recoloured for two specific strings and restored to its layout colour
 * for any other string.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.data.MyService;

public class HomeMyServiceViewHolder extends BaseViewHolder<MyService> {
    @BindView(R.id.tv_item_main)
    TextView tv_main;

    @BindView(R.id.tv_item_second)
    TextView tv_second;

    private ColorStateList defaultSecondColors;

    @BindView(R.id.iv_item_icon)
    ImageView iv_icon;

    @BindView(R.id.iv_new_tag)
    ImageView iv_new_tag;

    @BindView(R.id.tv_coupon_count)
    TextView tv_coupon_count;

    public HomeMyServiceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MyService myService, int position) {
        if (myService.isNew) {
            iv_new_tag.setVisibility(View.VISIBLE);

        } else {
            iv_new_tag.setVisibility(View.GONE);
        }

        if (myService.couponCount > 0) {
            tv_coupon_count.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 is first written as 150, then replaced by 99+.
            tv_coupon_count.setText(myService.couponCount + "");
            if (myService.couponCount > 99) {
                tv_coupon_count.setText("99+");
            }
        } else {
            tv_coupon_count.setVisibility(View.GONE);
        }

        if (myService.main > 0) {
            // main is a string resource id, so setText(int) looks up the text. With 0, the
            // previous text stays.
            tv_main.setText(myService.main);
        }
        if (myService.second > 0) {
            tv_second.setVisibility(View.VISIBLE);
            tv_second.setText(myService.second);

            // Only these two strings get a special colour. Any other string gets the colour the
            // view had originally.
            if (defaultSecondColors == null) {
                // Captured before this holder ever recolours the view, so it holds the layout's
                // own colours for the restore below.
                defaultSecondColors = tv_second.getTextColors();
            }
            if (myService.second == R.string.first_bussiness) {
                tv_second.setTextColor(context.getResources().getColor(R.color.color_business));
            } else if (myService.second == R.string.general_question) {
                tv_second.setTextColor(context.getResources().getColor(R.color.color_coupon));
            } else {
                tv_second.setTextColor(defaultSecondColors);
            }
        } else {
            tv_second.setText("");
            tv_second.setVisibility(View.GONE);
        }
        if (myService.icon > 0) {
            iv_icon.setImageResource(myService.icon);
        }
    }

}
