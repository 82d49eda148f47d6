package com.cynolor.app.base.widget;

import android.support.annotation.NonNull;

import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.SkuAttribute;

/**
 * Choices made in a SkuSelectScrollView.
 */
public interface OnSkuListener {

    /**
     * A value was deselected.
     */
    void onUnselected(SkuAttribute unselectedAttribute);

    /**
     * A value was selected while other groups still have none.
     */
    void onSelect(SkuAttribute selectAttribute);

    /**
     * Every group has a value: the SKU they make up.
     */
    void onSkuSelected(@NonNull Sku sku);
}
