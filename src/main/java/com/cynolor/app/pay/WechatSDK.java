/*
 * Wraps the WeChat Open SDK for login, payment, text, image, link and mini program sharing, plus
 * the bitmap work those messages need. An instance registers an IWXAPI in its constructor and its
 * instance methods send through that handle, while the static methods create their own handle for
 * each call. Link and mini program shares first build a thumbnail on an IO thread (by download,
 * Glide or resource decode, then crop, scale and compress), then send the request on the main
 * thread. Mini program paths are also mapped back to native live, live list and anchor screens.
 */
package com.cynolor.app.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.pay.entity.resp.WechatPay;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WechatSDK {
    /**
     * Mini program page paths; jumpMiniProgramLive matches incoming URLs against the live list,
     * live room and anchor paths with contains().
     */
    public static final String PATH_HOME = "/pages/home/index";
    public static final String PATH_LIVE = "/pagesDetail/living-room/index";
    public static final String PATH_LIVE_LIST = "/pagesDetail/living-list/index";
    public static final String PATH_ANCHOR = "/pagesDetail/anchor-index/index";
    public static final String PATH_NEW_MEMBER_PAY = "/pagesMember/pay/index"; //新会员购买入口
    public static final String PATH_NEW_MEMBER_CENTER = "/pagesMember/member/index"; //新会员中心入口
    public static final String PATH_VIP_MEMBER_CARD = "/pagesMine/myBuddy/myVip/index"; //我的-萌 页面
    /**
     * Kept as given to the constructor; payment through the static wxPay uses the order's own
     * appid instead.
     */
    public String appId;
    /**
     * Created and registered once in regToWx; every instance method sends through it, so the
     * constructor must have run first.
     */
    private IWXAPI api;
    private Context context;


    public WechatSDK(Context context, String appId) {
        this.appId = appId;
        this.context = context;
        // Registration happens eagerly, so a WechatSDK is ready to send as soon as it is
        // constructed.
        regToWx(context, appId);
    }

    /**
     * 注册到微信
     *
     * @param context  上下文
     * @param wechatId 微信的appId
     */
    private void regToWx(Context context, String wechatId) {
        // The third argument enables signature checking of the WeChat client; registerApp then
        // binds the app id so later sendReq calls are accepted.
        api = WXAPIFactory.createWXAPI(context, wechatId, true);//初始化api
        if (api != null) {
            api.registerApp(wechatId);
        }
    }

    /**
     * 第一步：微信登录
     */
    public void wxlogin() {
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for profile access; WeChat returns the state string
        // unchanged in the auth response, where it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    /**
     * 判断有没有安装微信客户端
     *
     * @return 判断结果
     */
    public boolean isWechatExist() {
        return api.isWXAppInstalled();
    }

    /**
     * 微信支付
     *
     * @param payInfo 支付单
     */
    public void wxPay(WechatPay payInfo) {
        // Every field except packageValue comes from the server-built order; packageValue is the
        // constant the payment protocol expects.
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        api.sendReq(req);
    }

    public static void wxPay(WechatPay payInfo, Context ctx) {
        // Unlike the instance method, this builds and registers a handle for the order's appid, so
        // it works without a WechatSDK instance.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(ctx, payInfo.appid, true);//初始化api
        if (iwxapi != null) {
            iwxapi.registerApp(payInfo.appid);
        }
        iwxapi.registerApp(payInfo.appid);
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        iwxapi.sendReq(req);
    }

    /**
     * 第二步：微信分享文本
     *
     * @param scene 分享的场景
     * @param text  分享的内容
     * @return bool
     */
    public boolean share(int scene, String text) {
        //初始化一个WXTextObject对象
        final WXTextObject textObj = new WXTextObject();
        textObj.text = text;


        //用WXTextObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        //发送文本类型的消息时，title字段不起作用
        msg.description = text;

        //构造一个Req

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");//transaction字段用于唯一标志一个请求
        req.message = msg;
        // Scene 0 means chat session; any other value, not just 1, posts to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口发送数据到微信
        return api.sendReq(req);
    }

    @Deprecated
    public void shareBinary(int scene, Bitmap bmp) {
        // Kept only as an alias; shares the bitmap as an image message through shareImg.
        shareImg(scene, bmp);
    }

    /**
     * 将Bitmap转换成PNG字节数组
     *
     * @param bitmap  图片对象
     * @param recycle 是否回收图片
     * @return 字节数组
     */
    private byte[] bmpByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG at quality 100; the bytes are already in the stream, so recycling the source right
        // after compress is allowed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shared across shareUrl calls and overwritten each time, which is why the send callback reads
     * the local copy instead.
     */
    String objectUrl;

    /**
     * 微信分享网址（以链接形式分享）
     *
     * @param scene       分享的场景
     * @param title       标题
     * @param description 描述
     * @param pictureRes  图片链接
     * @param url         跳转链接
     */
    public void shareUrl(final int scene, final Context context, final String url, final String title, final String description, String pictureRes) {
        objectUrl = url;
        if (!TextUtils.isEmpty(url)) {

            // objectUrl is copied into a local once built, so the subscriber sends the link of
            // this call. An empty url is shared as given.
            objectUrl = StringUtil.addPlatform(url, "share_android");
            try {
                PersonInfo cacheUser = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
                if (null != cacheUser) {
                    objectUrl = StringUtil.addInviteCode(objectUrl, cacheUser.invite_code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        final String shareLink = objectUrl;
        Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> e) throws Exception {

                Bitmap thumbBitmap = null;
                try {
                    // pictureRes is either an http(s) URL or a numeric resource id in string form;
                    // a non-numeric string throws in parseInt and ends up in the catch.
                    if (!TextUtils.isEmpty(pictureRes)) {
                        if (pictureRes.startsWith("http")) {
                            InputStream in = new URL(pictureRes).openStream();
                            Bitmap picBitmap;
                            try {
                                picBitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            //处理成正方形
                            thumbBitmap = cropBitmap(picBitmap);
                        } else {
                            int resId = Integer.parseInt(pictureRes);
                            if (resId > 0) {
                                thumbBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                            }
                        }
                    }
                } catch (Exception e1) {
                    // Any download, decode or parse failure falls back to the launcher icon below
                    // rather than aborting the share.
                    thumbBitmap = null;
                }

                Bitmap bmp;
                if (thumbBitmap == null) {
                    bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                } else {
                    bmp = createBitmapThumbnail(thumbBitmap, true);
                }
                byte[] thumbData = null;
                if (bmp != null) {
                    // 32 is compared with a raw byte count, and for scene 1 the image is first
                    // flattened onto white.
                    thumbData = bitmapBytes(scene, context, bmp, 32);
                }
                // thumbData may be null if decoding the icon failed; the subscriber then sends the
                // link without a thumbnail.
                e.onNext(thumbData);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareLink;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = description;
                        if (bytes != null) {
                            msg.thumbData = bytes;
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    }
                });
        // Analytics are recorded as soon as the pipeline is subscribed, before the thumbnail is
        // built or the request is sent.
        BXSensorsDataSDK.Click.onH5Share(shareLink, title, scene);
    }

    public void shareImg(int scene, Bitmap bitmap) {
        //初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(compressBitmap(bitmap, 300));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //构造一个Req
        msg.title = "123";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
        // Image shares are tracked with the fixed label share_img in place of a link and title.
        BXSensorsDataSDK.Click.onH5Share("share_img", "share_img", scene);
    }


    public static byte[] bitmapBytes(int scene, Context context, Bitmap bmp, int maxSize) {
        // 将Bitmap转换成字节数组
        if (scene == 1) {
            // Scene 1 is the timeline; transparent pixels are painted white so they do not render
            // dark there.
            bmp = drawableBitmapOnWhiteBg(context, bmp);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        int per = 100;
        // Qualities tried are 80 first, then 100, 90 and down to 20; the loop ends once the output
        // fits maxSize or after the pass at 20 sets per to 10, so the result can still exceed
        // maxSize.
        while (output.toByteArray().length > maxSize && per != 10) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.PNG, per, output);
            per -= 10;
        }
        return output.toByteArray();
    }


    public static Bitmap drawableBitmapOnWhiteBg(Context mContext, Bitmap source) {
        Bitmap result;
        try {
            // A new ARGB_8888 bitmap the size of the source is filled white and the source is
            // drawn over it at the origin.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(mContext.getResources().getColor(android.R.color.white));
            canvas.drawBitmap(source, 0, 0, new Paint());
        } catch (Exception e) {
            // If allocation or drawing fails, the launcher icon is returned in place of the
            // source, so the caller still has something to share.
            result = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        }
        return result;
    }


    private static String buildTransaction(final String type) {
        // Gives each request a time-based id, for example "img" followed by the current
        // milliseconds, or the milliseconds alone when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 第二步：微信图片分享之生成缩略图
     *
     * @param bitmap  图片对象
     * @param recycle 是否回收图片
     * @return 缩略图对象
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean recycle) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = 100;
            int newHeight = 100;

            // Width and height are scaled independently to exactly 100x100, so a 400x200 input is
            // squeezed (scale 0.25 and 0.5) unless it was cropped square first.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            // The source is recycled only when createBitmap returned a new bitmap, since it can
            // hand back the same instance.
            if (recycle && bmp != bitmap) bitmap.recycle();
            return bmp;
        }
        return null;
    }

    public static Bitmap getViewBp(View v) {
        if (null == v) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // Measuring with UNSPECIFIED and laying out at the measured size lets views that were
        // never attached produce a drawing cache.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The cache is copied before it is destroyed below, because the returned bitmap must
        // outlive the cache.
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return bmp;
    }

    public static void jumpMiniProgram(Context context, String liveRoundId, String userName) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
        // Without an installed client the user gets a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.please_install_first_wxchat);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        String path = IMiniUtils.getSharePath() + "?path=";//跳转其他页面
        String tupuralPath = liveRoundId;
        try {
            // If no cached user exists the cast or field access throws and the share_code
            // parameter is left out.
            tupuralPath = StringUtil.addUrlParam(tupuralPath, "share_code", ((PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser")).invite_code);
        } catch (Exception e) {
            //邀请码
        }
        tupuralPath = StringUtil.addPlatformH5(tupuralPath);
        tupuralPath = StringUtil.addUrlParam(tupuralPath, "user_token", BsnlCacheSDK.getTokenBySP());
        // The inner page path with its share code, platform and token is URL-encoded as a single
        // value of the outer path query parameter.
        req.path = path + Uri.encode(tupuralPath);
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 拉起小程序直播间
     *
     * @param url 小程序页面路径
     */
    public static void jumpMiniProgramLive(Context context, String url, String userName, String liveName) {
        // Empty, unknown and live list URLs all open the native live list; only live room and
        // anchor URLs open a specific screen.
        if (TextUtils.isEmpty(url)) {
            ArouterUtils.goToLive(context);
            return;
        }
        if (url.contains(PATH_LIVE_LIST)) {
            ArouterUtils.goToLive(context);
        } else if (url.contains(PATH_LIVE)) {
            // The live room id is read from the roundId query parameter of the mini program URL.
            PlayLiveActivity.start(context, StringUtil.getUrlParam(url, "roundId"), liveName);
        } else if (url.contains(PATH_ANCHOR)) {
            AnchorInfoActivity.start(context, StringUtil.getUrlParam(url, "anchorId"), "");
        } else {
            ArouterUtils.goToLive(context);
        }
    }


    public static void shareMiniProgram(Context context, ShareMiniProgramBuild build) {
        // A blank image URL loads the launcher icon, so a thumbnail is always attempted.
        Glide.with(context).load(StringUtil.isBlank(build.getBitmapUrl()) ? R.mipmap.ic_launcher : build.getBitmapUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource != null) {
                    // The cast assumes Glide delivers a BitmapDrawable; other drawable types would
                    // throw here.
                    BitmapDrawable bd = (BitmapDrawable) resource;
                    Bitmap bmp = bd.getBitmap();
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                            // Compression to 36 KB runs on an IO thread and stores the bytes in
                            // the build object; the empty string emitted afterwards only signals
                            // that it is done.
                            build.setBitmapByte(compressBitmap(bmp, 36));
                            e.onNext("");
                            e.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            })
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String string) throws Exception {
                                    // Runs on the main thread only after the thumbnail bytes are
                                    // stored, so shareMiniProgram2 sees them.
                                    shareMiniProgram2(build);
                                }
                            });
                }
            }
        });


    }

    /**
     * 拉起小程序分享
     *
     * @param build 分享参数
     */
    public static void shareMiniProgram2(ShareMiniProgramBuild build) {
        // The handle is created from the application context and is not registered here.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "WECHAT_APP_ID_PLACEHOLDER");

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = build.getWebpageUrl();
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;
        // The mini program user name comes from IMiniUtils, not from the build object.
        miniProgram.userName = IMiniUtils.getMiniLiveId();
        miniProgram.path = build.getPath();

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = build.getTitle();
        msg.description = build.getDescription();
        msg.thumbData = build.getBitmapByte();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Mini program cards are always sent to a chat session, never the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * 压缩到指定大小（KB）以内
     *
     * @param bitmap  图片对象
     * @param maxByte 最大大小，单位KB
     * @return 压缩后的JPEG字节数组
     */
    private static byte[] compressBitmap(Bitmap bitmap, float maxByte) {
        if (bitmap == null) {
            return null;
        }
        int curSize = 100;
        //是否判断大小，大于指定大小则压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 质量不能小于0
        while ((baos.toByteArray().length / 1024) > maxByte && curSize >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, curSize, baos);
            curSize = curSize - 5;
        }
        return baos.toByteArray();
    }

    private Bitmap cropBitmap(Bitmap pictureBitmap) {
        int width = pictureBitmap.getWidth();
        int height = pictureBitmap.getHeight();
        if (width == height) {
            return pictureBitmap;
        } else if (width > height) {
            // Landscape images keep a centered square, for example 400x300 starts at x = 200 - 150
            // = 50 with side 300.
            return Bitmap.createBitmap(pictureBitmap, width / 2 - height / 2, 0, height, height, null, false);
        } else {
            // Portrait images crop vertically in the same way, centering a width-by-width square.
            return Bitmap.createBitmap(pictureBitmap, 0, height / 2 - width / 2, width, width, null, false);
        }
    }
}
