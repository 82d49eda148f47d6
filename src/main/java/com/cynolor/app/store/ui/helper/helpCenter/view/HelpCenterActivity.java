/*
 * Lists fixed help topics as a menu of titled rows and opens the web view screen when a row is
 * tapped. initView creates the CommonMenuList helper and initData fills it, so the list appears
 * only if initView ran first. No presenter is used.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.CommonMenuList;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.base.widget.menulist.entity.TitleItem;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelpCenterContract;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HelpCenterActivity extends BaseMVPActivity implements IHelpCenterContract.View {
    @BindView(R.id.rv_help)
    public RecyclerView rv_help;
    CommonMenuList commonMenuList;


    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.help_center);
        commonMenuList = new CommonMenuList(this);
    }

    @Override
    protected void initData() {

        // Each id is used as the row's title text and is also passed as the third MenuItem
        // argument.
        @StringRes int[] ids = new int[]{
                R.string.help_center,
                R.string.how_join_partner,
                R.string.buy_flow,
                R.string.point_rule,
                R.string.new_guide
        };

        List<MenuItem> list = new ArrayList<>();
        for (int id : ids) {
            TitleItem item = new TitleItem(getString(id));
            MenuItem menuItem = new MenuItem(1, item, id);
            list.add(menuItem);
        }

        // Skipped if initView has not created the helper, which leaves the list empty.
        if (commonMenuList != null) {
            commonMenuList.init(rv_help)
                    .addList(list)
                    .setOnClick(item -> startActivity(WebViewActivity.class));
        }
    }
}
