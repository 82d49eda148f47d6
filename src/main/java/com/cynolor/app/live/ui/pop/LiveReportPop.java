/*
 * Shows a bottom-anchored dialog for reporting a live stream. The user picks one of nine fixed
 * categories from a three-column grid, may type up to 140 characters and may attach one image. At
 * most one grid item stays selected, and its adapter position is tracked in select. On submit, an
 * attached image is uploaded first and its returned URL is passed to submit. Submit sends the
 * category code, the text and the current live room's id and title through the live service; with
 * no image it runs directly with a null URL.
 */
package com.cynolor.app.live.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.holder.LiveReportHolder;
import com.cynolor.app.live.bean.ReportBean;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.sdks.glide.Glide4Engine;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播举报
 */
public class LiveReportPop extends Dialog {
    /**
     * Context passed to the constructor. showImageSelect casts it to Activity, so the picker only
     * opens when the dialog was created with an Activity.
     */
    public Context mContext;
    /**
     * Root view inflated from pop_live_report. It serves as the dialog content, as the ButterKnife
     * binding source and as the tap-outside area that dismisses the dialog.
     */
    private View inflate;
    @BindView(R2.id.iv_img)
    ImageView iv_img;
    /**
     * Local path of the picked image, or null when none was picked or it was deleted. A non-empty
     * value makes onClickSubmit upload before sending.
     */
    private String imgPathUrl;
    @BindView(R2.id.ico_img_del)
    View ico_img_del;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.editText)
    EditText editText;
    /**
     * Report categories in display order. An item's index here matches the adapter position stored
     * in select.
     */
    List<ReportBean> list = new ArrayList<>();
    /**
     * Adapter position of the selected category, or -1 when none. The click handler keeps it in
     * step with the ReportBean select flags so at most one flag is true.
     */
    private int select = -1;
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new LiveReportHolder(parent);
        }
    };
    private LiveDataUtils liveDataUtils;

    /**
     * Builds the whole UI right away, so the bound views are usable as soon as construction
     * returns.
     */
    public LiveReportPop(@NonNull Context context) {
        super(context, com.cynolor.app.base.R.style.CommonBottomDialogStyle);
        mContext = context;
        initView();
    }

    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.pop_live_report;
    }

    public void initView() {
        inflate = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        // Full screen width, with height wrapping the inflated content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must run before editText and recyclerview are used below; until then those fields are
        // null.
        ButterKnife.bind(this, inflate);
        // 拦截内容区域的点击，避免点击内容时关闭弹窗
        inflate.findViewById(R.id.layout_bottom).setOnClickListener(v -> {
        });
        // Taps on the root outside layout_bottom close the dialog. Taps inside the content are
        // consumed by layout_bottom's empty listener.
        inflate.setOnClickListener(v -> dismiss());
        liveDataUtils = LiveDataUtils.getInstance();
        // Caps the description at 140 characters; longer typed or pasted text is cut by the
        // filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // Three columns, so the nine categories fill three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter.bindToRecyclerView(recyclerview);
        // The second argument is the code sent as reportType; the first is only the label shown in
        // the grid.
        addData("违法违禁", "1");
        addData("淫秽色情", "2");
        addData("烟酒驾驶", "3");
        addData("广告诈骗", "4");
        addData("未成年人相关", "5");
        addData("危险行为", "6");
        addData("录屏、盗播", "7");
        addData("侮辱谩骂", "8");
        addData("其他", "9");
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<LiveReportHolder, ReportBean>() {
            @Override
            public void onItemClick(LiveReportHolder holder, ReportBean data) {
                // Example: with select at 2, tapping position 5 clears item 2 and refreshes it,
                // sets item 5 and stores 5. Tapping 5 again skips this block, toggles item 5 off
                // and resets select to -1.
                if (select >= 0 && select != holder.getCurPosition()) {
                    ((ReportBean) adapter.getData().get(select)).setSelect(false);
                    adapter.notifyItemChanged(select);
                }
                // Toggling rather than always selecting lets a second tap on the same item clear
                // the choice.
                data.setSelect(!data.isSelect());
                adapter.notifyItemChanged(holder.getCurPosition());
                if (data.isSelect()) {
                    select = holder.getCurPosition();
                } else {
                    select = -1;
                }
            }
        });
        // Installs the configured root as the dialog's content once all setup above is done.
        setContentView(inflate);
    }

    /**
     * Appends an unselected category to list. The grid shows it only once the adapter is given the
     * list.
     */
    public void addData(String name, String reportType) {
        ReportBean bean = new ReportBean();
        bean.setName(name);
        bean.setSelect(false);
        bean.setReportType(reportType);
        list.add(bean);
    }

    @OnClick(R2.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R2.id.layout_img)
    public void onClickImg() {
        showImageSelect();
    }

    @OnClick(R2.id.ico_img_del)
    public void onClickImgDel() {
        // Clearing the path makes the next submit skip the upload step; hiding both views returns
        // to the empty image slot.
        imgPathUrl = null;
        iv_img.setVisibility(View.GONE);
        ico_img_del.setVisibility(View.GONE);
    }

    @OnClick(R2.id.tv_submit)
    public void onClickSubmit() {
        // A category is required; without one nothing is uploaded or sent.
        if (select < 0) {
            ToastUtils.showShort("请选择一种类型");
            return;
        }
        // The loading indicator appears only when the context is a BaseMVPActivity; other hosts
        // get none.
        if (getContext() instanceof BaseMVPActivity)
            ((BaseMVPActivity) getContext()).showLoading();
        // With an image, only that single path is uploaded, and submit runs from the upload
        // callback.
        if (!TextUtils.isEmpty(imgPathUrl)) {
            List<String> listSrc = new ArrayList<>();
            listSrc.add(imgPathUrl);
            ImageUploadSDK.uploadsRealTime(getContext(), ImageUploadSDK.MEDIA_TYPE_IMAGE, listSrc, new ImageUploadSDK.OnListener() {
                @Override
                public void onSuccess(List<String> srcList, List<String> urlList) {
                    if (getContext() instanceof BaseMVPActivity)
                        ((BaseMVPActivity) getContext()).hideLoading();
                    // Takes the first returned URL, since exactly one path was uploaded.
                    submit(urlList.get(0));
                }

                @Override
                public void onError() {
                    if (getContext() instanceof BaseMVPActivity)
                        ((BaseMVPActivity) getContext()).hideLoading();
                    // On upload failure no report is sent, and the dialog stays open with its
                    // selection so the user can try again.
                    ToastUtils.showShort("图片上传失败");
                }
            });
        } else {
            submit(null);
        }
    }


    /**
     * s is the uploaded image URL, or null when no image was attached.
     */
    private void submit(String s) {
        // Repeats the category check because submit is also reached asynchronously from the upload
        // callback.
        if (select < 0) {
            ToastUtils.showShort("请选择一种类型");
            return;
        }
        BaseMVPActivity activity = null;
        if (getContext() instanceof BaseMVPActivity)
            activity = ((BaseMVPActivity) getContext());
        String reportType = null;
        // The size check leaves reportType null instead of indexing past the adapter data.
        if (adapter.getData().size() > select)
            reportType = ((ReportBean) adapter.getData().get(select)).getReportType();
        // Sends the image URL, the description text and the category code, plus the id and title
        // of the current live room from LiveDataUtils. The request runs on the io scheduler and
        // its result arrives on the main thread.
        RetrofitUtils.getLiveService().reportSubmit(s, editText.getText().toString(), reportType, liveDataUtils.getBean().getId(), liveDataUtils.getBean().getLiveTitle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(activity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult bean) {
                        // Acts only while the dialog is still showing. If the user closed it
                        // during the request, no success toast appears and dismiss is not called
                        // again.
                        if (isShowing() && getContext() != null) {
                            ToastUtils.showShort("举报成功");
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure shows the server or network message and leaves the dialog open
                        // for another try.
                        ToastUtils.showShort(msg);
                    }
                });
    }


    public void showImageSelect() {
        // Opens the Matisse picker for one image, with camera capture allowed through
        // ImageSelectSDK's file provider and Glide for thumbnails.
        Matisse.from((Activity) mContext)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(com.cynolor.app.base.R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, ImageSelectSDK.fileProvider))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        // Uses the first path, reveals the preview and the delete icon, and loads
                        // the local file into the preview.
                        if (pathList != null && !pathList.isEmpty()) {
                            imgPathUrl = pathList.get(0);
                            iv_img.setVisibility(View.VISIBLE);
                            ico_img_del.setVisibility(View.VISIBLE);
                            BsnlGlideUtil.load(getContext(), iv_img, imgPathUrl);
                        }
                    }
                })
                .forResult(100);

    }

}
