/*
 * Builds a stock application to the superior from goods posted sticky on RxBus, shows their price
 * and total, and sends the application through the presenter. initData asks the presenter for the
 * approver, and showApplyParent stores it and fills the approver panel. submit needs that approver
 * before it can build an ApplyStockBody. Both sticky subscriptions replace goodsList through
 * showGoods, so whichever event arrives last decides the goods. The sticky inputs are removed when
 * the screen is destroyed.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.guideview.GuideviewUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.cynolor.app.store.entity.requ.ApplyStockBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IConfirmSubscriptionContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ApproveInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.ConfirmSubscriptionPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认申购: applies to the superior for cloud stock. The goods arrive sticky on RxBus, either one
 * Goods (from the goods page, with its quantity and sku) or a SubscribeGoodsInfo (applying again
 * for an approval that lacks stock). A successful application opens its detail.
 */
public class ConfirmSubscriptionActivity extends BaseMVPActivity<ConfirmSubscriptionPresenter> implements IConfirmSubscriptionContract.View {

    @BindView(R.id.top_group)
    Group topGroup;
    @BindView(R.id.vs_info)
    ViewStub vsInfo;
    @BindView(R.id.vs_submit)
    ViewStub vsSubmit;
    @BindView(R.id.add_sub)
    AddSubUtils addSub;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_total_price_data)
    TextView tvTotalPriceData;
    @BindView(R.id.tv_total_price_pre)
    TextView tvTotalPricePre;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.group_count)
    Group groupCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.loading)
    View loading;

    /**
     * Null until showApplyParent receives data; submit checks it before building a body.
     */
    private ApproveInfo approveInfo;
    /**
     * The goods being applied for. With exactly one entry its quantity can be edited; with several
     * entries the quantities are fixed.
     */
    private final List<BoxApplyGoodsDTOSBean> goodsList = new ArrayList<>();
    /**
     * Inflated once in initView; it is the anchor view handed to the guide overlay.
     */
    private View submitView;

    /**
     * Carries no extras. The goods must already be posted sticky on RxBus, or goodsList stays
     * empty and submit does nothing.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ConfirmSubscriptionActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_subscription;
    }

    @Override
    protected ConfirmSubscriptionPresenter createPresenter() {
        return new ConfirmSubscriptionPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.title_confirm_subscription);
        vsSubmit.setLayoutResource(R.layout.layout_confirm_subscription_submit);
        submitView = vsSubmit.inflate();
        submitView.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        // The stepper writes back only when exactly one goods is shown, because showGoods hides
        // the stepper otherwise. Example: moving it to 3 on a goods priced 10 makes getGoodsTotal
        // return 30.
        addSub.setOnChangeValueListener((value, position, childPosition) -> {
            if (goodsList.size() == 1) {
                goodsList.get(0).setGoodsNumber(value);
                showTotal();
            }
        });
    }

    @Override
    protected void initListener() {
        disposables.add(RxBus.getDefault().toObservableSticky(Goods.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goods -> {
                    BoxApplyGoodsDTOSBean bean = new BoxApplyGoodsDTOSBean();
                    bean.setGoodsId(goods.goods_id);
                    bean.setGoodsName(goods.title);
                    // A num of zero or below becomes 1, so a goods page that passed no quantity
                    // still applies for one piece.
                    bean.setGoodsNumber(goods.num > 0 ? goods.num : 1);
                    bean.setGoodsPrice(goods.vip_price);
                    bean.setGoodsSku(goods.sku_code);
                    bean.setImage(goods.pic);
                    List<BoxApplyGoodsDTOSBean> list = new ArrayList<>();
                    list.add(bean);
                    showGoods(list, null);
                }));
        // Applying again: the remark from the earlier application is restored along with its goods
        // list.
        disposables.add(RxBus.getDefault().toObservableSticky(SubscribeGoodsInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> showGoods(info.getBoxApplyGoodsDTOS(), info.getApplyRemark())));
    }

    @Override
    protected void initData() {
        // Stays visible until showApplyParent or showApplyResult hides it.
        loading.setVisibility(View.VISIBLE);
        mPresenter.getApplyParent();
    }

    private void showGoods(List<BoxApplyGoodsDTOSBean> list, String remark) {
        // Replaces rather than appends, so a later sticky event discards the earlier goods. addAll
        // copies references only, so stepper changes write into the caller's bean objects.
        goodsList.clear();
        if (list != null) {
            goodsList.addAll(list);
        }
        // An empty remark leaves whatever the message field already holds.
        if (!TextUtils.isEmpty(remark)) {
            etMessage.setText(remark);
        }
        // A null or empty list stops here, leaving the goods views and totals as they were.
        if (goodsList.isEmpty()) {
            return;
        }
        BoxApplyGoodsDTOSBean first = goodsList.get(0);
        BsnlGlideUtil.load2(this, iv, first.getImage());
        tvProductTitle.setText(first.getGoodsName());
        tvPrice.setText("¥" + StringUtil.format2DecimalPrice(first.getGoodsPrice()));
        if (goodsList.size() == 1) {
            // A single goods can change its quantity; several are applied for as they are.
            groupCount.setVisibility(View.GONE);
            addSub.setVisibility(View.VISIBLE);
            addSub.setDefaultNumber(first.getGoodsNumber());
        } else {
            addSub.setVisibility(View.GONE);
            groupCount.setVisibility(View.VISIBLE);
            // Shows the summed piece count; for example, quantities 2 and 3 give 共5件.
            tvCount.setText("共" + getGoodsNumber() + "件");
        }
        showTotal();
    }

    private int getGoodsNumber() {
        int number = 0;
        for (BoxApplyGoodsDTOSBean bean : goodsList) {
            number += bean.getGoodsNumber();
        }
        return number;
    }

    /**
     * Sums price times quantity in float. Example: a goods at 12.5 × 2 plus one at 3 × 4 gives
     * 37.0.
     */
    private float getGoodsTotal() {
        float total = 0;
        for (BoxApplyGoodsDTOSBean bean : goodsList) {
            total += bean.getGoodsPrice() * bean.getGoodsNumber();
        }
        return total;
    }

    /**
     * Both total labels show the same value; submit recomputes it rather than reading these
     * labels.
     */
    private void showTotal() {
        String total = StringUtil.format2DecimalPrice(getGoodsTotal());
        tvTotalPriceData.setText("¥" + total);
        tvTotalPrice.setText("¥" + total);
    }

    private void submit() {
        // Nothing is sent with no goods.
        if (goodsList.isEmpty()) {
            return;
        }
        if (approveInfo == null) {
            // Without an approver the tap only re-requests one and returns, so the user must tap
            // again once it has loaded.
            mPresenter.getApplyParent();
            return;
        }
        ApplyStockBody body = new ApplyStockBody();
        body.setApproval_user_id(approveInfo.getUserId());
        body.setApproval_mobile(approveInfo.getMobile());
        body.setApproval_nickname(approveInfo.getNickname());
        body.setApproval_real_name(approveInfo.getRealName());
        // The goods total and the pay total are the same value and postage is fixed at 0, so the
        // amount paid equals the goods total.
        body.setGoods_total_amt(getGoodsTotal());
        body.setPay_total_amt(getGoodsTotal());
        body.setPostage(0);
        body.setApply_remark(etMessage.getText().toString().trim());
        body.setBox_apply_goods_dtos_json(goodsList);
        mPresenter.applyStock(body);
    }

    @Override
    public void showApplyParent(boolean isRefresh, ApproveInfo info) {
        loading.setVisibility(View.GONE);
        // When isRefresh is false or info is null, only the loading view is hidden. approveInfo
        // then stays as it was, so submit may keep re-requesting it.
        if (!isRefresh || info == null) {
            return;
        }
        approveInfo = info;
        // A ViewStub loses its parent once it is inflated, so this runs only on the first
        // response. Later responses reuse the views through findViewById.
        if (vsInfo.getParent() != null) {
            vsInfo.setLayoutResource(R.layout.layout_confirm_subscription_info);
            vsInfo.inflate();
        }
        ((TextView) findViewById(R.id.tv_approve_name)).setText(TextUtils.isEmpty(info.getRealName()) ? info.getNickname() : info.getRealName());
        ((TextView) findViewById(R.id.tv_approve_phone)).setText(info.getMobile());
        GuideviewUtils.showConfirmSubscriptionGuideView(this, submitView, false);
    }

    @Override
    public void showApplyResult(boolean success, SubscribeGoodsInfo info) {
        loading.setVisibility(View.GONE);
        // On failure the loading view is hidden and the screen stays open with its goods.
        if (success && info != null) {
            // Posted sticky before the detail screen starts, so that screen can still receive it
            // when it subscribes later.
            RxBus.getDefault().postSticky(info);
            SubscriptionDetailActivity.start(this);
            finish();
        }
    }

    /**
     * The user has no superior to apply to.
     */
    @Override
    public void showDialog() {
        // Both buttons close the screen, because no application can be made without a superior.
        new CommonDialog(context, getString(R.string.tip), "暂无可申购的上级，请联系您的邀请人", R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public boolean isDismiss() {
                return true;
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                finish();
            }
        }).showDialog();
    }

    void question() {
        ToastUtils.showShort("申购金额为商品总价，以上级审核为准");
    }

    void lookGuide() {
        BsnlCacheSDK.remove("tag_cacheguide_confirm_subscription");
        GuideviewUtils.showConfirmSubscriptionGuideView(this, submitView, false);
    }

    void delGuideTip() {
        topGroup.setVisibility(View.GONE);
    }

    @Override
    protected void destory() {
        super.destory();
        // Clearing both sticky events keeps a later opening of this screen from replaying the old
        // goods or the old application.
        RxBus.getDefault().removeStickyEvent(Goods.class);
        RxBus.getDefault().removeStickyEvent(SubscribeGoodsInfo.class);
    }
}
