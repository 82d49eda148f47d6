/*
 * List item model holding two lists, one of MaterialClassify entries and one of
 * MaterialClassifyChild entries, each starting empty, with item type
 * IMaterialType.Adapter.TYPE_HOME_TAG and an isRefresh flag that starts true. The bulk setters
 * store whatever CopyUtils.deepcopy returns, while the add methods append the given object itself.
 * The getters return the stored lists, so edits made through them change the model.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.home;

import com.cynolor.app.base.util.CopyUtils;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

import java.util.ArrayList;
import java.util.List;

public class MaterialTagModel extends BaseBxModel  {

    private List<MaterialClassify> list = new ArrayList<>();
    private List<MaterialClassifyChild> listChild = new ArrayList<>();
    private boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public List<MaterialClassify> getList() {
        return list;
    }

    public void setList(List<MaterialClassify> list) {
        // If deepcopy throws, the stack trace is printed and the previous list is kept unchanged;
        // setListChild behaves the same way.
        try {
            this.list = CopyUtils.deepcopy(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addClassify(MaterialClassify classify) {
        if (classify == null) {
            return;
        }
        // Re-creates the list when the field is null, so the add always has a list to append to;
        // addClassifyChild does the same for listChild.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(classify);
    }

    public List<MaterialClassifyChild> getListChild() {
        return listChild;
    }

    public void setListChild(List<MaterialClassifyChild> list) {
        try {
            this.listChild = CopyUtils.deepcopy(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addClassifyChild(MaterialClassifyChild classify) {
        if (classify == null) {
            return;
        }
        if (listChild == null) {
            listChild = new ArrayList<>();
        }
        listChild.add(classify);
    }

    @Override
    public int getItemType() {
        return IMaterialType.Adapter.TYPE_HOME_TAG;
    }
}
