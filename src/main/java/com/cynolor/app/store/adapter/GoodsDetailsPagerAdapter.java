/*
 * Supplies ViewPager pages from a list of Banner items, inflating either a video player page or an
 * image page for each banner. Video pages are set up through GSYVideoOptionBuilder, and the most
 * recently created player is kept in mDetailPlayer for getDetailPlayer. Image pages load through
 * Glide and use a PhotoView layout when setZoom(true) was called before the page is instantiated.
 * Taps on a page and on the video fullscreen button go to the OnBannerClickListener with the page
 * position and whether it is a video. setDataSource replaces the list and triggers a rebuild of
 * the pages.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.video.LandLayoutVideo;
import com.cynolor.app.store.entity.Banner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Overwritten by each video page as it is instantiated, so it refers to the last-created
     * player, not necessarily the one on screen.
     */
    private LandLayoutVideo mDetailPlayer;
    private List<Banner> mDataSource = new ArrayList<>();
    private OnBannerClickListener mOnBannerClickListener;
    /**
     * Read only when an image page is instantiated, so changing it does not restyle pages that
     * already exist.
     */
    private boolean mZoom;
    private SparseArray<LandLayoutVideo> videoSparseArray = new SparseArray<>();

    public GoodsDetailsPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataSource(List<Banner> dataSource) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until this is called again. A null argument leaves the pager empty.
        mDataSource.clear();
        if (dataSource != null)
            mDataSource.addAll(dataSource);
        notifyDataSetChanged();
    }

    /**
     * Returns null when position is not below the list size.
     */
    public Banner getDataSource(int position) {
        if (mDataSource != null && mDataSource.size() > position)
            return mDataSource.get(position);
        return null;
    }

    /**
     * Returns an empty string rather than null when there is no banner at the position.
     */
    public String getDataSourceUrl(int position) {
        if (getDataSource(position) != null) {
            return getDataSource(position).url;
        }
        return "";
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
        final Banner banner = mDataSource.get(position);
        View view;
        // Video banners get the banner_video layout. Every other media_type goes to the image
        // branch.
        if (banner.media_type == IType.BannerType.VIDEO) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video, null);
            mDetailPlayer = view.findViewById(R.id.videoplayer);
            // Held in a final local so the listener below keeps this page's player even after
            // mDetailPlayer is overwritten by a later page.
            final LandLayoutVideo detailPlayer = mDetailPlayer;
            if (mDetailPlayer != null) {
                // The fullscreen button reports this page to the banner listener with video set to
                // true, then pauses the player if it is playing.
                mDetailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnBannerClickListener != null) {
                            mOnBannerClickListener.position(position, true);
                        }
                        // state 2: currently playing, so pause it through the start button
                        if (detailPlayer.getCurrentState() == 2 && detailPlayer.getStartButton() != null) {
                            detailPlayer.getStartButton().performClick();
                        }
                    }
                });
            }
            // Thumbnail shown before playback. Glide's frame option takes microseconds, so it asks
            // for the frame at 0.1 s of banner.url, centre-cropped. setDefaultRequestOptions
            // installs these options as the defaults of the request manager for mContext, not only
            // for this load.
            ImageView thumbImageView = new ImageView(mContext);
            Glide.with(mContext).setDefaultRequestOptions(
                    new RequestOptions().frame(100000).centerCrop()
            ).load(banner.url).into(thumbImageView);
            //noinspection unchecked
            new GSYVideoOptionBuilder()
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setUrl(banner.url)
                    .setVideoTitle("")
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setSeekRatio(1)//调整进度条的seek值
                    .setCacheWithPlay(true)
                    .setThumbImageView(thumbImageView)
                    .setPlayPosition(GSYVideoADManager.instance().getPlayPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {

                        // The global mute setting is copied from mDetailPlayer at callback time.
                        // That field holds the latest-created player, not necessarily the one that
                        // prepared.
                        @Override
                        public void onPrepared(String s, Object... objects) {
                            super.onPrepared(s, objects);
                            GSYVideoManager.instance().setNeedMute(mDetailPlayer.needMute());
                        }

                        @Override
                        public void onAutoComplete(String s, Object... objects) {
                            super.onAutoComplete(s, objects);
                        }
                    })
                    .build(mDetailPlayer);
        } else {
            // Zoom mode uses a PhotoView so the image can be pinch-zoomed. Taps then come from the
            // photo tap listener rather than a view click.
            if (mZoom) {
                // destroyItem casts pages back to LinearLayout, so this layout's root has to be
                // one.
                view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_goods_details_banner, null);
                final PhotoView photoView = view.findViewById(R.id.banner_image);
                // A SimpleTarget is used so the CENTER_CROP scale type is applied only once the
                // drawable has arrived.
                Glide.with(mContext).load(banner.url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        photoView.setImageDrawable(resource);
                    }
                });
                photoView.setOnPhotoTapListener((view1, x, y) -> {
                    if (mOnBannerClickListener != null) {
                        // Banners with an empty url do not report taps.
                        if (!TextUtils.isEmpty(banner.url)) {
                            mOnBannerClickListener.position(position, false);
                        }
                    }
                });
            } else {
                // The non-zoom image page uses item_banner, whose root is cast to LinearLayout
                // like the zoom layout.
                view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
                final ImageView imageView = view.findViewById(R.id.banner_image);
                Glide.with(mContext).load(banner.url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageDrawable(resource);
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnBannerClickListener != null) {
                            if (!TextUtils.isEmpty(banner.url)) {
                                mOnBannerClickListener.position(position, false);
                            }
                        }
                    }
                });
            }
        }
        // 将View加载到父容器中
        container.addView(view);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem. The cast requires that page's root to be
        // a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    /**
     * Returns the last video player created, or null before any video page has been instantiated.
     */
    public LandLayoutVideo getDetailPlayer() {
        if (mDetailPlayer != null) {
            return mDetailPlayer;
        }
        return null;
    }

    public void setZoom(boolean zoom) {
        mZoom = zoom;
    }

    /**
     * position is the pager index of the page. video is true only for the fullscreen button on a
     * video page.
     */
    public interface OnBannerClickListener {
        void position(int position, boolean video);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.mOnBannerClickListener = onBannerClickListener;
    }

}
