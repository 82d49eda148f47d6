/*
 * Shows a BannerV5's list of ad links as one row of images. convert lays them out in a grid with
 * as many columns as entries and fills a fresh HomeBxAdAdapter. A tap on an entry opens it through
 * Banner.bannerJump and records a click event with its id and title.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeBxAdAdapter;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BxBigImageVH extends BaseNewViewHolder<BannerV5> {
    @BindView(R.id.rvAd)
    RecyclerView recyclerView;

    public BxBigImageVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_ad);
    }

    @Override
    protected void convert(BannerV5 info, int position) {
        // With no banner, the holder leaves its views as they were.
        if (info == null) {
            return;
        }

        if (!CollectionUtil.isEmptyOrNull(info.adMutiLinkList)) {
            // Span count equals entry count, so three links give three columns in a single row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, info.adMutiLinkList.size()));
            final HomeBxAdAdapter adAdapter = new HomeBxAdAdapter();
            adAdapter.setNewData(info.adMutiLinkList);
            recyclerView.setAdapter(adAdapter);
            adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener is attached to adAdapter, so the tapped position indexes the
                    // same list that was set just above.
                    BannerV5 item = adAdapter.getItem(position);
                    Banner.bannerJump(context, item, "首页", "首页", "首页_banner_" + item.getTitleOrName());
                    // The event key is fixed. The banner id is added as the extra key and again as
                    // ad_id, next to the title.
                    BxSensorsData.getBuilder().setEventKey("bx.home.banner.click").appendExtraKey(item.id).appendExtraProperties("title", item.title).appendExtraProperties("ad_id", item.id).track();
                }
            });
        }
    }

}
