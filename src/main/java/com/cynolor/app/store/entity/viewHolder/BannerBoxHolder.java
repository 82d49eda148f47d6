/*
 * Drives a paging banner of Goods inside a list row. Each bind prepares the UltraViewPager and
 * gives it a new BannerPagerAdapter. The adapter's item clicks go to the IUpgradeAction and are
 * also reported to the analytics SDK. The list is then loaded into the adapter, the first item's
 * background color is posted on the RxBus, and the pager is refreshed.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.BannerPagerAdapter;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.ColorBus;

import java.util.List;

public class BannerBoxHolder extends BaseViewHolder<List<Goods>> {

    @BindView(R.id.banner)
    public UltraViewPager banner;
    /**
     * Receives banner clicks. It may be null, in which case clicks are only logged for analytics.
     */
    UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public BannerBoxHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(final Context context, List<Goods> value, int position) {
        if (banner != null) {
            //初始化
            banner.setBsnlBanner();
            // A new adapter and listener are created on every bind, so nothing from an earlier
            // item carries over.
            BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
            pagerAdapter.setOnClickListener(new BannerPagerAdapter.OnListener() {
                @Override
                public void onItemClickListener(Goods data, int position) {
                    // The action is called only when it is set. The analytics call after it runs
                    // for every click, with the home-box string, the item and its position.
                    if (action != null) {
                        action.onBanner(data, position);
                    }
                    //神策
                    BXSensorsDataSDK.AdClick.onHomeBoxBanner(context.getResources().getString(com.cynolor.app.base.R.string.home_box), data, position);
                }

                // Color callbacks from the adapter are ignored here.
                @Override
                public void onRbgColor(int rgb) {

                }
            });
            banner.setAdapter(pagerAdapter);
            pagerAdapter.setDataSource(value);
            // Only the first item's bgColor is posted. An empty list posts nothing, so receivers
            // keep whatever color they had before.
            if (!value.isEmpty())
                RxBus.getDefault().post(new ColorBus(value.get(0).bgColor));

            // Runs after both the adapter and its data are set, so the pager redraws with the new
            // pages.
            banner.refresh();
        }
    }
}
