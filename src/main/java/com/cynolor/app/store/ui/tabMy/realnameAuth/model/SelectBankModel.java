/*
 * Gives the bank-picker screen its one data source, the bank list Observable from the account
 * service, returned unsubscribed and made by the same call that RealNameAuthModel.getBankList
 * uses.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Bank;
import com.cynolor.app.store.ui.tabMy.realnameAuth.contract.ISelectBankContract;

import io.reactivex.Observable;

import java.util.List;

public class SelectBankModel extends BaseModel implements ISelectBankContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Bank>>> getBankList() {
        return RetrofitUtils.getAccountService().getBankList();
    }
}
