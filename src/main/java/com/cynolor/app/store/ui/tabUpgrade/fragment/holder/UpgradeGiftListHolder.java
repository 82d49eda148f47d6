/*
 * Shows a horizontal row of gift Goods inside one list item. initView creates the adapter and
 * layout manager once, and convert hands each new bean's list to that adapter. A click on a gift
 * reports its title through BXSensorsDataUpgrade.onGiftClick and then passes the Goods to
 * Banner.bannerJump along with two source labels.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.BXSensorsDataUpgrade;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.UpgradeGiftAdapter;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeGiftListBean;

import java.util.List;

public class UpgradeGiftListHolder extends BaseNewViewHolder<UpgradeGiftListBean> {
    @BindView(R2.id.rv_list)
    RecyclerView rv_list;
    UpgradeGiftAdapter adapter;
    List<Goods> listBean;

    public UpgradeGiftListHolder(ViewGroup parent) {
        super(parent, R.layout.item_upgrade_gift_list);
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new UpgradeGiftAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseDiscardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDiscardAdapter adapter, View view, int position) {
                Goods goodBean = (Goods) adapter.getData().get(position);
                // A null entry is ignored on click, so nothing is reported or opened.
                if (goodBean != null) {
                    BXSensorsDataUpgrade.onGiftClick(goodBean.title);
                    // Both source labels are passed: a fixed key from getFromPage and a localized
                    // string from getScFromPage.
                    Banner.bannerJump(context, goodBean, getFromPage(), getScFromPage());
                }
            }
        });
    }

    @Override
    protected void convert(UpgradeGiftListBean data, int position) {
        listBean = data.list;
        adapter.setNewData(listBean);
    }

    /**
     * Read from string resources, so the value follows the device language.
     */
    private String getScFromPage() {
        return context.getString(R.string.upgrade);
    }

    /**
     * A fixed key that does not change with language; it is the same value the course list passes
     * when it opens a web view.
     */
    private String getFromPage() {
        return "home_upgrade";
    }
}
