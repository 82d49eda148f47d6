/*
 * Collects and submits a refund request for one ordered goods item, in either a money-only mode or
 * a money-and-goods mode chosen by the launch type. Launch extras are read into fields, views are
 * shown or hidden per mode, and the presenter's refundsInit result fills the reason spinner and,
 * in the goods mode, the receive-status spinner. On submit the chosen spinner entries are checked,
 * picked photos are uploaded first in the goods mode, and the presenter either applies a new
 * refund or modifies an existing one depending on is_edit. A successful apply posts an
 * OrderRefundsStatusBus event and closes the screen; a successful modify closes it and opens the
 * matching refund detail screen.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.adapter.SelectPhotoAdapter;
import com.cynolor.app.store.adapter.SpinnerAdapter;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.refunds.RefundsGoodsMoney;
import com.cynolor.app.store.entity.resp.refunds.RefundsReason;
import com.cynolor.app.store.entity.resp.refunds.RefundsSubmitInit;
import com.cynolor.app.store.entity.resp.refunds.RefunsOnlyMoney;
import com.cynolor.app.store.entity.resp.refunds.ValeuCodeItem;
import com.cynolor.app.store.entity.rxbus.OrderRefundsStatusBus;
import com.cynolor.app.store.entity.viewHolder.GoodsRefundsViewHolder;
import com.cynolor.app.store.ui.common.iamgeView.view.ShowLargerImageActivity;
import com.cynolor.app.store.ui.refunds.contract.IRefundSubmitContract;
import com.cynolor.app.store.ui.refunds.presenter.RefundSubmitPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefundSubmitActivity extends BaseMVPActivity<RefundSubmitPresenter> implements
        IRefundSubmitContract.View {
    /**
     * Stays -1 when the launch intent carries no type; initView and submit only test for
     * ONLY_MONEY, so any other value, including -1 or 0, takes the money-and-goods path there,
     * while refundsModify acts only on 1 or 2.
     */
    private int refundsType = -1;
    /**
     * The same numbers 1 and 2 are passed as the last argument of refundsApply for the two modes.
     */
    private static final int ONLY_MONEY = 1;
    private static final int MONEY_GOODS = 2;
    // 每行最大图片数
    public static int MAX_LINE_PHOTO = 4;
    // 最多上传的图片数
    public static int MAX_ALL_PHOTO = 9;
    /**
     * Item being refunded; its paid, num, refund_goods_num, type and pack feed the amount text,
     * the count limits and the item string, and the submit, add and reduce paths expect it to be
     * present.
     */
    Goods goods;
    String orderId;

    /**
     * True when an existing refund is being changed: count and amount are prefilled from
     * goods.num, the plus and minus buttons do nothing, and submit calls refundsModify instead of
     * refundsApply.
     */
    boolean is_edit;

    @BindView(R.id.layout_receive_status)
    View layout_receive_status;
    @BindView(R.id.layout_upload_pic)
    View layout_upload_pic;
    @BindView(R.id.btn_reduce)
    Button btn_reduce;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.edt_refunds_amount)
    EditText edt_refunds_amount;
    @BindView(R.id.edt_num)
    EditText edt_num;
    @BindView(R.id.btn_receiver_status)
    Spinner sp_status;
    @BindView(R.id.btn_refunds_reason)
    Spinner sp_reason;
    @BindView(2131494195)
    RecyclerView recyclerview;
    @BindView(2131495485)
    TextView tv_receive_status;
    @BindView(2131495480)
    TextView tv_reason;
    @BindView(2131495492)
    TextView tv_refunds_amount;
    @BindView(2131495494)
    TextView tv_refunds_num;
    @BindView(R.id.edt_refunds_desc)
    EditText edt_refunds_desc;

    /**
     * Created only when goods is present, to show the item at the top of the form.
     */
    GoodsRefundsViewHolder viewHolder;

    /**
     * Both spinner adapters always start with a placeholder entry at position 0, so real entries
     * begin at position 1.
     */
    SpinnerAdapter spReasonAdapter;
    SpinnerAdapter spStatusAdapter;

    public static void startOnlyMoney(Context context, String orderId, Goods goods, boolean is_edit) {
        start(context, orderId, ONLY_MONEY, goods, is_edit);
    }

    public static void startMoneyGoods(Context context, String orderId, Goods goods, boolean is_edit) {
        start(context, orderId, MONEY_GOODS, goods, is_edit);
    }

    /**
     * The extra keys must match those read back in getIntent; goods is read there with
     * getSerializableExtra and cast to Goods.
     */
    public static void start(Context context, String orderId, int type, Goods goods, boolean is_edit) {
        Intent intent = new Intent(context, RefundSubmitActivity.class);
        intent.putExtra("BSNL_type", type);
        intent.putExtra("BSNL_order_id", orderId);
        intent.putExtra("BSNL_goods_id", goods);
        intent.putExtra("BSNL_is_edit", is_edit);
        context.startActivity(intent);
    }

    @Override
    protected RefundSubmitPresenter createPresenter() {
        return new RefundSubmitPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refunds_submit;
    }

    /**
     * Each extra is read only if present, so a missing one leaves its field at the default: -1,
     * null or false.
     */
    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_type")) {
            refundsType = intent.getIntExtra("BSNL_type", 0);
        }
        if (intent.hasExtra("BSNL_goods_id")) {
            goods = (Goods) intent.getSerializableExtra("BSNL_goods_id");
        }
        if (intent.hasExtra("BSNL_order_id")) {
            orderId = intent.getStringExtra("BSNL_order_id");
        }
        if (intent.hasExtra("BSNL_is_edit")) {
            is_edit = intent.getBooleanExtra("BSNL_is_edit", false);
        }
    }

    /**
     * The reason spinner gets a placeholder-only adapter before server data arrives, so submit can
     * already see a selected item.
     */
    @Override
    protected void initView() {
        super.initView();
        if (goods != null) {
            viewHolder = new GoodsRefundsViewHolder(findViewById(R.id.layout_goods_refunds));
            viewHolder.bindHolder(context, goods, 0);
        }

        spReasonAdapter = new SpinnerAdapter<>(context, getReasonBaseData());
        sp_reason.setAdapter(spReasonAdapter);

        initCommon();

        if (refundsType == ONLY_MONEY) {
            initOnlyMoney();
            setMyTitle(R.string.only_money);
        } else {
            initMoneyGoods();
            setMyTitle(R.string.money_goods);
        }
    }


    /**
     * Fills count and amount before any server data; for example when editing with paid 10 and num
     * 3 the amount string is formatted with 30, while a new request starts at count 1 and the
     * single-unit price.
     */
    private void initSubmitView(Goods goods) {
        if (goods == null) return;
        if (is_edit) {
            edt_num.setText(goods.num + "");
            edt_refunds_amount.setText(getString(R.string.refunds_amount_max, goods.paid * goods.num));
        } else {
            edt_num.setText("1");
            edt_refunds_amount.setText(getString(R.string.refunds_amount_max, goods.paid));
        }
    }


    /**
     * The placeholder's text equals the select_reason string, which is how submit recognises that
     * no real reason was picked.
     */
    private List<ValeuCodeItem> getReasonBaseData() {
        List<ValeuCodeItem> list = new ArrayList<>();
        list.add(new ValeuCodeItem("-1", getString(R.string.select_reason)));
        return list;
    }

    /**
     * The status placeholder carries the code "-1", which submit rejects.
     */
    private List<ValeuCodeItem> getStatusBaseData() {
        List<ValeuCodeItem> list = new ArrayList<>();
        list.add(new ValeuCodeItem("-1", getString(R.string.select_status)));
        return list;
    }

    /**
     * Sets the four field labels from their string resources, each passed through
     * SpanUtil.buildStarText.
     */
    private void initCommon() {
        tv_receive_status.setText(SpanUtil.buildStarText(context, getString(R.string.receive_status)));
        tv_reason.setText(SpanUtil.buildStarText(context, getString(R.string.refunds_resaon)));
        tv_refunds_amount.setText(SpanUtil.buildStarText(context, getString(R.string.refunds_amount)));
        tv_refunds_num.setText(SpanUtil.buildStarText(context, getString(R.string.refunds_num)));
    }

    /**
     * The goods mode shows the photo and receive-status sections; only this mode sets up the photo
     * grid.
     */
    private void initMoneyGoods() {
        layout_upload_pic.setVisibility(View.VISIBLE);
        layout_receive_status.setVisibility(View.VISIBLE);
        initUploadPhoto();
    }

    private void initOnlyMoney() {
        layout_upload_pic.setVisibility(View.GONE);
        layout_receive_status.setVisibility(View.GONE);
    }

    // 上传的图片数据
    private SelectPhotoAdapter mSelectPhotoAdapter;
    /**
     * Starts empty and receives just the blank add tile; later updates build fresh lists instead.
     */
    private List<SelectPhoto> mPhotoList = new ArrayList<>();
    /**
     * Local paths of picked photos, in the same order as the photo tiles, since the add tile
     * always sits after them.
     */
    private List<String> selectList = new ArrayList<>();

    /**
     * Lays photos out in rows of MAX_LINE_PHOTO and gives the adapter the limit MAX_ALL_PHOTO - 1,
     * which is 8.
     */
    private void initUploadPhoto() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, MAX_LINE_PHOTO));
        mSelectPhotoAdapter = new SelectPhotoAdapter(new SelectPhotoAdapter.UpdateList() {
            @Override
            public void updateData(int position) {
                // Removing a tile removes the same index from selectList, keeping paths aligned
                // with the tiles still shown.
                selectList.remove(position);
            }
        }, MAX_ALL_PHOTO - 1, true);

        // A SelectPhoto with no url acts as the trailing add tile.
        SelectPhoto photo = new SelectPhoto();
        mPhotoList.add(photo);
        if (mPhotoList != null && mPhotoList.size() > 0) {
            mSelectPhotoAdapter.replaceData(mPhotoList);
        }
        recyclerview.setAdapter(mSelectPhotoAdapter);
        mSelectPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tile before the last is a real photo and opens the large-image viewer at
                // that position; the last is the add tile.
                if (position < adapter.getItemCount() - 1) {
                    ShowLargerImageActivity.start(context, (ArrayList)mSelectPhotoAdapter.getData(), position);
                } else {
                    // The data includes the add tile, so 8 photos plus the tile gives size 9 and
                    // blocks further picking.
                    if (adapter.getData().size() >= MAX_ALL_PHOTO) {
                        ToastUtils.showShort(R.string.upload_pic_max);
                        return;
                    }

                    if (position == adapter.getItemCount() - 1) {// 选择图片
                        // Asks only for the remaining room; with 3 photos plus the tile, size is 4
                        // and the picker may return 5 more.
                        ImageSelectSDK.start(RefundSubmitActivity.this, MAX_ALL_PHOTO - adapter.getData().size());
                    }
                }
            }
        });

        // Results arrive through onActivityResult; the whole tile list is rebuilt from selectList
        // plus a new add tile, so the adapter always holds the paths plus one.
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
            @Override
            public void onSelect(List<String> paths) {
                if (CollectionUtil.isEmptyOrNull(paths)) return;
                selectList.addAll(paths);

                List<SelectPhoto> photoList = new ArrayList<>();
                for (String url : selectList) {
                    SelectPhoto photo = new SelectPhoto();
                    photo.url = url;
                    photoList.add(photo);
                }
                SelectPhoto photoTemp = new SelectPhoto();
                photoList.add(photoTemp);
                mSelectPhotoAdapter.replaceData(photoList);
            }
        });
    }

    /**
     * Clears earlier picks, prefills the form and asks the presenter for reason and status data,
     * which comes back in refundsInit.
     */
    @Override
    protected void initData() {
        refundsStatus = "";
        refundsReason = "";
        initSubmitView(goods);
        mPresenter.refundsInit();
    }

    /**
     * Forwarding is needed so the image picker can deliver its result to the onSelect callback set
     * in initUploadPhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageSelectSDK.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes by mode; anything other than ONLY_MONEY takes the photo upload path.
     */
    @OnClick(2131493067)
    public void submit() {
        if (refundsType == ONLY_MONEY) {
            submitOnlyMoneyClick();
        } else {
            submitPicsWhenMoneyGoodsClick();
        }
    }

    /**
     * Kept as fields because the upload callback reads them after the asynchronous upload
     * finishes.
     */
    String refundsReason = "";
    String refundsStatus = "";

    /**
     * Only a reason is required here; if the spinner or its selection is null the request goes on
     * with an empty reason.
     */
    private void submitOnlyMoneyClick() {
        refundsReason = "";
        if (sp_reason != null && sp_reason.getSelectedItem() != null) {
            refundsReason = ((ValeuCodeItem) sp_reason.getSelectedItem()).value;
            if (TextUtils.isEmpty(refundsReason) || getString(R.string.select_reason).equals(refundsReason)) {
                ToastUtils.showShort(R.string.select_reason);
                return;
            }
        }
        // Integer.valueOf needs edt_num to hold a whole number, otherwise it throws
        // NumberFormatException.
        if (is_edit) {// 修改
            mPresenter.refundsModify(orderId, Integer.valueOf(edt_num.getText().toString().trim()), refundsReason,
                    "", edt_refunds_desc.getText().toString().trim());
        } else {
            // A new money-only request sends the item string, goods type, order, reason,
            // description and mode 1, with no photos or status.
            mPresenter.refundsApply(getPackStr(goods, getEditNum()), goods.type,
                    orderId, refundsReason, edt_refunds_desc.getText().toString().trim(), 1);
        }
    }

    /**
     * Checks the reason first and then the status code, stopping with a toast at the first
     * placeholder still selected.
     */
    private void submitPicsWhenMoneyGoodsClick() {
        if (sp_reason != null && sp_reason.getSelectedItem() != null) {
            refundsReason = ((ValeuCodeItem) sp_reason.getSelectedItem()).value;
            if (TextUtils.isEmpty(refundsReason) || getString(R.string.select_reason).equals(refundsReason)) {
                ToastUtils.showShort(R.string.select_reason);
                return;
            }
        }

        if (sp_status != null && sp_status.getSelectedItem() != null) {
            refundsStatus = ((ValeuCodeItem) sp_status.getSelectedItem()).code;
            if (TextUtils.isEmpty(refundsStatus) || "-1".equals(refundsStatus)) {
                ToastUtils.showShort(R.string.select_status);
                return;
            }
        }

        // With no photos picked the request is sent at once with an empty picture string.
        if (CollectionUtil.isEmptyOrNull(selectList)) {
            submitMoneyGoodsClick("",
                    refundsStatus, refundsReason);
        } else {
            showLoadingDialog(getString(R.string.upload_picing));
            ImageUploadSDK.uploadsRealTime(context, selectList, new ImageUploadSDK.OnListener() {
                @Override
                public void onSuccess(List<String> paths, List<String> urls) {
                    // Joins the returned URLs with ";" and drops the trailing one, so ["a", "b"]
                    // becomes "a;b"; an empty list falls through to onError.
                    StringBuffer buffer = new StringBuffer();
                    for (String url : urls) {
                        LogSDK.d("upload pic=" + url);
                        buffer.append(url);
                        buffer.append(";");
                    }
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer.deleteCharAt(buffer.length() - 1);

                        // The loading dialog is closed before the presenter call, since the call
                        // starts its own request.
                        hideLoadingDialog();
                        submitMoneyGoodsClick(buffer.toString(),
                                refundsStatus, refundsReason);
                    } else {
                        onError();
                    }
                }

                @Override
                public void onError() {
                    LogSDK.d("url error");
                    hideLoadingDialog();
                    ToastUtils.showShort("图片上传失败");
                }
            });
        }
    }


    /**
     * The parameters shadow the fields of the same names; a modify sends no status, while a new
     * request sends pictures, status, reason, description and mode 2.
     */
    private void submitMoneyGoodsClick(String pics, String refundsStatus, String refundsReason) {
        if (is_edit) {// 修改
            mPresenter.refundsModify(orderId, Integer.valueOf(edt_num.getText().toString().trim()), refundsReason,
                    pics, edt_refunds_desc.getText().toString().trim());
        } else {
            mPresenter.refundsApply(getPackStr(goods, getEditNum()), goods.type, orderId,
                    pics, refundsStatus, refundsReason, edt_refunds_desc.getText().toString().trim(), 2);
        }
    }

    /**
     * 商品以及商品换购和赠品的id集合字符串
     */
    private String getPackStr(Goods goods, int editNum) {
        // Example: type 1, order_item_id 7, count 2, pack_list items 11 with num 1 and 12 with num
        // 3, present_list item 20 with num 1, gives "7:2;11:2;12:6;20:2"; with type 2 the "7:2"
        // part is left out.
        String upload_item = "";
        if (goods != null) {
            if (goods.type != 2) {// 套餐本身不上报，只上报套餐包含的子商品
                upload_item = goods.order_item_id + ":" + editNum;
            }
            if (goods.pack != null) {
                if (!CollectionUtil.isEmptyOrNull(goods.pack.pack_list)) {
                    // A separator is added only when something precedes it, so the string never
                    // starts with ";".
                    if (!TextUtils.isEmpty(upload_item)) {
                        upload_item += ";";
                    }
                    int size = goods.pack.pack_list.size();
                    for (int i = 0; i < size; i++) {
                        // Each child amount is its per-unit num times the chosen count.
                        upload_item += goods.pack.pack_list.get(i).order_item_id + ":" + goods.pack.pack_list.get(i).num * editNum;
                        if (i != size - 1) {
                            upload_item += ";";
                        }
                    }

                }

                if (!CollectionUtil.isEmptyOrNull(goods.pack.present_list)) {
                    int size = goods.pack.present_list.size();
                    if (!TextUtils.isEmpty(upload_item)) {
                        upload_item += ";";
                    }
                    for (int i = 0; i < size; i++) {
                        upload_item += goods.pack.present_list.get(i).order_item_id + ":" + goods.pack.present_list.get(i).num * editNum;
                        if (i != size - 1) {
                            upload_item += ";";
                        }
                    }
                }
            }
        }
        return upload_item;
    }

    /**
     * Works only for new requests; the count stops at refund_goods_num, so with a cap of 3 a count
     * of 2 becomes 3, and at 3 it stays 3 with a toast; the amount is recalculated as paid times
     * count.
     */
    @OnClick(2131493008)
    public void add() {
        if (!is_edit) {
            int editNum = getEditNum();
            if (editNum >= goods.refund_goods_num) {
                editNum = goods.refund_goods_num;
                ToastUtils.showShort("已经最多了");
            } else {
                editNum += 1;
            }
            edt_num.setText(editNum + "");
            edt_refunds_amount.setText(getString(R.string.refunds_amount_max, goods.paid * editNum));
        }
    }

    /**
     * Keeps the count at least 1: from 0 it only shows a toast, from 1 it drops to 0 and is reset
     * to 1 with a toast.
     */
    @OnClick(2131493053)
    public void reduce() {
        if (!is_edit) {
            int editNum = getEditNum();
            if (editNum == 0) {
                ToastUtils.showShort("不能再少了");
                return;
            }
            editNum -= 1;
            if (editNum <= 0) {
                editNum = 1;
                ToastUtils.showShort("不能再少了");
            }
            edt_num.setText(editNum + "");
            edt_refunds_amount.setText(getString(R.string.refunds_amount_max, goods.paid * editNum));
        }
    }

    /**
     * An empty field counts as 1; other text goes to Integer.parseInt, which throws on a
     * non-number.
     */
    private int getEditNum() {
        String text = edt_num.getText().toString();
        if (TextUtils.isEmpty(text)) return 1;
        return Integer.parseInt(text);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Hold the last init data for each mode; destory clears them.
     */
    public RefunsOnlyMoney refund;
    public RefundsGoodsMoney return_refund;

    /**
     * One spinner entry per map entry, in the map's own iteration order, with the key as code and
     * the map value as text.
     */
    private List<ValeuCodeItem> getReasonOnlyMoney(Map<String, String> refunds) {
        List<ValeuCodeItem> list = new ArrayList<>();
        if (refunds == null) return list;
        for (String key : refunds.keySet()) {
            list.add(new ValeuCodeItem(key, refunds.get(key)));
        }
        return list;
    }

    /**
     * Each status gets its list index as code, so three statuses get "0", "1" and "2"; this code
     * is what submit sends as refundsStatus.
     */
    private List<ValeuCodeItem> getStatusGoodsMoney(List<RefundsReason> list) {
        List<ValeuCodeItem> guanbilist = new ArrayList<>();
        if (list == null) return guanbilist;
        for (int i = 0; i < list.size(); i++) {
            guanbilist.add(new ValeuCodeItem(i + "", list.get(i).title));
        }
        return guanbilist;
    }

    /**
     * Failure or a null body leaves the placeholder spinners as they are. The money-only mode uses
     * the first reason_list entry's map; the goods mode fills statuses and resets reasons to the
     * placeholder until a status is chosen.
     */
    @Override
    public void refundsInit(boolean isSucc, RefundsSubmitInit refundsSubmitInit) {
        if (!isSucc || refundsSubmitInit == null) return;

        if (sp_reason == null) return;
        if (refundsType == ONLY_MONEY) {
            refund = refundsSubmitInit.refund;
            if (refund != null && refund.reason_list != null && !CollectionUtil.isEmptyOrNull(refund.reason_list)) {
                setReasonAdapter(refund.reason_list.get(0).map);
            }
        } else {
            return_refund = refundsSubmitInit.return_refund;
            setStatusAdapter(return_refund);
            setReasonAdapter(null);
        }
    }

    /**
     * 设置退款原因adapter
     */
    private void setReasonAdapter(Map<String, String> refunds) {
        // Reuses the adapter when it exists, resetting it to the placeholder if it holds more,
        // then appends; repeated calls therefore replace earlier reasons rather than stacking
        // them.
        if (spReasonAdapter == null || spReasonAdapter.getCount() < 1) {
            spReasonAdapter = new SpinnerAdapter<>(context, getReasonBaseData());
            sp_reason.setAdapter(spReasonAdapter);
        }

        if (spReasonAdapter.getCount() > 1) {
            spReasonAdapter.setData(getReasonBaseData());
        }

        if (!CollectionUtil.isEmptyOrNull(refunds)) {
            spReasonAdapter.addData(getReasonOnlyMoney(refunds));
        }
    }


    /**
     * 设置退款状态adapter，再联动设置退款原因adapter
     */
    private void setStatusAdapter(RefundsGoodsMoney return_refund) {
        if (spStatusAdapter == null || spStatusAdapter.getCount() < 1) {
            spStatusAdapter = new SpinnerAdapter<>(context, getStatusBaseData());
            sp_status.setAdapter(spStatusAdapter);
            // The listener is attached only when the adapter is first created and uses the
            // return_refund passed to that call.
            sp_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder; status at spinner position p maps to
                    // reason_list index p - 1 because of it.
                    if (position == 0) return;
                    if (refundsType == MONEY_GOODS) {
                        if (return_refund != null && return_refund.reason_list != null
                                && return_refund.reason_list.size() >= (position - 1)) {
                            setReasonAdapter(return_refund.reason_list.get(position - 1).map);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if (spStatusAdapter.getCount() > 1) {
            spStatusAdapter.setData(getStatusBaseData());
        }

        // A null return_refund leaves only the status placeholder.
        if (return_refund != null) {
            spStatusAdapter.addData(getStatusGoodsMoney(return_refund.reason_list));
        }

    }


    /**
     * On success a toast is shown and an OrderRefundsStatusBus(true) event is posted on the
     * default RxBus before the screen closes; failure leaves the form open.
     */
    @Override
    public void refundsApply(boolean isSucc, int type) {
        if (!isSucc) return;
        ToastUtils.showShort(R.string.submit_succ);
        RxBus.getDefault().post(new OrderRefundsStatusBus(true));
        finish();
    }

    /**
     * On success this screen closes and the money-only or money-and-goods refund screen for the
     * same order opens; failure, or a mode other than 1 or 2, does nothing.
     */
    @Override
    public void refundsModify(boolean isSucc) {
        switch (refundsType) {
            case ONLY_MONEY: {
                if(isSucc) {
                    ToastUtils.showShort(R.string.submit_succ);
                    finish();
                    RefundsOnlyMoneyActivity.start(context, orderId);
                }
                break;
            }
            case MONEY_GOODS: {
                if(isSucc) {
                    ToastUtils.showShort(R.string.submit_succ);
                    finish();
                    RefundsMoneyGoodsActivity.start(context, orderId);
                }
                break;
            }
        }
    }

    /**
     * Drops references to the item, the spinner choices and the init data when the screen is torn
     * down.
     */
    @Override
    protected void destory() {
        super.destory();
        if (goods != null) {
            goods = null;
        }
        refundsReason = "";
        refundsStatus = "";
        return_refund = null;
        refund = null;
    }
}
