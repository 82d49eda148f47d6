/*
 * Shows a paged list of banks, lets the user pick exactly one, and returns the picked bank's name
 * to the screen that opened it. The base list activity drives loading through onListLoadPage,
 * which asks the presenter for data that fills the Bank adapter. The index of the one selected row
 * lives in selectPosition, which the item click handler, the save button and each page load all
 * read. The save button is enabled only while a row is selected.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.Bank;
import com.cynolor.app.store.ui.tabMy.realnameAuth.contract.ISelectBankContract;
import com.cynolor.app.store.ui.tabMy.realnameAuth.holder.SelectBankHolder;
import com.cynolor.app.store.ui.tabMy.realnameAuth.presenter.SelectBankPresenter;

public class SelectBankActivity extends BaseListActivity<SelectBankPresenter, BaseNewAdapter<Bank>> implements ISelectBankContract.View {

    @BindView(R.id.tv_save)
    TextView tv_save;
    //选中的position
    private int selectPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    @Override
    protected int getErrorViewRes() {
        return R.id.layout_error;
    }

    @Override
    protected SelectBankPresenter createPresenter() {
        return new SelectBankPresenter();
    }

    @Override
    protected BaseNewAdapter<Bank> createAdapter() {
        return new BaseNewAdapter<Bank>() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new SelectBankHolder(parent);
            }
        };
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int offset) {
        // Each page request also passes the current selection index to the presenter.
        mPresenter.getBankList(isRefresh, page, page, selectPosition);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("银行选择");
    }

    @Override
    protected void initListener() {
        super.initListener();
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<SelectBankHolder, Bank>() {
            @Override
            public synchronized void onItemClick(SelectBankHolder holder, Bank bank) {
                //设置选中样式
                if (holder ==null) return;
                // Tapping the row that is already selected clears it. For example, with
                // selectPosition 3, tapping row 3 sets it back to -1 and disables save.
                if (selectPosition == holder.getCurPosition()) {
                    // 取消选中
                    bank.isSelect = false;
                    tv_save.setEnabled(false);
                    selectPosition = -1;
                } else {
                    // 选中
                    bank.isSelect = true;
                    tv_save.setEnabled(true);
                    // Clear and redraw the old row first so only one row ever shows as selected.
                    // For example, moving from row 2 to row 5 unflags row 2 and then stores 5.
                    if (selectPosition >= 0) {
                        getAdapter().getData().get(selectPosition).isSelect = false;
                        getAdapter().notifyItemChanged(selectPosition);
                    }
                    selectPosition = holder.getCurPosition();
                }
                // Both branches redraw the tapped row so its isSelect change shows up.
                getAdapter().notifyItemChanged(holder.getCurPosition());
            }
        });
    }

    @Override
    protected void initData() {
        reload();
    }

    @OnClick({R.id.tv_save})
    public void onClickSave() {
        // Nothing is returned until a bank has been picked.
        if (selectPosition < 0){
            ToastUtils.showShort("请选择一家银行");
        }else {
            Intent intent = new Intent();
            intent.putExtra("BSNL_result",getAdapter().getData().get(selectPosition).name);
            // The caller gets result code 2 and must read the bank name under the "BSNL_result"
            // key.
            setResult(2,intent);
            finish();
        }
    }

}
