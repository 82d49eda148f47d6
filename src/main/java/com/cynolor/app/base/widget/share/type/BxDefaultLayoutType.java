/*
 * Fills and shares a poster page for one entry of a list of ShareDefaultBean items. initView sets
 * visibility and text from the bean, and loadImage fetches the background, mini code and avatar
 * bitmaps and posts them to the views. onClick turns a chosen share button into a preview, a save
 * or a WeChat share. initView and loadImage both read getList() at the same position, while
 * onClick works on listShareImgs and getCurPosition() from the base class. The context is cast to
 * Activity, so it must be one.
 */
package com.cynolor.app.base.widget.share.type;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.CenteredImageSpan;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BxDefaultLayoutType extends BaseDefaultLayoutType<ShareDefaultBean> {

    /**
     * Created in init(); onClick calls it only when non-null, so sharing through the SDK is
     * skipped if init() never ran.
     */
    public WechatSDK wechatSDK;
    /**
     * Built lazily by getShareBuilder and reused on later calls.
     */
    public ShareBuilder shareBuilder;

    @Override
    public void init() {
        wechatSDK = new WechatSDK(context, "WECHAT_APP_ID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_default_poster;
    }

    @Override
    public void initView(View parent, int position) {
        ShareDefaultBean bean = getList().get(position);
        View layoutPrice = parent.findViewById(R.id.layout_price);
        TextView tvVipPrice = (TextView) parent.findViewById(R.id.tv_vip_price);
        TextView tvPrice = (TextView) parent.findViewById(R.id.tv_price);
        ImageView ivCoupon = parent.findViewById(R.id.iv_coupon);
        TextView tvCoupon = parent.findViewById(R.id.tv_coupon);
        TextView tvCouponText = parent.findViewById(R.id.tv_coupon_text);
        TextView tvTitle = parent.findViewById(R.id.tv_title);
        TextView tvName = parent.findViewById(R.id.tv_name);
        //如果是原图模式，隐藏其他元素，显示图片
        if (bean.isOriginal) {
            // Returns early, so price, nickname and title are left unset in original mode;
            // loadImage fills iv_original instead.
            parent.findViewById(R.id.layout_top).setVisibility(View.GONE);
            parent.findViewById(R.id.iv_bottom).setVisibility(View.GONE);
            parent.findViewById(R.id.iv_original).setVisibility(View.VISIBLE);
            return;
        }

        if (bean.isShowPrice) {
            layoutPrice.setVisibility(View.VISIBLE);
            // ORs in the strike-through flag so that paint flags already set on the original price
            // stay in place.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvVipPrice.setText(context.getResources().getString(R.string.price_format2, bean.getVipPriceFloat()));
            //原价
            tvPrice.setText(bean.getPrice());
            //如果有优惠券显示
            if (bean.hasCoupon && bean.coupon != 0) {
                // Shown only when the flag is set and the amount is non-zero; otherwise the coupon
                // views keep the visibility they have in the layout.
                tvCouponText.setVisibility(View.VISIBLE);
                ivCoupon.setVisibility(View.GONE);
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(bean.coupon)) + "元券");
            }
        } else {
            layoutPrice.setVisibility(View.GONE);
        }
        //昵称
        tvName.setText(PersonInfoUtils.getNickName());

        // With a tag icon, the title is prefixed by a non-breaking space (the octal escape \240)
        // and a normal space. The span over index 0 to 1 draws the icon in place of the
        // non-breaking space, and the normal space separates it from the title text.
        if (bean.tagResId != 0) {
            //新建一个可以添加属性的文本对象
            SpannableString spannableString = new SpannableString("\240" + " " + bean.title);
            //创建自定义的ImageSpan，并指定图片
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, bean.tagResId);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置图文SpannableString
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(bean.title);
        }

    }


    @Override
    public ShareBuilder getShareBuilder() {
        // Built only on the first call, with buttons in the order TYPE_WX, TYPE_FRIENDS,
        // TYPE_SAVE.
        if (shareBuilder == null) {
            shareBuilder = new ShareBuilder();
            shareBuilder.addButton(ShareType.TYPE_WX, "微信好友", R.mipmap.btn_wechat2)
                    .addButton(ShareType.TYPE_FRIENDS, "朋友圈", R.mipmap.btn_friends2)
                    .addButton(ShareType.TYPE_SAVE, "保存图片", R.mipmap.btn_down);
        }
        return shareBuilder;
    }

    @Override
    public boolean isOpenPreview() {
        // No preview for this layout; BxLiveLayoutType overrides this to return true.
        return false;
    }

    /**
     * Blocks on each Glide load through submit().get(), which Glide does not allow on the main
     * thread, so this runs on a background thread and hands the finished bitmaps to the views
     * through runOnUiThread.
     */
    @Override
    public void loadImage(View parent, int position) {
        final ShareDefaultBean bean = getList().get(position);
        try {
            if (bean.isOriginal) {
                ImageView iv_original = (ImageView) parent.findViewById(R.id.iv_original);
                final Bitmap bitmapPic;
                // Original mode prefers the URL and falls back to the resource id; with neither,
                // bitmapPic is null and no image is set.
                if (!TextUtils.isEmpty(bean.pic)) {
                    bitmapPic = Glide.with(context).asBitmap().load(bean.pic).submit().get();
                } else if (bean.picResId != 0) {
                    bitmapPic = Glide.with(context).asBitmap().load(bean.picResId).submit().get();
                } else {
                    bitmapPic = null;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmapPic != null)
                            iv_original.setImageBitmap(bitmapPic);
                    }
                });
            } else {
                final ImageView iv_img = (ImageView) parent.findViewById(R.id.iv_img);
                final ImageView iv_avatar = (ImageView) parent.findViewById(R.id.iv_avatar);
                final ImageView iv_qr = (ImageView) parent.findViewById(R.id.iv_qr);
                //背景图
                final Bitmap bitmapPic;
                // The non-original branch checks the resource id first, the reverse order of the
                // original branch; otherwise pic is loaded as it is.
                if (bean.picResId != 0) {
                    bitmapPic = Glide.with(context).asBitmap().load(bean.picResId).submit().get();
                } else {
                    bitmapPic = Glide.with(context).asBitmap().load(bean.pic).submit().get();
                }
                //太阳码
                final Bitmap bitmapMini;
                // A network image of the code wins; otherwise a 500 by 500 QR bitmap is generated
                // from mini_url.
                if (!TextUtils.isEmpty(bean.mini_url_net)) {
                    bitmapMini = Glide.with(context).asBitmap().load(bean.mini_url_net).submit().get();
                } else {
                    bitmapMini = ImageUtils.QRCode.get2(bean.mini_url, 500, 500);
                }
                //头像
                final Bitmap bitmapHead = GlideApp.with(context).asBitmap()
                        .load(TextUtils.isEmpty(PersonInfoUtils.getHeadImg())
                                ? R.mipmap.ic_launcher_n
                                : PersonInfoUtils.getHeadImg())
                        .transform(new CircleCrop()).submit().get();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_img.setImageBitmap(bitmapPic);
                        iv_avatar.setImageBitmap(bitmapHead);
                        iv_qr.setImageBitmap(bitmapMini);
                        //处理高宽不一样兼容
                        if (bean.scaleType == ImageView.ScaleType.MATRIX) {
                            setMatrix(iv_img, bitmapPic.getWidth(), bitmapPic.getHeight(), DensityUtil.dp2px(360), DensityUtil.dp2px(360));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception from any load also skips the runOnUiThread post, so no image view on
            // this page gets a bitmap.
            e.printStackTrace();
        }
    }

    /******************************
     * 处理特殊操作
     *******************************/
    @Override
    public void onClick(int type, String remark) {
        // Before acting, every click other than TYPE_CANCEL needs its bitmaps ready. In
        // multi-share mode that means all entries of listShareImgs; otherwise it means only the
        // entry at the current position. If a bitmap is null, a toast is shown and the click is
        // dropped.
        try {
            int currentPosition = getCurPosition();
            boolean isError = false;
            if (getCurT().isMultiShare) {
                for (ShareImgsBean shareImgsBean : listShareImgs) {
                    if (shareImgsBean.getBitmap() == null && type != ShareType.TYPE_CANCEL) {
                        isError = true;
                        break;
                    }
                }
                if (isError) {
                    ToastUtils.showShort("图片还没加载完成，请稍后...");
                    setTemporaryCancelAutoDismiss(true);
                    return;
                }
            } else {
                if (listShareImgs.get(currentPosition).getBitmap() == null && type != ShareType.TYPE_CANCEL) {
                    isError = true;
                }
                if (isError) {
                    ToastUtils.showShort("图片还没加载完成，请稍后...");
                    setTemporaryCancelAutoDismiss(true);
                    return;
                }
            }
        } catch (Exception e) {
            //检查出错时仍继续执行
        }

        // Types not listed here, including TYPE_CANCEL, fall through the switch and do nothing.
        switch (type) {
            case ShareType.TYPE_POSTER: {
                List<Bitmap> bitmaps = new ArrayList<>();
                if (listShareImgs == null) {
                    return;
                }
                for (ShareImgsBean bean : listShareImgs) {
                    bitmaps.add(bean.getBitmap());
                }
                // The preview receives the bitmap of every entry and starts at the current
                // position.
                MaterialPreviewActivity.startSelf(context, bitmaps, getCurPosition());
                break;
            }
            case ShareType.TYPE_SAVE: {
                List<Bitmap> bitmaps = new ArrayList<>();
                final boolean isMultiShare = getCurT().isMultiShare;
                if (listShareImgs == null) {
                    return;
                }
                for (ShareImgsBean bean : listShareImgs) {
                    bitmaps.add(isMultiShare ? bean.getBitmap() : listShareImgs.get(getCurPosition()).getBitmap());
                    // Without multi-share, only the entry at the current position is saved.
                    if (!isMultiShare) {
                        break;
                    }
                }
                // MaterialUtil is given the collected list, then downImgs and
                // showDownLoadingDialog are called in that order. An empty listShareImgs gives an
                // empty list.
                MaterialUtil material = new MaterialUtil(context, null);
                material.setNum(0);
                material.setImgs(bitmaps);
                material.downImgs();
                material.showDownLoadingDialog();
                break;
            }
            case ShareType.TYPE_FRIENDS:
            case ShareType.TYPE_WX: {
                //是否多选
                if (getCurT().isMultiShare) {
                    //多选
                    if (listShareImgs.size() > 1) {
                        // In multi-share mode with more than one image, the base class share()
                        // handles the click. A single image falls through to the direct SDK path
                        // below.
                        share(type, false);
                        return;
                    }
                }
                //微信SDK操作
                if (wechatSDK != null && wechatSDK.isWechatExist()) {
                    // Shares only the bitmap at the current position, and only when isWechatExist
                    // returns true; otherwise the click does nothing.
                    ShareImgsBean shareImgsBean = listShareImgs.get(getCurPosition());
                    // Scene 0 is passed for TYPE_WX and 1 for TYPE_FRIENDS.
                    wechatSDK.shareImg(type == ShareType.TYPE_WX ? 0 : 1, shareImgsBean.getBitmap());
                }
            }
            break;
        }

    }

    @Override
    public int geLoadLayoutId() {
        return R.layout.dialog_loading;
    }

    /**
     * The scale comes from the width alone, so the scaled height follows the bitmap's aspect
     * ratio. Example: if dp2px is 1080, a 720px wide bitmap gives scale 1.5 and a 1080px wide
     * bitmap gives 1.0.
     */
    private void setMatrix(ImageView iv, float width, float height, int dp2px, int dp2px2) {
        Matrix matrix = new Matrix();
        float scale = dp2px / width;
        matrix.setScale(scale, scale);
        iv.setScaleType(ImageView.ScaleType.MATRIX);   //required
        iv.setImageMatrix(matrix);
    }
}
