/*
 * Public-field holder for clearing bag entries: one association id over groups keyed by package
 * id, each listing goods id and sku code pairs, with no counts.
 */
package com.cynolor.app.store.ui.fullpresent.bean;

import java.util.List;

public class DeleteFullPresentBagBody {

    public String associationId;
    public List<FullClearItems> fullClearItems;

    public static class FullClearItems {

        public String goodsPackageId;
        public List<FullDeleteItems> fullDeleteItems;
    }

    public static class FullDeleteItems {

        public String goodsId;
        public String skuCode;
    }
}
