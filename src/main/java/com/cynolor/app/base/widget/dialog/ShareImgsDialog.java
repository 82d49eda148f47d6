/*
 * Shows a bottom sheet grid of image URLs, lets the user pick some and toggle a QR-code option,
 * then downloads each picked image, draws it into an off-screen poster layout, saves the poster
 * and hands the saved paths to saving or sharing. down() collects the picks and calls
 * createPoster(), which emits one DownDetail per URL on an io thread and starts a DownloadService
 * download for each on the main thread. Each finished, failed or rendered download calls
 * onSingleComplete(), which counts against the path list and calls onComplete() once every slot
 * has reported. The poster views inflate, iv_img, iv_qr and layout_qc are shared by all images of
 * one run.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.bsnl_share.Utils.FileUtils;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.share.ShareManager;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.ShareImgsAdapter;
import com.cynolor.app.store.entity.resp.ShareImgs;
import com.cynolor.module.update.DownloadService;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareImgsDialog extends Dialog {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R2.id.checkbox)
    ImageView checkbox;
    /**
     * Whether the QR-code block is shown on posters; it starts false and is flipped only by
     * onCheckbox().
     */
    boolean isChecked;

    /**
     * Source image URLs, one grid cell each, fixed at construction.
     */
    private List<String> list;
    /**
     * Count of downloads that have reported back in the current run; createPoster() resets it to
     * 0.
     */
    private int downImgNum = 0;
    private String description;
    /**
     * Off-screen poster layout and its child views, created per run inside createPoster() and read
     * by setUserInfo(), setImgInfo() and getViewBp(); they stay null until the first run.
     */
    private View inflate = null;
    private ImageView iv_img = null;
    private ImageView iv_qr = null;
    private View layout_qc = null;

    private ShareImgsAdapter adapter;
    private DownLoadingDialog loadingDialog;
    private Context mContext;

    /**
     * Action codes passed through down(), createPoster() and onComplete(); TYPE_DOWN saves to the
     * permanent path, while the other two save to a temporary path before sharing.
     */
    private final int TYPE_DOWN = 0;
    private final int TYPE_WX = 1;
    private final int TYPE_PYQ = 2;
    private int type;
    UserInfo userInfo;

    /**
     * Author details drawn on each poster: head is loaded as the avatar, nick_name, signature and
     * user_create_time fill the text rows, and share_article is encoded as the QR code.
     */
    public static class UserInfo {

        public String head;
        public String content;
        public String nick_name;
        public long user_create_time;
        public String signature;
        public String share_article;
    }

    /**
     * The arguments are stored before initView() runs, because initRecyclerView() iterates list
     * and would fail if it were still null.
     */
    private ShareImgsDialog(@NonNull Context context, @StyleRes int themeResId, int contentResId, List<String> list, String description, UserInfo userInfo) {
        super(context, themeResId);
        mContext = context;
        this.list = list;
        this.description = description;
        this.userInfo = userInfo;
        initView(contentResId);
    }

    /**
     * Public entry point that uses the shared bottom dialog style and the share-images layout.
     */
    public ShareImgsDialog(Context context, List<String> list, String description, UserInfo userInfo) {
        this(context, R.style.CommonBottomDialogStyle3, R.layout.dialog_share_imgs, list, description, userInfo);
    }

    @Override
    public void show() {
        // Gravity is applied before super.show() so the dialog opens pinned to the bottom of the
        // screen.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        super.show();
    }

    /**
     * 初始化视图
     *
     * @param mLayoutResId 布局资源
     */
    private void initView(int mLayoutResId) {
        View contentView = LayoutInflater.from(mContext).inflate(mLayoutResId, null, false);
        // Binding must come before initRecyclerView() and the checkbox line below, since both use
        // fields that ButterKnife fills.
        ButterKnife.bind(this, contentView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        initRecyclerView();
        setContentView(contentView);

        // isChecked is still false here, so the unselected checkbox image shows first.
        checkbox.setImageResource(isChecked ? R.mipmap.btn_checkbox_selected4 : R.mipmap.btn_checkbox4);
    }

    /**
     * Builds a three-column grid and wraps every URL in a ShareImgs item whose selection state
     * down() reads later.
     */
    private void initRecyclerView() {
        adapter = new ShareImgsAdapter();
        GridLayoutManager layout = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(layout);
        adapter.bindToRecyclerView(recyclerview);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        List<ShareImgs> shareImgsList = new ArrayList<>();
        for (String str : list) {
            ShareImgs shareImgs = new ShareImgs(str);
            shareImgsList.add(shareImgs);
        }
        adapter.setNewData(shareImgsList);
    }

    // 显示下载弹框
    public void showDownLoadingDialog() {
        // The progress dialog is created lazily once and then reused; each time it is shown again
        // its progress resets to 0.
        if (loadingDialog == null)
            loadingDialog = new DownLoadingDialog(mContext);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            setLoadingProgress(0);
        }
    }

    private void setLoadingProgress(int progress) {
        if (loadingDialog != null)
            loadingDialog.setCircleProgress(progress);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @OnClick(R2.id.layout_dialog)
    public void onDialogDismiss() {
        dismiss();
    }

    @OnClick(R2.id.layout_checkbox)
    public void onCheckbox() {
        // Flips the flag and swaps the checkbox image to match; the flag is read only when down()
        // starts a run.
        isChecked = !isChecked;
        checkbox.setImageResource(isChecked ? R.mipmap.btn_checkbox_selected4 : R.mipmap.btn_checkbox4);
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.tv_wecha)
    public void onShareWX() {
        down(TYPE_WX);
    }

    @OnClick(R2.id.tv_wecha_moments)
    public void onSharePYQ() {
        down(TYPE_PYQ);
    }

    @OnClick(R2.id.tv_down)
    public void onDown() {
        down(TYPE_DOWN);
    }

    /**
     * Keeps only the selected items, in grid order. With none selected it shows a toast and starts
     * nothing; otherwise it shows progress and passes isChecked as the QR-code switch.
     */
    public void down(int type) {
        List<String> downList = new ArrayList<>();
        for (ShareImgs data : adapter.getData())
            if (data.isSelect())
                downList.add(data.getUrl());
        if (downList.isEmpty()) {
            ToastUtils.showShort(R.string.select_at_least_one);
            return;
        }
        showDownLoadingDialog();
        if (isChecked)
            createPoster(downList, true, type);
        else
            createPoster(downList, false, type);

    }

    /**
     * One download job: position is the item's index in the selected list, and it indexes both the
     * progress array and the path list.
     */
    class DownDetail {
        String path;
        String fileName;
        String url;
        int position;

        public DownDetail(int position, String path, String fileName, String url) {
            this.path = path;
            this.fileName = fileName;
            this.url = url;
            this.position = position;
        }
    }

    // 生成海报
    public void createPoster(List<String> list, boolean QRcode, int type) {
        // listPath gets one entry per emitted job, in order. Its size is the count
        // onSingleComplete() waits for, and each slot is later overwritten with the saved poster
        // path.
        List<String> listPath = new ArrayList<>();
        boolean isTemporary = type != TYPE_DOWN;
        downImgNum = 0;
        // Per-item progress values, averaged for the loading dialog.
        int[] totalProgress = new int[list.size()];

        showDownLoadingDialog();

        Observable.create(new ObservableOnSubscribe<DownDetail>() {
            @Override
            public void subscribe(ObservableEmitter<DownDetail> e) throws Exception {
                if (true) {
                    // The poster layout is inflated fresh for every run, and the QR block is shown
                    // or hidden according to the toggle.
                    inflate = LayoutInflater.from(mContext).inflate(R.layout.include_share_poster, null, false);
                    iv_img = inflate.findViewById(R.id.iv_img);
                    iv_qr = inflate.findViewById(R.id.iv_qr);
                    layout_qc = inflate.findViewById(R.id.layout_qc);
                    layout_qc.setVisibility(QRcode ? View.VISIBLE : View.GONE);
                }
                // Share targets save into a temporary folder, and plain downloads save into the
                // permanent one.
                String path = isTemporary ? ImageUtils.getTemporaryPath(getContext()) : ImageUtils.getPath(getContext());
                for (int position = 0; position < list.size(); position++) {
                    String url = list.get(position);
                    // File names come from the clock in milliseconds, so two items in the same
                    // millisecond would collide; on a clash the loop sleeps 1 ms and takes a new
                    // stamp, so a taken bsnl_1000.png makes the next name bsnl_1001.png.
                    String fileName = "bsnl_" + System.currentTimeMillis() + ".png";
                    if (listPath.contains(fileName)) {
                        // 防止重复
                        Thread.sleep(1);
                        fileName = "bsnl_" + System.currentTimeMillis() + ".png";
                    }
                    listPath.add(fileName);
                    e.onNext(new DownDetail(position, path, fileName, url));
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownDetail>() {
                    @Override
                    public void accept(DownDetail bean) throws Exception {
                        DownloadService.start(getContext(), bean.path, bean.fileName, bean.url, new DownloadService.DownloadListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onPause(int id) {

                            }

                            @Override
                            public void getDownloadId(int id, String filename) {

                            }

                            @Override
                            public void onProgress(int progress) {
                                // Progress shown is the mean over all items: with three items at
                                // 100, 50 and 0, the sum 150 divided by 3 shows 50.
                                totalProgress[bean.position] = progress;
                                int total = 0;
                                for (int i = 0; i < totalProgress.length; i++) {
                                    total += totalProgress[i];
                                }
                                setLoadingProgress((int) (total / (float) list.size()));
                            }

                            @Override
                            public void onComplete(String filePath, String fileName) {
                                // A named file is turned into a poster. When there is an avatar it
                                // must load before rendering so that it appears in the bitmap, and
                                // a failed avatar load still renders the poster without it.
                                if (fileName != null && true) {
                                    setUserInfo();
                                    if (userInfo != null && !TextUtils.isEmpty(userInfo.head)) {
                                        GlideApp.with(getContext()).load(userInfo.head)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .skipMemoryCache(true)
                                                .into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        ((ImageView) (inflate.findViewById(R.id.iv_head))).setImageDrawable(resource);
                                                        setImgInfo(bean, listPath, fileName, isTemporary);
                                                        onSingleComplete(type, listPath);
                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        setImgInfo(bean, listPath, fileName, isTemporary);
                                                        onSingleComplete(type, listPath);
                                                    }
                                                });
                                    } else {
                                        setImgInfo(bean, listPath, fileName, isTemporary);
                                        onSingleComplete(type, listPath);
                                    }
                                } else {
                                    // Without a file name, the slot takes that null value and the
                                    // item still counts toward completion.
                                    listPath.set(bean.position, fileName);
                                    onSingleComplete(type, listPath);
                                }
                            }

                            @Override
                            public void onError(String exception, Throwable e) {
                                // A failed download still counts, so one failure does not stall
                                // the others; its slot keeps the generated file name.
                                onSingleComplete(type, listPath);
                            }
                        });
                    }
                });
    }

    /**
     * Called once per item on the main thread. When the count reaches the size of the path list,
     * every job has reported, so the progress dialog closes and the result step runs once.
     */
    public void onSingleComplete(int type, List<String> list) {
        downImgNum++;
        if (downImgNum == list.size()) {
            dismissLoadingDialog();
            onComplete(type, list);
        }
    }

    /**
     * Closes this dialog, then either shows a saved toast or, for the two share types, passes the
     * path list and description to ShareManager with that target's key; TYPE_WX first copies the
     * description to the clipboard.
     */
    public void onComplete(int type, List<String> list) {
        dismiss();
        ShareManager shareManager = new ShareManager(getContext());
        switch (type) {
            case TYPE_DOWN:
                ToastUtils.showShort(getContext().getString(R.string.save_material_tip));
                break;
            case TYPE_WX:
                CommonUtils.copyToClipBoard(getContext(), description);
                ToastUtils.showShort(R.string.share_title_succ);
                shareManager.setShareImage(list, description, "wchat");
                break;
            case TYPE_PYQ:
                shareManager.setShareImage(list, description, "wx_pyq");
                break;
        }
    }

    /**
     * Renders a detached view: the width is forced to the screen width while the height is
     * unspecified, so the view takes its content height. It is then laid out at the origin and
     * drawn onto an ARGB_8888 bitmap of that size.
     */
    private Bitmap getViewBp(View v) {
        // 调用layout方法布局，传参是view的在手机里面的左右上下位置
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 背景填充为白色
        canvas.drawColor(Color.WHITE);
        // 对view中的元素进行描绘
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Fills the poster text rows from userInfo, or hides all three rows when there is none, and
     * draws the share_article QR code if one is present.
     */
    private void setUserInfo() {
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        TextView tv_signature = inflate.findViewById(R.id.tv_signature);
        TextView tv_test = inflate.findViewById(R.id.tv_test);
        if (userInfo != null) {
            tv_name.setVisibility(View.VISIBLE);
            tv_signature.setVisibility(View.VISIBLE);
            tv_test.setVisibility(View.VISIBLE);

            tv_name.setText(userInfo.nick_name);
            // An empty signature falls back to a fixed default line.
            tv_signature.setText(TextUtils.isEmpty(userInfo.signature) ? "把购物体验做到极致" : userInfo.signature);
            // user_create_time is in seconds, so it is scaled by 1000 to milliseconds before
            // DataUtil measures the gap to now; one is added before the result is formatted into
            // join_bixuan.
            tv_test.setText(String.format(mContext.getResources().getString(R.string.join_bixuan),
                    DataUtil.getGapCount(userInfo.user_create_time * 1000, System.currentTimeMillis()) + 1));
        } else {
            tv_name.setVisibility(View.GONE);
            tv_signature.setVisibility(View.GONE);
            tv_test.setVisibility(View.GONE);
        }

        if (userInfo != null && !TextUtils.isEmpty(userInfo.share_article)) {
            // The QR code is generated at 1500 by 1500 pixels and the launcher icon is overlaid at
            // factor 4.5. The icon bitmap is recycled right afterwards, since only the combined
            // result is kept.
            Bitmap codeBp = ImageUtils.QRCode.get2(userInfo.share_article, 1500, 1500);
            Bitmap logoBp = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
            if (logoBp != null) {
                codeBp = ImageUtils.QRCode.addLogo(codeBp, logoBp, 4.5F);
                if (logoBp != null)
                    logoBp.recycle();
            }
            if (codeBp != null)
                iv_qr.setImageBitmap(codeBp);
        }
    }

    /**
     * Draws the downloaded file into the poster, renders and saves the poster, records the saved
     * path in the item's slot only when saving returns a path, and deletes the downloaded source
     * file.
     */
    private void setImgInfo(DownDetail bean, List<String> listPath, String fileName, boolean isTemporary) {
        iv_img.setImageURI(Uri.fromFile(new File(fileName)));
        String path = ImageUtils.saveRealNotify(mContext, getViewBp(inflate), isTemporary);
        if (!TextUtils.isEmpty(path))
            listPath.set(bean.position, path);
        FileUtils.deleteFile(fileName);
    }

}
