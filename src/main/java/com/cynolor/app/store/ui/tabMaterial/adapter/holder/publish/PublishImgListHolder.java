/*
 * Shows the publish screen's chosen pictures and videos as a grid with a trailing add tile, and
 * keeps the shared publish bean in step with that grid. Tapping the add tile opens a bottom dialog
 * that offers the in-app camera or the Matisse album. Their results come back through the public
 * onActivityResult, which either adds the picks or replaces the tapped tile. Every change to the
 * grid ends in setPublishImageData, which copies the list and writes resource URLs and a type into
 * PublishUtils' publish bean on a worker thread. The add_img_position field links a tap to its
 * later result, and publishGeneration stops late workers from overwriting newer state.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.FileSizeUtil;
import com.cynolor.app.base.util.VideoUtils;
import com.cynolor.app.base.widget.JCamera.JCameraActivity;
import com.cynolor.app.base.widget.JCamera.JCameraBean;
import com.cynolor.app.base.widget.dialog.bottom.BottomDialog;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.Glide4Engine;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.adapter.PublishAdapter;
import com.cynolor.app.store.ui.tabMaterial.adapter.PublishImgListAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishImgBean;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PublishImgListHolder extends BaseNewViewHolder<PublishImgBean> {

    /**
     * Upper limit of media tiles, not counting the add tile; an album add is offered this limit
     * minus the current media count.
     */
    public static final int imgMaxCount = 9;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds the grid's tiles; entries whose isAdd() is true are the add tile, which the paths here
     * keep at the end, and getImgCount counts only the other entries.
     */
    public PublishImgListAdapter imgListAdapter;

    /**
     * Request codes for the Matisse album; the code tells onActivityResult whether to append the
     * picks or to replace the tile at add_img_position.
     */
    public static int REQUEST_CODE_ADD = 19;
    public static int REQUEST_CODE_REPLACE = 20;

    /**
     * Request codes for JCameraActivity, split between adding and replacing in the same way.
     */
    public static int REQUEST_CODE_CAMERA_ADD = 17;
    public static int REQUEST_CODE_CAMERA_REPLACE = 18;

    public PublishImgListHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_img_list);
    }

    @Override
    public void initView() {
        super.initView();
        imgListAdapter = new PublishImgListAdapter(recyclerview);
        imgListAdapter.bindToRecyclerView(recyclerview);

        // Three columns, so nine media tiles fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerview.setLayoutManager(layoutManager);

        imgListAdapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<PublishImgHolder, PublishImgBean.ImgBean>() {

            @Override
            public void onItemOtherClick(PublishImgHolder holder, View view, PublishImgBean.ImgBean bean) {
                if (bean == null) return;
                if (view.getId() == R.id.iv_img_close) {
                    // The last holder is checked before anything is removed. If it is a media tile
                    // (isShowAdd() false), the grid was full with no add tile, so one is appended
                    // after the removal to let the user add again.
                    BaseNewViewHolder viewHolder = imgListAdapter.getViewHolder(imgListAdapter.getData().size() - 1);
                    boolean isAdd = false;
                    if (viewHolder instanceof PublishImgHolder) {
                        PublishImgHolder imgHolder = (PublishImgHolder) viewHolder;
                        if (imgHolder.isShowAdd() == false) {//第九张 可能未添加 add
                            isAdd = true;
                        }
                    }
                    imgListAdapter.remove(holder.getCurPosition());
                    if (isAdd) {
                        imgListAdapter.addData(new PublishImgBean.ImgBean(true));
                    }
                    // Refreshes whichever tile is now last, then pushes the shorter list to the
                    // publish bean.
                    imgListAdapter.notifyItemChanged(imgListAdapter.getData().size() - 1);
                    setPublishImageData();
                }
            }
        });


        imgListAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<PublishImgHolder, PublishImgBean.ImgBean>() {
            @Override
            public void onItemClick(PublishImgHolder holder, PublishImgBean.ImgBean bean) {
                if (bean == null) return;
                // The position is stored on every tap, before the add-tile check, so that a later
                // replace result is written into the tapped tile.
                add_img_position = holder.getCurPosition();
                if (bean.isAdd()) {
                    showSelectDialog(true);
                }
            }
        });

        imgListAdapter.setOnItemLongClickListener(new BaseNewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseNewViewHolder holder, Object o) {
                // A long press switches the adapter into edit mode and then resyncs the publish
                // bean.
                imgListAdapter.enterEdit();
                setPublishImageData();
                return false;
            }
        });

    }

    @Override
    protected void convert(PublishImgBean bean, int position) {
        // Each bind replaces the grid's contents with the bean's list.
        imgListAdapter.setNewData(bean.getList());
    }


    /**
     * The dialog that is showing; the button lambdas read this field to dismiss it, so it is
     * assigned before show().
     */
    BottomDialog dialog = null;

    /**
     * Counts media tiles by skipping the add tile, so [photo, photo, add] gives 2. The count is
     * worked out again on each call, so it reflects the list at that moment.
     */
    public int getImgCount() {
        int count = 0;
        for (PublishImgBean.ImgBean bean : imgListAdapter.getData()) {
            if (!bean.isAdd()) {
                count++;
            }
        }
        return count;
    }


    /**
     * @param isAdd 底部添加按钮 否则是点击图片替换
     */

    public void showSelectDialog(boolean isAdd) {

        // The activity comes from the enclosing PublishAdapter; if there is none, or it is
        // finishing, no dialog is shown.
        FragmentActivity activity = null;
        if (getAdapter() instanceof PublishAdapter) {
            PublishAdapter adapter = (PublishAdapter) getAdapter();
            activity = adapter.activity;
        }

        if (activity == null || activity.isFinishing()) return;

        // 257 image, 258 video, 259 image+video
        int mediaType = 259;
        // Once media exist, the picker is locked to the kind of the first tile so pictures and
        // video are not mixed. The exception is replacing the only tile: with one photo and isAdd
        // false the test fails and 259 stays, so that photo may be swapped for a video, while
        // adding to it gives 257.
        if (getImgCount() > 0 && (getImgCount() != 1 || isAdd)) {
            if (imgListAdapter.getItem(0).isVideo()) {
                mediaType = 258;
            } else {
                mediaType = 257;
            }
        }

        // The lambdas need effectively final copies of these locals.
        int finalMediaType = mediaType;
        boolean finalIsAdd = isAdd;
        FragmentActivity finalActivity = activity;
        dialog = new BottomDialog.Builder(activity)
                .addButton(R.string.bottom_dialog_video, v -> {

                    dialog.dismiss();
                    // The camera receives the media type and a request code chosen by add versus
                    // replace.
                    JCameraActivity.start(finalActivity, finalMediaType, finalIsAdd ? REQUEST_CODE_CAMERA_ADD : REQUEST_CODE_CAMERA_REPLACE);

                })
                .addButton(R.string.bottom_dialog_album, v -> {
                    dialog.dismiss();
                    Set<MimeType> mimeTypeSet = MimeType.ofImage();
                    switch (finalMediaType) {
                        case 257:
                            mimeTypeSet = MimeType.ofImage();
                            break;
                        case 258:
                            mimeTypeSet = MimeType.ofVideo();
                            break;
                        case 259:
                            mimeTypeSet = MimeType.ofAll();
                            break;
                    }
                    // An add may pick up to the free slots, so 3 tiles present leaves 9 - 3 = 6,
                    // while a replace picks exactly one. getImgCount is read when the button is
                    // tapped, not when the dialog was built.
                    showImageSelect(finalIsAdd ? imgMaxCount - getImgCount() : 1, mimeTypeSet, finalIsAdd ? REQUEST_CODE_ADD : REQUEST_CODE_REPLACE);
                })
                .create();
        dialog.show();
    }

    /**
     * Opens the Matisse picker once write-storage permission is granted. It allows up to
     * maxSelectNum pictures and one video, filters them by size and format, and returns the result
     * to the activity under requestCode.
     */
    public void showImageSelect(int maxSelectNum, Set<MimeType> mimeTypeSet, int requestCode) {
        FragmentActivity activtiy = null;
        if (getAdapter() instanceof PublishAdapter) {
            PublishAdapter adapter = (PublishAdapter) getAdapter();
            activtiy = adapter.activity;
        }
        if (activtiy == null || activtiy.isFinishing()) return;
        FragmentActivity finalActivtiy = activtiy;

        RxPermissions rxPermissions = new RxPermissions(activtiy);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // If permission is granted the picker opens. A denial for which the system
                        // no longer shows a rationale leads to needSDPermission, and any other
                        // denial does nothing.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            Matisse.from(finalActivtiy)
                                    .choose(mimeTypeSet)
                                    .showSingleMediaType(true)
                                    .countable(true)
                                    .theme(R.style.Matisse_Dracula)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, ImageSelectSDK.fileProvider))
                                    .imageEngine(new Glide4Engine())
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .maxSelectablePerMediaType(maxSelectNum, 1)
                                    .addFilter(new Filter() {
                                        @Override
                                        protected Set<MimeType> constraintTypes() {
                                            return null;
                                        }

                                        @Override
                                        public IncapableCause filter(Context context, Item item) {
                                            // Rejects pictures over 5 * 1024 * 1024 = 5,242,880
                                            // bytes, videos over 26,214,400 bytes, and any video
                                            // whose MIME type is not MP4; returning null lets the
                                            // item through.
                                            if (item.isImage() && item.size > 5 * 1024 * 1024) {
                                                return new IncapableCause(finalActivtiy.getResources().getString(R.string.img_cannot_exceed_5m));
                                            } else if (item.isVideo() && item.size > 25 * 1024 * 1024) {
                                                return new IncapableCause(finalActivtiy.getResources().getString(R.string.video_cannot_exceed_25m));
                                            } else if (item.isVideo() && !item.mimeType.equals(MimeType.MP4.toString())) {
                                                //视频限制
                                                return new IncapableCause(finalActivtiy.getResources().getString(R.string.video_cannot_exceed_mp4));
                                            }
                                            return null;
                                        }
                                    })
                                    .forResult(requestCode);
                            // Camera permission is requested after the picker is launched; a
                            // permanent denial shows PermissionUtils' camera-permission prompt.
                            rxPermissions
                                    .requestEach(Manifest.permission.CAMERA)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                                PermissionUtils.needCameraPermission(finalActivtiy);
                                            }
                                        }
                                    });
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            //didn't_ask_again
                            PermissionUtils.needSDPermission(finalActivtiy);
                        }
                    }
                });
    }

    /**
     * Index of the tile last tapped, where replaceSelectList writes; it is reset to -1 after each
     * add or replace.
     */
    int add_img_position;

    /**
     * Incremented on every setPublishImageData call. A worker writes only if the value it captured
     * is still current, so an older, slower worker cannot overwrite a newer list.
     */
    private volatile int publishGeneration;

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled; cancelled pickers and other request codes change
        // nothing.
        if ((requestCode == REQUEST_CODE_CAMERA_ADD || requestCode == REQUEST_CODE_ADD) && resultCode == Activity.RESULT_OK) {
            //添加
            List<String> finalSelectList = new ArrayList<>();
            if (requestCode == REQUEST_CODE_CAMERA_ADD) {
                JCameraBean jCameraBean = null;
                try {
                    // Reads the capture from JCameraActivity's extra. Any exception here, such as
                    // one from a null data intent, is caught, and the capture is dropped without a
                    // message.
                    jCameraBean = (JCameraBean) data.getSerializableExtra(JCameraActivity.EXTRA);

                    finalSelectList.add(jCameraBean.getPath());
                    JCameraBean finalJCameraBean = jCameraBean;
                    // The file size is measured off the main thread. The check and the grid update
                    // then run on the UI thread of whatever AppManager reports as the current
                    // activity, since adapter changes belong on that thread.
                    new Thread() {
                        @Override
                        public void run() {
                            double size = FileSizeUtil.getFileOrFilesSize(finalJCameraBean.getPath(), 3);
                            AppManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // FileSizeUtil is called with mode 3, and the result is
                                    // compared with 25 for video and 5 for pictures; over the
                                    // limit a toast is shown and the capture is not added.
                                    if (finalJCameraBean.isVideo() && size > 25) {
                                        ToastUtils.showShort(R.string.video_cannot_exceed_25m);
                                        return;
                                    }
                                    if (!finalJCameraBean.isVideo() && size > 5) {
                                        ToastUtils.showShort(R.string.img_cannot_exceed_5m);
                                        return;
                                    }
                                    addSelectList(finalSelectList);
                                }
                            });
                        }
                    }.start();
                } catch (Exception e) {
                }


            } else if (requestCode == REQUEST_CODE_ADD) {
                // Matisse returns the picked file paths in the order they were picked.
                List<String> list = Matisse.obtainPathResult(data);
                addSelectList(list);
            }
        } else if ((requestCode == REQUEST_CODE_CAMERA_REPLACE || requestCode == REQUEST_CODE_REPLACE) && resultCode == Activity.RESULT_OK) {
            //替换
            List<String> finalSelectList = new ArrayList<>();
            if (requestCode == REQUEST_CODE_CAMERA_REPLACE) {
                JCameraBean jCameraBean = null;
                try {
                    jCameraBean = (JCameraBean) data.getSerializableExtra(JCameraActivity.EXTRA);
                    finalSelectList.add(jCameraBean.getPath());
                    JCameraBean finalJCameraBean = jCameraBean;
                    // The capture is checked the same way as on the add path, but a file that
                    // passes replaces the tapped tile.
                    new Thread() {
                        @Override
                        public void run() {
                            double size = FileSizeUtil.getFileOrFilesSize(finalJCameraBean.getPath(), 3);
                            AppManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalJCameraBean.isVideo() && size > 25) {
                                        ToastUtils.showShort(R.string.video_cannot_exceed_25m);
                                        return;
                                    }
                                    if (!finalJCameraBean.isVideo() && size > 5) {
                                        ToastUtils.showShort(R.string.img_cannot_exceed_5m);
                                        return;
                                    }
                                    replaceSelectList(finalSelectList);
                                }
                            });
                        }
                    }.start();
                } catch (Exception e) {
                }
            } else if (requestCode == REQUEST_CODE_REPLACE) {
                List<String> list = Matisse.obtainPathResult(data);
                replaceSelectList(list);
            }
        }
    }

    /**
     * Inserts picked paths as tiles ahead of the add tile, and drops the add tile when the picks
     * fill the grid or are a single video.
     */
    private void addSelectList(List<String> list) {
        if (list == null || list.isEmpty()) return;
        List<PublishImgBean.ImgBean> imgBeanList = new ArrayList<>();
        // A single video, or picks that exactly fill the free slots, close the grid: 4 tiles plus
        // 5 picks gives 9 - 4 = 5, which equals 5, so the add tile is dropped.
        boolean videoSelect = list.size() == 1 && VideoUtils.isVideo(list.get(0));
        boolean isNineSelect = imgMaxCount - getImgCount() == list.size();
        boolean isLastBlock = videoSelect || isNineSelect;
        int lastPostion = imgListAdapter.getData().size() - 1;
        // The last entry is removed only if it really is the add tile; lastPostion >= 0 guards an
        // empty list.
        if (isLastBlock && lastPostion >= 0 && imgListAdapter.getData().get(lastPostion).isAdd()) {
            imgListAdapter.remove(lastPostion);
        }
        // Walks the picks from first to last, so the beans are stored in picker order.
        for (int k = 0; k < list.size(); k++) {
            String selectFile = list.get(k);
            PublishImgBean.ImgBean bean = new PublishImgBean.ImgBean(selectFile);

            imgBeanList.add(bean);
        }

        // Inserting at the media count puts the new tiles right after the existing media: [a, b,
        // add] plus [c] inserts at 2, giving [a, b, c, add].
        imgListAdapter.addData(getImgCount(), imgBeanList);
        if (!isLastBlock) {
            // When the add tile stays, it is refreshed after the insert.
            imgListAdapter.notifyItemChanged(imgListAdapter.getData().size() - 1);
        }
        add_img_position = -1;
        setPublishImageData();
        RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_SHOW_POP_MOVEIMG));
    }

    /**
     * Replaces the tile at add_img_position with the first returned path. The index must still
     * point at the tapped tile, so this relies on the tap having set it before the picker opened.
     */
    private void replaceSelectList(List<String> list) {
        if (list == null || list.isEmpty()) return;
        PublishImgBean.ImgBean bean = new PublishImgBean.ImgBean(list.get(0));
        imgListAdapter.setData(add_img_position, bean);

        // Refreshes the last tile, clears the stored index and resyncs the publish bean.
        imgListAdapter.notifyItemChanged(imgListAdapter.getData().size() - 1);
        add_img_position = -1;
        setPublishImageData();
        RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_SHOW_POP_MOVEIMG));
    }

    /**
     * Rebuilds the resource list in the publish bean on a worker thread. Any video sets type 8,
     * one picture sets 2, several set 4. With only the add tile left the list is emptied and
     * the type kept; with an empty list the bean is left as it was.
     */
    private void setPublishImageData() {
        List<PublishImgBean.ImgBean> data = imgListAdapter.getData();
        // Copying on the calling thread gives the worker a fixed list, so later adapter edits do
        // not change what it reads.
        List<PublishImgBean.ImgBean> snapshot = data == null ? null : new ArrayList<>(data);
        // Each call takes a new generation number before it starts its worker.
        int generation = ++publishGeneration;
        new Thread() {
            @Override
            public void run() {
                List<PublishImgBean.ImgBean> list = snapshot;
                if (list == null || list.isEmpty()) return;

                List<MaterialResource> newList = new ArrayList<>();
                boolean hasVideo = false;
                // Add tiles are skipped. Each media tile becomes a MaterialResource holding its
                // URL, in grid order, and a single video anywhere sets hasVideo.
                for (int i = 0; i < list.size(); i++) {
                    PublishImgBean.ImgBean bean = list.get(i);
                    if (!bean.isAdd()) {
                        MaterialResource resource = new MaterialResource();
                        resource.setResourceUrl(bean.getUrl());
                        newList.add(resource);
                        if (!hasVideo)
                            hasVideo = bean.isVideo();
                    }
                }
                // Testing and writing under the holder's lock makes the generation check and the
                // bean update one step, so only the newest call's result is stored.
                synchronized (PublishImgListHolder.this) {
                    if (generation != publishGeneration) return;
                    if (hasVideo) {
                        PublishUtils.getInstance().getPublishBean().setType(8);
                    } else {
                        if (newList != null && newList.size() == 1) {
                            PublishUtils.getInstance().getPublishBean().setType(2);
                        } else if (newList != null && newList.size() > 1) {
                            PublishUtils.getInstance().getPublishBean().setType(4);
                        }
                    }
                    PublishUtils.getInstance().getPublishBean().setResourceObjectList(newList);//设置图片或视频 数据
                }
            }
        }.start();

    }

}
