/*
 * Shows one circular image per url in a single horizontal row. setUrls rebuilds the child views
 * and starts a Glide load into each. onMeasure gives every child the same square size and sums a
 * width in which each child after the first adds one step. onLayout places the children left to
 * right by that step, and later children are drawn over the part they share with earlier ones.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynolor.app.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of round avatars, each overlapping the one before by a third of its width. The avatar
 * size is the height the layout is given (24dp when unbounded).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Holds a copy of the last list given. getUrls returns this live list, so changing it does not
     * rebuild the avatars.
     */
    private final List<String> urls = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Replaces the avatars with one per url.
     */
    public void setUrls(List<String> list) {
        urls.clear();
        if (list != null) {
            urls.addAll(list);
        }
        removeAllViews();
        // Crops to a circle and shows the default logo while loading and when a load fails.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo);
        for (String url : urls) {
            CircleImageView imageView = new CircleImageView(getContext());
            addView(imageView);
            Glide.with(getContext()).load(url).apply(options).into(imageView);
        }
    }

    private int step(int size) {
        // Distance between the left edges of neighbouring avatars, using integer division; for
        // example size 72 gives step 48, and size 10 gives 7.
        return size - size / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST or EXACTLY, the given height minus the vertical padding becomes the size;
        // a negative result is raised to zero below.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (24 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        size = Math.max(0, size);
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // For example, three avatars of size 72 take 72 + 48 * 2 = 168 pixels before padding, and
        // no children take none.
        int width = count == 0 ? 0 : size + step(size) * (count - 1);
        width += getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The measured width serves as the step base, which matches onMeasure because every
            // child was measured square at the same size.
            int size = child.getMeasuredWidth();
            child.layout(left, top, left + size, top + child.getMeasuredHeight());
            left += step(size);
        }
    }
}
