/*
 * Shows the user's addresses as a paged, searchable list, and lets each row be edited, made
 * default, deleted or, in picking mode, returned to the caller. Paging starts at the refresh
 * layout's listener, which asks the presenter for a page with the current keyword; the presenter's
 * reply reaches showAddressList, which fills the adapter and sets the loading state. Row actions
 * go to the presenter, and its replies patch adapter.lists in place. AddressBus events from other
 * screens reload, replace or remove rows. getIntent must store tips before initView runs, or the
 * tip banner stays hidden.
 */
package com.cynolor.app.store.ui.address.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.edit.ClearEditText;
import com.cynolor.app.base.widget.guideview.Guide;
import com.cynolor.app.base.widget.guideview.GuideBuilder;
import com.cynolor.app.base.widget.guideview.component.AddressListSearchGuideComponent;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.AddressListRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.rxbus.AddressBus;
import com.cynolor.app.store.ui.address.contract.IAddressAddContract;
import com.cynolor.app.store.ui.address.presenter.AddressAddPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter replies arrive through the IAddressAddContract.View callbacks below; addAddressStatus
 * and getShippingAddressMath do nothing here.
 */
public class AddressListActivity extends BaseMVPActivity<AddressAddPresenter> implements IAddressAddContract.View {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.et_search)
    public ClearEditText etSearch;
    public AddressListRecycleViewAdapter adapter;
    /**
     * Search text sent with every page request; it stays null until the first search or clear, and
     * paging keeps using it.
     */
    private String keyWord;
    //跳转来源类型，为19时点击条目回传地址并关闭页面
    public int addressTodoType = -1;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.layout_tips)
    public View layout_tips;
    @BindView(R.id.tv_tips_details)
    public TextView tv_tips_details;
    /**
     * Banner text from the BSNL_title extra; null or empty hides the tip banner.
     */
    String tips;

    /**
     * Passes an empty title, so the screen opens without a tip banner.
     */
    public static void startIntent(Context context, int id) {
        startIntent(context, id, "");
    }

    /**
     * id becomes addressTodoType, so passing 19 opens the list in picking mode.
     */
    public static void startIntent(Context context, int id, String title) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("BSNL_address_type", id);
        intent.putExtra("BSNL_title", title);
        context.startActivity(intent);
    }

    @Override
    protected AddressAddPresenter createPresenter() {
        return new AddressAddPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Each field is set only when its extra exists; without extras addressTodoType stays -1
        // and tips stays null, so row taps do nothing and the banner is hidden.
        if (intent.hasExtra("BSNL_address_type")) {
            addressTodoType = intent.getIntExtra("BSNL_address_type", 19);
        }
        if (intent.hasExtra("BSNL_title")) {
            tips = intent.getStringExtra("BSNL_title");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.address);
        setRightText(R.string.add_address, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AddressAddActivity.class);
            }
        });

        if (!TextUtils.isEmpty(tips)) {
            layout_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
            // Deferred until the view has been laid out, because getLayout() returns null before
            // that; the null check still covers the case where it is not ready.
            tv_tips.post(() -> {
                Layout layout = tv_tips.getLayout();
                if (layout != null) {
                    // The ellipsis count of the last shown line is above zero only when the text
                    // was cut short, so the details link appears only when part of the tip is
                    // hidden.
                    int ellipsisCount = layout.getEllipsisCount(tv_tips.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        tv_tips_details.setVisibility(View.VISIBLE);
                        tv_tips_details.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the heading prefix in both its full-width and its ASCII
                                // colon form, because the dialog shows its own title from
                                // R.string.dialog_tip.
                                String string = tips;
                                if (string.contains("温馨提示：")) {
                                    string = string.replace("温馨提示：", "");
                                }
                                if (string.contains("温馨提示:")) {
                                    string = string.replace("温馨提示:", "");
                                }
                                // The dialog only shows the full text; its cancel and confirm
                                // callbacks do nothing.
                                new CommonDialog(context, getString(R.string.dialog_tip), string, -1, R.string.i_konw, new BaseCommonDialog.IBaseDialogAction() {
                                    @Override
                                    public boolean isDismiss() {
                                        return true;
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                }).showDialog();

                            }
                        });
                    } else {
                        // Dropping the listener keeps a link from an earlier layout pass from
                        // opening the dialog.
                        tv_tips_details.setVisibility(View.GONE);
                        tv_tips_details.setOnClickListener(null);
                    }
                    //大于零 原来有省略 现在大于 需要展开
                    tv_tips.getLayout().getEllipsisCount(0);
                }
            });
        } else {
            layout_tips.setVisibility(View.GONE);
        }

        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(this));
        recyclerview.addItemDecoration(RecycleViewUtil.driver10(this));

        // Creates the adapter with an empty list before any data arrives, so initStatus and the
        // bus handler find adapter.lists already present, and each load then takes the
        // updateToSource path.
        setAdapter(new ArrayList<>());
    }

    //添加新用户引导
    public void showGuideView() {
        String tag = BsnlCacheSDK.getString("tag_cacheguide_search_addr");
        if (TextUtils.isEmpty(tag)) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(etSearch)
                    .setAlpha(150)
                    .setHighTargetCorner(30)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                }
            });
            builder.addComponent(new AddressListSearchGuideComponent());
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            // The cast requires the base class's context field to be this Activity.
            guide.show((Activity) this.context);
            // The marker is written right after the guide is shown, so the guide never appears
            // again, even if it is dismissed at once.
            BsnlCacheSDK.put("tag_cacheguide_search_addr", "tag_cacheguide_search_addr");
        }
    }

    /**
     * The first call creates the adapter and wires the row callbacks; each later call only swaps
     * the data through updateToSource.
     */
    private void setAdapter(List<Address> list) {
        if (adapter == null) {
            adapter = new AddressListRecycleViewAdapter();
            adapter.addSourceLists(list);
            recyclerview.setAdapter(adapter);
            adapter.setonEditClick(new AddressListRecycleViewAdapter.onListEditClick() {
                @Override
                public void onEditClick(Address address) {
                    if (address != null) {
                        AddressAddActivity.start(context, address);
                    }
                }

                @Override
                public void onDefaultClick(Address address, int position) {
                    if (address != null) {
                        // The row is flagged before the server answers; upDateAddressStatus then
                        // makes the whole list match the reply, or reloads it on failure.
                        address.is_default = "1";
                        mPresenter.updateAddress(address);
                    }
                }

                @Override
                public void onDeleteClick(Address address, int position) {
                    if (address != null) {
                        // The position goes with the request, so delAddressStatus can remove the
                        // same row when the reply comes back.
                        mPresenter.delAddress(address.address_id, position);
                    }
                }

                @Override
                public void onItemClick(Address address) {
                    // In picking mode the tapped address is tagged 19, posted on RxBus for the
                    // screen that opened this one, and the list closes.
                    if (addressTodoType == 19) {
                        address.type = 19;
                        RxBus.getDefault().post(address);
                        finish();
                    }
                }
            });
        } else {
            adapter.updateToSource(list);
        }
    }

    @Override
    public void addAddressStatus(boolean isOk) {

    }

    @Override
    public void upDateAddressStatus(boolean isOk, String Address_id) {
        // Afterwards exactly the entry matching Address_id is default ("1"), and all others are
        // "0". A refused request reloads the list, since onDefaultClick flagged the entry before
        // asking.
        if (!isOk || Address_id == null) {
            refreshLayout.loadFirst();
            return;
        }
        for (Address d : adapter.lists) {
            if (d.address_id.contentEquals(Address_id)) {
                d.is_default = "1";
            } else {
                d.is_default = "0";
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delAddressStatus(boolean isOk, int position) {
        // Rejects stale positions: with 3 rows only 0 to 2 pass, and with no rows the upper bound
        // is -1, so nothing passes.
        if (!isOk || position < 0 || position > adapter.lists.size() - 1) {
            return;
        }
        adapter.lists.remove(position);
        adapter.notifyItemRemoved(position);
        // When the last row goes, the empty page is shown, which offers an add-address button.
        if (CollectionUtil.isEmptyOrNull(adapter.lists)) {
            if (loadService != null) {
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }

    @Override
    public void getShippingAddressMath(boolean isOk, Address address) {

    }

    /**
     * On failure the current rows stay, but the load is still finished so the refresh indicator
     * stops and the state is computed again.
     */
    @Override
    public void showAddressList(boolean isOk, List<Address> list) {
        if (isOk) {
            setAdapter(list);
        }
        refreshLayout.finisLoad(isOk, list);
        initStatus();

        // The guide check runs 300 ms later on the main thread, and only when rows exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CollectionUtil.isEmptyOrNull(adapter.lists)) {
                    showGuideView();
                }
            }
        }, 300);
    }

    /**
     * While the search field is visible, the empty or success state and the right-hand button are
     * set here; once it is hidden, the adapter decides them from its own data.
     */
    private void initStatus() {
        if (etSearch.getVisibility() == View.VISIBLE) {
            if (CollectionUtil.isEmptyOrNull(adapter.lists)) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
            tv_right_1.setVisibility(View.VISIBLE);
        } else {
            adapter.onLoadSirAddressList(loadService, etSearch, tv_right_1);
        }
    }


    @Override
    protected void initListener() {
        etSearch.setIActioin(new ClearEditText.IAction() {
            @Override
            public void onClear() {
                // Clearing the field drops the filter and reloads the first page unfiltered.
                keyWord = "";
                initData();
            }
        });
        disposables.add(RxBus.getDefault().toObservable(AddressBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(addressBus -> {
                    if (addressBus != null && adapter != null) {
                        //重新加载列表
                        if (addressBus.type == 17) {
                            refreshLayout.loadFirst();
                            return;
                        }
                        // Types 18 and 20 only patch existing rows, so an empty list has nothing
                        // to change.
                        if (CollectionUtil.isEmptyOrNull(adapter.lists)) {
                            return;
                        }
                        //更新地址
                        if (addressBus.type == 18) {
                            boolean isUpdate = false;
                            int num = -1;
                            for (int i = 0; i < adapter.lists.size(); i++) {
                                Address address = adapter.lists.get(i);
                                //将defaultaddress 地址修为不是默认
                                if (addressBus.address.isDefaultBool() && address.isDefaultBool()) {
                                    address.setDefault(false);
                                }
                                if (address.address_id.equals(addressBus.address.address_id)) {
                                    adapter.lists.set(i, addressBus.address);
                                    isUpdate = true;
                                    num = i;
                                }
                            }
                            // The list is redrawn only when a row with a matching id was replaced.
                            if (isUpdate && num >= 0) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (addressBus.type == 20) {
                            //删除地址
                            for (int i = 0; i < adapter.lists.size(); i++) {
                                Address address = adapter.lists.get(i);
                                if (address.address_id.equals(addressBus.address.address_id)) {
                                    adapter.lists.remove(i);
                                    adapter.notifyItemRemoved(i);
                                    //加载成功刷新空数据
                                    if (CollectionUtil.isEmptyOrNull(adapter.lists)) {
                                        if (loadService != null) {
                                            loadService.showCallback(EmptyCallback.class);
                                        }
                                    }
                                    // Stops after the first match, because removal shifts later
                                    // rows down one index.
                                    break;
                                }
                            }
                            // Hiding the search field makes initStatus hand the loading state to
                            // the adapter.
                            etSearch.setVisibility(View.GONE);
                            initStatus();
                        }
                    }
                })
        );
        // A first-page request clears the rows so the results replace the list rather than being
        // added to it.
        refreshLayout.setListener((page, pageSize) -> {
            if (refreshLayout.isFirst() && adapter != null) {
                adapter.clearList();
            }
            if (mPresenter != null) {
                mPresenter.getAddressList(keyWord, page, pageSize);
            }
        });

        // LoadSir wraps the list; its retry reloads page one, and its empty view gets a button
        // that opens AddressAddActivity.
        loadService = LoadSir.getDefault().register(recyclerview, view -> refreshLayout.loadFirst())
                .setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setAddrListEmpty(view, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(AddressAddActivity.class);
                            }
                        });
                    }
                });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key stores the typed text, reloads from page one and hides the
                // keyboard; returning true consumes the action, and every other action falls
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString();
                    keyWord = keyword;
                    refreshLayout.loadFirst();
                    KeyboardUtil.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The null guards make this a no-op if it is called before the presenter or the views
        // exist.
        if (mPresenter != null && refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }


}
