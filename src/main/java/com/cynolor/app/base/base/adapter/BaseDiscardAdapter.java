/*
 * Shows a list of items in a RecyclerView with up to three extra rows: one row holding every
 * header view, one holding every footer view after the data, and a load-more row last.
 * getItemCount, getItemViewType and onBindViewHolder share the same position arithmetic: header
 * count (0 or 1), then the data, then the footer count, then the load-more count. Subclasses
 * implement convert for data rows, and holders are built by reflection from the adapter's holder
 * type argument. Binding the last row asks the listener for a page, and the caller must then call
 * loadMoreComplete, loadMoreEnd or loadMoreFail to set the next state.
 */
package com.cynolor.app.base.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with a header, a footer and a load-more row around the data rows. Data positions
 * given to listeners and convert exclude the header.
 */
public abstract class BaseDiscardAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types of the three extra rows; these must differ from every value getDefItemViewType
     * returns. LOADING_VIEW is also the tag that finds the load-more TextView.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOADING_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;

    /**
     * States of the load-more row; autoLoadMore requests a page only from LOAD_DEFAULT.
     */
    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    /**
     * Never null, because the constructors and setNewData replace null with an empty list. A
     * non-null list from the caller is kept as the same object, so changes made to it outside the
     * adapter need a notify call.
     */
    protected List<T> mData;
    protected Context mContext;
    /**
     * Stays 0 unless a constructor sets it; onCreateDefViewHolder inflates it, so a subclass that
     * leaves it at 0 must override that method.
     */
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;

    /**
     * Set by bindToRecyclerView, or by setOnLoadMoreListener when it is given a view; autoLoadMore
     * needs it to post page requests instead of running them during binding.
     */
    private RecyclerView mRecyclerView;
    /**
     * Each layout is created by the first add call and then reused; its children are the header or
     * footer views, and the whole layout fills a single adapter row.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * mLoadMoreEnable means load-more is on, mNextLoadEnable means more pages may follow, and
     * mLoadMoreEndGone means the end state hides the row. openLoadMore sets all three, and so does
     * setNewData when a listener is set.
     */
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEndGone = false;
    private int mLoadMoreStatus = LOAD_DEFAULT;

    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;
    protected OnItemChildClickListener mOnItemChildClickListener;
    protected OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseDiscardAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseDiscardAdapter(int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // A zero id leaves mLayoutResId at its default of 0.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseDiscardAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /**
     * Sets this adapter on recyclerView and keeps the view for getRecyclerView().
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the data and reopens load-more.
     */
    public void setNewData(@Nullable List<T> data) {
        // A new list starts paging again, but load-more is reopened only when a listener was set,
        // so adapters without paging behave as before.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoadMoreEndGone = false;
            mLoadMoreStatus = LOAD_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // Adapter positions are data positions plus the header row. For example, with a header and
        // 3 items, adding 2 items starts the range at 5 - 2 + 1 = 4, for 2 rows.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        // The rows after the removed one shift up, so they are rebound. The count mData.size() -
        // position runs from the removed slot to the last data row: removing index 1 of 5 items
        // leaves 4 items and refreshes 3 rows.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /**
     * When the data size equals the count just added, the list was empty before, so a full refresh
     * is sent. This also brings in the load-more row, which exists only while there is data. When
     * remove passes 0, the list has just become empty.
     */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mData == null ? 0 : mData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    // ---- header and footer

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final int childCount = mHeaderLayout.getChildCount();
        // An index outside 0..childCount appends at the end; for example, -1 with 2 headers
        // becomes 2.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        // addView rejects a child that still has a parent, so the view is first removed from any
        // parent it has.
        detach(header);
        mHeaderLayout.addView(header, index);
        // Only the first header inserts the header row at position 0; later headers just grow that
        // row and need no notify.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return index;
    }

    /**
     * Replaces the header at index, or adds header when there is none there.
     */
    public int setHeaderView(View header) {
        return setHeaderView(header, 0);
    }

    public int setHeaderView(View header, int index) {
        // When there is no header at index, the call falls back to addHeaderView, which appends if
        // index is past the end.
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) {
            return addHeaderView(header, index);
        }
        // Replacing a child keeps the row count the same, so no notify is sent; the layout redraws
        // itself.
        mHeaderLayout.removeViewAt(index);
        detach(header);
        mHeaderLayout.addView(header, index);
        return index;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        // All headers share one row, so clearing them removes row 0.
        notifyItemRemoved(0);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(footer);
        mFooterLayout.addView(footer, index);
        if (mFooterLayout.getChildCount() == 1) {
            // The footer row comes right after the data; a header and 3 items put it at position
            // 4.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return index;
    }

    public int setFooterView(View footer) {
        return setFooterView(footer, 0);
    }

    public int setFooterView(View footer, int index) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() <= index) {
            return addFooterView(footer, index);
        }
        mFooterLayout.removeViewAt(index);
        detach(footer);
        mFooterLayout.addView(footer, index);
        return index;
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeView(footer);
        // The footer row is removed only when its last view goes.
        if (mFooterLayout.getChildCount() == 0) {
            notifyItemRemoved(getHeaderLayoutCount() + mData.size());
        }
    }

    private void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 1 while at least one header view is set, else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- load more

    /**
     * The listener is asked for the next page when the load-more row is bound.
     */
    protected void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        openLoadMore(requestLoadMoreListener);
    }

    protected void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        openLoadMore(requestLoadMoreListener);
        // A RecyclerView already kept from bindToRecyclerView is not replaced.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /**
     * mLoadMoreStatus is not reset here; setNewData and the retry tap reset it.
     */
    private void openLoadMore(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoadMoreEndGone = false;
    }

    /**
     * 1 while the load-more row is shown: a listener is set, load-more is on, there is data, and
     * the last load did not end with the row gone.
     */
    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        // After loadMoreEnd(false) the row stays to show the end text; only loadMoreEnd(true)
        // hides it.
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        // An empty list shows no load-more row, so nothing can request a page until data arrives.
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    public int getLoadMoreViewPosition() {
        // The row's position equals the number of rows before it: a header, 10 items and no footer
        // give 11.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /**
     * The page finished loading; the row waits for the next scroll to the end.
     */
    protected void loadMoreComplete() {
        // Does nothing while the row is hidden.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * No more pages: the row shows the end text, or goes away when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // The flags change before notifyItemRemoved, so getItemCount already leaves out the row
        // when RecyclerView checks it. getLoadMoreViewPosition does not depend on these flags.
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = LOAD_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * The page failed; tapping the row asks for it again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // The row then waits for a tap; autoLoadMore ignores it while the status is LOAD_FAIL.
        mLoadMoreStatus = LOAD_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore(int position) {
        // Only the adapter's last row triggers a request, and only while the load-more row is
        // shown.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        // One request at a time: the status stays LOAD_LOADING until loadMoreComplete,
        // loadMoreFail or setNewData changes it.
        if (mLoadMoreStatus != LOAD_DEFAULT || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = LOAD_LOADING;
        // Posting to the view's queue means a listener that changes the data and notifies does so
        // after RecyclerView finishes binding, not during it.
        if (getRecyclerView() != null) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        } else if (mRequestLoadMoreListener != null) {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    private void bindLoadMoreView(K holder) {
        // The text view is found by the tag set in createLoadMoreView; a holder without it gets no
        // text.
        TextView textView = (TextView) holder.itemView.findViewWithTag(LOADING_VIEW);
        if (textView == null) {
            return;
        }
        switch (mLoadMoreStatus) {
            case LOAD_LOADING:
                // The loading, failed-tap-to-retry and no-more texts; LOAD_DEFAULT shows an empty
                // row.
                textView.setText("正在加载...");
                break;
            case LOAD_FAIL:
                textView.setText("加载失败，点击重试");
                break;
            case LOAD_END:
                textView.setText("没有更多了");
                break;
            default:
                textView.setText("");
                break;
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        // 40dp in pixels; for example 120 px at density 3.0.
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView textView = new TextView(parent.getContext());
        textView.setTag(LOADING_VIEW);
        textView.setTextSize(12);
        textView.setTextColor(0xff999999);
        layout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only after a failure. It resets the status and rebinds the row, and
                // that bind reaches autoLoadMore, which asks for the page again.
                if (mLoadMoreStatus == LOAD_FAIL) {
                    mLoadMoreStatus = LOAD_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return layout;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // Each extra row counts 0 or 1, whatever the number of header or footer views.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderLayoutCount();
        // For a header, 3 items, a footer and load-more: position 0 is the header, 1 to 3 are data
        // (indexes 0 to 2), 4 is the footer and 5 is loading.
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        int adjPosition = position - numHeaders;
        int dataSize = mData.size();
        if (adjPosition < dataSize) {
            // Data rows get the subclass's type for the data index, not for the adapter position.
            return getDefItemViewType(adjPosition);
        }
        adjPosition = adjPosition - dataSize;
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and inflater are taken again from the parent on every creation.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreView(parent));
                break;
            case HEADER_VIEW:
                // The one header layout is reused for every header holder, so it is first taken
                // out of any earlier parent, such as an old holder's row.
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get item click listeners.
                bindViewClickListener(holder);
                break;
        }
        // BaseNewViewHolder holders, including ExtraViewHolder, get a reference to this adapter.
        if (holder instanceof BaseNewViewHolder) {
            ((BaseNewViewHolder) holder).setAdapter(this);
        }
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Builds the holder class named by K around view. Where K cannot be built from a view (an
     * abstract holder), a plain holder of the nearest kind is used.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // z is the holder type argument found on this adapter's class chain; for example MyHolder,
        // for a subclass declared as BaseDiscardAdapter<Item, MyHolder>.
        Class<?> z = getHolderClass(getClass());
        if (z != null && !Modifier.isAbstract(z.getModifiers())) {
            try {
                Constructor<?> constructor;
                // A non-static inner holder class takes its outer instance as a hidden first
                // constructor argument, so this adapter is passed. The lookup uses the runtime
                // adapter class, so it works only when that class encloses the holder.
                if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                    constructor = z.getDeclaredConstructor(getClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception e) {
                // Any reflection failure, such as a missing constructor or an exception inside it,
                // is rethrown unchecked. A holder class must therefore declare a (View)
                // constructor, or an (adapter, View) one when it is an inner class.
                throw new RuntimeException(e);
            }
        }
        // An abstract holder type cannot be built, so the extra rows of a BaseNewViewHolder
        // adapter get ExtraViewHolder, and any other case gets the plain library holder.
        if (z != null && BaseNewViewHolder.class.isAssignableFrom(z)) {
            return (K) new ExtraViewHolder(view);
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> getHolderClass(Class<?> z) {
        // Walks up from the runtime adapter class. It returns the first type argument, in
        // declaration order, that is a BaseViewHolder class or a parameterized BaseViewHolder
        // type, or null when none is found, as for a raw subclass.
        while (z != null && z != Object.class) {
            Type type = z.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    } else if (arg instanceof ParameterizedType) {
                        Type raw = ((ParameterizedType) arg).getRawType();
                        if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                            return (Class<?>) raw;
                        }
                    }
                }
            }
            z = z.getSuperclass();
        }
        return null;
    }

    private void bindViewClickListener(final K holder) {
        if (holder == null) {
            return;
        }
        final View view = holder.itemView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout position minus the header row gives the data index; a negative result is
                // ignored.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (getOnItemClickListener() != null && position >= 0) {
                    setOnItemClick(v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                // Returning false leaves the long click unconsumed when no listener handles it.
                return getOnItemLongClickListener() != null && position >= 0 && setOnItemLongClick(v, position);
            }
        });
    }

    protected void setOnItemClick(View view, int position) {
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, view, position);
        }
    }

    protected boolean setOnItemLongClick(View view, int position) {
        return getOnItemLongClickListener() != null && getOnItemLongClickListener().onItemLongClick(this, view, position);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Runs for every bound row but acts only on the last one.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                // The header row is subtracted so convert receives the item at its data index.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    /**
     * Header, footer and load-more rows; subclasses add their own full-width types.
     */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            // Needed for staggered grids; a GridLayoutManager gets full width from the span lookup
            // set in onAttachedToRecyclerView.
            setFullSpan(holder);
        }
    }

    /**
     * Stretches the holder's row over all columns of a staggered grid.
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is wrapped only if the layout manager is set before the adapter attaches; a
        // manager set later keeps its own lookup.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup defLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 columns, a header, footer or load-more row takes all 3 spans, while
                    // data rows keep the size from the earlier lookup.
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    // With no earlier lookup, each data row takes one span.
                    return defLookup == null ? 1 : defLookup.getSpanSize(position);
                }
            });
        }
    }

    // ---- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    protected OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    protected OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Nullable
    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseDiscardAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseDiscardAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseDiscardAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseDiscardAdapter adapter, View view, int position);
    }

    /**
     * Holder for the header, footer and load-more rows of adapters whose holders are
     * BaseNewViewHolders.
     */
    static class ExtraViewHolder extends BaseNewViewHolder<Object> {
        ExtraViewHolder(View view) {
            super(view);
        }

        /**
         * Extra rows hold no data, so there is nothing to bind.
         */
        @Override
        protected void convert(Object data, int posittion) {
        }
    }
}
