/*
 * Builds the row views for the mixed upgrade list by mapping each numeric view type to a holder
 * class. The view type comes from each row bean's getItemType. Unknown types get an empty row. The
 * user and course holders are also kept in public fields so other code can reach them once they
 * exist.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeCourseListHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeGiftListHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeHotGoodsHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeTextHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeUserHolder;

/**
 * View type constants must match the getItemType() values of the row beans. For example,
 * UpgradeTextBean returns TYPE_TEXT.
 */
public class HomeUpgradeForRegionAdapter extends BaseNewMultiAdapter {
    public static final int TYPE_USER   = 1;
    public static final int TYPE_TEXT   = 2;
    public static final int TYPE_GIFT   = 3;//内购好物
    public static final int TYPE_SUBJECT= 4;//特价好货
    public static final int TYPE_COURSE = 5;
    /**
     * Overwritten each time a TYPE_USER row is created, so it refers to the latest such holder and
     * stays null until one is built.
     */
    public UpgradeUserHolder userHolder;
    public UpgradeCourseListHolder courseListHolder;
    /**
     * Starts at -1 and is not written anywhere else in this class.
     */
    public int course_position = -1;
    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_USER:
                userHolder=new UpgradeUserHolder(parent);
                return userHolder;
            case TYPE_TEXT:
                return new UpgradeTextHolder(parent);
            case TYPE_GIFT:
                return new UpgradeGiftListHolder(parent);
            case TYPE_SUBJECT:
                return new UpgradeHotGoodsHolder(parent);
            case TYPE_COURSE:
                courseListHolder=new UpgradeCourseListHolder(parent);
                return courseListHolder;
            // Any other value, such as 0 or 6, falls back to an EmptyHolder instead of returning
            // null.
            default:
                return new EmptyHolder(parent);
        }

    }
}
