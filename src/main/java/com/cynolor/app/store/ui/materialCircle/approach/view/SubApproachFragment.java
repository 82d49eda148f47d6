/*
 * Shows a paged list of material entries for one category id, where the first item of each
 * refreshed page becomes a header card and the rest fill the list, while later pages are appended.
 * initView injects id and pid from the arguments, wraps the list in a LoadSir load service, and
 * adds the header and a 10dp top gap. initData, the refresh and load-more listener, and the retry
 * callback all ask the presenter for data, which comes back through showMaterialData. Tapping the
 * header or a row opens the entry in a web view and asks the presenter to update its count with
 * type 3. The returned count reaches showMaterialCount, which updates the browse number of the
 * matching header or row.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.SubApproachAdapter;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.approach.contract.ISubApproachContract;
import com.cynolor.app.store.ui.materialCircle.approach.presenter.SubApproachPresenter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

/**
 * SubContainerApproachFragment builds this fragment through this route path.
 */
@Route(path = "/bixuan/frag_approach")
public class SubApproachFragment extends BaseLayzyFragment<SubApproachPresenter> implements ISubApproachContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    private LoadService loadService;
    private SubApproachAdapter subApproachAdapter;

    /**
     * Category id sent with every getMaterialData call; it is set from the arguments only by
     * ARouter.inject in initView, so it is 0 until then.
     */
    @Autowired(name = "BSNL_id")
    long id;
    /**
     * Passed to item.getUrl when building the page opened for an entry.
     */
    @Autowired(name = "BSNL_pid")
    long pid;

    /**
     * Single header view, inflated once and refilled by refreshHeaderView on each refresh.
     */
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sub_approach;
    }

    @Override
    protected SubApproachPresenter createPresenter() {
        return new SubApproachPresenter();
    }

    @Override
    protected void initView() {
        // Must run first, because the retry callback, the listeners and initData all read id and
        // pid.
        ARouter.getInstance().inject(this);
        // Retry handler for the LoadSir overlay: it shows loading, then refetches with
        // refreshLayout.isFirst() deciding whether this is the first page; the empty view is
        // styled by setCommonEmpty.
        loadService = LoadSir.getDefault().register(recyclerview, v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getMaterialData(refreshLayout.isFirst(), id);
        }).setCallBack(EmptyCallback.class, EmptyCallback::setCommonEmpty);

        subApproachAdapter = new SubApproachAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerview.setAdapter(subApproachAdapter);

        headerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.header_sub_approach, null);
        subApproachAdapter.addHeaderView(headerView);

        // Adds the spacing decoration only when none is attached, since each added decoration
        // would add another 10dp to every row's top offset.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every child, header included, gets 10dp converted to pixels above it and no
                    // side or bottom offset.
                    outRect.set(0, DisplayUtils.dip2px(getBaseActivity(), 10), 0, 0);
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // The listener's own arguments are ignored; the page choice comes from isFirst(), and
        // nothing is requested once the fragment has no activity.
        refreshLayout.setListener((first, count) -> {
            if (getBaseActivity() == null)
                return;
            mPresenter.getMaterialData(refreshLayout.isFirst(), id);
        });

        subApproachAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpDetail(subApproachAdapter.getItem(position));
        });
    }

    /**
     * Skips null items and items whose getUrlDetail is blank, but the page it opens comes from
     * getUrl(pid).
     */
    private void jumpDetail(MaterialEntity item) {
        if (item == null || StringUtil.isBlank(item.getUrlDetail()))
            return;
        ArouterUtils.goToWebView(getActivity(), item.getCategoryDesc(), item.getUrl(pid), false, false, "", true);
        // Reports the visit with type 3; the updated count returns through showMaterialCount.
        mPresenter.updateMaterialCount(item.getId(), 3);
    }

    @Override
    protected void initData() {
        // The first load is always a refresh, so its first item becomes the header.
        mPresenter.getMaterialData(true, id);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void showMaterialData(boolean result, boolean refresh, List<MaterialEntity> list) {
        // Ends the refresh or load-more state before any branching, so the spinner stops on every
        // outcome.
        refreshLayout.finisLoad(result, list);
        // Clears the overlay first; the error or empty view is only shown again on a refresh, so a
        // failed or empty load-more keeps the current list visible.
        loadService.showSuccess();
        if (!result) {
            if (refresh)
                loadService.showCallback(ErrorCallback.class);
            return;
        }
        if (CollectionUtil.isEmptyOrNull(list)) {
            if (refresh)
                loadService.showCallback(EmptyCallback.class);
            return;
        }
        // On a refresh, item 0 goes to the header and the rest replace the rows. For example, 5
        // items give a header and 4 rows, and 1 item gives a header and no rows. A load-more page
        // is appended whole, with no header split.
        if (refresh) {
            materialEntityHeader = list.get(0);
            refreshHeaderView(list.get(0));
            subApproachAdapter.setNewData(list.subList(1, list.size()));
        } else {
            subApproachAdapter.addData(list);
        }
    }

    /**
     * Entity currently shown in the header, kept so showMaterialCount can match its id and redraw
     * it.
     */
    private MaterialEntity materialEntityHeader;

    /**
     * Loads the cover with Glide, falling back to default_logo, and sets the title, time and
     * browse text; each call replaces the click listener so it opens this item.
     */
    private void refreshHeaderView(MaterialEntity item) {
        if (item == null)
            return;
        GlideUtils.loadImage(getBaseActivity(), (ImageView) headerView.findViewById(R.id.img), item.getCover(), R.mipmap.default_logo);
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) headerView.findViewById(R.id.tv_time)).setText(item.getTimeDesc());
        ((TextView) headerView.findViewById(R.id.tv_count)).setText(item.getBrowseStr());
        headerView.setOnClickListener(v -> jumpDetail(item));
    }

    @Override
    public void showMaterialCount(boolean isSuccess, MaterialCountEntity model) {
        if (!isSuccess || model == null)
            return;
        // This local id hides the field id, so the comparisons below use the entry's id, not the
        // category.
        long id = model.getId();
        int num = model.getCountNum();
        // The header entry is checked first; otherwise the adapter data is scanned in order and
        // stops at the first match.
        if (id == materialEntityHeader.getId()) {
            materialEntityHeader.setBrowseNum(num);
            refreshHeaderView(materialEntityHeader);
        } else {
            // position counts every element, nulls included, so it equals the list index that
            // setData expects. For example, in [A, null, B] a match on B gives position 2.
            int position = 0;
            for (MaterialEntity entity : subApproachAdapter.getData()) {
                if (entity == null) {
                    position++;
                    continue;
                }
                if (entity.getId() == id) {
                    entity.setBrowseNum(num);
                    // Puts the updated entity back at its index so that row is redrawn with the
                    // new browse count.
                    subApproachAdapter.setData(position, entity);
                    break;
                }
                position++;
            }
        }
    }
}
