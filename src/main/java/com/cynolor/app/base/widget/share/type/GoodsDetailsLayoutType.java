/*
 * Builds the goods-detail share poster and handles the share sheet's buttons. `init` reads the
 * first extra as either a `GoodsDetails` or an `H5Share`. If the goods has a non-empty
 * `rsp_data_list`, it marks the item as a combination and drops the copy and WeChat-friend buttons
 * from the shared builder. `initView` fills text, price and the locally generated QR code
 * synchronously. `loadImage` fetches bitmaps with blocking Glide `submit().get()` calls and posts
 * them back through `runOnUiThread`, so it has to be called off the main thread with an `Activity`
 * as context. `onClick` dispatches on the button target, using the rendered bitmaps in
 * `listShareImgs` for image shares and the share link fields for link shares.
 */
package com.cynolor.app.base.widget.share.type;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.base.widget.share.annotation.share.BsnlShareType;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.h5.H5Share;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsDetailsLayoutType extends BaseDefaultLayoutType<ShareDefaultBean> {
    public ShareBuilder shareBuilder;
    public WechatSDK wechatSDK;
    private GoodsDetails mGoodsDetails;
    private H5Share h5Share;
    /**
     * True when the goods carries a non-empty `rsp_data_list`. It is set in `init` and read in
     * `initView` to switch to the lowest-price display.
     */
    private boolean isZuhe;
    /**
     * Formatted lowest `vip_price` among the child goods. It stays null when the item is not a
     * combination or no child has `goods`, which makes `initView` fall back to the item's own VIP
     * and struck-through prices.
     */
    private String intervalPrice;

    @Override
    public int getLayoutId() {
        return R.layout.item_default_poster;
    }

    @Override
    public ShareBuilder getShareBuilder() {
        // Created once and cached. `init` removes buttons from this same instance, so every later
        // caller sees the trimmed button set.
        if (shareBuilder == null) {
            shareBuilder = new ShareBuilder();
            shareBuilder.addButton(BsnlShareType.TYPE_COPY, "复制链接", R.mipmap.btn_copy)
                    .addButton(BsnlShareType.TYPE_SHARE_POSTER, "分享海报", R.mipmap.btn_share_poster)
                    .addButton(ShareType.TYPE_WX, "微信好友", R.mipmap.btn_wechat2)
                    .addButton(ShareType.TYPE_FRIENDS, "朋友圈", R.mipmap.btn_friends2)
                    .addButton(ShareType.TYPE_SAVE, "保存图片", R.mipmap.btn_down);
        }
        return shareBuilder;
    }

    @Override
    public int geLoadLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void init() {
        try {
            // If the extra is not a `GoodsDetails`, or the extras array is empty, the exception is
            // swallowed and `mGoodsDetails` stays null. `onClick` relies on that null to fall back
            // to the `H5Share` link.
            mGoodsDetails = (GoodsDetails) getExtra()[0];
            isZuhe = !CollectionUtil.isEmptyOrNull(mGoodsDetails.rsp_data_list);
            if (isZuhe) {
                getShareBuilder().removeButton(BsnlShareType.TYPE_COPY).removeButton(ShareType.TYPE_WX);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The same first extra is tried as an `H5Share`; a failed cast leaves `h5Share` null.
            h5Share = (H5Share) getExtra()[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initView(View convertView, final int position) {
        final ShareDefaultBean curT = getList().get(position);
        if (isZuhe) {
            // Collects each child's `vip_price`, skipping children without `goods`, and sorts
            // ascending to take the minimum. For example, prices 59.9 and 39.9 sort to [39.9,
            // 59.9], and 39.9 is formatted with `price_format2`. This is recomputed on every
            // `initView` call.
            List<Float> prices = new ArrayList<>();
            for (GoodsDetails details : mGoodsDetails.rsp_data_list) {
                if (details.goods != null)
                    prices.add(details.goods.vip_price);
            }
            if (!prices.isEmpty()) {
                Collections.sort(prices);
                intervalPrice = context.getString(R.string.price_format2, prices.get(0));
            }
        }
        View layoutPrice = convertView.findViewById(R.id.layout_price);
        final ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
        ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        ImageView ivQR = (ImageView) convertView.findViewById(R.id.iv_qr);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvVipPrice = (TextView) convertView.findViewById(R.id.tv_vip_price);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        // An original-picture page hides the poster frame and bottom strip and shows only
        // `iv_original`, which `loadImage` fills. Price, name and QR binding are skipped.
        if (curT.isOriginal) {
            convertView.findViewById(R.id.layout_top).setVisibility(View.GONE);
            convertView.findViewById(R.id.iv_bottom).setVisibility(View.GONE);
            convertView.findViewById(R.id.iv_original).setVisibility(View.VISIBLE);
            return;
        }
        if (curT.isShowPrice) {
            layoutPrice.setVisibility(View.VISIBLE);
            // A combination shows only the lowest price in the VIP field. Otherwise the
            // strike-through flag is ORed onto the existing paint flags so other flags survive.
            if (!TextUtils.isEmpty(intervalPrice)) {
                tvVipPrice.setText(intervalPrice);
            } else {
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvVipPrice.setText(context.getResources().getString(R.string.price_format2, curT.getVipPriceFloat()));
                tvPrice.setText(curT.getPrice());
            }
        } else {
            layoutPrice.setVisibility(View.GONE);
        }
        tvName.setText(PersonInfoUtils.getNickName());
        tvTitle.setText(curT.title);
        // Without a network mini-program image, a 500x500 QR bitmap is generated from `mini_url`.
        // `loadImage` later sets the same kind of bitmap again.
        if (TextUtils.isEmpty(curT.mini_url_net))
            ivQR.setImageBitmap(ImageUtils.QRCode.get2(curT.mini_url, 500, 500));
        // Placeholder until `loadImage` replaces it with the circle-cropped head image.
        ivAvatar.setImageResource(R.mipmap.ic_launcher);
    }

    @Override
    public boolean isOpenPreview() {
        return false;
    }

    @Override
    public void loadImage(final View convertView, int position) {
        // Each Glide `submit().get()` below blocks the calling thread until the bitmap is ready or
        // loading throws.
        final ShareDefaultBean curT = getList().get(position);
        try {
            if (curT.isOriginal) {
                final ImageView iv_original = (ImageView) convertView.findViewById(R.id.iv_original);
                Bitmap bitmap = null;
                // For an original page the URL in `pic` takes precedence over `picResId`. If
                // neither is set, the bitmap stays null and the view is left untouched.
                if (!TextUtils.isEmpty(curT.pic))
                    bitmap = Glide.with(context).asBitmap().load(curT.pic).submit().get();
                else if (curT.picResId != 0)
                    bitmap = Glide.with(context).asBitmap().load(curT.picResId).submit().get();
                final Bitmap finalBitmapPic = bitmap;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalBitmapPic != null)
                            iv_original.setImageBitmap(finalBitmapPic);
                    }
                });
                return;
            }
            final ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            final ImageView iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            final ImageView iv_qr = (ImageView) convertView.findViewById(R.id.iv_qr);
            final Bitmap bitmapPic;
            // For the poster page the order is reversed: a non-zero `picResId` wins over `pic`.
            if (curT.picResId != 0)
                bitmapPic = Glide.with(context).asBitmap().load(curT.picResId).submit().get();
            else
                bitmapPic = Glide.with(context).asBitmap().load(curT.pic).submit().get();
            final Bitmap bitmapMini;
            if (!TextUtils.isEmpty(curT.mini_url_net))
                bitmapMini = Glide.with(context).asBitmap().load(curT.mini_url_net).submit().get();
            else
                bitmapMini = ImageUtils.QRCode.get2(curT.mini_url, 500, 500);
            // Uses the user's head image URL, or `ic_launcher_n` when it is empty, cropped to a
            // circle. The casts to `Object` let both branches share one `load` call.
            final Bitmap bitmapHead = GlideApp.with(context).asBitmap().load(TextUtils.isEmpty(PersonInfoUtils.getHeadImg()) ? (Object) R.mipmap.ic_launcher_n : (Object) PersonInfoUtils.getHeadImg()).transform(new CircleCrop()).submit().get();
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_img.setImageBitmap(bitmapPic);
                    iv_avatar.setImageBitmap(bitmapHead);
                    iv_qr.setImageBitmap(bitmapMini);
                    // With a MATRIX scale type the picture is scaled against a 360dp square
                    // target.
                    if (curT.scaleType == ImageView.ScaleType.MATRIX) {
                        setMatrix(iv_img, bitmapPic.getWidth(), bitmapPic.getHeight(), DensityUtil.dp2px(360), DensityUtil.dp2px(360));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales uniformly by target width over bitmap width, with the matrix origin at the top-left.
     * For example, a 540px-wide bitmap in a 1080px target gets scale 2.0 on both axes, so the
     * width fills the view and the height follows the same ratio.
     */
    private void setMatrix(ImageView view, float imgWidth, float imgHeight, int width, int height) {
        view.setScaleType(ImageView.ScaleType.MATRIX);
        //计算缩放比例
        float scale = (width) / imgWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        view.setImageMatrix(matrix);
    }

    @Override
    public void onClick(int target, String path) {
        //生成的图片List不能为空或不为当前需要本件的图片
        try {
            // Any button except cancel waits for the current page's rendered bitmap. The toast
            // asks the user to retry, and the auto-dismiss flag is set before returning. A null
            // list or out-of-range position throws and is silently ignored, so the switch still
            // runs.
            if (listShareImgs.get(getCurPosition()).getBitmap() == null && target != ShareType.TYPE_CANCEL) {
                ToastUtils.showShort("图片还没加载完成，请稍后...");
                setTemporaryCancelAutoDismiss(true);
                return;
            }
        } catch (Exception e) {
        }
        switch (target) {
            case BsnlShareType.TYPE_COPY:
                BXSensorsDataSDK.Click.onShareCopyLink();
                break;
            case BsnlShareType.TYPE_SHARE_POSTER:
                // Scene 0 is also used for the WeChat-friend link share, and scene 1 for moments.
                // The size check keeps `getCurPosition()` inside `listShareImgs`.
                if (wechatSDK != null && wechatSDK.isWechatExist() && listShareImgs.size() > getCurPosition()) {
                    wechatSDK.shareImg(0, listShareImgs.get(getCurPosition()).getBitmap());
                }
                BXSensorsDataSDK.Click.onSharePoser();
                break;
            case ShareType.TYPE_POSTER:
                // Passes every rendered bitmap, including any still null, to the preview screen
                // opened at the current page.
                List<Bitmap> listPreview = new ArrayList<>();
                if (listShareImgs == null) return;
                for (ShareImgsBean imgsBean : listShareImgs) {
                    listPreview.add(imgsBean.getBitmap());
                }
                MaterialPreviewActivity.startSelf(context, listPreview, getCurPosition());
                break;
            case ShareType.TYPE_SAVE:
                List<Bitmap> imgs = new ArrayList<>();
                // Saves only the current image unless the item is marked multi-share, in which
                // case it saves all.
                boolean isMultiShare = getCurT().isMultiShare;
                if (listShareImgs == null) return;
                for (ShareImgsBean imgsBean : listShareImgs) {
                    // In single mode the first pass adds the current page's bitmap and breaks, so
                    // `imgs` holds exactly one bitmap. An empty `listShareImgs` leaves `imgs`
                    // empty.
                    imgs.add(isMultiShare ? imgsBean.getBitmap() : listShareImgs.get(getCurPosition()).getBitmap());
                    //保存图片
                    if (!isMultiShare) {
                        break;
                    }
                }
                // The counter is reset to 0 and the list is set before `downImgs` starts the
                // download, then the progress dialog is shown.
                MaterialUtil materialUtil = new MaterialUtil(context, null);
                materialUtil.setNum(0);
                materialUtil.setImgs(imgs);
                materialUtil.downImgs();
                materialUtil.showDownLoadingDialog();
                break;
            case ShareType.TYPE_FRIENDS:
                if (wechatSDK != null && wechatSDK.isWechatExist() && listShareImgs.size() > getCurPosition()) {
                    wechatSDK.shareImg(1, listShareImgs.get(getCurPosition()).getBitmap());
                }
                BXSensorsDataSDK.Click.onShareFriends();
                break;
            case ShareType.TYPE_WX:
                // Goods details take precedence. The `H5Share` fields are used only when `init`
                // found no `GoodsDetails`.
                if (mGoodsDetails != null) {
                    if (wechatSDK != null && wechatSDK.isWechatExist() && mGoodsDetails.share != null) {
                        wechatSDK.shareUrl(0, context, mGoodsDetails.share.url, mGoodsDetails.share.title, mGoodsDetails.share.content, mGoodsDetails.share.pic);
                    }
                } else if (h5Share != null) {
                    if (wechatSDK != null && wechatSDK.isWechatExist() && h5Share != null) {
                        wechatSDK.shareUrl(0, context, h5Share.share_url, h5Share.share_title, h5Share.share_content, h5Share.share_icon);
                    }
                }
                // The analytics event fires whether or not WeChat is installed or a share was
                // sent.
                BXSensorsDataSDK.Click.onShareWechat();
                break;

        }

    }
}
