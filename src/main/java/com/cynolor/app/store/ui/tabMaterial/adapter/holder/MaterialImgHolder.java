/*
 * Single-image form of the material row: it shares the base row's binding and adds one image,
 * loaded from the first resource URL and released on recycle.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

public class MaterialImgHolder extends MaterialBaseHolder {

    @BindView(R2.id.iv_single_img)
    ImageView iv_single_img;

    public MaterialImgHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers clicks on iv_sola_img, which is a different id from the image view bound here.
        addOnClickListener(R.id.iv_sola_img);
        // Made visible once at creation, because every row of this holder type carries an image.
        iv_single_img.setVisibility(View.VISIBLE);
    }

    @Override
    protected void convert(MaterialBean bean, int position) {
        super.convert(bean, position);
        // With no resources nothing is loaded, so the view keeps the state the last recycle
        // cleared it to.
        if (!CollectionUtil.isEmptyOrNull(bean.getResource_object_list())) {
            BsnlGlideUtil.load2(iv_single_img.getContext(), iv_single_img, bean.getResource_object_list().get(0).getResourceUrl());
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels any pending load and frees the image, so a reused row does not flash the old
        // picture.
        GlideApp.with(iv_single_img.getContext()).clear(iv_single_img);
    }
}
