/*
 * Binds one goods-evaluation row: the order's goods lines, a star rating, a comment field and a
 * grid of picked pictures and videos, and writes each user change back into the bound GoodsModel.
 * convert fills the views from the model and attaches listeners that push rating and text edits
 * into it. The grid adapter holds ImgBean items plus an add cell; tapping the add cell opens a
 * bottom dialog that starts the camera or the Matisse picker with request codes derived from the
 * row position. Results passed to onActivityResult insert or replace grid items. After each grid
 * change, setImgAndVideoData rebuilds the model's comma-joined image and video fields in grid
 * order, and video covers are computed on a background thread.
 */
package com.cynolor.app.store.ui.order.action.adapter.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.R2;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.VideoUtils;
import com.cynolor.app.base.widget.JCamera.JCameraActivity;
import com.cynolor.app.base.widget.JCamera.JCameraBean;
import com.cynolor.app.base.widget.dialog.bottom.BottomDialog;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.sdks.glide.Glide4Engine;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.ui.order.action.adapter.EvaluateImgListAdapter;
import com.cynolor.app.store.ui.order.action.bean.FindOrderGoods;
import com.cynolor.app.store.ui.order.action.bean.GoodsModel;
import com.cynolor.app.store.ui.order.action.view.GoodsEvaluateActivity;
import com.cynolor.app.store.ui.tabMaterial.bean.PublishImgBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds per-bind state, namely the request codes, the tapped grid position, the open dialog and
 * the current text watcher. Values set by the last convert call stay in effect until the next one.
 */
public class GoodsEvaluateHolder extends BaseNewViewHolder<GoodsModel> {


    @BindView(R2.id.edit)
    EditText edit;
    @BindView(R2.id.scaleRatingBar)
    ScaleRatingBar scaleRatingBar;
    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * The data list of this adapter is what setCommentImg and setCommentVideo read, so the grid
     * order becomes the order of the URLs stored in the model.
     */
    public EvaluateImgListAdapter imgListAdapter;
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.layout_goods)
    LinearLayout layout_goods;
    @BindView(R2.id.tv_goods_score)
    public TextView tv_goods_score;

    /**
     * Limit on grid items that are not the add cell. It sizes the picker request and decides when
     * the add cell has to be removed.
     */
    public static final int imgMaxCount = 9;

    public GoodsEvaluateHolder(ViewGroup parent) {
        super(parent, R.layout.item_goods_evaluate);
    }

    @Override
    public void initView() {
        super.initView();
        scaleRatingBar.setClearRatingEnabled(false);//设置不能清空
        imgListAdapter = new EvaluateImgListAdapter(recyclerview);
        imgListAdapter.bindToRecyclerView(recyclerview);
        // Lays out four cells per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

        recyclerview.setLayoutManager(gridLayoutManager);

        imgListAdapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<EvaluateImgHolder, PublishImgBean.ImgBean>() {
            @Override
            public void onItemOtherClick(EvaluateImgHolder viewHolder, View view, PublishImgBean.ImgBean o) {
                if (o == null) {
                    return;
                }
                // Only the close icon removes an item. Any other child click on a non-null item
                // still falls through to the model sync below.
                if (view.getId() == R.id.iv_img_close) {
                    // This check runs before the removal. If the last cell is not showing the add
                    // sign, the grid was full, so an add cell must be restored once an item is
                    // gone.
                    BaseNewViewHolder baseViewHolder = imgListAdapter.getViewHolder(imgListAdapter.getData().size() - 1);
                    boolean b = false;//如果最后一个item不是加号
                    if (baseViewHolder instanceof EvaluateImgHolder) {
                        if (!((EvaluateImgHolder) baseViewHolder).isShowAdd()) {
                            b = true;
                        }
                    }
                    imgListAdapter.remove(viewHolder.getCurPosition());
                    if (b) {//item之前是9个，删除后，要自动添加一个加号出来
                        // Trace: nine pictures and no add cell. After one is removed, eight
                        // remain; getAddImgPostion finds no add cell and returns 0 + 8 = 8, so the
                        // add cell is appended at the end. The fallback to 0 only applies to an
                        // empty list, where the method returns -1.
                        imgListAdapter.addData(getAddImgPostion() >= 0 ? getAddImgPostion() : 0, new PublishImgBean.ImgBean(true));
                    }
                    // Refreshes the last cell, which is where the add cell sits after this change.
                    imgListAdapter.notifyItemChanged(imgListAdapter.getData().size() - 1);
                }
                // Keeps the model's image and video strings in step with the grid after a child
                // click.
                setImgAndVideoData();
            }
        });
        imgListAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<EvaluateImgHolder, PublishImgBean.ImgBean>() {
            @Override
            public void onItemClick(EvaluateImgHolder viewHolder, PublishImgBean.ImgBean o) {
                if (o == null) {
                    return;
                }
                // Stored for onActivityResult, which inserts or replaces items at this index. It
                // is stored on every tap, but only a tap on the add cell opens the dialog.
                add_img_position = viewHolder.getCurPosition();
                if (o.isAdd()) {
                    showSelectDialog(true);
                }
            }
        });
        imgListAdapter.setOnItemLongClickListener(new BaseNewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseNewViewHolder viewHolder, Object o) {
                return false;
            }
        });
        //重写拖拽监听
        imgListAdapter.setOnDragListener(new EvaluateImgListAdapter.OnDragListener() {
            @Override
            public void onEndDrag(RecyclerView.ViewHolder holder) {
                // A drag reorders the grid, and the model's strings follow grid order, so they are
                // rebuilt when a drag ends.
                setImgAndVideoData();
            }

            @Override
            public void onStarDrag(RecyclerView.ViewHolder holder) {
            }
        });
    }

    /**
     * Grid index used for inserting or replacing picker results. It is set by the last item tap,
     * forced to 0 for a single video, and reset to -1 after a result is handled.
     */
    int add_img_position;
    // The comment watcher of the model bound last, removed before the next bind adds its own.
    private TextWatcher commentWatcher;

    @Override
    protected void convert(GoodsModel model, int position) {
        // This view is hidden for editable models and shown for read-only ones. The image adapter
        // gets the same flag for its cells.
        view.setVisibility(model.isCan_edit() ? View.GONE : View.VISIBLE);
        imgListAdapter.setCan_edit(model.isCan_edit());
        FindOrderGoods data = model.data;
        // A model without order data hides the whole row and returns before any listener or grid
        // data is bound.
        if (data == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // Rows are recycled, so the previous model's goods lines are cleared before this model's
        // lines are added.
        layout_goods.removeAllViews();
        for (FindOrderGoods.GoodsSkusBean bean : data.getGoods_skus()) {
            addGoods(bean);
        }

        // The listener is set before setRating, so setRating reports the model's own score back to
        // the model and leaves it unchanged. Each bind replaces the listener, so rating changes
        // reach only the current model.
        scaleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                model.setGoodsScore(rating);
            }
        });
        scaleRatingBar.setRating(model.getGoodsScore());

        // The previous watcher must be removed before setText. Otherwise it would copy this
        // model's text into the model bound before. The new watcher also sees setText and writes
        // the same text back.
        edit.removeTextChangedListener(commentWatcher);
        edit.addTextChangedListener(commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setCommentContent(s.toString());
            }
        });
        edit.setText(model.getCommentContent());
        // Places the cursor after the last character.
        edit.setSelection(edit.getText().length());

        itemView.setFocusable(true);
        // Read-only rows block focus on the edit field, so the text cannot be changed; editable
        // rows take it again, also when the row was bound to a read-only model before.
        edit.setFocusable(model.isCan_edit());
        edit.setFocusableInTouchMode(model.isCan_edit());

        // Each row gets four codes offset by its position, so a result can be matched to the row
        // that started it. For example, position 3 gives 1003, 2003, 3003 and 4003. The sets of
        // different rows stay apart only while positions are below 1000.
        REQUEST_CODE_CAMERA_ADD = position + 1000;
        REQUEST_CODE_CAMERA_REPLACE = position + 2000;
        REQUEST_CODE_ADD = position + 3000;
        REQUEST_CODE_REPLACE = position + 4000;

        if (model.getPublishImgBean() != null) {
            imgListAdapter.setNewData(model.getPublishImgBean().getList());
        } else {
            imgListAdapter.setNewData(null);
        }
    }

    /**
     * Inflates one goods line with attachToRoot false and adds it explicitly. The count shows as x
     * followed by the number, so 2 becomes x2.
     */
    private void addGoods(FindOrderGoods.GoodsSkusBean bean) {
        View view = LayoutInflater.from(layout_goods.getContext())
                .inflate(R.layout.item_order_goods_head, layout_goods, false);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_other = view.findViewById(R.id.tv_other);
        TextView tv_count = view.findViewById(R.id.tv_count);

        BsnlGlideUtil.load2(context, iv_head, bean.getGoods_image());
        tv_name.setText(bean.getGoods_name());
        tv_other.setText(bean.getGoods_attr());
        tv_count.setText("x" + bean.getGoods_num());
        layout_goods.addView(view);
    }

    /**
     * 获取图片和视频的总数（不包含加号）
     */
    public int getImgCount() {
        // Add cells are skipped, so a list of picture, picture, add returns 2 and a full grid of
        // nine pictures returns 9.
        int count = 0;
        for (PublishImgBean.ImgBean bean : imgListAdapter.getData()) {
            if (!bean.isAdd()) {//不是加号
                count++;
            }
        }
        return count;
    }

    /**
     * 获取加号所在的位置
     *
     * @return 列表为空时返回-1，其他一律返回合适的下标
     */
    public int getAddImgPostion() {
        // This value is set on the first iteration, so it is 0 for any non-empty list and stays -1
        // only when the list is empty. With no add cell every item is counted, so nine pictures
        // give 0 + 9 = 9, the index just past the end, and an empty list gives -1 + 0 = -1.
        int firstVideoPosition = -1;//第一个item的位置
        for (int i = 0; i < imgListAdapter.getData().size(); i++) {
            PublishImgBean.ImgBean bean = imgListAdapter.getData().get(i);
            if (firstVideoPosition == -1) {
                firstVideoPosition = i;
            }
            // Returns the index of the first add cell; picture, picture, add gives 2.
            if (bean.isAdd()) {//如果找到加号，则退出循环
                return i;
            }
        }
        //没找到加号，表示当前数量已满，返回最后一个之后的位置
        return firstVideoPosition + getImgCount();
    }

    /**
     * Casts context to FragmentActivity, so the holder must live under one. bIsAdd chooses between
     * the add and replace request codes and sets the picker count.
     */
    public void showSelectDialog(boolean bIsAdd) {
        FragmentActivity activity = (FragmentActivity) context;
        GoodsModel model = (GoodsModel) getAdapter().getItem(getCurPosition());
        // If the bound model already has a comment video, the local video button is left out of
        // the dialog.
        boolean b = model != null && StringUtils.isNotBlank(model.getCommentVideo());
        BottomDialog.Builder builder = new BottomDialog.Builder(activity)
                .addButton(R.string.bottom_dialog_take_a_picture, view -> {
                    // The lambdas read the dialog field only when clicked, which is after create()
                    // below has assigned it.
                    dialog.dismiss();
                    //跳转到拍摄
                    JCameraActivity.start(activity, 257,
                            bIsAdd ? REQUEST_CODE_CAMERA_ADD : REQUEST_CODE_CAMERA_REPLACE);
                })
                .addButton(R.string.bottom_dialog_local_img, view -> {
                    dialog.dismiss();
                    Set<MimeType> mimeTypes3 = MimeType.ofImage();
                    // Adding asks for the free slots, so three pictures leave 9 - 3 = 6. Replacing
                    // asks for one item.
                    int count = bIsAdd ? (imgMaxCount - getImgCount()) : 1;
                    showImageSelect(count, mimeTypes3,
                            bIsAdd ? REQUEST_CODE_ADD : REQUEST_CODE_REPLACE);
                });
        if (!b) {//视频不存在时，才能选择添加视频
            builder.addButton(R.string.bottom_dialog_local_video, view -> {
                dialog.dismiss();
                Set<MimeType> mimeTypes2 = MimeType.ofVideo();
                int count = bIsAdd ? (imgMaxCount - getImgCount()) : 1;
                showImageSelect(count, mimeTypes2,
                        bIsAdd ? REQUEST_CODE_ADD : REQUEST_CODE_REPLACE);
            });
        }
        // Each call overwrites the field, so the button handlers dismiss the dialog created last.
        dialog = builder.create();
        dialog.show();
    }

    BottomDialog dialog = null;

    //----------------------------------
    private final boolean isSingleVideo = false;

    /**
     * The picker opens only after storage permission is granted. requestEach emits one result for
     * each permission requested.
     */
    public void showImageSelect(int count, Set<MimeType> mimeTypes, int requestCode) {
        final FragmentActivity activity = (FragmentActivity) context;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // Limits the picker to one media type per pick, with at most count
                        // pictures or one video. In-picker capture stores files through
                        // ImageSelectSDK.fileProvider.
                        Matisse.from(activity)
                                .choose(mimeTypes)
                                .showSingleMediaType(true)
                                .countable(true)
                                .theme(R.style.Matisse_Dracula)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true,
                                        ImageSelectSDK.fileProvider))
                                .imageEngine(new Glide4Engine())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .maxSelectablePerMediaType(count, 1)//图片最多count个，视频最多1个
                                .addFilter(new Filter() {
                                    @Override
                                    protected Set<MimeType> constraintTypes() {
                                        return null;
                                    }

                                    @Override
                                    public IncapableCause filter(Context context, Item item) {
                                        if (item.isImage()) {
                                            // The image limit is 5 * 1024 * 1024 = 5,242,880
                                            // bytes; larger images are refused with the localized
                                            // message.
                                            if (item.size > 1024 * 1024 * 5L) {
                                                //最大5M
                                                return new IncapableCause(activity.getResources().getString(R.string.img_cannot_exceed_5m));
                                            }
                                        } else if (item.isVideo()) {
                                            // The video limit is 25 * 1024 * 1024 = 26,214,400
                                            // bytes.
                                            if (item.size > 1024 * 1024 * 25L) {
                                                //最大25M
                                                return new IncapableCause(activity.getResources().getString(R.string.video_cannot_exceed_25m));
                                            }
                                        }
                                        // Items within the limits pass, and so do items that are
                                        // neither image nor video.
                                        return null;
                                    }
                                })
                                .forResult(requestCode);
                        //拍照
                        rxPermissions.requestEach(Manifest.permission.CAMERA)
                                .subscribe(permission1 -> {
                                    // Camera permission is requested after the picker is launched.
                                    // A denial does nothing here except show a prompt once the
                                    // system will no longer ask.
                                    if (!permission1.granted) {
                                        if (!permission1.shouldShowRequestPermissionRationale) {
                                            //未授权且不再询问时提示
                                            PermissionUtils.needCameraPermission(activity);
                                        }
                                    }
                                });
                    } else {
                        // After a storage denial, the prompt appears only when the rationale flag
                        // is false.
                        if (!permission.shouldShowRequestPermissionRationale) {
                            PermissionUtils.needSDPermission(activity);
                        }
                    }
                });
    }

    //----------------------------------
    public int REQUEST_CODE_CAMERA_ADD = 1000;//拍摄(在循环中得到唯一值)
    public int REQUEST_CODE_CAMERA_REPLACE = 2000;//拍摄(在循环中得到唯一值)
    public int REQUEST_CODE_ADD = 3000;//选图片
    public int REQUEST_CODE_REPLACE = 4000;//选图片

    //----------------------------------

    //获取了图片路径，
    public boolean onActivityResult(int requestCode,
                                    int resultCode,
                                    @Nullable Intent intent) {

        // The method returns true only when an OK result carries this row's add or replace code
        // and yields at least one item. In that case the grid changes, add_img_position resets and
        // the model is synced.
        if ((requestCode == REQUEST_CODE_CAMERA_ADD || requestCode == REQUEST_CODE_ADD)
                && resultCode == Activity.RESULT_OK) {//添加

            List<PublishImgBean.ImgBean> list = new ArrayList<>();
            if (requestCode == REQUEST_CODE_CAMERA_ADD) {//拍摄
                // Any failure reading the camera extra is swallowed, which leaves the list empty,
                // so the method returns false below.
                try {
                    JCameraBean bean = (JCameraBean) intent.getSerializableExtra(JCameraActivity.EXTRA);
                    PublishImgBean.ImgBean imgBean = new PublishImgBean.ImgBean(bean.getPath());
                    imgBean.setVideoCover(bean.getPath());//视频的封面
                    list.add(imgBean);
                } catch (Exception e) {
                }
            } else if (requestCode == REQUEST_CODE_ADD) {//选图
                // Each selected path becomes an item whose cover starts as the path itself.
                // setCommentVideo later replaces video covers with generated ones.
                List<String> mSelected = Matisse.obtainPathResult(intent);//视频或图片的原始路径
                for (String s : mSelected) {
                    PublishImgBean.ImgBean imgBean = new PublishImgBean.ImgBean(s);
                    imgBean.setVideoCover(s);
                    list.add(imgBean);
                }
            }
            if (list == null || list.isEmpty()) {
                // This early return skips the reset of add_img_position and the model sync.
                return false;
            }
            boolean removeAddImg = false;
            // The loop amounts to one check: does this batch exactly fill the remaining slots?
            // With six items and three picked, 9 - 6 = 3 equals 3, so the add cell is removed;
            // with two picked it stays. getImgCount still counts only the old items here.
            for (int i = 0; i < list.size(); i++) {
                PublishImgBean.ImgBean imgBean = list.get(i);
                if (i == list.size() - 1 && (imgMaxCount - getImgCount()) == list.size()) {//达到了上限
                    removeAddImg = true;
                }
            }

            if (removeAddImg) {//达到了上限个，要删除加号
                int pos = getAddImgPostion();//找到加号的位置，删掉它
                if (pos >= 0) {
                    imgListAdapter.remove(pos);
                }
            }

            // A single video is inserted at index 0 rather than at the tapped cell.
            if (list.size() == 1
                    && VideoUtils.isVideo(list.get(0).getUrl())) {//视频
                //将视频插入到第一位
                add_img_position = 0;
            }
            // Trace: after six pictures the add cell is at index 6, and three items are picked.
            // The add cell is removed, then the batch is inserted at 6, ending with nine pictures
            // at indexes 0 to 8.
            imgListAdapter.addData(add_img_position, list);
            imgListAdapter.notifyItemChanged(imgListAdapter.getData().size() - 1);


        } else if ((requestCode == REQUEST_CODE_CAMERA_REPLACE || requestCode == REQUEST_CODE_REPLACE)
                && resultCode == Activity.RESULT_OK) {//替换

            List<PublishImgBean.ImgBean> list = new ArrayList<>();
            if (requestCode == REQUEST_CODE_CAMERA_REPLACE) {//拍摄
                try {
                    JCameraBean bean = (JCameraBean) intent.getSerializableExtra(JCameraActivity.EXTRA);
                    PublishImgBean.ImgBean imgBean = new PublishImgBean.ImgBean(bean.getPath());
                    imgBean.setVideoCover(bean.getPath());//视频的封面
                    list.add(imgBean);
                } catch (Exception e) {
                }
            } else if (requestCode == REQUEST_CODE_REPLACE) {//选图
                List<String> mSelected = Matisse.obtainPathResult(intent);//视频或图片的原始路径
                for (String s : mSelected) {
                    PublishImgBean.ImgBean imgBean = new PublishImgBean.ImgBean(s);
                    imgBean.setVideoCover(s);
                    list.add(imgBean);
                }
            }
            if (list == null || list.isEmpty()) {
                return false;
            }

            // When replacing, a single video overwrites index 0 instead of the tapped cell. For a
            // multi-item result, only the first item is used.
            if (list.size() == 1
                    && VideoUtils.isVideo(list.get(0).getUrl())) {//视频
                //将视频插入到第一位
                add_img_position = 0;
            }
            imgListAdapter.setData(add_img_position, list.get(0));
            imgListAdapter.notifyItemChanged(imgListAdapter.getData().size() - 1);//修改最下面加号的显示
        } else {
            // Unrelated codes and results that are not OK still reset the position and resync the
            // model from the grid, then return false.
            add_img_position = -1;
            setImgAndVideoData();
            return false;
        }
        add_img_position = -1;
        setImgAndVideoData();
        return true;
    }

    /**
     * Looks up the model at the holder's current position. Any exception ends the sync silently,
     * so the image string may already be updated while the video string is not.
     */
    private void setImgAndVideoData() {
        try {
            setCommentImg((GoodsModel) getAdapter().getItem(getCurPosition()));
            setCommentVideo((GoodsModel) getAdapter().getItem(getCurPosition()));
        } catch (Exception e) {
        }
    }

    public void setCommentImg(GoodsModel model) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgListAdapter.getData().size(); i++) {
            PublishImgBean.ImgBean bean = imgListAdapter.getData().get(i);
            if (!bean.isAdd() && !bean.isVideo()) {//不是加号，不是视频，才是图片
                list.add(bean.getUrl());
            }
        }
        // Pictures are the items that are neither add cell nor video, joined in grid order, for
        // example a.jpg,b.jpg. When there are no pictures, null is stored instead of an empty
        // string.
        String img = StringUtils.join(list, ",");
        model.setCommentImg(TextUtils.isEmpty(img) ? null : img);
    }

    public void setCommentVideo(final GoodsModel model) {
        List<String> list = new ArrayList<>();
        final List<String> listCover = new ArrayList<>();
        for (int i = 0; i < imgListAdapter.getData().size(); i++) {
            PublishImgBean.ImgBean bean = imgListAdapter.getData().get(i);
            // Covers are collected in the same order as the video URLs, so the two lists line up
            // index by index.
            if (!bean.isAdd() && bean.isVideo()) {//不是加号，是视频，不是图片
                list.add(bean.getUrl());
                listCover.add(bean.getVideoCover());
            }
        }
        String video = StringUtils.join(list, ",");
        model.setCommentVideo(TextUtils.isEmpty(video) ? null : video);
        // Cover extraction runs on a new thread, so setVideoCover happens after this method
        // returns, while the comment video was set before. A caller reading the cover right away
        // can see the previous value.
        new Thread() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < listCover.size(); i++) {
                        // Only covers that are still video paths are replaced with a generated
                        // cover under GoodsEvaluateActivity.path; other covers are kept.
                        if (VideoUtils.isVideo(listCover.get(i))) {
                            listCover.set(i, VideoUtils.getVideoCoverStr(listCover.get(i), GoodsEvaluateActivity.path));
                        }
                    }
                    String videoCover = StringUtils.join(listCover, ",");
                    model.setVideoCover(TextUtils.isEmpty(videoCover) ? null : videoCover);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
