/*
 * Adapts a list of strings to tag views for a flow-tag layout and answers isSelectedPosition from
 * a held list of selected positions. getView inflates either a caller-set layout and text id or
 * the default tag layout, applies optional background and text colour, sets the text, and clamps
 * the width of the child with id layout between optional minimum and maximum widths. The data
 * methods replace, clear or remove items and notify observers. The width, colour, layout and
 * selection setters do not notify, so their values reach views only on the next getView.
 */
package com.cynolor.app.base.widget.flowtag;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.hhl.library.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class CommentTagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    @LayoutRes
    private int layoutRes;
    @IdRes
    private int textId;

    private final Context mContext;
    protected List<String> mDataList;
    private int minWidth;
    private int maxWidth;
    @DrawableRes
    private int selectBgRes;
    @ColorInt
    private int selectColor;
    /**
     * Selected positions; null or empty means every position reports unselected.
     */
    private List<Integer> listSelect;//多选数组值

    public CommentTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id shifts when an earlier item is removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1 = null;
        TextView textTagView = null;
        // A zero layoutRes means no custom layout was set, so the default item_tag layout and its
        // tv_tag view are used; textId is only read together with a custom layout.
        if (layoutRes != 0) {
            view1 = LayoutInflater.from(mContext).inflate(layoutRes, null);
            textTagView = view1.findViewById(textId);
        } else {
            view1 = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            textTagView = view1.findViewById(R.id.tv_tag);
        }
        // Zero means unset for both the background and the colour, so the inflated layout's own
        // values stay.
        if (selectBgRes != 0) {
            textTagView.setBackgroundResource(selectBgRes);
        }
        if (selectColor != 0) {
            textTagView.setTextColor(selectColor);
        }
        textTagView.setText(mDataList.get(i));
        View viewRoot = view1.findViewById(R.id.layout);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the width the content wants with no parent limit,
        // and the clamp below compares against that width.
        viewRoot.measure(w, h);
        ViewGroup.LayoutParams params = viewRoot.getLayoutParams();
        //强行整理 layout宽度
        if (minWidth > 0 && minWidth > viewRoot.getMeasuredWidth()) {
            // minWidth is tested first, so it wins if both limits apply; e.g. with min 200 and max
            // 300, a measured 150 becomes 200, 350 becomes 300 and 250 stays 250.
            params.width = minWidth;
        } else if (maxWidth > 0 && maxWidth < viewRoot.getMeasuredWidth()) {
            params.width = maxWidth;
        } else {
            params.width = viewRoot.getMeasuredWidth();
        }
        viewRoot.setLayoutParams(params);
        return view1;
    }

    public void onlyAddAll(List<String> datas) {
        // The given list itself is stored, not copied, so later changes to it show up here; null
        // becomes an empty list.
        mDataList = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<String> datas) {
        // The old list is cleared before a copy of datas is stored. The copy is taken first, so
        // passing that same list keeps its items.
        List<String> copy = datas == null ? null : new ArrayList<>(datas);
        mDataList.clear();
        onlyAddAll(copy);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        if (CollectionUtil.isEmptyOrNull(listSelect)) {
            return false;
        }
        for (int i = 0; i < listSelect.size(); i++) {
            if (listSelect.get(i) == position) {
                return true;
            }
        }
        return false;
    }

    public void clearAllData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Later items shift down one position, but listSelect is left as it is.
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 强制设置宽度
     */
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * 设置选中后的资源
     */
    public void setSelectRes(@DrawableRes int selectBgRes, @ColorInt int selectColor) {
        this.selectBgRes = selectBgRes;
        this.selectColor = selectColor;
    }

    /**
     * 自定义布局
     *
     * @param layoutRes 布局
     * @param textId    标签 TextView的id
     */
    public void setResource(@LayoutRes int layoutRes, @IdRes int textId) {
        this.layoutRes = layoutRes;
        this.textId = textId;
    }


    /**
     * 设置多选选中
     */
    public void setSelect(List<Integer> selectedList) {
        // The caller's list itself is kept, so a later single-select call clears and refills that
        // same list.
        this.listSelect = selectedList;
    }

    /**
     * 设置单选
     */
    public void setSelect(Integer selectedPosition) {
        if (listSelect == null) {
            listSelect = new ArrayList<>();
        }
        // Clearing first leaves exactly the one given position selected.
        listSelect.clear();
        listSelect.add(selectedPosition);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return super.equals(o);
    }

}
