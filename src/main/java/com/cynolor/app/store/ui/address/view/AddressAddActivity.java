/*
 * Screen for adding, editing or deleting a shipping address, built on the presenter pattern. The
 * activity gathers form input and calls AddressAddPresenter, which answers through the
 * IAddressAddContract.View callbacks below. The start helper passes an existing address with type
 * 18, which switches on edit mode: the delete button shows and saving calls updateAddress instead
 * of addAddress. When no address is passed, the text-recognition panel is shown. The form can be
 * filled from a picked contact, the city picker, a ZoneCode posted on RxBus, or pasted text the
 * presenter parses. Each successful add, update or delete posts an RxBus event and closes the
 * screen.
 */
package com.cynolor.app.store.ui.address.view;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ClipBoardUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.base.widget.picker.OnCitySelectListener;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.rxbus.AddressBus;
import com.cynolor.app.store.ui.address.contract.IAddressAddContract;
import com.cynolor.app.store.ui.address.presenter.AddressAddPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AddressAddActivity extends BaseMVPActivity<AddressAddPresenter> implements IAddressAddContract.View {
    @BindView(R.id.edt_name)
    public EditText edt_name;
    @BindView(R.id.edt_phone)
    public EditText edt_phone;
    @BindView(R.id.tv_zone_code)
    public TextView tv_code;
    @BindView(R.id.tv_zone)
    public TextView tv_zone;
    @BindView(R.id.edt_address)
    public EditText edt_address;
    @BindView(R.id.cb_default)
    public Switch cb_default;
    @BindView(R.id.layout_intelligent_identification)
    public View layout_intelligent_identification;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    @BindView(R.id.et_intelligent)
    public EditText et_intelligent;
    @BindView(R.id.tv_clear)
    public TextView tv_clear;
    @BindView(R.id.tv_recognition)
    public TextView tv_recognition;
    /**
     * Province, city and area names from the city picker or from a loaded address. goSaveAddress
     * copies these into the submitted address, so the tv_zone label is only checked for being
     * non-empty.
     */
    public String a,p,c;
    private Animation animation;
    /**
     * Address passed in by start. In edit mode it is the very object goSaveAddress fills and
     * resubmits, and deletion uses its address_id.
     */
    Address intentAddressItem;
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    public final int  REQUEST_CODE_CONTACT=17;
    /**
     * 18 is the edit type set by start and checked for the delete button, the update path and
     * deletion. 17 is the fallback when the extra is absent.
     */
    int addressTodoType;
    /**
     * Created on the first zone tap and reused on later taps; cleared in destory.
     */
    CommonCityPicker commonCityPicker;
    /**
     * Opens the screen in edit mode: the address travels as a Serializable extra and type 18
     * enables delete and update.
     */
    public static void start(Context context, Address address) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        intent.putExtra("BSNL_address", address);
        intent.putExtra("BSNL_address_type", 18);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }
    @Override
    protected AddressAddPresenter createPresenter() {
        return new AddressAddPresenter();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled contact pick leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CONTACT:
                    getContactFromUri(data);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Reads the picked contact's display name and id, then queries the phone table for rows with
     * that contact id. Each phone row overwrites both fields, so the last number returned stays.
     * Spaces and dashes are stripped from name and number, e.g. "12 34-56" becomes "123456". If
     * the contact has no phone rows, neither field changes. Any exception, such as a null Uri, is
     * caught and printed.
     */
    public void getContactFromUri(Intent data) {
        try {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null,
                    null);
            // An empty result makes the column reads below fail into the outer catch.
            cursor.moveToFirst();
            String username = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // 获取联系人电话号码
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?"
                    , new String[]{contactId}, null);
            String usernumber="";
            try {
                while (phone.moveToNext()) {
                    usernumber = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    username = username.replaceAll(" ", "").replaceAll("-", "");
                    usernumber = usernumber.replaceAll(" ", "").replaceAll("-", "");
                    edt_name.setText(username);
                    edt_phone.setText(usernumber);
                }
            } finally {
                if (phone != null) {
                    phone.close();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void getIntent(Intent intent) {
        // Both extras are optional. A missing address leaves intentAddressItem null, and a missing
        // type becomes 17, giving a plain add form.
        intentAddressItem = (Address) intent.getSerializableExtra("BSNL_address");
        addressTodoType = intent.getIntExtra("BSNL_address_type", 17);
    }
    @Override
    protected void initData() {
    }
    @OnClick(R.id.iv_go_contact)
    public void goContact(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // On grant the system contact picker opens for a result. A denial with no rationale to
        // show hands over to PermissionUtils; a plain denial does nothing.
        rxPermissions.requestEach(Manifest.permission.READ_CONTACTS).subscribe(permission -> {
            if (permission.granted) {
                try {
                    Intent getContacts = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(getContacts, REQUEST_CODE_CONTACT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!permission.shouldShowRequestPermissionRationale) {
                    PermissionUtils.needPhonePermission(context);
                }
            }
        });
    }

    @OnClick(R.id.tv_zone_code)
    public void goZoneCode() {
        // The chosen code returns as a ZoneCode event on RxBus, handled in initListener, not as an
        // activity result.
        startActivity(ZoneCodeActivity.class);
    }
    @OnClick(R.id.tv_zone)
    public void goSelectZone() {
        // Focus leaves name and phone and the keyboard is hidden before the picker shows.
        edt_name.clearFocus();
        edt_phone.clearFocus();
        edt_address.requestFocus();
        if (commonCityPicker == null) {
            commonCityPicker = new CommonCityPicker(context, 2, "");
        }
        // The listener is set again on every tap. It stores the three names and shows them joined
        // with no separator, e.g. "A", "B", "C" shows as "ABC".
        commonCityPicker.setOnSelectListener(new OnCitySelectListener() {
            @Override
            public void onSelect(String familyVName, String townVName, String villageVName) {
                p = familyVName;
                c = townVName;
                a = villageVName;
                String va = familyVName + townVName + villageVName;
                if (tv_zone != null) {
                    tv_zone.setText(va);
                }
            }
        });
        CommonUtils.hideKeyboard(this);
        commonCityPicker.show();
    }

    public void goDelAddress() {
        // Runs only in edit mode with a non-empty address_id; otherwise the confirmed dialog does
        // nothing. The outcome arrives in delAddressStatus.
        if (addressTodoType == 18 && intentAddressItem != null && !TextUtils.isEmpty(intentAddressItem.address_id)) {
            mPresenter.delAddress(intentAddressItem.address_id);
        }
    }

    public void goSaveAddress() {
        // In edit mode the passed-in address itself is filled and sent, so its id and unshown
        // fields carry over to the update.
        if (intentAddressItem != null && addressTodoType == 18) {
            submitAddress = intentAddressItem;
        } else {
            submitAddress = new Address();
        }
        // Fields are checked in form order and the first empty one stops the save, using the shake
        // animation and the given message. Stored values are trimmed.
        if (StringUtil.isEditNull(edt_name, animation, R.string.err_input_name)) {
            return;
        }
        submitAddress.name = edt_name.getText().toString().trim();
        if (StringUtil.isEditNull(edt_phone, animation, R.string.err_input_mobile)) {
            return;
        }
        submitAddress.mobile = edt_phone.getText().toString().trim();
        // The zone code is copied without a check, so it may be submitted empty.
        submitAddress.region_code = tv_code.getText().toString().trim();
        if (StringUtil.isEditNull(tv_zone)) {
            ToastUtils.showShort(R.string.err_input_zone);
            return;
        }
        submitAddress.province = p;
        submitAddress.city = c;
        submitAddress.area = a;
        if (StringUtil.isEditNull(edt_address, animation, R.string.err_input_address)) {
            return;
        }
        submitAddress.detail = edt_address.getText().toString().trim();
        submitAddress.setDefault(cb_default.isChecked());
        // Type 18 updates and any other type adds. The result comes back in upDateAddressStatus or
        // addAddressStatus.
        if (mPresenter != null) {
            if (addressTodoType == 18) {
                mPresenter.updateAddress(submitAddress);
            } else {
                mPresenter.addAddress(submitAddress);
            }
        }

    }

    /**
     * Kept as a field so the success callbacks can post the address that was sent.
     */
    Address submitAddress = null;

    @Override
    protected void initView() {
        super.initView();
        // The title depends on whether an address was passed, while the delete button depends on
        // type 18.
        if (intentAddressItem != null) {
            setMyTitle(R.string.fill_in_the_shipping_address);
        } else {
            setMyTitle(R.string.add_fill_in_the_shipping_address);
            layout_intelligent_identification.setVisibility(View.VISIBLE);
        }
        setRightText(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSaveAddress();
            }
        });
        if (addressTodoType == 18) {
            tv_delete.setVisibility(View.VISIBLE);
        }
        // initAddress does nothing when no address was passed, leaving the form empty.
        initAddress(intentAddressItem);
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
        if (StringUtil.isBlank(edt_name.getText().toString().trim()) &&
                StringUtil.isBlank(edt_phone.getText().toString().trim()) &&
                StringUtil.isBlank(tv_zone.getText().toString()) &&
                StringUtil.isBlank(edt_address.getText().toString().trim())) {
        }
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tv_zone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edt_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Switches tv_clear between two roles. With blank text it shows the copy label, and a tap
        // pastes. Otherwise it shows a delete icon with no text, and a tap clears. The click
        // handler in initListener uses the same blank test.
        et_intelligent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtil.isBlank(et_intelligent.getText().toString().trim())) {
                    tv_clear.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    tv_clear.setText(getString(R.string.address_copy));
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_address_delete);
                    tv_clear.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    tv_clear.setText("");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Receives the region code picked on ZoneCodeActivity; the subscription is kept in
        // disposables.
        disposables.add(RxBus.getDefault().toObservable(ZoneCode.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ZoneCode>() {
                    @Override
                    public void accept(ZoneCode code) throws Exception {
                        tv_code.setText(code.region_code);
                    }
                }
        ));
        // Blank input is ignored. Otherwise the presenter parses the text and replies through
        // getShippingAddressMath.
        tv_recognition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = et_intelligent.getText().toString().trim();
                if (!StringUtil.isBlank(address)) {
                    mPresenter.getShippingAddressMath(address);
                }
            }
        });
        // Deletion needs confirmation in a dialog before goDelAddress runs.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogV5.Builder(AddressAddActivity.this)
                        .setContent(R.string.delete_addr)
                        .setCancelButton(R.string.cancel)//取消按钮
                        .setConfirmButton(R.string.sure)//确定按钮
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goDelAddress();
                            }
                        }).show();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isBlank(et_intelligent.getText().toString().trim())) {
                    et_intelligent.setText("");
                } else {
                    et_intelligent.setText(ClipBoardUtil.paste());
                }
            }
        });
    }


    /**
     * Copies each field of the address into the form and writes empty text for empty fields, so a
     * recognition result replaces what was typed. A null address leaves the form alone. Region
     * names are taken only when province is set; otherwise the label is cleared but p, c and a
     * keep their earlier values.
     */
    private void initAddress(Address address) {
        if (address != null) {
            if (!TextUtils.isEmpty(address.name)) {
                edt_name.setText(address.name);
            } else {
                edt_name.setText("");
            }
            if (!TextUtils.isEmpty(address.mobile)) {
                edt_phone.setText(address.mobile);
            } else {
                edt_phone.setText("");
            }
            if (!TextUtils.isEmpty(address.province)) {
                tv_zone.setText(address.getPCA());
                p = address.province;
                c = address.city;
                a = address.area;
            } else {
                tv_zone.setText("");
            }
            if (!TextUtils.isEmpty(address.region_code)) {
                if (TextUtils.isEmpty(address.region_code))
                    address.region_code = "+86";
                tv_code.setText(address.region_code);
            } else
                tv_code.setText("");
            if (!TextUtils.isEmpty(address.detail)) {
                edt_address.setText(address.detail);
            } else {
                edt_address.setText("");
            }
            // The default switch mirrors isDefaultBool.
            if (address.isDefaultBool()) {
                cb_default.setChecked(true);
            } else
                cb_default.setChecked(false);
        }
    }

    @Override
    public void showAddressList(boolean success, List<Address> list) {

    }

    @Override
    public void addAddressStatus(boolean success) {
        // Failures leave the form open. On success the screen finishes and an AddressBus with 17
        // and the submitted address is posted.
        if (success) {
            ToastUtils.showShort(R.string.add_succ);
            finish();
            RxBus.getDefault().post(new AddressBus(17, submitAddress));
        }
    }

    @Override
    public void upDateAddressStatus(boolean success, String addressId) {
        // On success, posts an AddressBus with 18 and the submitted address, then closes.
        if (success) {
            ToastUtils.showShort(R.string.modify_succ);
            RxBus.getDefault().post(new AddressBus(18, submitAddress));
            finish();
        }
    }

    @Override
    public void delAddressStatus(boolean success, int position) {
        // Posts two events: an AddressBus with 20 and the removed address, and an Address built
        // from 20 and its id. Subscribers of either type learn of the deletion.
        if (success) {
            ToastUtils.showShort(R.string.del_succ);
            RxBus.getDefault().post(new AddressBus(20, intentAddressItem));
            RxBus.getDefault().post(new Address(20, intentAddressItem.address_id));
            finish();
        }
    }

    @Override
    public void getShippingAddressMath(boolean success, Address address) {
        // A parse result carries either an error_message, shown as a toast, or a shipping_address
        // loaded by initAddress. A failure or null result changes nothing.
        if (success) {
            if (address != null) {
                if (!TextUtils.isEmpty(address.error_message)) {
                    ToastUtils.showShort(address.error_message);
                } else {
                    initAddress(address.shipping_address);
                }
            }
        }
    }


    @Override
    protected void destory() {
        // After the base teardown, drops the picker and the passed address.
        super.destory();
        commonCityPicker = null;
        intentAddressItem = null;
    }
}
