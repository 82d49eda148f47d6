/*
 * Row bean for a text row in the mixed list, holding title, content, a more flag, a kind code and
 * top and bottom padding.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.bean;

import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.HomeUpgradeForRegionAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UpgradeTextBean implements MultiItemEntity {
    /**
     * These kind codes belong to the type field and are separate from the adapter's view types.
     * For example, TYPE_GIFT here is 0 while the adapter's TYPE_GIFT is 3.
     */
    public static final int TYPE_GIFT=0;
    public static final int TYPE_COURSE=1;
    public static final int TYPE_RECOMMEND=2;
    public String title;
    public String content;
    public boolean isMore;
    public int type;
    public int paddingTop;
    public int paddingBottom;
    public UpgradeTextBean(String title,String content,boolean isMore,int type,int paddingTop,int paddingBottom){
        this.title=title;
        this.content=content;
        this.isMore=isMore;
        this.type=type;
        this.paddingTop=paddingTop;
        this.paddingBottom=paddingBottom;
    }
    @Override
    public int getItemType() {
        return HomeUpgradeForRegionAdapter.TYPE_TEXT;
    }
}
