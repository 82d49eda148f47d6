/*
 * Shows a paged list of zone members with a banner counting all and already-added zones, and lets
 * the user expand a row to reveal personal data that is fetched once and then cached on the item.
 * The refresh layout drives paging: its page callback asks the presenter for a page, and the
 * presenter answers through showZoneList, which updates the counts, feeds the rows to the adapter,
 * reports success or failure back to the layout and lets the adapter choose the LoadSir state. A
 * row tap either toggles the cached details or asks the presenter for them, and showPersonData
 * stores the reply on that row. A LoadSir reload, a RefreshBus event with status 1 and a
 * successful zone submission all restart from the first page through loadFirst. Binding a new zone
 * goes from a bottom popup with a phone field, through a confirmation dialog, to submitZone, whose
 * result comes back in submitZoneStatus.
 */
package com.cynolor.app.store.ui.helper.myZone.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.ZoneListRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.helper.PersonData;
import com.cynolor.app.store.entity.resp.helper.ZoneItem;
import com.cynolor.app.store.entity.resp.helper.ZoneItemCount;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.helper.myZone.contract.IHelperMyZoneContract;
import com.cynolor.app.store.ui.helper.myZone.presenter.HelperMyZonePresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HelperMyZoneActivity extends BaseMVPActivity<HelperMyZonePresenter> implements IHelperMyZoneContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.btn_add_zone)
    Button btn_add_zone;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Created with an empty list in initView, so it is already set by the time any list result
     * arrives.
     */
    ZoneListRecycleViewAdapter adapter;

    /**
     * Built lazily on the first call to showAddZoneDialog, reused for later calls, and dismissed
     * and cleared in destory.
     */
    CommonPopupWindow popupWindow;
    /**
     * Both counts hold the values from the last successful list result and stay 0 until one
     * arrives, so the add dialog refuses to open before the first load.
     */
    int allCount;
    int addedCount;
    /**
     * Stays null when the launching intent carries no BSNL_qr extra.
     */
    String referQRCode;//来源扫码的二维码

    /**
     * The extra key here must match the one read in getIntent, or the QR code is silently dropped.
     */
    public static void start(Context context, String BSNL_qr) {
        Intent starter = new Intent(context, HelperMyZoneActivity.class);
        starter.putExtra("BSNL_qr", BSNL_qr);
        context.startActivity(starter);
    }

    @Override
    protected HelperMyZonePresenter createPresenter() {
        return new HelperMyZonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_my_zone;
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_qr"))
            referQRCode = intent.getStringExtra("BSNL_qr");
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.zone_list);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(this));
        initAdapter(new ArrayList<>());
        // LoadSir wraps the refresh layout, so its reload tap restarts paging from page one, and
        // its empty state is customised for zones by EmptyCallback.setZoneEmpty.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setZoneEmpty(context, view);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initAdapter(List lists) {
        adapter = new ZoneListRecycleViewAdapter();
        adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<ZoneItem>() {
            @Override
            public void onItemClick(int position, ZoneItem zoneItem) {
                if (zoneItem == null)
                    return;
                // The tap cycle has three cases: an expanded row collapses, a collapsed row
                // without cached data triggers a request, and a collapsed row with cached data
                // expands with no network call.
                if (zoneItem.isShow) {//只显示前端界面状态加的judge
                    adapter.getItem(position).isShow = false;
                    adapter.notifyItemChanged(position);
                } else if (zoneItem.data == null) {
                    //请求个人信息接口,并缓存
                    mPresenter.getPersonData(zoneItem.uid, position);
                } else {
                    adapter.getItem(position).isShow = true;
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // Raw List because showZoneList may pass user_list straight through; the unchecked warning
        // is suppressed for that call.
        adapter.addSourceLists(lists);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int pageindex, int pagesize) {
                // On a pull-down or first load the old rows are cleared before the request, so the
                // LoadSir empty state reflects only the new result.
                if (refreshLayout.isFirst() && adapter != null)
                    adapter.clearList();//下拉刷新,使sir页面显示正确
                mPresenter.getZoneList(pageindex, pagesize);
            }
        });
        //绑定大区状态监听
        disposables.add(RxBus.getDefault()
                .toObservable(RefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshBus>() {
                    @Override
                    public void accept(RefreshBus refreshBus) throws Exception {
                        // Only status 1 triggers a reload; other statuses and null events are
                        // ignored.
                        if (refreshBus != null && refreshBus.status == 1) {
                            refreshLayout.loadFirst();
                        }
                    }
                }));

    }

    @OnClick(R.id.btn_add_zone)
    public void addZone() {
        startActivity(new Intent(this, AddZoneActivity.class));
    }

    @Override
    protected void initData() {
        // The first load runs through the page listener registered in initListener.
        refreshLayout.loadFirst();
    }


    @Override
    public void showPersonData(boolean isSucc, PersonData personData, int position) {
        // On failure the row is left collapsed and uncached, so the next tap on it requests the
        // data again.
        if (isSucc) {
            adapter.getItem(position).data = personData;
            adapter.getItem(position).isShow = true;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showZoneList(boolean isSucc, ZoneItemCount zoneItemCount) {
        if (isSucc) {
            if (zoneItemCount != null) {
                // Example: num 5 and added_num 2 put 5 and 2 into the banner text and leave 3
                // zones available to add in showAddZoneDialog.
                addedCount = zoneItemCount.added_num;
                allCount = zoneItemCount.num;
                tv_count.setText(getString(R.string.my_zone_all, allCount, addedCount));
                if (allCount <= 0) {
                    tv_count.setVisibility(View.GONE);
                } else {
                    tv_count.setVisibility(View.VISIBLE);
                    // Tapping the banner hides it until the next successful list result makes it
                    // visible again.
                    tv_count.setOnClickListener(v -> tv_count.setVisibility(View.GONE));
                }
            }
            // A successful call with no body is reported to the layout as a failed load.
            if (zoneItemCount == null) {
                refreshLayout.finisLoad(false);
            } else {
                // initAdapter builds a fresh adapter only in the null case; otherwise the page is
                // merged into the existing adapter.
                if (adapter == null) {
                    initAdapter(zoneItemCount.user_list);
                } else {
                    adapter.updateToSource(zoneItemCount.user_list);
                }
                refreshLayout.finisLoad(true, zoneItemCount.user_list);
            }
        } else {
            refreshLayout.finisLoad(false);
        }
        // Runs after success and failure alike, so the loading, empty or content state always
        // follows the latest result.
        adapter.onLoadSir(loadService);
    }

    public void showAddZoneDialog() {
        // Remaining capacity is total zones minus those already added; zero or less shows a toast
        // and opens nothing.
        int zone_n = allCount - addedCount;
        if (zone_n <= 0) {
            ToastUtils.showShort(R.string.no_zone_num);
            return;
        }

        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setContentView(R.layout.dialog_zone_bind)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.bind_dialog_anim_style)
                    .builder();
            popupWindow.getItemView(R.id.iv_close).setOnClickListener(v -> popupWindow.dismiss());
            popupWindow.getItemView(R.id.btn_submit).setOnClickListener(v -> {
                EditText edt_phone = (EditText) popupWindow.getItemView(R.id.edt_phone);
                if (edt_phone != null) {
                    // The trimmed text goes into the confirmation message and, on confirm, to
                    // submitZone unchanged.
                    String mobile = edt_phone.getText().toString().trim();
                    CommonDialog confrimDialog = new CommonDialog(context,
                            getString(R.string.dialog_tip),
                            "确认绑定 " + mobile + " 为您的大区?",
                            R.string.cancel,
                            R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                        @Override
                        public void onConfirm() {
                            // The outcome is delivered to submitZoneStatus.
                            mPresenter.submitZone(mobile);
                        }

                        @Override
                        public boolean isDismiss() {
                            return true;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confrimDialog.showDialog();
                }
            });
        }
        if (popupWindow != null) {
            popupWindow.showAsLaction(recyclerview, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void submitZoneStatus(boolean isSucc) {
        // On failure the popup stays open with the entered number, so the user can try again.
        if (isSucc) {
            ToastUtils.showShort(R.string.add_succ);
            popupWindow.dismiss();
            refreshLayout.loadFirst();
        }
    }

    @Override
    protected void destory() {
        super.destory();
        // Dismissing here keeps the popup window from outliving the activity that owns it.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
