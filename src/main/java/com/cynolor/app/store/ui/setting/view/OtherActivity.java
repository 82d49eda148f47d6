/*
 * Lets a signed-in user delete their account from a one-entry menu, then signs them out. Tapping
 * the entry opens a confirm dialog, and confirming calls the presenter, which answers in
 * delAccountStatus. Only a successful deletion goes on to unbind the push device. The unbind
 * answer, success or not, triggers the local logout in onUnbindDevice.
 */
package com.cynolor.app.store.ui.setting.view;

import android.support.v7.widget.RecyclerView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.CommonMenuList;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.base.widget.menulist.entity.TitleItem;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.push.PushUtil;
import com.cynolor.app.store.entity.rxbus.DelAccountBus;
import com.cynolor.app.store.entity.rxbus.LoginTabBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.setting.contract.IOtherContract;
import com.cynolor.app.store.ui.setting.presenter.OtherPresenter;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他 (from the profile screen): deleting the account. A deletion unbinds the push device and logs
 * out like the settings screen does.
 */
public class OtherActivity extends BaseMVPActivity<OtherPresenter> implements IOtherContract.View {

    /**
     * Found in initView; initData hands it to the menu list, so it must be set before initData
     * runs.
     */
    RecyclerView rv_setting;
    CommonMenuList commonMenuList;

    @Override
    protected OtherPresenter createPresenter() {
        return new OtherPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.other);
        rv_setting = findViewById(R.id.rv_setting);
        // Must exist before initData, which uses it without a null check.
        commonMenuList = new CommonMenuList(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        List<MenuItem> lists = new ArrayList<>();
        lists.add(new MenuItem(9));
        // The click handler picks this entry by comparing item.tag with R.string.del_account, the
        // same id passed here.
        lists.add(new MenuItem(1, new TitleItem(getString(R.string.del_account), ""), R.string.del_account));
        commonMenuList.init(rv_setting).addList(lists).setOnClick(item -> {
            if (R.string.del_account == item.tag) {
                delAccount();
            }
        });
    }

    private void delAccount() {
        // Cancel does nothing; only confirm starts the deletion.
        new CommonDialog(context, R.string.tip, R.string.del_account_info,
                R.string.cancel, R.string.del_account_sure, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public boolean isDismiss() {
                return true;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Only sends the request; the outcome returns through delAccountStatus.
                mPresenter.delAccount();
            }
        }).showDialog();
    }

    @Override
    public void delAccountStatus(boolean isSuc) {
        if (isSuc) {
            // On failure nothing happens, so the user stays here and signed in. The uid falls back
            // to an empty string when no person info is stored.
            mPresenter.unbindDevice(PushUtil.Base.getId(), getPersonInfo() != null ? getPersonInfo().uid : "");
        }
    }

    /**
     * Logs out locally whatever the unbind result, as the settings screen does.
     */
    @Override
    public void onUnbindDevice(boolean isSuc) {
        // Cached profile and login are cleared before routing to login. The three bus events tell
        // other screens that the account is gone, that the tab is logged out, and to refresh with
        // code 0.
        HomeMyFragment.myInfo = null;
        clearLogin();
        PushUtil.Base.logout();
        ArouterUtils.goToLogin(this);
        finish();
        RxBus.getDefault().post(new DelAccountBus(true));
        RxBus.getDefault().post(new LoginTabBus(false));
        RxBus.getDefault().post(new RefreshBus(0));
    }

    @Override
    protected void destory() {
        super.destory();
        // The null check and reset make a repeated call harmless.
        if (commonMenuList != null) {
            commonMenuList.destory();
            commonMenuList = null;
        }
    }
}
