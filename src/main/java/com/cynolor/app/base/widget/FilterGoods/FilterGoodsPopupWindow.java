/*
 * Drop-down popup that lists goods categories for filtering; tapping one records it as selected,
 * closes the popup and hands the category to the listener. show() appears at once when a list is
 * already held, and otherwise waits until getData's request returns a non-empty list; in both
 * cases it fetches the categories again. Each successful fetch replaces categoryList, puts
 * GradeCategory.getFirst() at index 0, selects that entry when nothing is selected yet, and passes
 * the list to the adapter once onCreate has built it.
 */
package com.cynolor.app.base.widget.FilterGoods;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.groupbuy.GradeCategory;
import com.cynolor.app.store.entity.groupbuy.GroupBuyBanner;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 描述：选择商品的筛选弹出框
 */

public class FilterGoodsPopupWindow extends PartShadowPopupView {

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private OnSelectListener listener;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Callers may fill this in advance; a non-empty list lets show() appear without waiting, and
     * onCreate passes it to the adapter.
     */
    public List<GradeCategory> categoryList;
    private FilterGoodsAdapter filterGoodsAdapter;
    /**
     * getData casts this to LifecycleProvider when it builds the request, and show() passes this
     * field on, so the value given to getData must be one.
     */
    IView iView;

    public FilterGoodsPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_filter_goods_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup is both the binding target and the view searched, and views must be bound
        // before the setup below uses them.
        ButterKnife.bind(this, this);
        filterGoodsAdapter = new FilterGoodsAdapter();
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        filterGoodsAdapter.bindToRecyclerView(recyclerview);
        filterGoodsAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<FilterGoodsHolder, GradeCategory>() {
            @Override
            public void onItemClick(FilterGoodsHolder holder, GradeCategory o) {
                // Any exception from the selection or the listener is printed and swallowed.
                try {
                    filterGoodsAdapter.notifyItemRangeChanged();//刷新全部
                    // Rows bound after this use the new id; the tapped holder is also styled
                    // directly on the next two lines.
                    filterGoodsAdapter.selectId = o.getCategoryId();
                    holder.iv_select.setVisibility(View.VISIBLE);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    dismiss();
                    if (listener != null)
                        listener.onSelect(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // On the waiting path this follows the super.show() in onSuccess, which runs only after
        // categoryList is filled.
        filterGoodsAdapter.setNewData(categoryList);
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public BasePopupView show() {
        //分类列表为空时，等数据请求完毕后再执行show
        boolean isExecuteShow = false;
        // Example: null or [] waits for the fetch; a list of one shows now and still fetches
        // again.
        if (categoryList == null || categoryList.isEmpty()) {
            isExecuteShow = true;
        } else {
            super.show();
        }
        getData(iView, isExecuteShow);
        return this;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     * 获取筛选的分类数据
     *
     * @param iView
     */
    public void getData(IView iView, boolean isExecuteShow) {
        this.iView = iView;

        //获取分类列表
        RetrofitUtils.getStoreService().getGroupBuyWithBanner()
                .compose(RxSchedulers.<BaseHttpResult<GroupBuyBanner>>applySchedulers2((LifecycleProvider) iView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<GroupBuyBanner>(null, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<GroupBuyBanner> result) {
                        // A null payload, or a missing or empty list, goes to onFailure, whose
                        // body is empty, so a popup that is waiting stays hidden.
                        if (result.getData() != null && result.getData().categoryList != null && !result.getData().categoryList.isEmpty()) {
                            categoryList = result.getData().categoryList;
                            // The fetched categories each move down one place to make room for
                            // this entry.
                            categoryList.add(0, GradeCategory.getFirst());
                            //设置默认选中第一条数据
                            if (filterGoodsAdapter != null && filterGoodsAdapter.selectId <= 0) {
                                // When selectId is still 0 or below, as on first load, this
                                // selects the entry just added; an earlier choice is kept.
                                filterGoodsAdapter.selectId = categoryList.get(0).getCategoryId();
                            }
                            if (filterGoodsAdapter != null) {
                                filterGoodsAdapter.setNewData(categoryList);
                            }
                            // The isShow() check prevents a second show if the popup became
                            // visible in the meantime.
                            if (isExecuteShow && !isShow()) {
                                // The qualified super call reaches the parent show(), skipping
                                // this class's override and the extra fetch it would start.
                                FilterGoodsPopupWindow.super.show();
                            }
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                    }
                });
    }


    /**
     * Receives the tapped category after the popup has been dismissed.
     */
    public interface OnSelectListener {
        void onSelect(GradeCategory category);
    }
}
