/*
 * Model that supplies home box data by returning BoxCarUtils.getHomeBox() as it is.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.box.bean.home.HomeBox;
import com.cynolor.app.box.contract.IHomeBoxContract;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class HomeBoxModel extends BaseModel implements IHomeBoxContract.Model {
    @Override
    public Observable<BaseHttpResult<HomeBox>> getHome() {
        return BoxCarUtils.getHomeBox();
    }
}
