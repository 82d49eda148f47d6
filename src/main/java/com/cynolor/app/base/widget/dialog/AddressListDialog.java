/*
 * Bottom sheet that lists the user's addresses page by page, lets them pick one, or opens a
 * province/city/zone picker to enter another. Every result goes to IAddressAction together with
 * the current templateId. For paging, the refresh layout asks for a page, onDialogLoadMore
 * forwards the request, and the caller returns rows through setList. setList appends or replaces
 * them, updates the adapter, switches LoadSir between empty and success, and ends the load.
 * selectIndex records the choice: a list index, or Integer.MAX_VALUE for a picker choice. The
 * "other address" button swaps this dialog for the picker, and cancelling the picker shows the
 * list again.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.base.widget.picker.OnCitySelectListener;
import com.cynolor.app.base.widget.picker.ProvinceBean;
import com.cynolor.app.store.adapter.AddressListSelectAdapter;
import com.cynolor.app.store.entity.resp.address.Address;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressListDialog extends Dialog {

    public interface IAddressAction {
        /**
         * 加载更多
         *
         * @param pageIndex
         * @param pageSize
         */
        void onDialogLoadMore(int pageIndex, int pageSize, int templateId);

        /**
         * 其它地址
         *
         * @param fullAddr     合并的 地址
         * @param addr         省份名称
         * @param provinceCode
         * @param templateId
         */
        void onDialogOtherAddr(String fullAddr, String addr, String provinceCode, int templateId);

        /**
         * 地址 选择了
         *
         * @param address
         * @param templateId
         */
        void onDialogAddrSelect(Address address, int templateId);
    }

    /**
     * While this is null, page requests and selections are dropped, and reload leaves the loading
     * view showing.
     */
    IAddressAction addressAction;
    PageSmartRefreshLayout2 refreshLayout;
    RecyclerView recyclerView;
    AddressListSelectAdapter adapter;
    LoadService loadService;

    //省市区弹层
    CommonCityPicker commonCityPicker;
    /**
     * Starts at 0, so hasSelect is true and getItemByIndex returns the first loaded row even
     * before the user has picked anything.
     */
    int selectIndex = 0;
    /**
     * Stays -1 until setTemplateId is called. It is passed back unchanged with every callback.
     */
    private int templateId = -1;

    /**
     * Any index from 0 up counts: index 0 (the first row) and a picker choice (Integer.MAX_VALUE)
     * both return true.
     */
    public boolean hasSelect() {
        return selectIndex >= 0;
    }

    /**
     * Unlike reSetListIndex, this does not move the adapter's highlighted row.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
    }

    /**
     * Requests the first page through the refresh layout; the rows come back later through
     * setList.
     */
    public void loadFirst() {
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    /**
     * A picker choice (Integer.MAX_VALUE) or an index past the loaded rows yields null. The index
     * must not be negative, since get(-1) would throw.
     */
    public Address getItemByIndex() {
        if (selectIndex < addressList.size()) {
            return addressList.get(selectIndex);
        } else {
            return null;
        }
    }

    public AddressListDialog(Activity activity) {
        this(activity, R.style.CommonBottomDialogStyle);
    }

    /**
     * The Activity is kept because the city picker built in initView needs it. Field initializers
     * run before this body, so activity and addressList are set before initView uses them.
     */
    public AddressListDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
        initView();
    }

    public void setAddressAction(IAddressAction addressAction) {
        this.addressAction = addressAction;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_address_list, null, false);
        // The window is stretched to full width and pinned to the bottom, which makes the dialog
        // act as a bottom sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // Taps on the root view dismiss the dialog; child views with their own listeners handle
        // their own taps.
        view.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // LoadSir wraps the list. A reload shows the loading view and asks for the first page
        // again, but only when an action is set.
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                if (addressAction != null) {
                    refreshLayout.loadFirst();
                }
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty view is customized for this dialog each time it is shown.
                EmptyCallback.setAddressListDialogEmpty(context, view, null);
            }
        });

        view.findViewById(R.id.btn_other_addr).setOnClickListener(v -> {
            // The picker replaces this dialog on screen; its cancel handler below brings the list
            // back.
            if (commonCityPicker != null) {
                commonCityPicker.show();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The picker and the list are built before the content is set. The adapter is still null
        // at this point, so initList attaches nothing and setList creates it later.
        initCityPickDialog();
        initList();

        setContentView(view);
    }

    private void initList() {
        if (refreshLayout != null) {
            // Pull-to-refresh is off, so pages come only from loadFirst, reload and load-more.
            refreshLayout.setDisableRefresh(true);
            refreshLayout.setEnableOverScroll(false);
            refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
                @Override
                public void onLoadPage(int page, int size) {
                    if (addressAction != null) {
                        addressAction.onDialogLoadMore(page, size, templateId);
                    }
                }
            });
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }


    List<Address> addressList = new ArrayList<>();

    /**
     * Expects initView to have set recyclerView, loadService and refreshLayout, which are used
     * without null checks. With clear false a page is appended and with clear true it replaces the
     * list. For example, 10 held rows plus 5 gives 15 with clear false, and 5 with clear true.
     */
    public void setList(List<Address> addlst, boolean clear) {
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        if (clear) {
            addressList.clear();
        }
        if (addlst != null && !addlst.isEmpty()) {
            addressList.addAll(addlst);
        }
        // The adapter is created on the first setList. Its item click records the index, reports
        // the address and closes the dialog.
        if (adapter == null) {
            adapter = new AddressListSelectAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<Address>() {
                @Override
                public void onItemClick(int index, Address address) {
                    reSetListIndex(index);
                    if (addressAction != null) {
                        addressAction.onDialogAddrSelect(address, templateId);
                    }
                    AddressListDialog.this.dismiss();
                }
            });
        }
        if (adapter != null) {
            adapter.updateSource(addressList);
        }
        // The empty view depends on all held rows, not on this page, so an empty later page keeps
        // the list showing.
        if (addressList == null || addressList.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
        // Only the new page is passed, not the whole held list.
        refreshLayout.finisLoad(true, addlst);
    }

    /**
     * Keeps selectIndex and the adapter's highlighted row in step.
     */
    private void reSetListIndex(int index) {
        selectIndex = index;
        if (adapter != null) {
            adapter.changeSelect(index);
        }
    }

    private void initCityPickDialog() {
        commonCityPicker = new CommonCityPicker(activity, 2, "");
        commonCityPicker.setOnSelectListener(new OnCitySelectListener() {
            @Override
            public void onSelect(ProvinceBean item1, ProvinceBean.CityListBean item2, ProvinceBean.CityListBean.ZoneBean item3) {

                // Integer.MAX_VALUE marks a picker choice: hasSelect stays true and getItemByIndex
                // returns null.
                reSetListIndex(Integer.MAX_VALUE);
                if (addressAction != null) {
                    try {
                        //拼装地址
                        String full = item1.getName() + item2.getName() + item3.getName();
                        addressAction.onDialogOtherAddr(full, item1.getName(), item1.getId(), templateId);
                    } catch (Exception ex) {
                        // Errors from a null item or from the callback are only printed, and the
                        // dialog is still dismissed.
                        ex.printStackTrace();
                    }
                }
                AddressListDialog.this.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancelling the picker reopens the list unless it is already showing, so backing
                // out returns the user to the address list.
                if (!AddressListDialog.this.isShowing()) {
                    AddressListDialog.this.show();
                }
            }
        });
    }

    /**
     * The field is declared here but is assigned in the constructor before initView runs.
     */
    private Activity activity;

}
