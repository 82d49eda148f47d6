/*
 * Pages a list of goods as share posters in a ViewPager. Each page shows the product image, name
 * and prices, the cached user's avatar and nickname, and a QR image. setDataSource replaces the
 * list and refreshes the pager. instantiateItem inflates and fills a page, and destroyItem removes
 * it again. mListView holds the pages that currently exist, so getListView can render each one to
 * a Bitmap through getViewBp. setPrimaryItem stores the page the pager reports as current, and
 * getPrimaryItem returns it. Page taps go to the OnClick listener.
 */
package com.cynolor.app.store.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends PagerAdapter {

    /**
     * Stays null until the pager first calls setPrimaryItem.
     */
    private View mCurrentView;
    private List<Goods> mDataSource = new ArrayList<>();
    private List<View> mListView = new ArrayList<>();
    private OnClick mOnClick;
    /**
     * When not empty, intervalPrice replaces the per-item prices and imgUrl replaces the generated
     * QR code; only the three-argument setDataSource changes them.
     */
    private String intervalPrice;
    private String imgUrl;

    /**
     * Null data leaves the list empty, so getCount returns 0 and no pages are shown.
     */
    public void setDataSource(List<Goods> data, String intervalPrice, String imgUrl) {
        mDataSource.clear();
        this.intervalPrice = intervalPrice;
        this.imgUrl = imgUrl;
        if (data != null)
            mDataSource.addAll(data);
        notifyDataSetChanged();
    }

    public void setDataSource(List<Goods> data) {
        mDataSource.clear();
        if (data != null)
            mDataSource.addAll(data);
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
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the page View itself as its key, so a page matches only its own
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Goods item = mDataSource.get(position);
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_share_poster, null);
        // Every live page is kept here for getListView. destroyItem removes it.
        mListView.add(view);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
        ImageView iv_qr = view.findViewById(R.id.iv_qr);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_vip_price = view.findViewById(R.id.tv_vip_price);
        TextView tv_price = view.findViewById(R.id.tv_price);
        // With an interval price, only tv_vip_price is set. Otherwise tv_price shows the original
        // price struck through, and tv_vip_price shows the VIP price formatted through
        // price_format2.
        if (!TextUtils.isEmpty(intervalPrice)) {
            tv_vip_price.setText(intervalPrice);
        } else {
            TextPaint paint = tv_price.getPaint();
            // Strike-through is added to the paint's existing flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_vip_price.setText(container.getContext().getResources().getString(R.string.price_format2, item.getVipPriceFloat()));
            tv_price.setText(item.getPrice());
        }
        // The avatar and nickname come from the object cached under "tag_cacheuser"; if nothing is
        // cached, those views keep what the layout gives them.
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        if (personInfo != null) {
            GlideUtils.loadCircleImage(container.getContext(), iv_avatar, personInfo.head_img, R.mipmap.ic_launcher);
            tv_title.setText(personInfo.nickname);
        }
        tv_name.setText(item.name);

        Glide.with(container.getContext()).load(item.pic)
                .apply(new RequestOptions().placeholder(R.mipmap.default_logo))
                .into(iv_img);

        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(container.getContext()).load(imgUrl).into(iv_qr);
        } else {
            // Without imgUrl, each page gets its own QR code built from that item's detail_url.
            iv_qr.setImageBitmap(ImageUtils.QRCode.get(item.detail_url));
        }

        // The page must be added to the container before it is returned, because the pager expects
        // instantiateItem to attach the view.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null)
                    mOnClick.click(view);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Removing the page here keeps mListView limited to pages that currently exist.
        mListView.remove(object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * Returns one bitmap per page that currently exists, in the order the pages were created, not
     * in pager position order; the list is empty when no pages exist.
     */
    public ArrayList<Bitmap> getListView() {
        ArrayList<Bitmap> bps = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(mListView)) {
            for (int i = 0; i < mListView.size(); i++) {
                bps.add(getViewBp(mListView.get(i)));
            }
        }
        return bps;
    }

    /**
     * View截屏生成Bitmap
     */
    public static Bitmap getViewBp(View v) {
        if (null == v) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        //启用DrawingCache并创建位图
        v.buildDrawingCache();

        // Measuring with UNSPECIFIED lets the view take its natural size, and the layout then
        // places it at the origin with that size before its drawing cache is read.
        v.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        //测量完后布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        //创建位图
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return bitmap;
    }

    public void setOnClick(OnClick onClick) {
        this.mOnClick = onClick;
    }

    public interface OnClick {
        void click(View view);
    }
}
