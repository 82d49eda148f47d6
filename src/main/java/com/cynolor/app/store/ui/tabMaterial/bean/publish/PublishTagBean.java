/*
 * Tag section of the publish list. It copies the offered MaterialClassify tags into its own list
 * and flags as selected each tag whose id appears in the given ids. It reports TYPE_EMPTY when no
 * tags were offered and TYPE_TAG otherwise.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.publish;

import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PublishTagBean implements MultiItemEntity {

    private List<MaterialClassify> list = new ArrayList<>();
    public List<MaterialClassify> listTag;

    public PublishTagBean(List<MaterialClassify> listTag, List<Integer> lt) {
        // With null tags, listTag stays null and list stays empty, so getItemType returns
        // TYPE_EMPTY.
        if (listTag == null) return;

        this.listTag = listTag;
        list.addAll(listTag);

        // Flags the shared element objects, so listTag and list both see them. For example, ids 1
        // and 3 with lt [3] select only id 3. Flags are only ever set, never cleared.
        if (lt != null && !lt.isEmpty()) {
            for (Integer tag : lt) {
                for (MaterialClassify element : listTag) {
                    if (tag.intValue() == element.getId()) {
                        element.setSelect(true);
                    }
                }
            }
        }

        setList(list);
    }

    @Override
    public int getItemType() {
        return (listTag == null || listTag.isEmpty()) ? IMaterialType.Publish.TYPE_EMPTY : IMaterialType.Publish.TYPE_TAG;
    }

    public List<MaterialClassify> getList() {
        return list;
    }

    public void setList(List<MaterialClassify> list) {
        this.list = list;
    }
}
