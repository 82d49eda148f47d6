/*
 * Pages through a list of drawable resource ids and inflates one introduction page per id, with
 * the image loaded by Glide. When isBuy is false, each page shows an open button that posts an
 * UpgradeForRegionClickBus with the page's position through RxBus. setDataSource copies the
 * entries into the adapter's own list, so later changes to the caller's list do not reach the
 * pager.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.UpgradeForRegionClickBus;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class UpgradeForRegionIntroduceAdapter extends PagerAdapter {
    private List<Integer> mDataSource = new ArrayList<>();
    private Context mContext;
    /**
     * Set once in the constructor. When true, the open button is hidden on every page.
     */
    boolean isBuy;

    public UpgradeForRegionIntroduceAdapter(Context mContext, boolean isBuy) {
        this.mContext = mContext;
        this.isBuy = isBuy;
    }

    public void setDataSource(List<Integer> list) {
        mDataSource.clear();
        // A null list leaves the adapter empty, so getCount returns 0.
        if (list != null) {
            mDataSource.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Integer drawableId = mDataSource.get(position);
        // The page is inflated without a parent and then added to the container by hand, because a
        // PagerAdapter's instantiateItem must attach the page itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_upgrade_region_introduce, null);
        ImageView iv = view.findViewById(R.id.image);
        ImageView iv_open = view.findViewById(R.id.iv_open);
        iv_open.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        // Glide is bound to the application context, not the container's context, so the load is
        // not tied to the lifecycle of the screen showing the pager.
        Glide.with(BaseApplication.getContext()).load(drawableId).into(iv);
        container.addView(view);
        iv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // position is captured for each page, so each button reports the index of the page
                // it sits on.
                RxBus.getDefault().post(new UpgradeForRegionClickBus(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The page view itself is the key object, which is why isViewFromObject can compare by
        // identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem returned as the key object for this
        // position.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
