/*
 * List item model whose String data is a title, either taken as given or resolved from a string
 * resource at construction. It also carries top and bottom padding and a background resource, and
 * it always reports IMaterialType.Adapter.TYPE_TITLE as its item type.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.home;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialTitleModel extends BaseBxModel<String> {

    private int paddingTop;
    private int paddingBottom;
    @DrawableRes
    private int bgRes;

    public MaterialTitleModel(@StringRes int res) {
        // Both constructors set the background to the base module's transparent color, and the
        // padding starts at 0.
        bgRes = R.color.transparent;
        // The text is resolved once here, so the stored title does not follow later resource
        // changes.
        data = CommonUtils.getString(res);
    }

    public MaterialTitleModel(String title) {
        bgRes = R.color.transparent;
        data = title;
    }

    //setter/getter
    public void setPadding(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    /**
     * Converts each value with DensityUtil.dp2px before storing it, unlike setPadding, which
     * stores raw values; for example, setPaddingDp(8, 16) stores dp2px(8) and dp2px(16).
     */
    public void setPaddingDp(int paddingTopDp, int paddingBottomDp) {
        this.paddingTop = DensityUtil.dp2px(paddingTopDp);
        this.paddingBottom = DensityUtil.dp2px(paddingBottomDp);
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(@DrawableRes int bgRes) {
        this.bgRes = bgRes;
    }

    @Override
    public int getItemType() {
        return IMaterialType.Adapter.TYPE_TITLE;
    }
}
