/*
 * Lists add-on goods for a parent box and lets the user add them to the box or remove them. start
 * passes the parent box id, the source and the goods count as extras, and getIntent reads them
 * back. onListLoadPage asks the presenter for the list, and setListData shows or hides a footer
 * and the bottom bar depending on the result. Tapping an item's add button either cancels a
 * selected item or computes how many may be added and opens a SKU dialog. The dialog's callback
 * stores the choice and sends the add request. The success callbacks addShoppingCarSuc and
 * cancelSelectSuc flip the item's selected flag and redraw the list.
 */
package com.cynolor.app.box.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.box.adapter.MarkupAdapter;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxMarkupHolder;
import com.cynolor.app.box.bean.BoxMarkupGoods;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.contract.IMarkupGoodsContract;
import com.cynolor.app.box.presenter.MarkupGoodsPresenter;
import com.cynolor.app.box.utils.BoxCarAnimUtils;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.MarkupGoods;
import com.cynolor.app.store.entity.Sku;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkupGoodsActivity extends BaseListActivity<MarkupGoodsPresenter, MarkupAdapter> implements IMarkupGoodsContract
        .View {
    private static final String EXTRA_ID = "goodsId";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_NUM = "num";

    public static void start(Context context, @IBoxType.IBoxMarkupSource int source, String parentId, int num) {
        Intent intent = new Intent(context, MarkupGoodsActivity.class);
        // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of this activity in the
        // task instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_ID, parentId);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_NUM, num);
        context.startActivity(intent);
    }


    private BoxBottomFragment fragment_box_bottom;

    private String parentBoxId;
    /**
     * addShoppingCar uses this to cap how many add-ons may be taken.
     */
    private int goodsNum; //商品数量
    private View footer;

    /**
     * Holds the last SKU picked in the dialog, keyed by adapter position, so reopening the dialog
     * on the same row can preselect it.
     */
    private SparseArray<Sku> mSkus = new SparseArray<>();

    private int source;

    private ProductSkuDialog comboSpecialDialog;

    @Override
    protected MarkupGoodsPresenter createPresenter() {
        return new MarkupGoodsPresenter();
    }

    @Override
    protected MarkupAdapter createAdapter() {
        return new MarkupAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_markup_goods;
    }


    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        if (intent != null) {
            parentBoxId = intent.getStringExtra(EXTRA_ID);
            // When the extras are absent, source defaults to 1 and the goods count to 0. A count
            // of 0 makes every add attempt fail the quantity check.
            source = intent.getIntExtra(EXTRA_SOURCE, 1);
            goodsNum = intent.getIntExtra(EXTRA_NUM, 0);
        }
    }


    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.title_markup_goods);
        // The footer is inflated against the list for its layout params but is not attached here;
        // setListData adds or removes it. Its top padding is set to 100dp.
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.view_empty, recyclerview, false);
        footer.setPadding(footer.getPaddingLeft(), DensityUtil.dp2px(100), footer.getPaddingRight(), footer.getPaddingBottom());
        // The bottom bar is a fragment declared in this layout and found by id. initListener and
        // setListData use it without a null check.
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
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<BaseNewViewHolder, MarkupGoods>() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View viewClicked, MarkupGoods markupGoods) {
                //添加到宝箱
                if (R.id.tv_add_cart == viewClicked.getId()) {
                    // Clicks from other holder or item types are ignored. A selected item is
                    // cancelled, and an unselected one goes through the add flow.
                    if (holder instanceof BoxMarkupHolder && markupGoods instanceof BoxMarkupGoods) {
                        BoxMarkupGoods goods = (BoxMarkupGoods) markupGoods;
                        if (goods.had_selected) {
                            cancelSelect(holder.getCurPosition(), goods);
                        } else {
                            addShoppingCar(goods, holder.getCurPosition());
                        }
                    }

                } else if (R.id.layout_img == viewClicked.getId() && markupGoods instanceof BoxMarkupGoods) {
                    // Tapping the image opens the goods detail page. The item's from_type fills
                    // two argument slots.
                    BoxMarkupGoods goods = (BoxMarkupGoods) markupGoods;
                    //商品详情跳转
                    ArouterUtils.goToGoodsDetail(getContext(), goods.goods_id, null, goods.goods_type, goods.from_type,
                            goods.from_type, 0, 0, "box", getMyTitle(), firstSeat, "",
                            ""
                    );
                }
            }
        });
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void onListLoadPage(boolean pull, int nextPage, int pageSize) {
        // The paging arguments are not used, so every load requests the whole list for this box
        // and source.
        mPresenter.getData(parentBoxId, source);
    }

    @Override
    public void setListData(boolean pull, List listNew, boolean canLoadMore) {
        // Only an empty pull refresh removes the footer and hides the bottom bar. Any other result
        // adds them, and the footer count check stops them being added twice.
        if (pull && CollectionUtil.isEmptyOrNull(listNew)) {
            if (getAdapter().getFooterLayoutCount() > 0) {
                getAdapter().removeFooterView(footer);
                fragment_box_bottom.hide();
            }
        } else {
            if (getAdapter().getFooterLayoutCount() == 0) {
                getAdapter().setFooterView(footer);
                fragment_box_bottom.show();
                fragment_box_bottom.setDetail(IBoxType.IBottomType.MARKUP);
            }
        }
        super.setListData(pull, listNew, canLoadMore);
    }

    @Override
    public void cancelSelect(int position, MarkupGoods markupGoods) {
        // The cancel request is identified by the parent box id and the item's box_additional_id.
        mPresenter.cancelSelect(position, parentBoxId, markupGoods.box_additional_id);

    }

    @Override
    public void addShoppingCar(MarkupGoods markupGoods, int position) {
        // Only items with status 3 can be added; any other status returns without a message.
        if (3 != markupGoods.status) {
            return;
        }
        int maxNum = 0;
        if (markupGoods.buy_num > 0) {
            // This uses integer division. With goodsNum 5, buy_num 2 and additional_num 1, maxNum
            // is (5/2)*1 = 2. With goodsNum 1 it is 0 and the toast shows. A buy_num of 0 or less
            // leaves maxNum at 0.
            maxNum = (goodsNum / markupGoods.buy_num) * markupGoods.additional_num;
        }
        if (maxNum <= 0) {  //数量不够不加入购物车
            ToastUtils.showShort(getContext().getString(R.string.toast_incompatible_markup));
            return;
        }
        if (maxNum > 0) {
            // maxNum is stored on the item so the dialog and its callback use it as the upper
            // limit.
            markupGoods.maxNum = maxNum;
            if (!TextUtils.isEmpty(markupGoods.sku_code)) {
                showComboSpeciaDialog(markupGoods, position);
            } else {
                showComboSpeciaDialog(markupGoods, position);
            }
        } else {
            ToastUtils.showShort(getContext().getString(R.string.toast_incompatible_markup));
        }

    }

    @Override
    public void addShoppingCarSuc(int position) {
        //动画开始位置
        BaseNewViewHolder holder = getAdapter().getViewHolder(position);
        Object item = getAdapter().getData().get(position);
        // Nothing happens when no view holder is returned for the position.
        if (null == holder || null == item) {
            return;
        }
        String url = null;
        ImageView iv_img = null;
        if (item instanceof BoxMarkupGoods) {
            BoxMarkupGoods goods = (BoxMarkupGoods) item;
            url = goods.image;
            if(holder instanceof BoxMarkupHolder){
                iv_img = ((BoxMarkupHolder) holder).iv_img;
            }
            // The item's flag, the adapter's select state and a full redraw are updated together,
            // before the animation starts.
            goods.had_selected = true;
            getAdapter().setHasSelect(true);
            getAdapter().notifyDataSetChanged();

        }

        // The fly-to-cart animation runs in the activity's content frame, from the row image to
        // the bottom bar's cart view. iv_img stays null when the holder is not a BoxMarkupHolder.
        ViewGroup container = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        BoxCarAnimUtils.addCart(getActivity(), container, fragment_box_bottom.layout_shopping_car, iv_img, url, new BoxCarAnimUtils
                .OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ToastUtils.showShort("添加成功，在购物包等亲~");
            }
        });
    }

    @Override
    public void cancelSelectSuc(int position) {
        Object item = getAdapter().getData().get(position);
        if (null == item) {
            return;
        }
        if (item instanceof BoxMarkupGoods) {
            BoxMarkupGoods goods = (BoxMarkupGoods) item;
            // This mirrors addShoppingCarSuc: it clears the flag and the adapter's select state,
            // then redraws everything.
            goods.had_selected = false;
            getAdapter().setHasSelect(false);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showComboSpeciaDialog(MarkupGoods markupGoods, int position) {
        // The dialog starts at the item's previous num, or at 1 if there is none, and uses maxNum
        // as its limit.
        comboSpecialDialog = new ProductSkuDialog(getContext(), markupGoods.image, markupGoods.price, 1, markupGoods.num > 0 ?
                markupGoods.num : 1, true, markupGoods.maxNum);  //商品数量不能超过补货上限
        comboSpecialDialog.setCallback((sku, buynum) -> {
            // The chosen SKU and quantity are written into the item and the row is refreshed
            // before the limit check, so the row shows the choice even when no request is sent. An
            // order_limit of 0 or less is stored as Integer.MAX_VALUE.
            mSkus.put(position, sku);
            markupGoods.inventory = sku.num;
            markupGoods.limitNum = sku.order_limit > 0 ? sku.order_limit : Integer.MAX_VALUE;
            markupGoods.num = buynum;
            markupGoods.sku_desc = sku.properties_name;
            markupGoods.sku_code = sku.sku_code;
            markupGoods.isSelect = true;
            getAdapter().notifyItemChangedAndHead(position);
            // A buynum above maxNum only shows a toast. Otherwise the add request goes to the
            // presenter with the bonus gift id, the item's box_additional_id, the quantity and the
            // chosen sku code.
            if (buynum > markupGoods.maxNum) {    //超过补货上限
                ToastUtils.showShort(getContext().getString(R.string.toast_select_supper_limit2));
            } else {

                String additional_id = markupGoods.box_additional_id;
                //添加商品到购物车
                mPresenter.addShoppingCar(position, BoxCarUtils.getBoxGiftBean().getBonusGiftId(), additional_id, buynum, null,
                        markupGoods.sku_code, source, parentBoxId);
            }
        });
        comboSpecialDialog.setDefaultData(markupGoods);
        // With exactly one SKU, updateSkuData runs after setData. An empty list is passed when the
        // item has no SKUs.
        if (!CollectionUtil.isEmptyOrNull(markupGoods.sku_list)) {
            comboSpecialDialog.setData(markupGoods.sku_list);
            if (markupGoods.sku_list.size() == 1) {
                comboSpecialDialog.updateSkuData();
            }
        } else {
            comboSpecialDialog.setData(new ArrayList<>());
        }
        // A previously chosen SKU is restored only if the item has a sku_code and a SKU was stored
        // for this position.
        if (!TextUtils.isEmpty(markupGoods.sku_code) && mSkus.get(position) != null) {
            comboSpecialDialog.setSelectSku(mSkus.get(position));
        }
        comboSpecialDialog.show();
        comboSpecialDialog.setCanceledOnTouchOutside(true);
    }


}
