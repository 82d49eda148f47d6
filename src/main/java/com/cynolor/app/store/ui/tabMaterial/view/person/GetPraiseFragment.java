/*
 * Lists material items in a lazily loaded fragment, with pages fetched by GetPraisePresenter and
 * rows drawn by GetPraiseHolder. Row clicks open material details, open the author's profile, or
 * toggle following through MaterialItemUtils. A bus subscription copies the new attention status
 * into every row whose author matches a posted follow change.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.person.GetPraiseHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.FollowBus;
import com.cynolor.app.store.ui.tabMaterial.contract.IGetPraiseContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.GetPraisePresenter;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialItemUtils;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 获得喜欢
 */
public class GetPraiseFragment extends BaseListFragment<GetPraisePresenter, BaseNewAdapter> implements IGetPraiseContract.View {
    /**
     * Built in initData; until then it is null, and follow clicks are ignored.
     */
    private MaterialItemUtils materialItemUtils;

    public static GetPraiseFragment getInstance() {
        return new GetPraiseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_vertical;
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new GetPraiseHolder(parent);
            }
        };
    }

    @Override
    protected GetPraisePresenter createPresenter() {
        return new GetPraisePresenter();
    }

    @Override
    public void onLazyLoad() {
        // Data loading starts here, not in initData, which only builds the follow helper.
        reload();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener's generic types mean the clicked holder and item are treated as
        // GetPraiseHolder and MaterialBean.
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<GetPraiseHolder, MaterialBean>() {
            @Override
            public void onItemOtherClick(GetPraiseHolder holder, View view, MaterialBean bean) {
                if (view.getId() == R.id.layout_material) {
                    MaterialDetailsActivity.start(getContext(), bean.getId());
                } else if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_name) {
                    // The avatar and the name both open the same author profile.
                    PersonDetailsActivity.start(getContext(), bean.getUser_id());
                } else if (view.getId() == R.id.tv_follow) {
                    if (materialItemUtils != null)
                        materialItemUtils.onClickFollow(bean, view);
                }
            }
        });
        // Every BaseBus event arrives here but only MATERIAL_FOLLOW changes rows; the subscription
        // is kept in disposables.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBus>() {
            @Override
            public void accept(BaseBus bus) throws Exception {
                try {
                    // A null bus or null list data ends the handler. Any later exception, such as
                    // a failed cast of bus.data, is swallowed by the catch.
                    if (bus == null || getAdapter().getData() == null) {
                        return;
                    }
                    if (bus.type == IType.Bus.MATERIAL_FOLLOW) {
                        FollowBus followBus = (FollowBus) bus.data;
                        for (int i = 0; i < getAdapter().getData().size(); i++) {
                            if (getAdapter().getData().get(i) instanceof MaterialBean) {
                                MaterialBean mb = (MaterialBean) getAdapter().getData().get(i);
                                // A row matches when its user_id equals the event uid; for
                                // example, an event for user "42" updates each row whose author is
                                // "42". An empty uid matches nothing.
                                if (!TextUtils.isEmpty(followBus.getUid()) && followBus.getUid().equals(mb.getUser_id())) {
                                    mb.setAttention_status(followBus.getAttention_status());
                                    // A bound holder gets setFollow directly; an unbound position
                                    // is marked changed so it rebinds with the new status.
                                    if (getAdapter().getViewHolderAndHead(i) != null && getAdapter().getViewHolderAndHead(i) instanceof GetPraiseHolder) {
                                        ((GetPraiseHolder) getAdapter().getViewHolderAndHead(i)).setFollow(mb);
                                    } else {
                                        getAdapter().notifyItemChangedAndHead(i);
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

        }));
    }

    @Override
    protected void initData() {
        // Needs a Context, so it is created here rather than in a field initializer.
        materialItemUtils = new MaterialItemUtils(getContext());
    }

    @Override
    protected void onListLoadPage(boolean refresh, int page, int size) {
        // Unlike the browse and follow lists, the request carries no user id.
        mPresenter.getList(refresh, page, size);
    }
}
