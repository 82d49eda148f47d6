/*
 * Shows the goods of one full-reduction promotion as a paged list, with tabs to sort by sales or
 * price and a category filter popup. The promotion id and whether the screen was opened from the
 * cart come from the launching Intent. Each page request sends the shared sort field, sort
 * direction, category and promotion id to the presenter. The view callbacks drive the add-to-cart
 * flow, which goes from item click to goods details to a SKU dialog or a direct add. An ended
 * promotion is tracked by a flag on the adapter and swaps the list for an empty-state view.
 */
package com.cynolor.app.store.ui.goods.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.FilterGoods.FilterGoodsPopupWindow;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.base.widget.dialog.packages.PackageBootomDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback2;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.groupbuy.GradeCategory;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.ui.goods.adapter.FullCutAdapter;
import com.cynolor.app.store.ui.goods.bean.FullCutBean;
import com.cynolor.app.store.ui.goods.contract.IFullCutGoodsContract;
import com.cynolor.app.store.ui.goods.presenter.FullCutGoodsPresenter;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.SmartTabLayout;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path under which this screen is opened.
 */
@Route(path = "/bixuan/full_reduced")
public class FullCutGoodsActivity extends BaseListActivity<FullCutGoodsPresenter, FullCutAdapter> implements IFullCutGoodsContract.View {
    /**
     * Intent extra key for the promotion id; without it the screen shows an error toast and calls
     * finish.
     */
    public static final String FULL_CUT_ID = "fullCutId";
    /**
     * Intent extra key; when true, the bottom button returns to the cart by finishing instead of
     * opening a new cart screen.
     */
    public static final String IS_SHOPPING_CART = "is_shopping_cart";
    @BindView(R.id.smartlayout)
    SmartTabLayout smartlayout;
    @BindView(R.id.tv_go_shopping_cart)
    TextView tv_go_shopping_cart;
    /**
     * Order of these titles fixes tab positions: 0 sorts by sales, 1 by price, 2 opens the
     * category filter.
     */
    int[] tabTitles = new int[]{
            R.string.tab_sale,
            R.string.tab_price,
            R.string.tab_all};
    private ProductSkuDialog productSkuDialog;
    /**
     * Sort field sent with each page request: "sales" or "PRICE".
     */
    private String orderBy = null;
    /**
     * Sort direction sent with each page request, holding either ASC or DESC once resetStatus has
     * run.
     */
    private String orderStatus = null;
    private final String ASC = "ASC";
    private final String DESC = "DESC";
    private FilterGoodsPopupWindow mPopupWindow;
    private String fullCutId;
    /**
     * Null until a category is picked; the filter then sets it to "" for the all-categories entry
     * or to the numeric id.
     */
    private String categoryId;
    /**
     * Created in code rather than inflated, only so the tab layout has a pager to track.
     */
    private ViewPager viewPager;
    private boolean is_shopping_cart;

    @Override
    protected FullCutGoodsPresenter createPresenter() {
        return new FullCutGoodsPresenter();
    }

    @Override
    protected FullCutAdapter createAdapter() {
        return new FullCutAdapter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_cut;
    }

    @Override
    protected void getIntent(Intent mIntent) {
        super.getIntent(mIntent);
        fullCutId = mIntent.getStringExtra(FULL_CUT_ID);
        is_shopping_cart = mIntent.getBooleanExtra(IS_SHOPPING_CART, false);
    }

    @Override
    protected void initView() {
        super.initView();
        if (TextUtils.isEmpty(fullCutId)) {
            ToastUtils.showShort(R.string.error_unknow);
            finish();
        }
        //筛选
        initFilterGoodsPop(smartlayout);
        //设置Adapter
        String[] stringArr = new String[tabTitles.length];
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            stringArr[i] = getString(tabTitles[i]);
            fragmentList.add(new Fragment());
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), stringArr, fragmentList);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(adapter);
        //给smartlayout设置viewpager
        smartlayout.setViewPager(viewPager);
        if (is_shopping_cart) {
            tv_go_shopping_cart.setText(R.string.go_shopping_cart2);
        } else {
            tv_go_shopping_cart.setText(R.string.go_shopping_cart);
        }
        // Seeds the arrow tags of tabs 0 and 1, which setOrderStatus unboxes as int, and sets the
        // first sort to sales descending.
        resetStatus();
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void onListLoadPage(boolean isClear, int page, int pageSize) {
        // Once the promotion is known to be over, no request is sent and the finished state is
        // shown again.
        if (getAdapter().isActivityFinish) {
            setActivityFinish();
            return;
        }
        mPresenter.getList(isClear, categoryId, fullCutId, orderBy, orderStatus, page, pageSize);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both empty-state views get a retry that reloads the first page.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setFullCutEmpty(context, view, v -> reload());
            }
        }).setCallBack(EmptyCallback2.class,
                new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setFullCut(context, view, v -> reload());
                    }
                });
        getAdapter().setOnItemClickListener((holder, item) -> {
            if (item == null) {
                return;
            }
            if (item instanceof FullCutBean.FullCutGoodsDtosBean) {
                ((FullCutBean.FullCutGoodsDtosBean) item).goGoodsDetailsActivity(context, fromPage, scFromPage);
            }
        });
        // Add-to-cart is refused with a toast once the promotion has ended. Otherwise the goods
        // details are requested first, because the SKU list is needed before anything can be
        // added.
        getAdapter().setOnItemOtherClickListener((holder, view, item) -> {
            if (item == null) {
                return;
            }
            if (item instanceof FullCutBean.FullCutGoodsDtosBean) {
                if (getAdapter().isActivityFinish) {
                    ToastUtils.showShort(R.string.full_cut_finish);
                    return;
                }
                if (view.getId() == R.id.tv_add_cart) {
                    FullCutBean.FullCutGoodsDtosBean mItem = (FullCutBean.FullCutGoodsDtosBean) item;
                    mPresenter.getGoodsDetails(mItem);
                }
            }
        });
        mPopupWindow.setOnSelectListener(new FilterGoodsPopupWindow.OnSelectListener() {
            @Override
            public void onSelect(GradeCategory categoryEntity) {
                // A category id of zero or less stands for all categories and is sent as an empty
                // string.
                if (categoryEntity.getCategoryId() <= 0) {
                    categoryId = "";
                } else {
                    categoryId = String.valueOf(categoryEntity.getCategoryId());
                }
                // The filter tab's label is replaced with the chosen category name so the user can
                // see the active filter.
                TextView tvTabItem = smartlayout.getTabAt(2).findViewById(R.id.custom_text);
                tvTabItem.setText(categoryEntity.getCategoryName());
                FullCutGoodsActivity.this.refresh();
            }
        });
        smartlayout.setCustomTapClick(new SmartTabLayout.ICustomTapClick() {
            @Override
            public boolean onClick(int position) {
                boolean isCust = false;
                // Each tap shows the tapped tab's arrow icon, which resetStatus or setOrderStatus
                // has already tagged for tabs 0 and 1.
                ImageView tabItem = smartlayout.getTabAt(position).findViewById(R.id.custom_tab_icon);
                tabItem.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        //销量
                        orderBy = "sales";
                        // Direction depends on whether the tapped tab is the pager's current item;
                        // see setOrderStatus.
                        setOrderStatus(tabItem, position, viewPager.getCurrentItem());
                        refresh();
                        break;
                    case 1:
                        //价格
                        orderBy = "PRICE";
                        setOrderStatus(tabItem, position, viewPager.getCurrentItem());
                        refresh();
                        break;
                    case 2:
                        //弹出选择
                        isCust = true;
                        if (mPopupWindow != null) {
                            if (mPopupWindow.isShow()) {
                                mPopupWindow.dismiss();
                            } else {
                                mPopupWindow.show();
                            }
                        }
                        break;
                }
                return isCust;
            }
        });
    }

    /**
     * Tab 1 starts tagged as ascending, so its first direction comes from that tag. Tab 2 only
     * gets an icon, since it never sorts.
     */
    private void resetStatus() {
        ImageView tabItem1 = smartlayout.getTabAt(0).findViewById(R.id.custom_tab_icon);
        ImageView tabItem2 = smartlayout.getTabAt(1).findViewById(R.id.custom_tab_icon);
        ImageView tabItem3 = smartlayout.getTabAt(2).findViewById(R.id.custom_tab_icon);
        tabItem2.setImageResource(R.mipmap.ico_arrow_up);
        tabItem2.setTag(R.mipmap.ico_arrow_up);
        tabItem3.setImageResource(R.mipmap.ico_arrow_down);
        orderBy = "sales";
        setDesc(tabItem1);
    }

    /**
     * The icon tag holds the current direction. Tapping the tab that is the pager's current item
     * flips it, so a down tag becomes ASC. For any other tab the stored direction is kept and
     * applied, so an up tag stays ASC.
     */
    private void setOrderStatus(ImageView tabItem, int position, int currentPosition) {
        if ((int) tabItem.getTag() == R.mipmap.ico_arrow_down) {
            if (position == currentPosition) {
                setAsc(tabItem);
            } else {
                setDesc(tabItem);
            }
        } else if ((int) tabItem.getTag() == R.mipmap.ico_arrow_up) {
            if (position == currentPosition) {
                setDesc(tabItem);
            } else {
                setAsc(tabItem);
            }
        }
    }

    /**
     * Keeps the request field, icon and tag in step, since setOrderStatus reads the tag back
     * later.
     */
    private void setAsc(ImageView tabItem) {
        orderStatus = ASC;
        tabItem.setImageResource(R.mipmap.ico_arrow_up);
        tabItem.setTag(R.mipmap.ico_arrow_up);
    }

    private void setDesc(ImageView tabItem) {
        orderStatus = DESC;
        tabItem.setImageResource(R.mipmap.ico_arrow_down);
        tabItem.setTag(R.mipmap.ico_arrow_down);
    }

    @Override
    public void initFilterGoodsPop(View view) {
        if (mPopupWindow == null) {
            XPopup.Builder builder = new XPopup.Builder(this).atView(view)
                    .autoOpenSoftInput(true);
            mPopupWindow = (FilterGoodsPopupWindow) builder.asCustom(new FilterGoodsPopupWindow(this));
        }
        mPopupWindow.getData(this, false);
    }

    @Override
    public void showSpecificationDialog(GoodsDetails bean) {
        if (bean == null) {
            return;
        }
        productSkuDialog = new ProductSkuDialog(this, bean.goods.pic, bean.goods.getIconPrice(), false);
        productSkuDialog.setCallback(new ProductSkuDialog.Callback() {
            @Override
            public void onAdded(Sku sku, int number) {
                goAddCart(bean, sku, number);
            }
        });
        if (!CollectionUtil.isEmptyOrNull(bean.goods.sku_list)) {
            productSkuDialog.setData(bean.goods.sku_list);
            // With exactly one SKU in the goods, the dialog is asked to update itself for that
            // single choice.
            if (bean.goods.sku_list.size() == 1) {
                productSkuDialog.updateSkuData();
            }
        }
        productSkuDialog.setCanceledOnTouchOutside(true);
        // When the dialog's list holds exactly one SKU, the item is added straight away with
        // quantity 1 and no dialog is shown. Any other count opens the dialog for the user to
        // choose.
        if (productSkuDialog.mSkuList != null && productSkuDialog.mSkuList.size() == 1) {
            goAddCart(bean, productSkuDialog.mSkuList.get(0), 1);
        } else {
            if (!productSkuDialog.isShowing()) {
                productSkuDialog.show();
            }
        }
    }

    @Override
    public void showComobDialog(GoodsDetails goodsDetails) {
        if (goodsDetails == null) {
            return;
        }
        PackageBootomDialog dialog = new PackageBootomDialog(context, goodsDetails, 1);
        dialog.setAddCarName("确定");
        dialog.asShow();
    }

    @Override
    public void addShoppingCart(boolean isSuccess) {
        // On success the SKU dialog is closed and a ShoppingCartBus event is posted on RxBus so
        // listeners can refresh cart state. A failure only shows a toast.
        if (isSuccess) {
            if (productSkuDialog != null && productSkuDialog.isShowing()) {
                productSkuDialog.dismiss();
            }
            //购物车添加成功
            RxBus.getDefault().post(new ShoppingCartBus(true));
            ToastUtils.showShort(getString(R.string.add_cart_suc));
        } else {
            ToastUtils.showShort(getString(R.string.add_cart_fail));
        }
    }

    @Override
    public void setActivityFinish() {
        getAdapter().isActivityFinish = true;
        hideLoading();
        getAdapter().loadMoreComplete(true);
        loadService.showCallback(EmptyCallback2.class);
        tv_go_shopping_cart.setVisibility(View.GONE);
    }

    @Override
    public void setListData(boolean isClear, List listData, boolean isFirstLoadComplete) {
        // Data arriving means the promotion is live, so the cart button is shown again after
        // setActivityFinish may have hidden it.
        super.setListData(isClear, listData, isFirstLoadComplete);
        tv_go_shopping_cart.setVisibility(View.VISIBLE);
    }

    public void goAddCart(GoodsDetails bean, Sku sku, int number) {
        try {
            if (bean == null || bean.goods == null || sku == null) {
                ToastUtils.showShort("异常");
            }
            String sku_code = sku.sku_code;
            // Goods of type 2 are not added from here and produce no message.
            if (bean.goods.type == 2) {
                return;
            }
            // A SKU without a code cannot be added. The promotion activity id is sent as "" when
            // absent, together with the goods id, pack type and source type from the details.
            if (!TextUtils.isEmpty(sku_code)) {
                mPresenter.addShoppingCart(new ShoppingCartAddRequestBody(null, sku.sku_code, "", "", number,
                        TextUtils.isEmpty(bean.goods.activity_id) ? "" : bean.goods.activity_id, bean.goods.goods_id, bean.goods.pack_type, bean.goods.from_type, "", ""));
            } else {
                ToastUtils.showShort("异常");
            }
        } catch (Exception ignored) {

        }
    }

    @OnClick(R.id.tv_go_shopping_cart)
    public void onClickGoShoppingCart() {
        if (is_shopping_cart) {
            finish();
        } else {
            startActivity(ShoppingCartActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's countdown timer and removes its cached pause entry, keyed by the
        // adapter tag, so neither outlives the screen.
        if (getAdapter() instanceof FullCutAdapter) {
            FullCutAdapter adapter = getAdapter();
            if (adapter.timer != null) {
                adapter.timer.cancel();
            }
            BsnlCacheSDK.remove("pause_count_down_" + adapter.tag);
        }
    }
}
