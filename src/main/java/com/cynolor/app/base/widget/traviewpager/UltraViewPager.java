/*
 * The pages live in an inner ViewPager driven by a LoopAdapter. With looping on and more than one
 * page, that adapter reports the caller's count times LOOP_REPEAT and maps each pager position
 * back with a modulo. The pager starts in the middle copy, so it can scroll far both ways.
 * Positions reach the listener and getCurrentItem through toRealPosition. Auto scroll is a
 * Runnable on a main-looper Handler that reposts itself, skips turns while a finger is down and is
 * removed on detach. The Indicator reads the real page count and the current page from this view
 * whenever it measures or draws.
 */
package com.cynolor.app.base.widget.traviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Banner pager: a ViewPager that can loop endlessly, turn pages by itself, show neighbouring
 * pages at the sides (multi screen) and draw a page indicator over its bottom. Positions given to
 * the OnPageChangeListener and getCurrentItem are those of the adapter set with setAdapter.
 */
public class UltraViewPager extends FrameLayout {

    public enum ScrollMode {
        HORIZONTAL
    }

    /**
     * Loops are made by repeating the pages this many times.
     */
    private static final int LOOP_REPEAT = 400;

    /**
     * Null until initIndicator, and null again after disableIndicator.
     */
    public Indicator pagerIndicator;

    private final LoopViewPager viewPager;
    private final LoopAdapter loopAdapter = new LoopAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean infiniteLoop;
    private int autoScrollInterval;
    /**
     * True from ACTION_DOWN to ACTION_UP or ACTION_CANCEL. Auto scroll skips its turns meanwhile.
     */
    private boolean touching;
    /**
     * Share of the width one page takes, kept in (0, 1].
     */
    private float multiScreen = 1f;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // A zero interval ends the chain: the task returns without posting itself again.
            if (autoScrollInterval <= 0) {
                return;
            }
            // Touch or a single page skips this turn, but the task still reposts below, so turning
            // resumes afterwards.
            if (!touching && getRealCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Past the last position the pager jumps without animation. With 3 looping pages
                // the count is 1200, and from 1199 it goes to 600, which shows page 0 like 1200
                // would. Without looping it goes from 2 back to 0.
                if (next >= loopAdapter.getCount()) {
                    viewPager.setCurrentItem(infiniteLoop ? loopStart() : 0, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new LoopViewPager(context);
        // With clipping to padding off, the side padding from setMultiScreen shows the
        // neighbouring pages.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pagerIndicator != null) {
                    // The indicator reads the current page in onDraw, so a redraw on selection
                    // moves its highlight.
                    pagerIndicator.invalidate();
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * The app's banner look: looping pages with a row of dots at the bottom centre.
     */
    public void setBsnlBanner() {
        setInfiniteLoop(true);
        initIndicator();
        float density = getResources().getDisplayMetrics().density;
        // build turns gravity and margins into FrameLayout params. At density 2 the dots have a 6
        // px radius, 10 px spacing and a 16 px bottom margin.
        pagerIndicator.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setFocusColor(Color.WHITE)
                .setNormalColor(Color.parseColor("#80FFFFFF"))
                .setRadius((int) (3 * density))
                .setIndicatorPadding((int) (5 * density))
                .setMargin(0, 0, 0, (int) (8 * density))
                .build();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        // Pages only turn horizontally.
    }

    public void setAdapter(PagerAdapter adapter) {
        // The pager is emptied first, while the loop adapter still wraps the old adapter. Its
        // pages are then destroyed through the adapter that made them, not handed to the new one.
        viewPager.setAdapter(null);
        loopAdapter.setAdapter(adapter);
        if (adapter != null) {
            viewPager.setAdapter(loopAdapter);
        }
        // Starts in the middle copy. With 3 pages that is item 600 of 1200; with one page it is 0.
        if (infiniteLoop) {
            viewPager.setCurrentItem(loopStart(), false);
        }
        if (pagerIndicator != null) {
            // The indicator's width depends on the page count.
            pagerIndicator.requestLayout();
        }
    }

    /**
     * Call after the adapter's data changed.
     */
    public void refresh() {
        loopAdapter.notifyDataSetChanged();
        // An item below the real count means the pager sits in the first copy, as when the list
        // grows from one page while the item was 0. It is moved to the middle so it can also
        // scroll backwards.
        if (infiniteLoop && getRealCount() > 1 && viewPager.getCurrentItem() < getRealCount()) {
            viewPager.setCurrentItem(loopStart(), false);
        }
        if (pagerIndicator != null) {
            pagerIndicator.requestLayout();
            pagerIndicator.invalidate();
        }
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        // Nothing changes when the value is the same.
        if (this.infiniteLoop == infiniteLoop) {
            return;
        }
        // The real page is read before the count changes. With 3 pages on page 2, turning looping
        // on moves the pager to 602.
        int real = getCurrentItem();
        this.infiniteLoop = infiniteLoop;
        if (loopAdapter.adapter != null) {
            loopAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(infiniteLoop ? loopStart() + real : real, false);
        }
    }

    /**
     * @param ratio the share of the width one page takes; below 1 the neighbours show at the sides
     */
    public void setMultiScreen(float ratio) {
        // Values outside (0, 1] fall back to 1, which shows no side pages.
        this.multiScreen = ratio <= 0 || ratio > 1 ? 1f : ratio;
        // Before layout the width is 0, so the padding stays 0 until onSizeChanged applies it with
        // the real width.
        applyMultiScreen(getWidth());
    }

    private void applyMultiScreen(int width) {
        // Half of the unused share goes to each side. A width of 1000 with ratio 0.8 gives 100 px
        // of padding left and right.
        int side = (int) (width * (1 - multiScreen) / 2);
        viewPager.setPadding(side, viewPager.getPaddingTop(), side, viewPager.getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMultiScreen(w);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public int getCurrentItem() {
        return toRealPosition(viewPager.getCurrentItem());
    }

    /**
     * Turns the page every intervalInMillis until disableAutoScroll.
     */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        // Removing first keeps repeated calls from running two chains at once.
        handler.removeCallbacks(autoScrollTask);
        if (intervalInMillis > 0) {
            handler.postDelayed(autoScrollTask, intervalInMillis);
        }
    }

    public void disableAutoScroll() {
        autoScrollInterval = 0;
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Creates the indicator, or returns the one there is.
     */
    public Indicator initIndicator() {
        if (pagerIndicator == null) {
            pagerIndicator = new Indicator(getContext(), this);
            addView(pagerIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return pagerIndicator;
    }

    public Indicator getIndicator() {
        return pagerIndicator;
    }

    public void disableIndicator() {
        if (pagerIndicator != null) {
            removeView(pagerIndicator);
            pagerIndicator = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the task, so it is posted again on reattach if auto scroll is on.
        if (autoScrollInterval > 0) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the main-looper handler from running the task for a view no longer shown.
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Makes the pager as tall as its tallest page instead of filling this view.
     */
    void setWrapContent(boolean wrapContent) {
        viewPager.wrapContent = wrapContent;
        // The pager's params come from the constructor's addView, so they are never null here.
        viewPager.getLayoutParams().height = wrapContent
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager.requestLayout();
    }

    int getRealCount() {
        return loopAdapter.adapter == null ? 0 : loopAdapter.adapter.getCount();
    }

    private boolean isLooping() {
        return infiniteLoop && getRealCount() > 1;
    }

    private int loopStart() {
        int real = getRealCount();
        // Half the repeats lie before the start. With 3 pages that is 3 × 200 = 600.
        return isLooping() ? real * (LOOP_REPEAT / 2) : 0;
    }

    private int toRealPosition(int position) {
        int real = getRealCount();
        // The zero check avoids dividing by zero when there is no adapter or no page.
        return real == 0 ? 0 : position % real;
    }

    private static class LoopViewPager extends ViewPager {
        boolean wrapContent;

        LoopViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Only a height the parent does not fix is replaced.
            if (wrapContent && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int height = 0;
                // Pages get the width inside the pager's padding, so the height is measured for
                // the width they will have.
                int childWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only the pages the ViewPager holds at this moment are measured, not every
                    // page of the adapter.
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // EXACTLY makes the ViewPager take this height as given.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                        MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Hands the pages of the caller's adapter to the pager, repeated when looping.
     */
    private class LoopAdapter extends PagerAdapter {
        PagerAdapter adapter;
        /**
         * Changes in the caller's adapter reach the pager as a change of the loop adapter.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        void setAdapter(PagerAdapter adapter) {
            if (this.adapter != null) {
                // DataSetObservable throws IllegalStateException for an observer that is not
                // registered; that case is ignored here.
                try {
                    this.adapter.unregisterDataSetObserver(observer);
                } catch (IllegalStateException ignored) {
                }
            }
            this.adapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public int getCount() {
            int real = getRealCount();
            // Without looping the count is the real one. With looping it is, for example, 3 × 400
            // = 1200.
            return isLooping() ? real * LOOP_REPEAT : real;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // With no adapter, no view belongs to any page.
            return adapter != null && adapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every copy of a page is made by the caller's adapter at its real position.
            return adapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after a change, since the same object may stand at several places.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(toRealPosition(position));
        }
    }

    /**
     * Row of dots (or focus/normal images) for the pages, with the current one highlighted.
     * Settings take effect with build().
     */
    public static class Indicator extends View {
        private final UltraViewPager pager;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int focusColor = Color.WHITE;
        private int normalColor = Color.parseColor("#80FFFFFF");
        private int radius;
        private int indicatorPadding;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;
        private Bitmap focusBitmap;
        private Bitmap normalBitmap;

        Indicator(Context context, UltraViewPager pager) {
            super(context);
            this.pager = pager;
            float density = context.getResources().getDisplayMetrics().density;
            radius = (int) (3 * density);
            indicatorPadding = (int) (5 * density);
            paint.setStyle(Paint.Style.FILL);
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Indicator setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        public Indicator setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        /**
         * @param radius dot radius in pixels
         */
        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 0 draws a dot in the focus color.
         */
        public Indicator setFocusResId(int focusResId) {
            // The bitmap is decoded once, here. A resource id of 0 clears it.
            focusBitmap = focusResId == 0 ? null : BitmapFactory.decodeResource(getResources(), focusResId);
            return this;
        }

        /**
         * 0 draws a dot in the normal color.
         */
        public Indicator setNormalResId(int normalResId) {
            normalBitmap = normalResId == 0 ? null : BitmapFactory.decodeResource(getResources(), normalResId);
            return this;
        }

        /**
         * @param padding space between two items, in pixels
         */
        public Indicator setIndicatorPadding(int padding) {
            this.indicatorPadding = padding;
            return this;
        }

        public Indicator setMargin(int left, int top, int right, int bottom) {
            this.marginLeft = left;
            this.marginTop = top;
            this.marginRight = right;
            this.marginBottom = bottom;
            return this;
        }

        public Indicator build() {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            // Gravity and margins place the indicator through these FrameLayout params.
            lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            setLayoutParams(lp);
            requestLayout();
            invalidate();
            return this;
        }

        private int itemWidth() {
            // Slots are as large as the largest of the dot and both bitmaps, so dots and images
            // share one grid.
            int w = radius * 2;
            if (focusBitmap != null) {
                w = Math.max(w, focusBitmap.getWidth());
            }
            if (normalBitmap != null) {
                w = Math.max(w, normalBitmap.getWidth());
            }
            return w;
        }

        private int itemHeight() {
            int h = radius * 2;
            if (focusBitmap != null) {
                h = Math.max(h, focusBitmap.getHeight());
            }
            if (normalBitmap != null) {
                h = Math.max(h, normalBitmap.getHeight());
            }
            return h;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = pager.getRealCount();
            // One page or none gives a zero size, and onDraw draws nothing.
            if (count <= 1) {
                setMeasuredDimension(0, 0);
                return;
            }
            // For example, 4 pages with 12 px slots and 10 px spacing give 4 × 12 + 3 × 10 = 78 px
            // plus padding.
            int width = count * itemWidth() + (count - 1) * indicatorPadding + getPaddingLeft() + getPaddingRight();
            int height = itemHeight() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = pager.getRealCount();
            if (count <= 1) {
                return;
            }
            // A real position, so it matches one of 0 to count − 1.
            int current = pager.getCurrentItem();
            int w = itemWidth();
            int h = itemHeight();
            float x = getPaddingLeft();
            float top = getPaddingTop();
            for (int i = 0; i < count; i++) {
                boolean focus = i == current;
                Bitmap bitmap = focus ? focusBitmap : normalBitmap;
                if (bitmap != null) {
                    // Each bitmap is centred in its slot.
                    canvas.drawBitmap(bitmap, x + (w - bitmap.getWidth()) / 2f, top + (h - bitmap.getHeight()) / 2f, null);
                } else {
                    paint.setColor(focus ? focusColor : normalColor);
                    canvas.drawCircle(x + w / 2f, top + h / 2f, radius, paint);
                }
                // Moves to the next slot, one slot width plus the spacing further on.
                x += w + indicatorPadding;
            }
        }
    }
}
