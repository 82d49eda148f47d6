/*
 * Shows the box shopping cart as a refreshable list of goods and gift rows, with a bottom fragment
 * for buying and an edit toggle. The presenter loads rows through onListLoadPage and returns them
 * to setListData. setListData adds or removes a spacer footer and shows or hides the bottom bar
 * depending on whether a refreshed list is empty. Selection and edit state are kept in
 * BoxCarUtils. The screen reacts to changes in that state through RxBus subscriptions made in
 * initListener and held in disposables, and it resets edit mode when it finishes.
 */
package com.cynolor.app.box.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.box.adapter.BoxShappingAdapter;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxGiftMarkupHolder;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxShoppingCarHolder;
import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.bus.BoxCarDelSucBus;
import com.cynolor.app.box.bus.BoxCarExecuteDelBus;
import com.cynolor.app.box.bus.BoxCarSelectBus;
import com.cynolor.app.box.bus.BoxRefreshCarBus;
import com.cynolor.app.box.bus.BoxShoppingCarEditBus;
import com.cynolor.app.box.contract.IBoxShoppingCarContract;
import com.cynolor.app.box.presenter.BoxShoppingCarPresenter;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BoxShoppingCarActivity extends BaseListActivity<BoxShoppingCarPresenter, BoxShappingAdapter>
        implements IBoxShoppingCarContract.View {
    @BindView(2131495647)
    TextView tv_title;
    @BindView(2131495136)
    TextView tv_edit;
    private BoxBottomFragment fragment_box_bottom;
    private View footer;

    /**
     * Clear-top plus single-top flags bring an existing instance of this screen to the front and
     * close anything above it, instead of creating a second instance.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, BoxShoppingCarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_box_shoppingcar;
    }

    @Override
    protected BoxShappingAdapter createAdapter() {
        return new BoxShappingAdapter();
    }

    @Override
    protected BoxShoppingCarPresenter createPresenter() {
        return new BoxShoppingCarPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_edit.setTextColor(context.getResources().getColor(R.color.black));
        tv_title.setText(R.string.title_cart_box);
        // Item animations are turned off, so the single-row notifyItemChanged calls made on
        // selection events redraw the row in place.
        recyclerview.setItemAnimator(null);
        // The footer is inflated once, with the list as parent but not attached. It gets 100 dp of
        // top padding, converted to pixels, and only setListData attaches or removes it.
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.view_empty, recyclerview, false);
        footer.setPadding(footer.getPaddingLeft(), DensityUtil.dp2px(100), footer.getPaddingRight(), footer.getPaddingBottom());
        // The bottom bar is a fragment declared in the layout, so it is looked up here rather than
        // created; initListener needs it to be found.
        fragment_box_bottom = (BoxBottomFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_box_bottom);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fragment_box_bottom.setListener(new BoxBottomFragment.Listener() {
            @Override
            public void onClickBuy() {
                BoxCarUtils.startOrderDetail();
            }

            @Override
            public void onClickAddCar() {

            }
        });
        // A single listener handles clicks on child views of every row. It dispatches on the
        // clicked view id and, for goods rows, on whether the item is on shelf.
        getAdapter().setOnItemOtherClickListener((holder, view, data) -> {
            if (R.id.layout_img == view.getId()) {
                if (data instanceof BoxGoods) {
                    BoxGoods mGoods = (BoxGoods) data;
                    if (!mGoods.isUpshelf()) {
                        return;
                    }
                    int type = mGoods.getFromType();
                    // Goods with from-type 261 open the longer detail route with pack and type
                    // arguments; any other type uses the second route.
                    if (261 == type) {
                        ArouterUtils.goToGoodsDetail(getContext(), mGoods.getGoodsId(), null, mGoods.getGoodsType(), 1, mGoods.getPackType(), 0L, 0L, "home_upgrade", "\u7bb1\u8d77\u5c0a\u4eab", "", "", "");
                    } else {
                        ArouterUtils.goToGoodsDetail2(getContext(), mGoods.getGoodsId(), true, "home_upgrade", "\u7bb1\u8d77\u5c0a\u4eab", "");
                    }
                }
            } else if (R.id.iv_check == view.getId()) {
                if (data instanceof BoxGoods) {
                    BoxGoods mGoods = (BoxGoods) data;
                    // Outside edit mode, a goods row with a zero count or one that is off shelf
                    // cannot be toggled; in edit mode this check is skipped.
                    if (!BoxCarUtils.isEdit()) {
                        if (mGoods.getCount() == 0 || !mGoods.isUpshelf()) {
                            return;
                        }
                    }
                    // The flag is flipped on the bean first, and the new value is then passed with
                    // the row position to BoxCarUtils.
                    mGoods.setSelect(!mGoods.isSelect());
                    BoxCarUtils.selectBoxGoods(mGoods, mGoods.isSelect(), holder.getCurPosition());
                }
            }
            // This is a separate if, not part of the chain above. Any row whose data is not
            // BoxGoods is treated as the gift row and opens markup goods for the current gift id
            // and cart size.
            if (R.id.tv_go_markup == view.getId()) {
                if (data instanceof BoxGoods) {
                    BoxGoods goods = (BoxGoods) data;
                    if (!goods.isUpshelf()) {
                        return;
                    }
                    // The count is passed only for a selected item: a selected item with count 3
                    // passes 3, and an unselected one passes 0.
                    MarkupGoodsActivity.start(getContext(), IBoxType.IBoxMarkupSource.Goods, goods.getGoodsId(), goods.isSelect() ? goods.getCount() : 0);
                } else {
                    MarkupGoodsActivity.start(getContext(), IBoxType.IBoxMarkupSource.Gif, BoxCarUtils.getBoxGiftBean().getBonusGiftId(), BoxCarUtils.getSize());
                }
            }
        });

        // A delete request only opens a confirmation dialog; removal happens in
        // BoxCarUtils.removeBoxGoods when the user confirms.
        disposables.add(RxBus.getDefault().toObservable(BoxCarExecuteDelBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus == null) {
                return;
            }
            new AlertDialogV5.Builder(getContext()).setContent(R.string.dialog_del_goods).setConfirmButton(R.string.del).setCancelButton(R.string.cancel).setOnConfirmListener(v -> BoxCarUtils.removeBoxGoods(true)).show();
        }));
        disposables.add(RxBus.getDefault().toObservable(BoxRefreshCarBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus == null) {
                return;
            }
            // When isPull is set, refresh reloads through onListLoadPage and the presenter's
            // getData; otherwise the presenter's getLocalData is used.
            if (bus.isPull) {
                refresh();
            } else {
                mPresenter.getLocalData();
            }
        }));
        disposables.add(RxBus.getDefault().toObservable(BoxCarDelSucBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus == null) {
                return;
            }
            // After a successful delete, onClickEdit flips edit mode, which leaves edit mode if it
            // was on, and the list is then reloaded.
            onClickEdit();
            refresh();
        }));
        disposables.add(RxBus.getDefault().toObservable(BoxCarSelectBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus == null) {
                return;
            }
            // A negative position means the whole list changed; otherwise only the row at that
            // position is updated.
            if (bus.position < 0) {
                getAdapter().notifyDataSetChanged();
            } else {
                BaseNewViewHolder holder = getAdapter().getViewHolder(bus.position);
                if (holder == null) {
                    return;
                }
                // Holders that can redraw their own check state are updated directly, and other
                // holders get an item change. In every case the bus position is notified
                // afterwards.
                if (holder instanceof BoxGiftMarkupHolder) {
                    ((BoxGiftMarkupHolder) holder).setCheck();
                } else if (holder instanceof BoxShoppingCarHolder) {
                    ((BoxShoppingCarHolder) holder).setCheck();
                } else {
                    getAdapter().notifyItemChanged(holder.getCurPosition());
                }
                getAdapter().notifyItemChanged(bus.position);
            }
        }));
    }

    @Override
    protected void initData() {
        // delay the first load of the list
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BoxShoppingCarActivity.this.reload();
            }
        }, 300);
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int pageSize) {
        // Paging arguments are ignored, so every page request asks the presenter for the whole
        // cart.
        mPresenter.getData();
    }

    @Override
    public void setListData(boolean isRefresh, List data, boolean isHasMore) {
        // The footer count serves as the visibility flag for both the footer and the bottom bar.
        // An empty refresh removes them only if present, and a non-empty refresh adds them only if
        // absent, so repeated refreshes never add the footer twice. Non-refresh loads leave both
        // untouched.
        if (isRefresh && CollectionUtil.isEmptyOrNull(data)) {
            if (getAdapter().getFooterLayoutCount() > 0) {
                getAdapter().removeFooterView(footer);
                fragment_box_bottom.hide();
            }
        } else if (isRefresh && getAdapter().getFooterLayoutCount() == 0) {
            getAdapter().setFooterView(footer);
            fragment_box_bottom.show();
            fragment_box_bottom.setDetail(IBoxType.IBottomType.SHOPPING_BAG);
        }
        super.setListData(isRefresh, data, isHasMore);
    }

    /**
     * Toggles edit mode; it is also called after a successful delete.
     */
    @OnClick(2131495136)
    public void onClickEdit() {
        setEditStatus(!BoxCarUtils.isEdit());
    }

    @OnClick(2131493036)
    public void onClickBack() {
        finish();
    }

    /**
     * The label reads the state back from BoxCarUtils after switching, and the posted
     * BoxShoppingCarEditBus lets subscribers elsewhere follow the change.
     */
    private void setEditStatus(boolean isEdit) {
        BoxCarUtils.switchEdit(isEdit);
        tv_edit.setText(BoxCarUtils.isEdit() ? R.string.back : R.string.edit);
        RxBus.getDefault().post(new BoxShoppingCarEditBus());
    }

    /**
     * Closing the screen resets edit mode, so the flag kept in BoxCarUtils does not stay on after
     * the screen is gone.
     */
    @Override
    public void finish() {
        super.finish();
        setEditStatus(false);
    }
}
