/*
 * Shows a refund application's pictures as a four-column grid inside a nested RecyclerView.
 * bindHolder splits a semicolon-separated URL string into SelectPhoto entries and hands them to
 * one ImageAdapter kept per holder. Tapping a picture opens ShowLargerImageActivity at the tapped
 * position.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.adapter.ImageAdapter;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.ui.common.iamgeView.view.ShowLargerImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeRecordApplyPicsViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.rv_pic)
    public RecyclerView mRvPic;

    /**
     * The adapter and photo list live as long as the holder and are reused across binds; the list
     * is cleared before each refill.
     */
    ImageAdapter mImageAdapter = new ImageAdapter();
    List<SelectPhoto> mPhotoList = new ArrayList<>();

    public ExchangeRecordApplyPicsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(final Context context, String data, int pos) {
        // A blank string resets nothing, so the grid keeps whatever the previous bind put in it.
        if (!StringUtil.isBlank(data)) {
            // Each piece of the split becomes one photo, so "a.jpg;b.jpg" yields two. A trailing
            // ';' adds nothing because String.split drops trailing empty strings, but "a;;b"
            // yields an empty URL in the middle.
            List<String> urlList = Arrays.asList(data.split(";"));
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            mRvPic.setLayoutManager(manager);
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            mRvPic.setNestedScrollingEnabled(false);
            mPhotoList.clear();
            for (int i = 0; i < urlList.size(); i++) {
                SelectPhoto selectPhoto = new SelectPhoto();
                selectPhoto.url = urlList.get(i);
                mPhotoList.add(selectPhoto);
            }
            mImageAdapter.setNewData(mPhotoList);
            mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter's current data is passed, so the viewer receives the photos of
                    // the latest bind together with the tapped index.
                    ShowLargerImageActivity.start(context, (ArrayList) mImageAdapter.getData(), position);
                }
            });
            mRvPic.setAdapter(mImageAdapter);
        }
    }

}
