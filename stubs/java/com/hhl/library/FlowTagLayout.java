// Stand-in for FlowTagLayout (com.hhl.library): lays an adapter's tag views out in wrapping rows (as the FlowLayout stand-in does) and tracks their selection.
package com.hhl.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * In FLOW_TAG_CHECKED_NONE a click goes to the OnTagClickListener; in SINGLE a click selects the
 * tag (or clears it when it was selected) and in MULTI toggles it, and the OnTagSelectListener
 * gets the selected positions.
 */
public class FlowTagLayout extends FlowLayout {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private DataSetObserver mDataSetObserver;
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mDataSetObserver);
            reloadData();
        }
    }

    public int getTagCheckedMode() {
        return mTagCheckMode;
    }

    public void setTagCheckedMode(int tagMode) {
        this.mTagCheckMode = tagMode;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.mOnTagSelectListener = onTagSelectListener;
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTagArray.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View childView = mAdapter.getView(i, null, this);
            boolean selected = mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i);
            mCheckedTagArray.put(i, selected);
            childView.setSelected(selected);
            addView(childView, childView.getLayoutParams() != null ? generateLayoutParams(childView.getLayoutParams())
                    : generateDefaultLayoutParams());
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(childView, position);
                }
            });
        }
    }

    private void onTagClick(View childView, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onItemClick(this, childView, position);
            }
            return;
        }
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            boolean wasSelected = mCheckedTagArray.get(position);
            for (int k = 0; k < getChildCount(); k++) {
                mCheckedTagArray.put(k, false);
                getChildAt(k).setSelected(false);
            }
            if (!wasSelected) {
                mCheckedTagArray.put(position, true);
                childView.setSelected(true);
            }
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            boolean selected = !mCheckedTagArray.get(position);
            mCheckedTagArray.put(position, selected);
            childView.setSelected(selected);
        }
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, getSelectedList());
        }
    }

    private List<Integer> getSelectedList() {
        List<Integer> list = new ArrayList<>();
        for (int k = 0; k < (mAdapter == null ? 0 : mAdapter.getCount()); k++) {
            if (mCheckedTagArray.get(k)) {
                list.add(k);
            }
        }
        return list;
    }

    /**
     * Clears every selection, without telling the listener.
     */
    public void clearAllOption() {
        for (int k = 0; k < getChildCount(); k++) {
            mCheckedTagArray.put(k, false);
            getChildAt(k).setSelected(false);
        }
    }
}
