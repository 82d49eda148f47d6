/*
 * Draws group title bars for a RecyclerView whose data rows are BaseIndexPinyinBean items in
 * grouped order. getItemOffsets reserves mTitleHeight above each row whose tag differs from the
 * previous row's, and onDraw paints the title into that space. onDrawOver paints the current
 * group's title at the top of the list and moves it up as the last row of the group scrolls out.
 * All three map layout positions to data indexes by subtracting mHeaderViewCount, so the list
 * given to setDatas must match the adapter's data rows in order.
 */
package com.cynolor.app.indexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.cynolor.app.indexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Puts a title bar above the first row of each index group, and keeps the title of the group at
 * the top of the list pinned there, pushed up by the next group's title.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Set by IndexBar to its sorted rows when the two are linked. A null list disables all titles.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF333333;
    private int mPaddingLeft;
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context) {
        // The defaults are a 30dp title bar, a 16dp text inset and 14sp text, each converted to
        // pixels for this display.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    /**
     * Adapter header rows before the data rows; they get no title.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
        return this;
    }

    public SuspensionDecoration setTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    /**
     * The index of the data row at this adapter position, -1 for header and footer rows.
     */
    private int dataIndex(int adapterPosition) {
        int index = adapterPosition - mHeaderViewCount;
        // Positions before the data rows and positions past the end of the data both give -1,
        // which every caller treats as having no title.
        if (mDatas == null || index < 0 || index >= mDatas.size()) {
            return -1;
        }
        return index;
    }

    private String tag(int index) {
        return mDatas.get(index).getIndexString();
    }

    private boolean isGroupStart(int index) {
        String tag = tag(index);
        // Rows with an empty or null tag never start a group, so they get no title.
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        // The first data row always starts a group. A later row starts one only when its tag
        // changes, which relies on equal tags being adjacent.
        return index == 0 || !tag.equals(tag(index - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = dataIndex(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        if (index >= 0 && isGroupStart(index)) {
            // A top inset only: the row is pushed down by the title height to leave room for the
            // title drawn in onDraw.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int index = dataIndex(params.getViewLayoutPosition());
            if (index >= 0 && isGroupStart(index)) {
                // The title fills the inset directly above the child and ends at the top edge of
                // its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, tag(index));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // findFirstVisibleItemPosition is needed, so other layout managers get no pinned title.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int index = dataIndex(first);
        if (index < 0 || TextUtils.isEmpty(tag(index))) {
            return;
        }
        View child = parent.findViewHolderForLayoutPosition(first) == null ? null
                : parent.findViewHolderForLayoutPosition(first).itemView;
        int top = parent.getPaddingTop();
        boolean pushed = false;
        // The pinned title is pushed up only when the first visible row is the last of its group
        // and its bottom edge (top + height) is above the title height. For example, with a 90 px
        // title and a row bottom at 60, the title shifts by -30.
        if (child != null && index + 1 < mDatas.size() && !tag(index).equals(tag(index + 1))
                && child.getHeight() + child.getTop() < mTitleHeight) {
            // save and restore keep the translate from affecting later drawing on the canvas.
            c.save();
            pushed = true;
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + mTitleHeight, tag(index));
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String text) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(text, 0, text.length(), mBounds);
        // The text baseline is centered vertically using the glyph bounds height, and the text
        // starts mPaddingLeft in from the left edge.
        c.drawText(text, left + mPaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
