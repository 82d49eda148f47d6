/*
 * Overrides the image viewer popup's save so the image on screen goes to a MaterialUtil download,
 * with a loading dialog, instead of the base save.
 */
package com.cynolor.app.base.util.preview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.lxj.xpopup.core.ImageViewerPopupView;

public class MyImageViewerPopupView extends ImageViewerPopupView {
    private MaterialUtil materialUtil;

    public MyImageViewerPopupView(@NonNull Context context) {
        super(context);
        materialUtil = new MaterialUtil(context, null);
    }

    @Override
    protected void save() {
        // In infinite mode the position can run past the list, so it is wrapped: position 7 with 3
        // urls reads index 1. A MaterialPhoto is reduced to its resourceUrl; any other entry is
        // passed on unchanged.
        Object url = urls.get(isInfinite ? position % urls.size() : position);
        if (url instanceof MaterialPhoto) {
            url = ((MaterialPhoto) url).resourceUrl;
        }
        materialUtil.setNum(0);
        materialUtil.setImgs(url);
        materialUtil.downImgs();
        materialUtil.showDownLoadingDialog();

    }
}
