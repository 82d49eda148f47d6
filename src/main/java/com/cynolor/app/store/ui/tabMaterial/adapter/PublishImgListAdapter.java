/*
 * Drag-sortable image list for the publish screen, holding ImgBean items, where an item may be the
 * "add" tile. When a drag ends, the rows are refreshed. A background thread then rebuilds the
 * resource list on the shared PublishUtils publish bean and sets its media type from the non-add
 * items.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.drag.DragAdapter;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish.PublishImgHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishImgBean;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishImgListAdapter extends DragAdapter<PublishImgBean.ImgBean> {

    public PublishImgListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new PublishImgHolder(parent);
    }

    @Override
    public int isNotDragPosition() {
        int lastPos = getData().size() - 1;
        if (getData().size() <= 2) {
            return convert(0) | convert(1);
        } else if (getData().get(lastPos).isAdd()) {
            return convert(lastPos);
        }
        return convert(-1);
    }


    @Override
    public void onStarDrag(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onEndDrag(RecyclerView.ViewHolder holder) {
        notifyItemRangeChanged();
        setPublishImageData();
    }

    private void setPublishImageData() {
        // Copies the adapter list on the calling thread, then reads the copy from a background thread.
        final List<PublishImgBean.ImgBean> imgList = getData() == null ? null : new ArrayList<>(getData());
        new Thread() {
            @Override
            public void run() {
                // An empty or null list leaves the publish bean unchanged.
                if (imgList == null || imgList.isEmpty()) {
                    return;
                }
                // A list holding only the add tile also leaves the bean unchanged.
                if (imgList.size() == 1 && imgList.get(0).isAdd()) {
                    return;
                }
                List<MaterialResource> resourceList = new ArrayList<>();
                boolean isVideo = false;
                // Add tiles are skipped, and isVideo stays true once any item is a video.
                for (int i = 0; i < imgList.size(); i++) {
                    PublishImgBean.ImgBean bean = imgList.get(i);
                    if (!bean.isAdd()) {
                        MaterialResource resource = new MaterialResource();
                        resource.setResourceUrl(bean.getUrl());
                        resourceList.add(resource);
                        if (!isVideo) {
                            isVideo = bean.isVideo();
                        }
                    }
                }
                // Video wins whatever the count. For example, one photo gives TYPE_SINGLE, three
                // photos give TYPE_MULTI, and a photo plus a video gives TYPE_VIDEO. With no
                // non-add items, the type is left as it was.
                if (isVideo) {
                    PublishUtils.getInstance().getPublishBean().setType(IMaterialType.Type.TYPE_VIDEO);
                } else if (resourceList != null && resourceList.size() == 1) {
                    PublishUtils.getInstance().getPublishBean().setType(IMaterialType.Type.TYPE_SINGLE);
                } else if (resourceList != null && resourceList.size() > 1) {
                    PublishUtils.getInstance().getPublishBean().setType(IMaterialType.Type.TYPE_MULTI);
                }
                // Replaces the resource list on the singleton's bean in list order, from this
                // background thread.
                PublishUtils.getInstance().getPublishBean().setResourceObjectList(resourceList);
            }
        }.start();

    }
}
