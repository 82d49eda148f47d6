/*
 * Shows the goods evaluation form for one order as a list screen. The order number is read from
 * the intent and passed to the presenter on every page load. The presenter fills the rows through
 * setListData and reports through onStatus whether this is a modification and whether it can still
 * be edited. Those two flags set the submit button's text and visibility, the confirm dialog on
 * submit and the exit guard in finish. When the presenter finds a missing score, one of the
 * ScoreNull callbacks scrolls to the row and, 500 ms later on the shared handler, flashes its
 * label red.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.bsnl_share.Utils.FileUtils;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.pop.ImgCountPopWindow;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.order.action.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.ui.order.action.adapter.holder.GoodsEvaluateHolder;
import com.cynolor.app.store.ui.order.action.adapter.holder.OtherEvaluateHolde;
import com.cynolor.app.store.ui.order.action.contract.IGoodsEvaluateContract;
import com.cynolor.app.store.ui.order.action.presenter.GoodsEvaluatePresenter;
import com.kingja.loadsir.callback.SuccessCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.util.List;

/**
 * The route path must match the string built in start, because ARouter finds this screen by that
 * path.
 */
@Route(path = "/bixuan/Goods_Evaluate")
public class GoodsEvaluateActivity extends BaseListActivity<GoodsEvaluatePresenter, GoodsEvaluateAdapter> implements IGoodsEvaluateContract.View {
    /**
     * Resolves to an "evaluate" subfolder under the temporary image path, computed once when the
     * class loads, using the application context.
     */
    public static final String path = ImageUtils.getTemporaryPath(BaseApplication.getContext()) + File.separator + "evaluate";
    private String order_no;
    /**
     * Only onStatus sets this; until it runs the field keeps its default false.
     */
    private boolean isModify;

    /**
     * Opens this screen through ARouter. The order number goes in as a Serializable extra, and
     * getIntent reads it back with getStringExtra because the stored value is a String.
     */
    public static void start(String order_no) {
        ARouter.getInstance().build("/bixuan/Goods_Evaluate").withSerializable("order_no", order_no).navigation();
    }

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Mirrors the presenter's editable flag. When false, the submit button is hidden and finish
     * closes without asking.
     */
    private boolean isCanEdit;

    @Override
    protected GoodsEvaluatePresenter createPresenter() {
        return new GoodsEvaluatePresenter();
    }

    @Override
    protected GoodsEvaluateAdapter createAdapter() {
        return new GoodsEvaluateAdapter();
    }

    /**
     * Created with the activity and shared by the delayed hint popup and all three score flashes,
     * so onDestroy can cancel all of them in one call.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("商品评价");
        // Pull-to-refresh is turned off; the form is loaded once, from initData.
        refreshLayout.setDisableRefresh(true);
        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setDisableFloatButton(true);
        }
        // This only takes effect if onStatus has already run; onStatus sets the label either way.
        if (isModify) {
            tv_submit.setText("确认修改");
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // If the extra is absent, order_no stays null and that null goes to the presenter on each
        // load.
        try {
            order_no = intent.getStringExtra("order_no");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        reload();
    }

    /**
     * Each page request, first or later, is for the same order number.
     */
    @Override
    protected void onListLoadPage(boolean isLoadMore, int currentPage, int pageSize) {
        mPresenter.getList(isLoadMore, currentPage, pageSize, order_no);
    }

    @Override
    public void setListData(boolean isLoadMore, List data, boolean hasMore) {
        isGoneMoreEnd = true;
        super.setListData(isLoadMore, data, hasMore);
    }

    /**
     * In modify mode, submitting first needs confirmation in a dialog; otherwise the presenter
     * submits at once. Missing scores come back through the ScoreNull callbacks.
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit() {
        if (isModify) {
            new AlertDialogV5.Builder(GoodsEvaluateActivity.this)
                    .setTitle(R.string.sophinx_title)
                    .setContent(R.string.dialog_odify_eval_content)
                    .setConfirmButton(R.string.sure)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.submit();
                        }
                    })
                    .show();
        } else {
            mPresenter.submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request code carries the row position in bands of a thousand. For example, 3002
        // gives position 2. The bands are checked from highest to lowest because 3002 is also at
        // least 1000 and would otherwise give 2002. Codes below 1000 map to row 0.
        int position = 0;
        if (requestCode >= 4000) {
            position = requestCode - 4000;
        } else if (requestCode >= 3000) {
            position = requestCode - 3000;
        } else if (requestCode >= 2000) {
            position = requestCode - 2000;
        } else if (requestCode >= 1000) {
            position = requestCode - 1000;
        }
        // Only goods rows take image results; a null holder or any other holder type fails the
        // instanceof test and the result is dropped.
        BaseNewViewHolder holder = getAdapter().getViewHolder(position);
        if (!(holder instanceof GoodsEvaluateHolder)) {
            return;
        }
        GoodsEvaluateHolder evaluateHolder = (GoodsEvaluateHolder) holder;
        // The holder gets the undecoded request code, so it can still tell which band the request
        // came from.
        evaluateHolder.onActivityResult(requestCode, resultCode, data);
    }

    ImgCountPopWindow imgCountPopWindow;

    /**
     * Shows the image-count hint at most once per user, using a cache flag keyed by uid.
     */
    public void showPopImg() {
        // Stays false if the cache read throws; it becomes null if the key was never stored, and
        // either way the hint goes ahead.
        Boolean aBoolean = false;
        try {
            aBoolean = (Boolean) BsnlCacheSDK.getObject("tag_cacheorder_evaluate_pop" + PersonInfoUtils.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (aBoolean != null && aBoolean) {
            return;
        }
        // The flag is written before the popup is tried, so if showing it fails, the hint is still
        // not offered again.
        BsnlCacheSDK.put("tag_cacheorder_evaluate_pop" + PersonInfoUtils.getUid(), true);
        try {
            // Anchors on the first image cell of the first goods row and returns after one popup.
            // If a row or its first cell cannot be reached, the exception is caught and no hint
            // appears.
            for (int i = 0; i < getAdapter().getItemCount(); i++) {
                BaseNewViewHolder viewHolder = getAdapter().getViewHolder(i);
                if (viewHolder instanceof GoodsEvaluateHolder) {
                    GoodsEvaluateHolder holder = (GoodsEvaluateHolder) viewHolder;
                    View itemView = holder.imgListAdapter.getViewHolder(0).itemView;
                    // Places the popup above the cell without a shadow, shifted 35 dp right and 20
                    // dp up.
                    imgCountPopWindow = (ImgCountPopWindow) new XPopup.Builder(this)
                            .atView(itemView)
                            .hasShadowBg(false)
                            .popupPosition(PopupPosition.Top)
                            .offsetX(DensityUtil.dp2px(35))
                            .offsetY(-DensityUtil.dp2px(20))
                            .asCustom(new ImgCountPopWindow(this));
                    imgCountPopWindow.show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending hint and flash runnables so they do not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Unlike the static path field, this is the whole temporary root, so everything under it
        // is deleted, not just the evaluate subfolder; the gallery is then told about the removed
        // files.
        String path = ImageUtils.getTemporaryPath(BaseApplication.getContext());
        //清除根路径
        FileUtils.deleteFolder(path);
        //删除图片刷新相册
        ImageUtils.onNotice(new File(path));
        // Only the flash started most recently is held here, so that is the only one cancelled.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public void onStatus(boolean isModify, boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
        this.isModify = isModify;
        if (isModify) {
            tv_submit.setText("确认修改");
        } else {
            tv_submit.setText("确认评价");
        }
        if (isCanEdit) {
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setVisibility(View.GONE);
        }
        // The image hint is scheduled only for a first-time evaluation, 500 ms after the status
        // arrives, giving the list time to bind its rows.
        if (!isModify) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopImg();
                }
            }, 500);
        }
    }


    @Override
    public boolean isFinished() {
        return this == null || isFinishing();
    }

    /**
     * Shared by the three flash methods; each new flash replaces the reference.
     */
    private ValueAnimator valueAnimator;

    /**
     * Hides the loading state, scrolls to the unscored goods row at position and shows a toast.
     * After 500 ms it looks the row up again and flashes its score label. If that row is still not
     * a bound GoodsEvaluateHolder by then, nothing flashes.
     */
    @Override
    public void onGoodeScoreNull(final int position) {
        hideLoading();
        recyclerview.smoothScrollToPosition(position);
        ToastUtils.showShort("商品未评价");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseNewViewHolder viewHolder = getAdapter().getViewHolder(position);
                    if (viewHolder != null && viewHolder instanceof GoodsEvaluateHolder) {
                        GoodsEvaluateHolder holder = (GoodsEvaluateHolder) viewHolder;
                        // The label goes black to red to black over 1300 ms. ArgbEvaluator blends
                        // each color channel instead of counting through raw int values.
                        valueAnimator = ObjectAnimator.ofInt(holder.tv_goods_score, "textColor", Color.BLACK, Color.RED, Color.BLACK);
                        valueAnimator.setDuration(1300);
                        valueAnimator.setEvaluator(new ArgbEvaluator());
                        // A repeat count of 1 plays the animation twice in total.
                        valueAnimator.setRepeatCount(1);
                        valueAnimator.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void onServiceScoreNull() {
        hideLoading();
        recyclerview.smoothScrollToPosition(getAdapter().getItemCount() - 1);
        ToastUtils.showShort("服务未评价");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseNewViewHolder viewHolder = getAdapter().getViewHolder(getAdapter().getData().size() - 1);
                    if (viewHolder != null && viewHolder instanceof OtherEvaluateHolde) {
                        OtherEvaluateHolde holder = (OtherEvaluateHolde) viewHolder;
                        valueAnimator = ObjectAnimator.ofInt(holder.tv_fuwu, "textColor", Color.BLACK, Color.RED, Color.BLACK);
                        valueAnimator.setDuration(1300);
                        valueAnimator.setEvaluator(new ArgbEvaluator());
                        valueAnimator.setRepeatCount(1);
                        valueAnimator.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void onLogisticsScoreNull() {
        hideLoading();
        recyclerview.smoothScrollToPosition(getAdapter().getItemCount() - 1);
        ToastUtils.showShort("物流未评价");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseNewViewHolder viewHolder = getAdapter().getViewHolder(getAdapter().getData().size() - 1);
                    if (viewHolder != null && viewHolder instanceof OtherEvaluateHolde) {
                        OtherEvaluateHolde holder = (OtherEvaluateHolde) viewHolder;
                        valueAnimator = ObjectAnimator.ofInt(holder.tv_wuliu, "textColor", Color.BLACK, Color.RED, Color.BLACK);
                        valueAnimator.setDuration(1300);
                        valueAnimator.setEvaluator(new ArgbEvaluator());
                        valueAnimator.setRepeatCount(1);
                        valueAnimator.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Leaves at once when there is nothing unsaved to lose: when modifying, when not editable, or
     * when the page is not showing its loaded content. Otherwise, unless the presenter already
     * allows leaving, it asks first.
     */
    @Override
    public void finish() {
        if (isModify || !isCanEdit || loadService == null || loadService.getCurrentCallback() != SuccessCallback.class) {
            super.finish();
            return;
        }
        if (!mPresenter.isAllowFinish()) {
            new AlertDialogV5.Builder(GoodsEvaluateActivity.this)
                    .setTitle(R.string.dialog_exit_eval)
                    .setContent(R.string.dialog_exit_eval_content)
                    .setConfirmButton(R.string.sure)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting the flag before calling finish again lets that second call
                            // pass straight to super.finish.
                            mPresenter.setAllowFinish(true);
                            GoodsEvaluateActivity.this.finish();
                        }
                    })
                    .show();
        } else {
            super.finish();
        }
    }
}
