/*
 * Shows the profile of the user whose id arrives in the launch intent, with copy-phone and save-QR
 * actions. start puts the id in the intent, getIntent reads it back, and initData wraps the
 * content area in a LoadSir service before asking the presenter for the profile. showPersonInfo
 * either fills the views and shows the content, or shows the error state; tapping that state shows
 * loading and asks again with the same id. The WeChat card and save button appear only when the
 * profile has a weixincode, which is turned into a QR bitmap.
 */
package com.cynolor.app.store.ui.message.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.message.contract.IShareInfoContract;
import com.cynolor.app.store.ui.message.presenter.ShareInfoPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;

public class MyShareActivity extends BaseMVPActivity<ShareInfoPresenter> implements IShareInfoContract.View {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_wechat_card)
    LinearLayout llWechatCard;
    @BindView(R.id.ll_update_img)
    LinearLayout llUpdateImg;

    private String recommendedUserId;


    /**
     * The extra key here must match the key read in getIntent.
     */
    public static void start(Context context, String recommendedUserId) {
        Intent intent = new Intent(context, MyShareActivity.class);
        intent.putExtra("BSNL_RECOMMENDED_USER_ID", recommendedUserId);
        context.startActivity(intent);
    }

    @Override
    protected ShareInfoPresenter createPresenter() {
        return new ShareInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Null when the activity is started without the extra; it is passed to the presenter as
        // is.
        recommendedUserId = intent.getStringExtra("BSNL_RECOMMENDED_USER_ID");
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("我的分享人");
    }


    @Override
    protected void initData() {
        // loadService is inherited; it covers rl_content, and its reload listener repeats the same
        // request.
        loadService = LoadSir.getDefault().register(findViewById(R.id.rl_content), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getPersonInfo(recommendedUserId);
            }
        });
        mPresenter.getPersonInfo(recommendedUserId);
    }


    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_copy)
    public void copyTxt() {
        // Copies whatever phone text is on screen, which is the layout's text until the profile
        // has loaded.
        String txt = tvPhone.getText().toString();
        ToastUtils.showShort(R.string.copy_phone);
        CommonUtils.copyToClipBoard(context, txt);
    }

    @OnClick(R.id.btn_save)
    public void saveQr() {
        Bitmap b;
        try {
            // The snapshot is taken while the drawing cache is on, and the cache is turned off
            // again before saving.
            ivQr.setDrawingCacheEnabled(true);
            b = Bitmap.createBitmap(ivQr.getDrawingCache());
            ivQr.setDrawingCacheEnabled(false);

            ImageUtils.save(this, b);
            ToastUtils.showShort(R.string.save_succ);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.save_fail);
        }
    }

    @Override
    public void showPersonInfo(boolean isSuccess, PersonInfo personInfo) {
        if (isSuccess) {
            loadService.showCallback(SuccessCallback.class);
            GlideUtils.loadRoundImage(context, ivAvatar, personInfo.head_img, R.mipmap.ico_share_default);
            tvName.setText(personInfo.nickname);
            tvPhone.setText(personInfo.mobile);
            // The invite code is upper-cased and inserted into the invite_code_f format string.
            tvInvitationCode.setText(getString(R.string.invite_code_f, personInfo.invite_code.toUpperCase()));

            // An empty signature leaves the address view with its layout text.
            if (!TextUtils.isEmpty(personInfo.signature)) {
                tvAddr.setText(personInfo.signature);
            }

            // Without a WeChat code the card and save button are hidden and the upload prompt is
            // shown instead.
            if (TextUtils.isEmpty(personInfo.weixincode)) {
                llWechatCard.setVisibility(View.GONE);
                llUpdateImg.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
            } else {
                llWechatCard.setVisibility(View.VISIBLE);
                llUpdateImg.setVisibility(View.GONE);
                Bitmap qrBitmap = ImageUtils.QRCode.get(personInfo.weixincode);
                ivQr.setImageBitmap(qrBitmap);
                btnSave.setVisibility(View.VISIBLE);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
