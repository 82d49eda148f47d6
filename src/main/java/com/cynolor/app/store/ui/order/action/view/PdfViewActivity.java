/*
 * Shows a list of page images passed in the launching intent as swipeable, zoomable pages, with a
 * page counter and a button that saves the current page. initView wraps the layout in a load-state
 * service whose reload action reruns initData. initData reads the string list and either shows the
 * error state or builds the pager. The adapter loads each entry as a bitmap with Glide and caches
 * it by position, and onSavePic reads that cache on a background thread to write the image.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/bixuan/einvoice_pdf")
public class PdfViewActivity extends BaseMVPActivity {
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.vp_pdf)
    ViewPager vp_pdf;
    @BindView(com.cynolor.app.R.id.layout_activity)
    View layout_activity;
    /**
     * Stays null until initData finds a non-empty list, which is why onSavePic checks it.
     */
    Adapter adapter;
    public ArrayList<String> list;
    /**
     * Filled asynchronously by Glide callbacks, so a page can be saved only after its bitmap has
     * arrived.
     */
    private Map<Integer, Bitmap> cacheBitmap = new HashMap<>();


    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen works without a presenter.
        return null;
    }


    @Override
    protected void initView() {
        super.initView();
        setMyTitle("电子发票详情");
        // loadService is inherited; a reload shows the loading state and then repeats the whole
        // intent read and pager setup.
        loadService = LoadSir.getDefault().register(layout_activity, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @OnClick({R.id.tv_save})
    public void onSavePic() {
        // The position must be within the list: with 3 pages, current items 0 to 2 pass the size
        // check.
        int pos = vp_pdf.getCurrentItem();
        if (adapter != null && !CollectionUtil.isEmptyOrNull(adapter.bitmapList) && adapter.bitmapList.size() > pos) {
            showLoadingDialog();
            // A page whose Glide load has not finished has no cached bitmap, so FALSE is emitted
            // and reported as a failed save.
            Observable.create(emitter -> {
                Bitmap bitmap = cacheBitmap.get(pos);
                if (bitmap == null) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                    return;
                }
                ImageUtils.saveReal(context, bitmap);
                // any value other than FALSE marks a successful save
                emitter.onNext("null");
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(o -> {
                if (Boolean.FALSE.equals(o)) hide("保存失败、请稍后再试");
                else hide("保存成功");
            }, e -> hide("保存失败"));
        }
    }

    /**
     * Called from a worker thread, so the toast is posted through the pager's message queue to
     * show on the UI thread.
     */
    private void hide(String msg) {
        hideLoadingDialog();
        vp_pdf.post(() -> ToastUtils.showShort(msg));
    }

    @Override
    protected void initData() {
        // If this extra is missing or empty, the error callback is shown and the pager is never
        // built.
        list = getIntent().getStringArrayListExtra("BSNL_pdf_list");
        if (CollectionUtil.isEmptyOrNull(list)) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        setViewPager(list);
    }

    private void setViewPager(ArrayList<String> list) {
        adapter = new Adapter(list);
        vp_pdf.setAdapter(adapter);
        // A limit equal to the page count keeps every page instantiated; with 4 pages, all 4 start
        // loading their bitmaps without the user swiping.
        vp_pdf.setOffscreenPageLimit(list.size());
        // Sets the total shown in the page counter.
        tv_all.setText("" + vp_pdf.getAdapter().getCount());
        vp_pdf.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to a one-based label: position 0 shows "1".
                tv_current.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadService.showSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class Adapter extends PagerAdapter {
        public List<String> bitmapList;

        /**
         * The list is raw, but each entry is passed to Glide's load in instantiateItem, so entries
         * are expected to be strings.
         */
        public Adapter(List bitmapList) {
            this.bitmapList = bitmapList;
        }

        @Override
        public int getCount() {
            return bitmapList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added explicitly below, so the returned
            // object is the page view itself.
            View view = getLayoutInflater().inflate(R.layout.view_pdf_page, container, false);
            SubsamplingScaleImageView ssiv = (SubsamplingScaleImageView) view.findViewById(R.id.subsamplingImageView);
            // The load finishes later, and its callback both shows the bitmap and caches it under
            // this page's position for saving.
            Glide.with(context).asBitmap().load(bitmapList.get(position)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ssiv.setImage(ImageSource.bitmap(resource));
                    cacheBitmap.put(position, resource);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches a page
            // to its key.
            return view == object;
        }
    }
}
