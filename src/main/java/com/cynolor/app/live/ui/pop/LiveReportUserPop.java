/*
 * Shows a centered popup for reporting a user in a live room. It displays the reported content,
 * the user's name and round avatar, and a two-column grid of five fixed categories of which at
 * most one stays selected. The constructor only stores its inputs; views are bound and filled in
 * onCreate. Submit sends the content, the chosen category code, the name, the user id from
 * Forbidden and the current live room id, and closes the popup on success. Opening and closing use
 * ScaleAlphaAnimator2 from the center.
 */
package com.cynolor.app.live.ui.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.cynolor.app.live.adapter.holder.LiveReportUserHolder;
import com.cynolor.app.live.bean.Forbidden;
import com.cynolor.app.live.bean.ReportBean;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.ScaleAlphaAnimator2;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报用户
 */
public class LiveReportUserPop extends CenterPopupView {
    @BindView(R2.id.tv_reportContent)
    TextView tv_reportContent;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Categories in display order; an index here equals the adapter position kept in select.
     */
    List<ReportBean> list = new ArrayList<>();
    /**
     * Selected adapter position, or -1 when nothing is chosen.
     */
    private int select = -1;
    /**
     * reportContent is shown and sent as given. reportName is sent as given, but the display falls
     * back to the nickname when it is empty.
     */
    private String reportContent,reportName;
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new LiveReportUserHolder(parent);
        }
    };
    /**
     * Supplies the fallback nickname, the avatar URL and the user_id sent with the report. Both
     * onCreate and onClickSubmit read it without a null check.
     */
    private Forbidden forbidden;
    private LiveDataUtils liveDataUtils;

    /**
     * Only stores values, because the bound views do not exist until onCreate runs.
     */
    public LiveReportUserPop(@NonNull Context context, Forbidden forbidden, String reportContent, String reportName) {
        super(context);
        this.forbidden = forbidden;
        this.reportContent = reportContent;
        this.reportName = reportName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_report_user;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup itself is both binding target and source, since the inflated layout lives
        // inside it.
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        // Two columns, so the five categories lay out as rows of 2, 2 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter.bindToRecyclerView(recyclerview);
        // These codes are numbered for this popup only; a label may map to a different code than
        // the same label in LiveReportPop.
        addData("广告欺诈", "1");
        addData("骚扰谩骂", "2");
        addData("淫秽色情", "3");
        addData("反动政治", "4");
        addData("其他内容", "5");
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<LiveReportUserHolder, ReportBean>() {
            @Override
            public void onItemClick(LiveReportUserHolder holder, ReportBean data) {
                // Same single-choice logic as in LiveReportPop. For example, with 1 selected,
                // tapping 3 clears 1 and selects 3, and tapping 3 again leaves select at -1.
                if (select >= 0 && select != holder.getCurPosition()) {
                    ((ReportBean) adapter.getData().get(select)).setSelect(false);
                    adapter.notifyItemChanged(select);
                }
                data.setSelect(!data.isSelect());
                adapter.notifyItemChanged(holder.getCurPosition());
                if (data.isSelect()) {
                    select = holder.getCurPosition();
                } else {
                    select = -1;
                }
            }
        });
        tv_reportContent.setText(reportContent);
        // Falls back to the Forbidden nickname when no name was passed, so an empty reportName
        // still shows a name.
        tv_name.setText(TextUtils.isEmpty(reportName) ? forbidden.getNickname() : reportName);
        // Loads the avatar cropped to a circle, using the launcher icon as the placeholder image.
        BsnlGlideUtil.loadCircle(image.getContext(), image, forbidden.getHeadimgurl(), R.mipmap.ic_launcher);
    }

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

    @OnClick(R2.id.tv_submit)
    public void onClickSubmit() {
        // A category must be chosen before anything is sent.
        if (select < 0) {
            ToastUtils.showShort("请选择一种类型");
            return;
        }
        BaseMVPActivity activity = null;
        if (getContext() instanceof BaseMVPActivity)
            activity = ((BaseMVPActivity) getContext());
        // Sends the content, the selected item's category code, the name, the reported user's id
        // and the current live room id, requested on io and observed on the main thread.
        RetrofitUtils.getLiveService().report(reportContent, ((ReportBean) adapter.getData().get(select)).getReportType(), reportName, forbidden.getUser_id(), liveDataUtils.getBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(activity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult bean) {
                        ToastUtils.showShort("举报成功");
                        // Shows the success toast and closes through onClickClose, which dismisses
                        // the popup.
                        onClickClose();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure shows the message and keeps the popup open.
                        ToastUtils.showShort(msg);
                    }
                });
    }


    @Override
    protected PopupAnimator getPopupAnimator() {
        // Supplies the scale-and-fade animation, anchored at the center, that the popup runs when
        // it opens and closes.
        return new ScaleAlphaAnimator2(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

}
