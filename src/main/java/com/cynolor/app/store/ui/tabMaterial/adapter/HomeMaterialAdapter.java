/*
 * Multi-type RecyclerView adapter for the material feed. onCreateMultiViewHolder turns each
 * view-type id into a holder. Each constructor subscribes to BaseBus events from RxBus on the main
 * thread. Follow and praise events rewrite the matching MaterialBean items in place, then either
 * refresh the bound holder directly or ask for a rebind. The caller must call destroy to end that
 * subscription. The adapter also carries a click listener, a FragmentManager and an IListView for
 * whoever holds it, through public fields and getters.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialBaseHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialEmptyHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialMuitiImgHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialTitleHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialVideoHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.home.HomeMaterialBannerVH;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.home.HomeMaterialHeadHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.home.HomeMaterialLineVH;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.home.HomeMaterialTagHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.FollowBus;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.MaterialPraiseBus;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeMaterialAdapter extends BaseNewMultiAdapter {

    /**
     * Holds the bus subscription made in initListener; destroy disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until setOnClickListener is called.
     */
    public OnClickListener listener;
    private FragmentManager fragmentManager;
    /**
     * False unless the three-argument constructor or setMyMaterial sets it.
     */
    private boolean isMyMaterial = false;

    private IListView IView;

    /**
     * Subscribes to the bus at once, so every instance must be destroyed or the subscription stays
     * alive with the adapter.
     */
    public HomeMaterialAdapter(IListView IView, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        setIView(IView);
        initListener();
    }

    /**
     * Sets the flag before subscribing; otherwise the same as the two-argument constructor.
     */
    public HomeMaterialAdapter(boolean isMyMaterial, IListView IView, FragmentManager fragmentManager) {
        this.isMyMaterial = isMyMaterial;
        this.fragmentManager = fragmentManager;
        setIView(IView);
        initListener();
    }

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        BaseNewViewHolder holder;
        switch (viewType) {
            //分隔线
            case IMaterialType.Adapter.TYPE_LINE:
                holder = new HomeMaterialLineVH(parent);
                break;
            case IMaterialType.Adapter.TYPE_EMPTY:
                holder = new MaterialEmptyHolder(parent);
                break;
            case IMaterialType.Adapter.TYPE_SINGLE:
            case IMaterialType.Adapter.TYPE_MULTI:
                holder = new MaterialMuitiImgHolder(parent);
                break;
            case IMaterialType.Adapter.TYPE_VIDEO:
                holder = new MaterialVideoHolder(parent);
                break;
            case IMaterialType.Adapter.TYPE_HOME_HEAD:
                holder = new HomeMaterialHeadHolder(parent);
                break;
            case IMaterialType.Adapter.TYPE_HOME_TAG:
                holder = new HomeMaterialTagHolder(parent);
                break;
            case IMaterialType.Adapter.TYPE_BANNER:
                holder = new HomeMaterialBannerVH(parent);
                break;
            case IMaterialType.Adapter.TYPE_TITLE:
                holder = new MaterialTitleHolder(parent);
                break;

            //占位和分割线 类型 =====================
            case -9999:
                holder = new BxDecorationVH(parent);
                break;
            default:
                holder = new EmptyHolder(parent, R.color.white);
                break;
        }
        return holder;
    }

    /**
     * Listens to every BaseBus event and acts only on follow and praise types.
     * observeOn(mainThread) makes the bean changes and holder updates run on the UI thread. Each
     * call adds another subscription to disposables.
     */
    protected void initListener() {
        disposables.add(RxBus.getDefault()
                .toObservable(BaseBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        // The catch keeps a bad event, such as a wrong or missing data class,
                        // away from RxJava's error path, which would end the subscription.
                        try {
                            // Returns only when both are null; if just one is null, the
                            // dereferences below throw and the catch ends the handling of this
                            // event.
                            if (baseBus == null && getData() == null) {
                                return;
                            }
                            // Any other event type reaches the default branch and is ignored.
                            switch (baseBus.type) {

                                // follow status changed
                                case IType.Bus.MATERIAL_FOLLOW:


                                    // A data object of another class throws ClassCastException
                                    // here, which the catch absorbs.
                                    FollowBus followBus = (FollowBus) baseBus.data;


                                    // There is no break, so every item by the same author is
                                    // updated, not just the first.
                                    for (int i = 0; i < getData().size(); i++) {
                                        if (getData().get(i) instanceof MaterialBean) {


                                            MaterialBean materialBean = (MaterialBean) getData().get(i);

                                            // Items are matched on author id; an empty uid matches
                                            // nothing, so the event changes no item.
                                            if (TextUtils.isEmpty(followBus.getUid()) || !followBus.getUid().equals(materialBean.getUser_id())) {

                                                continue;
                                            }

                                            // The bean is changed in place, so any later bind of
                                            // this row shows the new follow state.
                                            materialBean.setAttention_status(followBus.getAttention_status());

                                            // If a MaterialBaseHolder is bound at this position,
                                            // only its follow view is redrawn. Otherwise
                                            // notifyItemChangedAndHead asks for a rebind, and the
                                            // bean already holds the new state for it.
                                            if (getViewHolderAndHead(i) != null && getViewHolderAndHead(i) instanceof MaterialBaseHolder) {

                                                ((MaterialBaseHolder) getViewHolderAndHead(i)).setFollow(materialBean);

                                            } else {

                                                notifyItemChangedAndHead(i);
                                            }
                                        }

                                    }
                                    break;

                                // praise changed
                                case IType.Bus.MATERIAL_PRAISE:


                                    // Praise events are matched on the material id rather than the
                                    // author id.
                                    MaterialPraiseBus materialPraiseBus = (MaterialPraiseBus) baseBus.data;


                                    for (int i = 0; i < getData().size(); i++) {
                                        if (getData().get(i) instanceof MaterialBean) {


                                            MaterialBean materialBean = (MaterialBean) getData().get(i);

                                            if (TextUtils.isEmpty(materialPraiseBus.getId()) || !materialPraiseBus.getId().equals(materialBean.getId())) {

                                                continue;
                                            }

                                            // The count and the flag are copied as sent, not
                                            // computed here, so the event must carry the final
                                            // values.
                                            materialBean.setPraise_num(materialPraiseBus.getPraise_num());
                                            materialBean.setIs_praise(materialPraiseBus.getIs_praise());
                                            // The same refresh choice as for follow: a partial
                                            // update on a bound holder, otherwise a rebind.
                                            if (getViewHolderAndHead(i) != null && getViewHolderAndHead(i) instanceof MaterialBaseHolder) {

                                                ((MaterialBaseHolder) getViewHolderAndHead(i)).setPraise(materialBean);

                                            } else {

                                                notifyItemChangedAndHead(i);
                                            }
                                        }

                                    }
                                    break;
                                default:
                                    break;
                            }

                        } catch (Exception e) {

                        }
                    }
                }));
    }

    /**
     * Disposes the bus subscription after the base cleanup. In RxJava, a disposed
     * CompositeDisposable also disposes anything added later, so calling initListener after this
     * cannot subscribe again.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Callbacks for tab and banner clicks; no method in this class calls them.
     */
    public interface OnClickListener {
        void onTabClick(boolean isFirst, MaterialClassify tab, List<MaterialClassifyChild> childList);
        void onClickBanner(BannerV5 banner);
    }

    public boolean isMyMaterial() {
        return isMyMaterial;
    }

    public void setMyMaterial(boolean myMaterial) {
        isMyMaterial = myMaterial;
    }

    public IListView getIView() {
        return IView;
    }

    public void setIView(IListView IView) {
        this.IView = IView;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
