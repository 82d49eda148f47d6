/*
 * Shows an anchor's profile page as a paged list, loaded through AnchorInfoPresenter, whose first
 * adapter item is expected to be the LiveAnchor header, followed by live records. A user who is
 * not logged in is sent to the login route with the live context packed into a bundle, and the
 * screen finishes. Otherwise initView builds the adapter, initListener wires loading states,
 * paging, the title fade and item clicks, and initData starts the first refresh. The presenter
 * reports back through setData, onError, addAttentionStatus and onGetFollowQrCode, and
 * getLiveAnchor reads the header item for the follow, QR and share actions.
 */
package com.cynolor.app.live.ui.person;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.live.bean.LiveAnchor;
import com.cynolor.app.live.bean.LiveInvitationCode;
import com.cynolor.app.live.bean.list.LiveAnchorEmpty;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.contract.IAnchorInfoContract;
import com.cynolor.app.live.presenter.AnchorInfoPresenter;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.LiveShareUtils;
import com.cynolor.app.store.entity.NextPage;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class AnchorInfoActivity extends BaseMVPActivity<AnchorInfoPresenter> implements IAnchorInfoContract.View {
    /**
     * Measured once, after the first layout pass of layout_title.
     */
    int titleHeight;
    LiveHotListAdapter mAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecycleView;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout mRefreshLayout;
    @BindView(R2.id.layout_title)
    View layout_title;
    @BindView(R2.id.iv_title_bg)
    View iv_title_bg;
    /**
     * Remembers the last requested fade direction, so showiTitleBg starts an animation only when
     * the direction changes.
     */
    private boolean isTitleShowing;
    /**
     * Scroll distance after which the title background appears: 146dp minus the title height. At
     * 3x density with a 168px title this is 438 - 168 = 270px.
     */
    int titleTopHeight;

    String anchorId;
    String userId;
    String liveId;
    String invitationCode;
    String inviteCode;
    /**
     * Time in milliseconds of the last follow request sent. It starts at 0, so the first tap
     * always passes the 3000 ms check.
     */
    private long oldFollowTime;

    /**
     * Passes no live id and no invitation code, so getIntent reads nulls for them and no invite
     * code is submitted.
     */
    public static void start(Context context, String anchorId, String firstseat) {
        Intent intent = new Intent(context, AnchorInfoActivity.class);
        intent.putExtra("BSNL_ANCHOR_ID", anchorId);
        intent.putExtra("BSNL_firstseat", firstseat);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, String anchorId, String invitationCode, String firstseat) {
        Intent intent = new Intent(context, AnchorInfoActivity.class);
        intent.putExtra("BSNL_ANCHOR_ID", anchorId);
        intent.putExtra("BSNL_id", id);
        intent.putExtra("BSNL_firstseat", id);
        intent.putExtra("BSNL_firstseat", firstseat);
        intent.putExtra("InvitationCode", invitationCode);
        context.startActivity(intent);
    }

    @Override
    protected AnchorInfoPresenter createPresenter() {
        return new AnchorInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_info;
    }

    @Override
    protected void getIntent(Intent extras) {
        anchorId = extras.getStringExtra("BSNL_ANCHOR_ID");
        liveId = extras.getStringExtra("BSNL_id");
        invitationCode = extras.getStringExtra("InvitationCode");
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Status bar alpha 0 and no offset view, so the page header draws behind a transparent
        // status bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initView() {
        super.initView();

        // Packs live id, invitation code and anchor id into a NextPage under BSNL_next_page for
        // the login route. It returns before the adapter is created, which is why initListener and
        // initData repeat this check instead of touching a null mAdapter.
        if (!isLogin()) {
            LiveInvitationCode codeBean = new LiveInvitationCode();
            codeBean.setLiveId(liveId);
            codeBean.setInvitationCode(invitationCode);
            codeBean.setAnchorId(anchorId);

            Bundle bundle = new Bundle();
            NextPage nextPage = new NextPage<>(NextPage.TYPE_LIVE_DEFAULT_CODE2, codeBean);
            bundle.putSerializable("BSNL_next_page", nextPage);
            ArouterUtils.isVaildUrl(this, "/bixuan/bx_login", bundle);
            finish();
            return;
        }

        // 初始化邀请码
        if (!TextUtils.isEmpty(invitationCode)) {
            // Submitted once per creation, before the list starts loading.
            this.mPresenter.submitInviteCode(invitationCode);
        }


        // Reads uid and invite_code from the cached PersonInfo. Any failure, such as a missing or
        // wrongly typed cache entry, leaves them null, and a null userId later blocks follow taps.
        try {
            userId = ((PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser")).uid;
            inviteCode = ((PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser")).invite_code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter = new LiveHotListAdapter();
        layoutManager = RecycleViewUtil.getLinear(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        // The layout manager is set before binding, so the adapter attaches to a ready
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRecycleView);
    }

    @Override
    protected void initListener() {
        if (!isLogin()) {
            return;
        }
        // Wraps the list with LoadSir states. Retry switches to the loading view and then
        // refreshes the adapter.
        loadService = LoadSir.getDefault().register(mRecycleView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试时触发的操作
                loadService.showCallback(LoadingCallback.class);
                mAdapter.autoRefresh();
            }
        });
        // The adapter supplies page_no and page_size. A refresh goes to presenter.refresh, and a
        // load-more goes to getLiveRecord with false and 5 for the same anchor.
        mAdapter.setRefreshPageListenner(mRefreshLayout, mRecycleView, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isRefresh) {
                if (isRefresh) {
                    mPresenter.refresh(anchorId, mAdapter.page_no, mAdapter.page_size);
                } else {
                    mPresenter.getLiveRecord(false, anchorId, 5, mAdapter.page_no, mAdapter.page_size);
                }
            }
        });
        // The title height is only known after layout. The listener removes itself on its first
        // call, so the threshold is computed once. Versions before JELLY_BEAN only have the
        // deprecated removal method.
        layout_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layout_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    layout_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                titleHeight = layout_title.getHeight();
                // 当recyclerview 滚动了这段距离之后就显示标题背景
                titleTopHeight = DensityUtil.dp2px(146) - titleHeight;
            }
        });
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulates the scroll deltas as the list's offset since this listener was added.
            // Upward scrolls add negative dy, so the sum falls back below the threshold.
            int totalDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                // Called on every scroll event. Repeated calls with the same direction are ignored
                // inside showiTitleBg.
                if (totalDy >= titleTopHeight) {
                    showiTitleBg(true);
                } else {
                    showiTitleBg(false);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object obj) {
                // Taps on the anchor header item do nothing.
                if (obj instanceof LiveAnchor) {

                } else if (obj instanceof LiveRecordsBean) {
                    LiveRecordsBean liveRecordsBean = (LiveRecordsBean) obj;
                    // A waiting round opens LiveWaitActivity. A playing or ended round opens
                    // PlayLiveActivity with its id, status and firstSeat. Any other status is
                    // ignored.
                    switch (liveRecordsBean.getLiveStatus()) {
                        case LiveStatus.TYPE_WAIT:
                            LiveWaitActivity.start(context, liveRecordsBean);
                            break;
                        case LiveStatus.TYPE_PLAYING:
                        case LiveStatus.TYPE_END:
                            PlayLiveActivity.start(context, liveRecordsBean.getId(), liveRecordsBean.getLiveStatus(), firstSeat);
                            break;
                    }
                } else if (obj instanceof LiveAnchorEmpty) {
                    // The empty placeholder item works as a retry button.
                    showLoading();
                    mAdapter.autoRefresh();
                }
            }
        });
        mAdapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object obj) {
                if (obj instanceof LiveAnchor) {
                    LiveAnchor bean = (LiveAnchor) obj;
                    if (view.getId() == R.id.tv_add_attention) {
                        // A follow needs both ids. userId is null when the cache read in initView
                        // failed.
                        if (StringUtil.isBlank(anchorId) || StringUtil.isBlank(userId)) {
                            return;
                        }
                        // 防止频繁操作
                        if ((System.currentTimeMillis() - oldFollowTime) > 3000) {
                            oldFollowTime = System.currentTimeMillis();
                            mPresenter.addAttention((TextView) view, liveId, bean.getId(), bean.isFollowed(), userId);
                        } else {
                            ToastUtils.showShort("操作太频繁");
                        }
                    }
                } else if (obj instanceof LiveRecordsBean) {
                    LiveRecordsBean bean = (LiveRecordsBean) obj;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!isLogin()) {
            return;
        }
        // The first load starts only after the paging listener is registered.
        mAdapter.autoRefresh();
    }

    @Override
    public void setData(boolean isRefresh, List var, boolean isEnd) {
        hideLoading();
        if (isRefresh) {
            mAdapter.setNewData(var);
        } else {
            if (var != null)
                mAdapter.addData(var);
        }
        loadService.showSuccess();
        mAdapter.loadMoreComplete(true);
        if (mAdapter.getData().size() == 0 && (var == null || var.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (isEnd) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(boolean isRefresh, String error) {
        hideLoading();
        loadService.showSuccess();
        mAdapter.loadMoreComplete(false);
        if (mAdapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(error) ? "异常" : error);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 获取主播
     */
    public LiveAnchor getLiveAnchor() {
        try {
            if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                return null;
            } else {
                return (LiveAnchor) mAdapter.getData().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void addAttentionStatus(TextView textView, boolean attentionState, String anchorId, boolean isFollowed) {
        LiveAnchor anchor = getLiveAnchor();
        if (anchor != null) {
            anchor.setFollowed(isFollowed);
        }
        if (isFollowed) {
            textView.setText(context.getString(R.string.cancel_attention));
            textView.setBackgroundResource(R.color.btn_bg_unable);
        } else {
            textView.setText(context.getString(R.string.add_attention));
            textView.setBackgroundResource(R.drawable.btn_sku_selector);
        }
    }

    @Override
    public void subscribeSuc(String msg) {

    }

    @Override
    public void onGetFollowQrCode(String url) {
        if (!StringUtil.isBlank(url)) {
            showFansBaseDialog(url);
        } else {
            ToastUtils.showShort("异常");
        }
    }

    @Override
    public BaseNewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Created lazily on the first QR result and reused afterwards.
     */
    CommonPopupWindow popupWindow;

    /**
     * 增加粉丝群彈窗样式获取
     */
    @SuppressLint("CheckResult")
    private void showFansBaseDialog(String url) {
        // Built only once. Tapping the blank area dismisses it.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(AnchorInfoActivity.this)
                    .setContentView(R.layout.dialog_live_add_fans_base)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAnimationStyle(R.style.refer_dialog_anim_style)
                    .builder();
            popupWindow.getItemView(R.id.ll_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            });


        }

        // Each call loads the new URL into the same ImageView and replaces the save button's
        // listener. The save captures the view's drawing cache and copies it with createBitmap
        // before disabling the cache, because disabling the cache discards the cached bitmap.
        if (popupWindow != null) {
            ImageView itemView = (ImageView) popupWindow.getItemView(R.id.iv_fans_base);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).into(itemView);
                popupWindow.getItemView(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            itemView.setDrawingCacheEnabled(true);
                            Bitmap b = Bitmap.createBitmap(itemView.getDrawingCache());
                            itemView.setDrawingCacheEnabled(false);
                            ImageUtils.save(AnchorInfoActivity.this, b);
                            ToastUtils.showShort(R.string.save_succ);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.save_fail);
                        }
                    }
                });
            }

            // Shown centred over the refresh layout on every call, including reuse.
            popupWindow.showAsLaction(mRefreshLayout, Gravity.CENTER, 0, 0);
        }
    }

    @OnClick(R2.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R2.id.iv_qr_code)
    public void onClickQrCode() {
        // Requests the QR code only once the anchor item is loaded. The answer arrives in
        // onGetFollowQrCode.
        if (getLiveAnchor() == null) {
            return;
        }
        mPresenter.getFollowQrCode();
    }

    @OnClick(R2.id.iv_share)
    public void onClickShare() {
        if (getLiveAnchor() == null) {
            ToastUtils.showShort("您好，该主播暂无直播，请耐心等待");
            return;
        }
        LiveShareUtils liveShareUtils = new LiveShareUtils();
        if (getLiveAnchor().getPlayingLiveRoundVO() != null) {
            liveShareUtils.share(this, this, getLiveAnchor().getPlayingLiveRoundVO());
        } else if (!CollectionUtil.isEmptyOrNull(getLiveAnchor().getWaitLiveRoundVOS()) && getLiveAnchor().getWaitLiveRoundVOS().get(0) != null) {
            liveShareUtils.share(this, this, (LiveRecordsBean) getLiveAnchor().getWaitLiveRoundVOS().get(0));
        } else {
            liveShareUtils.share(this, this, mPresenter.getPlayBack());
        }
    }

    /**
     * Kept so that a fade still running can be cancelled before the opposite fade starts.
     */
    ObjectAnimator animatorTitleBg;

    /**
     * Each fade starts from the current alpha, so reversing in the middle of an animation
     * continues smoothly instead of jumping. It animates to 1 or 0 over 500 ms.
     */
    private void showiTitleBg(boolean show) {
        if (show && !isTitleShowing) {
            isTitleShowing = true;
            if (animatorTitleBg != null) {
                animatorTitleBg.cancel();
            }
            animatorTitleBg = ObjectAnimator.ofFloat(iv_title_bg, "alpha", iv_title_bg.getAlpha(), 1);
            animatorTitleBg.setDuration(500);
            animatorTitleBg.start();
        } else if (!show && isTitleShowing) {
            isTitleShowing = false;
            if (animatorTitleBg != null) {
                animatorTitleBg.cancel();
            }
            animatorTitleBg = ObjectAnimator.ofFloat(iv_title_bg, "alpha", iv_title_bg.getAlpha(), 0);
            animatorTitleBg.setDuration(500);
            animatorTitleBg.start();
        }
    }
}
