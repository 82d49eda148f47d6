/*
 * Base holder that binds its views through ButterKnife, stores its bound item and its
 * BaseNewAdapter, and fades in registered views when attached. Child clicks and long clicks go to
 * the adapter's Other listeners when these are set, and otherwise to the adapter's child
 * listeners. The attach and recycle hooks, called by the adapter, read and update the adapter's
 * animation map and refresh flags, and they rely on the adapter reference stored by setAdapter.
 */
package com.cynolor.app.base.base.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewViewHolder<T> extends BaseViewHolder {

    private BaseNewAdapter adapter;
    private T t;

    public Context context;


    /**
     * Builds a new one-second alpha fade from 0 to 1 with a mild overshoot on every call; the
     * caller starts it.
     */
    public AnimatorSet getShowAnimators(View target) {
        AnimatorSet mSet = new AnimatorSet();

        mSet.play(ObjectAnimator.ofFloat(target, "alpha", 0, 1));
        mSet.setDuration(1000);
        mSet.setInterpolator(new OvershootInterpolator(0.5f));
        return mSet;
    }

    public BaseNewViewHolder(ViewGroup vp, @LayoutRes int layoutResId) {
        // Inflates into vp without attaching, then binds annotated fields against itemView.
        super(LayoutInflater.from(vp.getContext()).inflate(layoutResId, vp, false));
        ButterKnife.bind(this, itemView);
    }

    public BaseNewViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 默认初始化ui
     */
    @CallSuper
    public void initView() {
    }


    /**
     * 绑定数据
     */
    protected abstract void convert(T data, int posittion);

    public T getData() {
        return t;
    }

    public void setData(T t) {
        this.t = t;
    }


    /**
     * initView runs after the adapter is stored, so it may use getAdapter().
     */
    public BaseViewHolder setAdapter(BaseDiscardAdapter adapter) {
        if (adapter instanceof BaseNewAdapter) {
            this.adapter = (BaseNewAdapter) adapter;
        }
        //初始化ui
        initView();
        return this;
    }

    public BaseNewAdapter getAdapter() {
        return adapter;
    }

    private List<View> showAminView;

    /**
     * Views collected here fade in on attach; duplicates are kept and each one animates.
     */
    public void addShowAminView(View... views) {
        if (views == null) {
            return;
        }
        if (showAminView == null) {
            showAminView = new ArrayList<>();
        }
        for (int i = 0; i < views.length; i++) {
            showAminView.add(views[i]);
        }
    }

    /**
     * Looks each id up in itemView, then registers the found views.
     */
    public void addShowAminIdRes(@IdRes int... views) {
        if (views == null) {
            return;
        }
        View[] viewList = new View[views.length];
        for (int i = 0; i < views.length; i++) {
            viewList[i] = itemView.findViewById(views[i]);
        }
        addShowAminView(viewList);
    }

    @Override
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        // Exceptions from the superclass registration are swallowed; the click listener set below
        // replaces any listener on the view.
        try {
            super.addOnClickListener(viewId);
        } catch (Exception e) {
        }
        final View view = getView(viewId);
        if (view == null) {
            return this;
        }
        if (!view.isClickable()) {
            view.setClickable(true);
        }
        // The choice is made at wiring time, so setting an Other listener later does not change
        // views already wired.
        if (adapter.mOnItemOtherClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The position is read at click time, so it follows rows that moved after
                    // binding.
                    adapter.setOnItemOtherClick(view, getCurPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getCurPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return this;
    }

    @Override
    public BaseViewHolder addOnLongClickListener(@IdRes final int viewId) {
        try {
            super.addOnLongClickListener(viewId);
        } catch (Exception e) {
        }
        final View view = getView(viewId);
        if (view == null) {
            return this;
        }
        if (!view.isClickable()) {
            view.setClickable(true);
        }
        if (adapter.mOnItemOtherLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return adapter.setOnItemOtherLongClick(view, getCurPosition());

                }
            });
        } else {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reports unhandled when no child long-click listener is set.
                    return adapter.getOnItemChildLongClickListener() != null && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, getCurPosition());
                }
            });
        }

        return this;
    }

    public int getCurPosition() {
        // Data index is the layout position minus the header count, e.g. layout position 3 with 1
        // header gives 2; header rows map to 0.
        return getLayoutPosition() >= adapter.getHeaderLayoutCount() ? getLayoutPosition() - adapter.getHeaderLayoutCount() : 0;
    }


    /**
     * 列表停止滚动时第一个可见的holder被回调，
     * 第一屏的第一个holder在attach时回调一次
     */
    @CallSuper
    public void onViewIdleFirstWindow() {
        // Clears the adapter flag so the first-row callback does not repeat until setNewData sets
        // it again; overrides must call super.
        getAdapter().onViewIdleFirstWindow = false;
    }

    @CallSuper
    public void onViewAttachedToWindow() {
        /**
         * 第一屏的位置
         */
        if (getCurPosition() == 0) {
            // Only index 0 triggers the callback, and header rows also map to 0; it runs once per
            // data set.
            if (getAdapter().onViewIdleFirstWindow) {
                onViewIdleFirstWindow();
            }
        }
        // Animates only positions not yet played; during a refresh it is skipped unless the first
        // visible adapter position is 2 or more or this is the first data set.
        if (showAminView != null && !showAminView.isEmpty() && getAdapter() != null &&
                getAdapter().isShowAmin(getCurPosition())) {
            //下拉刷新不显示动画
            if (!getAdapter().isRefresh() || getAdapter().getFirstVisibleItem() >= 2 ||
                    getAdapter().isFirstRefresh()) {
                // The position is marked as played before the animations start.
                getAdapter().setShowAmin(getCurPosition(), true);
                for (View target : showAminView) {
                    getShowAnimators(target).start();
                }
            }
        }
    }

    @CallSuper
    public void onViewDetachedFromWindow() {
    }

    @CallSuper
    public void onViewRecycled() {
        if (showAminView != null && !showAminView.isEmpty() && getAdapter() != null) {
            // Recycling clears the played mark so the next attach animates again.
            getAdapter().setShowAmin(getCurPosition(), false);
        }
    }
}
