/*
 * Multi-type adapter for the material detail list. It picks an image or video detail holder by
 * view-type id and a base detail holder for all other ids. The constructor subscribes to RxBus
 * BaseBus events on the main thread. Follow, praise and download-count events update the matching
 * MaterialBean items in place, then either refresh a bound MaterialDetailBaseHolder directly or
 * request a rebind. destroy must be called to end the subscription.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.details.MaterialDetailBaseHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.details.MaterialDetailImgHolder;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.details.MaterialDetailVideoHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.FollowBus;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.MaterialCountBus;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.MaterialPraiseBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class  HomeMaterialDetailsAdapter extends BaseNewMultiAdapter {

    /**
     * Holds the bus subscription; disposed in destroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Subscribing here means each instance needs a matching destroy call.
     */
    public HomeMaterialDetailsAdapter() {
        initListener();
    }

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        BaseNewViewHolder holder = null;
        switch (viewType) {
            case IMaterialType.Adapter.TYPE_SINGLE:
            case IMaterialType.Adapter.TYPE_MULTI:
                holder = new MaterialDetailImgHolder(parent);
                break;
            case IMaterialType.Adapter.TYPE_VIDEO:
                holder = new MaterialDetailVideoHolder(parent);
                break;
            default:
                holder = new MaterialDetailBaseHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Same event handling as the feed adapter, plus a count branch; updates run on the main
     * thread, and each call adds another subscription.
     */
    protected void initListener() {
        disposables.add(RxBus.getDefault()
                .toObservable(BaseBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        try {
                            // Returns only when both are null; a single null throws below and the
                            // exception is absorbed by the catch.
                            if (baseBus == null && getData() == null) {
                                return;
                            }
                            switch (baseBus.type) {

                                // follow status changed
                                case IType.Bus.MATERIAL_FOLLOW:


                                    // A wrong data class throws here and the catch ends the
                                    // handling of this event.
                                    FollowBus followBus = (FollowBus) baseBus.data;


                                    for (int i = 0; i < getData().size(); i++) {
                                        if (getData().get(i) instanceof MaterialBean) {


                                            MaterialBean materialBean = (MaterialBean) getData().get(i);


                                            // Matches on author id, updating every row by that
                                            // author; an empty uid updates none.
                                            if (TextUtils.isEmpty(followBus.getUid()) || !followBus.getUid().equals(materialBean.getUser_id())) {

                                                continue;
                                            }


                                            materialBean.setAttention_status(followBus.getAttention_status());

                                            // A bound detail holder redraws just its follow view;
                                            // anything else is rebound through
                                            // notifyItemChangedAndHead.
                                            if (getViewHolderAndHead(i) != null && getViewHolderAndHead(i) instanceof MaterialDetailBaseHolder) {

                                                ((MaterialDetailBaseHolder) getViewHolderAndHead(i)).setFollow(materialBean);

                                            } else {

                                                notifyItemChangedAndHead(i);

                                            }
                                        }

                                    }
                                    break;

                                // praise changed
                                case IType.Bus.MATERIAL_PRAISE:


                                    MaterialPraiseBus materialPraiseBus = (MaterialPraiseBus) baseBus.data;


                                    for (int i = 0; i < getData().size(); i++) {
                                        if (getData().get(i) instanceof MaterialBean) {


                                            MaterialBean materialBean = (MaterialBean) getData().get(i);

                                            // Praise is matched on the material id; an empty id
                                            // matches nothing.
                                            if (TextUtils.isEmpty(materialPraiseBus.getId()) || !materialPraiseBus.getId().equals(materialBean.getId())) {

                                                continue;
                                            }
                                            // The final count and flag come from the event as they
                                            // are.
                                            materialBean.setPraise_num(materialPraiseBus.getPraise_num());
                                            materialBean.setIs_praise(materialPraiseBus.getIs_praise());


                                            if (getViewHolderAndHead(i) != null && getViewHolderAndHead(i) instanceof MaterialDetailBaseHolder) {

                                                ((MaterialDetailBaseHolder) getViewHolderAndHead(i)).setPraise(materialBean);

                                            } else {

                                                notifyItemChangedAndHead(i);
                                            }
                                        }

                                    }
                                    break;

                                // share/download count changed
                                case IType.Bus.MATERIAL_COUNT:


                                    // Count events carry a material id, a count type and the new
                                    // number.
                                    MaterialCountBus materialCountBus = (MaterialCountBus) baseBus.data;


                                    for (int i = 0; i < getData().size(); i++) {
                                        if (getData().get(i) instanceof MaterialBean) {


                                            MaterialBean materialBean = (MaterialBean) getData().get(i);

                                            // Rows are matched on the material id, the same key as
                                            // praise events.
                                            if (TextUtils.isEmpty(materialCountBus.getId()) || !materialCountBus.getId().equals(materialBean.getId())) {

                                                continue;
                                            }


                                            // The constant is on the left, so a null count type
                                            // yields false instead of throwing.
                                            if (IMaterialType.materialCount.TYPE_DOWNLOAD.equals(materialCountBus.getCountType())) {

                                                // Stores the number sent in the event, not an
                                                // increment.
                                                materialBean.setDownload_num(materialCountBus.getCountNum());


                                                // Only the download view of a bound detail holder is
                                                // redrawn; otherwise the row is rebound.
                                                if (getViewHolderAndHead(i) != null && getViewHolderAndHead(i) instanceof MaterialDetailBaseHolder) {

                                                    ((MaterialDetailBaseHolder) getViewHolderAndHead(i)).setDownload(materialBean);

                                                } else {

                                                    notifyItemChangedAndHead(i);
                                                }
                                                // Skips the rest of the loop body for this row once
                                                // the download count is handled.
                                                continue;
                                            }

                                            IMaterialType.materialCount.TYPE_SHARE.equals(materialCountBus.getCountType());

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
     * Disposes the subscription after the base cleanup; later additions to the disposed composite
     * are disposed at once.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
