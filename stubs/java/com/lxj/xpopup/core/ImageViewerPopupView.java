// Stand-in for XPopup's ImageViewerPopupView: a full-screen pager over image urls, with index and save button.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each page's image is loaded through the XPopupImageLoader; a tap on an image dismisses the
 * viewer. In infinite mode the pages wrap around the url list.
 */
public class ImageViewerPopupView extends BasePopupView {
    protected FrameLayout container;
    protected ViewPager pager;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected int position;
    protected ImageView srcView;
    protected boolean isShowPlaceholder = true;
    protected int placeholderColor = -1;
    protected int placeholderStrokeColor = -1;
    protected int placeholderRadius = -1;
    protected boolean isShowSaveButton = true;
    protected boolean isShowIndicator = true;
    protected boolean isInfinite = false;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager = new ViewPager(context);
        container.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int margin = XPopupUtils.dp2px(context, 20);
        tv_pager_indicator = new TextView(context);
        tv_pager_indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        indicatorParams.setMargins(margin, margin, margin, margin);
        container.addView(tv_pager_indicator, indicatorParams);
        tv_save = new TextView(context);
        tv_save.setTextColor(Color.WHITE);
        tv_save.setText("保存");
        FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        saveParams.setMargins(margin, margin, margin, margin);
        container.addView(tv_save, saveParams);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_save.setVisibility(isShowSaveButton ? VISIBLE : GONE);
        tv_pager_indicator.setVisibility(isShowIndicator && urls.size() > 1 ? VISIBLE : GONE);
        tv_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        pager.setAdapter(new PhotoViewAdapter());
        pager.setCurrentItem(position);
        showPagerIndicator();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showPagerIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, i);
                }
            }
        });
    }

    private int getRealPosition() {
        return isInfinite && !urls.isEmpty() ? position % urls.size() : position;
    }

    private void showPagerIndicator() {
        if (!urls.isEmpty()) {
            tv_pager_indicator.setText((getRealPosition() + 1) + "/" + urls.size());
        }
    }

    /**
     * Fetches the current image through the loader and copies it into the public pictures folder.
     */
    protected void save() {
        if (imageLoader == null || urls.isEmpty()) {
            return;
        }
        final Context context = getContext();
        final Object url = urls.get(getRealPosition());
        new Thread() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    // Copies the file straight away without asking for storage permission, unlike
                    // XPopup, which requests it first and shows this denial toast only when it is
                    // refused; here that toast follows any failure, such as a null file or a write
                    // error.
                    File source = imageLoader.getImageFile(context, url);
                    if (source != null) {
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        if (dir.exists() || dir.mkdirs()) {
                            File target = new File(dir, System.currentTimeMillis() + ".jpg");
                            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                                byte[] buffer = new byte[8192];
                                int n;
                                while ((n = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, n);
                                }
                            }
                            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
                            saved = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, ok ? "已保存到相册！" : "没有保存权限，保存功能无法使用！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls == null ? new ArrayList<Object>() : urls;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener srcViewUpdateListener) {
        this.srcViewUpdateListener = srcViewUpdateListener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean isShow) {
        this.isShowPlaceholder = isShow;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean isShow) {
        this.isShowIndicator = isShow;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveButton) {
        this.isShowSaveButton = isShowSaveButton;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int strokeColor) {
        this.placeholderStrokeColor = strokeColor;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        // The source view is only stored here; no opening or closing animation runs from it,
        // unlike XPopup, which animates the image out of this view and back into it.
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public class PhotoViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isInfinite ? Integer.MAX_VALUE / 2 : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A plain ImageView with no pinch zoom, unlike XPopup, whose viewer pages use a
            // zoomable PhotoView.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (isShowPlaceholder && placeholderColor != -1) {
                imageView.setBackgroundColor(placeholderColor);
            }
            int index = isInfinite ? position % urls.size() : position;
            if (imageLoader != null) {
                imageLoader.loadImage(index, urls.get(index), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
