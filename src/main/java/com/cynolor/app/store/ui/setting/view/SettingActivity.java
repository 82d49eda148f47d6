/*
 * Shows the account settings screen as a list built from pairs of string resource ids, and sends
 * each row tap to another screen, a toggle kept in shared preferences, or a cache clear. The
 * presenter does the remote work: real-name status, device unbinding, account deletion and logging
 * out everywhere. It reports back through the view callbacks here, which rebuild the list or end
 * the session. Logout is a chain: a confirm dialog, then unbindDevice, then onUnbindDevice, then
 * onApplogout, which clears login state, opens login, finishes this screen and posts bus events so
 * other screens reset. Bus events for real-name and pay-password changes rebuild the list while
 * the screen is open.
 */
package com.cynolor.app.store.ui.setting.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.CacheWebViewManager;
import com.cynolor.app.base.widget.CommonMenuList;
import com.cynolor.app.base.widget.dialog.UpdataCommonDialog;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.base.widget.menulist.entity.TitleItem;
import com.cynolor.app.base.widget.menulist.entity.TitleWithToggle;
import com.cynolor.app.bhs.activity.view.BHSAuthorizationManagementActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.sdks.glide.GlideCacheUtil;
import com.cynolor.app.sdks.push.PushUtil;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.entity.rxbus.LoginTabBus;
import com.cynolor.app.store.entity.rxbus.RealAuthBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.entity.rxbus.SetPayPasswordBus;
import com.cynolor.app.store.ui.address.view.AddressListActivity;
import com.cynolor.app.store.ui.message.view.MessageSetActivity;
import com.cynolor.app.store.ui.setting.contract.ISettingContract;
import com.cynolor.app.store.ui.setting.presenter.SettingPresenter;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInfoActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.cynolor.module.sensorsdata.BsnlBaseSensorsDataSDK;
import com.sobot.chat.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements ISettingContract.View {

    @BindView(R.id.rv_setting)
    public RecyclerView rv_setting;
    @BindView(R.id.btn_logout)
    TextView tvLogin;

    CommonMenuList commonMenuList;

    /**
     * Each row is {titleRes, valueRes}. A title of 0 marks a spacer row, and a value of 0 means
     * the row shows no right-hand text.
     */
    int[][] menus;
    /**
     * Holds the status passed in through the "BSNL_real_name" extra, later replaced by presenter
     * results; PersonMy.isRealAuth turns it into the value id shown beside the real-name row.
     */
    public int realStatus;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    /**
     * Callers supply the current real-name status, which getIntent reads back under the same extra
     * key.
     */
    public static void start(Context context, int realStatus) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("BSNL_real_name", realStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getIntent(Intent intent) {
        // When the extra is absent, realStatus keeps its field default of 0; -1 is only the
        // getIntExtra fallback and is not reached while the extra is present.
        if (intent.hasExtra("BSNL_real_name")) {
            realStatus = intent.getIntExtra("BSNL_real_name", -1);
        }
    }

    @Override
    protected void initListener() {
        // A real-name change only triggers a fresh status fetch; the list is rebuilt when the
        // result reaches getRealNameAuthStatus.
        disposables.add(RxBus.getDefault().toObservable(RealAuthBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RealAuthBus>() {
                    @Override
                    public void accept(RealAuthBus o) throws Exception {
                        if (o != null)
                            mPresenter.getRealNameAuthStatus();
                    }
                }));
        // A pay-password change rebuilds the whole list so that the pay-password row reads
        // PersonInfoUtils.isSetPayPassword again.
        disposables.add(RxBus.getDefault().toObservable(SetPayPasswordBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SetPayPasswordBus>() {
                    @Override
                    public void accept(SetPayPasswordBus o) throws Exception {
                        if (o != null)
                            initData();
                    }
                }));

        // A long press asks the presenter whether logging out of all devices is allowed, and the
        // answer arrives in logoutAllVerify. Returning true consumes the long press, so the normal
        // logout click does not also fire.
        tvLogin.setOnLongClickListener((v) -> {
            mPresenter.logoutAllVerify();
            return true;
        });
    }

    @Override
    protected void initData() {
        // Member type 3 gets an extra hide-director-price toggle row after the real-name row.
        // Apart from that row the two arrays are identical.
        if (PersonInfoUtils.getMemberType() == 3) {//总监
            menus = new int[][]{{0, 0}, {R.string.person_info, 0}, {R.string.address, 0}, {R.string.realname_auth, PersonMy.isRealAuth(realStatus)}, {R.string.hide_director_price, 0}, {0, 0},
                    {R.string.authorization_management, 0}, {R.string.pay_password, PersonMy.isSetPassword(PersonInfoUtils.isSetPayPassword())},
                    {R.string.notify_set, 0},
                    {R.string.clean_cache, 0},
                    {R.string.about_us, 0}, {R.string.get_new_version, 0}};
        } else {
            menus = new int[][]{{0, 0}, {R.string.person_info, 0}, {R.string.address, 0}, {R.string.realname_auth, PersonMy.isRealAuth(realStatus)}, {0, 0},
                    {R.string.authorization_management, 0}, {R.string.pay_password, PersonMy.isSetPassword(PersonInfoUtils.isSetPayPassword())},
                    {R.string.notify_set, 0},
                    {R.string.clean_cache, 0},
                    {R.string.about_us, 0}, {R.string.get_new_version, 0}};
        }


        // Turns each pair into a MenuItem: 9 for spacers, 4 with a TitleWithToggle for toggle
        // rows, and 1 with a TitleItem for the rest. The title id becomes the item's tag, which
        // the click handler matches on.
        List<MenuItem> lists = new ArrayList<>();
        for (int[] arr : menus) {
            if (arr[0] == 0) {
                lists.add(new MenuItem(9));
            } else if (arr[0] == R.string.font_change) {
                TitleWithToggle toggle = new TitleWithToggle();
                toggle.title = getString(arr[0]);
                toggle.isOpen = arr[1] == 1;
                lists.add(new MenuItem(4, toggle, arr[0]));
            } else if (arr[0] == R.string.hide_director_price) {
                TitleWithToggle toggle = new TitleWithToggle();
                toggle.title = getString(arr[0]);
                // This toggle ignores arr[1] and reads its state from the same preference key that
                // the click handler writes as 1 or 0.
                toggle.isOpen = BsnlCacheSDK.getIntBySP("tag_cachehide_director_price") == 1;
                lists.add(new MenuItem(4, toggle, arr[0]));
            } else {
                // For example, {realname_auth, isRealAuth(realStatus)} shows that status string on
                // the right, while {address, 0} shows empty text.
                TitleItem item = new TitleItem(getString(arr[0]), arr[1] == 0 ? "" : getString(arr[1]));
                if (arr[0] == R.string.clean_cache) {
                    // The cache and version rows replace the right-hand text with computed values,
                    // and the version row also hides its arrow.
                    item.second = GlideCacheUtil.getInstance().getCacheSize(context);
                } else if (arr[0] == R.string.get_new_version) {
                    item.second = getNewVersion();
                    item.isShowArrow = false;
                }
                lists.add(new MenuItem(1, item, arr[0]));
            }

        }

        // Taps are matched by tag against the title ids above, so a row reacts only if its title
        // id has a branch here.
        commonMenuList.init(rv_setting).addList(lists).setOnClick(item -> {
            if (R.string.person_info == item.tag) {
                startActivity(PersonInfoActivity.class);
            } else if (R.string.address == item.tag) {
                startActivity(AddressListActivity.class);
            } else if (R.string.realname_auth == item.tag) {
                RealNameAuthActivity.start(context);
            } else if (R.string.notify_set == item.tag) {
                startActivity(MessageSetActivity.class);
            } else if (R.string.clean_cache == item.tag) {
                // After clearing, the size text is set to "0B" directly rather than measured
                // again, and only this row is redrawn.
                GlideCacheUtil.getInstance().clearImageAllCache(context);
                ToastUtils.showShort(R.string.clear_cache);
                ((TitleItem) item.t).second = "0B";
                CacheWebViewManager.clearWebViewCache();
                commonMenuList.update(item);

                //清除城市信息
                BsnlCacheSDK.remove("tag_cachecity_list");
                BsnlCacheSDK.remove("tag_cachecity_list_date");

            } else if (R.string.get_new_version == item.tag) {
                // 版本号仅作展示，点击无操作
            } else if (R.string.del_account == item.tag) {
                delAccouont();
            } else if (R.string.about_us == item.tag) {
                ArouterUtils.goToWebView(context, getString(R.string.about_us), EnvConfig.H5.getAboutUs(), true, false, "home_my", true);
            } else if (R.string.font_change == item.tag) {
                if (item != null && item.t != null) {
                    // Inverts the current state, stores it as 1 or 0, and redraws just this row.
                    boolean is = !((TitleWithToggle) item.t).isOpen;
                    //切换字体大小
                    BsnlCacheSDK.putIntBySP("tag_cachefont", is ? 1 : 0);
                    ((TitleWithToggle) item.t).isOpen = is;
                    commonMenuList.update(item);
                }
                ToastUtil.showToast(context, "需要重启以便生效配置");
            } else if (R.string.hide_director_price == item.tag) {
                if (item != null && item.t != null) {
                    // Inverts and stores under the key that initData reads, so a rebuilt list
                    // keeps the chosen state.
                    boolean is = !((TitleWithToggle) item.t).isOpen;
                    //设置隐藏总监价
                    BsnlCacheSDK.putIntBySP("tag_cachehide_director_price", is ? 1 : 0);
                    ((TitleWithToggle) item.t).isOpen = is;
                    commonMenuList.update(item);
                }
            } else if (R.string.authorization_management == item.tag) {
                startActivity(BHSAuthorizationManagementActivity.class);
            } else if (R.string.pay_password == item.tag) {
                PayPasswordActivity.start(context);
            }
        });
    }

    public String getNewVersion() {
        // For example, version name 2.3.1 and version code 45 give "V2.3.1_45".
        return "V" + AppUtils.getVersionName(context) + "_" + AppUtils.getVersionCode(context);
    }

    /**
     * On confirm, the presenter unbinds this device's push id from the user's uid, sending an
     * empty uid when there is no person info. onUnbindDevice then finishes the logout, while the
     * analytics account is unbound at once without waiting for that result.
     */
    @OnClick(R.id.btn_logout)
    public void logout() {
        new CommonDialog(context, R.string.tip, R.string.exit_login_msg,
                R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public boolean isDismiss() {
                return true;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                mPresenter.unbindDevice(PushUtil.Base.getId(), getPersonInfo() != null ? getPersonInfo().uid : "");
                // 注销神策 账户ID
                BsnlBaseSensorsDataSDK.Event.unbind();
            }
        }).showDialog();
    }

    /**
     * Local cleanup once the remote step has finished. Clearing the static profile in
     * HomeMyFragment keeps it from carrying into the next session. The bus posts come after
     * finish() so that other screens switch to the logged-out tab and refresh.
     */
    private void onApplogout() {
        if (HomeMyFragment.myInfo != null) {
            HomeMyFragment.myInfo = null;
        }
        clearLogin();
        PushUtil.Base.logout();
        ArouterUtils.goToLogin(this);
        BsnlCacheSDK.put("tag_cacheguide_search_addr", "");
        finish();
        RxBus.getDefault().post(new LoginTabBus(false));
        RxBus.getDefault().post(new RefreshBus(0));

    }

    /**
     * Account deletion runs only after this confirmation. Success arrives in delAccountStatus,
     * which then unbinds the device the same way logout does.
     */
    public void delAccouont() {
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
                mPresenter.delAccount();
            }
        }).showDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.setting);
        // Created here before initData uses it; destory releases it.
        commonMenuList = new CommonMenuList(this);
    }

    @Override
    public void delAccountStatus(boolean result) {
        // A failed deletion does nothing, so the user stays logged in.
        if (result)
            mPresenter.unbindDevice(PushUtil.Base.getId(), getPersonInfo() != null ? getPersonInfo().uid : "");
    }

    @Override
    public void onUnbindDevice(boolean result) {
        // Finishes the logout whatever the unbind result is.
        onApplogout();
    }

    @Override
    public void logoutAllVerify(boolean result) {
        // If allowed, a second dialog confirms logging out everywhere, and success arrives in
        // logoutAll. If not allowed, the long press falls back to the normal logout by firing the
        // button's click, which reaches logout().
        if (result)
            new CommonDialog(context, R.string.tip, R.string.loginout_all,
                    R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public boolean isDismiss() {
                    return true;
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    mPresenter.logoutAll();
                }
            }).showDialog();
        else {
            tvLogin.performClick();
        }
    }

    @Override
    public void logoutAll(boolean result) {
        if (result)
            onApplogout();
    }

    @Override
    public void getRealNameAuthStatus(int result) {
        // Stores the new status before rebuilding, because initData reads realStatus for the
        // real-name row text.
        realStatus = result;
        initData();
    }

    @Override
    public void getAbousUs(boolean b, H5Url rule) {
        // Opens the page only when the response succeeded and carries non-empty content.
        if (b && rule != null && !TextUtils.isEmpty(rule.content))
            ArouterUtils.goToWebView(context, getString(R.string.about_us), rule.url, true, false, "rule", true);
    }

    @Override
    public void showNewVersion(boolean isNewVerion, Launch datas) {
        // The "already latest" toast shows when there is no launch data or when
        // UpdataCommonDialog.isUpdata reports no newer version.
        if (datas != null) {
            boolean isNew = UpdataCommonDialog.isUpdata(this, datas);
            if (!isNew) {
                ToastUtils.showShort(R.string.last_updata);
            }
        } else {
            ToastUtils.showShort(R.string.last_updata);
        }
    }

    @Override
    protected void destory() {
        super.destory();
        // The null check together with the nulling means a repeated destory call skips the
        // release.
        if (commonMenuList != null) {
            commonMenuList.destory();
            commonMenuList = null;
        }
    }
}
