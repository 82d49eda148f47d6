/*
 * Shows one photo from a list full-screen and closes when the photo is tapped. start packs the
 * list and index into the Intent under the keys images and position. initData reads both back,
 * picks that entry and loads its url into the bound ImageView through GlideUtils.
 */
package com.cynolor.app.store.ui.common.iamgeView.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.ui.common.iamgeView.contract.IShowLargerImageContract;

import java.util.ArrayList;

public class ShowLargerImageActivity extends BaseMVPActivity implements IShowLargerImageContract.View{

    @BindView(R.id.iv_photo)
    ImageView imageView;
    private ArrayList<SelectPhoto> mDatas;
    private int mPosition;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_larger_image;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The key must match the one written in start, and the cast relies on the extra having
        // been put as an ArrayList of SelectPhoto.
        mDatas = (ArrayList<SelectPhoto>)getIntent().getSerializableExtra("images");
        // Falls back to 0 when no position extra is present; the value must be a valid index into
        // mDatas for the get call below.
        mPosition = getIntent().getIntExtra("position",0);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Tapping the photo behaves like the back button and ends this screen.
        imageView.setOnClickListener(v->onBackPressed());
        GlideUtils.loadImage(context,imageView,mDatas.get(mPosition).url,R.mipmap.default_logo);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 图片详情展示
     *
     * @param context  上下文
     * @param photos   全部图片列表
     * @param position 当前图片索引
     */
    public static void start(Context context, ArrayList<SelectPhoto> photos, int position) {
        Intent intent = new Intent(context, ShowLargerImageActivity.class);
        // The ArrayList is stored as a Serializable extra, so every SelectPhoto in it must be
        // serializable for the Intent to be delivered.
        intent.putExtra("images", photos);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
