/*
 * Presents a bottom popup that hosts a PackageFragment for choosing a goods package. It passes the
 * fragment's buy and cart callbacks to an outside listener and closes itself when the fragment
 * reports it is finished. onCreate builds the fragment from the GoodsDetails given at construction
 * and places it in R.id.fragment through the host activity's fragment manager. It also listens on
 * RxBus for FRAGMENT_COMPLETE and then replaces the fragment's button labels with addCarName and
 * buyName. The listener must be set before onCreate, which hands it to the fragment; the label
 * names are read only when the bus event arrives.
 */
package com.cynolor.app.base.widget.dialog.packages;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PackageBootomDialog extends BottomPopupView {
    private String addCarName;
    private String buyName;
    private OnPackageClickListener listener;

    public void setOnPackageClickListener(OnPackageClickListener listener) {
        this.listener = listener;
    }

    private GoodsDetails mGoodsDetails;
    /**
     * The constructor casts the given Context to FragmentActivity, so any other context type
     * throws ClassCastException. This activity supplies the fragment manager.
     */
    private FragmentActivity context;
    /**
     * Passed through to PackageFragment.newInstance. The two-argument constructor uses 0.
     */
    private int showType = 0;

    public PackageBootomDialog(Context context, GoodsDetails goodsDetails, @PackageFragment.TYPE int showType) {
        super(context);
        this.context = (FragmentActivity) context;
        mGoodsDetails = goodsDetails;
        this.showType = showType;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_package;
    }


    public PackageBootomDialog(Context context, GoodsDetails goodsDetails) {
        this(context, goodsDetails, 0);
    }

    public void setAddCarName(String addCarName) {
        this.addCarName = addCarName;
    }

    public void setBuyName(String buyName) {
        this.buyName = buyName;
    }

    /**
     * Shows this view through the XPopup builder with a dimmed background, dragging turned off,
     * and a slide-and-fade-in from the bottom.
     */
    public void asShow() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(this)
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds iv_close to tv_add_cart, which dismisses the popup.
        ButterKnife.bind(this, this);
        FragmentTransaction transaction = getFragmentTransaction();
        String firstSeat = null;
        String scFromPage = null;
        // firstSeat and scFromPage stay null unless the context is a BaseMVPActivity. Both are
        // passed on to the fragment.
        if (getContext() instanceof BaseMVPActivity) {
            firstSeat = ((BaseMVPActivity) getContext()).firstSeat;
            scFromPage = ((BaseMVPActivity) getContext()).scFromPage;
        }

        // from_type 9 takes the price from getPriceByLevelForPartner; any other value uses
        // getIconPrice. All other arguments are the same in both branches.
        if (mGoodsDetails.goods.from_type == 9) {
            fragment = PackageFragment.newInstance(showType, mGoodsDetails.goods.goods_pack,
                    mGoodsDetails.goods.goods_id,
                    mGoodsDetails.goods.type, mGoodsDetails.goods.from_type,
                    mGoodsDetails.goods.activity_id, mGoodsDetails.goods.getPriceByLevelForPartner(),
                    mGoodsDetails.goods.pic, mGoodsDetails.goods.getTitle(),
                    mGoodsDetails.goods, scFromPage, firstSeat);
        } else {
            fragment = PackageFragment.newInstance(showType, mGoodsDetails.goods.goods_pack,
                    mGoodsDetails.goods.goods_id,
                    mGoodsDetails.goods.type, mGoodsDetails.goods.from_type,
                    mGoodsDetails.goods.activity_id, mGoodsDetails.goods.getIconPrice(),
                    mGoodsDetails.goods.pic, mGoodsDetails.goods.getTitle(),
                    mGoodsDetails.goods, scFromPage, firstSeat);
        }
        // The current listener is handed over here. A listener set on this popup after onCreate
        // does not reach the fragment.
        fragment.setOnPackageClickListener(listener);
        // replace swaps out any fragment already in R.id.fragment. commit schedules the
        // transaction rather than running it immediately.
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
        // Lets the fragment close the popup, which also disposes the bus subscription.
        fragment.setOnPackageFinish(new PackageFragment.OnPackageFinish() {
            @Override
            public void finish() {
                dismiss();
            }
        });
        //用于订阅事件
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus busEntity) throws Exception {
                        if (busEntity == null) {
                            return;
                        }
                        // On FRAGMENT_COMPLETE, a non-empty addCarName or buyName replaces the
                        // matching button text. Null or empty names leave the fragment's own text
                        // in place.
                        if (busEntity.type == IType.Bus.FRAGMENT_COMPLETE) {
                            if (fragment == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(addCarName))
                                fragment.tv_add_cart.setText(addCarName);
                            if (!TextUtils.isEmpty(buyName))
                                fragment.mTvBuy.setText(buyName);
                        }

                    }
                }));

    }

    /**
     * Begins a new transaction on the host activity's support fragment manager, with fade-in and
     * fade-out animations, each time it is called.
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
        return fragmentTransaction;
    }


    /**
     * Set in onCreate and null until then; the bus handler checks for that null.
     */
    PackageFragment fragment = null;

    /**
     * Holds the RxBus subscription made in onCreate, which dismiss disposes.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Closes the popup and disposes the bus subscription, so bus events stop being handled.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * Bound to iv_close; it only dismisses the popup.
     */
    @OnClick(R2.id.iv_close)
    public void tv_add_cart() {
        dismiss();
    }
}
