/*
 * A FilterPage that also filters by status.
 */
package com.cynolor.app.store.entity.requ;

public class FilterStatusPage extends FilterPage {

    public int status;
}
