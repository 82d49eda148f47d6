/*
 * Fills one product-comment row: avatar, nickname, time, text, SKU and a media area built from the
 * comment's video and images. bindHolder sets the text parts, then showImageView gathers a video
 * cover followed by the comma-split images into one list and picks a layout by its size: nothing
 * for none, a single image view for one, a three-column grid for more. Taps on the media play the
 * first video through an ARouter route or open MaterialPreviewActivity over the images. The Type
 * passed at construction decides whether view_top shows, whether the count indicator may appear
 * and whether the grid is capped at three.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.ProductCommentsAdapter;
import com.cynolor.app.store.adapter.ProductCommentsPhotoAdapter;
import com.cynolor.app.store.entity.resp.goods.ProductComments;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsPhoto;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductCommentsViewHolder extends BaseViewHolder<ProductComments> {
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.iv_evaluate_head)
    ImageView iv_head;
    @BindView(R.id.tv_evaluate_name)
    TextView tv_name;
    @BindView(R.id.tv_evaluate_time)
    TextView tv_time;
    @BindView(R.id.tv_evaluate_context)
    TextView tv_evaluate_context;
    @BindView(R.id.rv_evaluate)
    RecyclerView rv_evaluate;
    @BindView(R.id.tv_sku)
    TextView tv_sku;
    @BindView(R.id.iv_evaluate_single)
    ImageView iv_evaluate_single;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.layout_single)
    View layout_single;

    /**
     * Column count of the grid; the spacing decoration also divides by it to place each cell's
     * gaps.
     */
    int spanCount = 3;
    /**
     * Top inset given to every grid cell by the decoration.
     */
    int dividerWidthTop = 10;
    /**
     * Total horizontal gap shared out between a cell's left and right insets.
     */
    int dividerWidth = 10;
    int dividerWidthBot = 0;
    /**
     * Set once the spacing decoration has been added, because the holder is rebound for other rows
     * and a second decoration would stack its offsets.
     */
    private boolean decorationAdded;
    /**
     * Chosen by the adapter; Goods hides view_top, allows the count indicator and caps the grid at
     * three entries.
     */
    public ProductCommentsAdapter.Type type;

    public ProductCommentsViewHolder(View itemView, ProductCommentsAdapter.Type type) {
        super(itemView);
        this.type = type;
    }

    @Override
    public void bindHolder(Context context, ProductComments productComments, int position) {
        // A null item returns before any view is touched.
        if (productComments == null) return;
        if (type == ProductCommentsAdapter.Type.Goods) {
            view_top.setVisibility(View.GONE);
        } else {
            view_top.setVisibility(View.VISIBLE);
        }
        BsnlGlideUtil.loadCircle(context, iv_head, productComments.headimgurl, com.cynolor.app.base.R.mipmap.ic_launcher_n);
        tv_name.setText(productComments.nickname);
        // created_at is in seconds; the long literal makes the product long arithmetic, so
        // 1600000000 becomes 1600000000000 milliseconds without int overflow.
        tv_time.setText(TimeUtils.date2Str(new Date(productComments.created_at * 1000L)));
        // An empty comment hides the text view so no blank gap is left in the row.
        if (TextUtils.isEmpty(productComments.comment_content)) {
            tv_evaluate_context.setVisibility(View.GONE);
        } else {
            tv_evaluate_context.setVisibility(View.VISIBLE);
            tv_evaluate_context.setText(productComments.comment_content);
        }
        tv_sku.setText(productComments.goods_sku);
        showImageView(context, productComments);
    }

    private void showImageView(Context context, ProductComments productComments) {
        // Order matters: a video, if any, always sits at index 0 and the images follow, and both
        // click handlers rely on that index.
        List<ProductCommentsPhoto> list = new ArrayList<>();
        if (!TextUtils.isEmpty(productComments.comment_video)) {
            // The cover URL stands in for the video in the list, flagged so the play icon and
            // click handling can tell it apart.
            ProductCommentsPhoto photo = new ProductCommentsPhoto(productComments.video_cover, true);
            list.add(photo);
        }
        if (!TextUtils.isEmpty(productComments.comment_img)) {
            // Images are one comma-joined string; "a,b,c" yields three entries in that order.
            String[] strings = productComments.comment_img.split(",");
            for (int i = 0; i < strings.length; i++) {
                ProductCommentsPhoto photo = new ProductCommentsPhoto(strings[i], false);
                list.add(photo);
            }
        }
        // For Goods rows the indicator shows the total count only from three entries up, so five
        // entries read "5张" while two hide it.
        if (type == ProductCommentsAdapter.Type.Goods) {
            view_top.setVisibility(View.GONE);
            tv_indicator.setVisibility(View.VISIBLE);
            int size = list.size();
            if (CollectionUtil.isEmptyOrNull(list) || size < 3) {
                tv_indicator.setVisibility(View.GONE);
            } else {
                tv_indicator.setVisibility(View.VISIBLE);
                tv_indicator.setText(size + "张");
            }
        } else {
            view_top.setVisibility(View.VISIBLE);
            tv_indicator.setVisibility(View.GONE);
        }
        // With no media, both the single layout and the grid are hidden so a reused row does not
        // keep the previous comment's pictures.
        if (CollectionUtil.isEmptyOrNull(list)) {
            if (layout_single.getVisibility() == View.VISIBLE) {
                layout_single.setVisibility(View.GONE);
            }
            if (rv_evaluate.getVisibility() == View.VISIBLE) {
                rv_evaluate.setVisibility(View.GONE);
            }
        } else if (list.size() == 1) {
            ProductCommentsPhoto photo1 = list.get(0);
            layout_single.setVisibility(View.VISIBLE);
            if (photo1.isVideo) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
            rv_evaluate.setVisibility(View.GONE);
            Glide.with(context)
                    .load(list.get(0).url)
                    .apply(new RequestOptions().placeholder(com.cynolor.app.base.R.mipmap.default_logo))
                    .into(iv_evaluate_single);
            // If the comment has a video, a tap plays the first comma-split video with the first
            // cover, or an empty cover string when none splits out; otherwise the one image opens
            // in the preview at index 0.
            iv_evaluate_single.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(productComments.comment_video)) {
                    String[] strings = productComments.comment_video.split(",");
                    String[] strings1 = productComments.video_cover.split(",");
                    String url1 = "";
                    if (!CollectionUtil.isEmptyOrNull(strings1)) {
                        url1 = strings1[0];
                    }
                    startVideoActivity(strings[0], url1);
                } else {
                    ArrayList<MaterialPhoto> materialPhotos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        MaterialPhoto materialPhoto = new MaterialPhoto();
                        materialPhoto.resourceUrl = list.get(i).url;
                        materialPhotos.add(materialPhoto);
                    }
                    MaterialPreviewActivity.startSelf(context, materialPhotos, 0);
                }
            });
        } else {
            layout_single.setVisibility(View.GONE);
            rv_evaluate.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are built on every bind, so no item data carries
            // over from a previous row.
            ProductCommentsPhotoAdapter adapter = new ProductCommentsPhotoAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);

            // With a video, grid position 0 is the cover and plays it; any other position opens a
            // preview of the images only, so the index shifts down by one, e.g. tapping position 2
            // opens image 1.
            adapter.setOnItemClickListener((adapter1, vies, pos) -> {
                if (!TextUtils.isEmpty(productComments.comment_video)) {
                    String[] strings = productComments.comment_video.split(",");
                    String[] strings1 = productComments.video_cover.split(",");
                    if (pos == 0) {
                        String url1 = "";
                        if (!CollectionUtil.isEmptyOrNull(strings1)) {
                            url1 = strings1[0];
                        }
                        startVideoActivity(strings[0], url1);
                    } else {
                        ArrayList<MaterialPhoto> materialPhotos = new ArrayList<>();
                        // Starting at 1 skips the video cover so the preview holds only real
                        // images.
                        for (int i = 1; i < list.size(); i++) {
                            MaterialPhoto materialPhoto = new MaterialPhoto();
                            materialPhoto.resourceUrl = list.get(i).url;
                            materialPhotos.add(materialPhoto);
                        }
                        MaterialPreviewActivity.startSelf(context, materialPhotos, pos - 1);
                    }
                } else {
                    // Without a video, list indices and grid positions match, so the tapped
                    // position is passed through unchanged.
                    ArrayList<MaterialPhoto> materialPhotos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        MaterialPhoto materialPhoto = new MaterialPhoto();
                        materialPhoto.resourceUrl = list.get(i).url;
                        materialPhotos.add(materialPhoto);
                    }
                    MaterialPreviewActivity.startSelf(context, materialPhotos, pos);
                }
            });

            // Added only on the first grid bind of this holder, since decorations persist on the
            // RecyclerView across binds.
            if (!decorationAdded) {
            decorationAdded = true;
            rv_evaluate.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Converts the adapter position to a 1-based column: position 4 with three
                    // columns gives 4 % 3 + 1 = 2.
                    int pos = parent.getChildAdapterPosition(view) % spanCount + 1;
                    outRect.top = dividerWidthTop;
                    outRect.bottom = dividerWidthBot;
                    // Integer division shares the 10-unit gap: column 1 gets left 0 and right 6,
                    // column 2 gets 3 and 3, column 3 gets 6 and 0, so every cell loses 6 and all
                    // cells keep equal width.
                    outRect.left = (pos - 1) * dividerWidth / spanCount;
                    outRect.right = (spanCount - pos) * dividerWidth / spanCount;
                }
            });
            }

            rv_evaluate.setLayoutManager(gridLayoutManager);
            rv_evaluate.setHasFixedSize(true);
            rv_evaluate.setAdapter(adapter);
            List<ProductCommentsPhoto> photos = new ArrayList<>();
            // Goods rows show only the first three entries; since these are the list's first
            // entries, grid positions still index the full list in the click handler.
            if (list.size() > 3 && type == ProductCommentsAdapter.Type.Goods) {
                photos = list.subList(0, 3);
            } else {
                photos.addAll(list);
            }
            adapter.setNewData(photos);
        }
    }

    /**
     * Opens the video detail route through ARouter, passing the video URL and the cover URL as
     * string extras.
     */
    private void startVideoActivity(String url, String url2) {
        ARouter.getInstance().build("/bixuan/video_detail")
                .withString("BSNL_video_url", url)
                .withString("BSNL_img_url", url2)
                .navigation();
    }
}
