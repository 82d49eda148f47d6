/*
 * Shows a bottom sheet for buying a package: it renders the main item's image, the package price
 * and the saving, and lists the package items and gifts. The constructor stores every input and
 * then calls initView, which wires the views and computes the prices. It also sets the AddSubUtils
 * bounds from goods_pack. The quantity picked in AddSubUtils is mirrored into currentNum, and
 * pressing confirm hands it to the optional Callback before closing.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.adapter.PackageAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class PackSettleDialog extends Dialog {

    private final Context mContext;
    private final List<Goods> mPackList;
    private final List<Goods> mPresentList;
    private final int mFromType;
    private ImageView mIvGoodsImage;
    private TextView mTvPackagePrice;
    private TextView mTvSavePrice;
    private TextView mTvPurchaseLimitation;
    private AddSubUtils mAddSub;
    private TextView mTvConfirm;
    RecyclerView mRecPack;
    RecyclerView mRecPresent;
    private PackageAdapter mPackageAdapter;
    private PackageAdapter mPresentAdapter;
    private final Goods mGoods;// 商品详情
    /**
     * Starts at 1 and changes only through the AddSubUtils change listener, so confirm reports
     * whatever quantity the stepper last sent.
     */
    private int currentNum = 1;

    /**
     * All fields must be set before initView runs, because it reads every one of them; mGoods and
     * its goods_pack are dereferenced there, so both must be non-null.
     */
    public PackSettleDialog(Context context, List<Goods> mPackList, List<Goods> mPresentList, Goods mGoods, int fromType, boolean mIsGroupPurchase) {
        super(context, R.style.CommonBottomDialogStyle);
        this.mContext = context;
        this.mPackList = mPackList;
        this.mPresentList = mPresentList;
        this.mGoods = mGoods;
        this.mFromType = fromType;
        this.mIsGroupPurchase = mIsGroupPurchase;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pack_settle, null, false);
        // The window is full width and only as tall as its content, anchored to the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mIvGoodsImage = view.findViewById(R.id.iv_goods_image);
        mTvPackagePrice = view.findViewById(R.id.tv_price);
        mTvSavePrice = view.findViewById(R.id.tv_sku_info);
        mTvPurchaseLimitation = view.findViewById(R.id.tv_purchase_limitation);
        mAddSub = view.findViewById(R.id.add_sub);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mRecPack = view.findViewById(R.id.rec_pack);
        mRecPresent = view.findViewById(R.id.rec_present);
        mRecPack.setLayoutManager(new LinearLayoutManager(mContext));
        mPackageAdapter = new PackageAdapter();
        mRecPack.setAdapter(mPackageAdapter);
        mPackageAdapter.setIsClick(false);
        mRecPresent.setLayoutManager(new LinearLayoutManager(mContext));
        mPresentAdapter = new PackageAdapter();
        mRecPresent.setAdapter(mPresentAdapter);
        mPresentAdapter.setIsClick(false);
        // Both lists switch to city-partner display together when mFromType is 9, matching the
        // partner pricing used in the savings sums below.
        if (mFromType == 9) {
            mPackageAdapter.setCityPartner(true);
            mPresentAdapter.setCityPartner(true);
        }
        mAddSub.setOnChangeValueListener((value, oldValue, newValue) -> currentNum = value);
        mAddSub.setNormal(true);
        // A tap anywhere on the root that no child handles closes the dialog.
        view.setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        // 拦截底部区域的点击，避免关闭弹窗
        view.findViewById(R.id.layout_bottom).setOnClickListener(v -> {
        });
        // The callback is optional; the dialog closes whether or not one is set.
        mTvConfirm.setOnClickListener(v -> {
            if (mCallback != null) mCallback.onQuantity(currentNum);
            dismiss();
        });
        setContentView(view);
        GlideUtils.loadImage(mContext, mIvGoodsImage, mGoods.pic, R.mipmap.default_logo);
        // Adapters keep their default data when a list is null or empty; with no gifts, the
        // gift-count label is hidden as well.
        if (!CollectionUtil.isEmptyOrNull(mPackList)) {
            mPackageAdapter.setNewData(mPackList);
        }
        if (!CollectionUtil.isEmptyOrNull(mPresentList)) {
            mPresentAdapter.setNewData(mPresentList);
        } else {
            view.findViewById(R.id.tv_present_num).setVisibility(View.GONE);
        }
        // The sum covers only selected items, and it stops at the first selected item with an
        // empty sku_code, so items after it are not counted.
        float savePrice = 0;
        for (Goods goods : mPackageAdapter.getData()) {
            if (!goods.isSelect) continue;
            if (TextUtils.isEmpty(goods.sku_code)) break;
            if (mFromType == 9) {
                savePrice = savePrice + goods.getPriceByLevelForPartner() * goods.package_goods_number;
            } else {
                savePrice = savePrice + goods.getPriceByFromType() * goods.package_goods_number;
            }
        }
        StringBuffer skuCodes = new StringBuffer();
        for (Goods goods : mPresentAdapter.getData()) {
            if (!goods.isSelect) continue;
            if (TextUtils.isEmpty(goods.sku_code)) break;
            skuCodes.append(goods.sku_code);
            skuCodes.append(",");
            if (mFromType == 9) {
                savePrice = savePrice + goods.getPriceByLevelForPartner() * goods.package_goods_number;
            } else {
                savePrice = savePrice + goods.getNewPrice() * goods.package_goods_number;
            }
        }
        mTvSavePrice.setVisibility(View.VISIBLE);
        // The saving is the value of the included items, less the main item's new price, both
        // times the stepper number; e.g. selected items worth 30×1 and 20×2 = 70, main item 60,
        // number 1 gives 10.
        savePrice = savePrice * mAddSub.getNumber() - mGoods.getNewPrice() * mAddSub.getNumber();
        // from_type 22 on the goods wins first and uses vip_price; failing that, mFromType 25
        // without group purchase uses groupPrice and hides the saving; otherwise the new price is
        // used.
        if (mGoods.from_type == 22) {
            mTvPackagePrice.setText("套餐价：" + StringUtil.formatPrice(mGoods.vip_price * mAddSub.getNumber()));
        } else if (mFromType == 25 && !mIsGroupPurchase) {
            mTvSavePrice.setVisibility(View.GONE);
            mTvPackagePrice.setText("套餐价：" + StringUtil.formatPrice(mGoods.groupPrice * mAddSub.getNumber()));
        } else {
            mTvPackagePrice.setText("套餐价：" + StringUtil.formatPrice(mGoods.getNewPrice() * mAddSub.getNumber()));
        }
        mTvSavePrice.setText(mContext.getResources().getString(R.string.save_price, savePrice));
        //套装起购数
        if (mGoods.goods_pack.min_num > 0) {
            mAddSub.setCurrentNumber(mGoods.goods_pack.min_num);
            mAddSub.setBuyMin(mGoods.goods_pack.min_num);
        }
        //套装限购数
        if (mGoods.goods_pack.limit_num > 0) {
            // The max is the smaller of limit_num and the stock num; e.g. limit 5 with stock 3
            // caps at 3, while limit 2 with stock 3 caps at 2.
            if (mGoods.goods_pack.limit_num > mGoods.goods_pack.num) {
                mAddSub.setBuyMax(mGoods.goods_pack.num);
            } else {
                mAddSub.setBuyMax(mGoods.goods_pack.limit_num);
            }
            mTvPurchaseLimitation.setText(mContext.getResources().getString(R.string.purchase_limitation, mGoods.goods_pack.limit_num));
        } else if (mGoods.goods_pack.num == 0) {
            mAddSub.setBuyMin(mGoods.goods_pack.num);
            mAddSub.setBuyMax(mGoods.goods_pack.num);
            mAddSub.setCurrentNumber(mGoods.goods_pack.num);
            mTvConfirm.setEnabled(false);
        } else {
            mAddSub.setBuyMax(mGoods.goods_pack.num);
        }
    }

    /**
     * Set through setCallback; it may stay null, which the confirm handler allows.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onQuantity(int quantity);
    }

    /**
     * Assigned once in the constructor and read only by the package-price branch in initView.
     */
    private boolean mIsGroupPurchase;

}
