/*
 * Collects invoice details for an order, with a radio group switching between a personal form and
 * a company form. The type field records the choice: 17 for personal, the default, and 34 for
 * company. submit sends the request to the matching form. Each form checks its required fields in
 * order and shakes the first empty one, then builds a request body and hands it to the presenter.
 * Only a successful personal submission posts RxBus events before closing; start shows a toast and
 * does not open this screen.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.requ.InvoicePersonRequestBody;
import com.cynolor.app.store.entity.requ.InvoiceRequestBody;
import com.cynolor.app.store.entity.rxbus.BillBus;
import com.cynolor.app.store.entity.rxbus.OrderStatusBus;
import com.cynolor.app.store.ui.order.action.contract.IOpenInvoiceContract;
import com.cynolor.app.store.ui.order.action.presenter.OpenInvoicePresenter;

@Deprecated
public class OpenInvoiceActivity extends BaseMVPActivity<OpenInvoicePresenter> implements IOpenInvoiceContract.View {
    /**
     * Shows only the building string as a toast; no activity is started.
     */
    public static void start(@NonNull Context context, @NonNull String orderNo) {
        ToastUtils.showShort(com.cynolor.app.base.R.string.building);
    }


    @BindView(R.id.rg_invoice)
    public RadioGroup rg_invoice;

    @BindView(R.id.edt_name)
    public EditText edt_name;
    @BindView(R.id.edt_idcard)
    public EditText edt_idcard;
    @BindView(R.id.edt_company_addr)
    public EditText edt_company_addr;
    @BindView(R.id.edt_company_tel)
    public EditText edt_company_tel;
    @BindView(R.id.edt_company_bank)
    public EditText edt_company_bank;
    @BindView(R.id.edt_company_bankno)
    public EditText edt_company_bankno;

    @BindView(R.id.layout_person)
    View layout_person;
    @BindView(R.id.layout_company)
    View layout_company;
    @BindView(R.id.edt_email)
    public EditText edt_email;

    @BindView(R.id.edt_person_name)
    public EditText edt_person_name;
    @BindView(R.id.edt_person_idcard)
    public EditText edt_person_idcard;

    private String orderNo;
    /**
     * Starts as 17, the personal value, matching the personal form shown first. onSwitchInvoice
     * moves it between 17 and 34.
     */
    private int type = 17;

    @Override
    protected OpenInvoicePresenter createPresenter() {
        return new OpenInvoicePresenter();
    }


    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_open_invoice;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(com.cynolor.app.base.R.string.invoice_title);
        // Loads one shake animation, shared by every field that fails a check.
        animation = AnimationUtils.loadAnimation(this, com.cynolor.app.base.R.anim.anim_shake);
    }

    @Override
    protected void getIntent(Intent intent) {
        // orderNo is set only when the extra is present; otherwise it stays null.
        if (intent.hasExtra("BSNL_order_id")) {
            orderNo = intent.getStringExtra("BSNL_order_id");
        }
    }

    @Override
    protected void initListener() {
        rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onSwitchInvoice(checkedId);
            }
        });
    }

    /**
     * Any other checked id leaves both the layouts and type unchanged.
     */
    public void onSwitchInvoice(int checkedId) {
        if (checkedId == com.cynolor.app.base.R.id.rb_company) {
            layout_company.setVisibility(View.VISIBLE);
            layout_person.setVisibility(View.GONE);
            type = 34;
        } else if (checkedId == com.cynolor.app.base.R.id.rb_person) {
            layout_company.setVisibility(View.GONE);
            layout_person.setVisibility(View.VISIBLE);
            type = 17;
        }
    }


    @Override
    protected void initData() {
        // Only the company fields are filled, and only when a company body already exists. That
        // body is assigned only in submitCompany.
        if (invoiceRequestBody != null) {
            edt_name.setText(invoiceRequestBody.company);
            edt_idcard.setText(invoiceRequestBody.tax_no);
            edt_company_addr.setText(invoiceRequestBody.address);
            edt_company_tel.setText(invoiceRequestBody.tel);
            edt_company_bank.setText(invoiceRequestBody.bank);
            edt_company_bankno.setText(invoiceRequestBody.bank_no);
        }
    }

    /**
     * Types other than 34 and 17 do nothing.
     */
    @OnClick(2131493067)
    public void submit() {
        switch (type) {
            case 34:
                submitCompany();
                break;
            case 17:
                submitPerson();
                break;
        }
    }

    /**
     * Checks the order number, name, tax number and email in that order; the first one missing
     * stops the submit. Address, phone, bank and account number are optional and may be sent
     * empty.
     */
    public void submitCompany() {
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.err_input_invoice_order);
        } else {
            // Company inputs are trimmed, so text that is only whitespace counts as empty.
            String name = edt_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                edt_name.startAnimation(animation);
                return;
            }
            String idcard = edt_idcard.getText().toString().trim();
            if (TextUtils.isEmpty(idcard)) {
                edt_idcard.startAnimation(animation);
                return;
            }
            String email = edt_email.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                edt_email.startAnimation(animation);
                return;
            }
            String addr = edt_company_addr.getText().toString().trim();
            String tel = edt_company_tel.getText().toString().trim();
            String bank = edt_company_bank.getText().toString().trim();
            String bankno = edt_company_bankno.getText().toString().trim();
            invoiceRequestBody = new InvoiceRequestBody(orderNo, name, idcard, addr, tel, bank, bankno, email);
            mPresenter.submitInvoice(invoiceRequestBody);
        }
    }

    InvoiceRequestBody invoiceRequestBody;
    InvoicePersonRequestBody invoicePersonRequestBody;

    public void submitPerson() {
        // Unlike the company form, name and ID are not trimmed here, so whitespace-only input
        // passes the check; email is trimmed.
        String name = edt_person_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            edt_person_name.startAnimation(animation);
            return;
        }
        String idcard = edt_person_idcard.getText().toString();
        if (TextUtils.isEmpty(idcard)) {
            edt_person_idcard.startAnimation(animation);
            return;
        }
        String email = edt_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            edt_email.startAnimation(animation);
            return;
        }
        // The built body is kept in a field before it is submitted.
        invoicePersonRequestBody = new InvoicePersonRequestBody(orderNo, name, idcard, email);
        mPresenter.submitInvoice(invoicePersonRequestBody);
    }

    Animation animation;

    @Override
    public void invoiceStatus(boolean success) {
        // On failure nothing happens and the form stays open for another try.
        if (success) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.submit_succ);
            finish();
        }
    }

    @Override
    public void invoicePersonStatus(boolean success) {
        if (success) {
            // Before closing, other screens are told through RxBus: one event carries the order
            // number and one carries status 4.
            RxBus.getDefault().post(new BillBus(orderNo));
            RxBus.getDefault().post(new OrderStatusBus(4));
            ToastUtils.showShort(com.cynolor.app.base.R.string.submit_succ);
            finish();
        }
    }
}
