/*
 * Renders one detailed entry of a refund or exchange history from a RefundLog. bindHolder sets the
 * header icon, title and time, hides every optional row, and then turns rows back on for the
 * record text, the apply info (reason, quantity, refund amount, description, pictures) and the
 * express info (tracking number, company, sender phone). Pictures go through a per-holder
 * ImageAdapter into a four-column grid, and tapping one opens ShowLargerImageActivity at that
 * picture. The view fields are assigned by ExchangeRecordViewHolder_ViewBinding.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.adapter.ImageAdapter;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.entity.resp.refunds.ApplyInfo;
import com.cynolor.app.store.entity.resp.refunds.RefundLog;
import com.cynolor.app.store.entity.resp.refunds.RefundsExpress;
import com.cynolor.app.store.ui.common.iamgeView.view.ShowLargerImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeRecordViewHolder extends BaseViewHolder<RefundLog> {

    @BindView(R.id.iv_headicon)
    public ImageView mIvHeadicon;
    @BindView(R.id.tv_user)
    public TextView mTvUser;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_application_tips)
    public TextView mTvApplicationTips;
    @BindView(R.id.tv_submit_application)
    public TextView mTvSubmitApplication;
    @BindView(R.id.tv_name_reason)
    public TextView mTvNameReason;
    @BindView(R.id.tv_reason)
    public TextView mTvReason;
    @BindView(R.id.tv_name_num)
    public TextView mTvNameNum;
    @BindView(R.id.tv_num)
    public TextView mTvNum;
    @BindView(R.id.tv_name_price)
    public TextView mTvNamePrice;
    @BindView(R.id.tv_price)
    public TextView mTvPrice;
    @BindView(R.id.tv_name_description)
    public TextView mTvNameDesc;
    @BindView(R.id.tv_description)
    public TextView mTvDesc;
    @BindView(R.id.rl_pic)
    public RelativeLayout mRlPic;
    @BindView(R.id.tv_submit_pic_content)
    public TextView mTvSubmitPicContent;
    @BindView(R.id.rv_pic)
    public RecyclerView mRvPic;
    @BindView(R.id.express_info)
    public TextView mExpressInfo;
    @BindView(R.id.tv_name_express_num)
    public TextView mTvNameExpressNum;
    @BindView(R.id.tv_express_num)
    public TextView mTvExpressNum;
    @BindView(R.id.tv_name_express_company)
    public TextView mTvNameExpressCompany;
    @BindView(R.id.tv_express_company)
    public TextView mTvExpressCompany;
    @BindView(R.id.tv_name_express_phone)
    public TextView mTvNameExpressPhone;
    @BindView(R.id.tv_express_phone)
    public TextView mTvExpressPhone;
    @BindView(R.id.tv_account_info)
    public TextView mTvAccountInfo;
    @BindView(R.id.tv_name_account)
    public TextView mTvNameAccount;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.tv_name_realname)
    public TextView mTvNameRealname;
    @BindView(R.id.tv_realname)
    public TextView mTvRealname;

    @BindView(R.id.tv_name_freight)
    public TextView mTvNamefreight;

    @BindView(R.id.tv_freight)
    public TextView  mTvfreight;

    /**
     * One adapter per holder, reused on every bind. It gets a refilled picture list and a new
     * listener each time the bound entry has pictures.
     */
    ImageAdapter mImageAdapter = new ImageAdapter();
    /**
     * Backing list handed to mImageAdapter. It is cleared and refilled in place whenever a bound
     * entry has pictures, so after such a bind it holds only that entry's pictures.
     */
    List<SelectPhoto> mPhotoList = new ArrayList<>();

    public ExchangeRecordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, RefundLog refundLog, int position) {
        // Both sections come from refund_log_data. Either may be null, and the matching block
        // below is skipped when it is.
        ApplyInfo applyInfo = refundLog.refund_log_data.apply_info;
        RefundsExpress express = refundLog.refund_log_data.express;
        if (refundLog.type == 1) {
            mIvHeadicon.setImageResource(com.cynolor.app.base.R.mipmap.icon_system);
        } else {
            mIvHeadicon.setImageResource(com.cynolor.app.base.R.mipmap.icon_user);
        }
        mTvUser.setText(refundLog.title);
        mTvTime.setText("" + DataUtil.getSimpleFullTime(refundLog.record_date));
        // Each optional row is switched to VISIBLE only when its field is non-blank. This method
        // hides those rows first so a reused holder shows only this entry's fields.
        mTvApplicationTips.setVisibility(View.GONE);
        mTvSubmitApplication.setVisibility(View.GONE);
        mTvNameReason.setVisibility(View.GONE);
        mTvReason.setVisibility(View.GONE);
        mTvNameNum.setVisibility(View.GONE);
        mTvNum.setVisibility(View.GONE);
        mTvNamePrice.setVisibility(View.GONE);
        mTvPrice.setVisibility(View.GONE);
        mTvNameDesc.setVisibility(View.GONE);
        mTvDesc.setVisibility(View.GONE);
        mRlPic.setVisibility(View.GONE);
        mRvPic.setVisibility(View.GONE);
        mTvSubmitPicContent.setVisibility(View.GONE);
        mExpressInfo.setVisibility(View.GONE);
        mTvNameExpressNum.setVisibility(View.GONE);
        mTvExpressNum.setVisibility(View.GONE);
        mTvNameExpressCompany.setVisibility(View.GONE);
        mTvExpressCompany.setVisibility(View.GONE);
        mTvNameExpressPhone.setVisibility(View.GONE);
        mTvExpressPhone.setVisibility(View.GONE);
        // The record text row is the only optional row shown independently of apply_info and
        // express.
        if (!StringUtil.isBlank(refundLog.record_content)) {
            mTvApplicationTips.setVisibility(View.VISIBLE);
            mTvApplicationTips.setText(refundLog.record_content);
        }
        if (applyInfo != null) {
            if (!StringUtil.isBlank(applyInfo.reason)) {
                mTvSubmitApplication.setVisibility(View.VISIBLE);
                mTvNameReason.setVisibility(View.VISIBLE);
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(applyInfo.reason);
            }
            // The quantity and refund amount rows are shown for every entry that has apply_info,
            // whatever their values are.
            mTvNameNum.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.VISIBLE);
            // Prefixing an empty string hands setText a String, so a numeric value is shown as
            // digits rather than being taken by the int overload as a string resource id.
            mTvNum.setText("" + applyInfo.goods_num);
            mTvNamePrice.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.VISIBLE);
            // The refund amount is shown as plain concatenated text, with no currency or decimal
            // formatting applied here.
            mTvPrice.setText("" + applyInfo.refund);
            if (!StringUtil.isBlank(applyInfo.description)) {
                mTvNameDesc.setVisibility(View.VISIBLE);
                mTvDesc.setVisibility(View.VISIBLE);
                mTvDesc.setText(applyInfo.description);
            }
            if (!StringUtil.isBlank(applyInfo.pics)) {
                // Picture URLs arrive as one semicolon-separated string. For example,
                // "a.jpg;b.jpg;c.jpg" gives three entries. split drops trailing empty pieces, so
                // "a.jpg;" gives one entry, but an empty piece between two semicolons is kept.
                List<String> list = Arrays.asList(applyInfo.pics.split(";"));
                // A new four-column layout manager is set on each bind. Five pictures fill one
                // full row plus one cell of a second row.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                mRvPic.setLayoutManager(layoutManager);
                mRlPic.setVisibility(View.VISIBLE);
                mRvPic.setVisibility(View.VISIBLE);
                // Clearing before adding keeps pictures from a previously bound entry out of this
                // grid.
                mPhotoList.clear();
                for (int i = 0; i < list.size(); i++) {
                    SelectPhoto photo = new SelectPhoto();
                    photo.url =list.get(i);
                    mPhotoList.add(photo);
                }
                mImageAdapter.setNewData(mPhotoList);
                // The listener is replaced on each bind. The position it receives is the tapped
                // picture's index, which ShowLargerImageActivity uses as the starting picture
                // within the adapter's full data list.
                mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ShowLargerImageActivity.start(context, (ArrayList<SelectPhoto>) mImageAdapter.getData(), position);
                    }
                });
                mRvPic.setAdapter(mImageAdapter);
            } else {
                // Without pictures the grid is hidden and the no-picture text is shown. mRlPic
                // stays hidden.
                mRvPic.setVisibility(View.GONE);
                mTvSubmitPicContent.setVisibility(View.VISIBLE);
            }
        }

        // Each express field is checked separately. The company or phone rows can therefore appear
        // without the section header, which is tied only to the tracking number.
        if (express != null) {
            if (!StringUtil.isBlank(express.express_no)) {
                mExpressInfo.setVisibility(View.VISIBLE);
                mTvNameExpressNum.setVisibility(View.VISIBLE);
                mTvExpressNum.setVisibility(View.VISIBLE);
                mTvExpressNum.setText(express.express_no);
            }
            if (!StringUtil.isBlank(express.express_company)) {
                mTvNameExpressCompany.setVisibility(View.VISIBLE);
                mTvExpressCompany.setVisibility(View.VISIBLE);
                mTvExpressCompany.setText(express.express_company);
            }
            if (!StringUtil.isBlank(express.sender_mobile)) {
                mTvNameExpressPhone.setVisibility(View.VISIBLE);
                mTvExpressPhone.setVisibility(View.VISIBLE);
                mTvExpressPhone.setText(express.sender_mobile);
            }

        }
    }
}
