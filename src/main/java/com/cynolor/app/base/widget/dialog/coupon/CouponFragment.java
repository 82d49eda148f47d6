/*
 * Shows one coupon list: usable coupons the user can pick from, or unusable ones shown read-only,
 * depending on the available flag in the arguments. The data does not come from a presenter. It
 * arrives as a Pair on RxBus, where first holds the usable list and second the unusable one.
 * Arguments are read in onCreateView, the list and adapter are built in initRecyclerview, and
 * initCoupon fills them when a pair arrives. Selections update the adapter and the optional
 * OnCouponClick, and getSelectCouponId reads the choice back.
 */
package com.cynolor.app.base.widget.dialog.coupon;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.dialog.bus.CouponDialogDismissBus;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.adapter.CouponListAdapter;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 优惠卷列表
 */

public class CouponFragment extends BaseLayzyFragment {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    private CouponListAdapter couponAdapter;
    /**
     * Id of the coupon to preselect. It is empty when the fragment is made with the two-argument
     * factory, and then no preselection happens.
     */
    private String couponId;
    /**
     * Optional, may be null. It fires on every selection, including the automatic preselection.
     */
    public OnCouponClick onCouponClick;
    private boolean available;

    /**
     * Passed unchanged to CouponListAdapter, which decides what it means.
     */
    private int type;

    public void setOnCouponClick(OnCouponClick onCouponClick) {
        this.onCouponClick = onCouponClick;
    }

    public static CouponFragment newInstance(boolean available, int type) {
        // The empty couponId makes setSelectPosition return without selecting anything.
        return newInstance(available, "", type);
    }

    public static CouponFragment newInstance(boolean available, String couponId, int type) {
        // These keys must match the ones read back in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putBoolean("BSNL_coupon_available", available);
        bundle.putString("BSNL_coupon_id", couponId);
        bundle.putInt("BSNL_coupon_type", type);

        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before super inflates the view. This assumes newInstance was used;
        // without arguments getArguments returns null and this throws.
        available = getArguments().getBoolean("BSNL_coupon_available");
        couponId = getArguments().getString("BSNL_coupon_id");
        type = getArguments().getInt("BSNL_coupon_type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initRecyclerview();
    }

    private void initRecyclerview() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        couponAdapter = new CouponListAdapter(type);
        recyclerview.setAdapter(couponAdapter);
        // Adds 16dp of top space, converted to pixels for the screen density, above the first row
        // only; the other rows keep zero offsets.
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DisplayUtils.dip2px(getBaseActivity(), 16.0F), 0, 0);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Any Pair posted on the bus reaches initCoupon. The work is subscribed on io but
        // delivered on the main thread, so the adapter is only touched on the UI thread. The
        // subscription is kept in disposables so it is released along with the fragment's others.
        disposables.add(RxBus.getDefault().toObservableSticky(Pair.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initCoupon));
    }

    private void initCoupon(Pair<List<CouponItem>, List<CouponItem>> pair) {
        // The unavailable list shows pair.second with no click handling. The available list shows
        // pair.first with row selection, the merge button and preselection.
        if (!available) {
            couponAdapter.setUnSelectStatus(true);
            couponAdapter.setNewData(pair.second);
        } else {
            couponAdapter.setIsSelectStatus(true);
            couponAdapter.setNewData(pair.first);
            couponAdapter.setOnItemClickListener((adapter, view, position) -> {
                notifySelect(position);
            });

            couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The merge button opens an H5 page for the row's exclusive_id with its use
                    // window. The times are multiplied by 1000 to turn seconds into milliseconds,
                    // so 1700000000 becomes "1700000000000". The L suffix keeps the product a
                    // long, so an int seconds value cannot overflow.
                    if (view.getId() == R.id.tv_merge) {//合并购买
                        CouponItem couponItem = couponAdapter.getData().get(position);
                        String url = EnvConfig.H5.getH5Url() + "pagesMine/my-red-packets/flowable";
                        url = StringUtil.addUrlParam(url, "exclusiveId", couponItem.exclusive_id);
                        url = StringUtil.addUrlParam(url, "start", "" + (couponItem.use_start_time * 1000L));
                        url = StringUtil.addUrlParam(url, "end", "" + (couponItem.use_stop_time * 1000L));
                        ArouterUtils.goToWebView(getActivity(), "", url, true, false, "", false);
                        // Posted after the page opens so any listener can close the surrounding
                        // coupon UI.
                        RxBus.getDefault().post(new CouponDialogDismissBus());
                    }
                }
            });
            // 处理默认选中
            setSelectPosition();
        }
    }

    /**
     * The callback runs before couponAdapter.setSelectPosition, so inside it the adapter still
     * holds the previous selection.
     */
    private void notifySelect(int position) {
        if (onCouponClick != null)
            onCouponClick.couponClick();
        couponAdapter.setSelectPosition(position);
    }

    /**
     * Preselects the first coupon whose coupon_id equals couponId and stops there. It does nothing
     * when the list is empty or couponId is empty. If nothing matches, the adapter keeps its own
     * default.
     */
    private void setSelectPosition() {
        List<CouponItem> couponItems = couponAdapter.getData();
        if (CollectionUtil.isEmptyOrNull(couponItems)) {
            return;
        }
        if (TextUtils.isEmpty(couponId)) {
            return;
        }
        for (int i = 0; i < couponItems.size(); i++) {
            if (couponItems.get(i).coupon_id.equals(couponId)) {
                notifySelect(i);
                return;
            }
        }
    }

    /**
     * couponAdapter is only created in initRecyclerview, so call this only after the fragment's
     * view is set up.
     */
    public String getSelectCouponId() {
        return couponAdapter.getSelectCouponId();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Carries no position or id. Listeners must query the fragment, keeping in mind that it fires
     * before the adapter records the new position.
     */
    public interface OnCouponClick {
        void couponClick();
    }
}
