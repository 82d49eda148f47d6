/*
 * Lets the user pick a province, city and zone in a CommonCityPicker dialog, then sends that
 * choice to the presenter. initView builds the picker. Its select callback stores each level's
 * name and id in the fields below and shows them in tv_city_zone. The submit button runs
 * checkArea, which calls CityPartnerAreaPresenter.submitArea only when all three names are set.
 * The presenter answers through submitAreaStatus, and a true result opens CityPartnerMainActivity
 * and closes this screen.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.base.widget.picker.OnCitySelectListener;
import com.cynolor.app.base.widget.picker.ProvinceBean;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerAreaContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter.CityPartnerAreaPresenter;

public class CityPartnerAreaActivity extends BaseMVPActivity<CityPartnerAreaPresenter> implements ICityPartnerAreaContract.View {

    @BindView(R2.id.tv_city_zone)
    public TextView tv_city_zone;
    @BindView(R2.id.btn_submit)
    public Button btn_submit;
    //城市选择器
    public CommonCityPicker commonCityPicker;

    /**
     * Set from the province, city and zone names passed to the picker callback; null until the
     * first selection, and checked by checkArea.
     */
    public String p;
    public String c;
    public String a;

    /**
     * Ids taken from the same picker arguments as p, c and a, and sent with them to submitArea.
     */
    public String pId;
    public String cId;
    public String aId;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_partner;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.select_city);
        // Building the picker here lets the first tap on tv_city_zone show it at once;
        // showCityPicker rebuilds it only if it is still null.
        initPicker();
    }

    @Override
    protected void initListener() {
        tv_city_zone.setOnClickListener(view -> {
            showCityPicker();
        });

        btn_submit.setOnClickListener(view -> {
            checkArea();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CityPartnerAreaPresenter createPresenter() {
        return new CityPartnerAreaPresenter();
    }

    //初始化城市选择控件
    public void initPicker() {
        commonCityPicker = new CommonCityPicker(context, 2, "");
        commonCityPicker.setOnSelectListener(new OnCitySelectListener() {
            // Each non-null level overwrites its name and id and adds its name to the label. A
            // null level keeps whatever an earlier pick stored. For example, province A, city B
            // and zone C give the label "A B C", with no space after the zone.
            public void onSelect(ProvinceBean province, ProvinceBean.CityListBean city, ProvinceBean.CityListBean.ZoneBean zone) {
                String mAddr = new String();
                if (province != null) {
                    p = province.getName();
                    pId = province.getId();
                    mAddr = mAddr + province.getName() + " ";
                }
                if (city != null) {
                    c = city.getName();
                    cId = city.getId();
                    mAddr = mAddr + city.getName() + " ";
                }
                if (zone != null) {
                    a = zone.getName();
                    aId = zone.getId();
                    mAddr = mAddr + zone.getName();
                }
                tv_city_zone.setText(mAddr);
            }
        });
    }

    //展示城市选择弹窗
    public void showCityPicker() {
        if (commonCityPicker == null) {
            initPicker();
        }
        if (commonCityPicker != null) {
            commonCityPicker.show();
        }
    }

    //校验是否选中区域
    public void checkArea() {
        // A null or empty name at any level shows a toast instead of submitting; the ids are not
        // checked.
        if (TextUtils.isEmpty(p) || TextUtils.isEmpty(c) || TextUtils.isEmpty(a)) {
            ToastUtils.showShort(R.string.select_area);
        } else {
            if (mPresenter != null) {
                mPresenter.submitArea(p, c, a, pId, cId, aId);
            }
        }
    }

    @Override
    public void submitAreaStatus(boolean status) {
        // A false status leaves this screen open with the current selection.
        if (status){
            goCityPartnerMain();
        }
    }

    /**
     * 跳转城市合伙人主页
     */
    public void goCityPartnerMain(){
        // Calling finish removes this screen, so pressing back on the main screen does not return
        // to area selection.
        startActivity(CityPartnerMainActivity.class);
        finish();
    }
}
