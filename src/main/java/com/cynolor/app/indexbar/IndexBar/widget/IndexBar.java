/*
 * Draws a vertical column of index letters and turns touches on it into scrolls of a RecyclerView.
 * setSourceDatas tags every row with the upper-case first letter of its target, or "#". It then
 * sorts the list in place if isSort is set, shrinks the letter column to the tags actually present
 * if isNeedRealIndex is set, and hands the same list to the SuspensionDecoration. The view's inner
 * height divided by the letter count gives mGapHeight, the slot height that onDraw and
 * onTouchEvent share. Touching a slot shows its letter in the hint TextView and scrolls the layout
 * manager to the first row with that tag, shifted by the header count. The setters return this for
 * chaining and should run before setSourceDatas, which reads isSort, isNeedRealIndex and the
 * decoration.
 */
package com.cynolor.app.indexbar.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.indexbar.IndexBar.bean.BaseIndexPinyinBean;
import com.cynolor.app.indexbar.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The letter bar beside an indexed list. Touching a letter shows it in the hint view and scrolls
 * the list to the first row filed under it.
 */
public class IndexBar extends View {

    private static final String OTHER = "#";
    /**
     * The default letter column is A to Z with "#" last, matching where tagOf files non-letters
     * and where the sort places them.
     */
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHER};

    /**
     * Copied into an ArrayList because Arrays.asList is fixed-size, and setSourceDatas may clear
     * and refill this list.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    /**
     * The same list object that was passed in, kept for onIndexPressed. setSourceDatas sorts it in
     * place, so whoever holds that list sees the new order.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * Height in pixels of one letter slot. It is 0 until the view has a size, and touches are
     * ignored while it is 0.
     */
    private int mGapHeight;
    private int mWidth;

    private TextView mPressedShowTextView;
    private SuspensionDecoration mSuspensionDecoration;
    private LinearLayoutManager mLayoutManager;
    private boolean isNeedRealIndex;
    private boolean isSort = true;
    /**
     * Added to the row index when scrolling, because adapter positions count the header rows
     * before the data rows.
     */
    private int mHeaderViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12sp converted to pixels for the current display density.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF666666);
    }

    public IndexBar setPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * Gets the same rows as the bar whenever setSourceDatas is called.
     */
    public IndexBar setSuspensionDecoration(SuspensionDecoration suspensionDecoration) {
        mSuspensionDecoration = suspensionDecoration;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * true: show only the letters the rows use; false: always A-Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    /**
     * true: sort the rows by their index (A-Z, # last) in setSourceDatas.
     */
    public IndexBar setIsSort(boolean sort) {
        isSort = sort;
        return this;
    }

    /**
     * Adapter header rows before the data rows.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * Files every row under its letter, sorts them if asked, and rebuilds the letters.
     */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String target = bean.getTarget();
                // The raw target is stored as the pinyin, so rows sort by their text as given.
                bean.setBaseIndexPinyin(target);
                bean.setBaseIndexTag(tagOf(target));
            }
            if (isSort) {
                // Collections.sort is stable, so rows that compare equal keep their input order.
                Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                    @Override
                    public int compare(BaseIndexPinyinBean o1, BaseIndexPinyinBean o2) {
                        boolean other1 = OTHER.equals(o1.getBaseIndexTag());
                        boolean other2 = OTHER.equals(o2.getBaseIndexTag());
                        // Puts every "#" row after every letter row regardless of its text; for
                        // example, "123" sorts after "Zoe" even though digits would otherwise come
                        // before letters.
                        if (other1 != other2) {
                            return other1 ? 1 : -1;
                        }
                        // A null pinyin compares as the empty string, so it sorts first within its
                        // group.
                        String p1 = o1.getBaseIndexPinyin() == null ? "" : o1.getBaseIndexPinyin();
                        String p2 = o2.getBaseIndexPinyin() == null ? "" : o2.getBaseIndexPinyin();
                        return p1.compareToIgnoreCase(p2);
                    }
                });
            }
            // Tags are added in row order, so after sorting the column reads in list order. An
            // empty list leaves the column empty, which makes gapHeight 0.
            if (isNeedRealIndex) {
                mIndexDatas.clear();
                for (BaseIndexPinyinBean bean : sourceDatas) {
                    String tag = bean.getIndexString();
                    if (!TextUtils.isEmpty(tag) && !mIndexDatas.contains(tag)) {
                        mIndexDatas.add(tag);
                    }
                }
            }
        }
        // The list is passed on even when it is null, which stops the decoration drawing titles as
        // well.
        if (mSuspensionDecoration != null) {
            mSuspensionDecoration.setDatas(sourceDatas);
        }
        // Slots are recomputed because the letter count may have changed. Before layout
        // getHeight() is 0, and onSizeChanged recomputes once the view has a size.
        computeGapHeight();
        return this;
    }

    private static String tagOf(String target) {
        if (TextUtils.isEmpty(target)) {
            return OTHER;
        }
        // Locale.ENGLISH keeps upper-casing independent of the device locale, such as a Turkish
        // dotted i. Anything other than a single A-Z letter after that, such as a digit or a CJK
        // character, becomes "#".
        String first = target.substring(0, 1).toUpperCase(Locale.ENGLISH);
        return first.matches("[A-Z]") ? first : OTHER;
    }

    private void computeGapHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses integer division: a 540 px inner height with 27 letters gives 20 px slots, and any
        // leftover pixels stay unused at the bottom.
        mGapHeight = mIndexDatas.isEmpty() ? 0 : height / mIndexDatas.size();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            mPaint.getTextBounds(index, 0, index.length(), mBounds);
            // Centers each letter horizontally by taking half the view width minus half the
            // letter's advance width.
            float x = mWidth / 2f - mPaint.measureText(index) / 2f;
            // The baseline sits at the slot's vertical center plus half the glyph bounds height;
            // with 20 px slots and top padding 0, slot 2 is centered at y 50.
            float y = top + mGapHeight * i + mGapHeight / 2f + mBounds.height() / 2f;
            canvas.drawText(index, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x33000000);
                if (mGapHeight > 0 && !mIndexDatas.isEmpty()) {
                    // Finds the slot from the touch y: at y 65 with 20 px slots the index is 3.
                    // The clamp keeps drags above or below the bar on the first or last letter.
                    int i = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                    i = Math.max(0, Math.min(i, mIndexDatas.size() - 1));
                    onIndexPressed(mIndexDatas.get(i));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // Every other action, including UP and CANCEL, removes the pressed highlight and
                // hides the hint.
                setBackgroundColor(0x00000000);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // A linear search for the first row with this tag; a letter with no rows leaves the list
        // where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (text.equals(mSourceDatas.get(i).getIndexString())) {
                // An offset of 0 puts that row at the top edge of the RecyclerView.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}
