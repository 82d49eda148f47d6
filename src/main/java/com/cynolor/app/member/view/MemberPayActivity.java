/*
 * Runs a membership purchase screen. The start overloads send director-level members to the member
 * center and everyone else here with a member type and an optional member id. The activity asks
 * the presenter for pay details, and setData fills a gift list, a privilege grid and the price
 * labels. Tapping pay gathers the selected gift and coupon and requests an order. Once the order
 * is reported, a price at or below zero goes through pay-password verification and a positive
 * price through PayDialog. A PayResultBus event with status 0 closes the screen. The orderNo and
 * price saved in setData are read later by the pay path.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.ShowPasswordView;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.adapter.MemberGiftAdapter;
import com.cynolor.app.member.adapter.MemberPrivilegeAdapter;
import com.cynolor.app.member.bean.MemberCouponBean;
import com.cynolor.app.member.bean.MemberGiftBean;
import com.cynolor.app.member.bean.MemberPayDetailBean;
import com.cynolor.app.member.bean.MemberPrivilegeBean;
import com.cynolor.app.member.bean.MemberTitleBean;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.member.contract.IMemberPayContract;
import com.cynolor.app.member.presenter.MemberPayPresenter;
import com.cynolor.app.pay.PayDialog;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.ui.setting.view.PayPasswordActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/bixuan/member_pay")
public class MemberPayActivity extends BaseMVPActivity<MemberPayPresenter> implements IMemberPayContract.View {
    /**
     * Delegates with a null id, so no particular member is requested.
     */
    public static void start(Context context, @IMemberType.IType int type) {
        start(context, type, null);
    }

    /**
     * Maps the string form onto the int form: "vip" becomes 1 and "diamond" becomes 2, and any
     * other string starts nothing.
     */
    public static void start(Context context, @IMemberType.IStrType String type) {
        switch (type) {
            case "vip":
                start(context, 1);
                break;
            case "diamond":
                start(context, 2);
                break;
        }
    }

    /**
     * Director members get a dialog leading to the member center instead of this screen. Everyone
     * else gets an intent carrying the type and id extras that getIntent reads back.
     */
    public static void start(Context context, @IMemberType.IType int type, String id) {
        if (PersonInfoUtils.getMemberType() == IMemberType.IType.DIRECTOR) {
            new AlertDialogV5.Builder(context)
                    .setContent(R.string.dialog_member_center_content)
                    .setCancelable(false)
                    .setConfirmButton(R.string.member_center)
                    .setCancelButton(R.string.close_cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MemberCenterActivity.start(context);
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(context, MemberPayActivity.class);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_ID, id);
            context.startActivity(intent);
        }
    }

    /**
     * Keys shared by start and getIntent; both sides must use the same values.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ID = "id";

    private MemberGiftAdapter adapterGift;
    private MemberPrivilegeAdapter adapterPrivilege;
    private PayDialog payDialog;
    private ShowPasswordView showPasswordView;
    /**
     * The member type being bought, 0 when the extra is missing. It feeds the data request, the
     * list-price label, the tips text and the cached result data.
     */
    private @IMemberType.IType
    int payMemberType;
    private String memberId;//开通指定会员id，可为空
    /**
     * Taken from the last setData and passed on to getMemberCardOrder and PayResultActivity.
     */
    private String orderNo;
    /**
     * Set by setData and null until then. It chooses the password or dialog path and is shown and
     * cached as the paid amount.
     */
    private BigDecimal price;

    @BindView(R.id.tv_open_title)
    TextView tv_open_title;
    @BindView(R.id.recyclerView_gift)
    RecyclerView recyclerGift;
    @BindView(R.id.recyclerView_privilege)
    RecyclerView recyclerPrivilege;
    @BindView(R.id.tv_price_top)
    TextView tv_price_top;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.layout)
    View layout_2;
    @BindView(R.id.layout_bottom)
    View layout_bottom;

    @Override
    protected MemberPayPresenter createPresenter() {
        return new MemberPayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_pay;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // A missing id leaves memberId null, and getData receives it that way.
        memberId = intent.getStringExtra(EXTRA_ID);
        payMemberType = intent.getIntExtra(EXTRA_TYPE, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.member_upgrade_gift_bag);
        setRightText(R.string.buy_record, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayRecordActivity.start(getContext());
            }
        });
        // Stays hidden until setData finds the price below the list price. The strike-through flag
        // is ORed in so the paint's existing flags are kept.
        tv_original_price.setVisibility(View.GONE);
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        adapterGift = new MemberGiftAdapter();
        recyclerGift.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        adapterGift.bindToRecyclerView(recyclerGift);

        adapterPrivilege = new MemberPrivilegeAdapter();
        // Lays out four privilege entries per row.
        recyclerPrivilege.setLayoutManager(new GridLayoutManager(context, 4));
        adapterPrivilege.bindToRecyclerView(recyclerPrivilege);

        // Repeats the director check from start, because the screen can also be reached without
        // going through it, for example by its route path. The dialog cannot be cancelled, so it
        // ends either in the member center or in finishing.
        if (IMemberType.IType.DIRECTOR == PersonInfoUtils.getMemberType()) {
            new AlertDialogV5.Builder(this)
                    .setContent("您是青禾尊享\n享受最高权益不支持购买会员礼包")
                    .setConfirmButton("会员中心")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(MemberCenterActivity.class);
                            finish();
                        }
                    })
                    .setCancelButton("返回").setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void initListener() {
        // Registers the load states on layout_2. A reload shows the loading state and repeats the
        // same getData request that initData makes.
        loadService = LoadSir.getDefault().register(layout_2, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getData(payMemberType, memberId);
            }
        });

        // Tapping the image opens the goods details. Tapping the info row or the select icon makes
        // this gift the only selected one.
        adapterGift.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder baseViewHolder, View view, Object o) {
                boolean isGift = o instanceof MemberGiftBean;
                if (isGift) {
                    if (R.id.iv_img == view.getId()) {
                        ((MemberGiftBean) o).getGoods().goGoodsDetailsActivity(getContext(), fromPage, scFromPage);
                    } else if (R.id.rl_goods_info == view.getId() || R.id.iv_select == view.getId()) {
                        // Clears every gift, including the tapped one, before selecting it again,
                        // so at most one gift is ever selected. Title rows are skipped by the
                        // instanceof check.
                        for (Object memberGiftBean : adapterGift.getData()) {
                            if (memberGiftBean instanceof MemberGiftBean) {
                                ((MemberGiftBean) memberGiftBean).setSelect(false);
                            }
                        }
                        if (isGift) {
                            ((MemberGiftBean) o).setSelect(true);
                            // Refreshes the whole list because any row's selection may have
                            // changed.
                            adapterGift.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        adapterGift.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder baseViewHolder, Object o) {
            }
        });

        // Privilege entries jump through Banner.bannerJump; the title row is ignored.
        adapterPrivilege.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder baseViewHolder, Object o) {
                if (o instanceof MemberPrivilegeBean) {
                    MemberPrivilegeBean bean = (MemberPrivilegeBean) o;
                    Banner.bannerJump(getContext(), bean, fromPage, scFromPage);
                }
            }
        });

        // Status 0 hides the pay dialog if one exists and closes the screen, and other statuses
        // are ignored. verifyPasswordSuc posts status 0 itself, so the password path also ends
        // here.
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultBus>() {
                    @Override
                    public void accept(PayResultBus payResultBus) throws Exception {
                        switch (payResultBus.status) {
                            case 0:
                                if (payDialog != null) payDialog.hide();
                                finish();
                                break;
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        mPresenter.getData(payMemberType, memberId);
    }

    @Override
    public void setData(MemberPayDetailBean model) {
        // A null model gets the same handling as setError: the error state shows and the bottom
        // bar hides.
        if (model == null) {
            loadService.showCallback(ErrorCallback.class);
            layout_bottom.setVisibility(View.GONE);
            return;
        }
        loadService.showSuccess();
        layout_bottom.setVisibility(View.VISIBLE);
        orderNo = model.getOrderNo();
        //按钮状态设置
        tv_pay.setEnabled(model.getRemainBuyTimes() > 0);
        //标题
        tv_open_title.setText(model.getTitle());
        //商品礼包
        if (!CollectionUtil.isEmptyOrNull(model.getListGift())) {
            recyclerGift.setVisibility(View.VISIBLE);
            // Each list starts with a title row ahead of its items, so the adapters hold mixed
            // entity types. The click listeners and onClickPay filter them with instanceof.
            List<MultiItemEntity> list = new ArrayList<>();
            list.add(new MemberTitleBean("请选择商品礼包"));
            list.addAll(model.getListGift());
            adapterGift.setNewData(list);
        } else {
            recyclerGift.setVisibility(View.GONE);
        }
        //权益
        if (!CollectionUtil.isEmptyOrNull(model.getListPrivilege())) {
            recyclerPrivilege.setVisibility(View.VISIBLE);
            List<MultiItemEntity> list = new ArrayList<>();
            list.add(new MemberTitleBean("会员权益"));
            list.addAll(model.getListPrivilege());
            adapterPrivilege.setNewData(list);
        } else {
            recyclerPrivilege.setVisibility(View.GONE);
        }

        //费用
        price = model.getMoney();
        // Cuts the price to two decimals rather than rounding it, so 12.345 becomes "¥ 12.34". The
        // "¥" unit gets the small style in buildPriceText.
        tv_price.setText(buildPriceText("¥", "¥ " + price.setScale(2, BigDecimal.ROUND_DOWN)));
        String expire = MemberText.getExpireTimeText(model.getUnit(), model.getDuration());
        // When the expiry text is non-empty it follows a slash, as in "¥ 99.00/" plus that text;
        // otherwise only the amount shows.
        if (!TextUtils.isEmpty(expire)) {
            tv_price_top.setText("¥ " + price.setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "/" + expire);
        } else {
            tv_price_top.setText("¥ " + price.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        }
        // Shows a struck-through list price only when the paid price is below it for that type. A
        // diamond price of 298 shows the 398 label, while a VIP price of 99 or more shows nothing.
        if (IMemberType.IType.DIAMOND == payMemberType && price.doubleValue() < 398) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("原价 398元");
        } else if (IMemberType.IType.VIP == payMemberType && price.doubleValue() < 99) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("原价 99元");
        }
    }

    @Override
    public void setError(String error) {
        loadService.showCallback(ErrorCallback.class);
        layout_bottom.setVisibility(View.GONE);
    }

    @Override
    public void getMemberCardOrderSuc(String orderNo, Goods goods) {
        // Picks one of two string formats depending on whether a gift goods was chosen, then fills
        // in the member type name.
        final String tips;
        if (goods == null) {
            tips = String.format(context.getResources().getString(R.string.pay_record_take_goods_tips2),
                    MemberText.getMemberTypeText(payMemberType));
        } else {
            tips = String.format(context.getResources().getString(R.string.pay_record_take_goods_tips),
                    MemberText.getMemberTypeText(payMemberType));
        }
        // At zero or below there is nothing to charge, so the order is confirmed by pay password
        // instead of the pay dialog; a price of 0.00 goes to the password input.
        if (price.doubleValue() <= 0) {
            showPasswordView(orderNo, goods, tips);
        } else {
            showPayDialog(orderNo, goods, tips);
        }
    }

    /**
     * The view is created once and reused. Each call replaces its listener so that the latest
     * orderNo, goods and tips reach verifyPassword.
     */
    private void showPasswordView(final String orderNo, final Goods goods, final String tips) {
        if (showPasswordView == null) {
            showPasswordView = new ShowPasswordView();
        }
        if (showPasswordView != null) {
            showPasswordView.setListener(new ShowPasswordView.Listener() {
                @Override
                public void onSubmit(String pwd) {
                    mPresenter.verifyPassword(orderNo, pwd, goods, tips);
                }

                @Override
                public void hide() {
                }

                @Override
                public boolean showIntercept() {
                    // Stops the password input from showing while no pay password is set, and
                    // sends the user to set one first.
                    if (!PersonInfoUtils.isSetPayPassword()) {
                        ToastUtils.showShort(R.string.please_set_pay_password);
                        PayPasswordActivity.start(AppManager.getInstance().currentActivity(), 2000L);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            showPasswordView.show();
        }
    }

    /**
     * The dialog is created on first use. showMember anchors it on the bottom bar and passes the
     * price as a string, a fixed 1, the goods, the tips and the member type.
     */
    private void showPayDialog(String orderNo, Goods goods, String tips) {
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
        }
        if (payDialog != null) {
            payDialog.showMember(layout_bottom, orderNo, price.toString(), 1, goods, tips,
                    payMemberType);
        }
    }

    @Override
    public void verifyPasswordSuc(Goods goods, String tips) {
        // Stores the order type, tips, goods and member type in the temporary cache under fixed
        // keys, then opens PayResultActivity with orderNo and price.
        BsnlCacheTemporarySDK.put("tag_temporary_cachepayOrderType", 1);
        BsnlCacheTemporarySDK.put("tag_temporary_cachepay_tips", tips);
        BsnlCacheTemporarySDK.put("tag_temporary_cachepay_goods", goods);
        BsnlCacheTemporarySDK.put("tag_temporary_cachepayMemberType", payMemberType);
        PayResultActivity.start(context, orderNo, price.toString());
        // The subscriber registered in initListener receives this and finishes the screen.
        RxBus.getDefault().post(new PayResultBus(0));
        if (showPasswordView != null) {
            showPasswordView.hide();
        }
    }

    @Override
    public void verifyPasswordFail(int errorCode, String errorMessage) {
        // Code 1000002 closes the password input and offers a password reset. Any other error
        // shows its message and clears the input for another try.
        if (errorCode == 1000002) {
            if (showPasswordView != null) {
                showPasswordView.hide();
            }
            new AlertDialogV5.Builder(this)
                    .setContent(errorMessage)
                    .setConfirmButton(R.string.reset_pay_password)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PayPasswordActivity.start(getContext());
                        }
                    })
                    .show();
        } else {
            ToastUtils.showShort(errorMessage);
            if (showPasswordView != null) {
                showPasswordView.clearEdit();
                showPasswordView.hideKeyboard();
            }
        }
    }

    @OnClick(R.id.tv_pay)
    public void onClickPay() {
        // Walks the gift list and takes the goods and coupon activity id of the selected gift.
        // With no selection both stay null, and the single-choice rule means at most one gift
        // matches.
        String memberCouponId = null;
        Goods goods = null;
        for (int i = 0; i < adapterGift.getData().size(); i++) {
            MultiItemEntity multiItemEntity = adapterGift.getData().get(i);
            if (multiItemEntity instanceof MemberGiftBean) {
                MemberGiftBean memberGiftBean = (MemberGiftBean) multiItemEntity;
                if (memberGiftBean.isSelect()) {
                    goods = memberGiftBean.getGoods();
                    MemberCouponBean memberCouponBean = memberGiftBean.getCoupon();
                    if (memberCouponBean != null) {
                        memberCouponId = memberCouponBean.getCouponActivityId();
                    }
                }
            }
        }
        // Without a goods, an empty goods id and type 0 are sent in its place.
        if (goods == null) {
            mPresenter.getMemberCardOrder(memberCouponId, goods, orderNo, mPresenter.getId(), "", 0);
        } else {
            mPresenter.getMemberCardOrder(memberCouponId, goods, orderNo, mPresenter.getId(), goods.goods_id, goods.type);
        }
    }

    /**
     * The unit must be the prefix of price. Its characters get the normal text color at 10dp, and
     * the rest is black at 19dp. For "¥" and "¥ 12.34", index 0 to 1 is the small symbol and 1 to
     * 7 is the large amount, leading space included.
     */
    public SpannableString buildPriceText(String unit, String price) {
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_text_normal)), 0, unit.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.black)), unit.length(), price.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(19, true), unit.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
