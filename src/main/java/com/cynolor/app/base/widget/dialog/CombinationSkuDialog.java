/*
 * Bottom dialog for choosing one combination entry from a single-select tag layout. The user then
 * sets a quantity that is bounded by the entry's pack stock, minimum and purchase limit. A tag tap
 * goes through setSelectStatus, which sets combinationSku and tempPosition and refreshes price,
 * image and stepper bounds. onClickConfirm checks the quantity, then copies tempPosition into
 * combinationPosition and hands the entry and quantity to the callback. selectCurrentPosition
 * replays that confirmed choice when the dialog is shown again. Views are bound in initView from
 * the constructor, so every bound field is usable only after construction.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.CombinationSkuAdapter;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CombinationSkuDialog extends Dialog {

    @BindView(R.id.flowtag_sku_list)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.add_sub)
    AddSubUtils mAddSub;
    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;
    @BindView(R.id.tv_sku_info)
    TextView tv_sku_info;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_tag)
    TextView tv_price_tag;
    @BindView(R.id.tv_purchase_limitation)
    TextView tv_purchase_limitation;
    /**
     * Two decimals with at least one integer digit, e.g. 19.5 gives "19.50" and 0.5 gives "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    private Callback mCallback;
    private List<GoodsDetails> goodsList;
    private CombinationSkuAdapter adapter;
    private String imgUrl;
    private View inflate;
    private Goods combinationSku;
    private Context context;
    /**
     * Range text built in initView and shown again when the selection is cleared. It stays null
     * when no entry has goods.
     */
    private String intervalPrice;
    /**
     * Index confirmed last, or -1 before any confirm; selectCurrentPosition does nothing while it
     * is -1.
     */
    private int combinationPosition = -1;
    /**
     * Index tapped last, committed to combinationPosition only when confirm succeeds.
     */
    private Integer tempPosition = -1;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public CombinationSkuDialog(@NonNull Context context, String imgUrl, List<GoodsDetails> goodsList) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
        this.imgUrl = imgUrl;
        this.goodsList = goodsList;
        initView();
    }

    protected int getLayoutId() {
        return R.layout.dialog_combination_sku;
    }

    public void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        inflate = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        // Fills the annotated fields and click methods from inflate, so it must come before any
        // use of flowTagLayout or the other bound views below.
        ButterKnife.bind(this,inflate);
        // single selection mode
        flowTagLayout.setTagCheckedMode(1);
        adapter = new CombinationSkuAdapter(context);
        flowTagLayout.setAdapter(adapter);
        adapter.setData(goodsList);
        // A tap on the root area closes the dialog, while onClickBottom absorbs taps on the
        // content panel.
        inflate.setOnClickListener(v -> dismiss());
        flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The list is empty when the user deselects the only checked tag.
                setSelectStatus(selectedList);
            }
        });
        GlideUtils.loadImage(context, mIvGoodsImage, imgUrl, R.mipmap.default_logo);

        // Shows the vip_price range. For prices 59, 19 and 39 it shows "19-59" in price_format2
        // form. If no entry carries goods, no range is shown.
        if (!CollectionUtil.isEmptyOrNull(goodsList)) {
            List<Float> priceList = new ArrayList<>();
            for (GoodsDetails goodsDetails : goodsList) {
                // Entries without goods add no price, so they neither widen the range nor stop it
                // being shown.
                if (goodsDetails.goods != null) {
                    priceList.add(goodsDetails.goods.vip_price);
                }
            }
            Collections.sort(priceList);

            if (!priceList.isEmpty()) {
                intervalPrice = context.getString(R.string.price_format2, priceList.get(0)) + "-" +
                        context.getString(R.string.price_format2, priceList.get(priceList.size() - 1));
                tv_price.setText(intervalPrice);
            }
        }

        // The listener does nothing; the quantity is read from the stepper only at confirm.
        mAddSub.setOnChangeValueListener((currentNumber, min, max) -> {

        });
        setContentView(inflate);
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    /**
     * Empty on purpose: it consumes taps on the panel so they never reach the root's dismiss
     * listener.
     */
    @OnClick(R.id.layout_bottom)
    public void onClickBottom() {
    }

    @OnClick(R.id.tv_confirm)
    public void onClickConfirm() {
        // Nothing happens without a callback or a selected entry with pack data.
        if (mCallback != null && combinationSku != null && combinationSku.goods_pack != null) {
            // Quantity must be 1 to stock. With stock 5, an input of 6 shows the stock toast; with
            // limit 3 and input 4, the limit toast shows instead. A limit of 0 means no limit.
            if (mAddSub.getCurrentInputValue() > 0 && mAddSub.getCurrentInputValue() <= combinationSku.goods_pack.num) {
                if (combinationSku.goods_pack.limit_num > 0 && mAddSub.getCurrentInputValue() > combinationSku.goods_pack.limit_num) {
                    ToastUtils.showShort(context.getString(R.string.buy_max_tip));
                } else {
                    // 在确定的时候记录选中的位置
                    combinationPosition = tempPosition;
                    mCallback.onConfirm(combinationSku, mAddSub.getCurrentInputValue());
                    dismiss();
                }
            } else {
                ToastUtils.showShort(context.getString(R.string.inventory_tip));
            }
        }
    }

    /**
     * 当再次打开组合sku时，选中原有位置
     */
    public void selectCurrentPosition() {

        if (flowTagLayout != null && combinationPosition != -1) {
            flowTagLayout.clearAllOption();
            // Marks the confirmed tag, then reruns setSelectStatus as though the user had tapped
            // it, restoring price, image and stepper bounds.
            flowTagLayout.getChildAt(combinationPosition).setSelected(true);
            List<Integer> ids = new ArrayList<>();
            ids.add(combinationPosition);
            setSelectStatus(ids);
        }
    }

    /**
     * Only the first index matters because the tag layout is single-select.
     */
    private void setSelectStatus(List<Integer> selectedList) {
        if (!CollectionUtil.isEmptyOrNull(selectedList)) {//选中
            // 在点击的时候记录选中的位置
            tempPosition = selectedList.get(0);
            tv_confirm.setEnabled(true);
            GoodsDetails goodsDetails = adapter.getItem(selectedList.get(0));
            // If this entry has no goods, confirm is still enabled but onClickConfirm ignores it
            // because combinationSku is null.
            combinationSku = goodsDetails.goods;
            if(combinationSku!=null) {
                tv_sku_info.setText(context.getString(R.string.selected, combinationSku.title));
                tv_price.setText(df.format(combinationSku.vip_price));
                GlideUtils.loadImage(context, mIvGoodsImage, combinationSku.pic, R.mipmap.default_logo);
            }
            // Cleared so a previous entry's limit text does not linger.
            tv_purchase_limitation.setText("");
            if (combinationSku != null && combinationSku.goods_pack != null) {
                //最小起购
                if (combinationSku.goods_pack.min_num > 0) {
                    // A positive minimum sets both the starting value and the floor; otherwise the
                    // stepper keeps its earlier values.
                    mAddSub.setCurrentNumber(combinationSku.goods_pack.min_num);
                    mAddSub.setBuyMin(combinationSku.goods_pack.min_num);
                }
                //限购
                if (combinationSku.goods_pack.limit_num > 0) {
                    //限购比库存大时，以库存为准
                    if (combinationSku.goods_pack.limit_num > combinationSku.goods_pack.num) {
                        // Limit 10 with stock 4 caps at 4, while limit 3 with stock 4 caps at 3.
                        mAddSub.setBuyMax(combinationSku.goods_pack.num);
                    } else {
                        mAddSub.setBuyMax(combinationSku.goods_pack.limit_num);
                    }
                    tv_purchase_limitation.setText(context.getResources().getString(R.string.purchase_limitation_combination, combinationSku.goods_pack.limit_num));
                } else {
                    //无限购
                    if (combinationSku.goods_pack.num == 0) {
                        //无库存
                        mAddSub.setBuyMin(combinationSku.goods_pack.num);
                        // With no stock the stepper is pinned to 0 and confirm is disabled.
                        mAddSub.setBuyMax(combinationSku.goods_pack.num);
                        mAddSub.setCurrentNumber(combinationSku.goods_pack.num);
                        tv_confirm.setEnabled(false);
                    } else {
                        // Without a limit the cap is stock up to 1000, e.g. stock 2500 caps at
                        // 1000 and stock 40 at 40.
                        int buyMax = (combinationSku.goods_pack.num <= 1000 ? combinationSku.goods_pack.num : 1000);
                        mAddSub.setBuyMax(buyMax);
                    }
                }
            }
        } else {//取消选中
            // Deselecting restores the range price, prompt and base image. Stepper bounds and
            // tempPosition keep their last values.
            combinationSku = null;
            tv_price.setText(intervalPrice);
            tv_confirm.setEnabled(false);
            tv_sku_info.setText(R.string.please_select_combo);
            GlideUtils.loadImage(context, mIvGoodsImage, imgUrl, R.mipmap.default_logo);
        }
    }

    public interface Callback {

        void onConfirm(Goods goods, int quantity);

    }
}
