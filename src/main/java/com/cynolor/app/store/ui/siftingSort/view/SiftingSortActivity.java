/*
 * Shows a two-pane category browser. The left list holds the top-level categories and the right
 * list shows the same categories with their children. Both adapters are filled from one server
 * list in onGetGoodsCategory, so a position means the same category in either pane. Tapping on the
 * left scrolls the right pane. Scrolling the right pane updates the floating title text and the
 * left selection. A child tap opens the goods category screen with the parent, the chosen child
 * and the child list. The search box only reopens the search screen, passing along the text this
 * screen was launched with.
 */
package com.cynolor.app.store.ui.siftingSort.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.adapter.GoodsCategoryAdapter;
import com.cynolor.app.store.adapter.GoodsClassifyAdapter;
import com.cynolor.app.store.entity.requ.CategoryRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.cynolor.app.store.ui.goodsCategory.view.GoodsCategoryActivity;
import com.cynolor.app.store.ui.siftingSort.contract.ISiftingSortContract;
import com.cynolor.app.store.ui.siftingSort.presenter.SiftingSortPresenter;

import java.io.Serializable;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class SiftingSortActivity extends BaseMVPActivity<SiftingSortPresenter> implements ISiftingSortContract.View {
    @BindView(R2.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R2.id.et_search)
    TextView mTvEdSearch;
    @BindView(R2.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R2.id.rv_goods)
    RecyclerView mRvGoods;//分类商品列表
    @BindView(R2.id.rv_classify)
    RecyclerView mRvClassify;//左侧分类列表

    private GoodsClassifyAdapter mClassifyAdapter;
    private GoodsCategoryAdapter mGoodsCategoryAdapter;//右侧商品列表适配器
    private String searchContent;//搜索内容

    private LinearLayoutManager mRightManager;
    private int mHeadHeight;//第一个头部高度
    /**
     * Index of the right-list item whose name is shown in the floating title. It starts at 0, so
     * the first load labels the title with the first category, and it is kept across reloads.
     */
    private int mFirst = 0;

    /**
     * Opens the screen with only the first-seat extra, so searchContent stays null and the search
     * box keeps its default text.
     */
    public static void start(Context context, String firstSeat) {
        Intent intent = new Intent(context, SiftingSortActivity.class);
        intent.putExtra("BSNL_firstseat", firstSeat);
        context.startActivity(intent);
    }

    /**
     * Same as start, but it also passes the search text, which is shown in the search box and sent
     * back when the box is tapped.
     */
    public static void startSelf(Context context, String content, String firstSeat) {
        Intent intent = new Intent(context, SiftingSortActivity.class);
        intent.putExtra("BSNL_search_key", content);
        intent.putExtra("BSNL_firstseat", firstSeat);
        context.startActivity(intent);
    }

    @Override
    protected SiftingSortPresenter createPresenter() {
        return new SiftingSortPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sifting_sort;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Only the search key is read here; the first-seat extra is not read in this method.
        searchContent = intent.getStringExtra("BSNL_search_key");
    }

    @Override
    protected void initView() {
        super.initView();
        mClassifyAdapter = new GoodsClassifyAdapter();
        mRvClassify.setLayoutManager(new LinearLayoutManager(this));
        mRvClassify.setAdapter(mClassifyAdapter);//左侧分类适配器

        mGoodsCategoryAdapter = new GoodsCategoryAdapter();//右侧分类商品列表
        mRightManager = new LinearLayoutManager(this);
        mRvGoods.setLayoutManager(mRightManager);
        mRvGoods.setAdapter(mGoodsCategoryAdapter);

        // A null, empty or whitespace-only search text leaves the box unchanged.
        if (!StringUtil.isBlank(searchContent))
            mTvEdSearch.setText(searchContent);
    }

    @Override
    protected void initListener() {
        // Because both adapters hold the same list, the tapped left position is also the matching
        // category's position on the right, and an offset of 0 pins it to the top.
        mClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            mClassifyAdapter.setSelect(position);
            mRightManager.scrollToPositionWithOffset(position, 0);
        });

        mRvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHeadHeight = mLayoutTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 第一个可见位置
                int firstVisiblePos = mRightManager.findFirstVisibleItemPosition();
                //当前悬浮头部对应的一级分类第一个View的position
                if (mFirst != firstVisiblePos && firstVisiblePos >= 0) {
                    // This runs only when the first visible item changes and the position is
                    // valid. For example, scrolling from item 0 to item 2 sets mFirst to 2 and the
                    // title to the third category's name, while the -1 returned for an empty
                    // layout is skipped.
                    mFirst = firstVisiblePos;
                    // Moves the title view back to a y of 0 each time its text changes.
                    mLayoutTitle.setY(0);
                    mTvCategoryName.setText(mGoodsCategoryAdapter.getData().get(mFirst).name);
                }


                //一级分类
                for (int i = 0; i < mClassifyAdapter.getData().size(); i++) {
                    // Left entries are matched by name against the title text, not by position; if
                    // several names match, the last one is selected.
                    if (mClassifyAdapter.getData().get(i).name.equals(mTvCategoryName.getText().toString())) {
                        mClassifyAdapter.setSelect(i);
                    }
                }
                //滑动到底部时选中最后一个分类// 最后一个完全可见位置
                if (mRightManager.findLastCompletelyVisibleItemPosition() == (mGoodsCategoryAdapter.getData().size() - 1)) {
                    // The last category may never become the first visible item if it is short.
                    // Selecting it once the right list's last item is fully visible makes sure it
                    // can still be highlighted.
                    mClassifyAdapter.setSelect(mClassifyAdapter.getData().size() - 1);
                }
            }
        });

        //商品分类
        mGoodsCategoryAdapter.setClickGoodsCategory(new GoodsCategoryAdapter.ClickGoodsCategory() {

            @Override
            public void onClick(Category category, int childPosition, String parent) {
                // Child position 0 is the "all" entry, so it sends an empty child id. Any other
                // position is shifted down by one into category.categories; for example,
                // childPosition 3 sends categories.get(2).id.
                String id;
                if (childPosition == 0) {//点击全部
                    id = "";
                } else {
                    id = category.categories.get(childPosition - 1).id;
                }
                Intent intent = new Intent(SiftingSortActivity.this, GoodsCategoryActivity.class);
                intent.putExtra("BSNL_parent_id", category.id);
                intent.putExtra("BSNL_id", id);//子分类ID
                intent.putExtra("BSNL_current_position", childPosition);
                intent.putExtra("BSNL_category_list", (Serializable) category.categories);
                intent.putExtra("BSNL_title", parent);
                intent.putExtra("BSNL_firstseat", getFirstSeat());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // Starts the category request with a body built from 0; the model forwards only its
        // parent_id.
        mPresenter.getGoodsCategory(new CategoryRequestBody(0));
    }

    @OnClick({R2.id.iv_back, R2.id.et_search, R2.id.iv_clear, R2.id.layout_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.et_search) {
            // Reopens search with the text this screen was launched with, which may be null. The
            // clear button below passes an empty string instead.
            ArouterUtils.goToSearch(this, searchContent);
        } else if (id == R.id.iv_clear) {
            ArouterUtils.goToSearch(this, "");
        } else if (id == R.id.layout_title) {
            // Opens the goods category screen through the base-class helper, without the parent,
            // child and list extras that the adapter click path adds.
            startActivity(GoodsCategoryActivity.class);
        }
    }

    @Override
    public void onGetGoodsCategory(boolean isSuccess, List<Category> list, String msg) {
        // A failure or an empty list leaves both panes and the title as they were. Otherwise both
        // adapters get the same list, and the title uses mFirst, which is 0 on the first load.
        if (isSuccess && !CollectionUtil.isEmptyOrNull(list)) {
            mClassifyAdapter.setNewData(list);
            mGoodsCategoryAdapter.setNewData(list);
            mTvCategoryName.setText(mGoodsCategoryAdapter.getData().get(mFirst).name);
        }
    }
}
