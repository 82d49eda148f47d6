/*
 * Implements the course-list model by unpacking a CourseListRequestBody into the dynamic service's
 * getCourseList call and returning its Observable unchanged.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IBusinessCollegeTabFragmentContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class BusinessCollegeTabFragmentModel extends BaseModel implements IBusinessCollegeTabFragmentContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Plate>>> getCourseList(CourseListRequestBody requestBody) {
        // Arguments are passed by position in the order limit, offset, divisionId. The requestBody
        // must be non-null, because its getters are called directly.
        return RetrofitUtils.getDynamicService().getCourseList(
                requestBody.getLimit(),
                requestBody.getOffset(),
                requestBody.getDivisionId());
    }
}
