/*
 * Builds the rows of the publish editor: title, body, image list, add-goods button, goods, tags
 * and decoration. Each comes from an IMaterialType.Publish id. The adapter keeps the most recently
 * created image-list holder, so that the host's activity results can be forwarded to it.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish.PublishAddGoodsHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish.PublishContentHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish.PublishGoodsHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish.PublishImgListHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish.PublishTagHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish.PublishTitleHolder;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class PublishAdapter extends BaseNewMultiAdapter {

    @NonNull
    public FragmentActivity activity;
    /**
     * Null until a TYPE_IMG row is created; each new image holder replaces the previous reference.
     */
    public PublishImgListHolder publishImgListHolder;

    public PublishAdapter(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        BaseNewViewHolder holder;
        switch (viewType) {
            case IMaterialType.Publish.TYPE_TITLE:
                holder = new PublishTitleHolder(parent);
                break;
            case IMaterialType.Publish.TYPE_CONTENT:
                holder = new PublishContentHolder(parent);
                break;
            case IMaterialType.Publish.TYPE_IMG:
                publishImgListHolder = new PublishImgListHolder(parent);
                holder = publishImgListHolder;
                break;
            case IMaterialType.Publish.TYPE_ADD_GOODS:
                holder = new PublishAddGoodsHolder(parent);
                break;
            case IMaterialType.Publish.TYPE_GOODS:
                holder = new PublishGoodsHolder(parent);
                break;
            case IMaterialType.Publish.TYPE_TAG:
                holder = new PublishTagHolder(parent);
                break;
            // decoration/divider
            case -9999:
                holder = new BxDecorationVH(parent);
                break;
            default:
                holder = new EmptyHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * The host must call this from its own onActivityResult. Until an image row exists, the result
     * is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (publishImgListHolder == null)
            return;
        publishImgListHolder.onActivityResult(requestCode, resultCode, data);
    }
}
