/*
 * Asks the dynamic service for a list of plates, passing the limit, offset and division id taken
 * from a CourseListRequestBody. The Observable is returned to the caller as it is.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.contract.IPlateListContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class PlateListModel extends BaseModel implements IPlateListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Plate>>> getClassifyList(CourseListRequestBody body) {
        return RetrofitUtils.getDynamicService().getClassifyList(body.getLimit(), body.getOffset(), body.getDivisionId());
    }
}
