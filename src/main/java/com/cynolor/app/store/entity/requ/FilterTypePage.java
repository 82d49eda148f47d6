/*
 * A FilterPage that also filters by type.
 */
package com.cynolor.app.store.entity.requ;

public class FilterTypePage extends FilterPage {

    public int type;
}
