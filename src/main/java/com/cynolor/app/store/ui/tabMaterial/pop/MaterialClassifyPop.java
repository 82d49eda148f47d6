/*
 * A popup for picking material categories: a horizontal strip of top categories and, below it, a
 * MaterialClassifyFragment built from one entry per category. Callers set the category list, the
 * top list and the current selection, then call show(). show() builds the entries on a worker
 * thread, marking each child that matches the selection, and displays the popup only after that
 * work posts back to the main thread. While it is open, an RxBus event of type
 * MATERIAL_CLASSIFY_ID closes it. onDismiss drops the subscription and any pending handler
 * messages.
 */
package com.cynolor.app.store.ui.tabMaterial.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.home.HomeMaterialTopCategorysHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialClassifyZip;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.utils.HomeMaterialUtils;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialClassifyFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MaterialClassifyPop extends PartShadowPopupView {
    /**
     * The full category list from setList; dealData reads it once, on the first show().
     */
    private List<MaterialClassify> list;

    /**
     * Categories for the horizontal strip, set by setTopData; when null or empty the strip is
     * hidden.
     */
    private List<MaterialClassify> top_categorys;
    /**
     * Filled only by the worker thread in dealData, before the post that sets isShow, so onCreate
     * hands a finished list to the fragment.
     */
    private List<MaterialClassifyZip> listZip = new ArrayList<>();

    /**
     * The selection from setSelectTab; dealData uses it as the fallback match, and it is passed to
     * the fragment.
     */
    private MaterialClassify selectClassify;
    /**
     * The selected children; any child of a category that matches one of them is marked selected.
     */
    private List<MaterialClassifyChild> selectListClassifyChild;
    private boolean isShow;
    /**
     * Set when dealData starts and never reset, so the entries are built at most once for each
     * popup.
     */
    private boolean isPreparing;


    public MaterialClassifyPop(@NonNull Context context) {
        super(context);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Brings the worker thread's result back to the main thread; onDismiss clears it, so a post
     * that has not run yet will never call show().
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the RxBus subscription made in initListener, which onDismiss disposes.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_material_classify;
    }

    public void setList(List<MaterialClassify> list) {
        this.list = list;
    }

    public void setSelectTab(MaterialClassify selectClassify, List<MaterialClassifyChild> selectListClassifyChild) {
        this.selectClassify = selectClassify;
        this.selectListClassifyChild = selectListClassifyChild;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        // The popup's context must be a FragmentActivity; otherwise no transaction exists and the
        // popup closes before building any content.
        FragmentTransaction transaction = getFragmentTransaction();
        if (transaction == null) {
            dismiss();
            return;
        }
        // listZip is already complete here, because onCreate runs from super.show(), which show()
        // reaches only after dealData has set isShow.
        MaterialClassifyFragment fragment = MaterialClassifyFragment.getInstance(listZip, selectClassify);
        transaction.replace(R.id.fragment_material_more, fragment);
        transaction.commit();
        initListener();
        initRecyclerview();

    }

    /**
     * A context that is not a FragmentActivity throws on the cast, which is caught and printed, so
     * the method returns null; a real transaction gets fade animations.
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentTransaction transaction = null;
        try {
            transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (transaction != null) {
            transaction.setCustomAnimations(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
        }
        return transaction;
    }

    /**
     * Listens to every BaseBus on the default RxBus; null events are ignored, a
     * MATERIAL_CLASSIFY_ID event closes the popup, and other types do nothing.
     */
    private void initListener() {
        disposables.add(
                RxBus.getDefault()
                        .toObservable(BaseBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseBus -> {
                            if (baseBus == null) {
                                return;
                            }
                            switch (baseBus.type) {
                                case IType.Bus.MATERIAL_CLASSIFY_ID:
                                    dismiss();
                                    break;
                            }
                        }));
    }


    /**
     * Adapter for the top-category strip, with one HomeMaterialTopCategorysHolder per item.
     */
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new HomeMaterialTopCategorysHolder(parent);
        }
    };

    /**
     * Runs once, from onCreate, so top data set after the popup is created is not shown.
     */
    private void initRecyclerview() {
        if (CollectionUtil.isEmptyOrNull(top_categorys)) {
            recyclerview.setVisibility(GONE);
            return;
        }
        recyclerview.setBackgroundResource(R.color.white);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(recyclerview);
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<HomeMaterialTopCategorysHolder, MaterialClassify>() {
            @Override
            public void onItemClick(HomeMaterialTopCategorysHolder holder, MaterialClassify item) {
                // The clicked top category goes to HomeMaterialUtils.onTabParentClick with this
                // popup's context, and then the popup closes.
                HomeMaterialUtils.onTabParentClick(getContext(), item);
                dismiss();
            }
        });
        adapter.setNewData(top_categorys);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing and clearing the handler keep a late bus event or a pending show() from acting
        // on a popup that is already closed.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public BasePopupView show() {
        // The first call only starts the data preparation and returns without showing. Calls made
        // while it runs are ignored. Once it is done, isShow sends every call straight to super.show().
        if (isShow) {
            return super.show();
        } else {
            if (!isPreparing) {
                dealData(list);
            }
            return this;
        }
    }

    private void dealData(final List<MaterialClassify> list) {
        // isShow is set only once listZip is ready, so that the inner show() calls actually display.
        // With a null or empty list the popup shows at once and listZip stays empty.
        isPreparing = true;
        if (CollectionUtil.isEmptyOrNull(list)) {
            isShow = true;
            show();
            return;
        }
        // Only listZip and the child objects are touched off the main thread; setSelect changes
        // the MaterialClassifyChild objects of the list passed in, so the caller's data carries
        // the marks.
        new Thread() {
            @Override
            public void run() {
                // For each category, listStr gets every child's title in order and listSelect gets
                // the index of each marked child; children A, B and C with only B matching give
                // listStr [A, B, C] and listSelect [1].
                for (MaterialClassify classify : list) {
                    MaterialClassifyZip zip = new MaterialClassifyZip();
                    List<String> listStr = new ArrayList<>();
                    List<Integer> listSelect = new ArrayList<>();

                    boolean isSelect = false;
                    if (!CollectionUtil.isEmptyOrNull(classify.getList())) {
                        for (int i = 0; i < classify.getList().size(); i++) {
                            MaterialClassifyChild childItem = classify.getList().get(i);
                            listStr.add(childItem.getTitle());
                            if (!CollectionUtil.isEmptyOrNull(selectListClassifyChild)) {
                                for (MaterialClassifyChild child : selectListClassifyChild) {
                                    //话题标签的所有分类标签共用
                                    if ((child.isType() && classify.getId() != IMaterialType.TabId.TYPE) || childItem.getId() != child.getId() || childItem.isType() != child.isType()) {
                                        continue;
                                    }
                                    childItem.setSelect(true);
                                    listSelect.add(i);
                                    isSelect = true;
                                }
                            }
                        }
                        // This fallback runs only when no child of this category matched a
                        // selected child. It then marks any child whose id equals selectClassify's
                        // id, and a typed child counts only when selectClassify's id is
                        // TabId.TYPE.
                        if (selectClassify != null && !isSelect) {
                            for (int i = 0; i < classify.getList().size(); i++) {
                                MaterialClassifyChild childItem = classify.getList().get(i);
                                if ((childItem.isType() && selectClassify.getId() != IMaterialType.TabId.TYPE) || childItem.getId() != selectClassify.getId()) {
                                    continue;
                                }
                                childItem.setSelect(true);
                                listSelect.add(i);
                            }
                        }
                    }

                    zip.setClassify(classify);
                    zip.setListSelect(listSelect);
                    zip.setListStr(listStr);
                    listZip.add(zip);
                }

                // Posting to the main-looper handler makes this show() run on the main thread, and
                // with isShow now true it goes straight to super.show().
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isShow = true;
                        show();
                    }
                });
            }
        }.start();


    }

    /**
     * Must be called before the popup is created, since initRecyclerview reads top_categorys only
     * once, in onCreate.
     */
    public void setTopData(List<MaterialClassify> list) {
        this.top_categorys = list;
    }
}
