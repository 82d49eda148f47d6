/*
 * Presents a cloud box summary: the total inventory plus counts of subscriptions, approvals and
 * pick-up orders, each count a tappable link into a filtered list screen. The summary is requested
 * from the presenter on every resume, on pull-to-refresh and on a tap of the error view.
 * showResult fills in the counts and shows or hides whole sections. The cached cloud box
 * permission set steers both the layout and the links. Permission 2 switches to the layout bound
 * as layout_subscribe_highest, and permission 3 is required for the approval section.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IMyBoxContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.BoxHome;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.MyBoxPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class MyBoxActivity extends BaseMVPActivity<MyBoxPresenter> implements IMyBoxContract.View {

    /**
     * Subscription counts: the first three belong to the permission-2 layout and the remaining
     * four to the normal layout.
     */
    @BindView(R.id.tv_subscribe_unpay)
    TextView tvSubscribeUnpay;
    @BindView(R.id.tv_subscribe_uneval)
    TextView tvSubscribeUneval;
    @BindView(R.id.tv_subscribe_cancel)
    TextView tvSubscribeCancel;
    @BindView(R.id.tv_subscribe_pending)
    TextView tvSubscribePending;
    @BindView(R.id.tv_subscribe_pass)
    TextView tvSubscribePass;
    @BindView(R.id.tv_subscribe_reject)
    TextView tvSubscribeReject;
    @BindView(R.id.tv_subscribe_undone)
    TextView tvSubscribeUndone;

    /**
     * Approval counts, filled only when permission 3 is present.
     */
    @BindView(R.id.tv_approval_pending)
    TextView tvApprovalPending;
    @BindView(R.id.tv_approval_pass)
    TextView tvApprovalPass;
    @BindView(R.id.tv_approval_reject)
    TextView tvApprovalReject;

    /**
     * Pick-up order counts, one per order state.
     */
    @BindView(R.id.tv_unpay)
    TextView tvUnpay;
    @BindView(R.id.tv_unsend)
    TextView tvUnsend;
    @BindView(R.id.tv_unget)
    TextView tvUnget;
    @BindView(R.id.tv_uneval)
    TextView tvUneval;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    /**
     * Alternative subscription layouts; showResult always hides the one that does not match the
     * permission set.
     */
    @BindView(R.id.layout_subscribe_highest)
    View layoutHighest;
    @BindView(R.id.layout_subscribe_normal)
    View layoutNormal;
    /**
     * Outer containers for the three sections; each is hidden when its count object is missing
     * from the response.
     */
    @BindView(R.id.layout_subscribe)
    View layoutSubscribe;
    @BindView(R.id.layout_delivery)
    View layoutDelivery;
    @BindView(R.id.layout_approval)
    View layoutApprove;
    @BindView(R.id.tv_total_inventory)
    TextView tvTotalInventory;

    @Override
    protected MyBoxPresenter createPresenter() {
        return new MyBoxPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_box;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.my_box_plan));
        // Load states cover layout_parent; a tap on the error view requests the summary again and
        // shows loading until showResult arrives.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_parent), (Callback.OnReloadListener) v -> {
            mPresenter.getStockBoxHome();
            loadService.showCallback(LoadingCallback.class);
        });
        // The summary is a single response, so only pull-to-refresh is active and onLoadingMore
        // stays empty.
        refreshLayout.setDisableLoadMore(true);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                mPresenter.getStockBoxHome();
            }

            @Override
            public void onLoadingMore() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the summary on every resume, so the counts are fetched again after returning
        // from the list screens opened here.
        mPresenter.getStockBoxHome();
    }

    @OnClick({R.id.tv_approval_pending, R.id.tv_approval_pass, R.id.tv_approval_reject,
            R.id.tv_subscribe_pending, R.id.tv_subscribe_pass, R.id.tv_subscribe_reject,
            R.id.tv_subscribe_undone, R.id.tv_subscribe_unpay,
            R.id.tv_subscribe_uneval, R.id.tv_subscribe_cancel, R.id.tv_subscribe_more,
            R.id.tv_delivery_more
            , R.id.tv_approve_more, R.id.tv_subscribe_tip, R.id.tv_unpay, R.id.tv_unsend, R.id.tv_unget, R.id.tv_uneval, R.id.layout_total_inventory, R.id.tv_approve_tip, R.id.tv_delivery_tip})
    public void onViewClicked(View view) {
        // Tip ids open an explanation dialog, the more links open a full list, and each count id
        // opens a list where the passed int selects the starting state.
        int id = view.getId();
        if (id == R.id.tv_subscribe_tip) {
            new AlertDialogV5.Builder(this)
                    .setTitle(getString(R.string.subscribe_title))
                    .setContent(getString(BsnlCacheSDK.getCloudBoxPermissions().contains(2) ? R.string.subscribe_highest_content : R.string.subscribe_content))
                    .show();
        } else if (id == R.id.tv_approve_tip) {
            new AlertDialogV5.Builder(this)
                    .setTitle(getString(R.string.approve_title))
                    .setContent(getString(R.string.approve_content))
                    .show();
        } else if (id == R.id.tv_delivery_tip) {
            new AlertDialogV5.Builder(this)
                    .setTitle(getString(R.string.delivery_title))
                    .setContent(getString(R.string.delivery_content))
                    .show();
        } else if (id == R.id.tv_subscribe_more) {
            // The full subscription list gets the permission-2 flag. The per-state links below
            // pass false for the normal-layout counts and true for the three permission-2 counts.
            CloudSubscriptionActivity.start(this, 0, BsnlCacheSDK.getCloudBoxPermissions().contains(2));
        } else if (id == R.id.tv_subscribe_pending) {
            CloudSubscriptionActivity.start(this, 1, false);
        } else if (id == R.id.tv_subscribe_pass) {
            CloudSubscriptionActivity.start(this, 2, false);
        } else if (id == R.id.tv_subscribe_reject) {
            CloudSubscriptionActivity.start(this, 3, false);
        } else if (id == R.id.tv_subscribe_undone) {
            CloudSubscriptionActivity.start(this, 4, false);
        } else if (id == R.id.tv_subscribe_unpay) {
            // The permission-2 counts reuse the indices 1, 3 and 2 with the flag set, so the pair
            // of index and flag selects the list, not the index alone.
            CloudSubscriptionActivity.start(this, 1, true);
        } else if (id == R.id.tv_subscribe_uneval) {
            CloudSubscriptionActivity.start(this, 3, true);
        } else if (id == R.id.tv_subscribe_cancel) {
            CloudSubscriptionActivity.start(this, 2, true);
        } else if (id == R.id.tv_approve_more) {
            ApproveActivity.start(this, 0);
        } else if (id == R.id.tv_approval_pending) {
            ApproveActivity.start(this, 1);
        } else if (id == R.id.tv_approval_pass) {
            ApproveActivity.start(this, 2);
        } else if (id == R.id.tv_approval_reject) {
            ApproveActivity.start(this, 3);
        } else if (id == R.id.tv_delivery_more) {
            // Integer.MAX_VALUE opens the full pick-up list. The values 1 to 4 below match the
            // tv_unpay, tv_unsend, tv_unget and tv_uneval links.
            goOrderTab(Integer.MAX_VALUE);
        } else if (id == R.id.tv_unpay) {
            goOrderTab(1);
        } else if (id == R.id.tv_unsend) {
            goOrderTab(2);
        } else if (id == R.id.tv_unget) {
            goOrderTab(3);
        } else if (id == R.id.tv_uneval) {
            goOrderTab(4);
        } else if (id == R.id.layout_total_inventory) {
            startActivity(CloudInventoryActivity.class);
        }
    }

    private void goOrderTab(int type) {
        // Every pick-up link opens the box order list with 2 as the last argument; only the state
        // index varies.
        OrderListTabActivity.startBoxOrderList(this, type, 2);
    }

    @Override
    public void showResult(boolean state, BoxHome result) {
        // Both indicators are cleared before the result is checked, so the refresh spinner and
        // loading view end on success and failure alike.
        refreshLayout.refreshComplete();
        loadService.showSuccess();
        if (state && result != null) {
            tvTotalInventory.setText(result.getTotalStockNumberMsg());
            //普通和超级的申购计划样式不同
            if (BsnlCacheSDK.getCloudBoxPermissions().contains(2)) {
                // With permission 2 the normal layout is hidden whether or not the permission-2
                // counts arrived.
                layoutNormal.setVisibility(View.GONE);
                if (result.top_director_apply_number_vo != null) {
                    layoutSubscribe.setVisibility(View.VISIBLE);
                    layoutHighest.setVisibility(View.VISIBLE);
                    tvSubscribeUnpay.setText(StringUtil.getRedColor(getString(R.string.formatted_order_unpay, result.top_director_apply_number_vo.paying_number)));
                    tvSubscribeUneval.setText(StringUtil.getRedColor(getString(R.string.formatted_order_uneval, result.top_director_apply_number_vo.completed_number)));
                    tvSubscribeCancel.setText(StringUtil.getRedColor(getString(R.string.formatted_order_cancel, result.top_director_apply_number_vo.cancel_number)));
                } else {
                    // This hides the whole subscribe section. A later response that carries the
                    // subscription data shows it again.
                    layoutSubscribe.setVisibility(View.GONE);
                }
            } else {
                // Without permission 2 the highest layout is hidden and the normal layout shows
                // four counts.
                layoutHighest.setVisibility(View.GONE);
                if (result.apply_number_vo != null) {
                    layoutSubscribe.setVisibility(View.VISIBLE);
                    layoutNormal.setVisibility(View.VISIBLE);
                    // Each count is formatted into its string resource and then colored by
                    // StringUtil.getRedColor.
                    tvSubscribePending.setText(StringUtil.getRedColor(getString(R.string.formatted_order_pending, result.apply_number_vo.applying_number)));
                    tvSubscribePass.setText(StringUtil.getRedColor(getString(R.string.formatted_subscribe_pass, result.apply_number_vo.apply_approved_number)));
                    tvSubscribeReject.setText(StringUtil.getRedColor(getString(R.string.formatted_subscribe_reject, result.apply_number_vo.apply_rejective_number)));
                    tvSubscribeUndone.setText(StringUtil.getRedColor(getString(R.string.formatted_order_undone, result.apply_number_vo.apply_cancel_number)));
                } else {
                    layoutSubscribe.setVisibility(View.GONE);
                }
            }


            // Approvals need both permission 3 and an approval count object; if either is missing
            // the section is hidden.
            if (BsnlCacheSDK.getCloudBoxPermissions().contains(3) && result.approve_number_vo != null) {
                layoutApprove.setVisibility(View.VISIBLE);
                tvApprovalPending.setText(StringUtil.getRedColor(getString(R.string.formatted_order_pending, result.approve_number_vo.approving_number)));
                tvApprovalPass.setText(StringUtil.getRedColor(getString(R.string.formatted_order_pass, result.approve_number_vo.approved_number)));
                tvApprovalReject.setText(StringUtil.getRedColor(getString(R.string.formatted_order_reject, result.approve_number_vo.approve_rejective_number)));
            } else {
                layoutApprove.setVisibility(View.GONE);
            }

            // The pick-up section depends only on the response, not on the permission set.
            if (result.take_order_number_vo != null) {
                layoutDelivery.setVisibility(View.VISIBLE);
                tvUnpay.setText(StringUtil.getRedColor(getString(R.string.formatted_order_unpay, result.take_order_number_vo.take_order_paying_number)));
                tvUnsend.setText(StringUtil.getRedColor(getString(R.string.formatted_order_unsend, result.take_order_number_vo.take_order_sending_number)));
                tvUnget.setText(StringUtil.getRedColor(getString(R.string.formatted_order_unget, result.take_order_number_vo.take_order_receiving_number)));
                tvUneval.setText(StringUtil.getRedColor(getString(R.string.formatted_order_uneval, result.take_order_number_vo.take_order_completed_number)));
            } else {
                layoutDelivery.setVisibility(View.GONE);
            }
        } else {
            // A failed or null response shows the error view, and a tap on it reloads through the
            // listener from initView.
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected void initData() {
    }

}
