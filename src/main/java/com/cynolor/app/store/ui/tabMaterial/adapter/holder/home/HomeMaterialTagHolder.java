/*
 * Drives the material home category header: a tab strip backed by a ViewPager of empty placeholder
 * fragments, a flow of removable child tags, and the user avatar. convert rebuilds the pager and
 * tabs from the model's category list and shows its child tags. Tab taps, tag deletions and
 * selectClassify keep selectPosition, the model's child list and the pager in step. Changes go out
 * through the owning HomeMaterialAdapter's listener as onTabClick. After layout, the row's top
 * offset is posted on RxBus as MATERIAL_FOOT_HEIGHT.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.flowtag.CommentTagAdapter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialTagModel;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialEmptyFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.SmartTabLayout;
import com.hhl.library.FlowTagLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HomeMaterialTagHolder extends BaseNewViewHolder<MaterialTagModel> {
    private HomeMaterialAdapter homeMaterialAdapter;
    private MyViewPagerAdapter myViewPagerAdapter;

    @BindView(R.id.layout)
    LinearLayout layout_2;

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;

    @BindView(R.id.flow_layout_child)
    FlowTagLayout flow_layout_child;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    private CommentTagAdapter tagChidAdapter;

    public HomeMaterialTagHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_home_material_tag);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_search);
        addOnClickListener(com.cynolor.app.base.R.id.iv_avatar);
        addOnClickListener(com.cynolor.app.base.R.id.tv_filter);
        if (getAdapter() instanceof HomeMaterialAdapter) {
            homeMaterialAdapter = (HomeMaterialAdapter) getAdapter();
            // Posted so that getTop() is read after layout has placed the row.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_FOOT_HEIGHT, itemView.getTop()));
                }
            });
        }
        tagChidAdapter = new CommentTagAdapter(context);
        tagChidAdapter.setResource(com.cynolor.app.base.R.layout.item_tag_material_classify_child_home, com.cynolor.app.base.R.id.tv_tag);
        flow_layout_child.setAdapter(tagChidAdapter);
    }

    /**
     * Index of the selected tab, -1 until a flagged category is found. It is never reset on
     * rebind, so a new list with no flagged item keeps the old index. With several flagged items,
     * the last one wins.
     */
    int selectPosition = -1;

    @Override
    protected void convert(MaterialTagModel bean, int position) {
        showAvatar();
        if (!CollectionUtil.isEmptyOrNull(bean.getList())) {
            tabLayout.setVisibility(View.VISIBLE);
            List<Fragment> fragments = new ArrayList<>();
            String[] titles = new String[bean.getList().size()];
            for (int i = 0; i < bean.getList().size(); i++) {
                MaterialClassify materialClassify = bean.getList().get(i);
                titles[i] = materialClassify.getTitle();
                fragments.add(new MaterialEmptyFragment());
                if (materialClassify.isSelect()) {
                    selectPosition = i;
                }
            }
            if (myViewPagerAdapter != null) {
                myViewPagerAdapter.clear(viewPager);
                myViewPagerAdapter.notifyDataSetChanged();
            }
            // homeMaterialAdapter is used here without a null check, so this holder must live
            // inside a HomeMaterialAdapter.
            myViewPagerAdapter = new MyViewPagerAdapter(homeMaterialAdapter.getFragmentManager(), titles, fragments);
            viewPager.setAdapter(myViewPagerAdapter);
            // Keeps every page alive; for example, 5 tabs give a limit of 4. A one-tab list gives
            // 0, which ViewPager raises to its minimum of 1.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            tabLayout.setViewPager(viewPager);
            // With selectPosition still -1, ViewPager clamps the item to 0.
            viewPager.setCurrentItem(selectPosition);
            tabLayout.setCustomTapClick(new SmartTabLayout.ICustomTapClick() {
                @Override
                public boolean onClick(int position) {
                    // Returning true when the user is not logged in leaves selectPosition and the
                    // child tags untouched for the follow tab.
                    if (bean.getList().get(position).getId() == IMaterialType.TabId.FOLLOW) {
                        boolean isLogin = ((BaseMVPActivity) context).isLogin(true);
                        if (!isLogin) {
                            return true;
                        }
                    }
                    selectPosition = position;
                    // Switching tabs empties the model's own child list, and that same emptied
                    // list is what the listener receives.
                    if (bean.getListChild() != null) {
                        bean.getListChild().clear();
                    }
                    if (homeMaterialAdapter != null) {
                        if (homeMaterialAdapter.listener != null) {
                            homeMaterialAdapter.listener.onTabClick(false, bean.getList().get(position), bean.getListChild());
                        }
                    }
                    return false;
                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        selectClassifyChild(bean.getListChild());
    }

    /**
     * Marks each category whose id equals typeId as selected and clears all the others. With
     * duplicate ids, the last match sets the returned item and the pager index. With no match,
     * every flag is cleared, null is returned, and the pager goes back to the earlier
     * selectPosition.
     */
    public MaterialClassify selectClassify(int typeId) {
        if (getData() == null) {
            return null;
        }
        MaterialClassify materialClassify = null;
        for (int index = 0; index < getData().getList().size(); index++) {
            MaterialClassify item = getData().getList().get(index);
            item.setSelect(false);
            if (typeId == item.getId()) {
                selectPosition = index;
                item.setSelect(true);
                materialClassify = item;
            }
        }
        viewPager.setCurrentItem(selectPosition);
        return materialClassify;
    }


    /**
     * Stores list as the model's child tags and shows their titles in the flow layout, which is
     * hidden when the list is empty. Each tag's delete icon is wired to delTagChild with that
     * tag's index.
     */
    public void selectClassifyChild(List<MaterialClassifyChild> list) {
        if (getData() == null) {
            return;
        }
        List<String> listChild = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(list)) {
            flow_layout_child.setVisibility(View.VISIBLE);
            for (int index = 0; index < list.size(); index++) {
                listChild.add(list.get(index).getTitle());
            }
        } else {
            flow_layout_child.setVisibility(View.GONE);
        }
        getData().setListChild(list);
        tagChidAdapter.clearAndAddAll(listChild);
        tagChidAdapter.notifyDataSetChanged();

        // Listeners attach to whatever children the flow layout holds at this point. Each one
        // captures its own index, so the indices hold only until the list changes again.
        for (int i = 0; i < flow_layout_child.getChildCount(); i++) {
            int childIndex = i;
            flow_layout_child.getChildAt(i).findViewById(com.cynolor.app.base.R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    delTagChild(childIndex);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Removes one child tag and reports the selected tab plus the remaining tags through
     * onTabClick. It does nothing unless a HomeMaterialAdapter with a listener is present.
     * Example: tags [a, b, c] with position 1 leave [a, c].
     */
    public void delTagChild(int position) {
        if (homeMaterialAdapter != null) {
            if (homeMaterialAdapter.listener != null) {
                if (getData() != null && getData().getListChild() != null) {
                    getData().getListChild().remove(position);
                }
                // Falls back to the pager's current page while no tab has been selected yet.
                int tabIndex = selectPosition >= 0 ? selectPosition : viewPager.getCurrentItem();
                homeMaterialAdapter.listener.onTabClick(false, getData().getList().get(tabIndex), getData().getListChild());
            }
        }
    }

    /**
     * A logged-in user gets the stored head image, with the default avatar as a placeholder;
     * otherwise the default avatar drawable is loaded. Skipped when context is not a
     * BaseMVPActivity.
     */
    private void showAvatar() {
        if (iv_avatar != null && context != null && context instanceof BaseMVPActivity) {
            boolean isLogin = ((BaseMVPActivity) context).isLogin();
            if (isLogin) {
                BsnlGlideUtil.load(iv_avatar.getContext(), iv_avatar, PersonInfoUtils.getHeadImg(), com.cynolor.app.base.R.mipmap.ic_default_avatar2);
            } else {
                Drawable drawable = context.getResources().getDrawable(com.cynolor.app.base.R.mipmap.ic_default_avatar2);
                BsnlGlideUtil.loadDrawable(iv_avatar.getContext(), iv_avatar, drawable);
            }
        }

    }
}
