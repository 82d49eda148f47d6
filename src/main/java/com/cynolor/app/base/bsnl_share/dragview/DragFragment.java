package com.cynolor.app.base.bsnl_share.dragview;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of DragViewActivity. The subclass sets its layout with setContentView before
 * super.onCreate, names the view that follows a drag (getDragView), and fills its views from data
 * in initView.
 */
public abstract class DragFragment extends Fragment {

    @LayoutRes
    private int layoutId;
    /**
     * The inflated layout, set before initView runs.
     */
    protected View view;
    /**
     * This page's entry of the activity's list data.
     */
    protected Object data;

    public void setContentView(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    void setData(Object data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(layoutId, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    /**
     * The view moved by a vertical drag; null when the page cannot be dragged.
     */
    public abstract View getDragView();

    /**
     * How far the drag has gone towards closing, 0 to 100.
     */
    public abstract void onDragStatus(int percent);

    public abstract void initView();

    public abstract void init();
}
