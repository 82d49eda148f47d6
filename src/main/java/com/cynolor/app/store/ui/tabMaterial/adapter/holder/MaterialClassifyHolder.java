/*
 * Binds one classification group row (a title and a single-choice flow of tags) and keeps the
 * selection exclusive across rows through the app-wide RxBus. When a tag is picked, the listener
 * set in convert builds a MaterialClassifySelect with a parent id and the picked child, then posts
 * it under MATERIAL_CLASSIFY_ID. Each holder subscribed through initListener receives that event
 * and clears its own tag selection unless the event's parent id equals its group's id. The
 * subscription lives in disposables: onViewRecycled clears it, and convert subscribes again when
 * the set is empty, so a rebound row listens again.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.flowtag.CommentTagAdapter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialClassifyZip;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifySelect;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MaterialClassifyHolder extends BaseNewViewHolder<MaterialClassifyZip> {

    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.flow_layout)
    FlowTagLayout flow_layout;

    /**
     * Holds the bus subscription, and its size shows whether this holder is currently subscribed.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    private CommentTagAdapter tagAdapter;

    /**
     * Tab-level classification supplied by whoever creates the holder; it may be null, and its id
     * decides which parent id a posted selection carries.
     */
    private MaterialClassify selectClassify;

    public MaterialClassifyHolder(ViewGroup viewGroup, MaterialClassify selectClassify) {
        super(viewGroup, R.layout.item_material_classify);
        this.selectClassify = selectClassify;
    }

    @Override
    public void initView() {
        super.initView();
        flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        initListener();
    }

    @Override
    protected void convert(MaterialClassifyZip bean, int position) {
        MaterialClassify data = bean.getClassify();
        tv_name.setText(data.getTitle());
        // Re-subscribes after a recycle has emptied the set.
        if (disposables.size() == 0) {
            initListener();
        }
        tagAdapter = new CommentTagAdapter(context);
        // Minimum tag width is a quarter of the screen minus 20dp, e.g. a 1080px screen at density
        // 3 gives (1080 - 60) / 4 = 255px.
        tagAdapter.setMinWidth((DisplayUtils.getScreenWidth(context) - DensityUtil.dp2px(20)) / 4);
        tagAdapter.setResource(R.layout.item_tag_material_classify, R.id.tv_tag);
        // A new adapter is made on each bind, so the tagAdapter field that the bus callback clears
        // always points at the tags of the current bean.
        flow_layout.setAdapter(tagAdapter);
        // Restores the selection stored in the bean.
        tagAdapter.setSelect(bean.getListSelect());
        tagAdapter.clearAndAddAll(bean.getListStr());

        flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (CollectionUtil.isEmptyOrNull(selectedList)) return;
                // In single-check mode only the first index is used, and it must be a valid index
                // into data.getList(), so tag strings and children have to be in the same order.
                int select = selectedList.get(0);
                MaterialClassifySelect classifySelect = new MaterialClassifySelect();
                MaterialClassifyChild selectedChild = data.getList().get(select);
                // Parent id choice: under the FOLLOW tab, or for the TYPE group, the tab's id is
                // used, and otherwise the group's own id. In the TYPE case with a null
                // selectClassify, the parent id stays unset.
                if (selectClassify != null && selectClassify.getId() == IMaterialType.TabId.FOLLOW) {
                    if (selectClassify != null) {
                        classifySelect.setParentId(selectClassify.getId());
                    }
                } else if (data.getId() == IMaterialType.TabId.TYPE) {
                    if (selectClassify != null) {
                        classifySelect.setParentId(selectClassify.getId());
                    }
                } else {
                    classifySelect.setParentId(data.getId());
                }
                List<MaterialClassifyChild> listSubClassify = new ArrayList<>();
                // A child whose id equals its group's id is renamed to the group title and sent
                // only under FOLLOW; outside FOLLOW it is left out, which leaves the list empty.
                if (selectClassify != null && selectClassify.getId() == IMaterialType.TabId.FOLLOW
                        && data.getId() == selectedChild.getId()) {
                    selectedChild.setTitle(data.getTitle());
                    listSubClassify.add(selectedChild);
                } else if (data.getId() != selectedChild.getId()) {
                    listSubClassify.add(selectedChild);
                }
                classifySelect.setListClassifyChild(listSubClassify);
                // Flags whether the pick came from the TYPE group.
                classifySelect.setType(data.getId() == IMaterialType.TabId.TYPE);

                // This post also reaches this holder's own subscriber.
                RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_CLASSIFY_ID, classifySelect));
            }
        });

    }

    private void initListener() {
        disposables.add(RxBus.getDefault()
                .toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBus -> {
                    if (baseBus == null) {
                        return;
                    }
                    switch (baseBus.type) {
                        case IType.Bus.MATERIAL_CLASSIFY_ID:
                            if (!(baseBus.data instanceof MaterialClassifySelect)) {
                                return;
                            }
                            // another group's tag was selected: clear this group's selection
                            if (((MaterialClassifySelect) baseBus.data).getParentId()
                                    == getData().getClassify().getId()) {
                                return;
                            }
                            // An index of -1 selects no tag, and notifyDataSetChanged redraws the
                            // row so the old highlight disappears.
                            tagAdapter.setSelect(-1);
                            tagAdapter.notifyDataSetChanged();
                            break;
                    }
                }));
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing ends the bus subscription until the next bind, so a recycled row stops reacting
        // to other groups' selections.
        if (disposables != null) {
            disposables.clear();
        }
    }

}
