/*
 * A bottom popup shown after a material is published. It shows the first resource's image, the
 * title and the tags of the PublishBean given to setData, and offers a close button and a button
 * that opens the person details page. setData must be called before the popup is created; with no
 * bean, onCreate dismisses it at once.
 */
package com.cynolor.app.store.ui.tabMaterial.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.flowtag.CommentTagAdapter;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishBean;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.hhl.library.FlowTagLayout;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class MaterialPublishSucPop extends BottomPopupView {
    private PublishBean bean;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.flow_layout)
    FlowTagLayout flow_layout;
    @BindView(R.id.layout_content)
    View layout_content;

    private CommentTagAdapter tagAdapter;

    public MaterialPublishSucPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_material_publish_suc;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        if (bean == null) {
            dismiss();
            return;
        }
        if (!CollectionUtil.isEmptyOrNull(bean.getResourceObjectList())) {
            // Only the first resource is shown; its video preview image is used when one is set,
            // and the resource URL is used when the preview is empty.
            MaterialResource resource = bean.getResourceObjectList().get(0);
            BsnlGlideUtil.load2(iv_img.getContext(), iv_img, TextUtils.isEmpty(resource.getVideoPreviewImg()) ?
                    resource.getResourceUrl() : resource.getVideoPreviewImg());
        }

        tv_title.setText(bean.getTitle());

        // initTag is posted because the minimum tag width comes from layout_content's width, which
        // is known only after layout; a width of 900 px gives tags at least 300 px wide.
        layout_content.post(new Runnable() {
            @Override
            public void run() {
                initTag();
            }
        });
    }

    public void setData(PublishBean bean) {
        this.bean = bean;
    }

    private void initTag() {
        tagAdapter = new CommentTagAdapter(getContext());
        tagAdapter.setMinWidth(layout_content.getWidth() / 3);
        tagAdapter.setResource(R.layout.item_tag_material_publish_suc, R.id.tv_tag);
        flow_layout.setAdapter(tagAdapter);
        flow_layout.setTagCheckedMode(2);
        List<String> listStr = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(bean.getListTag())) {
            for (int i = 0; i < bean.getListTag().size(); i++) {
                // Each tag title is wrapped in hash signs, so a tag titled summer shows as
                // #summer#.
                listStr.add("#" + bean.getListTag().get(i).getTitle() + "#");
            }
            tagAdapter.clearAndAddAll(listStr);
        } else {
            // With no tags the flow layout is hidden instead of being left empty.
            flow_layout.setVisibility(GONE);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.tv_go)
    public void onClickGo() {
        // The details page is started only if it is not already the current activity, so a second
        // copy is not stacked; the popup closes either way.
        if (!(AppManager.getInstance().getCurrentActivity() instanceof PersonDetailsActivity)) {
            PersonDetailsActivity.start(getContext());
        }
        dismiss();
    }


}
