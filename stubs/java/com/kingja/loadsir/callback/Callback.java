// Stand-in for LoadSir's Callback: one state page (loading, empty, error...) that a LoadLayout shows.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * Inflates the page on first use. A tap on the page goes to onReloadEvent first and, when that
     * does not consume it, to the reload listener.
     */
    public View getRootView() {
        if (rootView != null) {
            return rootView;
        }
        int resId = onCreateView();
        rootView = resId == 0 ? onBuildView(context) : View.inflate(context, resId, null);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        onViewCreate(context, rootView);
        return rootView;
    }

    public View obtainRootView() {
        return getRootView();
    }

    public Context getContext() {
        return context;
    }

    protected View onBuildView(Context context) {
        return null;
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
