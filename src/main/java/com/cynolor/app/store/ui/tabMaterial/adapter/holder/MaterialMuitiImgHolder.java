/*
 * Multi-image material row: a horizontal, snapping strip of photos inside the base row, with an
 * n/total counter. The nested adapter is created with the holder and bound to the strip once in
 * initView. convert turns the bean's resources into MaterialPhoto items and hands them over, and
 * the snap helper updates the counter whenever the strip settles on a page.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.snap.GallerySnapHelper;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;

import java.util.List;

public class MaterialMuitiImgHolder extends MaterialBaseHolder {

    @BindView(R2.id.rv_photo)
    RecyclerView recyclerView;
    @BindView(R2.id.layout_photo)
    View layout_photo;
    @BindView(R2.id.tv_phone_count)
    TextView tv_phone_count;

    public MaterialMuitiImgHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * Nested adapter whose every item is a MaterialPhotoHolder.
     */
    private BaseNewAdapter baseNewAdapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new MaterialPhotoHolder(parent);
        }
    };

    @Override
    public void initView() {
        super.initView();
        layout_photo.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Turns off nested scrolling, so the inner strip does not pass its scroll to the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        baseNewAdapter.bindToRecyclerView(recyclerView);

        GallerySnapHelper snapHelper = new GallerySnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // The counter is 1-based: settling on position 2 of 5 resources shows "3/5". The total
        // comes from the current bean's raw resource list.
        snapHelper.setOnTargetPositionSelect((int position, int fromX) -> {
            if (getData() != null && tv_phone_count != null) {

                tv_phone_count.setText((position + 1) + "/" + CollectionUtil.getSize(getData().getResource_object_list()));
            }
        });

        //点击Item处理
        baseNewAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object item) {
                // Forwards a photo tap to the whole row's click, so tapping a photo acts like
                // tapping the row.
                itemView.performClick();
            }
        });
    }

    @Override
    protected void convert(MaterialBean bean, int position) {
        super.convert(bean, position);
        List<MaterialPhoto> listPhoto = MaterialConvertUtils.convertPhoto(bean.getResource_object_list());
        // Replacing the data on each bind reuses the one nested adapter across beans.
        baseNewAdapter.setNewData(listPhoto);
        // The counter appears only for two or more photos and restarts at "1/n" on each bind, e.g.
        // "1/3".
        if (CollectionUtil.getSize(listPhoto) >= 2) {
            tv_phone_count.setVisibility(View.VISIBLE);
            tv_phone_count.setText("1/" + CollectionUtil.getSize(listPhoto));
        } else {
            tv_phone_count.setVisibility(View.GONE);
        }
    }
}
