/*
 * Model for the zhongcao screen; it adds no requests of its own beyond BaseModel.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeZhongcaoContract;

public class HomeZhongcaoModel extends BaseModel implements IHomeZhongcaoContract.Model {
}
