/*
 * Shows a paged list of friends for one category, chosen by the "BSNL_invite_vip" argument, and
 * lets the user filter it by a time range. On the first lazy load, refreshLoad clears the range,
 * rebuilds the filter popup and adapter, and asks the refresh layout for page one. The layout's
 * page listener sends a FilterPage to the presenter, and the reply comes back through
 * showInviteList, which sets the total label and fills the adapter. Tapping a row expands or
 * collapses its details, fetching them through getPersonData the first time. The call button asks
 * the presenter for a virtual number, and showVirtualMobile opens the dialer with it.
 */
package com.cynolor.app.box.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.box.adapter.MyFriendAdapter;
import com.cynolor.app.box.bean.BoxFriendDetail;
import com.cynolor.app.box.contract.IBaseFriendContract;
import com.cynolor.app.box.presenter.BaseFriendPresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseFriendFragment extends BaseLayzyFragment<BaseFriendPresenter> implements IBaseFriendContract.View, FilterPopupWindow.IPickLister {

    /**
     * Created once in initAdapter; every later list result goes through updateToSource on this
     * same instance.
     */
    MyFriendAdapter adapter;
    @BindView(R.id.tv_total)
    public TextView mTvTotal;
    @BindView(R.id.recyclerview)
    public RecyclerView rv_invite;
    /**
     * Category 1 to 4, or 0 if never set; it picks the total label, configures the adapter and is
     * sent with each page request.
     */
    public int currentType;
    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;

    FilterPopupWindow popupWindow;
    /**
     * Zero for both means no time filter; onTimePick sets them, refreshLoad resets them, and every
     * page request carries them.
     */
    public long start_time, end_time;

    /**
     * @param currentType 1 我的邀请  2 潜在尊享  3 全部尊享 4 我的团队
     */
    public static BaseFriendFragment newInstance(int currentType) {

        // The type travels in the arguments Bundle, so it survives fragment re-creation; the
        // overridden setArguments copies it into currentType.
        BaseFriendFragment fragment = new BaseFriendFragment();
        Bundle args = new Bundle();
        args.putInt("BSNL_invite_vip", currentType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // getInt returns 0 for a missing key, so an absent or zero type leaves currentType as it
        // was.
        if (args != null && args.getInt("BSNL_invite_vip") != 0) {
            currentType = args.getInt("BSNL_invite_vip");
        }
    }

    public void showFilterDialog() {
        // popupWindow stays null until initView runs, so a call before the first lazy load does
        // nothing.
        if (popupWindow != null) {
            popupWindow.show(refreshLayout);
        }
    }

    @Override
    public void onTimePick(long start_time, long end_time) {
        // Stores the picked range, then restarts from page one so the page listener sends the new
        // range.
        this.start_time = start_time;
        this.end_time = end_time;
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void onTimePickError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void refreshLoad() {
        // Clears the filter, then initView builds a new popup and, if the adapter already exists,
        // replaces its contents with an empty list before page one is requested.
        start_time = 0;
        end_time = 0;
        initView();
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void onLazyLoad() {
        refreshLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_helper_my_invite;
    }

    @Override
    protected BaseFriendPresenter createPresenter() {
        return new BaseFriendPresenter();
    }

    @Override
    protected void initView() {
        // A new popup is built on each initView call; its listener only forwards hide, and the two
        // pay callbacks do nothing.
        popupWindow = new FilterPopupWindow(getActivity(), this);
        if (popupWindow.commonPopupWindow != null) {
            popupWindow.commonPopupWindow.setListener(new CommonPopupWindow.DialogStatusListener() {
                @Override
                public void hide(boolean dialogHasDrawn) {
                    popupWindow.hide();
                }

                @Override
                public void preClickMicPay() {

                }

                @Override
                public void clickMicPay() {

                }
            });
        }

        initAdapter(new ArrayList<>());
    }

    private void initAdapter(List list) {
        if (adapter == null) {
            // Call-button handler: after the user confirms, asks the presenter for a virtual
            // number for the friend's userId and the cached uid; the answer arrives in
            // showVirtualMobile.
            adapter = new MyFriendAdapter(currentType, (position, bean) -> {
                new AlertDialogV5.Builder(getBaseActivity())
                        .setTitle(getString(R.string.sophinx_title))
                        .setContent(R.string.tip_call_phone)
                        .setConfirmButton(R.string.affirm)
                        .setCancelButton(R.string.cancel)
                        .setOnConfirmListener(v -> {
                            if (bean != null) {
                                String uid = BsnlCacheSDK.getString("tag_cacheuid");
                                mPresenter.virtualMobile(bean.userId, uid);
                            }
                        })
                        .show();
            });

            // When called from initView, the list is empty, so the adapter starts with no rows.
            adapter.addSourceLists(list);
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<BoxFriendDetail.Bean>() {
                @Override
                public void onItemClick(int position, BoxFriendDetail.Bean bean) {
                    // Three cases: an expanded row collapses; a collapsed row without details
                    // triggers getPersonData, and showPersonData expands it later; a collapsed row
                    // that already has details expands with no request.
                    if (bean != null) {
                        if (bean.isShow) {
                            adapter.getItem(position).isShow = false;
                            adapter.notifyItemChanged(position);
                        } else if (bean.data == null) {
                            // 详情未加载时先请求个人数据
                            mPresenter.getPersonData(bean.userId, position);
                        } else {
                            adapter.getItem(position).isShow = true;
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            });
            // The layout manager and adapter are attached only in this first-creation branch.
            rv_invite.setLayoutManager(RecycleViewUtil.getLinear(getActivity()));
            rv_invite.setAdapter(adapter);
        } else {
            adapter.updateToSource(list);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // LoadSir wraps the inflated root, and its load layout becomes the fragment's view, so the
        // loading, empty and error states cover the list. Retrying restarts at page one.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //view就是loadsir绑定的根布局
        loadService = LoadSir.getDefault().register(view, v -> {
            refreshLayout.loadFirst();
        }).setCallBack(EmptyCallback.class, EmptyCallback::setZoneEmpty);

        return loadService.getLoadLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        if (refreshLayout != null) {
            refreshLayout.setListener((page, pageSize) -> {
                // On page one, shows the loading state and empties the adapter, so the new results
                // don't follow the old rows.
                if (refreshLayout.isFirst() && adapter != null) {
                    loadService.showCallback(LoadingCallback.class);
                    adapter.clearList();
                }
                if (mPresenter != null) {
                    // FilterPage carries page, page size, type and the time range; the reply comes
                    // back through showInviteList.
                    mPresenter.getInviteList(new FilterPage(page, pageSize, currentType, start_time, end_time));
                }
            });
        }
    }

    @Override
    public void showInviteList(boolean isSuccess, BoxFriendDetail data) {
        if (isSuccess) {
            if (isSuccess && data != null) {
                // Types other than 1 to 4 leave the total label unchanged.
                switch (currentType) {
                    case 1:
                        mTvTotal.setText("我的邀请共：" + data.total + "人");
                        break;
                    case 2:
                        mTvTotal.setText("潜在尊享共：" + data.total + "人");
                        break;
                    case 3:
                        mTvTotal.setText("全部尊享共：" + data.total + "人");
                        break;
                    case 4:
                        mTvTotal.setText("我的团队共：" + data.total + "人");
                        break;
                }
                // The adapter already exists after initView, so this goes to updateToSource with
                // the received page.
                initAdapter(data.list);
                refreshLayout.finisLoad(true, data.list);
            } else {
                // A successful call with null data ends paging as failed, yet the adapter still
                // gets the load service below.
                refreshLayout.finisLoad(false);
            }
            adapter.onLoadSir(loadService);
        } else {
            refreshLayout.finisLoad(false);
            // Shows the error state; its retry calls loadFirst, as registered in onCreateView.
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showPersonData(boolean isSuccess, Map<String, String> data, int position) {
        // On failure the row stays collapsed; position is the one captured when the request was
        // made.
        if (isSuccess) {
            adapter.getItem(position).isShow = true;
            adapter.getItem(position).data = data;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showVirtualMobile(boolean isSuccess, VirtualMobileEntity data) {
        // A null or failed call does nothing; a response that reports failure shows its error
        // message.
        if (isSuccess && data != null) {
            if (!data.isSuccess()) {
                ToastUtils.showShort(data.getErrorMessage());
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getVirtualMobile()));
                getBaseActivity().startActivity(intent);
            }
        }
    }


}
