/*
 * Shows a list of ad and live-stream banners in an auto-scrolling pager inside one list item.
 * convert does the pager setup only once, on the first bind where banner and data are present: it
 * wraps the list in a MyAdapter, sets timing, and swaps the pager's scroller for a slower one by
 * reflection. Later binds only call notifyDataSetChanged on that same adapter, which still holds
 * the list from the first bind. MyAdapter builds each page from scratch: an ad image when the
 * entry has no live record, otherwise a live card whose tag, counts and click targets follow the
 * live status.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.heartamin.HeartLayout;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.FixedScroller;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.bean.list.LiveBannerBean;
import com.cynolor.app.live.bean.list.LiveBannerList;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

public class LiveBannerHolder extends BaseNewViewHolder<LiveBannerList> {
    @BindView(R.id.banner)
    public UltraViewPager banner;

    @BindView(R.id.layout_2)
    public RelativeLayout layout_2;

    /**
     * Stays null until setup in convert succeeds; its nullness is what keeps the setup from
     * running twice.
     */
    private MyAdapter adapter;

    public LiveBannerHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_benner);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(LiveBannerList data, int position) {
        // Setup runs only while adapter is still null; the refresh flag is cleared here.
        if (banner != null && data.data != null && adapter == null) {
            data.setRefresh(false);
            //设置banner样式
            banner.setBsnlBanner();
            //设置自动轮播间隔
            banner.setAutoScroll(3000);
            // The raw List cast passes data.data as List<LiveBannerBean> without any check of its
            // element type.
            adapter = new MyAdapter((List) data.data);
            //设置缓存页面数量
            banner.setOffscreenPageLimit(3);
            //设置适配器
            banner.setAdapter(adapter);

            banner.pagerIndicator.setVisibility(View.GONE);

            // Replaces ViewPager's private mScroller with a FixedScroller using a decelerating
            // interpolator and a 1000 ms duration, so each page change animates over one second;
            // if the reflection fails for any reason, the exception is caught and the pager keeps
            // its default scroller.
            try {
                Field mField;
                Class clazz = Class.forName("android.support.v4.view.ViewPager");
                mField = clazz.getDeclaredField("mScroller");
                FixedScroller mScroller = new FixedScroller(context,
                        new LinearOutSlowInInterpolator());
                mScroller.setmDuration(1000);
                mField.setAccessible(true);
                mField.set(banner.getViewPager(), mScroller);
            } catch (Exception e) {
            }

           // Touches on layout_2 are passed to both the banner and its inner ViewPager, and the
           // inner pager's result decides whether layout_2 consumes the event, so swipes on that
           // layer still move pages.
           layout_2.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                   banner.dispatchTouchEvent(event);
                  return banner.getViewPager().dispatchTouchEvent(event);
               }
           });
        }
        // Runs on every bind, not only during setup, so a list with exactly one entry never loops;
        // a null list skips this check.
        if (data.data != null && data.data.size()==1){
            banner.setInfiniteLoop(false);
        }
        // Runs on every bind once the adapter exists, including binds that skip the setup above.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class MyAdapter extends PagerAdapter {
        List<LiveBannerBean> list;

        DecimalFormat df;

        public MyAdapter(List<LiveBannerBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Together with notifyDataSetChanged in convert, this makes every rebind destroy and
         * re-create each page.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            //返回POSITION_NONE，刷新时重建所有页面
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // With a null parent, the root's layout_* attributes from the XML are not applied; the
            // page is still added to the container further down.
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_benner_data, null);
            // Requires the position to be in range and the entry to have ad goods; otherwise the
            // empty inflated page is added at the end, so the pager always receives a view.
            if (list != null && !list.isEmpty() && list.size() > position && list.get(position).getHomeAdvertVO() != null) {
                final Goods goods = list.get(position).getHomeAdvertVO();
                ImageView iv_head = view.findViewById(R.id.image2);
                // An entry without a live record becomes a plain ad page. A tap on it calls
                // Banner.bannerJump, passing the activity's page-tracking fields when the context
                // is a BaseMVPActivity and empty strings otherwise.
                if (list.get(position).getLiveRoundVO() == null) {
                    view.findViewById(R.id.layout_image2).setVisibility(View.VISIBLE);
                    GlideApp.with(iv_head.getContext())
                            .load(goods.pic)
                            .placeholder(R.mipmap.default_logo)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .into(iv_head);

                    container.addView(view);

                    iv_head.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (context instanceof BaseMVPActivity) {
                                BaseMVPActivity mvpActivity = (BaseMVPActivity) context;
                                Banner.bannerJump(context, goods, mvpActivity.fromPage, mvpActivity.scFromPage, mvpActivity.firstSeat);
                            } else {
                                Banner.bannerJump(context, goods, "", "", "");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return view;
                }
                final LiveRecordsBean bean = list.get(position).getLiveRoundVO();

                if (bean ==null){
                    container.addView(view);
                    return view;
                }
                // From here the page is a live card, so the ad-only image layer is hidden.
                view.findViewById(R.id.layout_image2).setVisibility(View.GONE);
                ImageView iv_img = view.findViewById(R.id.iv_head);
                ImageView image = view.findViewById(R.id.image);
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_count = view.findViewById(R.id.tv_count);
                TextView tv_name = view.findViewById(R.id.tv_name);

                TextView tv_tag = view.findViewById(R.id.tv_tag);
                View layout_tag = view.findViewById(R.id.layout_tag);
                TextView tv_time = view.findViewById(R.id.tv_time);
                View ico_tag_playback = view.findViewById(R.id.ico_tag_playback);
                LiveLineScaleView ico_tag_live = view.findViewById(R.id.ico_tag_live);
                HeartLayout heartLayout = view.findViewById(R.id.heartLayout);
                View ico_heart = view.findViewById(R.id.ico_heart);

                // One decimal place, used only for view counts of 10000 or more.
                df = new DecimalFormat("0.0");

                addOnClickListener(R.id.iv_head);
                addOnClickListener(R.id.tv_name);
                heartLayout.setDuration(2000);
                heartLayout.setDrawables(R.mipmap.ico_praise_1
                        , R.mipmap.ico_praise_2
                        , R.mipmap.ico_praise_3
                        , R.mipmap.ico_praise_4
                        , R.mipmap.ico_praise_5
                        , R.mipmap.ico_praise_6
                        , R.mipmap.ico_praise_7
                        , R.mipmap.ico_praise_8
                        , R.mipmap.ico_praise_9
                        , R.mipmap.ico_praise_10
                        , R.mipmap.ico_praise_11
                        , R.mipmap.ico_praise_12
                        , R.mipmap.ico_praise_13
                        , R.mipmap.ico_praise_14
                        , R.mipmap.ico_praise_15);

                // The heart icon and the heart animation appear only for TYPE_PLAYING; every other
                // status leaves the icon hidden.
                ico_heart.setVisibility(View.GONE);
                if (LiveStatus.TYPE_PLAYING == bean.getLiveStatus()) {
                    ico_heart.setVisibility(View.VISIBLE);
                    heartLayout.start(200);
                }


                // The card background also comes from the ad goods picture, not from the live
                // record.
                GlideApp.with(image.getContext())
                        .load(goods.pic)
                        .placeholder(R.mipmap.default_logo)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(image);

                tv_title.setText(bean.getLiveTitle());

                // At 10000 views or more the count is shown in units of 万: 12345 becomes 1.2345
                // and is formatted as "1.2万". Below that the raw integer is shown, so 9999 stays
                // "9999".
                if (bean.getViewsNum() >= 10000) {
                    tv_count.setText(String.format(context.getResources().getString(R.string.live_watch_num)
                            , df.format(bean.getViewsNum() / 10000f) + "万"));
                } else {
                    tv_count.setText(String.format(context.getResources().getString(R.string.live_watch_num)
                            , bean.getViewsNum() + ""));
                }
                tv_name.setText(bean.getAnchorName());

                // An empty or null head-image URL falls back to the launcher icon, and both cases
                // are cropped to a circle.
                GlideApp.with(iv_img.getContext())
                        .load(TextUtils.isEmpty(bean.getHeadimgurl()) ?
                                R.mipmap.ic_launcher_n : bean.getHeadimgurl())
                        .transition(new DrawableTransitionOptions().crossFade())
                        .transform(new CircleCrop())
                        .into(iv_img);

                // Defaults are time hidden and count shown; only TYPE_WAIT swaps them to show the
                // scheduled start.
                tv_time.setVisibility(View.GONE);
                tv_count.setVisibility(View.VISIBLE);
                switch (bean.getLiveStatus()) {
                    //直播中
                    case LiveStatus.TYPE_PLAYING:
                        tv_tag.setText(R.string.live_tag_line);
                        ico_tag_live.setVisibility(View.VISIBLE);
                        ico_tag_playback.setVisibility(View.GONE);
                        layout_tag.setBackgroundResource(R.drawable.bg_round_live_tag);
                        break;
                    //直播回放
                    case LiveStatus.TYPE_END:
                        tv_tag.setText(R.string.live_tag_offline);
                        ico_tag_live.setVisibility(View.GONE);
                        ico_tag_playback.setVisibility(View.VISIBLE);
                        layout_tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                        break;
                    //正式排片
                    case LiveStatus.TYPE_WAIT:
                        tv_count.setVisibility(View.GONE);
                        tv_time.setVisibility(View.VISIBLE);
                        ico_tag_live.setVisibility(View.VISIBLE);
                        ico_tag_playback.setVisibility(View.GONE);
                        // beginTime is divided by 1000 before DataUtil.getSimpleFullTime2 formats
                        // it into the subscribe text.
                        tv_time.setText(String.format(context.getResources().getString(R.string.live_subscribe_desc)
                                , DataUtil.getSimpleFullTime2(bean.getBeginTime() / 1000)));
                        tv_tag.setText(R.string.live_tag_wait);
                        layout_tag.setBackgroundResource(R.drawable.bg_round_live_wait_tag);
                        break;
                    // Any status other than the three handled above gets the offline text.
                    default:
                        tv_tag.setText(R.string.live_tag_offline);
                        tv_tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                        break;
                }

                // The tap opens the anchor page with the anchor id as a string. The cast to
                // BaseMVPActivity for firstSeat sits inside the try, so in any other context the
                // exception is printed, nothing opens, and the click is still tracked.
                view.findViewById(R.id.layout_user).setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        try {
                            AnchorInfoActivity.start(context, bean.getAnchorId() + "", ((BaseMVPActivity) context).firstSeat);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // A tap on the whole card opens the player for playing or ended streams, passing
                // the id and status, and opens the wait screen for TYPE_WAIT. Other statuses open
                // nothing, but the click is still tracked.
                view.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        try {
                            if (bean.getLiveStatus() == LiveStatus.TYPE_PLAYING || bean.getLiveStatus() == LiveStatus.TYPE_END) {
                                PlayLiveActivity.start(context, bean.getId(), bean.getLiveStatus(), ((BaseMVPActivity) context).firstSeat);
                            } else if (bean.getLiveStatus() == LiveStatus.TYPE_WAIT) {
                                LiveWaitActivity.start(context, bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                container.addView(view);
                return view;
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page is identified by the root view returned from instantiateItem.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are never reused: a destroyed page's view is removed, and a new one is
            // inflated when the page returns.
            container.removeView((View) object);
        }

    }
}
