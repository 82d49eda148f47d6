/*
 * Shows the user's bookmarked goods in a swipe-menu list with paged loading.
 * PageSmartRefreshLayout2 asks for pages through onLoadPage, the presenter fetches them, and
 * showCollectionList feeds each successful page into the adapter. LoadSir wraps the refresh layout
 * to provide reload and empty states. Swiping a row reveals a delete button whose click sends a
 * removal request, and delCollectStatus drops the row once the server reports success.
 */
package com.cynolor.app.store.ui.tabMy.myCollection.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.MyCollectionRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.myCollection.contract.IMyCollectionContract;
import com.cynolor.app.store.ui.tabMy.myCollection.presenter.MyCollectionPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseMVPActivity<MyCollectionPresenter> implements IMyCollectionContract.View {

    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView rv_collection;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    MyCollectionRecycleViewAdapter adapter;

    /**
     * Opens the order detail screen in its show mode for the given order id.
     */
    public static void startOrderDetail(Context context, String order_id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("BSNL_order_id", order_id);
        intent.putExtra("BSNL_order_detail", IType.OrderDetail.SHOW);
        context.startActivity(intent);
    }

    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.my_collect);
        rv_collection.setSwipeMenuCreator(mSwipeMenuCreator);
        rv_collection.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rv_collection.setLayoutManager(RecycleViewUtil.getLinear(this));
        // Creates the adapter with an empty list so it exists before any page arrives, and later
        // pages go through the update branch of setAdapter.
        setAdapter(new ArrayList());
        rv_collection.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Applies 5dp spacing: the first item gets it above and below, every other item
                // only below. With three items this gives a 5dp gap at the top, between each pair
                // and at the bottom.
                int space = DisplayUtils.dip2px(MyCollectionActivity.this, 5);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, space, 0, space);
                } else {
                    outRect.set(0, 0, 0, space);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Registers LoadSir on the refresh layout, and a reload tap restarts paging from the first
        // page.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout),
                new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        refreshLayout.loadFirst();
                    }
                }
        ).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty-state button goes to the home screen and closes this one.
                EmptyCallback.setMyCollectionEmpty(context, view, v -> {
                    HomeV5Activity.goHomeActivity(context);
                    finish();
                });
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
                @Override
                public void onLoadPage(int page, int page_size) {
                    // On a first-page load the old rows are cleared before the request, so rows
                    // from before a refresh are removed.
                    if (refreshLayout.isFirst() && adapter != null) {
                        adapter.clearList();
                    }
                    if (mPresenter != null)
                        mPresenter.getCollectionList(page, page_size);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Starts the first page load, and the refresh listener set in initListener then issues the
        // request.
        if (mPresenter != null)
            refreshLayout.loadFirst();
    }

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();

            // The row is looked up by adapter position, and that same position is sent with the
            // request so delCollectStatus removes the matching row. A null item sends nothing.
            Goods mData = adapter.getItem(adapterPosition);

            if (mData != null) {
                mPresenter.delCollection(mData.goods_id, mData.type, adapterPosition);
            }
        }
    };

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete button is 110dp wide, converted to pixels, and its height fills the row.
            int width = DisplayUtils.dip2px(MyCollectionActivity.this, 110);
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.color.font_gray)
                        .setText(getString(R.string.delete_coll))
                        .setTextColor(Color.WHITE)
                        .setTextSize(14)
                        .setImage(R.mipmap.ic_cart_delete)
                        .setWidth(width)
                        .setBackground(R.color.color_DDDDDD)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        }
    };

    /**
     * The first call creates the adapter, fills it with lists, attaches it and installs the item
     * click that opens goods detail. Later calls only pass lists to updateToSource.
     */
    private void setAdapter(List lists) {
        if (adapter == null) {
            adapter = new MyCollectionRecycleViewAdapter();
            adapter.addSourceLists(lists);
            rv_collection.setAdapter(adapter);
            if (rv_collection != null) {
                rv_collection.setLayoutManager(RecycleViewUtil.getLinear(this));
                rv_collection.setAdapter(adapter);
                adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<Goods>() {
                    @Override
                    public void onItemClick(int index, Goods data) {
                        // Passes a fixed source tag and this screen's title to the goods detail
                        // screen.
                        data.goGoodsDetailsActivity(context, "my_collection", getMyTitle());
                    }
                });
            }
        } else {
            adapter.updateToSource(lists);
        }
    }

    @Override
    public void showCollectionList(boolean isSuc, List<Goods> data) {
        if (isSuc) {
            setAdapter(data);
        }
        refreshLayout.finisLoad(isSuc, data);
        adapter.onLoadSir(loadService);
    }

    @Override
    public void delCollectStatus(boolean isSuc, int position) {
        if (isSuc) {
            ToastUtils.showShort(R.string.del_succ);
            // Removes the row from the adapter's backing list and notifies only that removal, so
            // later rows shift up. For example, deleting position 1 of 4 leaves 3 rows and moves
            // the former position 2 to 1.
            adapter.lists.remove(position);
            adapter.notifyItemRemoved(position);
        } else {
            ToastUtils.showShort(R.string.del_fail);
        }
        // loadService is handed to the adapter after either outcome, the same as after each page
        // load.
        adapter.onLoadSir(loadService);
    }
}
