package com.cynolor.app.base.widget.loadsir.callback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import com.cynolor.app.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir loading page: a spinner over the page being loaded.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.widget_loadsir_loading;
    }

    /**
     * A tap while loading starts no second load.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    /**
     * The live room variant: the page stays see-through over the video and the spinner is white.
     */
    public static void setLiveLoading(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(Color.TRANSPARENT);
        View progress = view.findViewById(R.id.widget_loading_progress);
        if (progress instanceof ProgressBar) {
            ((ProgressBar) progress).setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }
}
