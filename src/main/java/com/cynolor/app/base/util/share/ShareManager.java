/*
 * Shares links and images to WeChat and QQ. Link shares and a single WeChat chat image go through
 * WechatSDK. Other image shares build an explicit intent for fixed activities in the target app,
 * on a background thread. getFlag turns the type string into 0 (chat or QQ) or 1 (timeline or
 * QZone), and that flag picks the target. Each share path that completes posts ShareBus(mType,
 * true) on RxBus.
 */
package com.cynolor.app.base.util.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.rxbus.ShareBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信分享QQ分享
 */
public class ShareManager {

    public static final String PACKAGE_NAME_WEI_XIN = "com.tencent.mm";
    /**
     * Installed WeChat versions at or above this code take the single-image path for timeline
     * shares.
     */
    private static final int VERSION_CODE_FOR_WEI_XIN_VER7 = 1380;

    private Context mContext;

    public ShareManager(Context context){
        this.mContext = context;
    }

    /**
     * Only "wchat" and "wx_pyq" are handled. Other types do nothing and post no ShareBus event.
     * The flag is 0 for "wchat" and 1 for "wx_pyq".
     */
    public void shareUrl(Share share, String mType) {

        int flag = getFlag(mType);

        switch (mType) {
            case "wchat":
            case "wx_pyq":
                WechatSDK wechatSDK = new WechatSDK(mContext, "YOUR_WECHAT_APP_ID");
                wechatSDK.shareUrl(flag, mContext, share.url, share.title, share.content, share.pic);
                // Success is posted right after the SDK call returns, without waiting for any
                // result from WeChat.
                RxBus.getDefault().post(new ShareBus(mType, true));
                break;
        }

    }

    /**
     * Created on the thread that builds this object; the worker thread uses it to show a toast on
     * that thread.
     */
    private Handler handler = new Handler();

    //设置本地图片分享
    public void setShareImage(final List<String> list, final String description, final String mType) {

        final int finalFlag = getFlag(mType);
        // A null or empty list stops here, before any app check or thread.
        if (list==null || list.isEmpty()) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        // A single image to WeChat chat is decoded from a local path and sent through the SDK,
        // skipping the install check below.
        if ("wchat".equals(mType) && list.size() == 1) {
            WechatSDK wechatSDK = new WechatSDK(mContext, "YOUR_WECHAT_APP_ID");
            wechatSDK.shareImg(finalFlag, BitmapFactory.decodeFile(list.get(0)));
            RxBus.getDefault().post(new ShareBus(mType, true));
            return;
        }
        // Only "qq", "wchat" and "qq_zone" are checked for an installed app; "wx_pyq" goes through
        // unchecked.
        if ("qq".equals(mType) && !ShareTools.isAppAvilible(mContext, "com.tencent.mobileqq")) {
            ToastUtils.showShort("您还没有安装QQ");
            return;
        } else if ("wchat".equals(mType) && !ShareTools.isAppAvilible(mContext, "com.tencent.mm")) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        } else if ("qq_zone".equals(mType) && !ShareTools.isAppAvilible(mContext, "com.qzone")) {
            ToastUtils.showShort("您还没有安装QQ空间");
            return;
        }

        // Files are resolved on a worker thread because remote entries go through
        // ShareTools.saveImageToSdCard.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    File file;
                    // Any entry containing "http" is treated as remote; every other entry is used
                    // as a file path.
                    if(list.get(i).contains("http")){
                         file = ShareTools.saveImageToSdCard(mContext, list.get(i));
                    }else{
                        file = new File(list.get(i));
                    }
                    files.add(file);
                }
                Intent intent = new Intent();
                ComponentName comp;
                // Types containing "qq" target QQ. Flag 0 opens the QQ share screen, and flag 1
                // (from "qq_zone") opens QZone publishing. Otherwise WeChat chat or timeline is
                // chosen the same way.
                if (mType.contains("qq")) {
                    comp = finalFlag == 0 ? new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity") : new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                } else {
                    comp = finalFlag == 0 ? new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI") : new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareScreenToTimeLineUI");
                }
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (File f : files) {
                    imageUris.add(Uri.fromFile(f));
                }
                // A version code of 0, returned when the lookup fails, stays below the threshold
                // and keeps the multi-image path.
                if ("wx_pyq".equals(mType) && getVersionCode(mContext, PACKAGE_NAME_WEI_XIN) >= VERSION_CODE_FOR_WEI_XIN_VER7) {
                    //微信7.0版本分享无法多图，此处做特殊处理
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(imageUris.get(0),"image/*");
                    // Images after the first are dropped. The toast is posted through handler
                    // because this code runs on the worker thread.
                    if(imageUris.size() > 1) handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("微信7.0暂时不支持多图分享，请手动选择");
                        }
                    });
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                }
                // The description goes out under the same extra key on both paths.
                intent.putExtra("Kdescription", description);
                mContext.startActivity(intent);
                RxBus.getDefault().post(new ShareBus(mType, true));
            }
        }).start();


    }

    /**
     * Unknown types fall back to 0, the same as "wchat" and "qq". For example, "qq_zone" gives 1.
     */
    private int getFlag(String share_code) {
        int flag;
        switch (share_code) {
            case "wchat":
            case "qq":
                flag = 0;
                break;
            case "wx_pyq":
            case "qq_zone":
                flag = 1;
                break;
            default:
                flag = 0;
                break;
        }
        return flag;
    }

    /**
     * Returns 0 when the package is not installed or the lookup fails, since any exception is
     * caught and only printed.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
