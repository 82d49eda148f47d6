/*
 * Gates entry to the app on a stored privacy-consent flag, then shows four swipeable welcome
 * images before handing off to SplashActivity. initView reads the flag from shared preferences. An
 * empty value shows the consent dialog, whose buttons come back through onClick; otherwise
 * agreeRule runs at once. agreeRule clears temporary data and builds the image pager. It moves
 * straight on when the stored welcome tag matches the current version name, or when the task was
 * brought to the front. goNext asks for permissions and then reaches goSplashActivity, which
 * records the install channel, forwards the launch URI, stores the version tag and finishes.
 */
package com.cynolor.app.splash.ui.welcome.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.bsnl_share.Utils.FileUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.SingleMediaScanner;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.util.cache.CacheWebViewManager;
import com.cynolor.app.base.widget.dialog.AgreeDialog;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.frame.utils.LogUtils;
import com.cynolor.app.live.utils.LIveImDBUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.splash.ui.launch.view.SplashActivity;
import com.cynolor.app.splash.ui.welcome.contract.IWelcomeContract;
import com.cynolor.app.splash.ui.welcome.presenter.WelcomePresenter;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabHome.presenter.HomePresenter;
import com.cynolor.module.sensorsdata.BsnlBaseSensorsDataSDK;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jaeger.library.StatusBarUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the presenter's View contract and OnClickListener: the presenter's agreement,
 * privacy and share results arrive through the View callbacks, and the consent dialog's clicks
 * arrive through onClick.
 */
public class WelcomeActivity extends BaseMVPActivity<WelcomePresenter> implements IWelcomeContract.View, View.OnClickListener {
    @BindView(R.id.iv_ship)
    public ImageView iv_ship;

    /**
     * Kept as a field so onAgreeDialog can dismiss the dialog after consent is given.
     */
    private Dialog agreeDialog;
    /**
     * Mirrors the stored consent value: empty means not yet agreed, and onAgreeDialog sets it to
     * "1".
     */
    String isAgreeDialog;

    private void showAgreeDialog() {
        // The activity itself is passed as the dialog's click listener, so the ids btn_agree,
        // btn_no_agree and tv_span are handled in onClick.
        agreeDialog = new AgreeDialog(context, this);
        if (agreeDialog != null) {
            agreeDialog.show();
        }
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        BsnlStatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, findViewById(R.id.layout_root));
        super.onCreate(savedInstanceState);
        // Tapping this image skips the remaining welcome pages and takes the same exit as tapping
        // the last page.
        iv_ship.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                goNext();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initIndex(List<Integer> bannerList) {

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A horizontal list plus the line indicator decoration acts as the image carousel with
        // page dots.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinePagerIndicatorDecoration());

        final BannerAdapter adapter = new BannerAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(bannerList);
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object data) {

                // Only a click on the last item proceeds. With the four images from agreeRule,
                // position 3 calls goNext, and clicks on positions 0 to 2 do nothing.
                if (holder.getCurPosition() == (adapter.getItemCount() - 1)) {
                    goNext();
                }
            }
        });

        // Snapping makes each fling settle on exactly one image, so the list behaves like a pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    protected void initView() {
        super.initView();
        // Consent is persisted under "tag_cacheagree". An empty value means the user never agreed,
        // so the dialog is shown instead of the welcome flow.
        isAgreeDialog = BsnlCacheSDK.getStringBySP("tag_cacheagree");
        if (TextUtils.isEmpty(isAgreeDialog)) {
            showAgreeDialog();
        } else {
            agreeRule();
        }
    }


    private void agreeRule() {
        isMainAct = true;

        // The order of this list sets the page order, and its last entry is the page whose click
        // leaves the screen.
        List<Integer> bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.img_welcome_1);
        bannerList.add(R.mipmap.img_welcome_2);
        bannerList.add(R.mipmap.img_welcome_3);
        bannerList.add(R.mipmap.img_welcome_4);
        initIndex(bannerList);

        // Deleting the temporary image folder and starting the media scan run on the io scheduler,
        // off the UI thread. The result is only logged back on the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean deleted = FileUtils.deleteFolder(ImageUtils.getTemporaryPath(WelcomeActivity.this));

                String path = ImageUtils.getPath(WelcomeActivity.this);
                File file = new File(path);
                // Any exception from creating the scanner is caught, so the deletion result is
                // still emitted.
                try {
                    //单个文件扫描
                    new SingleMediaScanner(BaseApplication.getContext(), file, new SingleMediaScanner.ScanListener() {
                        @Override
                        public void onScanFinish() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Emits a single value, whether the temporary folder was deleted, and then
                // completes.
                emitter.onNext(deleted);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean deleted) throws Exception {
                LogUtils.d("删除临时文件夹" + deleted);
            }
        });


        // Temporary cache and the live IM database are cleared on every pass through agreeRule,
        // that is, on every launch once consent exists.
        BsnlCacheTemporarySDK.clear();
        LIveImDBUtils.del();

        CommonCityPicker.request();

        // The bitwise AND isolates the brought-to-front flag bit, which marks an existing task
        // being brought forward. In that case home handling runs and the activity finishes without
        // showing pages or saving the version tag.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            LogSDK.d("HomeV5Activity.instance != null");

            startHome();
            finish();
            return;
        }

        // The tag holds the version name saved by goSplashActivity. If it equals the current
        // version name, the pages were already seen for this version and goNext runs immediately.
        // An empty tag or a differing one keeps the user on the pages.
        String cacheTag = BsnlCacheSDK.getStringBySP("tag_cachewelcome");
        String version = AppUtils.getVersionName(context);
        if (!TextUtils.isEmpty(cacheTag) && cacheTag.equals(version)) {
            goNext();
        } else {
            // Runs on first launch and after each version change, before the user leaves the
            // welcome pages.
            CacheWebViewManager.clearWebViewCache();
        }
    }

    public void goNext() {

        // Phone state is requested only inside the storage callback, and only when storage was
        // granted, so the two prompts appear in sequence.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Every branch, whether granted, denied or denied permanently, ends in
                        // goSplashActivity. A refusal never blocks entry, and the phone-state
                        // result is not inspected.
                        if (permission.granted) {
                            rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            goSplashActivity();
                                        }
                                    });
                        } else {
                            if (permission.shouldShowRequestPermissionRationale) {
                                goSplashActivity();
                            } else {
                                goSplashActivity();
                            }
                        }
                    }
                });
    }

    private void goSplashActivity() {
        // The install channel is reported before leaving the screen.
        trackInstall();
        Intent intent = new Intent(context, SplashActivity.class);
        // Forwards the launch data URI so a link that opened the app reaches SplashActivity.
        if (getIntent() != null)
            intent.setData(getIntent().getData());

        startActivity(intent);
        // Storing the current version name makes the next launch of this version skip the welcome
        // pages through the check in agreeRule.
        BsnlCacheSDK.putStringBySP("tag_cachewelcome", AppUtils.getVersionName(context));
        // Finishing removes the welcome screen from the back stack.
        finish();
    }


    private void trackInstall() {
        try {
            // The channel is read from the installed package. An empty result falls back to
            // "bsnl", and the same value goes to the analytics SDK and the crash reporter.
            String channel = WalleChannelReader.getChannel(this.getApplicationContext());
            if (TextUtils.isEmpty(channel)) {
                channel = "bsnl";
            }
            BsnlBaseSensorsDataSDK.trackInstallation(this.getApplicationContext(), channel);
            CrashReport.setAppChannel(this.getApplicationContext(), channel);
            LogSDK.d("bsnl trackInstall " + channel);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void startHome() {
        // The launch URI is passed to HomePresenter only when a home activity instance exists.
        // Otherwise agreeRule simply finishes.
        if (HomeV5Activity.instance != null) {
            HomePresenter.formH5Jump(context, getIntent().getData());
        }
    }


    private void onAgreeDialog() {
        if (agreeDialog != null) {
            agreeDialog.dismiss();
        }
        // The in-memory value and the stored value are both set, so later checks and the next
        // initView treat consent as given.
        isAgreeDialog = "1";
        BsnlCacheSDK.putStringBySP("tag_cacheagree", "1");
        // Continues straight into the normal welcome flow without restarting the activity.
        agreeRule();
    }

    private void onNoAgreeDialog() {

        // Refusal opens a second dialog. Its cancel button opens a third dialog, and that dialog's
        // cancel button finishes the activity. Only the cancel paths are wired here.
        new AlertDialogV5.Builder(this)
                .setTitle("您需要同意本隐私政策\n才能继续使用")
                .setContent("若您不同意本隐私政策，很遗憾我们\n无法为您服务")
                .setConfirmButton("查看协议")
                .setCancelButton("仍不同意")
                .setOnCancelListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        new AlertDialogV5.Builder(WelcomeActivity.this)
                                .setTitle("您不再想想")
                                .setConfirmButton("再次看看")
                                .setCancelButton("退出应用")
                                .setOnCancelListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {

                                        finish();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                }).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches the consent dialog's controls by view id.
        if (v.getId() == R.id.btn_agree) {
            onAgreeDialog();
        } else if (v.getId() == R.id.btn_no_agree) {
            onNoAgreeDialog();
        } else if (v.getId() == R.id.tv_span) {
            // The link type is carried in the view's tag and unboxed to int, so tv_span must hold
            // an Integer tag. LAW, PRIVATE and SHARE each ask the presenter for a different
            // document.
            int tag = (int) v.getTag();
            if (tag == IType.LoginAgreeType.LAW) {
                goUserLaw();
            } else if (tag == IType.LoginAgreeType.PRIVATE) {
                goPriviteLaw();
            } else if (tag == IType.LoginAgreeType.SHARE) {
                if (mPresenter != null) {
                    mPresenter.getShare();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void goPriviteLaw() {
        if (mPresenter != null) {
            mPresenter.getPrivacy();
        }
    }

    public void goUserLaw() {
        if (mPresenter != null) {
            mPresenter.getAgreements();
        }
    }

    @Override
    public void getAgreements(boolean isOk, H5Url data) {
        // A web view opens only when the request succeeded and the returned content is non-empty.
        // It loads data.url with the user-law title, and a failure shows nothing.
        if (isOk) {
            if (data != null && !TextUtils.isEmpty(data.content)) {
                ArouterUtils.goToWebView(context, getString(R.string.user_law), data.url, true, false, "rule", false);
            }
        }
    }

    @Override
    public void getPrivacy(boolean isOk, H5Url data) {
        // Same rule as getAgreements: a failed request or empty content opens nothing, and success
        // loads data.url with the privacy title.
        if (isOk) {
            if (data != null && !TextUtils.isEmpty(data.content)) {
                ArouterUtils.goToWebView(context, getString(R.string.private_law), data.url, true, false, "rule", false);
            }
        }
    }

    @Override
    public void showShare(boolean isOk, H5Url data) {
        // Same rule again for the share document, which loads data.url under the share title.
        if (isOk) {
            if (data != null && !TextUtils.isEmpty(data.content)) {
                ArouterUtils.goToWebView(context, getString(R.string.share_law), data.url, true, false, "rule", false);
            }
        }
    }
}
