// Stand-in for LoadSir's LoadLayout: the frame that holds the content and the callback pages.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> preCallback;
    private Class<? extends Callback> curCallback;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        addCallback(callback);
        View successView = callback.getRootView();
        successView.setVisibility(View.INVISIBLE);
        addView(successView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        curCallback = SuccessCallback.class;
    }

    /**
     * Each layout gets its own copy of a registered callback, so pages are not shared between
     * layouts.
     */
    public void setupCallback(Callback callback) {
        Callback copy = copy(callback.getClass());
        if (copy == null) {
            copy = callback;
        }
        copy.setCallback(null, context, onReloadListener);
        addCallback(copy);
    }

    private Callback copy(Class<? extends Callback> type) {
        try {
            return type.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    private Callback obtain(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            callback = copy(type);
            if (callback == null) {
                throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", type.getSimpleName()));
            }
            callback.setCallback(null, context, onReloadListener);
            addCallback(callback);
        }
        return callback;
    }

    public void setCallBack(Class<? extends Callback> type, Transport transport) {
        if (transport == null) {
            return;
        }
        transport.order(context, obtain(type).getRootView());
    }

    public void showCallback(final Class<? extends Callback> type) {
        obtain(type);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(type);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showCallbackView(type);
                }
            });
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }

    private void showCallbackView(Class<? extends Callback> status) {
        if (preCallback != null) {
            if (preCallback == status) {
                return;
            }
            callbacks.get(preCallback).onDetach();
        }
        View successView = callbacks.get(SuccessCallback.class).getRootView();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != successView) {
                removeViewAt(i);
            }
        }
        Callback callback = callbacks.get(status);
        if (status == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
        } else {
            successView.setVisibility(View.INVISIBLE);
            View page = callback.getRootView();
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            callback.onAttach(context, page);
        }
        preCallback = status;
        curCallback = status;
    }
}
