/*
 * Loads a gift package offer for one association id, lets the user pick gift goods within an
 * allowed quantity, and submits the picks to the server. getData fills the list and then calls
 * calculation, which recounts the selected quantity, rebuilds the gift rule and scales coupon and
 * red-packet awards. The fetched bean, the selected count and the allowed count are held in fields
 * shared by every later call. So the setters must run before getData, and select,
 * isOutstripPresentCount and addPresent rely on the counts from the latest calculation.
 */
package com.cynolor.app.store.ui.fullpresent.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.PresentGoodRule;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;
import com.cynolor.app.store.ui.fullpresent.bean.present.AddPresentBody;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentBean;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentGoodsContract;
import com.cynolor.app.store.ui.fullpresent.model.FullPresentGoodsModel;
import com.cynolor.app.store.ui.fullpresent.utils.FullPresentUtils;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FullPresentGoodsPresenter extends BasePresenter<IFullPresentGoodsContract.Model, IFullPresentGoodsContract.View> implements IFullPresentGoodsContract.Presenter {
    /**
     * Must be non-empty before getData runs, or the view gets a generic error and no request is
     * made.
     */
    private String associationId;//商品关联关系id
    /**
     * Allowed gift quantity from the last rule, read by isOutstripPresentCount. It keeps its
     * previous value when no rule can be built, and stays 0 before the first successful load.
     */
    public int ablePresentNum;
    /**
     * Sum of buyNum over the selected gift goods, not the number of selected rows; it is
     * recomputed on each calculation.
     */
    private int selectGoodNum;
    /**
     * Package count and price passed with the bean's threshold data to build the gift rule.
     */
    private int fullPresentBagNum;
    private BigDecimal fullPresentBagPrice;//满赠包满价格

    /**
     * Set only inside the getData mapping when the response carries data; addPresent does nothing
     * while it is null.
     */
    private FullPresentBean fullPresentBean;

    @Override
    protected IFullPresentGoodsContract.Model createModel() {
        return new FullPresentGoodsModel();
    }

    @Override
    public void getData() {
        if (TextUtils.isEmpty(associationId)) {
            // The missing id is shown as a list error so the screen leaves its loading state.
            getView().onListError(CommonUtils.getString(com.cynolor.app.base.R.string.error_unknow));
            return;
        }
        // Turns the bean into a mixed list for the adapter, keeping the response code so the
        // observer can still judge success.
        getModel().getData(associationId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).map(new io.reactivex.functions.Function<BaseHttpResult<FullPresentBean>, BaseHttpResult<List>>() {
            @Override
            public BaseHttpResult<List> apply(@io.reactivex.annotations.NonNull BaseHttpResult<FullPresentBean> fullPresentBeanBaseHttpResult) throws Exception {
                BaseHttpResult<List> result = new BaseHttpResult<List>();
                result.code = fullPresentBeanBaseHttpResult.code;
                List list = new ArrayList();
                // With no data the list comes back empty, and the field keeps whatever bean an
                // earlier load stored.
                if (fullPresentBeanBaseHttpResult == null || fullPresentBeanBaseHttpResult.getData() == null) {
                    result.setData(list);
                    return result;
                } else {
                    fullPresentBean = fullPresentBeanBaseHttpResult.getData();
                    if (!CollectionUtil.isEmptyOrNull(fullPresentBean.getGoodsPackageAwards())) {
                        // A transparent 1-high divider goes first, only when there are goods
                        // awards, so an empty award list yields an empty list.
                        list.add(getBxDecoration(1));
                        for (FullPresentGoods fullPresentGoods : fullPresentBean.getGoodsPackageAwards()) {
                            // Prepares SKUs before the row reaches the adapter, so single-SKU
                            // goods already show their code, image and price.
                            initSku(fullPresentGoods);
                            list.add(fullPresentGoods);
                        }
                    }
                    result.setData(list);
                    return result;
                }
            }
        }).subscribe(new MyBaseObserver<List>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List> result) {
                if (result != null) {
                    // The header is set here and again in calculation; this call shows it before
                    // the asynchronous recount finishes.
                    final PresentGoodRule rule = getPresentGoodRule();
                    if (rule != null) {
                        getView().setLayoutHead(new FullPresentBagHead(rule.getText()));
                    }
                    getView().setListData(true, result.getData(), true);
                    // Builds the initial counts and coupon/red-packet lists from the fresh rows,
                    // so addPresent's check sees the preselected quantity.
                    calculation(result.getData());
                } else {
                    onFailure(CommonUtils.getString(com.cynolor.app.base.R.string.error_unknow), true);
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                getView().onListError(msg);
            }
        });
    }

    @Override
    public void addPresent(final List list) {
        if (fullPresentBean == null) {
            return;
        }
        // selectGoodNum reflects the last calculation, so a user who has picked nothing is stopped
        // before any request.
        if (selectGoodNum == 0) {
            ToastUtils.showShort("请选择商品");
            return;
        }
        //根据赠品信息组装传给服务器的数据
        Observable.create(new ObservableOnSubscribe<AddPresentBody>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<AddPresentBody> e) throws Exception {
                AddPresentBody presentBody = new AddPresentBody();
                presentBody.associationId = fullPresentBean.getAssociationId();
                List<AddPresentBody.GoodsAward> dateGoods = new ArrayList<>();
                // Only FullPresentGoods rows marked selected become awards; the divider and other
                // rows are skipped.
                for (Object o : list) {
                    if (o instanceof FullPresentGoods) {
                        FullPresentGoods fullPresentGoods = (FullPresentGoods) o;
                        if (!fullPresentGoods.isSelect()) {
                            continue;
                        }
                        AddPresentBody.GoodsAward goodsAward = new AddPresentBody.GoodsAward();
                        goodsAward.buyNum = fullPresentGoods.getBuyNum();
                        goodsAward.goodsPackageId = fullPresentGoods.getGoodsPackageId();
                        goodsAward.goodsPackageType = fullPresentGoods.getGoodsPackageType();
                        List<AddPresentBody.ChildGoods> goodsInfoList = new ArrayList<>();
                        // A package sends one child entry per contained good with that good's own
                        // buyNum and chosen SKU. A plain good sends itself as its only child.
                        if (!CollectionUtil.isEmptyOrNull(fullPresentGoods.getPackageGoodsList())) {
                            for (BaseFullPresentGoods fullPresentGoods1 : fullPresentGoods.getPackageGoodsList()) {
                                AddPresentBody.ChildGoods childGoods = new AddPresentBody.ChildGoods();
                                childGoods.buyNum = fullPresentGoods1.getBuyNum();
                                childGoods.goodsId = fullPresentGoods1.getGoodsPackageId();
                                childGoods.skuCode = fullPresentGoods1.getSelectSku().sku_code;
                                goodsInfoList.add(childGoods);
                            }
                        } else {
                            AddPresentBody.ChildGoods childGoods = new AddPresentBody.ChildGoods();
                            childGoods.buyNum = fullPresentGoods.getBuyNum();
                            childGoods.goodsId = fullPresentGoods.getGoodsPackageId();
                            childGoods.skuCode = fullPresentGoods.getSelectSku().sku_code;
                            goodsInfoList.add(childGoods);
                        }
                        goodsAward.goodsInfoList = goodsInfoList;
                        dateGoods.add(goodsAward);
                    }
                }
                presentBody.goodsAwards = dateGoods;
                e.onNext(presentBody);
                e.onComplete();
            }
        }).flatMap(new io.reactivex.functions.Function<AddPresentBody, ObservableSource<BaseHttpResult<Boolean>>>() {
            @Override
            public ObservableSource<BaseHttpResult<Boolean>> apply(@io.reactivex.annotations.NonNull AddPresentBody addPresentBody) throws Exception {
                // The body is handed to the model's upload; the view gets the server's boolean, or
                // false when the result is null.
                return getModel().addPresent(addPresentBody);
            }
        }).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Boolean>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<Boolean> result) {
                if (result != null) {
                    getView().addPresent(result.getData());
                } else {
                    getView().addPresent(false);
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                getView().showError(msg, isNetError);
            }
        });
    }

    /**
     * 选择赠品，如果选择中只有加入取消的话
     */
    @Override
    public void select(int position, FullPresentGoods item, boolean isSelect) {
        // Rows that are off the shelf cannot be toggled.
        if (item == null || !item.isUpshelf()) {
            return;
        }
        item.setSelect(isSelect);
        if (!item.isSelect()) {
            // Unselecting resets the quantity to 1, so a later reselect starts from one and not
            // the old amount.
            item.setBuyNum(1);
        }
        getView().getAdapter().notifyItemChanged(position);
        // Recomputes from the adapter's full data after each toggle, so the counts and header
        // track the selection.
        calculation(getView().getAdapter().getData());
    }

    @SuppressLint("CheckResult")
    @Override
    public void calculation(final List list) {
        //获取到数据，进行数据的谅解，规则，价格的相关计算。
        Observable.just(list == null ? new ArrayList() : list).map(new io.reactivex.functions.Function<List, Temporary>() {
            @Override
            public Temporary apply(@io.reactivex.annotations.NonNull List list) throws Exception {
                // Runs first so selectGoodNum is up to date before the consumer pushes it to the
                // view.
                calculationGoods(list);
                //计算规则（必要参数）
                final PresentGoodRule rule = getPresentGoodRule();
                List<CouponAward> couponAwards = new ArrayList<>();
                if (fullPresentBean != null && !CollectionUtil.isEmptyOrNull(fullPresentBean.getCouponAwards())) {
                    for (int i = 0; i < fullPresentBean.getCouponAwards().size(); i++) {
                        CouponAward couponAward = fullPresentBean.getCouponAwards().get(i);
                        // Award counts scale with the rule; for example couponNum 2 with scale 3
                        // sets buyNum to 6. This writes into the bean's own award objects.
                        couponAward.setBuyNum(couponAward.getCouponNum() * rule.getScale());
                        couponAwards.add(couponAward);
                    }
                }
                List<HongBaoAward> hongBaoAwards = new ArrayList<>();
                if (fullPresentBean != null && !CollectionUtil.isEmptyOrNull(fullPresentBean.getHongBaoAwards())) {
                    for (int i = 0; i < fullPresentBean.getHongBaoAwards().size(); i++) {
                        HongBaoAward hongBaoAward = fullPresentBean.getHongBaoAwards().get(i);
                        hongBaoAward.setBuyNum(hongBaoAward.getHongBaoNum() * rule.getScale());
                        hongBaoAwards.add(hongBaoAward);
                    }
                }
                Temporary temporary = new Temporary();
                temporary.couponAwardList = couponAwards;
                temporary.hongBaoAwardList = hongBaoAwards;
                temporary.rule = rule;
                return temporary;
            }
        }).compose(RxSchedulers.<Temporary>applyDestroySchedulers(getLifecycleProvider())).subscribe(new Consumer<Temporary>() {
            @Override
            public void accept(Temporary t) throws Exception {
                // When the rule is null, ablePresentNum and the header stay as before, but the
                // lists and counts are still pushed.
                if (t == null) {
                    return;
                }
                if (t.rule != null) {
                    ablePresentNum = t.rule.getAblePresentNum();
                    getView().setLayoutHead(new FullPresentBagHead(t.rule.getText()));
                }
                getView().setCouponAndHongbaoListData(t.couponAwardList, t.hongBaoAwardList);
                // The adapter gets both limits so its rows can enforce the same cap as
                // isOutstripPresentCount.
                getView().getAdapter().setAblePresentNum(ablePresentNum);
                getView().getAdapter().setSelectGoodNum(selectGoodNum);
                getView().setPresentCount(selectGoodNum, ablePresentNum);
            }
        });
    }

    /**
     * Carries the rule and scaled award lists from the mapping step to the consumer in one value.
     */
    public class Temporary {
        public List<CouponAward> couponAwardList;
        public List<HongBaoAward> hongBaoAwardList;
        public PresentGoodRule rule;
    }

    /**
     * For example, two selected rows with buyNum 2 and 1 give 3; unselected rows and non-goods
     * entries add nothing.
     */
    private void calculationGoods(List data) {
        selectGoodNum = 0;
        if (!CollectionUtil.isEmptyOrNull(data)) {
            for (Object object : data) {
                if (object instanceof FullPresentGoods) {
                    if (((FullPresentGoods) object).isSelect()) {
                        selectGoodNum += ((FullPresentGoods) object).getBuyNum();
                    }
                }
            }
        }
    }

    //获取满赠规则
    private PresentGoodRule getPresentGoodRule() {
        // No rule exists before a bean is loaded; callers treat null as "leave the header alone".
        if (fullPresentBean == null) {
            return null;
        }
        return FullPresentUtils.getPresentGoodRule(
                fullPresentBean.getThreshold(),
                fullPresentBean.getThresholdNum(),
                fullPresentBean.getThresholdPrice(),
                fullPresentBagNum,
                fullPresentBagPrice,
                fullPresentBean.getGoodsAwardNum());
    }

    /*
     *计算选择的商品是否超过
     */
    @Override
    public boolean isOutstripPresentCount(BaseFullPresentGoods item, int buyNum) {
        //当前选择的商品已减去数量
        int currentSelectGoodNum = buyNum - (item.isSelect() ? item.getBuyNum() : 0);
        // With no allowance left or none known, every increase is refused.
        if (ablePresentNum <= 0) {
            return true;
        }
        // For example, ablePresentNum 5 and selectGoodNum 4 with this item selected at 2: asking
        // for 3 adds 1 and gives 5, which is allowed; asking for 4 adds 2 and gives 6, which is
        // refused.
        return currentSelectGoodNum + selectGoodNum > ablePresentNum;
    }

    //==========================内部参数和方法================================

    /*
     * 初始化sku
     */
    public void initSku(BaseFullPresentGoods fullPresentGoods) {
        if (fullPresentGoods == null) {
            return;
        }
        //当Sku只有一个的情况下，优先处理
        setSelectSingleSku(fullPresentGoods);
        //填充
        SkuUtils.initSku(fullPresentGoods.getSkuList());
        //设置VIP价为原价
        if (!CollectionUtil.isEmptyOrNull(fullPresentGoods.getSkuList())) {
            for (Sku sku : fullPresentGoods.getSkuList()) {
                // Gifts show the sale price as the member price, so the two prices shown for a SKU
                // are equal.
                sku.vip_price = sku.sale_price;
            }
        }
        //递归打开赠品中含有的商品sku
        if (!CollectionUtil.isEmptyOrNull(fullPresentGoods.getPackageGoodsList())) {
            for (BaseFullPresentGoods fullPresentGoods1 : fullPresentGoods.getPackageGoodsList()) {
                // Recursion ends at goods whose package list is null or empty.
                initSku(fullPresentGoods1);
            }
        }
    }

    /*
     * 当只有一个Sku的情况下，默认到这个sku选中，并更新信息
     */
    public void setSelectSingleSku(BaseFullPresentGoods fullPresentGoods) {
        if (fullPresentGoods == null) {
            return;
        }
        // Only exactly one SKU triggers preselection; with zero or several, the user must choose
        // one before addPresent reads getSelectSku.
        if (CollectionUtil.getSize(fullPresentGoods.getSkuList()) == 1) {
            Sku sku = fullPresentGoods.getSkuList().get(0);
            fullPresentGoods.setSelectSku(sku);
            fullPresentGoods.setSkuCode(sku.sku_code);
            fullPresentGoods.setGoodsPackageImgUrl(sku.goods_pic);
            fullPresentGoods.setSalePrice(sku.sale_price);
        }
    }

    /**
     * Must be set before getData, because the rule is built from it on every calculation.
     */
    public void setFullPresentBagNum(int fullPresentBagNum) {
        this.fullPresentBagNum = fullPresentBagNum;
    }

    public void setFullPresentBagPrice(BigDecimal fullPresentBagPrice) {
        this.fullPresentBagPrice = fullPresentBagPrice;
    }

    /**
     * Read only by getData; changing it later needs another getData call to reload.
     */
    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    //分割线
    private BxDecoration getBxDecoration(int height) {
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId(com.cynolor.app.base.R.color.transparent);
        bxDecoration.setHeight(height);
        return bxDecoration;
    }
}
