/*
 * Builds a share screen for one product: it shows a preview image, prices, a tag, a QR code and
 * editable share text, and lets the user pick product photos to share. startSelf puts the goods,
 * share URL and share content into the launching intent, and getIntent reads them back. initView,
 * initListener and initData then fill the views. The two checkboxes add or strip URL and download
 * text in tvContent, and every copy or share action copies that text. The share button builds
 * selectPhotos from the adapter, and the download chain in materialDown and downPic consumes that
 * list one photo at a time on the main thread.
 */
package com.cynolor.app.bhs.activity.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.base.widget.dialog.bhs.CircleFriendsShareDialog;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.bhs.activity.presenter.BHSCreateSharePresenter;
import com.cynolor.app.bhs.adapter.BHSPhotoSelectAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPhoto;
import com.cynolor.app.bhs.entity.BHSShareContent;
import com.cynolor.app.bhs.sdk.BHSSensorsData;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BHSCreateShareActivity extends BaseMVPActivity<BHSCreateSharePresenter> {


    /**
     * Intent extra keys; startSelf writes under them and getIntent reads back under the same
     * names, so both sides must keep matching.
     */
    public static String GOODS = "goods";
    public static String SHARE_CONTENT = "share_content";
    public static String SHARE_URL = "share_url";

    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_name)
    BHSGoodsDetailsTagTextView tvName;
    @BindView(R2.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R2.id.tv_sub_price)
    TextView tvSubPrice;
    @BindView(R2.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R2.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R2.id.rec_photo)
    RecyclerView recPhoto;
    @BindView(R2.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.layout_root)
    View layoutRoot;

    /**
     * Controls whether shareContent.shareGoodsUrl is part of the share text; its label depends on
     * goods.platform in initData.
     */
    @BindView(R2.id.cb_pw)
    CheckBox cbPw;
    /**
     * Controls whether shareContent.downloadInfo is part of the share text; the listeners keep at
     * least one of the two boxes checked.
     */
    @BindView(R2.id.cb_invite_down_url)
    CheckBox cbInviteDownUrl;

    private BHSPhotoSelectAdapter photoSelectAdapter;

    /**
     * Photos still waiting to be shared or downloaded; refilled on each share click and shrunk
     * from the head by downPic.
     */
    private List<BHSPhoto> selectPhotos = new ArrayList<>();
    private WechatSDK wechatSDK;
    /**
     * The URL encoded into the QR code, also passed into each share bean in showShareDialog; stays
     * null when goods has no platform.
     */
    private String mini_url;
    private CircleFriendsShareDialog circleFriendsShareDialog;
    private int flag = 0;

    private BHSGoods goods;
    private BHSShareContent shareContent;
    /**
     * Label passed to the share beans: shopType for the ALI platform, otherwise the platform
     * string itself.
     */
    private String tag;
    private String shareUrl;

    /**
     * shareUrl and shareContent may be null; every listener and initData check shareContent before
     * using it.
     */
    public static void startSelf(Context context, BHSGoods goods, @Nullable String shareUrl,@Nullable BHSShareContent shareContent) {

        Intent intent = new Intent(context, BHSCreateShareActivity.class);
        intent.putExtra(GOODS, goods);
        intent.putExtra(SHARE_CONTENT, shareContent);
        intent.putExtra(SHARE_URL, shareUrl);
        context.startActivity(intent);
    }

    @Override
    protected BHSCreateSharePresenter createPresenter() {
        return new BHSCreateSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_create_share;
    }

    @Override
    protected void getIntent(Intent intent) {
        goods = intent.getParcelableExtra(GOODS);
        shareContent = intent.getParcelableExtra(SHARE_CONTENT);
        shareUrl = intent.getStringExtra(SHARE_URL);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.create_share_title);
        photoSelectAdapter = new BHSPhotoSelectAdapter();
        // Horizontal list so the photo strip scrolls sideways under the preview.
        recPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recPhoto.setAdapter(photoSelectAdapter);
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initListener() {
        // Runs after the adapter updates the tapped item, so photo.isSelect already holds the new
        // state, and the analytics event fires only when the photo ends up selected.
        photoSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            BHSPhoto photo = (BHSPhoto) adapter.getData().get(position);

            photoSelectAdapter.setSelect(position);

            if (photo.isSelect) {
                BHSSensorsData.onPictureChooseClick();
            }

            // Recounts across all items rather than adjusting by one, and reloads the preview from
            // whichever item is flagged default, so both labels and ivImg match the adapter's
            // data.
            int selectNum = 0;

            for (BHSPhoto selectPhoto : photoSelectAdapter.getData()) {
                if (selectPhoto.isSelect) {
                    selectNum++;
                }
                if (selectPhoto.isDefault) {
                    Glide.with(BHSCreateShareActivity.this).asBitmap().load(selectPhoto.url).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into(ivImg);
                }
            }

            tvSelectNum.setText(getString(R.string.share_select_img_count, selectNum));
            tvShare.setText(getString(R.string.share_img_count, selectNum));
        });
        // A click toggles the box before this listener runs, so when both boxes would end up
        // unchecked it re-checks this one; re-checking fires the checked-change listener, which
        // puts the URL back into the text.
        cbPw.setOnClickListener(v -> {
            if (!cbInviteDownUrl.isChecked() && !cbPw.isChecked()) {
                cbPw.setChecked(true);
                ToastUtils.showShort(getString(R.string.str_share_copy));
            }
        });
        cbInviteDownUrl.setOnClickListener(v -> {
            if (!cbInviteDownUrl.isChecked() && !cbPw.isChecked()) {
                cbInviteDownUrl.setChecked(true);
                ToastUtils.showShort(getString(R.string.str_share_copy));
            }
        });
        // Strips every occurrence of the goods URL and then appends one copy, so repeated checking
        // never duplicates it, and the URL always ends up last.
        cbPw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (shareContent == null) {
                return;
            }
            if (isChecked) {
                tvContent.setText(tvContent.getText().toString().replace(shareContent.shareGoodsUrl, "") + shareContent.shareGoodsUrl);
            } else {
                tvContent.setText(tvContent.getText().toString().replace(shareContent.shareGoodsUrl, ""));
            }
        });

        cbInviteDownUrl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (shareContent == null) {
                return;
            }
            if (isChecked) {
                // With the goods URL also on, the text is rebuilt as goodsInfo + downloadInfo +
                // shareGoodsUrl so the download text sits before the URL rather than after it.
                if (cbPw.isChecked()) {
                    tvContent.setText(shareContent.goodsInfo + shareContent.downloadInfo + shareContent.shareGoodsUrl);
                } else {
                    // Strips and then appends, same as for the URL, so downloadInfo appears once
                    // at the end.
                    tvContent.setText(tvContent.getText().toString().replace(shareContent.downloadInfo, "") + shareContent.downloadInfo);
                }
            } else {
                tvContent.setText(tvContent.getText().toString().replace(shareContent.downloadInfo, ""));
            }
        });
    }

    @Override
    protected void initData() {
        BHSSensorsData.onShareEnter();
        if (goods != null) {
            List<BHSPhoto> photos = new ArrayList<>();
            // goods.slideImageUrls is a comma-separated list; for example "a.jpg,b.jpg" yields two
            // photos, and only the first starts selected and default.
            if (!TextUtils.isEmpty(goods.slideImageUrls)) {
                String[] images = goods.slideImageUrls.split(",");
                for (int i = 0; i < images.length; i++) {
                    BHSPhoto photo = new BHSPhoto();
                    photo.url = images[i];

                    // The first photo becomes the preview, and both count labels show i+1, which
                    // is 1 here, matching the single photo selected at start.
                    if (i == 0) {
                        photo.isSelect = true;
                        photo.isDefault = true;
                        GlideUtils.loadImage(this, ivImg, photo.url, R.mipmap.default_logo);
                        tvSelectNum.setText(getString(R.string.share_select_img_count, i+1));
                        tvShare.setText(getString(R.string.share_img_count, i+1));
                    }

                    photos.add(photo);
                }
            }
            photoSelectAdapter.setNewData(photos);

            tvVipPrice.setText(StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(goods.actualPrice)));
            tvSubPrice.setText(StringUtil.subZeroAndDot(StringUtil.formatPriceStr(goods.originalPrice)));
            // ORs the strike-through flag into the existing paint flags so the original price is
            // crossed out without losing the other flags.
            tvSubPrice.getPaint().setFlags(tvSubPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Only hasCoupon == 1 shows the coupon amount and label; any other value hides
            // tv_ticket.
            if (goods.hasCoupon == 1) {
                tvTicketPrice.setText(StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(goods.couponDiscount)) + "元券");
                findViewById(R.id.tv_ticket).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_ticket).setVisibility(View.GONE);
            }

            List<String> msgTag = new ArrayList<>();
            if (!TextUtils.isEmpty(goods.platform)) {
                // App icon drawn into the centre of the QR code; decoded once and shared by both
                // branches.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, null);
                switch (goods.platform) {
                    case "ALI":
                        tag = goods.shopType;
                        msgTag.add(goods.shopType);
                        tvName.setContentAndTag(goods.title, msgTag);
                        cbPw.setText(getString(R.string.str_taobao_has));
                        //设置二维码
                        if (shareContent != null) {
                            // For ALI goods, diyUrl is preferred and shareGoodsUrl is the
                            // fallback; mini_url always takes the same value the QR code encodes.
                            if (!TextUtils.isEmpty(shareContent.diyUrl)) {
                                mini_url = shareContent.diyUrl;
                                ivQrCode.setImageBitmap(ImageUtils.createQRCodeWithLogo(shareContent.diyUrl, DensityUtil.dp2px(105), logo));
                            } else {
                                mini_url = shareContent.shareGoodsUrl;
                                ivQrCode.setImageBitmap(ImageUtils.createQRCodeWithLogo(shareContent.shareGoodsUrl, DensityUtil.dp2px(105), logo));
                            }
                        }
                        break;
                    default:
                        tag = goods.platform;
                        msgTag.add(goods.platform);
                        tvName.setContentAndTag(goods.title, msgTag);
                        cbPw.setText(getString(R.string.str_buy_url));
                        //设置二维码
                        if (shareContent != null && !TextUtils.isEmpty(shareContent.diyUrl)) {
                            mini_url = shareContent.diyUrl;
                            ivQrCode.setImageBitmap(ImageUtils.createQRCodeWithLogo(shareContent.diyUrl, DensityUtil.dp2px(105), logo));
                        } else {
                            mini_url = shareUrl;
                            ivQrCode.setImageBitmap(ImageUtils.createQRCodeWithLogo(shareUrl, DensityUtil.dp2px(105), logo));
                        }
                        break;
                }
            }
        }
        // Starting text is goodsInfo followed by the goods URL; the checkbox listeners then edit
        // this string in place.
        if (shareContent != null)
            tvContent.setText(shareContent.goodsInfo + shareContent.shareGoodsUrl);
    }

    @OnClick({R2.id.tv_copy, R2.id.tv_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_copy) {
            // Copying is refused while neither piece of text is enabled; the checkbox listeners
            // normally keep one on.
            if (!cbPw.isChecked() && !cbInviteDownUrl.isChecked()) {
                ToastUtils.showShort(getString(R.string.str_share_copy));
                return;
            }
            copyTxt();
            BHSSensorsData.onCopyShareClick();
        } else if (id == R.id.tv_share) {

            selectPhotos.clear();

            int selectNum = 0;
            for (BHSPhoto photo : photoSelectAdapter.getData()) {
                if (photo.isSelect) {
                    selectPhotos.add(photo);
                    selectNum++;
                }
            }
            // Stops here when nothing is selected, so showShareDialog always gets at least one
            // selected photo.
            if (CollectionUtil.isEmptyOrNull(selectPhotos)) {
                ToastUtils.showShort(getString(R.string.toast_choose_img));
                return;
            }
            //去除默认图
            for (int i = 0; i < selectPhotos.size(); i++) {
                if (selectPhotos.get(i).isDefault) {
                    selectPhotos.remove(i);
                    break;
                }
            }
            showShareDialog(selectNum);
            BHSSensorsData.onPictureShareClick();
        }
    }

    private void showShareDialog(int selectNum) {
        List shareBeans = new ArrayList<>();
        for (BHSPhoto photo : photoSelectAdapter.getData()) {
            if (photo.isSelect) {
                // Builds one bean per selected photo from the adapter, in display order; the flag
                // !photo.isDefault marks the non-preview photos, and the coupon flag follows
                // hasCoupon == 1.
                shareBeans.add(ShareDefaultBean.convertBHS(goods, photo.url, mini_url, tag,!photo.isDefault, goods.hasCoupon == 1));
            }
        }

        ShareDialog.Builder(BHSCreateShareActivity.this)
                .setLayoutType(BsnlLayoutType.TYPE_DEFAULT)
                .setLayoutData(shareBeans)
                .removeButton(-3)
                .setHide(true)
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(int type, String content) {
                        // Every share button copies the text, whichever type or content it reports.
                        copyTxt();
                    }
                })
                .show();
    }

    /**
     * Copies the text, then renders layoutRoot from its drawing cache into a bitmap and saves it;
     * only position 1 also sends it through wechatSDK with flag. The cache is destroyed
     * afterwards, so the bitmap is not reused.
     */
    private void saveShot(int position) {
        copyTxt();
        layoutRoot.setDrawingCacheEnabled(true);
        layoutRoot.buildDrawingCache();
        Bitmap bitmap = layoutRoot.getDrawingCache();
        ImageUtils.save(this, bitmap);
        if (position == 1) {
            wechatSDK.shareImg(flag, bitmap);
        }
        layoutRoot.destroyDrawingCache();
    }


    public void materialDown() {

        // requestEach emits one Permission per requested permission; denial while a rationale may
        // still be shown does nothing, and only a denial with no rationale allowed sends the user
        // to the settings prompt.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // When selectPhotos is empty, which is where the download chain ends, it shows
                    // the share tip dialog instead.
                    if (!CollectionUtil.isEmptyOrNull(selectPhotos)) {
                        downPic();
                    } else {
                        showTip();
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    PermissionUtils.needSDPermission(BHSCreateShareActivity.this);
                }
            }
        });
    }

    // Downloads only the first pending photo; the next one is handled when materialDown runs again
    @SuppressLint("CheckResult")
    private void downPic() {
        for (BHSPhoto banner : selectPhotos) {
            // Glide's get() blocks until the file is downloaded, so the work is subscribed on the
            // io scheduler and never runs on the main thread.
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    emitter.onNext(Glide.with(BHSCreateShareActivity.this).load(banner.url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    Bitmap bitmap = null;
                    try {
                        // A failed decode leaves bitmap null, and that null is passed on to
                        // saveRealNotify.
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ImageUtils.saveRealNotify(BHSCreateShareActivity.this, bitmap);
                    // selectPhotos is only changed on the main thread, not on the worker thread
                    // that saved the file, so the list is never modified from two threads.
                    BHSCreateShareActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!CollectionUtil.isEmptyOrNull(selectPhotos)) {
                                selectPhotos.remove(0);
                            }
                            materialDown();
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                // On a download error the stack trace is printed and materialDown is not called
                // again, so the remaining photos stay in selectPhotos.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
            break;
        }

    }

    private void showTip() {
        // The tip dialog's confirm opens the other app and copies the share text, so the user can
        // paste it there.
        circleFriendsShareDialog = new CircleFriendsShareDialog(context, flag);
        circleFriendsShareDialog.setOnClickListener(new CircleFriendsShareDialog.OnDialogClick() {
            @Override
            public void onConfirm() {
                jumpWeichat();
                copyTxt();
            }
        });
        circleFriendsShareDialog.show();
    }

    private void jumpWeichat() {
        // getLaunchIntentForPackage returns null when the package isn't installed, and then
        // nothing happens.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return;
        }
        // Reuses only the component of the launch intent, inside a fresh MAIN/LAUNCHER intent with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent1 = new Intent("android.intent.action.MAIN");
        intent1.addCategory("android.intent.category.LAUNCHER");
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName component = intent.getComponent();
        intent1.setComponent(component);
        startActivity(intent1);
    }

    private void copyTxt() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text as shown in tvContent, including the checkbox edits, trimmed of leading
        // and trailing whitespace.
        clip.setText(tvContent.getText().toString().trim()); // 复制
        ToastUtils.showShort(getString(R.string.share_copy_tip));
    }
}
