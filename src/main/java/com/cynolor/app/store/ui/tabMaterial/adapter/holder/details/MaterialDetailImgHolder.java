/*
 * Extends the detail holder with a horizontal photo pager. initView inflates the ViewStub and
 * attaches a PagerSnapHelper that snaps one photo per swipe, and the adapter reports a huge item
 * count so swiping appears endless. convert loads the photos, jumps to a middle position that maps
 * to the first photo, and sets the page label. The scroll listener updates that label as the user
 * swipes. Tapping a photo opens the preview at the matching resource index.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.support.annotation.IntRange;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：素材详情-图集
 */
public class MaterialDetailImgHolder extends MaterialDetailBaseHolder {

    @BindView(R.id.viewstub_img)
    ViewStub viewstub_img;
    /**
     * Not bound by the binder. It comes from the inflated stub in initView and is null before
     * that.
     */
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;
    private BaseNewAdapter baseNewAdapter = new BaseNewAdapter<MaterialPhoto>() {
        @Override
        public MaterialDetailPhotoHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new MaterialDetailPhotoHolder(parent);
        }

        /**
         * 判断是否需要实现无限循环
         */
        @Override
        public int getItemCount() {
            // Zero or one photo gives the real count, so a single photo cannot be swiped. Two or
            // more give Integer.MAX_VALUE positions.
            if (CollectionUtil.isEmptyOrNull(mData)) {
                return 0;
            } else {
                if (mData.size() == 1) {//只有一个数据 禁用滑动
                    return 1;
                } else {
                    return Integer.MAX_VALUE;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getDefItemViewType(position);
        }

        @Override
        public BaseNewViewHolder getViewHolder(int position) {
            return super.getViewHolder(position);
        }

        @Override
        public MaterialPhoto getItem(@IntRange(from = 0) int position) {
            if (position < 0 || CollectionUtil.isEmptyOrNull(mData)) {
                return null;
            }
            // Positions wrap over the real list: with 3 photos, position 7 returns photo 7 % 3 =
            // 1.
            return mData.get(position % mData.size());
        }
    };

    public MaterialDetailImgHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void initView() {
        super.initView();
        // A ViewStub can be inflated only once, so this setup must not be repeated on the same
        // holder.
        recyclerView = (RecyclerView) viewstub_img.inflate().findViewById(R.id.recyclerview);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        baseNewAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle and dragging both refresh the label from the first visible position,
                // reduced modulo the photo count. A negative result, meaning nothing is visible,
                // displays as 1. With 3 photos, position 1073741824 gives 1 and shows 2/3. Any
                // exception leaves the label unchanged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            int firstVisibleItem = baseNewAdapter.getFirstVisibleItem();
                            if (firstVisibleItem >= 0) {
                                firstVisibleItem = firstVisibleItem % baseNewAdapter.getData().size();
                            }
                            tv_page_index.setText((firstVisibleItem <= 0 ? 0 : firstVisibleItem) + 1 + "/" + baseNewAdapter.getData().size());
                        } catch (Exception e) {
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        baseNewAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<MaterialDetailPhotoHolder, MaterialPhoto>() {
            @Override
            public void onItemClick(MaterialDetailPhotoHolder holder, MaterialPhoto item) {
                if (getData() != null && !CollectionUtil.isEmptyOrNull(getData().getResource_object_list())) {
                    List<String> list = new ArrayList<>();
                    for (MaterialResource resource : getData().getResource_object_list()) {
                        list.add(resource.getResourceUrl());
                    }
                    // The adapter position is reduced modulo the photo count to pick the start
                    // index in the resource URL list built just above.
                    MaterialPreviewActivity.startSelf(context, list, holder.getCurPosition() % baseNewAdapter.getData().size());
                }
            }
        });
    }

    @BindView(R.id.tv_page_index)
    TextView tv_page_index;


    @Override
    protected void convert(MaterialBean item, int position) {
        super.convert(item, position);

        //图片
        ArrayList<MaterialPhoto> photoList = MaterialConvertUtils.convertPhoto(item.getResource_object_list());
        baseNewAdapter.setNewData(photoList);
        //调整到中间区域的位置
        if (photoList.size() > 0) {
            // With 3 photos: 2147483647 / 3 = 715827882, then / 2 = 357913941, then * 3 =
            // 1073741823. That is a multiple of 3, so the first photo shows with room to swipe
            // both ways. With one photo the count is 1 and the target is 0.
            linearLayoutManager.scrollToPositionWithOffset(baseNewAdapter.getItemCount() / photoList.size() / 2 * photoList.size(), 0);
        }

        //页标
        tv_page_index.setText(1 + "/" + photoList.size());
        // The label starts at 1 of n and is shown only for two or more photos.
        if (photoList.size() > 1) {
            tv_page_index.setVisibility(View.VISIBLE);
        } else {
            tv_page_index.setVisibility(View.GONE);
        }
    }
}
