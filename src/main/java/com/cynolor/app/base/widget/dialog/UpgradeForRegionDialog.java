/*
 * Dialog that pages through four introduction images and shows a "current of total" counter that
 * follows the selected page. The constructor builds the whole view at once, and show(position)
 * then moves the pager to the requested page before the dialog appears. The isBuy flag is only
 * forwarded to the page adapter.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.adapter.UpgradeForRegionIntroduceAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class UpgradeForRegionDialog extends Dialog {
    private ViewPager viewPager;
    private UpgradeForRegionIntroduceAdapter adapter;
    private Context mContext;
    /**
     * Zero-based index of the selected page, updated both by show(int) and by swipes.
     */
    private int position;
    private TextView tv_count;
    boolean isBuy;

    public UpgradeForRegionDialog(Context mContext, boolean isBuy) {
        this(mContext, R.style.CommonBottomDialogStyle, R.layout.dialog_upgrade_region,isBuy);
    }

    private UpgradeForRegionDialog(@NonNull Context mContext, @StyleRes int style, int layoutResId, boolean isBuy) {
        super(mContext, style);
        this.mContext = mContext;
        this.isBuy = isBuy;
        initView(layoutResId);
    }

    /**
     * Because the item is set before super.show, the dialog opens already on that page; for
     * example, show(2) opens on the third image and the page listener sets the counter to 3 of 4.
     */
    public void show(int position) {
        this.position = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        super.show();
    }

    private void initView(int layoutResId) {
        View contentView = LayoutInflater.from(mContext).inflate(layoutResId, null, false);
        tv_count = contentView.findViewById(R.id.tv_count);
        viewPager = contentView.findViewById(R.id.viewpager);
        // A limit of 3 keeps every page of the four-page list alive on either side of the current
        // one, so swiping back and forth never re-creates pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(DensityUtil.dp2px(15));
        adapter = new UpgradeForRegionIntroduceAdapter(mContext, isBuy);
        List<Integer> listResId = new ArrayList<>();
        listResId.add(R.mipmap.ic_launcher);
        listResId.add(R.mipmap.ic_launcher);
        listResId.add(R.mipmap.ic_launcher);
        listResId.add(R.mipmap.ic_launcher);
        adapter.setDataSource(listResId);
        viewPager.setAdapter(adapter);
        // The counter starts at 1 because the pager begins on index 0; format receives the 1-based
        // page number and the list size.
        tv_count.setText(String.format(mContext.getString(R.string.upgrade_region_introduce_count), 1, listResId.size()));
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                // The index i is zero-based and is shown as i + 1; the last page, i = 3, reads 4
                // of 4.
                tv_count.setText(String.format(mContext.getString(R.string.upgrade_region_introduce_count), i + 1, listResId.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // initView runs from the constructor while position still holds its default of 0, so this
        // selects the first page; show(int) moves it afterwards.
        viewPager.setCurrentItem(position);
        setContentView(contentView);
    }

}
