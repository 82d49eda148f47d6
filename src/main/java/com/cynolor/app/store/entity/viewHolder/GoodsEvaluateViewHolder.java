/*
 * Renders one product review: avatar, nickname, a best-review flag, a date cut to the day, the
 * text and its images. bindHolder fills the simple fields, then showImageView picks a layout by
 * image count. One image goes to a single ImageView; more go to a three-column grid, whose item
 * decoration splits the gap between columns. Every image tap converts the review images to
 * MaterialPhoto items through change and opens MaterialPreviewActivity at the tapped index. The
 * type given at construction decides whether the top spacer is shown.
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

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.adapter.GoodsEvaluatePhotoAdapter;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluate;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateImage;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品评论 view
 */

public class GoodsEvaluateViewHolder extends BaseViewHolder<GoodsEvaluate> {

    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.iv_evaluate_head)
    ImageView iv_head;
    @BindView(R.id.tv_evaluate_name)
    TextView tv_name;
    @BindView(R.id.iv_evaluate_flag)
    View iv_flag;
    @BindView(R.id.tv_evaluate_time)
    TextView tv_time;
    @BindView(R.id.tv_evaluate_context)
    TextView tv_context;
    @BindView(R.id.rv_evaluate)
    RecyclerView rv_evaluate;
    @BindView(R.id.iv_evaluate_single)
    ImageView iv_single;
    //每行显示几张图片
    int spanCount = 3;
    //图片间距
    int dividerWidthTop = 10;
    /**
     * Total horizontal gap between two neighbouring columns; the decoration splits it between
     * them.
     */
    int dividerWidth = 10;
    /**
     * No bottom inset, so rows are separated only by the top inset.
     */
    int dividerWidthBot = 0;
    /**
     * Fixed at construction: Goods hides view_top, and any other type shows it.
     */
    public GoodsEvaluateAdapter.Type type;

    public GoodsEvaluateViewHolder(View itemView, GoodsEvaluateAdapter.Type type) {
        super(itemView);
        this.type = type;
    }

    @Override
    public void bindHolder(final Context context, GoodsEvaluate evaluate, int position) {
        if (evaluate == null) {
            return;
        }

        if (type == GoodsEvaluateAdapter.Type.Goods) {
            view_top.setVisibility(View.GONE);
        } else {
            view_top.setVisibility(View.VISIBLE);
        }
        //头像
        BsnlGlideUtil.loadCircle(context, iv_head, evaluate.getUserAvatar(), R.mipmap.ic_launcher_n);
        //昵称
        tv_name.setText(evaluate.getNickname());
        //精
        iv_flag.setVisibility(evaluate.isBest() ? View.VISIBLE : View.GONE);
        //发布时间
        tv_time.setText(getTime(evaluate.getEvaluateTime()));
        //描述
        tv_context.setText(evaluate.getContent());
        //图片
        showImageView(context, evaluate.getImageList());
    }

    //展示图片
    private void showImageView(final Context context, final List<GoodsEvaluateImage> imgs) {
        // A null list hides both image views and skips all loading.
        if (null == imgs) {
            iv_single.setVisibility(View.GONE);
            rv_evaluate.setVisibility(View.GONE);
            return;
        }
        // Exactly one image uses the single ImageView, with default_logo shown while loading, and
        // its preview opens at index 0.
        if (imgs.size() == 1) {
            //展示单图控件
            iv_single.setVisibility(View.VISIBLE);
            rv_evaluate.setVisibility(View.GONE);
            //加载单图
            Glide.with(context)
                    .load(imgs.get(0).getImageUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.default_logo))
                    .into(iv_single);
            //点击预览
            iv_single.setOnClickListener(view -> MaterialPreviewActivity.startSelf(context, change(imgs), 0));
        } else {
            rv_evaluate.setVisibility(View.VISIBLE);
            iv_single.setVisibility(View.GONE);
            //多图显示
            final GoodsEvaluatePhotoAdapter adapter = new GoodsEvaluatePhotoAdapter();
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            //如果有多张图片
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                    MaterialPreviewActivity.startSelf(context, change(imgs), i);
                }
            });
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> MaterialPreviewActivity.startSelf(context, change(imgs), i));
            // Decorations add up on a reused RecyclerView, so the spacing is added only on the
            // first multi-image bind of this holder, and later binds keep that one.
            if (rv_evaluate.getItemDecorationCount() == 0) {
            rv_evaluate.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    //按所在列计算左右间距
                    int pos = parent.getChildAdapterPosition(view) % spanCount + 1;
                    outRect.top = dividerWidthTop;
                    outRect.bottom = dividerWidthBot;
                    // With spanCount 3 and dividerWidth 10, integer division gives column 1 left 0
                    // and right 6, column 2 left 3 and right 3, and column 3 left 6 and right 0.
                    // Each inner gap is 9 and the outer edges get none; adapter position 3 maps
                    // back to column 1.
                    outRect.left = (pos - 1) * dividerWidth / spanCount;
                    outRect.right = (spanCount - pos) * dividerWidth / spanCount;
                }
            });
            }
            rv_evaluate.setLayoutManager(layoutManager);
            // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a
            // full relayout of the grid when items change.
            rv_evaluate.setHasFixedSize(true);
            rv_evaluate.setAdapter(adapter);
            // Data is set after the adapter is attached, using the review's own image list.
            adapter.setNewData(imgs);
        }
    }

    /**
     * Copies only each image's URL into a new MaterialPhoto; a null or empty input gives an empty
     * list, never null.
     */
    private ArrayList<MaterialPhoto> change(List<GoodsEvaluateImage> list) {
        ArrayList<MaterialPhoto> list1 = new ArrayList<>();
        if (CollectionUtil.isEmptyOrNull(list)) {
            return list1;
        }
        for (GoodsEvaluateImage goodsEvaluateImage : list) {
            MaterialPhoto img = new MaterialPhoto();
            img.resourceUrl = goodsEvaluateImage.getImageUrl();
            list1.add(img);
        }
        return list1;
    }

    //把后台返回的时间改成yyyy-MM-dd
    private String getTime(String time) {
        // Empty or null time gives an empty string rather than reaching the parser.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // New formatters are built on each call; the source pattern must match the start of
            // time, and only the date part is written back out.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Text that doesn't fit the pattern throws ParseException, caught below, so the raw
            // string is shown instead.
            Date date = sdf.parse(time);
            return format.format(date);
        } catch (Exception e) {
            //解析失败时返回原始时间
        }
        return time;
    }
}
