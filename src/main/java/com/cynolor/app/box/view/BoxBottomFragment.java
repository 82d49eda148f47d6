/*
 * Drives the bottom bar of the box shopping screens: a cart badge, total and markup prices, a
 * floor-price hint, and buy, add-to-cart, select-all and delete controls. The host calls setDetail
 * with a bottom type. That call stores the type, loads cart details through the presenter or, when
 * logged out, posts a BoxCarChangeBus itself, and then configures the buttons through setViewType.
 * From then on the bar is redrawn from the shared cart state in BoxCarUtils on every
 * BoxCarChangeBus. Buy and add-to-cart clicks open login when logged out; otherwise they go to the
 * host's Listener.
 */
package com.cynolor.app.box.view;

import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.bus.BoxCarChangeBus;
import com.cynolor.app.box.bus.BoxCarExecuteDelBus;
import com.cynolor.app.box.bus.BoxCarExecuteDelSucBus;
import com.cynolor.app.box.bus.BoxCarSelectBus;
import com.cynolor.app.box.bus.BoxShoppingCarEditBus;
import com.cynolor.app.box.contract.IBoxBottomContract;
import com.cynolor.app.box.presenter.BoxBottomPresenter;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BoxBottomFragment extends BaseLayzyFragment<BoxBottomPresenter> implements IBoxBottomContract.View {
    @BindView(R.id.layout_bottom)
    View layout_bottom;
    @BindView(R.id.layout_no_buy)
    View layout_no_buy;
    @BindView(R.id.layout_all_price)
    View layout_all_price;
    @BindView(R.id.layout_markup_price)
    View layout_markup_price;
    @BindView(R.id.layout_edit)
    View layout_edit;
    @BindView(2131495110)
    View tv_del;
    @BindView(R.id.layout_shopping_car)
    public View layout_shopping_car;
    @BindView(2131495026)
    TextView tv_box_count;
    @BindView(2131495117)
    TextView tv_desc;
    @BindView(2131495453)
    TextView tv_price;
    @BindView(2131495306)
    TextView tv_markup_price;
    @BindView(2131494948)
    TextView tv_add_cart;

    @BindView(R.id.iv_all_check)
    ImageView iv_all_check;

    @BindView(2131495035)
    TextView tv_buy;
    @BindView(2131495175)
    TextView tv_floor_price;
    @BindView(2131495645)
    TextView tv_tips;
    /**
     * Gate for onClickShoppingCar. setViewType sets it for HOME, DETAIL and MARKUP; for any other
     * type it stays false, so taps on the cart views do nothing.
     */
    private boolean isClickShoppingCar;
    @IBoxType.IBottomType
    private int type;
    /**
     * May be null; buy and add-to-cart clicks from a logged-in user then do nothing.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragmet_box_bottom;
    }

    @Override
    protected BoxBottomPresenter createPresenter() {
        return new BoxBottomPresenter();
    }

    @Override
    protected void initView() {
        // The resource text contains HTML markup, so it is parsed with Html.fromHtml instead of
        // being set as plain text.
        String mText = getResources().getString(com.cynolor.app.base.R.string.box_buy_tips);
        tv_desc.setText(Html.fromHtml(mText));
    }

    @Override
    protected void initListener() {
        disposables.add(RxBus.getDefault().toObservable(BoxCarExecuteDelSucBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // After a delete succeeds, the deleted goods are removed from the cart state.
                    // isActive tells removeBoxGoods whether this fragment's activity is the one
                    // AppManager reports as current; if that lookup throws, isActive stays false.
                    boolean isActive = false;
                    try {
                        isActive = (getActivity() == AppManager.getInstance().getCurrentActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BoxCarUtils.removeBoxGoods(isActive);
                }));


        disposables.add(RxBus.getDefault().toObservable(BoxCarSelectBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) {
                        return;
                    }
                    //全不选状态设置不可删除
                    tv_del.setEnabled(!BoxCarUtils.isAllNoSelect());
                }));

        disposables.add(RxBus.getDefault().toObservable(BoxShoppingCarEditBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) {
                        return;
                    }
                    // The edit panel holding the delete button is shown only while the cart is in
                    // edit mode.
                    layout_edit.setVisibility(BoxCarUtils.isEdit() ? View.VISIBLE : View.GONE);
                }));

        disposables.add(RxBus.getDefault().toObservable(BoxCarChangeBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) {
                        return;
                    }
                    iv_all_check.setImageResource(BoxCarUtils.isAllSelect() ? com.cynolor.app.base.R.mipmap.btn_checkbox_selected_v5_3 : com.cynolor.app.base.R.mipmap.btn_checkbox_v5_3);

                    // Four outcomes for tv_tips. Example with floor 100, price 60, box level 0,
                    // size 3 and not editing: the first test fails because 60 < 100, the second
                    // matches, and the tip shows 100 - 60 = 40. With level 1 the third branch
                    // shows the same 40 with a different text. Null user info, an empty cart under
                    // the floor, or edit mode hides the tip.
                    if (BoxCarUtils.getPrice() >= BoxCarUtils.getFloorPrice()) {
                        if (BoxCarUtils.getUserInfoVO() != null && (BoxCarUtils.getUserInfoVO()).getBoxLevel() < 1 && !BoxCarUtils.isEdit()) {
                            tv_tips.setVisibility(View.VISIBLE);
                            // Once the floor is reached, a level-0 user outside edit mode sees the
                            // floor price itself rather than a difference.
                            tv_tips.setText(String.format(getResources().getString(com.cynolor.app.base.R.string.box_diff_upgrade_tips2), StringUtil.formatFloorNumber(BoxCarUtils.getFloorPrice())));
                        } else {
                            tv_tips.setVisibility(View.GONE);
                        }
                    } else if (BoxCarUtils.getUserInfoVO() != null && (BoxCarUtils.getUserInfoVO()).getBoxLevel() < 1 && BoxCarUtils.getSize() > 0 && !BoxCarUtils.isEdit()) {
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText(String.format(getResources().getString(com.cynolor.app.base.R.string.box_diff_upgrade_tips), StringUtil.formatFloorNumber(BoxCarUtils.getFloorPrice() - BoxCarUtils.getPrice())));
                    } else if (BoxCarUtils.getUserInfoVO() != null && (BoxCarUtils.getUserInfoVO()).getBoxLevel() >= 1 && BoxCarUtils.getSize() > 0 && !BoxCarUtils.isEdit()) {
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText(String.format(getResources().getString(com.cynolor.app.base.R.string.box_diff_upgrade_tips3), StringUtil.formatFloorNumber(BoxCarUtils.getFloorPrice() - BoxCarUtils.getPrice())));
                    } else {
                        tv_tips.setVisibility(View.GONE);
                    }


                    // The badge uses getSizeAll. For example 0 hides it, 5 shows "5" and 120 shows
                    // "99+".
                    if (tv_box_count != null) {
                        if (BoxCarUtils.getSizeAll() > 0) {
                            tv_box_count.setVisibility(View.VISIBLE);
                            // "99+" and the number shown otherwise both come from getSizeAll.
                            if (BoxCarUtils.getSizeAll() > 99) {
                                tv_box_count.setText("99+");
                            } else {
                                tv_box_count.setText(String.valueOf(BoxCarUtils.getSizeAll()));
                            }
                        } else {
                            tv_box_count.setVisibility(View.GONE);
                        }
                    } else {
                        tv_box_count.setVisibility(View.GONE);
                    }

                    // For DETAIL, setViewType has already hidden the price layouts and set the buy
                    // state from the box level. Returning here keeps the code below from
                    // overriding that.
                    if (type == IBoxType.IBottomType.DETAIL) {
                        return;
                    }

                    if (tv_buy != null) {
                        // Buy is enabled only when the price reaches the floor. Example with floor
                        // 100 and price 99.5: the button shows the formatted floor price and stays
                        // disabled.
                        if (BoxCarUtils.getPrice() >= BoxCarUtils.getFloorPrice()) {
                            tv_buy.setEnabled(true);
                            tv_buy.setText(com.cynolor.app.base.R.string.box_buy);
                        } else {
                            tv_buy.setText(String.format(getContext().getResources().getString(com.cynolor.app.base.R.string.box_floor_price), StringUtil.format2DecimalPrice3(BoxCarUtils.getFloorPrice())));
                            tv_buy.setEnabled(false);
                        }
                    }


                    // The price summary counts getSize while the badge counts getSizeAll. When
                    // getSize is 0, the no-buy layout replaces the total.
                    if (BoxCarUtils.getSize() > 0) {
                        layout_no_buy.setVisibility(View.GONE);
                        layout_all_price.setVisibility(View.VISIBLE);
                        tv_price.setText(StringUtil.format2BigDecimalPrice(BoxCarUtils.getPrice()));
                    } else {
                        layout_no_buy.setVisibility(View.VISIBLE);
                        layout_all_price.setVisibility(View.GONE);
                    }
                    // The markup total appears only when getSizeMarkup counts at least one item.
                    if (BoxCarUtils.getSizeMarkup() > 0) {
                        layout_markup_price.setVisibility(View.VISIBLE);
                        tv_markup_price.setText(StringUtil.format2BigDecimalPrice(BoxCarUtils.getMarkupPrice()));
                    } else {
                        layout_markup_price.setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    public void setAddCartCart(boolean isOnLineProduct) {
        // For a product that is off line, the button is disabled and shows the off-shelf label
        // instead of add-to-cart.
        tv_add_cart.setEnabled(isOnLineProduct);
        tv_add_cart.setText(isOnLineProduct ? com.cynolor.app.base.R.string.add_cart_box : com.cynolor.app.base.R.string.box_dowbshelf);
    }

    @Override
    public void setDetail(@IBoxType.IBottomType int type) {
        // The type must be stored before setViewType runs and before any change event arrives,
        // since both read it. The description is hidden once the user's box level is above 0.
        this.type = type;
        if (BoxCarUtils.getUserInfoVO() != null && (BoxCarUtils.getUserInfoVO()).getBoxLevel() > 0) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
        }

        // A logged-in user gets a cart detail load, except on SHOPPING_BAG; the flag is true only
        // for HOME. When logged out, a change event is posted directly, so the bar redraws from
        // the current cart state without a load.
        if (PersonInfoUtils.isLogin()) {
            if (IBoxType.IBottomType.SHOPPING_BAG != type) {
                mPresenter.getBoxCartDetail(type == IBoxType.IBottomType.HOME);
            }
        } else {
            RxBus.getDefault().post(new BoxCarChangeBus());
        }
        setViewType();
        layout_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * HOME and MARKUP only enable cart clicks, then fall through to the common setup: buy shown,
     * add-to-cart hidden and a fixed floor-price label. DETAIL returns early with its own setup:
     * price layouts hidden, both buttons shown, and the floor text filled with the floor price.
     * Any other type gets the common setup with cart clicks left as they were.
     */
    private void setViewType() {
        switch (type) {
            case IBoxType.IBottomType.HOME:
                isClickShoppingCar = true;
                isClickShoppingCar = true;
                break;
            case IBoxType.IBottomType.DETAIL:
                layout_all_price.setVisibility(View.GONE);
                layout_no_buy.setVisibility(View.GONE);
                isClickShoppingCar = true;
                tv_buy.setVisibility(View.VISIBLE);
                // On a detail page, buying is allowed only for a logged-in user whose box level is
                // at least 1.
                if (PersonInfoUtils.isLogin() && BoxCarUtils.getUserInfoVO() != null && BoxCarUtils.getUserInfoVO().getBoxLevel() >= 1) {
                    tv_buy.setEnabled(true);
                } else {
                    tv_buy.setEnabled(false);
                }
                tv_add_cart.setVisibility(View.VISIBLE);
                tv_floor_price.setText(String.format(getContext().getResources().getString(com.cynolor.app.base.R.string.box_floor_price2), StringUtil.format2DecimalPrice3(BoxCarUtils.getFloorPrice())));
                return;
            case IBoxType.IBottomType.MARKUP:
                isClickShoppingCar = true;
                isClickShoppingCar = true;
                break;
            default:
                break;
        }
        tv_buy.setVisibility(View.VISIBLE);
        tv_add_cart.setVisibility(View.GONE);
        tv_floor_price.setText(com.cynolor.app.base.R.string.box_floor_price3);
    }


    @Override
    public void show() {
        // Nothing happens when the fragment is already visible, so no empty transaction is
        // committed. commit() throws if the activity has already saved its state, so this must be
        // called while the activity is active.
        if (isVisible()) {
            return;
        }
        FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        localFragmentTransaction.show(this);
        localFragmentTransaction.commit();
    }

    @Override
    public void hide() {
        // Like show, this returns early when the fragment is already hidden and needs an active
        // activity for commit().
        if (isHidden()) {
            return;
        }
        FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        localFragmentTransaction.hide(this);
        localFragmentTransaction.commit();
    }


    @OnClick({2131493898, 2131493672})
    public void onClickShoppingCar() {
        if (!isClickShoppingCar) {
            return;
        }
        // Reached only after setViewType has enabled cart clicks.
        BoxShoppingCarActivity.start(getContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    @OnClick(2131495110)
    public void onClickDel() {
        // Only announces the delete request. The local cart is updated later, when
        // BoxCarExecuteDelSucBus reaches the handler in initListener.
        RxBus.getDefault().post(new BoxCarExecuteDelBus());
    }

    @OnClick({2131493452, 2131494958})
    public void onClickAllCheck() {
        // Toggles selection: when every item is selected they are all deselected, otherwise all
        // are selected.
        BoxCarUtils.allSelectBoxGoods(true, !BoxCarUtils.isAllSelect());
    }

    @OnClick({2131495035})
    public void onClickBuy() {
        // Both purchase actions send a logged-out user to login and never reach the listener.
        if (!PersonInfoUtils.isLogin()) {
            ArouterUtils.goToLogin(getContext());
            return;
        }
        if (listener != null) {
            listener.onClickBuy();
        }
    }

    @OnClick({2131494948})
    public void onClickAddCar() {
        if (!PersonInfoUtils.isLogin()) {
            ArouterUtils.goToLogin(getContext());
            return;
        }
        if (listener != null) {
            listener.onClickAddCar();
        }
    }


    public interface Listener {
        void onClickBuy();

        void onClickAddCar();

    }


}
