/*
 * Shows a searchable list of regions with their dialing numbers and returns the one the user taps
 * to the screen that opened it. In the full list, the rows get floating section titles and a side
 * index bar. initData calls reload, onListLoadPage asks the presenter for the data, and the
 * presenter hands the rows back through setListData. Each edit of the search box sends the whole
 * text to the presenter's search. While a query is present, setListData hides the index bar and
 * the section titles. Tapping a row puts the region's Chinese name and number into the result
 * intent and closes the screen.
 */
package com.cynolor.app.store.ui.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.indexbar.IndexBar.widget.IndexBar;
import com.cynolor.app.indexbar.suspension.SuspensionDecoration;
import com.cynolor.app.store.entity.resp.GlobalRegion;
import com.cynolor.app.store.ui.login.adapter.holder.AreaCodeHolder;
import com.cynolor.app.store.ui.login.contract.IAreaCodeContract;
import com.cynolor.app.store.ui.login.presenter.AreaCodePresenter;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class AreaCodeActivity extends BaseListActivity<AreaCodePresenter, BaseNewAdapter> implements IAreaCodeContract.View {
    public static final String RESULT_AREA_NAME = "area_name";
    public static final String RESULT_AREA_CODE = "area_code";
    /**
     * Passed to setResult when a region is picked. It differs from Activity.RESULT_OK (-1), so the
     * caller's onActivityResult must compare against this constant.
     */
    public static final int RESULT_CODE = -1111;
    @BindView(R.id.layout_title)
    View layout_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(2131494929)
    TextView tvSideBarHint;

    /**
     * Built once in initView and shared with setListData, which detaches it during a search and
     * reattaches it with fresh data for the full list.
     */
    private SuspensionDecoration suspensionDecoration;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AreaCodeActivity.class);
        // The caller's onActivityResult receives request code 1 together with RESULT_CODE.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected AreaCodePresenter createPresenter() {
        return new AreaCodePresenter();
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        // Every row uses AreaCodeHolder, whatever the view type.
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new AreaCodeHolder(parent);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_code;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), getAlpha(0));
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initView() {
        super.initView();

        /**
         * 设置 et_search drawableLeft图片 大小
         */
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
        // setCompoundDrawables draws with the bounds the drawable already has, so without this
        // 15dp by 15dp box the icon would have no size to draw at.
        drawable.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        et_search.setCompoundDrawables(drawable, null, null, null);

        setMyTitle("选择国家或地区");
        layout_title.setBackgroundResource(R.color.black);
        tv_title.setTextColor(context.getResources().getColor(R.color.white));
        btn_back.setImageResource(R.mipmap.icon_back);

        recyclerview.addItemDecoration(RecycleViewUtil.driver(context));
        // Both the decoration and the index bar get the adapter's header count so positions are
        // offset past header rows. The count is read once here.
        suspensionDecoration = new SuspensionDecoration(this).setHeaderViewCount(getAdapter().getHeaderLayoutCount());
        suspensionDecoration.setColorTitleBg(context.getResources().getColor(R.color.bg_gray));
        suspensionDecoration.setColorTitleFont(context.getResources().getColor(R.color.black));
        suspensionDecoration.setPaddingLeft(DensityUtil.dp2px(0));
        suspensionDecoration.setTitleHeight(DensityUtil.dp2px(32));
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager or a
        // subclass; any other type throws ClassCastException here.
        indexBar.setPressedShowTextView(tvSideBarHint)
                .setSuspensionDecoration(suspensionDecoration)
                .setLayoutManager((LinearLayoutManager) recyclerview.getLayoutManager())

                .setNeedRealIndex(true)

                .setIsSort(false)
                .setHeaderViewCount(getAdapter().getHeaderLayoutCount());
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Swaps in the empty-state view used for this screen whenever the load service shows
        // EmptyCallback.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setAreaCodeEmpty(context, view);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including clearing the box, so the presenter receives the
                // full current text, which may be an empty string.
                mPresenter.search(s.toString());
            }
        });
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<AreaCodeHolder, GlobalRegion>() {
            @Override
            public void onItemClick(AreaCodeHolder holder, GlobalRegion data) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_AREA_NAME, data.getCountry_cn());
                // The number stored under RESULT_AREA_CODE is read from getNumber on the tapped
                // GlobalRegion.
                intent.putExtra(RESULT_AREA_CODE, data.getNumber());
                setResult(RESULT_CODE, intent);
                finish();
            }
        });

    }


    @Override
    public void reload() {
        // While the empty state is showing, reload does nothing, so initData does not start a load
        // over it.
        if (loadService.getCurrentCallback() != EmptyCallback.class) {
            super.reload();
        }
    }

    @Override
    protected void onListLoadPage(boolean isFirst, int page, int pageSize) {
        // The page arguments are ignored and the presenter is asked for the whole data set each
        // time.
        mPresenter.getData();
    }

    @Override
    public void setListData(boolean isNew, List listData, boolean isHasNextPage) {
        // With a query such as "a" typed, the index bar is hidden and the section titles are
        // removed. After the box is cleared, the decoration is removed and then added again, so
        // repeated loads leave exactly one copy attached, now fed the new list.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            indexBar.setVisibility(View.GONE);
            recyclerview.removeItemDecoration(suspensionDecoration);
        } else {
            indexBar.setVisibility(View.VISIBLE);
            recyclerview.removeItemDecoration(suspensionDecoration);
            recyclerview.addItemDecoration(suspensionDecoration);
            suspensionDecoration.setDatas(listData);
            indexBar.setSourceDatas(listData).invalidate();
        }
        // Called after the decoration and index data are updated, so both match the rows the base
        // class then shows.
        super.setListData(isNew, listData, isHasNextPage);

    }
}
