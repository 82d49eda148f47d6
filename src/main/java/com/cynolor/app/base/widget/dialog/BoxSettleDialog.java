/*
 * Bottom-anchored dialog that shows one goods item's image and price, two read-only lists of
 * bundled and gift goods, and a quantity stepper. The constructor stores its arguments and builds
 * and fills every view at once in initView. Later, the stepper's listener keeps currentNum up to
 * date. The confirm button passes that number to the optional Callback and closes the dialog.
 * setCallback can therefore be called any time before the user confirms.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * 盒子结算pop
 */
public class BoxSettleDialog extends Dialog {

    private Context mContext;

    private List<Goods> mPackList;
    private List<Goods> mPresentList;
    private Goods mGoods;
    private Callback mCallback;

    private ImageView mIvGoodsImage;
    private TextView mTvPackagePrice;
    private TextView mTvSavePrice;
    private TextView mTvPurchaseLimitation;
    private AddSubUtils mAddSub;
    RecyclerView mRecPack;
    RecyclerView mRecPresent;
    private PackageAdapter mPackageAdapter;
    private PackageAdapter mPresentAdapter;

    /**
     * Quantity sent on confirm. It stays 1 unless the stepper's change listener fires, so
     * confirming without touching the stepper reports 1.
     */
    private int currentNum = 1;

    public BoxSettleDialog(Context context, List<Goods> packList, List<Goods> presentList, Goods goods) {
        super(context, R.style.CommonBottomDialogStyle);
        this.mContext = context;
        this.mPackList = packList;
        this.mPresentList = presentList;
        mGoods = goods;
        // initView reads mGoods and both lists, so they must be assigned first. A null goods
        // throws at the price line in initView.
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_pack_settle, null, false);
        // Full screen width, height of the content, pinned to the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        TextView tvPackNum = inflate.findViewById(R.id.tv_pack);
        TextView tvPresentNum = inflate.findViewById(R.id.tv_present_num);
        tvPackNum.setText("搭配商品");
        tvPresentNum.setText("赠品");

        mIvGoodsImage = inflate.findViewById(R.id.iv_goods_image);
        mTvPackagePrice = inflate.findViewById(R.id.tv_price);
        mTvSavePrice = inflate.findViewById(R.id.tv_sku_info);
        mTvPurchaseLimitation = inflate.findViewById(R.id.tv_purchase_limitation);
        mAddSub = inflate.findViewById(R.id.add_sub);
        mRecPack = inflate.findViewById(R.id.rec_pack);
        mRecPresent = inflate.findViewById(R.id.rec_present);

        mRecPack.setLayoutManager(new LinearLayoutManager(mContext));
        mPackageAdapter = new PackageAdapter();
        mRecPack.setAdapter(mPackageAdapter);
        mPackageAdapter.setIsClick(false);
        mRecPresent.setLayoutManager(new LinearLayoutManager(mContext));
        mPresentAdapter = new PackageAdapter();
        mRecPresent.setAdapter(mPresentAdapter);
        mPresentAdapter.setIsClick(false);

        // Only the new value is kept; the min and max passed to the listener are ignored here.
        mAddSub.setOnChangeValueListener((currentNumber, min, max) -> currentNum = currentNumber);

        mAddSub.setNormal(true);

        // A tap on the root area outside the content closes the dialog.
        inflate.setOnClickListener(v -> dismiss());

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // Swallow clicks so tapping the content doesn't dismiss the dialog
        inflate.findViewById(R.id.layout_bottom).setOnClickListener(v -> {
        });

        // With no callback set, confirm only closes the dialog.
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(v -> {

            if (mCallback != null)
                mCallback.onQuantity(currentNum);
            dismiss();
        });

        setContentView(inflate);

        mTvPackagePrice.setText(StringUtil.formatPrice(mGoods.getPriceByLevel()));
        // The tv_sku_info view serves as the saving text here and is left empty.
        mTvSavePrice.setText("");
        GlideUtils.loadImage(mContext, mIvGoodsImage, mGoods.pic, R.mipmap.default_logo);
        // An empty or null bundle list leaves that list blank but keeps its header. An empty gift
        // list hides the gift header, though its list view stays.
        if (!CollectionUtil.isEmptyOrNull(mPackList)) {
            mPackageAdapter.setNewData(mPackList);
        }
        if (!CollectionUtil.isEmptyOrNull(mPresentList)) {
            mPresentAdapter.setNewData(mPresentList);
        } else {
            inflate.findViewById(R.id.tv_present_num).setVisibility(View.GONE);
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {

        void onQuantity(int quantity);

    }

}
