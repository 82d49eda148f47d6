/*
 * Shows the publish screen's material classifications as multi-select flow tags and copies the
 * chosen ones into the shared publish bean. Binding builds the tag texts and the preselected
 * indices from the bean. Both the first bind and every later tag change go through setPublishData,
 * which rewrites the select flags and the bean's tag list and tag IDs.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.flowtag.CommentTagAdapter;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishTagBean;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishTagHolder extends BaseNewViewHolder<PublishTagBean> {

    @BindView(R.id.flow_layout)
    FlowTagLayout flow_layout;
    private CommentTagAdapter tagAdapter;

    public PublishTagHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_tag);
    }

    @Override
    public void initView() {
        super.initView();
        tagAdapter = new CommentTagAdapter(context);
        // The minimum tag width is a quarter of the screen less 14 dp, using integer division: a
        // 1080 px screen at 3x density gives (1080 - 42) / 4 = 259 px.
        tagAdapter.setMinWidth((DisplayUtils.getScreenWidth(context) - DensityUtil.dp2px(14)) / 4);
        tagAdapter.setResource(R.layout.item_tag_material_publish, R.id.tv_tag);
        flow_layout.setAdapter(tagAdapter);
        // Multi mode lets any number of tags be checked at once.
        flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
    }

    @Override
    protected void convert(PublishTagBean bean, int position) {
        List<String> tagTexts = new ArrayList<>();
        List<Integer> select = new ArrayList<>();
        // Indices in select match positions in tagTexts, because both come from the same loop.
        if (!CollectionUtil.isEmptyOrNull(bean.getList()))
            for (int i = 0; i < bean.getList().size(); i++) {
                MaterialClassify classify = bean.getList().get(i);
                // Each title is shown wrapped in # signs.
                tagTexts.add("#" + classify.getTitle() + "#");
                if (classify.isSelect()) {
                    select.add(i);
                }
            }
        tagAdapter.setSelect(select);
        tagAdapter.clearAndAddAll(tagTexts);

        // The listener is set again on each bind so that it writes into the bean now shown.
        flow_layout.setOnTagSelectListener((parent, selectedList) -> {
            // An empty selection clears the tags in the bean.
            setPublishData(bean, selectedList == null ? new ArrayList<>() : selectedList);
        });
        // Syncing at bind time makes the publish bean match the preselection even if the user
        // never taps a tag.
        setPublishData(bean, select);
    }

    /**
     * This method clears every select flag and then marks only the chosen tags in the bean's list.
     */
    private void setPublishData(PublishTagBean bean, List<Integer> select) {
        List<MaterialClassify> classifyList = new ArrayList<>();
        List<Integer> tagList = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(bean.getList()))
            for (MaterialClassify item : bean.getList()) {
                item.setSelect(false);
            }
        for (int i = 0; i < select.size(); i++) {
            // Each index in select maps back into the bean's list, so the classifications and
            // their IDs are stored in selection order.
            MaterialClassify classify = bean.getList().get(select.get(i));
            classify.setSelect(true);
            classifyList.add(classify);
            tagList.add(classify.getId());
        }
        PublishUtils.getInstance().getPublishBean().setListTag(classifyList);
        PublishUtils.getInstance().getPublishBean().setTags(tagList);
    }

}
