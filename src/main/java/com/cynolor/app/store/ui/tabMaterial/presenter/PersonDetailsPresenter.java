/*
 * Loads a person's profile page. For the chosen tab it fetches the user's details and that tab's
 * list in parallel and joins the two responses with Observable.zip into one ResultZip. It then
 * reports user data, tab data and refresh completion to the view, in that order. The three tab
 * branches differ only in which list the model fetches and how that list is unwrapped, while
 * getUser reloads the details alone. A missing user ends the whole refresh as failed, but a failed
 * list still lets the user data through and counts as a completed refresh.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.zip.BaseZipObserver;
import com.cynolor.app.base.api.net.zip.ResultZip;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.PersonDetails;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IPersonDetailsContract;
import com.cynolor.app.store.ui.tabMaterial.model.PersonDetailsModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.List;

public class PersonDetailsPresenter extends BasePresenter<IPersonDetailsContract.Model, IPersonDetailsContract
        .View> implements IPersonDetailsContract.Presenter {

    /**
     * Annotation used as a holder for the tab codes accepted by refresh: 1 material, 2 live, 3
     * browse.
     */
    public @interface TYPE{
        int TYPE_MATERIAL = 1;
        int TYPE_LIVE = 2;
        int TYPE_BROWSE = 3;
    }

    @Override
    protected IPersonDetailsContract.Model createModel() {
        return new PersonDetailsModel();
    }

    @Override
    public void refresh(@TYPE int tabTag, final String uid) {
        // A tabTag outside these three codes starts no request and makes no view callback.
        if (TYPE.TYPE_MATERIAL == tabTag) {
            // zip emits once, after both requests have answered, so the view never gets user data
            // without the tab outcome; if either request errors, the combined stream errors
            // instead.
            Observable.zip(getModel().getUser(uid),
                    getModel().getMaterialList(uid),
                    new BiFunction<BaseHttpResult<PersonDetails>, BaseHttpResult<List<MaterialBean>>,
                            ResultZip>() {
                        boolean isListSuc;

                        @Override
                        public ResultZip apply(BaseHttpResult<PersonDetails> baseBackData, BaseHttpResult<List<MaterialBean>> listBaseBackData) throws Exception {
                            // ResultZip slots: arg1 holds the user details only when that call
                            // succeeded with data, arg2 holds the list data when the list call
                            // succeeded, and obj always holds the list call's success flag as a
                            // Boolean.
                            ResultZip resultZip = new ResultZip();
                            if (baseBackData.isSuccessFul() && baseBackData.getData() != null) {
                                resultZip.arg1 = baseBackData.getData();
                            }
                            if (listBaseBackData.isSuccessFul()) {
                                resultZip.arg2 = listBaseBackData.getData();
                            }
                            // Because obj is always set here, the Boolean cast and unboxing of obj
                            // in onSuccess never meet a null.
                            resultZip.obj = isListSuc = listBaseBackData.isSuccessFul();
                            return resultZip;
                        }
                    }).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseZipObserver(getView(), false) {
                        @Override
                        public void onSuccess(ResultZip resultZip) {
                            // Without user details the profile cannot be shown, so the refresh is
                            // routed to onFail with code -1 and the error_429 text, which marks it
                            // failed even if the list loaded.
                            if (resultZip == null || resultZip.arg1 == null) {
                                onFail(-1, CommonUtils.getString(R.string.error_429), true);
                                return;
                            }
                            if (resultZip.arg1 != null && resultZip.arg1 instanceof PersonDetails) {
                                getView().getUserSuc((PersonDetails) resultZip.arg1);
                            }
                            // Example: the user call succeeds and the list call fails, giving arg1
                            // set, arg2 null and obj false, so the view gets getUserSuc, then
                            // getTabDataFail, then refreshComplete(true).
                            if (!(Boolean) resultZip.obj) {
                                getView().getTabDataFail(CommonUtils.getString(R.string.error_429), true);
                            } else {
                                // A successful list response whose data is null is also reported
                                // as a tab failure.
                                if (resultZip.arg2 != null && resultZip.arg2 instanceof List) {
                                    getView().getTabDataSuc((List) resultZip.arg2);
                                } else {
                                    getView().getTabDataFail(CommonUtils.getString(R.string.error_429), true);
                                }
                            }
                            // Reached whenever user details exist, so the refresh is reported as
                            // complete whether or not the tab data loaded.
                            getView().refreshComplete(true);
                        }

                        @Override
                        public void onFail(int errorType, String msg, boolean isNetError) {
                            // refreshComplete(false) comes before getUserFail, so the view leaves
                            // its refreshing state before it handles the error.
                            getView().refreshComplete(false);
                            getView().getUserFail(msg, isNetError);
                        }
                    });
        }else if (TYPE.TYPE_LIVE == tabTag) {
            Observable.zip(getModel().getUser(uid),
                    getModel().getLiveList(uid),
                    new BiFunction<BaseHttpResult<PersonDetails>, BaseHttpResult<LiveListBean>,
                            ResultZip>() {
                        boolean isListSuc;

                        @Override
                        public ResultZip apply(BaseHttpResult<PersonDetails> baseBackData, BaseHttpResult<LiveListBean> listBaseBackData) throws Exception {
                            ResultZip resultZip = new ResultZip();
                            if (baseBackData.isSuccessFul() && baseBackData.getData() != null) {
                                resultZip.arg1 = baseBackData.getData();
                            }
                            if (listBaseBackData.isSuccessFul()) {
                                resultZip.arg2 = listBaseBackData.getData();
                            }
                            resultZip.obj = isListSuc = listBaseBackData.isSuccessFul();
                            return resultZip;
                        }
                    }).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseZipObserver(getView(), false) {
                        @Override
                        public void onSuccess(ResultZip resultZip) {
                            if (resultZip == null || resultZip.arg1 == null) {
                                onFail(-1, CommonUtils.getString(R.string.error_429), true);
                                return;
                            }
                            if (resultZip.arg1 != null && resultZip.arg1 instanceof PersonDetails) {
                                getView().getUserSuc((PersonDetails) resultZip.arg1);
                            }
                            if (!(Boolean) resultZip.obj) {
                                getView().getTabDataFail(CommonUtils.getString(R.string.error_429), true);
                            } else {
                                // The live endpoint returns a LiveListBean wrapper; only its
                                // records list reaches the view, and a wrapper without records
                                // counts as a tab failure.
                                if (resultZip.arg2 != null && resultZip.arg2 instanceof LiveListBean
                                        && ((LiveListBean) resultZip.arg2).getRecords() != null) {
                                    getView().getTabDataSuc(((LiveListBean)resultZip.arg2).getRecords());
                                } else {
                                    getView().getTabDataFail(CommonUtils.getString(R.string.error_429), true);
                                }
                            }
                            getView().refreshComplete(true);
                        }

                        @Override
                        public void onFail(int errorType, String msg, boolean isNetError) {
                            getView().refreshComplete(false);
                            getView().getUserFail(msg, isNetError);
                        }
                    });
        } else if (TYPE.TYPE_BROWSE == tabTag) {
            // Same flow as the material tab, with the browse list as the second request.
            Observable.zip(getModel().getUser(uid),
                    getModel().getBrowseList(uid),
                    new BiFunction<BaseHttpResult<PersonDetails>, BaseHttpResult<List<MyBrowseBean>>, ResultZip>() {
                        boolean isListSuc;

                        @Override
                        public ResultZip apply(BaseHttpResult<PersonDetails> baseBackData, BaseHttpResult<List<MyBrowseBean>> listBaseBackData) throws Exception {
                            ResultZip resultZip = new ResultZip();
                            if (baseBackData.isSuccessFul() && baseBackData.getData() != null) {
                                resultZip.arg1 = baseBackData.getData();
                            }
                            if (listBaseBackData.isSuccessFul()) {
                                resultZip.arg2 = listBaseBackData.getData();
                            }
                            resultZip.obj = isListSuc = listBaseBackData.isSuccessFul();
                            return resultZip;
                        }
                    }).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseZipObserver(getView(), false) {
                        @Override
                        public void onSuccess(ResultZip resultZip) {
                            if (resultZip == null || resultZip.arg1 == null) {
                                onFail(-1, CommonUtils.getString(R.string.error_429), true);
                                return;
                            }
                            if (resultZip.arg1 != null && resultZip.arg1 instanceof PersonDetails) {
                                getView().getUserSuc((PersonDetails) resultZip.arg1);
                            }
                            if (!(Boolean) resultZip.obj) {
                                getView().getTabDataFail(CommonUtils.getString(R.string.error_429), true);
                            } else {
                                if (resultZip.arg2 != null && resultZip.arg2 instanceof List) {
                                    getView().getTabDataSuc((List) resultZip.arg2);
                                } else {
                                    getView().getTabDataFail(CommonUtils.getString(R.string.error_429), true);
                                }
                            }
                            getView().refreshComplete(true);
                        }

                        @Override
                        public void onFail(int errorType, String msg, boolean isNetError) {
                            getView().refreshComplete(false);
                            getView().getUserFail(msg, isNetError);
                        }
                    });
        }
    }

    @Override
    public void getUser(String uid) {
        // Reloads only the user details and leaves the tab list as it is.
        getModel().getUser(uid)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonDetails>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<PersonDetails> result) {
                        // Here completion is signalled before the details are delivered, the
                        // reverse of the order used in refresh.
                        getView().refreshComplete(true);
                        getView().getUserSuc(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure mirrors the refresh path: the refresh ends as failed, and the
                        // message and its network flag go to getUserFail.
                        getView().refreshComplete(false);
                        getView().getUserFail(msg, isNetError);
                    }
                });
    }
}
