/*
 * Middle page for one BHSTBActivity passed in the intent. It shows the activity's background and
 * button images and the text to share. A button tap opens the activity's link in Taobao, and
 * tv_copy copies the share text. startSelf writes the object, getIntent reads it back, and
 * initView and the click handler work from that field.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.bhs.activity.contract.IBHSPageTransitionsContract;
import com.cynolor.app.bhs.activity.presenter.BHSPageTransitionsPresenter;
import com.cynolor.app.bhs.entity.BHSTBActivity;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * 中间页 of a Taobao activity: its background picture and button, which opens the activity in
 * Taobao; the share link can be copied.
 */
public class BHSPageTransitionsActivity extends BaseMVPActivity<BHSPageTransitionsPresenter> implements IBHSPageTransitionsContract.View {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Null when the intent carried no object. initView and onViewClicked then do nothing.
     */
    private BHSTBActivity tbActivity;

    public static void startSelf(Context context, BHSTBActivity tbActivity) {
        Intent intent = new Intent(context, BHSPageTransitionsActivity.class);
        // This key must match the one read in getIntent.
        intent.putExtra("BSNL_tb_activity", tbActivity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_page_transitions;
    }

    @Override
    protected BHSPageTransitionsPresenter createPresenter() {
        return new BHSPageTransitionsPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        tbActivity = intent.getParcelableExtra("BSNL_tb_activity");
    }

    @Override
    protected void initView() {
        super.initView();
        if (tbActivity == null) {
            // Without an object, the title, images and text stay as the layout defines them.
            return;
        }
        setMyTitle(tbActivity.activityName);
        Glide.with(this).load(tbActivity.centerPageBgUrl).into(ivImage);
        Glide.with(this).load(tbActivity.centerPageBtnUrl).into(ivBtn);
        tvContent.setText(getShareText());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Prefers shareUrl and falls back to link when shareUrl is null or empty. For example,
     * shareUrl "" and link L gives L.
     */
    private String getShareText() {
        return TextUtils.isEmpty(tbActivity.shareUrl) ? tbActivity.link : tbActivity.shareUrl;
    }

    @OnClick({R.id.iv_btn, R.id.tv_copy})
    public void onViewClicked(View view) {
        if (tbActivity == null) {
            return;
        }
        if (view.getId() == R.id.iv_btn) {
            // Opens link, not the share text, so a set shareUrl is only used for display and
            // copying.
            TaoBaoAPIUtil.openTaobao(this, tbActivity.link);
        } else if (view.getId() == R.id.tv_copy) {
            CommonUtils.copyToClipBoard(this, getShareText());
            ToastUtils.showShort(R.string.copy_link_succ);
        }
    }
}
