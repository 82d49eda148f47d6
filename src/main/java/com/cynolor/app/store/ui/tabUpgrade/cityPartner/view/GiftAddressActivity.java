/*
 * Lets a user enter or edit the address a gift is sent to and, when a list of gift goods was
 * passed in, pick exactly choose_count of them. getIntent injects the routed extras and seeds the
 * selection queue from goods already flagged isSelect. initView fills the form from a passed
 * address, and initData asks the presenter for the saved one and builds the goods list. The chosen
 * goods live in linkedQueueNode and are mirrored onto each Goods' isSelect flag by
 * refreshSelectStatus. onSubmit validates the form, packs it into an Address for the presenter,
 * and the presenter's callbacks refill the form or broadcast refresh events and close the screen.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.LimitedQueue;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.base.widget.picker.OnCitySelectListener;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.adapter.GiftGoodsAdapter;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.AddressBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.address.view.ZoneCodeActivity;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.IGiftAddressContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter.GiftAddressPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bixuan/upgrade_city_address")
public class GiftAddressActivity extends BaseMVPActivity<GiftAddressPresenter> implements IGiftAddressContract.View {

    @Autowired
    Address address;

    /**
     * onSubmit rejects any selection whose size differs from this value, and it is also the limit
     * given to the selection queue.
     */
    @Autowired
    int choose_count;//选择个数
    /**
     * When this is null or empty, initData hides the gift area and uses the address-only title.
     */
    @Autowired
    List<Goods> present_list;
    @BindView(R.id.edt_name)
    public EditText edt_name;
    @BindView(R.id.layout_goods)
    public RecyclerView layout_goods;
    @BindView(R.id.tv_gift_num)
    public TextView tv_gift_num;
    @BindView(R.id.edt_phone)
    public EditText edt_phone;
    @BindView(R.id.tv_zone_code)
    public TextView tv_code;
    @BindView(R.id.tv_zone)
    public TextView tv_zone;
    @BindView(R.id.edt_address)
    public EditText edt_address;
    @BindView(R.id.layout_gift)
    public View layout_gift;

    /**
     * Loaded in initView and passed to StringUtil.isEditNull for the name, phone and detail
     * fields.
     */
    private Animation animation;
    /**
     * Created on the first zone click, reused afterwards, and released in destory.
     */
    CommonCityPicker commonCityPicker;
    /**
     * onActivityResult matches this code to route the contact picker's result to
     * getContactFromUri.
     */
    public final int REQUEST_CODE_CONTACT = 18;
    //已选择商品
    LimitedQueue<Goods> linkedQueueNode;
    GiftGoodsAdapter adapter;
    /**
     * These hold the province, city and area from the picker or a loaded address. They are copied
     * into the submitted Address; tv_zone only shows their concatenation.
     */
    public String p, c, a;

    @Override
    protected GiftAddressPresenter createPresenter() {
        return new GiftAddressPresenter();
    }

    /**
     * Launches with no extras, so choose_count stays 0 and there is no gift list. The form is then
     * address-only, and an empty selection passes the count checks (0 equals 0).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GiftAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_gift;
    }

    @Override
    protected void initData() {
        // The result arrives later in getGiftAddress, which may overwrite both the form and the
        // selection built below.
        mPresenter.getGiftAddress();
        //如果没有赠送商品，隐藏商品选择区域
        if (CollectionUtil.isEmptyOrNull(present_list)) {
            layout_gift.setVisibility(View.GONE);
            setMyTitle(R.string.gift_addr);
        } else {
            layout_gift.setVisibility(View.VISIBLE);
            setMyTitle(R.string.select_gift);
            adapter = new GiftGoodsAdapter();
            adapter.updateSource(present_list);
            adapter.setiCheckListener(new GiftGoodsAdapter.ICheckListener() {
                @Override
                public void onCheck(boolean add, Goods goods, int pos) {
                    // Checking appends the goods to the queue. Unchecking removes entries whose
                    // goods_id matches. refreshSelectStatus then re-derives every isSelect flag
                    // from the queue and redraws the list.
                    if (add) {
                        linkedQueueNode.add(goods);
                    } else {
                        for (Goods g : linkedQueueNode) {
                            if (g.goods_id.equals(goods.goods_id)) {
                                linkedQueueNode.remove(goods);
                            }
                        }
                    }
                    if (adapter != null)
                        refreshSelectStatus(linkedQueueNode, adapter.lists);
                }
            });
            layout_goods.setLayoutManager(RecycleViewUtil.getLinear(context));
            layout_goods.setAdapter(adapter);
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        ARouter.getInstance().inject(this);
        // Must come after inject, because the limit comes from the injected choose_count.
        linkedQueueNode = new LimitedQueue<>(choose_count);
        if (present_list != null) {
            for (Goods goods : present_list) {
                // Goods the caller flagged as selected start out in the selection.
                if (goods.isSelect) {
                    linkedQueueNode.add(goods);
                }
            }
        }
    }

    /**
     * Builds a JSON array from the selection using SelectData's field names. For example, goods
     * "a" with piece_number 1 and "b" with 2 give
     * [{"goodsId":"a","giftPieceNumber":1},{"goodsId":"b","giftPieceNumber":2}]. An empty queue
     * gives "[]"; the empty string is returned only when the queue is null.
     */
    private String getSelectJson() {
        if (linkedQueueNode != null) {
            List<SelectData> lists = new ArrayList<>();
            for (Goods goods : linkedQueueNode) {
                lists.add(new SelectData(goods.goods_id, goods.piece_number));
            }
            if (lists != null) {
                return new Gson().toJson(lists);
            }
        }
        return "";
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        Address address = new Address();
        if (CollectionUtil.isEmptyOrNull(present_list)) {
            address.goodsIdList = "";
        }
        // Fewer than choose_count selected shows the counter text with its full-width parentheses
        // stripped. More than choose_count shows the maximum. For example, with choose_count 2 and
        // one selection, the first branch fires and submission stops.
        if (linkedQueueNode.size() < choose_count) {
            ToastUtils.showShort(tv_gift_num.getText().toString().replace("（", "").replace("）", ""));
            return;
        }
        if (linkedQueueNode.size() > choose_count) {
            ToastUtils.showShort("最多可以选择" + choose_count + "件商品");
            return;
        }
        // The same JSON goes into both fields; select_presents is the one getGiftAddress parses
        // back when the saved address loads.
        address.goodsIdList = getSelectJson();
        address.select_presents = address.goodsIdList;
        // Fields are checked in order: name, mobile, region code, zone, detail. The first empty
        // one stops submission. tv_code is checked with no animation, and tv_zone uses the
        // one-argument check with an explicit toast.
        if (StringUtil.isEditNull(edt_name, animation, R.string.err_input_name)) {
            return;
        }
        address.name = edt_name.getText().toString().trim();
        if (StringUtil.isEditNull(edt_phone, animation, R.string.err_input_mobile)) {
            return;
        }
        address.mobile = edt_phone.getText().toString().trim();
        if (StringUtil.isEditNull(tv_code, null, R.string.err_input_code)) {
            return;
        }
        address.region_code = tv_code.getText().toString().trim();

        if (StringUtil.isEditNull(tv_zone)) {
            ToastUtils.showShort(R.string.err_input_zone);
            return;
        }

        // The region comes from p, c and a, not from the tv_zone text.
        address.province = p;
        address.city = c;
        address.area = a;

        if (StringUtil.isEditNull(edt_address, animation, R.string.err_input_address)) {
            return;
        }
        address.detail = edt_address.getText().toString().trim();

        // The outcome is reported back through submitGiftAddress.
        if (mPresenter != null)
            mPresenter.submitGiftAddress(address);
    }

    @Override
    public void getGiftAddress(boolean success, Address data) {
        // On success with data, this fills the form and then rebuilds the selection from the saved
        // select_presents. The queue is cleared, each saved goodsId is matched against
        // present_list, and matching goods are flagged and queued in saved order. A parse or
        // lookup exception is printed and skipped, leaving the form filled. After that, the gift
        // address is cached as existing and RefreshBus(1) is posted.
        if (success && data != null) {
            setAddressView(data);
            try {
                linkedQueueNode.clear();
                if (present_list != null) {
                    // Flags are only set to true here; refreshSelectStatus below clears all of
                    // them and re-sets them from the queue.
                    List<SelectData> list = new Gson().fromJson(data.select_presents, new TypeToken<List<SelectData>>() {
                    }.getType());
                    if (list != null) {
                        for (SelectData selectData : list) {
                            for (Goods present : present_list) {
                                if (present.goods_id.equals(selectData.goodsId)) {
                                    present.isSelect = true;
                                    linkedQueueNode.add(present);
                                }
                            }
                        }
                    }
                }
                refreshSelectStatus(linkedQueueNode, present_list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LoginSDK.cacheGiftAddress(IType.GiftAddress.EXIST);
            RxBus.getDefault().post(new RefreshBus(1));
        }
    }

    /**
     * Null fields leave their views untouched. The zone text and p, c and a are taken only when
     * province is non-null; city and area are then copied as they are, even if null.
     */
    private void setAddressView(Address addr) {
        if (addr.name != null)
            edt_name.setText(addr.name);
        if (addr.mobile != null)
            edt_phone.setText(addr.mobile);
        if (addr.province != null) {
            tv_zone.setText(addr.getPCA());
            p = addr.province;
            c = addr.city;
            a = addr.area;
        }
        // The region code must also be non-empty to replace the current text.
        if (addr.region_code != null && !TextUtils.isEmpty(addr.region_code))
            tv_code.setText(addr.region_code);
        if (addr.detail != null)
            edt_address.setText(addr.detail);
    }

    @Override
    public void submitGiftAddress(boolean success, Address data) {
        // On success this toasts, caches the address as existing, and posts RefreshBus(1) and
        // AddressBus(1, data) before finishing. On failure the screen stays open.
        if (success) {
            ToastUtils.showShort(R.string.modify_success);
            LoginSDK.cacheGiftAddress(IType.GiftAddress.EXIST);
            RxBus.getDefault().post(new RefreshBus(1));
            RxBus.getDefault().post(new AddressBus(1, data));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results the user completed are handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CONTACT) {
                getContactFromUri(data);
            }
        }
    }

    // 获取系统联系人
    public void getContactFromUri(Intent data) {
        // Reads the display name and _ID from the picked contact row, then queries that contact's
        // phone rows. Each row overwrites both fields, so the last number wins. Any exception,
        // such as missing data or an empty cursor, is printed and leaves the fields as they were.
        try {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            // managedQuery ties this cursor to the activity, so only the phone cursor is closed
            // explicitly, in the finally block below.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));// 获得联系人 ID

            // 获取联系人电话号码
            Cursor phone = reContentResolverol
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?", new String[]{id}, null);
            try {
                while (phone.moveToNext()) {
                    String usernumber = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    edt_name.setText(name);
                    edt_phone.setText(usernumber);
                }
            } finally {
                if (phone != null) {
                    phone.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // initData sets the title again once it knows whether there is a gift list.
        setMyTitle(R.string.select_gift);
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
        if (address != null) {
            setAddressView(address);
        }
        // Formats the counter text with choose_count; onSubmit reuses this text as its shortfall
        // message.
        tv_gift_num.setText(getString(R.string.gift_addr_num, choose_count));
    }

    /**
     * Clears isSelect on every target item, then sets it on each item equal to a selected one, and
     * redraws the adapter. Matching here uses equals, while onCheck compares goods_id.
     */
    private void refreshSelectStatus(LimitedQueue<Goods> select, List<Goods> target) {
        if (select == null || target == null) return;
        for (Goods g1 : target) {
            g1.isSelect = false;
        }
        for (Goods g1 : target) {
            for (Goods g2 : select) {
                if (g2.equals(g1)) {
                    g1.isSelect = true;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 联系人
    @OnClick(R.id.iv_go_contact)
    public void goContact() {
        try {
            RxPermissions permissions = new RxPermissions(this);
            // requestEach emits a result for READ_CONTACTS. If it is granted, the contact picker
            // opens with REQUEST_CODE_CONTACT. If it is denied and
            // shouldShowRequestPermissionRationale is false, PermissionUtils.needPhonePermission
            // is called. Any other denial does nothing.
            permissions.requestEach(Manifest.permission.READ_CONTACTS).subscribe(permission -> {
                if (permission.granted) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, REQUEST_CODE_CONTACT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!permission.shouldShowRequestPermissionRationale) {
                        // Never ask again selected, or device policy prohibits the app from having that permission.
                        PermissionUtils.needPhonePermission(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_zone_code)
    public void goZoneCode() {
        // A code picked there returns as a ZoneCode event on RxBus, handled in initListener.
        startActivity(ZoneCodeActivity.class);
    }

    @OnClick(R.id.tv_zone)
    public void goSelectZone() {
        // The listener is set again on each click, even when the picker is reused.
        if (commonCityPicker == null) {
            commonCityPicker = new CommonCityPicker(context, 2, "");
        }
        commonCityPicker.setOnSelectListener(new OnCitySelectListener() {
            @Override
            public void onSelect(String province, String city, String county) {
                // Joins the non-null parts with no separator, so "Guangdong", "Shenzhen",
                // "Nanshan" become "GuangdongShenzhenNanshan". A null part keeps its old p, c or a
                // value but is left out of the shown text.
                String full = new String();
                if (province != null) {
                    GiftAddressActivity.this.p = province;
                    full += GiftAddressActivity.this.p;
                }
                if (city != null) {
                    GiftAddressActivity.this.c = city;
                    full += GiftAddressActivity.this.c;
                }
                if (county != null) {
                    GiftAddressActivity.this.a = county;
                    full += GiftAddressActivity.this.a;
                }
                ToastUtils.showShort(full);
                tv_zone.setText(full);
            }
        });
        commonCityPicker.show();
        // Hides the soft keyboard after showing the picker.
        CommonUtils.hideKeyboard(this);
    }

    @Override
    protected void initListener() {
        // Each ZoneCode posted on the bus writes its region_code into tv_code; the subscription is
        // kept in disposables.
        disposables.add(RxBus.getDefault()
                .toObservable(ZoneCode.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZoneCode>() {
                    @Override
                    public void accept(ZoneCode code) throws Exception {
                        tv_code.setText(code.region_code);
                    }
                }));
    }

    @Override
    protected void destory() {
        // Releases the picker and the injected address.
        super.destory();
        commonCityPicker = null;
        address = null;
    }

    /**
     * The field names set the JSON keys goodsId and giftPieceNumber, shared by getSelectJson when
     * writing and getGiftAddress when reading.
     */
    private class SelectData {
        public SelectData() {
        }

        public SelectData(String goodsId, int giftPieceNumber) {
            this.goodsId = goodsId;
            this.giftPieceNumber = giftPieceNumber;
        }

        public String goodsId;
        public int giftPieceNumber;
    }
}
