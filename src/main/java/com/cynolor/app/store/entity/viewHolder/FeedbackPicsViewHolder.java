/*
 * Shows the photos attached to a feedback entry as a four-column grid and opens a larger view when
 * one is tapped. bindHolder splits the comma-separated picture string into SelectPhoto items and
 * refills the holder's own photo list. It then hands that list to the holder's ImageAdapter and
 * wires the click. Last, it picks the row background depending on whether the entry has a reply.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.adapter.ImageAdapter;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.entity.resp.AdviceList;
import com.cynolor.app.store.ui.common.iamgeView.view.ShowLargerImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackPicsViewHolder extends BaseViewHolder<AdviceList> {
  @BindView(2131494306)
  public RecyclerView mRvPic;
  /**
   * One adapter and one list per holder, reused on every bind rather than recreated.
   */
  ImageAdapter mImageAdapter = new ImageAdapter();
  List<SelectPhoto> mPhotoList = new ArrayList<>();
  @BindView(2131494251)
  public RelativeLayout mRlItemPics;

  public FeedbackPicsViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindHolder(final Context context, final AdviceList adviceList, int pos) {
    // With no pictures the method returns before the grid, the click handler or the background are
    // touched.
    if (StringUtil.isBlank(adviceList.pic)) {
      return;
    }
    // String.split drops trailing empty entries, so "a,b," gives two URLs, while "a,,b" keeps an
    // empty middle entry.
    List<String> mPics = Arrays.asList(adviceList.pic.split(","));
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    mRvPic.setLayoutManager(gridLayoutManager);
    // Keeps the inner grid out of nested scrolling with the enclosing list.
    mRvPic.setNestedScrollingEnabled(false);

    // Clearing first keeps photos of the previously bound entry out of this one.
    mPhotoList.clear();
    for (int i = 0; i < mPics.size(); i++) {
      SelectPhoto selectPhoto = new SelectPhoto();
      selectPhoto.url = mPics.get(i);
      mPhotoList.add(selectPhoto);
    }
    mImageAdapter.setNewData(mPhotoList);
    mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the adapter's current data and the tapped index so the viewer starts on that
        // photo.
        ShowLargerImageActivity.start(context, (ArrayList<SelectPhoto>) mImageAdapter.getData(), position);
      }
    });
    mRvPic.setAdapter(mImageAdapter);

    // Without a reply this block ends the entry and gets the bottom background; with one it gets
    // plain white.
    if (adviceList.welfareAdviceReply == null) {
      mRlItemPics.setBackgroundResource(R.drawable.bg_common_bottom);
    } else {
      mRlItemPics.setBackgroundResource(R.color.white);
    }
  }

}
