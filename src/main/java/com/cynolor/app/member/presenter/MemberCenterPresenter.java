/*
 * Loads the member-center data, builds a two-entry combo list for non-director members, caches the
 * result and passes it to the view. `selectDefault` then picks the combo whose select flag is set,
 * or falls back to the current member type, and hands that to `select`. `select` stores the chosen
 * type in `selectMemberType`, updates the adapter's select flags, then resolves the price and
 * privilege list for that type in a map step and sends them to the view. `getData` must have
 * succeeded before `selectDefault` runs, because `selectDefault` dereferences the cached bean
 * without a null check. `getDiscountGoodsList` uses none of this state.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.bean.MemberComboBean;
import com.cynolor.app.member.bean.MemberTitleBean;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.member.contract.IMemberCenterContract;
import com.cynolor.app.member.model.MemberCenterModel;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MemberCenterPresenter extends BasePresenter<IMemberCenterContract.Model, IMemberCenterContract.View> implements IMemberCenterContract.Presenter {

    @Override
    protected IMemberCenterContract.Model createModel() {
        return new MemberCenterModel();
    }

    @Override
    public void getData(boolean isShowLoading) {
        getModel().getMemberCenter()
                .map(new Function<BaseHttpResult<MemberCenterBean>, BaseHttpResult<MemberCenterBean>>() {
                    @Override
                    public BaseHttpResult<MemberCenterBean> apply(@NonNull BaseHttpResult<MemberCenterBean> memberCenterBeanBaseHttpResult) throws Exception {
                        // A response without data passes through unchanged, and `onSuccess` then
                        // still calls `setData` with null data.
                        if (memberCenterBeanBaseHttpResult != null && memberCenterBeanBaseHttpResult.getData() != null) {
                            MemberCenterBean memberBean = memberCenterBeanBaseHttpResult.getData();
                            // directors (type 3) get no combo list
                            if (IMemberType.IType.DIRECTOR == memberBean.getCurMemberType()) {
                            } else {
                                // Diamond gets true as the last constructor argument and VIP gets
                                // false, and both take their fee, open flag, duration and unit
                                // from the same bean.
                                MemberComboBean diamondBean = new MemberComboBean(IMemberType.IType.DIAMOND, memberBean.getDiamondTitle(), memberBean.getDiamondCardFee(), memberBean.getIsOpenDiamondCard(), memberBean.getDiamondCardDura(), memberBean.getDiamondCardUnit(), true);
                                MemberComboBean vipBean = new MemberComboBean(IMemberType.IType.VIP, memberBean.getVipTitle(), memberCenterBeanBaseHttpResult.getData().getVipCardFee(), memberCenterBeanBaseHttpResult.getData().getIsOpenVipCard(), memberBean.getVipCardDura(), memberBean.getVipCardUnit(), false);
                                List<MemberComboBean> comboBeanList = new ArrayList<>();
                                // VIP is added first and diamond second, which is the order
                                // `selectDefault` scans when looking for the flagged entry.
                                comboBeanList.add(vipBean);
                                comboBeanList.add(diamondBean);
                                // The list is stored on the bean itself, so caching the bean in
                                // `onSuccess` also caches this combo list.
                                memberCenterBeanBaseHttpResult.getData().setListCombo(comboBeanList);
                            }
                        }
                        return memberCenterBeanBaseHttpResult;
                    }
                })
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MemberCenterBean>(getView(), isShowLoading) {
                    @Override
                    public void onSuccess(BaseHttpResult<MemberCenterBean> resp) {
                        if (resp != null) {
                            // The bean is cached before the view is updated, so any presenter call
                            // the view makes from `setData` already sees the new bean.
                            setMemberCenterBean(resp.getData());
                            getView().setData(resp.getData());
                        } else {
                            // A null response is routed to the same `onFailure` as a request
                            // error, so the view gets the generic unknown-error text.
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().setError(msg);
                    }
                });
    }

    @Override
    public void selectDefault() {
        // This starts from the member's current type, which is what is passed on when the list is
        // null (directors) or no entry is flagged.
        int select = getMemberCenterBean().getCurMemberType();
        List<MemberComboBean> list = getMemberCenterBean().getListCombo();
        MemberComboBean defaultBean = null;
        if (list != null) {
            // The first entry whose `isSelect` is true wins, and its type replaces the current
            // member type; that entry is also passed on so `select` rewrites the adapter flags.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    defaultBean = list.get(i);
                    select = defaultBean.getMemberType();
                    break;
                }
            }
        }
        select(select, defaultBean);
    }

     /**
      * This is written only by `select` and read by `getSelectPrivilege`, `getSelectPrice` and
      * `getSelectId`; until `select` runs it holds the int default 0.
      */
     private @IMemberType.IType int selectMemberType;

    @Override
    public void select(@IMemberType.IType int memberType, MemberComboBean selectComboBean) {//选择
        // The field is set before the stream is built, because the map step reads the price and
        // privileges through this field, not from the emitted value.
        selectMemberType = memberType;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // Adapter flags are rewritten only when a combo bean is given: the entry matching
                // `memberType` becomes selected and every other entry is cleared.
                if (selectComboBean != null) {//选择了type,改item
                    List<MemberComboBean> list = getView().getComboAdapter().getData();
                    for (int i = 0; i < list.size(); i++) {
                        MemberComboBean bean = list.get(i);
                        if (bean.getMemberType() == memberType) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                }
                emitter.onNext(memberType);
                emitter.onComplete();
            }
        })
                .map(new Function<Integer, SelectCombo>() {
                    @Override
                    public SelectCombo apply(@IMemberType.IType @NonNull Integer memberType) throws Exception {
                        SelectCombo selectCombo = new SelectCombo();
                        // `getSelectPrice` returns zero for a director, since only VIP and diamond
                        // have a fee case.
                        selectCombo.price = getSelectPrice();
                        selectCombo.list = getSelectPrivilege();
                        // For a director with a non-empty privilege list, a title row is put in
                        // front; an empty or null list is left as is.
                        if (IMemberType.IType.DIRECTOR == memberType && !CollectionUtil.isEmptyOrNull(selectCombo.list)) {
                            MemberTitleBean titleBean = new MemberTitleBean("尊享特权");
                            titleBean.setPaddingLeft(DensityUtil.dp2px(10));
                            titleBean.setPaddingTop(1);
                            titleBean.setTextSize(16);
                            // The list is copied first so that inserting the title does not change
                            // the privilege list held by the cached bean.
                            selectCombo.list = new ArrayList(selectCombo.list);
                            selectCombo.list.add(0, titleBean);
                        }
                        selectCombo.memberType = memberType;
                        return selectCombo;
                    }
                })
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new Consumer<SelectCombo>() {
                    @Override
                    public void accept(SelectCombo selectCombo) throws Exception {
                        // The view receives the type, the price and the list together; the list
                        // may be null when no bean is cached or the type has no case.
                        getView().select(selectCombo.memberType, selectCombo.price, selectCombo.list);
                    }
                });
    }

    @Override
    public List getSelectPrivilege() {
        if (getMemberCenterBean() != null) {
            // Any type other than VIP, diamond or director gets null, as does a call made with no
            // cached bean.
            switch (selectMemberType) {
                case IMemberType.IType.VIP:
                    return getMemberCenterBean().getVipPrivilegeList();
                case IMemberType.IType.DIAMOND:
                    return getMemberCenterBean().getDiamondPrivilegeList();
                case IMemberType.IType.DIRECTOR:
                    return getMemberCenterBean().getDirectorPrivilegeList();
            }
        }
        return null;
    }

    @Override
    public BigDecimal getSelectPrice() {
        if (getMemberCenterBean() != null) {
            // Only VIP and diamond have a fee; every other type, and the case with no cached bean,
            // falls through to zero.
            switch (selectMemberType) {
                case IMemberType.IType.VIP:
                    return getMemberCenterBean().getVipCardFee();
                case IMemberType.IType.DIAMOND:
                    return getMemberCenterBean().getDiamondCardFee();
            }
        }
        return new BigDecimal(0);
    }

    @Override
    public String getSelectId() {
        // An upgrade id exists only for VIP and diamond; every other case returns null.
        if (getMemberCenterBean() != null) {
            switch (selectMemberType) {
                case IMemberType.IType.VIP:
                    return getMemberCenterBean().getUpgradeVipMemberID();
                case IMemberType.IType.DIAMOND:
                    return getMemberCenterBean().getUpgradeDiamondMemberID();
            }
        }
        return null;
    }

    @Override
    public void getDiscountGoodsList(int discountType) {
        getModel().getDiscountGoodsList(discountType)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FreeGetBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<FreeGetBean> resp) {
                        getView().getDiscountGoodsListResult(resp.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // On failure the view still gets a callback, with null, so it can clear
                        // its state, and the message is also shown as a toast.
                        getView().getDiscountGoodsListResult(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }


    /**
     * This holds the bean from the last successful `getData`; it is null until then.
     */
    private MemberCenterBean memberCenterBean;

    public MemberCenterBean getMemberCenterBean() {
        return memberCenterBean;
    }

    public void setMemberCenterBean(MemberCenterBean bean) {
        memberCenterBean = bean;
    }

    /**
     * Carries the map step's result to the UI subscriber. list is the privilege list as returned
     * by the bean, or a copy of it with the title row added, and may be null.
     */
    public class SelectCombo {
        public BigDecimal price;
        public List list;
        @IMemberType.IType
        public int memberType;
    }
}
