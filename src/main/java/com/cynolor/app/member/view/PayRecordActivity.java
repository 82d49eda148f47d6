/*
 * Lists the user's purchase records page by page and opens a record's detail screen when one is
 * tapped. The base list class decides which page to load and calls onListLoadPage, which hands the
 * paging values to the presenter. Each row is rendered by PayRecordHolder, and a tap passes the
 * row's order number on to PayRecordDetailActivity.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.member.adapter.holder.PayRecordHolder;
import com.cynolor.app.member.bean.PayRecordBean;
import com.cynolor.app.member.contract.IPayRecordContract;
import com.cynolor.app.member.presenter.PayRecordPresenter;

public class PayRecordActivity extends BaseListActivity<PayRecordPresenter, BaseNewAdapter> implements IPayRecordContract.View {

    /**
     * Starts the list with no extras; the screen needs no input because it loads the records
     * itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PayRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected PayRecordPresenter createPresenter() {
        return new PayRecordPresenter();
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                // Every view type gets the same holder, so all rows share one layout.
                return new PayRecordHolder(parent);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_record;
    }


    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.buy_record);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener's generic types have to match the holder and bean the adapter actually
        // uses, or the cast inside the adapter fails at runtime.
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<PayRecordHolder, PayRecordBean>() {
            @Override
            public void onItemClick(PayRecordHolder holder, PayRecordBean data) {
                // Only the order number is passed on; the detail screen fetches everything else
                // itself.
                PayRecordDetailActivity.start(context, data.getOrderNo());
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through the base class's reload rather than calling the presenter
        // directly.
        reload();
    }


    @Override
    protected void onListLoadPage(boolean clearAndRefresh, int page, int pageSize) {
        // Passes the paging values to the presenter unchanged.
        mPresenter.getData(clearAndRefresh, page, pageSize);
    }
}
