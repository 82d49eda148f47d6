/*
 * Header row of type 1011 with untyped inherited data.
 */
package com.cynolor.app.store.ui.tabToday.entity;

public class BxSubjectHeadModel extends BaseBxModel {


    @Override
    public int getItemType() {
        return 1011;
    }
}
