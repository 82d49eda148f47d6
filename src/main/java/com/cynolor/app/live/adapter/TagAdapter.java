/*
 * Renders a list of tags (plain strings or TagBean names) as text views for a tag layout, with one
 * optional highlighted position. Callers configure it with setters: setResource picks a custom
 * layout, setType picks the light or dark default style, and setSelectRes/setSelectRes2 set the
 * selected and normal colours. These values are read only when getView runs. The data setters and
 * setSelect call notifyDataSetChanged to redraw. getView styles each row and then widens a view
 * with id layout to at least minWidth.
 */
package com.cynolor.app.live.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabMaterial.bean.TagBean;
import com.hhl.library.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 标签标签 adapter
 */
public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    protected List<T> mDataList;
    /**
     * Read only when the default layout is used; the code compares against 0 only, so any other
     * value gives the dark style.
     */
    private int mType;//0 浅色  1：深色
    @DrawableRes
    private int bgRes;
    @ColorInt
    private int normalColor;

    @DrawableRes
    private int selectBgRes;
    @ColorInt
    private int selectColor;
    private int selectPosition = -1;//默认都没有选中

    /**
     * 0 selects the built-in item_tag layout; non-zero selects a custom layout whose text view is
     * textId.
     */
    @LayoutRes
    private int layoutRes;
    private int textId;
    /**
     * layout 最小宽度
     */
    private int minWidth;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        View view;
        if (layoutRes != 0) {
            view = LayoutInflater.from(mContext).inflate(layoutRes, null);
            textView = (TextView) view.findViewById(textId);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            textView = (TextView) view.findViewById(R.id.tv_tag);
            if (mType == 0) {
                bgRes = R.drawable.bg_round_gray2_3dp;
                textView.setBackgroundResource(bgRes);
                textView.setTextColor(ActivityCompat.getColor(mContext, R.color.color_text_normal));
            } else {
                bgRes = R.drawable.bg_round_black_3dp;
                textView.setBackgroundResource(bgRes);
                textView.setTextColor(ActivityCompat.getColor(mContext, R.color.white));
            }
        }

        // Once captured, normalColor stays fixed. A later setType changes the default background
        // but no longer changes the unselected text colour. Passing 0 as normalColor to
        // setSelectRes re-enables capture.
        if (normalColor == 0) {
            normalColor = textView.getCurrentTextColor();
        }

        /*在此处标记选中*/
        if (selectPosition >= 0 && selectPosition == position) {
            textView.setBackgroundResource(selectBgRes);
            textView.setTextColor(selectColor);
        } else {
            //默认样式
            textView.setBackgroundResource(bgRes);
            textView.setTextColor(normalColor);
        }

        T data = mDataList.get(position);
        // Items that are neither String nor TagBean keep whatever text the layout defines.
        if (data instanceof String) {
            textView.setText((String) data);
        } else if (data instanceof TagBean) {
            textView.setText(((TagBean) data).getName());
        }

//        处理样式
        View layoutView = view.findViewById(R.id.layout);
        // Measuring with UNSPECIFIED gives the natural content width. The width becomes the larger
        // of that and minWidth: with minWidth 80 and a measured 60, the width is 80; with a
        // measured 100, it is 100.
        layoutView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
        if (minWidth > 0 && minWidth > layoutView.getMeasuredWidth()) {
            layoutParams.width = this.minWidth;
        } else {
            layoutParams.width = layoutView.getMeasuredWidth();
        }
        layoutView.setLayoutParams(layoutParams);
        return view;
    }

    public void onlyAddAll(List<T> list) {
        // The caller's list object itself is held, not a copy, so clearAllData and clearAndAddAll
        // later empty that same caller list. Null becomes a new empty list.
        mDataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> list) {
        // The held list is cleared before a copy of the new one is stored. The copy is taken
        // first, so passing the same instance keeps its items.
        List<T> copy = list == null ? null : new ArrayList<T>(list);
        mDataList.clear();
        onlyAddAll(copy);
    }

    public void clearAndAddAll(int position, List<T> list) {
        // The new selection is stored before onlyAddAll notifies, so the redraw already highlights
        // it.
        selectPosition = position;
        mDataList.clear();
        onlyAddAll(list);
    }

    public void clearAllData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * No notify here; the new style shows on the next getView.
     */
    public void setType(int type) {
        mType = type;
    }

    public void setResource(@LayoutRes int layoutRes, @IdRes int textId) {
        this.layoutRes = layoutRes;
        this.textId = textId;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * Colours are packed ARGB ints. Passing 0 for normalColor makes getView take the text view's
     * own colour instead.
     */
    public void setSelectRes(@DrawableRes int selectBgRes, @ColorInt int selectColor, @DrawableRes int bgRes, @ColorInt int normalColor) {
        this.selectBgRes = selectBgRes;
        this.selectColor = selectColor;

        this.bgRes = bgRes;
        this.normalColor = normalColor;
    }

    /**
     * Takes colour resource ids and resolves them to ARGB ints once, at call time.
     */
    public void setSelectRes2(@DrawableRes int selectBgRes, @ColorRes int selectColor, @DrawableRes int bgRes, @ColorRes int normalColor) {
        this.selectBgRes = selectBgRes;
        this.selectColor = mContext.getResources().getColor(selectColor);

        this.bgRes = bgRes;
        this.normalColor = mContext.getResources().getColor(normalColor);
    }

    /**
     * Pass -1 to remove the highlight.
     */
    public void setSelect(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }
}
