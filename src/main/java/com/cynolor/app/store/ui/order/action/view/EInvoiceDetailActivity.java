/*
 * Shows the electronic invoice for one order and lets the user open its PDFs or email it. initView
 * attaches a LoadSir state view to layout_root whose retry reruns initData. initData reads the
 * order number and status from the intent and asks the presenter for details, which arrive in
 * onGetEInvoiceDetail. That callback fills the text fields, collects PDF paths into pdfUrlList for
 * the PDF click handler, shows the email form only for a "SUCCESS" status, and builds a three-step
 * progress row through getStepIndex and addStepView. sendEmail uses the order_no stored by
 * initData, so initData must have run first.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.utils.RegularUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.entity.resp.einvoice.InvoicePdfListBean;
import com.cynolor.app.store.ui.order.action.contract.IEInvoiceDetailContract;
import com.cynolor.app.store.ui.order.action.presenter.EInvoiceDetailPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;

@Route(path = "/bixuan/einvoice_detail")
public class EInvoiceDetailActivity extends BaseMVPActivity<EInvoiceDetailPresenter> implements IEInvoiceDetailContract.View {

    /**
     * Icons for a reached step, indexed by step position 0 to 2; addStepView uses them for every
     * step below the current index.
     */
    private static int[] iconIdsP = new int[]{
            R.mipmap.ic_ei_step_1_p,
            R.mipmap.ic_ei_step_2_p,
            R.mipmap.ic_ei_step_3_p,
    };


    /**
     * Icons for the current and later steps. The first entry is the same icon as in iconIdsP, so
     * step 0 looks reached whichever branch draws it.
     */
    private static int[] iconIdsn = new int[]{
            R.mipmap.ic_ei_step_1_p,
            R.mipmap.ic_ei_step_2_n,
            R.mipmap.ic_ei_step_3_n,
    };

    /**
     * Title strings for the three steps, read at the same index as the icon arrays, so all three
     * arrays must keep the same length.
     */
    private static int[] titleIds = new int[]{
            R.string.einvoce_1,
            R.string.einvoce_2,
            R.string.einvoce_3
    };

    @BindView(R2.id.tv_einvoice_type)
    TextView tv_einvoice_type;
    @BindView(R2.id.tv_einvoice_head)
    TextView tv_einvoice_head;

    @BindView(R2.id.tv_einvoice_content)
    TextView tv_einvoice_content;

    @BindView(R2.id.layout_einvoice_id)
    View layout_einvoice_id;

    @BindView(R2.id.tv_einvoice_id)
    TextView tv_einvoice_id;

    @BindView(R2.id.tv_go_einvoice)
    TextView tv_go_einvoice;

    @BindView(R2.id.edt_email)
    EditText edt_email;
    @BindView(R2.id.layout_email)
    View layout_email;

    @BindView(R2.id.layout_action)
    View layout_action;
    @BindView(R2.id.btn_send)
    Button btn_send;

    @BindView(R2.id.layout_root)
    RelativeLayout layout_root;

    @BindView(R2.id.tv_status)
    TextView tv_status;

    @BindView(R2.id.layout_step_view)
    View layout_step_view;

    @BindView(R2.id.layout_step)
    LinearLayout layout_step;

    /**
     * Filled by onGetEInvoiceDetail with each non-empty bluePdfPath; goEInvoiceDetail opens
     * nothing while it is null or empty.
     */
    private ArrayList<String> pdfUrlList = new ArrayList<>();

    /**
     * Set by initData from the "BSNL_order_id" extra and reused by sendEmail.
     */
    String order_no;
    /**
     * Defaults to 0 when the "BSNL_order_status" extra is absent; only the value 4 changes the
     * result of getStepIndex.
     */
    int order_status;

    @Override
    protected EInvoiceDetailPresenter createPresenter() {
        return new EInvoiceDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_einvoice_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("发票详情");
        // Tapping the error state shows the loading state again and reruns initData, which fetches
        // the detail anew.
        loadService = LoadSir.getDefault().register(layout_root, v -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }

    @OnClick(R2.id.tv_go_einvoice)
    public void goEInvoiceDetail() {
        // With no PDF path collected yet, a toast asks the user to wait and no navigation happens.
        if (CollectionUtil.isEmptyOrNull(pdfUrlList)){
            ToastUtils.showShort("亲，请耐心等待，开票中");
            return;
        }
        Bundle b = new Bundle();
        b.putStringArrayList("BSNL_pdf_list", pdfUrlList);
        ArouterUtils.isVaildUrl(context, "/bixuan/einvoice_pdf", b);
    }

    @OnClick(R2.id.btn_send)
    public void sendEmail() {
        String email = edt_email.getText().toString().trim();
        // The trimmed text must pass RegularUtils.isEmail before any request is made; otherwise a
        // toast asks for a valid address and nothing is sent.
        if (RegularUtils.isEmail(email)) {
            mPresenter.sendEmail(email, order_no);
        } else {
            ToastUtils.showShort("输入正确的邮箱地址");

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        order_no = getIntent().getStringExtra("BSNL_order_id");
        order_status = getIntent().getIntExtra("BSNL_order_status", 0);
        // The response comes back through onGetEInvoiceDetail, which switches the load state to
        // success or error.
        mPresenter.getEInvoiceDetail(order_no);
    }

    @Override
    public void onSendEmail(boolean success) {
        // A failed send shows nothing here.
        if (success) {
            ToastUtils.showShort("已发送成功，请注意查收！");
        }

    }

    @Override
    public void onGetEInvoiceDetail(boolean success, EInvoice data) {
        // A failed call and null data both switch to the error state, whose retry reruns initData.
        if (success && data != null) {
            // Concatenating with an empty string turns a null field into the text "null" instead
            // of throwing.
            tv_einvoice_head.setText("" + data.invoiceTitle);
            tv_einvoice_content.setText("" + data.invoiceContent);
            tv_einvoice_id.setText("" + data.taxpayerIdentifyNo);
            // The taxpayer number row is hidden when the number is null or empty.
            layout_einvoice_id.setVisibility(TextUtils.isEmpty(data.taxpayerIdentifyNo) ? View.GONE : View.VISIBLE);
            if (data.invoicePdfList != null && !CollectionUtil.isEmptyOrNull(data.invoicePdfList)){
                for (InvoicePdfListBean bean : data.invoicePdfList){
                    // Entries with a null or empty bluePdfPath are skipped, so the list can stay
                    // empty even when invoicePdfList has entries; the click handler then shows the
                    // waiting toast.
                    if (!TextUtils.isEmpty(bean.bluePdfPath))
                        pdfUrlList.add(bean.bluePdfPath);
                }
                tv_go_einvoice.setVisibility(View.VISIBLE);
            } else {
                tv_go_einvoice.setVisibility(View.GONE);
            }
            // Only a "SUCCESS" status, in any letter case, shows the email form and action row,
            // prefilled with the address from the response.
            if (isSuccess(data.status)) {
                layout_action.setVisibility(View.VISIBLE);
                layout_email.setVisibility(View.VISIBLE);
                edt_email.setText(data.email);
                // Places the cursor after the prefilled address.
                edt_email.setSelection(edt_email.getText().length());
            } else {
                layout_action.setVisibility(View.GONE);
                layout_email.setVisibility(View.GONE);
            }
            tv_status.setText(getStatusStr(data.status));
            // This check runs after the PDF-list check, so its setting of tv_go_einvoice is the
            // one that stays: hidden for "CANCEL", visible otherwise.
            if (isCancel(data.status)) {
                layout_step.removeAllViews();
                layout_step_view.setVisibility(View.GONE);
                tv_go_einvoice.setVisibility(View.GONE);
            } else {
                layout_step_view.setVisibility(View.VISIBLE);
                tv_go_einvoice.setVisibility(View.VISIBLE);
                // Example: a "SUCCESS" status gives index 3, so all three steps are drawn as
                // reached.
                addStepView(getStepIndex(data.status));
            }
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }


    /**
     * Maps the invoice state to how many steps count as reached: 3 for "SUCCESS", else 2 when
     * order_status is 4, else 1. The invoice status is checked first, so SUCCESS wins whatever
     * order_status holds.
     */
    private int getStepIndex(String status) {
        if (isSuccess(status)) {
            return 3;
        } else if (order_status == 4) {
            return 2;
        } else {
            return 1;
        }
    }

    @OnClick(R2.id.tv_tip_dialog)
    public void onTipDialog() {
        new AlertDialogV5(context, getString(R.string.invoice_tip_title),
                getString(R.string.invoice_tip_content2)).show();
    }

    /**
     * Any status other than SUCCESS or CANCEL, in any letter case, falls to the pending label.
     */
    private String getStatusStr(String status) {
        if (isSuccess(status)) {
            return "已开票";
        } else if (isCancel(status)) {
            return "已取消";
        } else {
            return "待开票";
        }
    }

    private boolean isSuccess(String status) {
        return status.equalsIgnoreCase("SUCCESS");
    }

    private boolean isCancel(String status) {
        return status.equalsIgnoreCase("CANCEL");
    }

    /**
     * Inflates one item per step and appends it to layout_step. Steps below index get green
     * connectors and the reached icon, the step at index gets a green left and grey right
     * connector, and later steps are grey. The first item hides its left connector and always has
     * a green right one, and the last item hides its right connector. Example with index 1: step 0
     * is reached with a green right connector, step 1 has a green left connector and its plain
     * icon, and step 2 has a grey left connector.
     */
    private void addStepView(int index) {
        if (iconIdsn != null) {
            for (int i = 0; i < iconIdsn.length; i++) {
                // Inflating without a parent ignores the item layout's own root params; the params
                // passed to addView below apply instead.
                View layout = getLayoutInflater().inflate(R.layout.item_order_einvoice_step, null);
                View left = layout.findViewById(R.id.iv_left);
                View right = layout.findViewById(R.id.iv_right);
                ImageView iv_icon = layout.findViewById(R.id.iv_icon);
                TextView tv_title = layout.findViewById(R.id.tv_title);
                tv_title.setText(titleIds[i]);
                if (i < index) {
                    left.setBackgroundResource(R.color.color_01D386);
                    right.setBackgroundResource(R.color.color_01D386);
                    iv_icon.setImageResource(iconIdsP[i]);
                } else if (i == index) {
                    left.setBackgroundResource(R.color.color_01D386);
                    right.setBackgroundResource(R.color.color_DDDDDD);
                    iv_icon.setImageResource(iconIdsn[i]);
                } else {
                    iv_icon.setImageResource(iconIdsn[i]);
                    left.setBackgroundResource(R.color.color_DDDDDD);
                    right.setBackgroundResource(R.color.color_DDDDDD);
                }
                if (i == 0) {
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                    right.setBackgroundResource(R.color.color_01D386);
                } else if (i == iconIdsn.length - 1) {
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.GONE);
                } else if (i == index - 1) {
                    left.setBackgroundResource(R.color.color_01D386);
                }
                // Each item gets its own copy of the container's width and height. Weight 1 splits
                // the width evenly, and the top margin is 15 pixels.
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(layout_step.getLayoutParams());
                vp.weight = 1;
                vp.setMargins(0, 15, 0, 0);
                layout_step.addView(layout, vp);
            }
        }
    }
}
