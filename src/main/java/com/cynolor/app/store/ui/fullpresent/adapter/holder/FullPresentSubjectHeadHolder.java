/*
 * Binds the head banner of the subject page, sizing its image from the adapter's stored image size
 * and loading the banner url. On attach it posts a FullPresentSubjectHoverBus with false, and on
 * detach with true. Subscribers can use these events to learn whether the head is in the window as
 * it scrolls in and out.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentSubjectAdapter;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectHead;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentSubjectHoverBus;

/**
 * head
 */
public class FullPresentSubjectHeadHolder extends BaseNewViewHolder<FullPresentSubjectHead> {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    private int height;
    private FullPresentSubjectAdapter subjectAdapter;

    public FullPresentSubjectHeadHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_full_present_subject_head);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.tv_activity_rule);
        // Sizing runs here and again on each bind, so sizes set on the adapter after the holder is
        // built still apply.
        setHeight();

    }

    @Override
    protected void convert(FullPresentSubjectHead head, int position) {
        setHeight();
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, head.getUrl());
    }

    /**
     * Scales the height to keep the image's aspect ratio at full screen width. For example, a 750
     * by 300 image on a 1080 pixel screen gives 300 / 750 * 1080 = 432. Nothing happens unless the
     * adapter is a FullPresentSubjectAdapter with both sizes non-zero, which also keeps the
     * division away from zero.
     */
    private void setHeight() {
        if (getAdapter() instanceof FullPresentSubjectAdapter) {
            subjectAdapter = (FullPresentSubjectAdapter) getAdapter();
            if (subjectAdapter.imgWidth == 0 || subjectAdapter.imgHeight == 0)
                return;
            ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
            int temp = (int) (subjectAdapter.imgHeight / ((float) subjectAdapter.imgWidth) * DisplayUtils.getScreenWidth(context));
            // Layout params are reset only when the height changes, which avoids a layout request
            // on every bind.
            if (height != temp) {
                height = temp;
                layoutParams.height = height;
                iv_img.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        RxBus.getDefault().post(new FullPresentSubjectHoverBus(false));
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        RxBus.getDefault().post(new FullPresentSubjectHoverBus(true));

    }
}
