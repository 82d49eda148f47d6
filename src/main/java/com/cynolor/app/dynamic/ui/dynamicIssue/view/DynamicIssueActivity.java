/*
 * Lets the user write a note, or edit one when the starting intent carries a note id, from a title
 * capped at 30 characters, body text, a photo grid, an optional linked goods item and one topic
 * tag. Intent extras seed the fields, the photo grid and a list of per-photo ratios. The photo
 * picker and the goods search send further data back through onActivityResult. The right-hand
 * title button checks the title, content and photos, then calls upload. When the upload succeeds,
 * upload passes the joined URLs and a JSON array of ratios to the presenter, and the presenter
 * callbacks show the outcome and return to the home screen on success.
 */
package com.cynolor.app.dynamic.ui.dynamicIssue.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.flowtag.TagAdapter;
import com.cynolor.app.dynamic.adapter.SelectPhotoAdapter;
import com.cynolor.app.dynamic.entity.SelectPhoto;
import com.cynolor.app.dynamic.entity.TabTopic;
import com.cynolor.app.dynamic.ui.dynamicIssue.contract.IDynamicIssueContract;
import com.cynolor.app.dynamic.ui.dynamicIssue.presenter.DynamicIssuePresenter;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.Glide4Engine;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.ui.common.search.view.SearchActivity;
import com.cynolor.app.store.ui.tabHome.HomeActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicIssueActivity extends BaseMVPActivity<DynamicIssuePresenter> implements IDynamicIssueContract.View, BaseQuickAdapter.OnItemClickListener, SelectPhotoAdapter.UpdateList {
    /**
     * Request code for the photo picker; onActivityResult checks it together with RESULT_OK.
     */
    public static final int REQUEST_CODE_CHOOSE = 188;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_word_count)
    TextView mTvWordCount;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rec_photo)
    RecyclerView mRecPhoto;
    @BindView(R.id.tv_add_goods)
    TextView mTvAddGoods;
    @BindView(R.id.flow_layout)
    FlowTagLayout mFlowLayout;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Cap on adapter items, and the items include the trailing add cell, so the picker can bring
     * the grid to at most nine real photos.
     */
    private static int SELECT_MAX_PHOTO = 10;
    /**
     * Maximum title length in characters, enforced by InnnerTextWatcher; the counter text
     * hard-codes the same 30.
     */
    private static int limit = 30;
    private boolean isEdit;
    private String mNoteId, mNoteTitle, mNoteContent, mUrl;
    private String mGoodsId, mGoodsPic, mGoodsTitle, mGoodsPrice;
    /**
     * mPhotoCoverSize holds the raw cover_size extra; mCoverSize starts at "1" and is replaced by
     * the JSON ratio array built in upload before either presenter call.
     */
    private String mPhotoCoverSize, mCoverSize = "1"; //文章封面尺寸（长宽比）

    /**
     * Paths or URLs of the note's photos in display order; upload sends this list and photo
     * removal edits it, while mPhotoList does neither.
     */
    private List<String> selectList = new ArrayList<>();
    private List<SelectPhoto> mPhotoList = new ArrayList<>();
    /**
     * Height-to-width ratios kept at the same indexes as selectList, so upload can reuse the ratio
     * of a photo that is already online.
     */
    private List<String> mPhotoSizeList = new ArrayList<>();
    private SelectPhotoAdapter mSelectPhotoAdapter;
    /**
     * mTabTopicId is set by the tag selector; mTagName comes from the intent and is used only to
     * preselect a tag when the topics arrive.
     */
    private String mTabTopicId, mTagName;
    private TagAdapter<TabTopic> mTagAdapter;

    @Override
    protected DynamicIssuePresenter createPresenter() {
        return new DynamicIssuePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_issue;
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent != null) {
            mNoteId = getIntent().getStringExtra("note_id");
            mNoteTitle = getIntent().getStringExtra("note_title");
            mNoteContent = getIntent().getStringExtra("note_content");
            mGoodsId = getIntent().getStringExtra("goods_id");
            mGoodsTitle = getIntent().getStringExtra("goods_title");
            mGoodsPic = getIntent().getStringExtra("goods_pic");
            mGoodsPrice = getIntent().getStringExtra("goods_price");
            mTagName = getIntent().getStringExtra("note_tag");
            mPhotoCoverSize = getIntent().getStringExtra("cover_size");
            // Accepts three cover_size shapes. An array such as ["1.33","0.75"] loses its brackets
            // and each element loses its surrounding quotes, giving 1.33 and 0.75. In a bare comma
            // list, one character is still stripped from each end of every element. A single value
            // is kept as it is.
            if (!StringUtil.isBlank(mPhotoCoverSize)) {
                if (mPhotoCoverSize.contains("[")) {
                    mPhotoCoverSize = mPhotoCoverSize.substring(1, mPhotoCoverSize.length() - 1);
                    List<String> strList = Arrays.asList(mPhotoCoverSize.split(","));
                    for (int i = 0; i < strList.size(); i++) {
                        mPhotoSizeList.add(strList.get(i).substring(1, strList.get(i).length() - 1));
                    }
                } else if (mPhotoCoverSize.contains(",")) {
                    List<String> strList = Arrays.asList(mPhotoCoverSize.split(","));
                    for (int i = 0; i < strList.size(); i++) {
                        mPhotoSizeList.add(strList.get(i).substring(1, strList.get(i).length() - 1));
                    }
                } else {
                    mPhotoSizeList.add(mPhotoCoverSize);
                }
            }
            // note_url supplies the existing photos in edit mode and replaces the empty default
            // list.
            if (getIntent().getStringArrayListExtra("note_url") != null) {
                selectList = getIntent().getStringArrayListExtra("note_url");
            }
            //判断是否是编辑模式
            if (!StringUtil.isBlank(mNoteId)) {
                isEdit = true;
            }

            if (!StringUtil.isBlank(mNoteTitle)) {
                mEtTitle.setText(mNoteTitle);
            }
            if (!StringUtil.isBlank(mNoteContent)) {
                mEtContent.setText(mNoteContent);
            }
            // The goods card replaces the add-goods prompt only when picture, title and price are
            // all present; an id alone leaves the prompt visible.
            if (!StringUtil.isBlank(mGoodsPic) && !StringUtil.isBlank(mGoodsTitle) && !StringUtil.isBlank(mGoodsPrice)) {
                findViewById(R.id.tv_add_goods).setVisibility(View.INVISIBLE);
                findViewById(R.id.rl_goods).setVisibility(View.VISIBLE);
                mTvGoodsName.setText(mGoodsTitle);
                mTvPrice.setText(mGoodsPrice);
                Glide.with(this).load(mGoodsPic).into(mIvGoods);
            }

            //初始化图片数据
            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    SelectPhoto selectPhoto = new SelectPhoto();
                    selectPhoto.url = selectList.get(i);
                    mPhotoList.add(selectPhoto);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.publish_note);
        //判断编辑模式
        if (isEdit) {
            setRightText(R.string.dynamic_modify, R.color.colorAccent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtil.isBlank(mEtTitle.getText().toString().trim())) {
                        if (!StringUtil.isBlank(mEtContent.getText().toString().trim())) {
                            if (selectList != null && selectList.size() > 0) {
                                upload(selectList);
                            } else {
                                ToastUtils.showShort(R.string.add_picture);
                            }
                        } else {
                            ToastUtils.showShort(R.string.input_content);
                        }
                    } else {
                        ToastUtils.showShort(R.string.input_title);
                    }
                }
            });
        } else {
            setRightText(R.string.dynamic_issue, R.color.colorAccent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtil.isBlank(mEtTitle.getText().toString().trim())) {
                        if (!StringUtil.isBlank(mEtContent.getText().toString().trim())) {
                            if (selectList != null && selectList.size() > 0) {
                                upload(selectList);
                            } else {
                                ToastUtils.showShort(R.string.add_picture);
                            }

                        } else {
                            ToastUtils.showShort(R.string.input_content);
                        }
                    } else {
                        ToastUtils.showShort(R.string.input_title);
                    }
                }
            });
        }

        // Four-column photo grid; the adapter gets the removal callback ul and a limit of
        // SELECT_MAX_PHOTO - 1, which is nine.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecPhoto.setLayoutManager(gridLayoutManager);
        mSelectPhotoAdapter = new SelectPhotoAdapter(ul, SELECT_MAX_PHOTO - 1, false);
        if (mPhotoList != null && mPhotoList.size() > 0) {
            mSelectPhotoAdapter.replaceData(mPhotoList);
        }
        mRecPhoto.setAdapter(mSelectPhotoAdapter);
        mSelectPhotoAdapter.setOnItemClickListener(this);

        mEtTitle.addTextChangedListener(new InnnerTextWatcher());

        //初始化TagAdapter
        mTagAdapter = new TagAdapter<>(this);
        mFlowLayout.setAdapter(mTagAdapter);
        // Single-choice mode, so the listener reads only the first selected index and stores that
        // topic's tag_id for upload.
        mFlowLayout.setTagCheckedMode(1);//单选
        mFlowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    int position = selectedList.get(0);
                    TabTopic tabTopic = (TabTopic) parent.getAdapter().getItem(position);
                    mTabTopicId = tabTopic.tag_id;
                }
            }
        });
    }

    /**
     * Handed to the adapter as its removal callback; it deletes the entry at position from
     * selectList and, when in range, the ratio at the same index, so the two lists stay aligned
     * for upload.
     */
    public SelectPhotoAdapter.UpdateList ul = new SelectPhotoAdapter.UpdateList() {
        @Override
        public void updateData(int position) {
            selectList.remove(position);
            if (mPhotoSizeList != null && position < mPhotoSizeList.size()) {
                mPhotoSizeList.remove(position);
            }
        }
    };

    @Override
    protected void initData() {
        // Appends the empty SelectPhoto that acts as the add cell; onItemClick treats the last
        // position as that cell, so it has to stay last.
        mSelectPhotoAdapter.addData(new SelectPhoto());

        mPresenter.getTabTopicList();
    }

    @OnClick({R.id.tv_add_goods, R.id.rl_goods})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        intent.putExtra("fromDynamic", true);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPublishNote(boolean ret, String message) {
        // On failure only the message is shown and all input is kept; on success home is opened
        // with argument 1 and this screen closes.
        if (!ret) {
            ToastUtils.showShort(message);
        } else {
            ToastUtils.showShort(R.string.publish_success);
            HomeActivity.start(this, 1);
            finish();
        }
    }

    @Override
    public void onGetTabTopicList(List<TabTopic> list, boolean ret, String message) {
        // The preselected index is set before the items are added; an intent tag name that matches
        // no topic selects nothing.
        for (int i = 0; i < list.size(); i++) {
            if (mTagName != null && mTagName.equals(list.get(i).tag_name)) {
                mTagAdapter.setSelcetItem(i);
            }
        }
        mTagAdapter.onlyAddAll(list);
    }

    @Override
    public void onModifyNote(boolean ret, String message) {
        if (ret) {
            ToastUtils.showShort(R.string.modify_success);
            isEdit = false;
            HomeActivity.start(this, 1);
            finish();
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData().size() >= SELECT_MAX_PHOTO) {
            ToastUtils.showShort(R.string.max_photo_select);
            return;
        }
        //判断是否是最后一个位置(条目)
        if (position == adapter.getItemCount() - 1) {
            Matisse
                    .from(this)
                    .choose(MimeType.ofImage())//要展示的文件类型:图片或视频或两者都有
                    .countable(true)//true : 选中后显示数字 ;false : 选中后显示对号
                    .theme(R.style.Matisse_Dracula)//主题 暗色主题 R.style.Matisse_Dracula; 亮色主题 R.style.Matisse_Zhihu
                    .capture(true)//是否提供拍照功能，兼容7.0系统需要下面的配置
                    .captureStrategy(new CaptureStrategy(true, "com.cynolor.app.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                    .maxSelectable(SELECT_MAX_PHOTO - adapter.getData().size())// 最大选择数量
                    .imageEngine(new Glide4Engine())    // 加载的引擎(这是必须设置的)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//方向
                    .thumbnailScale(0.85f)//缩略图缩放比例
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    //选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                    selectList.add(Matisse.obtainPathResult(data).get(i));
                }
            }

            List<SelectPhoto> list = new ArrayList<>();
            for (String path : selectList) {
                SelectPhoto photo = new SelectPhoto();
                photo.url = path;
                list.add(photo);
            }
            list.add(new SelectPhoto());
            mSelectPhotoAdapter.replaceData(list);
        }
        //选择商品
        else if (requestCode == 1 && resultCode == 2) {
            mGoodsId = data.getStringExtra("goods_id");
            mGoodsPic = data.getStringExtra("goods_pic");
            mGoodsTitle = data.getStringExtra("goods_title");
            mGoodsPrice = data.getStringExtra("goods_price");
            if (!StringUtil.isBlank(mGoodsPic) && !StringUtil.isBlank(mGoodsTitle) && !StringUtil.isBlank(mGoodsPrice)) {
                findViewById(R.id.tv_add_goods).setVisibility(View.INVISIBLE);
                findViewById(R.id.rl_goods).setVisibility(View.VISIBLE);
                mTvGoodsName.setText(mGoodsTitle);
                mTvPrice.setText(mGoodsPrice);
                Glide.with(this).load(mGoodsPic).into(mIvGoods);
            }
        }
    }

    /**
     * Keeps the title at limit characters by cutting the excess from the end of the text just
     * inserted and leaving the rest of the title untouched.
     */
    private class InnnerTextWatcher implements TextWatcher {
        int before_length;// before text lenth
        int cursor = 0;// the position of cursor

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            before_length = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // start marks where the change began; afterTextChanged uses it with before_length to
            // locate the inserted text.
            cursor = start;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int after_length = editable.length();
            // Example: 28 characters before and 5 pasted at cursor 5 give 33, so out_length is 3,
            // select_start is 5 - 3 + 5 = 7 and select_end is 5 + 5 = 10, which deletes the last
            // three pasted characters and leaves 30.
            if (after_length > limit) {
                int out_length = after_length - limit;
                int select_start = (after_length - before_length) - out_length
                        + cursor;
                int select_end = (after_length - before_length) + cursor;

                Editable newEditable = editable.delete(select_start, select_end);
                // setText fires this watcher again, but the text is now within the limit, so no
                // second cut happens.
                mEtTitle.setText(newEditable.toString());
                mEtTitle.setSelection(select_start);

                ToastUtils.showShort(R.string.out_of_range);
            }
            //计算得到editText的当前字数
            int len = mEtTitle.getText().length();
            //设置限制字数count_textView显示的内容（例如：29/30）
            mTvWordCount.setText(len + "/30");
        }
    }

    /**
     * @param fileUrl 图片的路径
     * @return [高, 宽]
     */
    public static List<Integer> getImageWidthHeight(String fileUrl) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUrl, options); // 此时返回的bitmap为null
        /**
         * options.outHeight为原始图片的高
         */
        List<Integer> list = new ArrayList<>();
        // Height comes first and width second; the ratio in upload depends on this order.
        list.add(options.outHeight);
        list.add(options.outWidth);
        return list;
    }

    /**
     * paths only decides whether anything is sent, and every caller here passes selectList itself.
     * On success the server URLs are comma-joined into mUrl, and the first URL becomes the cover.
     */
    public void upload(List<String> paths) {
        if (paths != null && paths.size() > 0) {
            ImageUploadSDK.uploadsRealTime(context, selectList, new ImageUploadSDK.OnListener() {
                @Override
                public void onSuccess(List<String> imgLocal, List<String> urls) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < urls.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(urls.get(i));
                    }
                    mUrl = sb.toString();
                    if (!StringUtil.isBlank(mUrl)) {
                        // imgLocal is walked by index, so ratio i belongs to photo i; when
                        // imgLocal is empty, the ratios taken from the intent are kept unchanged.
                        if (imgLocal != null && imgLocal.size() > 0) {
                            List<String> sizes = new ArrayList<>();
                            for (int i = 0; i < imgLocal.size(); i++) {
                                // A photo already online keeps the ratio it came with.
                                if (i < mPhotoSizeList.size() && Patterns.WEB_URL.matcher(imgLocal.get(i)).matches()) {
                                    sizes.add(mPhotoSizeList.get(i));
                                    continue;
                                }
                                // Height over width to two decimals: an image 1200 high and 900
                                // wide gives 1.33.
                                float ratio = (float) getImageWidthHeight(imgLocal.get(i)).get(0) / getImageWidthHeight(imgLocal.get(i)).get(1); //计算长宽比并保留两位小数
                                DecimalFormat df = new DecimalFormat("0.00");
                                sizes.add(df.format(ratio));
                            }
                            mPhotoSizeList = sizes;
                        }
                        // The JSON array, for example ["1.33","0.75"], is the bracketed form that
                        // getIntent parses back when the note is edited.
                        Gson gson = new Gson();
                        // Serialises one ratio per uploaded photo.
                        mCoverSize = gson.toJson(mPhotoSizeList);
                        // Edit mode sends the note id to modifyNote, and otherwise publishNote
                        // creates a new note; both receive the same title, content, URLs, cover,
                        // ratios, goods id and topic id.
                        if (isEdit) {
                            mPresenter.modifyNote(mNoteId, mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim(), mUrl, urls.get(0), mCoverSize, mGoodsId, mTabTopicId);
                        } else {
                            mPresenter.publishNote(mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim(), mUrl, urls.get(0), mCoverSize, mGoodsId, mTabTopicId);
                        }
                        if (!StringUtils.isBlank(mUrl)) {
                            hideLoadingDialog();
                        }
                    } else {
                        ToastUtils.showShort(R.string.add_picture);
                    }
                }

                @Override
                public void onError() {
                    LogSDK.d("url error");
                    hideLoadingDialog();
                    ToastUtils.showShort("图片上传失败");
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void updateData(int position) {

    }
}
