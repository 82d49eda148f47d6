/*
 * Pager adapter that shows Banner entries as pages inflated from item_banner. When a page is
 * created, its image comes from the banner's pic URL, or from its img resource id, before the page
 * is added to the container. The inflated layout is returned as the page key and removed again in
 * destroyItem. setDataSource replaces the adapter's own list without notifying the pager, so
 * callers must call notifyDataSetChanged after changing it.
 */
package com.cynolor.app.dynamic.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.video.LandLayoutVideo;
import com.cynolor.app.dynamic.entity.Banner;
import com.cynolor.app.frame.app.BaseApplication;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Banner> mDataSource = new ArrayList<>();
    private SparseArray<LandLayoutVideo> videoSparseArray = new SparseArray<>();


    public UltraPagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument leaves the pager with zero pages.
     */
    public void setDataSource(List<Banner> datas) {
        mDataSource.clear();
        if (datas != null)
            mDataSource.addAll(datas);
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Banner item = mDataSource.get(position);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, null);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.banner_image);
        // A non-blank pic wins. Otherwise a non-zero img is loaded as a drawable resource, and if
        // neither is set the image view stays as inflated. For example, a Banner with a blank pic
        // and a non-zero img takes the second branch.
        if (!StringUtil.isBlank(item.pic)) {
            Glide.with(BaseApplication.getContext()).load(item.pic).into(imageView);
        } else if (item.img != 0) {
            // Boxed to Integer so that Glide's resource-id overload is chosen rather than a URL or
            // path load.
            Glide.with(BaseApplication.getContext()).load(Integer.valueOf(item.img)).into(imageView);
        }
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

}
