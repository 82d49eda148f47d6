/*
 * Bottom-sheet dialog where the user picks a product SKU and a quantity, then hands both to a
 * Callback. Each constructor stores the defaults and then calls initView, which inflates the
 * layout, wires the quantity stepper (mAddSub), the SKU attribute list and the confirm button, and
 * shows the default image and price. Callers then feed SKUs through setData and either updateSku
 * or updateSkuData, or pick one with setSelectSku. Choices made in the attribute list, or set
 * through those methods, all update the same shared state: mSelectedSku, currentNum, the price
 * text and the confirm button's enabled flag. Confirm checks the chosen quantity against stock and
 * the per-order limit before calling back and dismissing.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.OnSkuListener;
import com.cynolor.app.base.widget.SkuSelectScrollView;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.MarkupGoods;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.SkuAttribute;
import com.cynolor.app.store.entity.resp.Login;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格弹窗
 */
public class ProductSkuDialog extends Dialog {

    public Context mContext;
    private ImageView mIvGoodsImage;                // 商品图片
    private TextView mTvSkuPrice;                   // 商品价格
    private TextView mTvSkuInfo;                    // 规格信息 已选：xxx
    private TextView mTvPurchaseLimitation;         // 购买数量限制
    private AddSubUtils mAddSub;                    // 商品数量
    private TextView mTvConfirm;                    // 确定
    private Callback mCallback;
    private ConstraintLayout mLayoutBottom;
    private SkuSelectScrollView mScrollSkuList;
    private String mDefaultImg;
    private double mDefaultPrice;
    private float mGroupPrice;
    /**
     * Integer.MAX_VALUE means the caller set no cap; SKU selection then falls back to the SKU's
     * stock as the maximum.
     */
    private int buyMax = Integer.MAX_VALUE;
    /**
     * Minimum purchase quantity; 0 or less means no minimum is applied in updateSkuData or
     * setBoxCombo.
     */
    private int mMinNum;
    private boolean mIsCombo;

    /**
     * Null until a SKU is chosen; confirm refuses to proceed while it is null.
     */
    public Sku mSelectedSku;    // 选择的商品
    public List<Sku> mSkuList = new ArrayList<>();
    private boolean markup;
    private boolean isHideAddSub;

    /**
     * Mirrors the stepper's value through its change listener, so confirm reads the latest
     * quantity from here.
     */
    public int currentNum = 1;

    public interface Callback {
        void onAdded(Sku sku, int num);
    }

    public ProductSkuDialog(@NonNull Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        mContext = context;
        initView();
    }

    /**
     * Main constructor; all fields are assigned before initView runs because initView reads
     * markup, buyMax, currentNum and isHideAddSub.
     */
    public ProductSkuDialog(@NonNull Context context, String defaultImg, double defaultPrice, int minNum,
                            int currentNum, boolean markup, int buyMax, boolean hideAddSub) {
        super(context, R.style.CommonBottomDialogStyle);
        mContext = context;
        mDefaultImg = defaultImg;
        mDefaultPrice = defaultPrice;
        mMinNum = minNum;
        this.currentNum = currentNum;
        this.markup = markup;
        this.buyMax = buyMax;
        isHideAddSub = hideAddSub;
        initView();
    }

    /**
     * Combo variant: minNum stays 0, currentNum stays 1 and buyMax stays at its unlimited default,
     * while mIsCombo makes initView hide the quantity controls.
     */
    public ProductSkuDialog(@NonNull Context context, String defaultImg, float defaultPrice, boolean isCombo) {
        super(context, R.style.CommonBottomDialogStyle);
        mContext = context;
        mDefaultImg = defaultImg;
        mDefaultPrice = defaultPrice;
        mIsCombo = isCombo;
        initView();
    }

    public ProductSkuDialog(@NonNull Context context, String defaultImg, double defaultPrice, int minNum) {
        // Chains through the seven-argument constructor, which passes hideAddSub as false.
        this(context, defaultImg, defaultPrice, minNum, 1, false, Integer.MAX_VALUE);
    }

    public ProductSkuDialog(@NonNull Context context, String defaultImg, double defaultPrice, int minNum,
                            int currentNum) {
        this(context, defaultImg, defaultPrice, minNum, currentNum, false, Integer.MAX_VALUE);
    }

    public ProductSkuDialog(@NonNull Context context, String defaultImg, double defaultPrice, int minNum,
                            int currentNum, boolean hideAddSub) {
        this(context, defaultImg, defaultPrice, minNum, currentNum, false, Integer.MAX_VALUE, hideAddSub);
    }

    public ProductSkuDialog(@NonNull Context context, String defaultImg, double defaultPrice, int minNum,
                            int currentNum, boolean markup, int buyMax) {
        this(context, defaultImg, defaultPrice, minNum, currentNum, markup, buyMax, false);
    }

    /**
     * Root view of the inflated layout; tapping outside the bottom panel reaches its click
     * listener and dismisses the dialog.
     */
    View inflate;

    @CallSuper
    public void initView() {
        // Inflated with no parent, so the window layout and gravity set next decide the sheet's
        // size and position.
        inflate = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mIvGoodsImage = inflate.findViewById(R.id.iv_goods_image);
        mTvSkuPrice = inflate.findViewById(R.id.tv_price);
        mTvSkuInfo = inflate.findViewById(R.id.tv_sku_info);
        mTvPurchaseLimitation = inflate.findViewById(R.id.tv_purchase_limitation);
        mAddSub = inflate.findViewById(R.id.add_sub);
        mTvConfirm = inflate.findViewById(R.id.tv_confirm);
        mLayoutBottom = inflate.findViewById(R.id.layout_bottom);
        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the root listener that dismisses.
        mLayoutBottom.setOnClickListener(view -> {
        });
        inflate.setOnClickListener(view -> {
            dismiss();
        });
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
        mAddSub.setOnChangeValueListener((currentNumber, maxWarehouse, minWarehouse) -> {
            currentNum = currentNumber;
            // With no SKU list there are no attributes to describe, so the info line shows only
            // the quantity.
            if (CollectionUtil.isEmptyOrNull(mSkuList)) {
                mTvSkuInfo.setText(mContext.getString(R.string.selected, currentNum + "件"));
            }
        });

        // Seeds the stepper from constructor values; onSkuSelected later replaces these limits
        // with per-SKU ones.
        mAddSub.setNormal(true).setCurrentNumber(currentNum).setComboSpecial(markup).setBuyMax(buyMax);
        // Combo and hidden-stepper dialogs remove the stepper and every purchase-limit view, so
        // currentNum keeps its constructor value.
        if (mIsCombo || isHideAddSub) {
            mAddSub.setIsRequest(true);
            mAddSub.setVisibility(View.GONE);
            mTvPurchaseLimitation.setVisibility(View.GONE);
            inflate.findViewById(R.id.to_purchase_limitation).setVisibility(View.GONE);
        }
        mScrollSkuList = inflate.findViewById(R.id.scroll_sku_list);
        mScrollSkuList.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute unselectedAttribute) {
                // Clearing the selection here is what makes confirm show the stock tip instead of
                // calling back with a stale SKU.
                mSelectedSku = null;
                String firstUnelectedAttributeName = mScrollSkuList.getFirstUnelectedAttributeName();
                mTvSkuInfo.setText(mContext.getString(R.string.please_select, firstUnelectedAttributeName));
                setConfirmEnabled(false);
            }

            @Override
            public void onSelect(SkuAttribute skuAttribute) {
                String firstUnelectedAttributeName = mScrollSkuList.getFirstUnelectedAttributeName();
                mTvSkuInfo.setText(mContext.getString(R.string.please_select, firstUnelectedAttributeName));
            }

            @Override
            public void onSkuSelected(@NonNull Sku sku) {
                // 选中后
                mSelectedSku = sku;
                List<SkuAttribute> attributes = mSelectedSku.attributes;
                StringBuilder info = new StringBuilder();
                for (int i = 0; i < attributes.size(); i++) {
                    if (i != 0) {
                        info.append("　");
                    }
                    info.append("\"" + attributes.get(i).value + "\"");
                }
                GlideUtils.loadImage(mContext, mIvGoodsImage, mSelectedSku.goods_pic, R.mipmap.default_logo);
                mTvSkuInfo.setText(mContext.getString(R.string.selected, info.toString()));
                // A positive group price from setPrice takes priority over the SKU's level price.
                if (mGroupPrice > 0) {
                    mTvSkuPrice.setText(mContext.getResources().getString(R.string.price_format, mGroupPrice));
                } else {
                    mTvSkuPrice.setText(mContext.getResources().getString(R.string.price_format, Login.getLevelPrice(mSelectedSku)));
                }
                // With an order limit the stepper is capped by it; otherwise an unset buyMax falls
                // back to stock, e.g. buyMax MAX_VALUE and num 5 gives a max of 5, while buyMax 3
                // keeps 3.
                if (mSelectedSku.order_limit > 0) {
                    mTvPurchaseLimitation.setText(mContext.getString(R.string.purchase_limitation, mSelectedSku.order_limit));
                    mAddSub.setLimitNum(sku.order_limit);
                } else {
                    mTvPurchaseLimitation.setText("");
                    mAddSub.setBuyMax(buyMax == Integer.MAX_VALUE ? sku.num : buyMax);
                }
                // For markup goods this runs after the block above and overrides it: stock becomes
                // the inventory, a missing limit becomes unlimited, and buyMax is applied as
                // passed.
                if (markup) {
                    mAddSub.setInventory(sku.num);
                    mAddSub.setLimitNum(sku.order_limit > 0 ? sku.order_limit : Integer.MAX_VALUE);
                    mAddSub.setBuyMax(buyMax);
                }
                //切换sku时候当前数量置为1
                mAddSub.setCurrentNumber(1);
                // Out-of-stock SKUs can be shown but not confirmed.
                if (sku.num > 0) {
                    setConfirmEnabled(true);
                } else {
                    setConfirmEnabled(false);
                }
            }
        });
        mTvConfirm.setOnClickListener(v -> {
            // Quantity must be between 1 and the SKU's stock; e.g. num 10 and currentNum 12 shows
            // the inventory tip.
            if (currentNum <= 0 || mSelectedSku == null || currentNum > mSelectedSku.num) {
                ToastUtils.showShort(mContext.getString(R.string.inventory_tip));
                return;
            }
            // Checked after stock, so with num 10, order_limit 3 and currentNum 4 the buy-limit
            // tip is shown.
            if (mSelectedSku.order_limit > 0 && currentNum > mSelectedSku.order_limit) {//限购校验
                ToastUtils.showShort(mContext.getString(R.string.buy_max_tip));
                return;
            }
            // mCallback is used without a null check, so setCallback must run before the user can
            // confirm.
            mCallback.onAdded(mSelectedSku, currentNum);
            dismiss();
        });
        // Views are wired before the content is set; the default image and price show until a SKU
        // is chosen.
        setContentView(inflate);
        GlideUtils.loadImage(mContext, mIvGoodsImage, mDefaultImg, R.mipmap.default_logo);
        mTvSkuPrice.setText(StringUtil.formatPrice(mDefaultPrice));
    }

    /**
     * Subclasses may return another layout, but it must contain every view id that initView looks
     * up.
     */
    protected int getLayoutId() {
        return R.layout.dialog_specification;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Keeps the caller's list and passes it to the attribute view; updateSku does nothing until
     * this list is non-empty.
     */
    public void setData(List<Sku> skuList) {
        mSkuList = skuList;
        mScrollSkuList.setSkuList(mSkuList);
    }

    /**
     * Applies a caller-chosen SKU the same way a tap would, except it keeps the current quantity
     * and, for markup goods, only updates the inventory. The sku must be non-null because its
     * attributes are read right away.
     */
    public void setSelectSku(Sku sku) {
        mScrollSkuList.setSelectedSku(sku);
        mSelectedSku = sku;
        List<SkuAttribute> attributes = mSelectedSku.attributes;
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < attributes.size(); i++) {
            if (i != 0) {
                info.append("　");
            }
            info.append("\"" + attributes.get(i).value + "\"");
        }
        GlideUtils.loadImage(mContext, mIvGoodsImage, mSelectedSku.goods_pic, R.mipmap.default_logo);
        mTvSkuInfo.setText(mContext.getString(R.string.selected, info.toString()));
        if (mGroupPrice > 0) {
            mTvSkuPrice.setText(mContext.getResources().getString(R.string.price_format, mGroupPrice));
        } else {
            mTvSkuPrice.setText(mContext.getResources().getString(R.string.price_format, Login.getLevelPrice(mSelectedSku)));
        }
        if (markup) {
            mAddSub.setInventory(mSelectedSku.num);
        }
        if (mSelectedSku.order_limit > 0) {
            mTvPurchaseLimitation.setText(mContext.getString(R.string.purchase_limitation, mSelectedSku.order_limit));
            mAddSub.setLimitNum(sku.order_limit);
        } else {
            mTvPurchaseLimitation.setText("");
            mAddSub.setBuyMax(buyMax == Integer.MAX_VALUE ? sku.num : buyMax);
        }
        if (mSelectedSku.num > 0) {
            setConfirmEnabled(true);
        } else {
            setConfirmEnabled(false);
        }
    }

    /**
     * Refreshes the attribute view from mSkuList and preselects only the first SKU.
     */
    public void updateSku() {
        if (CollectionUtil.isEmptyOrNull(mSkuList)) {
            return;
        }
        mScrollSkuList.setSkuList(mSkuList);//更新sku状态
        Sku sku = mSkuList.get(0);
        // If the first SKU is out of stock, nothing is selected, the prompt names that SKU's first
        // attribute key, and the stepper max drops to 1; that SKU needs at least one attribute.
        if (sku.num <= 0) {
            setConfirmEnabled(false);
            mTvSkuInfo.setText(mContext.getString(R.string.please_select, mSkuList.get(0).attributes.get(0).key));
            mAddSub.setBuyMax(1);
        } else {
            mSelectedSku = sku;
            mScrollSkuList.setSelectedSku(mSelectedSku);
            setConfirmEnabled(mSelectedSku.num > 0);
            List<SkuAttribute> attributes = mSelectedSku.attributes;
            StringBuilder info = new StringBuilder();
            for (int i = 0; i < attributes.size(); i++) {
                if (i != 0) {
                    info.append("　");
                }
                info.append("\"" + attributes.get(i).value + "\"");
            }
            GlideUtils.loadImage(mContext, mIvGoodsImage, mSelectedSku.goods_pic, R.mipmap.default_logo);
            mTvSkuInfo.setText(mContext.getString(R.string.selected, info.toString()));

            if (markup) {
                mAddSub.setInventory(mSelectedSku.num);
            }
            if (mSelectedSku.order_limit > 0) {
                mTvPurchaseLimitation.setText(mContext.getString(R.string.purchase_limitation, mSelectedSku.order_limit));
                mAddSub.setLimitNum(mSelectedSku.order_limit);
            } else {
                mAddSub.setLimitNum(Integer.MAX_VALUE);
                mTvPurchaseLimitation.setText("");
            }
            // This price uses the SKU's level price directly; mGroupPrice is not consulted here.
            mTvSkuPrice.setText(mContext.getResources().getString(R.string.price_format, Login.getLevelPrice(mSelectedSku)));
        }
    }

    /**
     * Runs updateSku first so that the minimum applied here is not undone by it.
     */
    public void updateSkuData() {
        updateSku();
        if (mMinNum > 0) {
            mAddSub.setBuyMin(mMinNum);
            // Outside markup mode the minimum replaces the limit text, e.g. mMinNum 5 shows
            // "(5单位起购)" and starts the stepper at 5.
            if (!markup) {
                mTvPurchaseLimitation.setText("(" + mMinNum + "单位起购)");
                mAddSub.setCurrentNumber(mMinNum);
            }
        }
    }

    public void setDisableSku(boolean disableSku) {
        mScrollSkuList.setDisableSku(disableSku);
    }

    /**
     * Zero or less shows the default price; a positive value is also reused by later SKU
     * selections.
     */
    public void setPrice(float price) {
        mGroupPrice = price;
        if (mGroupPrice > 0) {
            mTvSkuPrice.setText(StringUtil.formatPrice(mGroupPrice));
        } else {
            mTvSkuPrice.setText(StringUtil.formatPrice(mDefaultPrice));
        }
    }

    /**
     * Subclasses that override this must call super, or the confirm button never changes state.
     */
    @CallSuper
    public void setConfirmEnabled(boolean enabled) {
        mTvConfirm.setEnabled(enabled);
    }

    /**
     * Sets up a box combo with no attribute choice, giving it a minimum, a maximum and an enabled
     * flag.
     */
    public void setBoxCombo(boolean enabled, int minNum, int max) {
        mMinNum = minNum;
        // When nothing is selected, a placeholder SKU with num = max lets confirm's stock check
        // pass for any quantity up to max; e.g. min 5 and max 20 allow 5 to 20.
        if (mSelectedSku == null) {
            mSelectedSku = new Sku();
            mSelectedSku.num = max;
        }
        mSelectedSku.properties_name = "";
        mTvConfirm.setEnabled(enabled);
        mTvSkuInfo.setText(mContext.getString(R.string.selected, minNum + "件"));
        if (mMinNum > 0) {
            mAddSub.setBuyMin(minNum);
            mAddSub.setBuyMax(max);
            mAddSub.setCurrentNumber(minNum);
            mTvPurchaseLimitation.setText("(" + mMinNum + "单位起购)");
        }
        // Resets the bottom panel to full width and content height.
        ViewGroup.LayoutParams layoutParams = mLayoutBottom.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutBottom.setLayoutParams(layoutParams);
    }

    /**
     * Fills the dialog from a MarkupGoods: its image and price become the defaults, and its max,
     * inventory, limit and quantity go to the stepper.
     */
    public void setDefaultData(MarkupGoods defaultGoods) {
        mDefaultImg = defaultGoods.image;
        mDefaultPrice = defaultGoods.price;
        mAddSub.setBuyMax(defaultGoods.maxNum).setInventory(defaultGoods.inventory).setLimitNum(defaultGoods.limitNum).setCurrentNumber(defaultGoods.num);
        GlideUtils.loadImage(mContext, mIvGoodsImage, mDefaultImg, R.mipmap.default_logo);
        mTvSkuPrice.setText(StringUtil.formatPrice(mDefaultPrice));
        // An unselected item keeps confirm disabled and shows the prompt with an empty attribute
        // name.
        if (!defaultGoods.isSelect) {
            setConfirmEnabled(false);
            mTvSkuInfo.setText(mContext.getString(R.string.please_select, ""));
        }
    }
}
