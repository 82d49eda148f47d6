/*
 * Shows one user's profile: a collapsing header with avatar, blurred header image, name,
 * signature, following, fans and likes counts and a follow button, above a two-column staggered
 * grid of that user's notes with pull-to-refresh and load-more. The uid comes from the intent and
 * drives every presenter request, each built from the adapter's page size and offset;
 * onGetPersonInfo fills the header and hands the note list to the adapter. Like and follow taps go
 * to the presenter, and the matching status callbacks patch the remembered note (mNote, mPosition)
 * or profile (mDynamic) in place instead of reloading. Two RxBus subscriptions, both held in
 * disposables, update the signature and like state when those events are posted from other
 * screens.
 */
package com.cynolor.app.dynamic.ui.personDetails.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.StaggeredSpaceItemDecoration;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.dynamic.adapter.DynamicListAdapter;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Dynamic;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.Persion;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.dynamic.ui.attentionFansList.view.AttentionFansListActivity;
import com.cynolor.app.dynamic.ui.dynamicDetails.view.DynamicDetailsActivity;
import com.cynolor.app.dynamic.ui.dynamicIssue.view.DynamicIssueActivity;
import com.cynolor.app.dynamic.ui.personDetails.contract.IPersonDetailsContract;
import com.cynolor.app.dynamic.ui.personDetails.presenter.PersonDetailsPresenter;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.personInfo.PersonUpdateType;
import com.cynolor.app.store.entity.rxbus.NoteLikeBus;
import com.cynolor.app.store.entity.rxbus.PersonInfoBus;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInputActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 个人详情页面
 */
public class PersonDetailsActivity extends BaseMVPActivity<PersonDetailsPresenter> implements IPersonDetailsContract.View {
    /**
     * Wraps the note grid; the app bar listener turns pull-to-refresh on only while the header is
     * fully expanded.
     */
    @BindView(R2.id.refresh_layout)
    public BsnlRefreshLayout refreshLayout;
    @BindView(R2.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R2.id.iv_header)
    ImageView mIvHeader;
    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_add_attention)
    TextView mTvAddAttention;
    @BindView(R2.id.tv_signature)
    TextView mTvSignature;
    @BindView(R2.id.tv_attention_count)
    TextView mTvAttentionCount;
    @BindView(R2.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R2.id.tv_zan_count)
    TextView mTvZanCount;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Shown in place of the refresh layout whenever the adapter holds no notes after a response.
     */
    @BindView(R2.id.no_data_layout)
    TextView mNoDataLayout;
    /**
     * Made visible and animated after a successful like, then hidden again 2000 ms later through
     * handler.
     */
    @BindView(R2.id.share_button)
    ShineButton mShineButton;
    @BindView(R2.id.btn_issue)
    Button mBtnIssue;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created with the activity and used only to schedule hiding mShineButton after a like.
     */
    Handler handler = new Handler();

    private DynamicListAdapter mDynamicListAdapter;
    /**
     * Profile uid taken from the "uid" extra; sent with every info request and follow call and
     * passed on to the following and fans lists.
     */
    private String mUid;
    /**
     * Icon shown to the left of the follow text while not following; its bounds are set once in
     * initView because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable mIcAddAttention;
    /**
     * Profile data from the latest successful response; the follow button reads is_followed at
     * click time and the follow callbacks update is_followed and followed here.
     */
    private Dynamic mDynamic;
    /**
     * Note of the most recent like tap, kept so addLikedStatus or delLikedStatus can update that
     * same item; a later tap replaces it.
     */
    private Note mNote;
    /**
     * Adapter position of mNote, used to refresh only that cell.
     */
    private int mPosition;
    /**
     * Uid read from cache under "tag_cacheuid"; when it equals the profile uid, the follow button
     * is left as the layout has it.
     */
    private String mCacheUid;

    @Override
    protected PersonDetailsPresenter createPresenter() {
        return new PersonDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_person_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created first because the listeners set in initListener and initData, and the first
        // request's size and offset, all read this adapter.
        mDynamicListAdapter = new DynamicListAdapter();
        // The status bar is made translucent in setStatusBar, so the toolbar is pushed down by its
        // height to stay below it.
        getBarHeigh(mToolbar);
        // Two columns that scroll vertically; cells keep their own heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(new StaggeredSpaceItemDecoration(24, 30));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setAdapter(mDynamicListAdapter);
        mIcAddAttention = getResources().getDrawable(R.mipmap.ic_add_attention);
        // Bounds equal to the drawable's minimum size, so it draws at its natural size beside the
        // text.
        mIcAddAttention.setBounds(0, 0, mIcAddAttention.getMinimumWidth(), mIcAddAttention.getMinimumHeight());
        mShineButton.init(this);
    }

    @Override
    protected void getIntent(Intent intent) {
        mUid = intent.getStringExtra("uid");
    }

    @Override
    protected void initListener() {
        // Read before any request is sent, so onGetPersonInfo can compare the profile uid against
        // it.
        mCacheUid = BsnlCacheSDK.getString("tag_cacheuid");
        disposables.add(RxBus.getDefault().
                toObservable(PersonInfoBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonInfoBus>() {
                    @Override
                    public void accept(PersonInfoBus personInfoBus) throws Exception {
                        // The event value is cast to String; a blank value is ignored so the
                        // current signature stays on screen.
                        String signature = (String) personInfoBus.value;
                        if (!StringUtil.isBlank(signature)) {
                            mTvSignature.setText(signature);
                        }
                    }
                }));

        // The offset is 0 when the header is fully open and falls to minus the total scroll range
        // when fully collapsed. For a range of 300, i = 0 gives a dark status bar with refresh on,
        // i = -300 a light status bar with refresh off, and i = -150 changes nothing, so the last
        // state holds while the header is part way.
        mAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (i == 0) {// 完全展开
                StatusBarUtil.setDarkMode(PersonDetailsActivity.this);
                refreshLayout.setDisableRefresh(false);
            } else {
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    // 完全折叠
                    StatusBarUtil.setLightMode(PersonDetailsActivity.this);
                    refreshLayout.setDisableRefresh(true);
                } else {
                    return;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Resetting the offset first makes the request ask for the first page; load-more
                // below passes the adapter's current offset unchanged.
                mDynamicListAdapter.resetOffset();
                mPresenter.getPersonInfo(new AttentionListRequestBody(mDynamicListAdapter.getSize(),
                        mDynamicListAdapter.getOffset(),
                        mUid));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                mPresenter.getPersonInfo(new AttentionListRequestBody(mDynamicListAdapter.getSize(),
                        mDynamicListAdapter.getOffset(),
                        mUid));
            }
        });

        // The first load is sent only with a non-blank uid; otherwise nothing is requested and the
        // screen keeps its layout defaults.
        if (!StringUtil.isBlank(mUid)) {
            mPresenter.getPersonInfo(new AttentionListRequestBody(mDynamicListAdapter.getSize(),
                    mDynamicListAdapter.getOffset(),
                    mUid));
        }

        mDynamicListAdapter.setOnPartClickListener(new DynamicListAdapter.OnPartClickListener() {
            @Override
            public void onLikedClick(Note note, int position) {
                // Stored before the request so the status callback knows which note and cell to
                // change.
                mNote = note;
                mPosition = position;
                // Any is_liked value other than 0 or 1 sends no request.
                if (note.is_liked == 0) {
                    //没有点过赞
                    mPresenter.addLiked(note.note_id);
                } else if (note.is_liked == 1) {
                    //已经点过赞了
                    mPresenter.delLiked(note.note_id);
                }
            }

            @Override
            public void onPerSonDetailClick(String uid) {
                // A tap on this same profile's author does nothing; any other uid opens a new
                // instance of this screen on top of the current one.
                if (uid.equals(mUid)) {
                    return;
                }
                Intent intent = new Intent(PersonDetailsActivity.this, PersonDetailsActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mBtnIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The issue button opens the compose screen for a new note.
                startActivity(new Intent(PersonDetailsActivity.this, DynamicIssueActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Keeps the grid in step with like changes posted by other screens. The loop finds the
        // first note whose note_id matches; status 0 clears is_liked and lowers liked, never below
        // 0, and status 1 sets is_liked and raises liked. For liked = 3, status 0 gives 2, while
        // liked = 0 stays 0. The break stops at the first match; an unknown status leaves that
        // note as it is and the search goes on.
        disposables.add(RxBus.getDefault().
                toObservable(NoteLikeBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoteLikeBus>() {
                    @Override
                    public void accept(NoteLikeBus like) throws Exception {
                        if (like != null) {
                            if (mDynamicListAdapter.lists != null && mDynamicListAdapter.lists.size() > 0) {
                                for (int i = 0; i < mDynamicListAdapter.lists.size(); i++) {
                                    if (mDynamicListAdapter.lists.get(i).note_id.equals(like.note_id)) {
                                        if (like.status == 0) {
                                            //取消点赞
                                            mDynamicListAdapter.lists.get(i).is_liked = 0;
                                            if (mDynamicListAdapter.lists.get(i).liked > 0) {
                                                mDynamicListAdapter.lists.get(i).liked = mDynamicListAdapter.lists.get(i).liked - 1;
                                            }
                                            // The note is passed as payload so only this cell is
                                            // rebound.
                                            mDynamicListAdapter.notifyItemChanged(i, mDynamicListAdapter.lists.get(i));
                                            break;
                                        } else if (like.status == 1) {
                                            //点赞
                                            mDynamicListAdapter.lists.get(i).is_liked = 1;
                                            mDynamicListAdapter.lists.get(i).liked = mDynamicListAdapter.lists.get(i).liked + 1;
                                            mDynamicListAdapter.notifyItemChanged(i, mDynamicListAdapter.lists.get(i));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Lets the header image draw under a translucent status bar, which is why getBarHeigh adds
        // a top margin to the toolbar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    /**
     * 获取状态栏高度
     */
    private void getBarHeigh(View view) {
        // Below KitKat the margin is not added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Tag key -123 marks a view that already has the margin, so a repeated call does not add
        // the status bar height twice.
        Object is_add = view.getTag(-123);
        if (is_add != null && (boolean) is_add) {
            return;
        }
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Adds the height on top of the existing margin; a 10 px top margin with a 72 px status
        // bar becomes 82 px.
        params.setMargins(params.leftMargin, statusBarHeight1 + params.topMargin,
                params.rightMargin, params.bottomMargin);
        view.setTag(-123, true);
    }

    @OnClick(R2.id.iv_service)
    public void onShare(View view) {
        // The share icon opens the bottom dialog built in showShareDialog.
        showShareDialog();
    }

    @OnClick({R2.id.ll_attention, R2.id.tv_attention_count})
    public void onAttention(View view) {
        Intent intent = new Intent(this, AttentionFansListActivity.class);
        // Type 1 opens the following list for this uid; onFans sends type 0 for the fans list of
        // the same uid.
        intent.putExtra("type", 1);
        intent.putExtra("uid", mUid);
        startActivity(intent);
    }

    @OnClick({R2.id.ll_fans, R2.id.tv_fans_count})
    public void onFans(View view) {
        Intent intent = new Intent(this, AttentionFansListActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("uid", mUid);
        startActivity(intent);
    }

    /**
     * Builds a new dialog on each call from dialog_share with the common bottom style, closable by
     * back or an outside touch. Each option closes it, and the edit option first opens the compose
     * screen.
     */
    private void showShareDialog() {
        Dialog dialog = new Dialog(this, R.style.CommonBottomDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_share, null, false);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Taps on the root layout, outside any option, dismiss the dialog; taps on options reach
        // their own listeners below.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.findViewById(R.id.tv_wecha).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //分享到微信好友
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.findViewById(R.id.tv_wecha_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //分享到微信朋友圈
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //编辑
                startActivity(DynamicIssueActivity.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //删除
                new AlertDialog.Builder(PersonDetailsActivity.this)
                        .setMessage(R.string.delete_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                            }
                        })
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //取消
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A transparent, match-parent window lets the inflated layout draw its own backdrop and
        // place its options; the gravity does not move a full-screen window.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        int[] width_height = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
        lp.width = width_height[0];
        lp.height = width_height[1];
        window.setAttributes(lp);
        // Shown only when not already visible.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    @Override
    public void onGetPersonInfo(Persion info, boolean success, String msg) {
        // On failure only the message is shown and the return leaves both the header and the
        // adapter unchanged.
        if (!success) {
            ToastUtils.showShort(msg);
            return;
        }
        if (info != null) {
            if (info.dynamic != null) {
                mDynamic = info.dynamic;
                // The follow button is shown only when the profile uid differs from the cached
                // uid, which includes the case where nothing is cached.
                if (!info.dynamic.uid.equals(mCacheUid)) {
                    mTvAddAttention.setVisibility(View.VISIBLE);
                    if (mDynamic.is_followed == 0) {
                        //未关注
                        mTvAddAttention.setCompoundDrawables(mIcAddAttention, null, null, null);
                        mTvAddAttention.setText(R.string.take_attention);
                    } else if (mDynamic.is_followed == 1) {
                        //已关注
                        mTvAddAttention.setCompoundDrawables(null, null, null, null);
                        mTvAddAttention.setText(R.string.followed);
                    }
                }
                // Set again on each response, replacing the earlier listener; it reads mDynamic
                // when clicked, so it sees what the follow callbacks wrote.
                mTvAddAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mDynamic.is_followed == 0) {
                            //添加关注
                            mPresenter.addAttention(mUid);
                        } else if (mDynamic.is_followed == 1) {
                            //取消关注
                            mPresenter.delAttention(mUid);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // With a head image, the avatar is loaded as a circle and the same image is
                // blurred and circle-cropped into the header; without one, the default header
                // picture gets the same treatment. Using the current header drawable as
                // placeholder keeps the old image visible while a refresh loads.
                if (!StringUtils.isBlank(info.dynamic.head_img)) {
                    GlideUtils.loadCircleImage(this, mIvAvatar, info.dynamic.head_img, R.mipmap.default_logo);
                    GlideApp.with(context)
                            .load(info.dynamic.head_img)
                            .error(R.mipmap.default_logo)
                            .placeholder(mIvHeader.getDrawable()) //在请求完成之前显示的drawable
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(5, 3), new CircleCrop())))
                            .into(mIvHeader);
                } else {
                    GlideApp.with(context)
                            .load(R.mipmap.img_detail_header)
                            .error(R.mipmap.default_logo)
                            .placeholder(mIvHeader.getDrawable()) //在请求完成之前显示的drawable
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(5, 3), new CircleCrop())))
                            .into(mIvHeader);
                }
                // The counts are turned into strings first because setText with an int would look
                // up a string resource id.
                mTvAttentionCount.setText("" + info.dynamic.following);
                mTvFansCount.setText("" + mDynamic.followed);
                mTvZanCount.setText("" + info.dynamic.liked_share);
                mTvName.setText(info.dynamic.nickname);
                // A blank signature leaves whatever text the view already shows.
                if (!StringUtils.isBlank(info.dynamic.signature)) {
                    mTvSignature.setText(info.dynamic.signature);
                }
                // Opens the signature editor with the current value; within this screen the text
                // shown changes only on the next response or through the PersonInfoBus
                // subscription.
                mTvSignature.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        PersonInputActivity.goPersonInput(context, PersonUpdateType.SIGNATURE, info.dynamic.signature);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // Without profile data only the default header image is loaded, blurred but not
                // cropped, and the other header views keep their values.
                Glide.with(this)
                        .load(R.mipmap.img_detail_header)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 3)))
                        .into(mIvHeader);
            }
            // The refresh layout is passed so the adapter can end the refresh or load-more state
            // along with adding the notes.
            mDynamicListAdapter.onGetDataComplete(success, info.note_list, refreshLayout);
            // With no notes listed after this page, the whole refresh layout is hidden and the
            // no-data view shown instead.
            if (mDynamicListAdapter.lists != null && mDynamicListAdapter.lists.size() > 0) {
                mNoDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                mNoDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            // A tap on a note opens its detail screen by note id.
            mDynamicListAdapter.setOnItemClickListener(
                    (BaseRefreshRecycleViewAdapter.OnItemClickListener<Note>) (position, note) -> DynamicDetailsActivity.startSelf(PersonDetailsActivity.this, note.note_id));
        }
    }

    @Override
    public void addLikedStatus(boolean success, String msg) {
        // On success the remembered note is patched locally, with no reload; liked 4 becomes 5 and
        // is_liked becomes 1.
        if (success) {
            mShineButton.setVisibility(View.VISIBLE);
            mShineButton.setChecked(true);
            mShineButton.showAnim();
            mNote.is_liked = 1;
            mNote.liked = mNote.liked + 1;
            mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
            // The animation has 2000 ms to play before the button is hidden again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mShineButton.setVisibility(View.GONE);
                }
            }, 2000);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void delLikedStatus(boolean success, String msg) {
        // On success the remembered note's count drops by one, 5 to 4, and is_liked becomes 0; on
        // failure only the message is shown.
        if (success) {
            ToastUtils.showShort(R.string.cancel_liked_success);
            mNote.is_liked = 0;
            mNote.liked = mNote.liked - 1;
            mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void addAttentionStatus(Attention attention, boolean success, String msg) {
        if (!success) {
            ToastUtils.showShort(msg);
            return;
        }
        // The fan count is updated locally from mDynamic: 12 fans become 13, and the button
        // switches to the followed text without its icon.
        ToastUtils.showShort(R.string.take_attention_success);
        mTvAddAttention.setCompoundDrawables(null, null, null, null);
        mTvAddAttention.setText(R.string.followed);
        mDynamic.is_followed = 1;
        mDynamic.followed = mDynamic.followed + 1;
        mTvFansCount.setText("" + mDynamic.followed);
    }

    @Override
    public void delAttentionStatus(boolean success, String msg) {
        if (!success) {
            ToastUtils.showShort(msg);
            return;
        }
        // Reverses a follow locally: the icon and follow text come back, is_followed becomes 0 and
        // 13 fans become 12.
        ToastUtils.showShort(R.string.cancel_attention_success);
        mTvAddAttention.setCompoundDrawables(mIcAddAttention, null, null, null);
        mTvAddAttention.setText(R.string.take_attention);
        mDynamic.is_followed = 0;
        mDynamic.followed = mDynamic.followed - 1;
        mTvFansCount.setText("" + mDynamic.followed);
    }
}
