/*
 * Shows a paged list of invite records for one type, with an optional time filter, rows that
 * expand to show extra person data, and a confirm dialog that requests a virtual number to dial.
 * Each page request goes from the refreshLayout page listener to mPresenter.getInviteList, using a
 * FilterPage built from currentType, start_time and end_time. The presenter answers through
 * showInviteList, showPersonData and showVirtualMobile. initView must run before any list result
 * arrives, because only the first initAdapter call attaches the layout manager and adapter to
 * rv_invite.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.FilterPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.InviteDetailRecycleViewAdapter;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;
import com.cynolor.app.store.entity.resp.helper.InviteDetail;
import com.cynolor.app.store.entity.resp.helper.InviteDetailCount;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseInviteContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter.BaseInvitePresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseInviteFragment extends BaseLayzyFragment<BaseInvitePresenter> implements IBaseInviteContract.View, FilterPopupWindow.IPickLister {

    /**
     * Read from the "BSNL_invite_vip" argument; it stays 0 when that argument is missing or 0. It
     * is passed to the adapter and to every FilterPage.
     */
    public int currentType;
    /**
     * Range as delivered by the filter popup, sent without conversion; refreshLoad resets both to
     * 0.
     */
    public long start_time;
    public long end_time;
    @BindView(R.id.recyclerview)
    public RecyclerView rv_invite;
    @BindView(R.id.refreshLayout)
    public
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Created once by initAdapter; later initAdapter calls only replace its contents.
     */
    InviteDetailRecycleViewAdapter adapter;
    FilterPopupWindow popupWindow;

    /**
     * Stores the type under the key that the setArguments override reads.
     */
    public static BaseInviteFragment newInstance(int type){
        BaseInviteFragment invite = new BaseInviteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_invite_vip", type);
        invite.setArguments(bundle);
        return invite;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Bundle.getInt returns 0 for a missing key, so an explicit type of 0 is treated the same
        // as no type and leaves currentType unchanged.
        if (args != null && args.getInt("BSNL_invite_vip") != 0){
            currentType = args.getInt("BSNL_invite_vip");
        }
    }

    /**
     * Does nothing until initView has created the popup.
     */
    public void showFilterDialog(){
        if (popupWindow != null) popupWindow.show(refreshLayout);
    }

    /**
     * Called by the filter popup; restarting from page one makes the page listener clear the old
     * rows first.
     */
    @Override
    public void onTimePick(long start, long end) {
        this.start_time = start;
        this.end_time = end;
        if (refreshLayout != null) refreshLayout.loadFirst();
    }

    @Override
    public void onTimePickError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_helper_my_invite;
    }

    @Override
    protected BaseInvitePresenter createPresenter() {
        return new BaseInvitePresenter();
    }

    /**
     * Clears the time filter, then calls initView, which builds a new popup and empties an
     * existing adapter through updateToSource, then loads page one.
     */
    @Override
    public void refreshLoad() {
        start_time = 0;
        end_time = 0;
        initView();
        if (refreshLayout != null) refreshLayout.loadFirst();
    }

    @Override
    public void onLazyLoad() {
        refreshLoad();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        popupWindow = new FilterPopupWindow(getActivity(), this);
        if (popupWindow.commonPopupWindow != null){
            // Closing the dialog only hides the popup; the two pay callbacks are deliberately left
            // empty.
            popupWindow.commonPopupWindow.setListener(new CommonPopupWindow.DialogStatusListener() {
                @Override
                public void hide(boolean isHide) {
                    popupWindow.hide();
                }

                @Override
                public void clickMicPay() {}

                @Override
                public void preClickMicPay() {}
            });
        }
        initAdapter(new ArrayList<InviteDetail>());
    }

    /**
     * The first call builds the adapter, wires the call dialog and row clicks, and attaches the
     * adapter to rv_invite; every later call swaps in the given list via updateToSource.
     */
    private void initAdapter(List list) {
        if (adapter == null) {
            // On confirm, requests a virtual number linking the row's uid with the uid cached
            // under "tag_cacheuid"; the reply arrives in showVirtualMobile.
            adapter = new InviteDetailRecycleViewAdapter(currentType, (tag, detail) -> {
                new AlertDialogV5.Builder(getBaseActivity())
                        .setTitle(getString(R.string.sophinx_title))
                        .setContent(R.string.tip_call_phone)
                        .setConfirmButton(R.string.affirm)
                        .setCancelButton(R.string.cancel)
                        .setOnConfirmListener(view -> {
                            // The dialog still opens for a null detail; confirming it then does
                            // nothing.
                            if (detail == null) return;
                            String uid = BsnlCacheSDK.getString("tag_cacheuid");
                            mPresenter.virtualMobile(detail.getUid(), uid);
                        }).show();
            });
            adapter.addSourceLists(list);
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<InviteDetail>() {
                @Override
                public void onItemClick(int position, InviteDetail entity) {
                    if (entity != null) {
                        if (entity.isShow) {
                            adapter.getItem(position).isShow = false;
                            adapter.notifyItemChanged(position);
                        } else {
                            if (entity.data == null){
                                // The position travels with the request so that showPersonData
                                // updates the same row.
                                mPresenter.getPersonData(entity.uid,position);
                            } else {
                                adapter.getItem(position).isShow = true;
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }
                }
            });
            rv_invite.setLayoutManager(RecycleViewUtil.getLinear(getActivity()));
            rv_invite.setAdapter(adapter);
        } else {
            adapter.updateToSource(list);
        }
    }

    /**
     * 根据用户id获取用户信息
     */
    @Override
    public void showPersonData(boolean isSus, Map<String,String> data, int position) {
        // On failure the row stays collapsed and no message is shown; on success the data is
        // cached on the item, so later clicks expand without a request.
        if (isSus){
            adapter.getItem(position).isShow = true;
            adapter.getItem(position).data = data;
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 呼叫申请的虚拟号码
     */
    @Override
    public void showVirtualMobile(boolean isSus, VirtualMobileEntity entity) {
        if (isSus && entity != null){
            if (entity.isSuccess()){
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getVirtualMobile()));
                getBaseActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(entity.getErrorMessage());
            }
        }
    }

    /**
     * 获取邀请信息
     */
    @Override
    public void showInviteList(boolean isSus, InviteDetailCount detailCount) {
        // On success the page's list goes to initAdapter and to finisLoad; on failure or a null
        // result only finisLoad(false) runs.
        if (isSus && detailCount != null){
            initAdapter(detailCount.list);
            refreshLayout.finisLoad(true, detailCount.list);
        } else {
            refreshLayout.finisLoad(false);
        }
        // Runs after both success and failure, so the adapter decides the LoadSir state from
        // whatever it now holds.
        adapter.onLoadSir(loadService);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Wraps the base view in LoadSir, so the returned root is the load layout; tapping reload
        // restarts from page one, and the empty state is customised through setZoneEmpty.
        loadService = LoadSir.getDefault().register(onCreateView, v -> refreshLayout.loadFirst())
                .setCallBack(EmptyCallback.class, (context, view) -> EmptyCallback.setZoneEmpty(context, view));
        return loadService.getLoadLayout();
    }

    @Override
    protected void initListener() {
        if (refreshLayout != null) {
            refreshLayout.setListener((int page_no, int page_size) -> {
                // Clearing on the first page keeps a new query's rows from being mixed with the
                // previous ones.
                if (refreshLayout.isFirst()) {
                  if (adapter != null) adapter.clearList();
                }
                if (mPresenter != null) {
                    mPresenter.getInviteList(new FilterPage(page_no, page_size, currentType, start_time, end_time));
                }
            });
        }
    }
}
