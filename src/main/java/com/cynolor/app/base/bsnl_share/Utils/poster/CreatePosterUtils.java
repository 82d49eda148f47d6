/*
 * Renders one poster view per list entry and captures each one as a bitmap stored back into its
 * ShareImgsBean. start() asks AsyncLayoutInflater to inflate the configured layout once per entry.
 * Each inflated view is initialised, then initImgs loads its images on a worker thread and posts a
 * capture back to the main thread, where getViewBp measures, lays out and draws the view into a
 * bitmap. The destroy flag is checked at each stage so pending work stops after destroy(). When
 * the list is non-empty, setList and setBaseDefaultLayoutType must be called before start(); the
 * view for index 0 is also handed to EventBus.
 */
package com.cynolor.app.base.bsnl_share.Utils.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.AsyncLayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.ShareController;
import com.cynolor.app.base.bsnl_share.Utils.CommonUtils;
import com.cynolor.app.base.bsnl_share.Utils.EventBus;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;

import java.util.List;

public class CreatePosterUtils {
    private ViewGroup viewPosterParent;
    private BaseDefaultLayoutType baseDefaultLayoutType;
    private RecyclerView recyclerViewTop;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by destroy() and read from both the main thread and worker threads; it is one-way
     * and never reset.
     */
    private boolean destroy;
    private Context context;
    private ShareController mController;
    private List<ShareImgsBean> list;

    public CreatePosterUtils(Context context, ShareController controller) {
        this.context = context;
        this.mController = controller;
    }

    public void setList(List<ShareImgsBean> list) {
        this.list = list;
    }

    public List<ShareImgsBean> getList() {
        return list;
    }

    public void start() {
        if (list == null) {
            throw new NullPointerException("list 为空，请确保是否有传递数据，或者是布局模式是否设置了LayoutType.TYPE_NULL");
        }
        for (int i = 0; i < list.size(); i++) {
            if (destroy) {
                return;
            }
            //布局id为0时不处理
            if (baseDefaultLayoutType.getLayoutId() == 0) {
                continue;
            }
            // Effectively-final copies let the listener keep this iteration's layout type and
            // index even if setBaseDefaultLayoutType is called before inflation finishes.
            BaseDefaultLayoutType layoutType = baseDefaultLayoutType;
            int position = i;
            // Inflation runs off the UI thread and the listener runs on the main thread; the
            // parent is passed for layout params while the view is left unattached.
            new AsyncLayoutInflater(context)
                    .inflate(baseDefaultLayoutType.getLayoutId(), getViewPosterParent(), new AsyncLayoutInflater.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(View view, int resid, ViewGroup parent) {
                            if (destroy) {
                                return;
                            }
                            layoutType.initView(view, position);

                            initImgs(layoutType, view, position);

                            if (position == 0) {
                                EventBus.getInstance().loadLayout(view);
                            }
                        }
                    });
        }
    }

    /**
     * A load failure is printed and ignored, so the capture is still posted and the bean gets a
     * bitmap either way. The size check guards against setList swapping in a shorter list while
     * work was pending.
     */
    public void initImgs(final BaseDefaultLayoutType layoutType, final View view, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (destroy) {
                    return;
                }
                try {
                    layoutType.loadImage(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null && list.size() > position) {
                                list.get(position).setBitmap(getViewBp(view));
                            }
                        }
                    });
            }
        }).start();
    }

    /**
     * Width is capped at the screen width (AT_MOST) and height is unconstrained, so a text poster
     * takes its full content height. If either measured size is 0, the size of the rv_top
     * RecyclerView is used instead.
     */
    private Bitmap getViewBp(View v) {
        if (null == v) {
            return null;
        }
        v.measure(View.MeasureSpec.makeMeasureSpec(CommonUtils.getScreenWidth(context),
                View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();

        if (w == 0 && getRecyclerViewTop() != null) {
            w = getRecyclerViewTop().getMeasuredWidth();
        }
        if (h == 0 && getRecyclerViewTop() != null) {
            h = getRecyclerViewTop().getMeasuredHeight();
        }

        v.layout(0, 0, w, h);

        return Bitmap.createBitmap(loadBitmapFromView(v, w, h));
    }

    //通过view生成bitmap
    private Bitmap loadBitmapFromView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void destroy() {
        destroy = true;
    }

    public ViewGroup getViewPosterParent() {
        return viewPosterParent;
    }

    public void setViewPosterParent(ViewGroup viewPosterParent) {
        this.viewPosterParent = viewPosterParent;
    }

    public BaseDefaultLayoutType getBaseDefaultLayoutType() {
        return baseDefaultLayoutType;
    }

    public void setBaseDefaultLayoutType(BaseDefaultLayoutType baseDefaultLayoutType) {
        this.baseDefaultLayoutType = baseDefaultLayoutType;
    }

    /**
     * Looks up rv_top in the parent on every call and caches it. With no parent set, it returns
     * the last cached value, which may be null.
     */
    public RecyclerView getRecyclerViewTop() {
        if (getViewPosterParent() != null) {
            recyclerViewTop = getViewPosterParent().findViewById(R.id.rv_top);
        }
        return recyclerViewTop;
    }
}
