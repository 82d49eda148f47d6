/*
 * Shows one material photo inside a list item, with a circular progress ring while it downloads.
 * convert queues a message that reveals the ring after 500 ms. It also registers a per-URL
 * listener with GlideProgressInterceptor, whose percentages reach the ring through the main-looper
 * handler, and posts the Glide load onto itemView. When Glide reports success or failure, both
 * pending message types and the URL listener are removed and the ring is hidden; on success,
 * setMatrix fits the image to the item's width. onViewRecycled restores the scale type and clears
 * the handler and listener, so a reused holder starts from the same state.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.progressView.CircleProgressView;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.glide.interceptor.GlideProgressInterceptor;
import com.cynolor.app.frame.glide.interceptor.GlideProgressListener;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 素材-图片详情
 */
public class MaterialDetailPhotoHolder extends BaseNewViewHolder<MaterialPhoto> {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.progress)
    CircleProgressView circleProgressView;

    /*消息类型*/
    private final int MSG_SHOW = 1000;
    private final int MSG_PROGRESS = 2000;

    /**
     * Reused on every successful load; setRectToRect overwrites it completely each time.
     */
    private final Matrix mBaseMatrix = new Matrix();

    /*处理大图显示进度的handler*/
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW:
                    if (circleProgressView != null) {
                        circleProgressView.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_PROGRESS:
                    if (circleProgressView != null) {
                        circleProgressView.setProgress(msg.arg1);
                    }
                    break;
            }
        }
    };

    public MaterialDetailPhotoHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_material_detail_img);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(MaterialPhoto materialPhoto, final int position) {
        final String url = materialPhoto.resourceUrl;

        Message message = new Message();
        message.what = MSG_SHOW;
        // The delay lets fast loads finish first: the Glide callbacks remove this pending message,
        // so the ring appears only for loads taking longer than half a second.
        handler.sendMessageDelayed(message, 500);//发0.5秒的延迟消息显示加载圆圈

        GlideProgressInterceptor.addListener(url, new GlideProgressListener() {
            @Override
            public void onProgress(int progress) {
                Message message = new Message();
                message.what = MSG_PROGRESS;
                message.arg1 = progress;
                // Each callback enqueues a new message; leftover ones are dropped together by
                // removeMessages(MSG_PROGRESS) when the load ends.
                handler.sendMessageDelayed(message, 0);
            }
        });

        // The load is queued behind the current main-thread work, so it runs later; the checks
        // below cover views that were unbound or a screen that is closing by then.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (context == null || iv_img == null)
                    return;

                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }

                GlideApp.with(context)
                        .load(url)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .error(com.cynolor.app.base.R.mipmap.default_logo)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    handler.removeMessages(MSG_SHOW);
                                    handler.removeMessages(MSG_PROGRESS);
                                    GlideProgressInterceptor.removeListener(url);
                                    circleProgressView.setVisibility(View.GONE);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    handler.removeMessages(MSG_SHOW);
                                    handler.removeMessages(MSG_PROGRESS);
                                    GlideProgressInterceptor.removeListener(url);
                                    circleProgressView.setVisibility(View.GONE);

                                    // Uses itemView's size at this moment as the target box, so
                                    // the fit depends on the item already being laid out.
                                    setMatrix(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), itemView.getWidth(), itemView.getHeight());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })
                        .into(iv_img);
            }
        });
    }

    /**
     * setMatrix left the view in MATRIX mode, so FIT_CENTER is restored before reuse; all pending
     * messages and the URL listener are dropped so an old load cannot drive this holder's ring,
     * and any exception here is ignored.
     */
    @Override
    public void onViewRecycled() {
        /*还原postscale属性*/
        iv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        super.onViewRecycled();
        try {
            handler.removeCallbacksAndMessages(null);
            GlideProgressInterceptor.removeListener(getData().resourceUrl);
        } catch (Exception e) {
        }
    }

    /**
     * Example with a 1080x1920 view: a 1000x3000 image gives scaleFactor 1.08 and, being taller
     * than the view with ratio 3.0 above 1.78, maps to 1080x3240 pinned to the top, so its upper
     * part shows. A 1000x500 image fails the test and is fitted into 1080x1920 with CENTER,
     * scaling by min(1.08, 3.84) = 1.08 to 1080x540, centred vertically.
     */
    private void setMatrix(float width, float height, int screenWidth, int screenHeight) {
        /*初始缩放*/
        RectF srcRectF = new RectF(0, 0, width, height);
        float scaleFactor = screenWidth / width;
        /*图片高度大于内容高度且宽高比大于view宽高比时*/
        if (height >= screenHeight && height * 1.0F / width > screenHeight * 1.0F / screenWidth) {
            RectF dstRectF = new RectF(0, 0, screenWidth, height * scaleFactor);
            mBaseMatrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.START);
        } else {
            RectF dstRectF = new RectF(0, 0, screenWidth, screenHeight);
            mBaseMatrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.CENTER);
        }
        /*设置Matrix*/
        iv_img.setScaleType(ImageView.ScaleType.MATRIX);
        iv_img.setImageMatrix(mBaseMatrix);
    }
}
