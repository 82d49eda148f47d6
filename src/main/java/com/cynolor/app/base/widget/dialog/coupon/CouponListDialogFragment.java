/*
 * Shows a bottom dialog for picking a coupon before payment. newInstance stores the chosen coupon
 * id, the counts and the type as arguments. onCreateView binds the views, reads those arguments,
 * builds two CouponFragment pages in a ViewPager and wires the listeners. The confirm button turns
 * on only after the available list reports a pick and only while page 0 is showing, and the
 * outcome is sent through OnCouponClick. Two RxBus subscriptions live in disposables until
 * onDismiss disposes them and drops the sticky Pair.
 */
package com.cynolor.app.base.widget.dialog.coupon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.dialog.bus.CouponDialogDismissBus;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * desc 支付前优惠券选择列表
 */
public class CouponListDialogFragment extends DialogFragment {

    /**
     * Values go into the arguments Bundle so they survive the fragment being recreated; the keys
     * must match the ones initIntent reads.
     */
    public static CouponListDialogFragment newInstance(String couponId, int availableSize, int unavailableSize, int couponType) {
        CouponListDialogFragment instance = new CouponListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_coupon_id", couponId);
        bundle.putInt("BSNL_availableSize", availableSize);
        bundle.putInt("BSNL_unavailableSize", unavailableSize);
        bundle.putInt("BSNL_coupon_type", couponType);
        instance.setArguments(bundle);
        return instance;
    }

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R2.id.viewpager)
    public ViewPager viewpager;
    @BindView(R2.id.btn_no_coupon)
    Button btnNoCoupon;
    @BindView(R2.id.btn_sure_use)
    Button btnSureUse;

    private String couponId; // 已选的优惠券ID
    private int availableSize; // 可用优惠券数量
    private int unavailableSize; // 不可用优惠券数量
    /**
     * Type 1 gives two titled tabs with counts, and any other value hides the tabs.
     */
    private int type; // 1--优惠券 其他--现金券

    private CouponFragment couponAvailableFragment; // 优惠卷可用的列表
    /**
     * Set only by the available list's click callback and never reset here; onPageSelected reads
     * it to decide whether confirming is allowed.
     */
    private boolean isSelect;  // 当前列表是否被操作选择状态

    public interface OnCouponClick {
        void couponNo();

        void couponSure(String selectCouponId);
    }

    /**
     * May stay null, so every click handler checks it before calling.
     */
    public OnCouponClick onCouponClick;

    public void setOnCouponClick(OnCouponClick onCouponClick) {
        this.onCouponClick = onCouponClick;
    }

    /**
     * Holds both bus subscriptions from initListener so onDismiss can end them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set here so it is in place when onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, com.cynolor.app.base.R.style.CommonBottomDialogStyle);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: bind first so the view fields are set, read arguments before
        // init uses type, counts and couponId, and run init before initListener, which needs
        // couponAvailableFragment.
        View inflate = getLayoutInflater().inflate(com.cynolor.app.base.R.layout.dialog_coupon_list_order, null, false);
        ButterKnife.bind(this, inflate);
        initIntent();
        init();
        initListener();
        return inflate;
    }

    private void initIntent() {
        // With no arguments the fields keep their defaults (null id, zero counts, type 0), so init
        // takes the non-1 branch.
        if (getArguments() == null) return;
        couponId = getArguments().getString("BSNL_coupon_id");
        availableSize = getArguments().getInt("BSNL_availableSize");
        unavailableSize = getArguments().getInt("BSNL_unavailableSize");
        type = getArguments().getInt("BSNL_coupon_type");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null && getContext() != null) {
            // A transparent background lets the layout's own shape show. The height is 80% of the
            // screen, so a 2000 px screen gives 1600 px, and the window sits at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.8);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
            return dialog;
        } else {
            // Without a window or context the dialog is returned with no size or gravity set.
            return dialog;
        }
    }

    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles;
        // With 3 usable and 0 unusable coupons the tabs read "可用优惠券(3)" and "不可用优惠券(0)".
        if (type == 1) {
            titles = new String[]{"可用优惠券(" + availableSize + ")", "不可用优惠券(" + unavailableSize + ")"};
            tvTitle.setText(getString(com.cynolor.app.base.R.string.use_coupon));
            btnNoCoupon.setText(getString(com.cynolor.app.base.R.string.no_use_coupon));
        } else {
            titles = new String[]{""};
            tvTitle.setText(getString(com.cynolor.app.base.R.string.use_cash_coupon));
            btnNoCoupon.setText(getString(com.cynolor.app.base.R.string.unuse_hongbao));
            tabLayout.setVisibility(View.GONE);

        }
        // The available page is kept in a field because the listeners read its selection. The
        // unavailable page is needed only here.
        couponAvailableFragment = CouponFragment.newInstance(true, couponId, type);
        CouponFragment couponUnavailableFragment = CouponFragment.newInstance(false, type);

        // This order makes page 0 the available list, which onPageSelected relies on.
        fragments.add(couponAvailableFragment);
        fragments.add(couponUnavailableFragment);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter
                (getChildFragmentManager(), titles, position -> fragments.get(position));
        viewpager.setAdapter(myViewPagerAdapter);
        tabLayout.setViewPager(viewpager);
    }

    private void initListener() {
        // Being sticky, this subscription also receives a Pair posted before it subscribed. Its
        // first element is treated as a collection, and if that is empty or null the "no coupon"
        // button is disabled and never re-enabled here.
        Disposable disposable = RxBus.getDefault().toObservableSticky(Pair.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pairObj -> {
                    if (pairObj == null) return;
                    if (pairObj.first == null) return;
                    Collection couponsList = (Collection) pairObj.first;
                    if (CollectionUtil.isEmptyOrNull(couponsList)) {
                        btnNoCoupon.setEnabled(false);
                    }
                });
        disposables.add(disposable);

        // Any CouponDialogDismissBus event posted elsewhere closes this dialog.
        disposable = RxBus.getDefault().toObservable(CouponDialogDismissBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CouponDialogDismissBus>() {
                    @Override
                    public void accept(CouponDialogDismissBus couponDialogDismissBus) throws Exception {
                        dismiss();
                    }
                });
        disposables.add(disposable);

        // Closing only dismisses and does not call onCouponClick.
        ivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnNoCoupon.setOnClickListener(v -> {
            dismiss();
            if (onCouponClick != null) {
                onCouponClick.couponNo();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A pick in the available list marks the dialog as selected and enables confirming.
        couponAvailableFragment.setOnCouponClick(() -> {
            isSelect = true;
            btnSureUse.setEnabled(true);
        });
        btnSureUse.setOnClickListener(v -> {
            dismiss();
            if (onCouponClick != null) {
                // The id is read from the available page at click time, so it reflects the latest
                // pick there.
                onCouponClick.couponSure(couponAvailableFragment.getSelectCouponId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a pick on page 0, swiping to page 1 disables the button and swiping back
                // enables it again.
                if (position == 0 && CouponListDialogFragment.this.isSelect) {
                    btnSureUse.setEnabled(true);
                } else {
                    btnSureUse.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (disposables != null) {
            // Subscriptions are ended first, then the sticky Pair is removed so a later dialog
            // does not receive the stale list.
            disposables.dispose();
            disposables.clear();
        }
        RxBus.getDefault().removeStickyEvent(Pair.class);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This and the following lifecycle overrides call super first and then report the event to
        // the Sensors Data tracking helper.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
