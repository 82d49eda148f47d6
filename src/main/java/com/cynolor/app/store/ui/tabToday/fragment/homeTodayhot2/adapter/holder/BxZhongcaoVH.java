/*
 * Fills one 种草 material card that uses the same layout as the ranking card. The image comes from
 * the cover or the first resource, the badge text is fixed, and the title falls back to the
 * content text. The share count is shown as a plain number, or is scaled by 10,000 or 100,000,000
 * into separate string resources; it is hidden when zero or negative.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.bumptech.glide.Glide;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class BxZhongcaoVH extends BaseNewViewHolder<BussinessCollegeMaterial> {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_other)
    TextView tv_other;
    /**
     * Its rounding mode is set to FLOOR in initView, so scaled counts are truncated rather than
     * rounded.
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    public BxZhongcaoVH(ViewGroup parent) {
        super(parent, R.layout.item_home_zhongcao);
    }

    @Override
    public void initView() {
        super.initView();
        // FLOOR truncates: 19,999 shares scale to 1.9999 and show "1.99", not "2".
        df.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    protected void convert(BussinessCollegeMaterial model, int position) {
        // Image source order: the cover first, else the first resource's video frame for type 3,
        // else the first resource's URL. With none, the image view is cleared.
        if(StringUtils.isNotBlank(model.cover)){
            BsnlGlideUtil.load2(context,iv_img,model.cover);
        }else if(model.resourceObjectList != null && !model.resourceObjectList.isEmpty() ){
            if(model.type == 3 && StringUtils.isNotBlank(model.resourceObjectList.get(0).videoPicUrl)){
                BsnlGlideUtil.load2(context,iv_img,model.resourceObjectList.get(0).videoPicUrl);
            }else {
                BsnlGlideUtil.load2(context,iv_img,model.resourceObjectList.get(0).resourceUrl);
            }
        }else {
            // The pending Glide request is cleared before the drawable, so an earlier load on this
            // recycled view cannot fill it in later.
            Glide.with(context).clear(iv_img);
            iv_img.setImageDrawable(null);
        }
        tv_sign.setVisibility(View.VISIBLE);
        tv_sign.setText("上榜推荐");

        if(StringUtils.isNotBlank(model.title)){
            tv_title.setText(model.title);
        }else{
            // A blank title falls back to content. If content is null too, the text view ends up
            // empty.
            tv_title.setText(model.content);
        }
        if(model.shareNum > 0){
            tv_other.setVisibility(View.VISIBLE);
            // Thresholds run from largest to smallest. For example, 250,000,000 becomes 2.5 in the
            // 亿 resource, 12,345 becomes "1.23" in the 万 resource, and 9,999 stays a raw integer.
            if(model.shareNum >= 100000000){
                double num = model.shareNum / 100000000.0;
                tv_other.setText(context.getResources().getString(R.string.zhongcao_num_yi,df.format(num)));
            }else if(model.shareNum >= 10000){
                double num = model.shareNum / 10000.0;
                tv_other.setText(context.getResources().getString(R.string.zhongcao_num_wan,df.format(num)));
            }else{
                // Below 10,000 the count is passed to the resource unscaled and unformatted.
                tv_other.setText(context.getResources().getString(R.string.zhongcao_num,model.shareNum));
            }
        }else {
            tv_other.setVisibility(View.GONE);
        }
    }
}
