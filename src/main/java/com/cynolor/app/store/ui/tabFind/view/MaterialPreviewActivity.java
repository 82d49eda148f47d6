/*
 * Shows a full-screen image viewer over a list of images and closes itself when that viewer is
 * dismissed. startSelf hands the list over through BsnlCacheTemporarySDK under a fixed key and the
 * start index through an intent extra. getIntent reads both back, and then initData checks the
 * list, builds the popup through asImageViewer and shows it. ImageLoader lets the list hold either
 * MaterialPhoto entries or plain sources Glide can load. Entry and exit both use the same fade_out
 * and fade_in animation pair.
 */
package com.cynolor.app.store.ui.tabFind.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.util.preview.MyImageViewerPopupView;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialPreviewActivity extends BaseMVPActivity {

    /**
     * Kept as a raw list because its entries may be MaterialPhoto objects or plain sources;
     * getIntent replaces it with the cached list.
     */
    private List imgs = new ArrayList();
    private int position;

    public static void startSelf(Context context, List imgs, int position) {
        // Nothing happens while isFastDoubleClick reports true.
        if (!isFastDoubleClick()) {
            Intent intent = new Intent(context, MaterialPreviewActivity.class);
            // The list travels through the temporary cache under the same key getIntent reads, not
            // as an Intent extra.
            BsnlCacheTemporarySDK.put("BSNL_imgs_photo", imgs);
            intent.putExtra("position_photo", position);
            // context must be an Activity, because it is cast for the transition right after the
            // launch.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_preview;
    }

    @Override
    protected void getIntent(Intent intent) {
        imgs = BsnlCacheTemporarySDK.getTemporary("BSNL_imgs_photo", List.class);
        // A missing extra falls back to index 0, the first image.
        position = intent.getIntExtra("position_photo", 0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initData() {
        // Covers a missing cache entry as well as an empty list; the screen closes before any
        // popup is built.
        if(CollectionUtil.isEmptyOrNull(imgs)){
            ToastUtils.showShort("数据不能为空");
            finish();
            return;
        }
        // Dismissing the viewer, or pressing back in it, finishes the activity, so closing the
        // viewer also closes this screen.
        final XPopupCallback xPopupCallback = new XPopupCallback() {
            @Override
            public void beforeShow() {
            }

            @Override
            public void onCreated() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public boolean onBackPressed() {
                finish();
                return false;
            }
        };
        // This popup info is assigned after asImageViewer returns and replaces whatever the view
        // held, which is how the callback above gets attached to this viewer.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupType = PopupType.ImageViewer;
        popupInfo.xPopupCallback = xPopupCallback;
        // A null source view means the viewer opens at position without a transition from a
        // thumbnail.
        ImageViewerPopupView imageViewer = asImageViewer(null, position, imgs, null, new ImageLoader());
        imageViewer.popupInfo = popupInfo;
        imageViewer.show();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            Object source = url;
            // MaterialPhoto entries are unwrapped to resourceUrl; any other object goes to Glide
            // unchanged.
            if (url instanceof MaterialPhoto) {
                source = ((MaterialPhoto) url).resourceUrl;
            }
            Glide.with(imageView)
                    .load(source)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_logo))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                Object source = uri instanceof MaterialPhoto ? ((MaterialPhoto) uri).resourceUrl : uri;
                // submit().get() blocks the calling thread until the download finishes; any
                // failure is printed and the method returns null.
                file = Glide.with(context).downloadOnly().load(source).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    public ImageViewerPopupView asImageViewer(ImageView srcView, int srcIndex, List<Object> url,
                                              OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        // Defaults: no infinite scrolling, no placeholder, -1 for placeholder colour, stroke
        // colour and radius, and the save button shown.
        return asImageViewer(srcView, srcIndex, url, false, false,
                -1, -1, -1, true,
                srcViewUpdateListener, imageLoader);
    }

    /**
     * 显示一个图片查看器
     *
     * @param srcView                原始的ImageView，为了有一个过渡动画效果，如果你不需要，可以设置为null
     * @param srcIndex               原始ImageView的索引，用于做位移动画
     * @param url                    大图地址的集合
     * @param isInfinite             是否开启无线滚动
     * @param isShowPlaceholder      是否显示占位白色背景
     * @param placeholderColor       占位图的颜色
     * @param placeholderStrokeColor 占位图的描边颜色
     * @param placeholderRadius      占位图的圆角大小
     * @param isShowSaveButton       是否显示保存按钮
     * @param srcViewUpdateListener  更新srcView的回调，用于更精准定位
     * @param imageLoader            图片加载器
     */
    public ImageViewerPopupView asImageViewer(ImageView srcView, int srcIndex, List<Object> url,
                                              boolean isInfinite, boolean isShowPlaceholder,
                                              int placeholderColor, int placeholderStrokeColor, int placeholderRadius,
                                              boolean isShowSaveButton, OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        // Each call creates a new popup; the chained setters only configure it, and showing it is
        // left to the caller.
        MyImageViewerPopupView popupView = new MyImageViewerPopupView(context);
        popupView
                .setSrcView(srcView, srcIndex)
                .setImageUrls(url)
                .isInfinite(isInfinite)
                .isShowPlaceholder(isShowPlaceholder)
                .setPlaceholderColor(placeholderColor)
                .setPlaceholderStrokeColor(placeholderStrokeColor)
                .setPlaceholderRadius(placeholderRadius)
                .isShowSaveButton(isShowSaveButton)
                .setSrcViewUpdateListener(srcViewUpdateListener)
                .setXPopupImageLoader(imageLoader);
        return popupView;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit, including the empty-list case and popup dismissal, so each exit
        // fades the same way as the launch in startSelf.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }
}
