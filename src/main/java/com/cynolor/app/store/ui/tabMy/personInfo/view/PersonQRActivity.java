/*
 * Shows a user's QR card: a string passed in the "BSNL_qr" extra is drawn as a QR bitmap in iv_qr,
 * and an empty string shows the iv_add placeholder instead. Tapping iv_add or btn_submit opens
 * ImageSelectSDK. The listener registered in initListener scans the first picked image and sends
 * its text to the presenter, and the submitQR callback then redraws the code and posts
 * LoginStatusBus(true) on RxBus. The help link is requested through getQrHelper and cached in
 * h5Hlper, and getHelper re-enters createQr to open it. onActivityResult passes picker results on
 * to ImageSelectSDK.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.store.entity.H5Link;
import com.cynolor.app.store.entity.resp.personInfo.PersonUpdateType;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonQRContract;
import com.cynolor.app.store.ui.tabMy.personInfo.presenter.PersonQRPresenter;
import com.google.zxing.Result;

/**
 * 社交 二维码 名片
 */
public class PersonQRActivity extends BaseMVPActivity<PersonQRPresenter> implements IPersonQRContract.View {
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * 启动
     *
     * @param context 上下文
     * @param qr_Str  二维码字符串
     */
    public static void start(Context context, String qr_Str) {
        Intent intent = new Intent(context, PersonQRActivity.class);
        intent.putExtra("BSNL_qr", qr_Str);
        context.startActivity(intent);
    }

    @Override
    protected PersonQRPresenter createPresenter() {
        return new PersonQRPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_qr;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.my_wechat_card);
    }

    @Override
    protected void initData() {
    }


    /**
     * Afterwards exactly one of the QR image and the add placeholder is visible: true shows the
     * code and false shows the placeholder.
     */
    private void setQR(boolean isQr) {
        if (isQr) {
            iv_qr.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
        } else {
            iv_qr.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        // With no extra at all, neither view is touched and the layout's own visibility stands; a
        // present but null or empty string falls through to the placeholder.
        if (intent.hasExtra("BSNL_qr")) {
            String content = intent.getStringExtra("BSNL_qr");
            if (iv_qr != null && !TextUtils.isEmpty(content)) {
                iv_qr.setImageBitmap(ImageUtils.QRCode.get(content));
                setQR(true);
            } else {
                setQR(false);
            }
        }
    }

    /**
     * Help page URL cached after the first successful getHelper; while it is null or empty, each
     * createQr tap asks the presenter again.
     */
    private String h5Hlper;

    @OnClick(R.id.btn_submit)
    public void submitQR() {
        ImageSelectSDK.start(this, 1);
    }

    @OnClick(R.id.iv_add)
    public void addQR() {
        // Opens the same picker as btn_submit, so the placeholder and the button lead to the same
        // upload path.
        ImageSelectSDK.start(this, 1);
    }

    @OnClick(R.id.tv_create_qr)
    public void createQr() {
        if (TextUtils.isEmpty(h5Hlper)) {
            mPresenter.getQrHelper();
        } else {
            ArouterUtils.goToWebView(context, getString(R.string.help), h5Hlper, true, false, "wechat_qr", true);
        }
    }

    /**
     * A success with a non-empty URL fills the cache, so the re-entered createQr takes the
     * web-view branch and does not loop; a success with an empty URL does nothing, and the next
     * tap retries.
     */
    @Override
    public void getHelper(boolean succ, H5Link link) {
        if (succ) {
            h5Hlper = link.url;
            if (!TextUtils.isEmpty(h5Hlper)) {
                createQr();
            }
        }
    }

    @Override
    protected void initListener() {
        ImageSelectSDK.setMageSelect(list -> {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Only the first picked image is scanned; a null result or empty text shows a toast
            // and nothing is uploaded.
            Result result = ImageUtils.QRCode.scanningImage(list.get(0));
            if (result == null || TextUtils.isEmpty(result.getText())) {
                ToastUtils.showShort("未识别二维码");
            } else {
                String content = result.getText();
                // The decoded text is passed as both the second and third arguments, with
                // PersonUpdateType.WEINXIN's name as the first.
                mPresenter.submitQR(PersonUpdateType.WEINXIN.getName(), content, content);
            }
        });
    }

    @Override
    public void submitQR(boolean succ, String content) {
        if (succ) {
            ToastUtils.showShort(R.string.upload_succ);

            if (!TextUtils.isEmpty(content)) {
                iv_qr.setImageBitmap(ImageUtils.QRCode.get(content));
                setQR(true);
                // The event is posted only on success with non-empty returned content, after the
                // new code is shown.
                RxBus.getDefault().post(new LoginStatusBus(true));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageSelectSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void destory() {
        super.destory();
        if (iv_qr != null) {
            iv_qr = null;
        }
    }
}
