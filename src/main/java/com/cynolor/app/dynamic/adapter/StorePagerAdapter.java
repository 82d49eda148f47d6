/*
 * Pages a list of `Goods` as image banners. `setDataSource` replaces the held list and tells the
 * pager to refresh. `instantiateItem` inflates one banner per position, loads the goods picture,
 * wires the tap and adds the view to the container, and `destroyItem` removes that same view.
 * Because the view itself is returned as the page key, `isViewFromObject` can match pages by
 * identity.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.dynamic.entity.Banner;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 比选关联商品
 */
public class StorePagerAdapter extends PagerAdapter {

    /**
     * This list is never reassigned; `setDataSource` clears and refills it, so a list obtained
     * from `getDataSource` sees each update.
     */
    private List<Goods> mDataSource = new ArrayList<>();

    public void setDataSource(List<Goods> dataSource) {
        // Clearing first means a null argument leaves the pager empty instead of keeping the old
        // pages.
        mDataSource.clear();
        if (dataSource != null) {
            this.mDataSource.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    public List<Goods> getDataSource() {
        return mDataSource;
    }


    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Goods goods = mDataSource.get(position);
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.banner_image);
        GlideUtils.loadImage(container.getContext(), imageView, goods.pic, 0);
        view.setOnClickListener(v -> {
            Banner.bannerJump(container.getContext(), goods, "bixuan_product");
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // `object` is the `LinearLayout` returned by `instantiateItem` for this page, so the cast
        // holds.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
