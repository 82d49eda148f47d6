/*
 * Shows one poster image whose bitmap may not be ready yet. During loading it shows the bean's
 * custom loading layout if it has one, or else the progress bar. A Handler then checks the bean
 * every 300 ms until a bitmap is there, and fades it in. A click reports a poster share and can
 * open a full-screen preview of every bitmap in the adapter. onViewRecycled must run to stop the
 * checks and the animation.
 */
package com.cynolor.app.base.bsnl_share.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;
import com.cynolor.app.base.bsnl_share.dragview.DragViewActivity;
import com.cynolor.app.base.bsnl_share.draw.PhotoFragment;

import java.util.ArrayList;

public class ShareImgsViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_img;
    private ProgressBar progressBar;
    private ViewGroup layout;
    Handler handler;
    private AnimatorSet animatorSet;
    private Context context;
    private ShareImgsAdapter adapter;
    private RecyclerView recyclerView;
    private View loadview;
    public ShareImgsViewHolder(Context context, @NonNull View itemView, ShareImgsAdapter adapter, RecyclerView recyclerView) {
        super(itemView);
        this.context = context;
        layout = itemView.findViewById(R.id.layout);
        iv_img = itemView.findViewById(R.id.iv_img);
        progressBar = itemView.findViewById(R.id.load);
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // One fade animator per holder, made once and reused on every bind.
        animatorSet = getShowAnimators(iv_img);
    }

    protected void convert(final ShareImgsBean bean, int position) {
        // The custom loading layout is inflated only the first time a bean with one is bound;
        // isShowLoad then sends later binds of that bean to showLoad instead.
        if (null == layout || (bean.getLoadLayoutId() != 0 && !bean.isShowLoad)) {
            bean.isShowLoad=true;
            // Removes this holder's previous loading view so that loading views do not pile up in
            // the layout.
            if (null != loadview) layout.removeView(loadview);
            loadview = LayoutInflater.from(context).inflate(bean.getLoadLayoutId(), layout, false);
            layout.addView(loadview);
            progressBar.setVisibility(View.GONE);
        } else {
            if (bean.getBitmap() == null) {
                showLoad(true);
            } else {
                showLoad(false);
            }
        }
        // Created on the binding thread, so the checks and view updates run on that thread's
        // looper.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (bean.getBitmap() != null) {
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    iv_img.setImageBitmap(bean.getBitmap());
                    progressBar.setVisibility(View.GONE);
                    if (null != loadview)
                    loadview.setVisibility(View.GONE);
                } else {
                    // Checks again every 300 ms while there is no bitmap; only a bitmap or
                    // onViewRecycled ends the loop.
                    handler.sendEmptyMessageDelayed(0, 300);
                }
            }
        };
        // The first check happens on the next message loop, so a bitmap that is already there is
        // shown almost at once.
        handler.sendEmptyMessage(0);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (null != bean.getListener()) {
                    // Poster clicks always report TYPE_POSTER with an empty name.
                    bean.getListener().onClick(ShareType.TYPE_POSTER, "");
                }
                try {
                    if (null != bean.getBaseDefaultLayoutType() && !bean.isDisableClick()) {
                        bean.getBaseDefaultLayoutType().onClick(ShareType.TYPE_POSTER, "");
                    }
                } catch (Exception e) {
                }

                if (bean.isOpenPreview()) {
                    // Uses the bind-time position as the preview's starting page.
                    open(context, position);
                }

            }
        });
    }

    /**
     * 显示进度条
     *
     * @param isshow
     */
    private void showLoad(boolean isshow) {
        // The custom loading view, if there is one, takes the place of the progress bar in both
        // states.
        if (isshow) {
            if (null != loadview) {
                loadview.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != loadview) {
                loadview.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Called by the adapter when the view is recycled; clearing the handler drops every pending
     * check.
     */
    public void onViewRecycled() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Fades the view from fully transparent to opaque over 1500 ms.
     */
    public AnimatorSet getShowAnimators(View look) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(look, "alpha", 0, 1));
        set.setDuration(1500);
        return set;
    }

    /**
     * Builds matching lists with one PhotoFragment class and one bitmap per adapter item; a bitmap
     * that has not loaded yet goes in as null.
     */
    public void open(Context context, int postion) {

        ArrayList<Class> listfragemnt = new ArrayList<>();
        ArrayList<Object> listdata = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            listfragemnt.add(PhotoFragment.class);
            listdata.add(adapter.datas.get(i).getBitmap());
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        DragViewActivity.startActivity((Activity) context, postion, new DragViewActivity.OnDataListener() {
            @Override
            public ArrayList<Object> getListData() {
                return listdata;
            }

            @Override
            public ArrayList<Class> getListFragmentClass() {
                return listfragemnt;
            }

            @Override
            public void onPageSelected(int postion) {
                // Turning a page in the preview scrolls the list to the same item, so the two stay
                // in step.
                recyclerView.smoothScrollToPosition(postion);
            }

            @Override
            public View getCurView(int postion) {
                return null;
            }

            @Override
            public void init() {

            }

            @Override
            public boolean onBackPressed() {
                return true;
            }
        });
    }
}
