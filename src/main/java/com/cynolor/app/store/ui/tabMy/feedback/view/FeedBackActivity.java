/*
 * Hosts the feedback screen. The user picks one feedback type from a three-column grid, enters
 * text and may attach up to four photos, while a paged list below shows earlier feedback and its
 * replies. initData loads the types and the first record page, and pull-to-refresh and load-more
 * fetch further pages through the presenter, whose callbacks fill the adapters. Submitting checks
 * the type and the text, then either sends at once or first uploads the chosen photos and sends
 * their joined URLs. selectList holds the chosen local paths, which the photo grid mirrors with a
 * trailing empty entry that acts as the add tile.
 */
package com.cynolor.app.store.ui.tabMy.feedback.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.Glide4Engine;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.adapter.FeedBackRecordAdapter;
import com.cynolor.app.store.adapter.FeedbackTypeAdapter;
import com.cynolor.app.store.adapter.SelectImageAdapter;
import com.cynolor.app.store.adapter.SelectPhotoAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.entity.resp.AdviceList;
import com.cynolor.app.store.entity.resp.FeedBackInfo;
import com.cynolor.app.store.entity.resp.FeedbackType;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.feedback.contract.IFeedBackContract;
import com.cynolor.app.store.ui.tabMy.feedback.presenter.FeedBackPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FeedBackActivity extends BaseMVPActivity<FeedBackPresenter> implements IFeedBackContract.View,
        BaseQuickAdapter.OnItemClickListener, SelectPhotoAdapter.UpdateList, TextWatcher {

    /**
     * Request code passed to Matisse's forResult and matched in onActivityResult to recognise the
     * picker's result.
     */
    public static final int REQUEST_CODE_CHOOSE = 188;
    /**
     * Cap on photo-grid items, counting the add tile, so at most four real photos fit. onItemClick
     * refuses at five items and asks Matisse for five minus the current count; for example, one
     * photo plus the tile is 2 items, leaving up to 3 more.
     */
    private static int SELECT_MAX_PHOTO = 5;

    @BindView(R.id.flow_layout)
    RecyclerView mRvFeedback;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.rec_photo)
    RecyclerView mRecPhoto;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedBack;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R.id.tv_record)
    TextView mTvRecord;

    private SelectImageAdapter mSelectImageAdapter;
    private FeedbackTypeAdapter mAdapter;
    private PersonInfo personInfo;

    private List<SelectPhoto> mPhotoList = new ArrayList<>();
    private List<String> mPhotoSizeList = new ArrayList<>();
    /**
     * Local paths chosen in the picker, in grid order; they drive the grid rebuild and the upload,
     * and ul trims them when a photo is removed.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Comma-joined URLs from the last successful upload.
     */
    private String mUrl;
    FeedBackRecordAdapter mFeedBackRecordAdapter;
    String mUserId;
    @BindView(R.id.tv_submit) TextView tvSubmit;

    /**
     * Id of the selected feedback type. -1 means none is chosen, which onClick rejects; the type
     * click handler replaces it with the tapped item's aId.
     */
    int mAdviceId = -1;

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        // Cached user profile; its mobile and nickname are sent with every submission.
        personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        setMyTitle(com.cynolor.app.base.R.string.feedback);

        // Cached user id, sent with every record page request.
        mUserId = BsnlCacheSDK.getString("tag_cacheuid");
        // 图片选择和显示
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecPhoto.setLayoutManager(manager);
        mSelectImageAdapter = new SelectImageAdapter(ul, 4, false);
        if (mPhotoList != null && mPhotoList.size() > 0) {
            mSelectImageAdapter.replaceData(mPhotoList);
        }

        mRecPhoto.setAdapter(mSelectImageAdapter);
        mSelectImageAdapter.setOnItemClickListener(this);

        // 反馈类型适配器
        mAdapter = new FeedbackTypeAdapter();
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        mRvFeedback.setLayoutManager(manager1);
        mRvFeedback.setAdapter(mAdapter);
        // Tapping a type records its id, marks it in the adapter and re-checks whether submit may
        // be enabled.
        mAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<FeedbackType>) (position, bean) -> {
            if (bean != null) {
                mAdviceId = bean.aId;
                mAdapter.setSelect(bean);
                updateBtnStatus();
            }
        });
        // 反馈记录适配器
        mFeedBackRecordAdapter = new FeedBackRecordAdapter();
        // Page size for record requests; each request asks for this many advices starting at the
        // adapter's current offset.
        mFeedBackRecordAdapter.setSize(5);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvRecord.setAdapter(mFeedBackRecordAdapter);

        // 内容输入监听
        mEdtContent.addTextChangedListener(this);
    }

    public void updateBtnStatus() {
        // Submit is enabled only when the adapter has a selected type and StringUtil.isEditNull
        // finds text. This runs after a type tap and after each text change.
        boolean enabled = mAdapter.isSelect() && !StringUtil.isEditNull(mEdtContent);
        tvSubmit.setEnabled(enabled);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh starts over from the first page, so the offset is reset before it is
                // read for the request.
                mFeedBackRecordAdapter.resetOffset();
                mPresenter.getFeedbackInfo(mFeedBackRecordAdapter.getOffset(), mFeedBackRecordAdapter.getSize(), mUserId);
            }

            @Override
            public void onLoadingMore() {
                // Load-more requests from the adapter's current offset without resetting it.
                mPresenter.getFeedbackInfo(mFeedBackRecordAdapter.getOffset(), mFeedBackRecordAdapter.getSize(), mUserId);
            }
        });
    }

    @Override
    protected void initData() {
        // The empty SelectPhoto is the add tile; it must exist before any tap so the grid has a
        // last item that opens the picker.
        mSelectImageAdapter.addData(new SelectPhoto());
        mPresenter.getFeedbackType();
        mPresenter.getFeedbackInfo(mFeedBackRecordAdapter.getOffset(), mFeedBackRecordAdapter.getSize(), mUserId);
    }


    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Checks run in order: the type, then the trimmed text, then the attachments. Each failed
        // check shows a toast and stops.
        if (mAdviceId < 0) {
            ToastUtils.showShort("请选择反馈问题类型");
            return;
        }
        if (StringUtil.isBlank(mEdtContent.getText().toString().trim())) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.input_content);
            return;
        }
        // Without photos the feedback is sent at once with an empty URL; otherwise submission
        // waits for the upload callback.
        if (CollectionUtil.isEmptyOrNull(selectList)) {
            mPresenter.submitFeedback(mAdviceId, mEdtContent.getText().toString().trim(), "", personInfo.mobile, "", "", personInfo.nickname);
            return;
        }
        upload(selectList);
    }

    public void upload(List<String> paths) {
        if (paths == null || paths.size() <= 0) {
            return;
        }
        // 批量上传图片
        ImageUploadSDK.uploadsRealTime(context, selectList, new ImageUploadSDK.OnListener() {
            @Override
            public void onSuccess(List<String> watermarkUrls, List<String> originalUrls) {
                // Joins originalUrls with commas and no trailing separator, so ["a","b"] becomes
                // "a,b"; watermarkUrls are not used.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < originalUrls.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(originalUrls.get(i));
                }
                mUrl = sb.toString();
                // An empty join, as from an empty originalUrls, stops here with a toast, and
                // nothing is submitted.
                if (org.jsoup.helper.StringUtil.isBlank(mUrl)) {
                    ToastUtils.showShort(com.cynolor.app.base.R.string.add_picture);
                    return;
                }
                mPresenter.submitFeedback(mAdviceId, mEdtContent.getText().toString().trim(), "", personInfo.mobile, mUrl, "", personInfo.nickname);
            }

            @Override
            public void onError() {
                LogSDK.d("url error");
                // Hides the loading dialog and reports the failure; nothing is submitted.
                hideLoadingDialog();
                ToastUtils.showShort("图片上传失败");
            }
        });
    }


    /**
     * Left empty; photo removal arrives through the field ul, which is the listener given to
     * SelectImageAdapter.
     */
    @Override
    public void updateData(int position) {
    }


    /**
     * Confirming the success dialog closes the screen with finish.
     */
    public void showFeedbackDialog() {
        new AlertDialogV5.Builder(this)
                .setTitle(com.cynolor.app.base.R.string.submit_success)
                .setContent(com.cynolor.app.base.R.string.feedback_success_tips)
                .setOnConfirmListener(view -> finish())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                // Appends the newly picked paths to those already chosen instead of replacing
                // them.
                for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                    selectList.add(Matisse.obtainPathResult(data).get(i));
                }
            }
            //处理图片数据
            List<SelectPhoto> list = new ArrayList<>();
            // Rebuilds the whole grid from selectList plus the add tile. For example, one earlier
            // photo and two new picks give three photos and the tile, four items in all.
            for (String url : selectList) {
                SelectPhoto p = new SelectPhoto();
                p.url = url;
                list.add(p);
            }
            list.add(new SelectPhoto());//为了显示添加图片
            mSelectImageAdapter.replaceData(list);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 图标添加图片
        if (adapter.getData().size() >= SELECT_MAX_PHOTO) {
            ToastUtils.showShort("最多可以选择4张图片");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // Camera permission is requested because Matisse is set to allow capture; requestEach
        // reports the result for each permission.
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        try {
                            // Only the last item, the add tile, opens the picker; taps on existing
                            // photos do nothing here.
                            if (position == adapter.getItemCount() - 1)
                                //进入相册
                                Matisse.from(this)
                                        .choose(MimeType.ofImage()) // 选择 mime 的类型
                                        .countable(true) // true:选中后显示数字;false:选中后显示对号
                                        .theme(com.cynolor.app.base.R.style.Matisse_Dracula)
                                        .capture(true)
                                        .captureStrategy(new CaptureStrategy(true, ImageSelectSDK.fileProvider))
                                        .maxSelectable(SELECT_MAX_PHOTO - adapter.getData().size()) // 图片选择的最多数量
                                        .imageEngine(new Glide4Engine()) // 使用的图片加载引擎
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .forResult(REQUEST_CODE_CHOOSE); // 设置作为标记的请求码
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the rationale can no longer be shown, the system will not ask
                        // again, so PermissionUtils.needPhonePermission is called instead.
                        if (!permission.shouldShowRequestPermissionRationale) {
                            PermissionUtils.needPhonePermission(context);
                        }
                    }
                });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateBtnStatus();
    }

    @Override
    public void onGetFeedbackType(List<FeedbackType> data, boolean success, String msg) {
        if (success&&!CollectionUtil.isEmptyOrNull(data)){
            // Types are appended to the adapter rather than replacing its list.
            mAdapter.addData(data);
        }
    }

    @Override
    public void onSubmitFeedback(boolean success, String msg) {
        // The presenter always passes true here, since failures arrive through showError.
        if (success){
            showFeedbackDialog();
        }else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onGetFeedbackInfo(FeedBackInfo data, boolean success, String msg) {
        if (success){
            // Flattens each advice into up to three rows, in this order: the advice, its pictures
            // when pic is not blank, and the reply when present. For example, one advice with
            // pictures and a reply plus one bare advice give four rows.
            List<LayoutWrapper> lists = new ArrayList<>();
            if (!CollectionUtil.isEmptyOrNull(data.welfareAdviceList)){
                // The record heading is shown once a page has advices; this method never hides it
                // again.
                mTvRecord.setVisibility(View.VISIBLE);
                for (AdviceList adviceList : data.welfareAdviceList) {
                    lists.add(new LayoutWrapper(IType.FeedbackRecordType.FEEDBACK_INFO, adviceList));
                    if (adviceList.pic != null && !org.jsoup.helper.StringUtil.isBlank(adviceList.pic)){
                        lists.add(new LayoutWrapper(IType.FeedbackRecordType.FEEDBACK_PICS,adviceList));
                    }
                    if (adviceList.welfareAdviceReply != null){
                        lists.add(new LayoutWrapper(IType.FeedbackRecordType.REPLY_INFO,adviceList.welfareAdviceReply));
                    }
                }
            }
            // The rows and the page size go to the adapter, and an empty page is passed through as
            // an empty row list.
            mFeedBackRecordAdapter.onGetDataComplete(success,lists,mRefreshLayout, mFeedBackRecordAdapter.getSize());
        }
    }

    @Override
    public void showError(String msg, boolean status) {
        super.showError(msg, status);
        // A failed record request reports here, not through onGetFeedbackInfo, so the refresh or
        // load-more indicator is finished here.
        if (mRefreshLayout != null) {
            mRefreshLayout.finisLoad(false);
        }
    }

    /**
     * Listener given to SelectImageAdapter. It removes the path at the same position from
     * selectList, which matches because the add tile sits last, so photo positions equal
     * selectList indices. mPhotoSizeList is trimmed only when it has entries.
     */
    public SelectImageAdapter.UpdateList ul = new SelectImageAdapter.UpdateList() {
        @Override
        public void updateData(int position) {
            selectList.remove(position);
            if (mPhotoSizeList != null && mPhotoSizeList.size() > 0) {
                mPhotoSizeList.remove(position);
            }
        }
    };
}
