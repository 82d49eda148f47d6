/*
 * Runs the member center screen: profile header, current level and expiry, a row of purchasable
 * combos, a privilege grid and price bar for the selected combo, and two discount-goods grids.
 * Loading starts in initData, and again after a payment result, through reload, which asks the
 * presenter for the center data and for discount lists of type 30 and 31. Results come back
 * through setData, setError and getDiscountGoodsListResult. setData ends by calling selectDefault
 * on the presenter, and combo taps also go to the presenter. The select callback redraws the
 * privileges and the price bar. setData and setError both use loadService, which initListener
 * registers on the root layout.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.member.adapter.FreeGetAdapter;
import com.cynolor.app.member.adapter.MemberPrivilegeAdapter;
import com.cynolor.app.member.adapter.holder.MemberComboHolder;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.bean.MemberComboBean;
import com.cynolor.app.member.bean.MemberPrivilegeBean;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.member.contract.IMemberCenterContract;
import com.cynolor.app.member.presenter.MemberCenterPresenter;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

@Route(path = "/bixuan/member_center")
public class MemberCenterActivity extends BaseMVPActivity<MemberCenterPresenter> implements IMemberCenterContract.View {

    @BindView(R2.id.layout)
    View layout;

    @BindView(R2.id.iv_head)
    ImageView iv_head;

    @BindView(R2.id.tv_phone)
    TextView tv_phone;

    @BindView(R2.id.tv_level)
    TextView tv_level;

    @BindView(R2.id.tv_slogan)
    TextView tv_slogan;

    @BindView(R2.id.tv_expire_time)
    TextView tv_expire_time;

    @BindView(R2.id.tv_combo_title)
    TextView tv_combo_title;

    @BindView(R2.id.tv_privilege_comparison)
    View tv_privilege_comparison;

    @BindView(R2.id.recyclerview_combo)
    RecyclerView recyclerCombo;

    @BindView(R2.id.tv_free_get)
    TextView tv_free_get;

    @BindView(R2.id.tv_low_price)
    TextView tv_low_price;

    @BindView(R2.id.recyclerview_free_get)
    RecyclerView recyclerFreeGet;

    @BindView(R2.id.recyclerview_low_price)
    RecyclerView recyclerLowPrice;

    @BindView(R2.id.recyclerview_privilege)
    RecyclerView recyclerPrivilege;

    @BindView(R2.id.tv_price)
    TextView tv_price;

    @BindView(R2.id.tv_price_text)
    TextView tv_price_text;

    @BindView(R2.id.layout_price)
    View layout_price;

    @BindView(R2.id.iv_tips)
    TextView iv_tips;


    /**
     * The privilege adapter is created in initView and filled only in select.
     */
    private MemberPrivilegeAdapter adapterPrivilege;
    private BaseNewAdapter<MemberComboBean> adapterCombo;

    FreeGetAdapter mFreeAdapter;
    FreeGetAdapter mLowPriceAdapter;
    /**
     * Stores the last type-30 discount result; the free grid's click handler reads its type.
     */
    FreeGetBean mFreeBean;
    /**
     * Stores the last discount result of any other type; the low-price grid's click handler reads
     * its type.
     */
    FreeGetBean mLowBean;

    /**
     * Holds the member type of the most recent select call; onClickPrice passes it to the payment
     * screen.
     */
    private
    @IMemberType.IType
    int selectMemberType;

    /**
     * Sends a logged-out user to login instead of this screen; otherwise it navigates by this
     * activity's route path.
     */
    public static void start(Context context) {
        if (!PersonInfoUtils.isLogin()) {
            ArouterUtils.goToLogin(context);
        } else {
            ArouterUtils.isVaildUrl(context, "/bixuan/member_center", null);
        }
    }

    /**
     * Creates the combo adapter lazily and returns the same instance afterwards. initView,
     * initListener, setData and select all use this one adapter.
     */
    @Override
    public BaseNewAdapter<MemberComboBean> getComboAdapter() {
        if (adapterCombo == null) {
            adapterCombo = new BaseNewAdapter<MemberComboBean>() {
                @Override
                public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                    return new MemberComboHolder(parent);
                }
            };
        }
        return adapterCombo;
    }

    @Override
    protected MemberCenterPresenter createPresenter() {
        return new MemberCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-entering an existing instance refreshes only the center data, passing true; the
        // discount lists are not requested again here.
        mPresenter.getData(true);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("我的会员中心");

        // Combos scroll in a single horizontal row.
        recyclerCombo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getComboAdapter().bindToRecyclerView(recyclerCombo);

        adapterPrivilege = new MemberPrivilegeAdapter();
        // Privileges fill a four-column grid.
        recyclerPrivilege.setLayoutManager(new GridLayoutManager(context, 4));
        adapterPrivilege.bindToRecyclerView(recyclerPrivilege);

        // The free and low-price grids are separate instances of the same adapter, three columns
        // each, which matches the three-item cap in getDiscountGoodsListResult.
        mFreeAdapter = new FreeGetAdapter();
        recyclerFreeGet.setAdapter(mFreeAdapter);
        recyclerFreeGet.setLayoutManager(new GridLayoutManager(context, 3));

        mLowPriceAdapter = new FreeGetAdapter();
        recyclerLowPrice.setAdapter(mLowPriceAdapter);
        recyclerLowPrice.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    protected void initListener() {
        // Tapping the error overlay shows loading and reruns every request in reload.
        loadService = LoadSir.getDefault().register(layout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                reload();
            }
        });

        adapterPrivilege.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object item) {
                // Items of any other type are ignored; privilege items go to Banner.bannerJump
                // with this screen's source-page values.
                if (item instanceof MemberPrivilegeBean) {
                    MemberPrivilegeBean bean = (MemberPrivilegeBean) item;
                    Banner.bannerJump(context, bean, fromPage, scFromPage);
                }
            }
        });

        getComboAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<MemberComboHolder, MemberComboBean>() {
            @Override
            public void onItemClick(MemberComboHolder holder, MemberComboBean bean) {
                // Hands the combo's member type and the combo itself to the presenter.
                mPresenter.select(bean.getMemberType(), bean);
            }
        });

        mFreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tap opens the goods list for the whole type stored in mFreeBean; the tapped
                // position is not used.
                Intent intent = new Intent(MemberCenterActivity.this, DiscountGoodsActivity.class);
                intent.putExtra("BSNL_type", mFreeBean.type);
                startActivity(intent);
            }
        });

        mLowPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MemberCenterActivity.this, DiscountGoodsActivity.class);
                intent.putExtra("BSNL_type", mLowBean.type);
                startActivity(intent);
            }
        });

        // Status 0 on a payment result triggers a full reload; any other status is ignored. The
        // subscription goes into disposables.
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultBus>() {
                    @Override
                    public void accept(PayResultBus payResultBus) throws Exception {
                        switch (payResultBus.status) {
                            case 0:
                                reload();
                                break;
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        reload();
    }

    /**
     * Issues three separate requests. Their results may arrive in any order, and each one updates
     * only its own part of the screen.
     */
    private void reload() {
        mPresenter.getData(false);
        mPresenter.getDiscountGoodsList(30);
        mPresenter.getDiscountGoodsList(31);
    }

    @Override
    public void setData(MemberCenterBean memberCenterBean) {
        // Hides the loading or error overlay before the views are filled.
        loadService.showSuccess();

        // 头像
        BsnlGlideUtil.loadCircle(iv_head.getContext(), iv_head, PersonInfoUtils.getHeadImg(), R.mipmap.ic_launcher);
        // 手机号码
        tv_phone.setText(memberCenterBean.getMobile());

        tv_slogan.setText(memberCenterBean.getSlogan());

        // 会员到期时间
        if (!TextUtils.isEmpty(memberCenterBean.getExpireTime()) && memberCenterBean.getCurMemberType() != IMemberType.IType.NORMAL) {
            // Expiry is shown only for a non-normal member with a non-empty value, which is parsed
            // as a long timestamp and formatted. If the condition fails, the view keeps whatever
            // text it already had.
            tv_expire_time.setText(DataUtil.getDateByEN2(Long.parseLong(memberCenterBean.getExpireTime())) + "到期");
        }

        // 当前会员等级
        tv_level.setText(MemberText.getMemberTypeText(memberCenterBean.getCurMemberType()));

        // 套餐
        if (!CollectionUtil.isEmptyOrNull(memberCenterBean.getListCombo())) {
            tv_combo_title.setVisibility(View.VISIBLE);
            recyclerCombo.setVisibility(View.VISIBLE);
            getComboAdapter().setNewData(memberCenterBean.getListCombo());
        } else {
            // The title becomes INVISIBLE, so it keeps its layout space; the list becomes GONE and
            // takes no space.
            tv_combo_title.setVisibility(View.INVISIBLE);
            recyclerCombo.setVisibility(View.GONE);
        }

        // Runs last, after the combo list is filled, so the default selection draws the privilege
        // grid and price bar.
        mPresenter.selectDefault();
    }

    @Override
    public void setError(String message) {
        // Any failure shows the error overlay; the message itself is not displayed.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void getDiscountGoodsListResult(FreeGetBean bean) {
        if (bean != null) {
            // Type 30 fills the free grid and every other type fills the low-price grid. A null
            // bean is ignored. With a null goods list the bean is still stored, but the grid and
            // its title are left unchanged.
            if (bean.type == 30) {
                mFreeBean = bean;
                if (bean.discount_goods_d_t_o_s != null) {
                    // 重新加载时先清空旧数据，最多显示 3 个
                    mFreeAdapter.setNewData(null);
                    // Example: 5 goods clear the grid, add goods 0 to 2, then show the title and
                    // grid; 2 goods add both in one call.
                    if (bean.discount_goods_d_t_o_s.size() <= 3) {
                        mFreeAdapter.addData(bean.discount_goods_d_t_o_s);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            mFreeAdapter.addData(bean.discount_goods_d_t_o_s.get(i));
                        }
                    }
                    tv_free_get.setVisibility(View.VISIBLE);
                    recyclerFreeGet.setVisibility(View.VISIBLE);
                }
            } else {
                mLowBean = bean;
                if (bean.discount_goods_d_t_o_s != null) {
                    mLowPriceAdapter.setNewData(null);
                    if (bean.discount_goods_d_t_o_s.size() <= 3) {
                        mLowPriceAdapter.addData(bean.discount_goods_d_t_o_s);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            mLowPriceAdapter.addData(bean.discount_goods_d_t_o_s.get(i));
                        }
                    }
                    tv_low_price.setVisibility(View.VISIBLE);
                    recyclerLowPrice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Redraws the privilege grid and price bar for one member type. The bar starts hidden, and
     * only the VIP and DIAMOND cases can show it again. An empty or null privilege list hides the
     * grid but leaves the adapter's old data in place.
     */
    @Override
    public void select(@IMemberType.IType int memberType, BigDecimal price, List bsnlVipPrivilegeBeans) {
        selectMemberType = memberType;
        layout_price.setVisibility(View.GONE);

        if (!CollectionUtil.isEmptyOrNull(bsnlVipPrivilegeBeans)) {
            adapterPrivilege.setNewData(bsnlVipPrivilegeBeans);
            recyclerPrivilege.setVisibility(View.VISIBLE);
        } else {
            recyclerPrivilege.setVisibility(View.GONE);
        }

        // 限时优惠
        iv_tips.setText("限时");
        // Cuts the price to two decimals instead of rounding; for example, 68.999 becomes 68.99
        // and 398 becomes 398.00. toPlainString keeps exponent notation out of the text.
        tv_price.setText(price.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());

        switch (memberType) {
            case IMemberType.IType.VIP:
                // The tip was reset just above, so the struck-through list price appears only
                // below 99. The span covers just the list-price part, and the trailing label stays
                // plain.
                if (price.doubleValue() < 99) {
                    String text = "原价99元" + " 限时";
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new StrikethroughSpan(), 0, "原价99元".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    iv_tips.setText(spannableString);
                }

                // Open-card flag 0 shows the upgrade label. Otherwise renewal flag 1 shows the
                // renew label, and any other value keeps the bar hidden.
                if (mPresenter.getMemberCenterBean().getIsOpenVipCard() == 0) {
                    // 非会员立即升级
                    tv_price_text.setText(R.string.immediately_upgrade);
                    layout_price.setVisibility(View.VISIBLE);
                } else {
                    if (mPresenter.getMemberCenterBean().getIsSupRenVipCard() == 1) {
                        // 会员续费
                        tv_price_text.setText(R.string.immediately_renew);
                        layout_price.setVisibility(View.VISIBLE);
                    } else {
                        layout_price.setVisibility(View.GONE);
                    }
                }
                break;
            case IMemberType.IType.DIAMOND:
                // Same rule as VIP, using 398 and the diamond card flags.
                if (price.doubleValue() < 398) {
                    String text = "原价398元" + " 限时";
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new StrikethroughSpan(), 0, "原价398元".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    iv_tips.setText(spannableString);
                }

                if (mPresenter.getMemberCenterBean().getIsOpenDiamondCard() == 0) {
                    // 非会员立即升级
                    tv_price_text.setText(R.string.immediately_upgrade);
                    layout_price.setVisibility(View.VISIBLE);
                } else {
                    if (mPresenter.getMemberCenterBean().getIsSupRenDiamondCard() == 1) {
                        // 会员续费
                        tv_price_text.setText(R.string.immediately_renew);
                        layout_price.setVisibility(View.VISIBLE);
                    } else {
                        layout_price.setVisibility(View.GONE);
                    }
                }
                break;
            case IMemberType.IType.DIRECTOR:
                // This type never shows the price bar; types without a case also keep it hidden
                // from the reset above.
                layout_price.setVisibility(View.GONE);
                break;

        }

        // Refreshes every combo row after the selection changes.
        getComboAdapter().notifyDataSetChanged();
    }


    @OnClick(R2.id.layout_price)
    public void onClickPrice() {
        // Opens payment for the type stored by the last select and the presenter's selected id.
        // The bar can be clicked only while select has made it visible.
        MemberPayActivity.start(getContext(), selectMemberType, mPresenter.getSelectId());
    }

    // 我的好友
    @OnClick(R2.id.tv_vip)
    public void onClickFriend() {
        startActivity(MyVipMemberActivity.class);
    }

    // 权益对比
    String url = "https://h5.member-shop.example/pagesDetail/template/index?id=9929e925-1026-44ed-95c1-3522d5b1810a";

    @OnClick(R2.id.tv_privilege_comparison)
    public void onClickComparison() {
        // Sets the field to the same address before each open, then opens it in the web view.
        url = "https://h5.member-shop.example/pagesDetail/template/index?id=9929e925-1026-44ed-95c1-3522d5b1810a";
        ArouterUtils.goToWebView(context, null, url, true, false, fromPage, false);
    }

}
