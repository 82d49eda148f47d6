/*
 * Collects an electronic-invoice choice in a bottom-anchored dialog and hands the entered fields
 * to a caller-set IOpenAction. The choice is either no invoice, or a goods invoice addressed to a
 * person or to a company. The constructor inflates the layout and binds views through ButterKnife,
 * so every bound field is set before the dialog is shown; onCreate then attaches that same root
 * view and sizes the window. Two radio groups decide which panels are visible, and onSubmit reads
 * the same groups to pick which inputs to validate and which callback to fire. After a personal or
 * company submit, the other kind's fields are cleared and the submitted ones are left in place.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.widget.edit.BsnlEditTextV5;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.RegularUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class EInvoiceDialog extends Dialog {

    @BindView(R2.id.iv_close)
    ImageView iv_close;

    @BindView(R2.id.layout_invoice_head)
    View layout_invoice_head;
    @BindView(R2.id.layout_personal)
    View layout_personal;
    @BindView(R2.id.layout_company)
    View layout_company;
    @BindView(R2.id.layout_company_more)
    View layout_company_more;

    @BindView(R2.id.rg_no_or_goods)
    RadioGroup rg_no_or_goods;
    @BindView(R2.id.rg_personal_or_company)
    RadioGroup rg_personal_or_company;
    @BindView(R2.id.btn_submit)
    Button btn_submit;
    @BindView(R2.id.layout_scoll)
    ScrollView layout_scoll;

    @BindView(R2.id.edt_person_email)
    BsnlEditTextV5 edt_person_email;           //个人邮箱
    @BindView(R2.id.edt_person_name)
    BsnlEditTextV5 edt_person_name;            //个人名称

    @BindView(R2.id.edt_company_email)
    BsnlEditTextV5 edt_company_email;           //单位邮箱
    @BindView(R2.id.edt_company_id)
    BsnlEditTextV5 edt_company_id;              //单位识别号
    @BindView(R2.id.edt_company_name)
    BsnlEditTextV5 edt_company_name;            //单位名称
    @BindView(R2.id.edt_company_regist)
    BsnlEditTextV5 edt_company_regist;          //注册地址
    @BindView(R2.id.edt_company_tel)
    BsnlEditTextV5 edt_company_tel;             //固定电话
    @BindView(R2.id.edt_company_bank)
    BsnlEditTextV5 edt_company_bank;            //开户银行
    @BindView(R2.id.edt_company_bankno)
    BsnlEditTextV5 edt_company_bankno;          //银行账号

    @BindView(R2.id.iv_company_more)
    ImageView iv_company_more;


    private View rootView;
    /**
     * Receiver of submit results; when it is null, onSubmit still validates and dismisses but
     * fires no callback and clears no input.
     */
    public IOpenAction action;

    public void setAction(IOpenAction action) {
        this.action = action;
    }

    /**
     * Each personal or company callback receives a fresh map from getMap plus branch-specific
     * keys; onNoNeed is called with null.
     */
    public interface IOpenAction {
        void onPersonal(Map<String, Object> key);   //个人
        void onNoNeed(Map<String, Object> key);     //不需要
        void onCompany(Map<String, Object> key);    //单位
    }

    public EInvoiceDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        initView();
    }

    private void initView() {
        // Inflated with no parent so the view can later be given to setContentView in onCreate.
        // ButterKnife.bind fills the @BindView fields and @OnClick handlers from this tree, so it
        // must run before any field is touched below.
        rootView = getLayoutInflater().inflate(R.layout.dialog_einvoice, null);
        ButterKnife.bind(this, rootView);
        EditText editText = edt_company_id.getEditText();
        editText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        // The key listener limits the taxpayer-id field to ASCII digits and letters; for example
        // "91A0" is accepted, while "-" or a space is dropped.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        // Choosing rb_no hides the whole invoice-head area. Choosing rb_goods reveals that area
        // and restores whichever personal or company panel is currently checked; if neither is
        // checked, both panels are left as they were.
        if (rg_no_or_goods != null) {
            rg_no_or_goods.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_no) {
                        disableAll();
                        setSubmit(true);
                    }
                    if (checkedId == R.id.rb_goods) {
                        layout_invoice_head.setVisibility(View.VISIBLE);
                        if (rg_personal_or_company.getCheckedRadioButtonId() == R.id.cb_personal) {
                            goodsAndPersonal();
                        } else if (rg_personal_or_company.getCheckedRadioButtonId() == R.id.cb_company) {
                            goodsAndCompany();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);

                }
            });
        }
        rg_personal_or_company.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.cb_personal) {
                    goodsAndPersonal();
                }
                // Submit is enabled on any change in this group, whichever button is now checked.
                setSubmit(true);
                if (checkedId == R.id.cb_company) {
                    goodsAndCompany();
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);

            }
        });

    }

    private void setSubmit(boolean isSubmit) {
        btn_submit.setEnabled(isSubmit);
    }

    @OnClick(R2.id.btn_submit)
    public void onSubmit() {
        // Branches are tried in order: the no-invoice choice wins over any title choice, then
        // personal, then company. With no title checked, only a prompt is shown and the dialog
        // stays open.
        if (rg_no_or_goods.getCheckedRadioButtonId() == R.id.rb_no) {
            if (action != null) {
                action.onNoNeed(null);
                clearCompanyInput();
                clearPersonalInput();
            }
            dismiss();
        } else if (rg_personal_or_company.getCheckedRadioButtonId() == R.id.cb_personal) {
            String name = edt_person_name.checkStringEmpty();
            String emil = edt_person_email.checkStringEmpty();
            // The email must pass RegularUtils.isEmail first; an address that fails shows a toast
            // and keeps the dialog open with the input intact.
            if (!RegularUtils.isEmail(emil)){
                ToastUtils.showShort("输入正确的邮箱地址");
                return;
            }
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(emil)) {
                if (action != null) {
                    Map<String, Object> map = getMap();
                    map.put("email", emil);
                    map.put("invoiceTitle", name);
                    map.put("invoiceTitleType", "个人");
                    action.onPersonal(map);
                    clearCompanyInput();
                }
                dismiss();
            }
        } else if (rg_personal_or_company.getCheckedRadioButtonId() == R.id.cb_company) {
            String name = edt_company_name.checkStringEmpty();
            // An empty company name returns silently, with no toast.
            if (TextUtils.isEmpty(name)) return;

            String id = edt_company_id.checkStringEmpty();
            String email = edt_company_email.checkStringEmpty();

            // The id must be 15, 18 or 20 characters long; for example, a 17-character id shows
            // the length toast and returns before any map is built.
            if (id.length() != 15 && id.length() != 18 && id.length() != 20) {
                ToastUtils.showShort("纳税人识别号应该为15、18、20位");
                return;
            }

            // Name and id already passed the checks above, so only an empty email can stop here,
            // and it does so without a message.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || TextUtils.isEmpty(email)) return;
            // Registered address, phone, bank and account number are optional and are put into the
            // map as getString returns them, even when empty.
            String regist = edt_company_regist.getString();
            String tel = edt_company_tel.getString();
            String bank = edt_company_bank.getString();
            String bankno = edt_company_bankno.getString();
            if (action != null) {
                Map<String, Object> map = getMap();
                map.put("invoiceTitleType", "单位");
                map.put("email", email);
                map.put("invoiceTitle", name);
                map.put("gmfBankAccount", bankno);
                map.put("gmfRegisterAddress", regist);
                map.put("gmfRegisterPhone", tel);
                map.put("gmfOpenBank", bank);
                map.put("gmfTaxpayerIdentifyNo", id);
                action.onCompany(map);
                clearPersonalInput();
            }
            dismiss();
        } else if (rg_personal_or_company.getCheckedRadioButtonId() == -1) {
            ToastUtils.showShort("选择发票抬头");
        }
    }

    @OnClick(R2.id.tv_title)
    public void onTitleTipClick() {
        // Opens a separate alert with the invoice explanation taken from string resources; this
        // dialog stays open underneath.
        AlertDialogV5 alertDialogV5 = new AlertDialogV5(getContext(),
                getContext().getString(R.string.invoice_tip_title),
                getContext().getString(R.string.invoice_tip_content));
        alertDialogV5.show();
    }

    @OnClick(R2.id.iv_close)
    public void onClose() {
        dismiss();
    }

    @OnClick(R2.id.layout_company_more_head)
    public void onCompanyMoreClick() {
        // Toggles the details section: a visible section collapses and a hidden one opens.
        boolean isCompanyMore = layout_company_more.getVisibility() == View.VISIBLE;
        setCompanyMoreOpen(!isCompanyMore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view inflated in the constructor is attached here, when the dialog is first
        // created for showing, rather than at construction.
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window sits at the bottom and spans the full screen width. Its height is the screen
        // height minus 200dp, which dip2px converts to pixels.
        params.gravity = Gravity.BOTTOM;
        params.width = DisplayUtils.getScreenWidth(getContext());
        params.height = DisplayUtils.getScreenHeight(getContext()) - DisplayUtils.dip2px(getContext(), 200f);
        window.setAttributes(params);
    }

    private void clearCompanyInput() {
        edt_company_bank.getEditText().setText("");
        edt_company_bankno.getEditText().setText("");
        edt_company_email.getEditText().setText("");
        edt_company_id.getEditText().setText("");
        edt_company_name.getEditText().setText("");
        edt_company_regist.getEditText().setText("");
        edt_company_tel.getEditText().setText("");
    }

    private void clearPersonalInput() {
        edt_person_name.getEditText().setText("");
        edt_person_email.getEditText().setText("");
    }

    /**
     * Only visibility changes and the inputs' text is untouched, so switching back to goods shows
     * the earlier entries.
     */
    private void disableAll() {
        layout_company.setVisibility(View.GONE);
        layout_personal.setVisibility(View.GONE);
        layout_invoice_head.setVisibility(View.GONE);
    }

    private void goodsAndPersonal() {
        layout_personal.setVisibility(View.VISIBLE);
        layout_company.setVisibility(View.GONE);
    }


    /**
     * The company panel opens with its details collapsed, because setCompanyMoreOpen(false) runs
     * after the visibility line.
     */
    private void goodsAndCompany() {
        layout_personal.setVisibility(View.GONE);
        layout_company.setVisibility(View.VISIBLE);
        layout_company_more.setVisibility(View.VISIBLE);
        setCompanyMoreOpen(false);
    }

    /**
     * @param open 单位详细信息是否展开
     */
    private void setCompanyMoreOpen(boolean open) {
        // Rotation 0 marks the open state and 180 the collapsed one, so the arrow flips on each
        // toggle.
        layout_company_more.setVisibility(open ? View.VISIBLE : View.GONE);
        iv_company_more.setRotation(open ? 0 : 180);
        // The scroll is posted so it runs after the visibility change has been laid out, letting
        // fullScroll reach the new bottom of the content.
        layout_scoll.post(() -> layout_scoll.fullScroll(View.FOCUS_DOWN));

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each call returns a new HashMap holding the two keys shared by the personal and company
     * payloads, so callers may add to it freely.
     */
    private Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("createSource", "1");
        map.put("invoiceContent", "商品明细");
        return map;
    }
}
