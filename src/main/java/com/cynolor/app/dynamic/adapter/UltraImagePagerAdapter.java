/*
 * Pager adapter that shows a list of image URL strings as banner pages. Each page is an inflated
 * item_banner layout whose banner_image gets its URL loaded through Glide. The page is added to
 * the container when created and removed when destroyed. The inflated layout is also the key
 * object the pager hands back, which isViewFromObject checks by identity.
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
import com.cynolor.app.base.widget.video.LandLayoutVideo;
import com.cynolor.app.frame.app.BaseApplication;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UltraImagePagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The adapter's own copy of the URLs; it is never null, so getCount returns 0 before any data
     * is set.
     */
    private List<String> mDataSource = new ArrayList<>();
    private SparseArray<LandLayoutVideo> videoSparseArray = new SparseArray<>();


    public UltraImagePagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies into the existing list instead of keeping the caller's reference, and a null argument
     * simply empties it; the pager is not notified here, so callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setDataSource(List<String> datas) {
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
        // Pages are keyed by their own root view, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String item = mDataSource.get(position);
        // Inflated with a null parent, so the layout_ attributes on the root of item_banner are
        // not applied before addView.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, null);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.banner_image);
        // Glide is given the application context, so the image load is tied to the app's lifetime
        // rather than to the hosting screen.
        Glide.with(BaseApplication.getContext()).load(item).into(imageView);
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on instantiateItem always returning the inflated LinearLayout.
        container.removeView((LinearLayout) object);
    }

}
