/*
 * Bundles an IncomeHistory summary with its list of IncomeItem records.
 */
package com.cynolor.app.store.entity.resp.helper;

import java.util.List;

public class IncomeItemV2 {

    public IncomeHistory history;
    public List<IncomeItem> list;

}
