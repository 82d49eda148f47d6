/*
 * Shows a paged list of either the followers of a user or the users that user follows, picked by
 * an int type that travels in the launching intent with the user id. getIntent copies both extras
 * into fields that the row holders, initView's title choice and onListLoadPage's presenter request
 * all read. A bus subscription patches follow state and fan count into matching rows when a follow
 * change is posted elsewhere, and tapping a row's follow button sends a follow or unfollow request
 * through the presenter. Closing the screen posts a user-update event.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.person.FollowHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.FollowBus;
import com.cynolor.app.store.ui.tabMaterial.bean.person.FollowInfo;
import com.cynolor.app.store.ui.tabMaterial.contract.IFollowFansListContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.FollowFansListPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 关注或者粉丝列表
 */
public class FollowFansListActivity extends BaseListActivity<FollowFansListPresenter, BaseNewAdapter> implements IFollowFansListContract.View {
    /**
     * Any value other than 0 or 1 leaves initView without setting a title; each FollowHolder is
     * also built with this value.
     */
    private int mType;//0:粉丝列表，1：关注
    private String userId;

    /**
     * The extra keys "type" and "userId" must match the ones read back in getIntent.
     */
    public static void start(Context context, String userId, int type) {
        Intent intent = new Intent(context, FollowFansListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected FollowFansListPresenter createPresenter() {
        return new FollowFansListPresenter();
    }


    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                // The holder takes mType at creation, so rows read whatever value the field holds
                // when they are built.
                return new FollowHolder(parent, mType);
            }
        };
    }

    @Override
    protected void getIntent(Intent intent) {
        // A missing type defaults to 0, the follower list; a missing userId stays null and makes
        // initView pick the other-user title.
        mType = intent.getIntExtra("type", 0);
        userId = intent.getStringExtra("userId");
    }

    @Override
    protected void initView() {
        super.initView();
        if (mType == 0) {
            // The title depends on whether userId equals the cached "tag_cacheuid": a match gives
            // tab_follow_to_me, and a null, empty or different id gives tab_follow_to_him.
            if (!TextUtils.isEmpty(userId) && userId.equals(BsnlCacheSDK.getString("tag_cacheuid"))) {
                setMyTitle(R.string.tab_follow_to_me);
            } else {
                setMyTitle(R.string.tab_follow_to_him);
            }

        } else if (mType == 1) {
            if (!TextUtils.isEmpty(userId) && userId.equals(BsnlCacheSDK.getString("tag_cacheuid"))) {
                setMyTitle(R.string.tab_my_follow);
            } else {
                setMyTitle(R.string.tab_he_follow);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every BaseBus event reaches this consumer, but only MATERIAL_FOLLOW is handled; adding
        // it to disposables ties its release to them.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBus>() {
            @Override
            public void accept(BaseBus bus) throws Exception {
                if (bus == null) {
                    return;
                }
                // Any exception, such as bus.data not being a FollowBus or being null, is caught
                // and dropped, so a bad event just leaves the list as it was.
                try {
                    if (bus.type == IType.Bus.MATERIAL_FOLLOW) {
                        FollowBus data = ((FollowBus) bus.data);
                        // An empty uid or an empty list ends the handler before the scan.
                        if (bus == null || TextUtils.isEmpty(data.getUid()) ||
                                getAdapter().getData().isEmpty()) {
                            return;
                        }
                        // Every row whose user_id matches is updated, so the same user appearing
                        // twice gets both rows changed.
                        for (int i = 0; i < getAdapter().getData().size(); i++) {
                            if (getAdapter().getData().get(i) instanceof FollowInfo) {
                                FollowInfo info = (FollowInfo) getAdapter().getData().get(i);
                                if (!TextUtils.isEmpty(data.getUid()) &&
                                        data.getUid().equals(info.getUser_id())) {
                                    info.setOther_state(data.getAttention_status());
                                    info.setFans_num(data.getFans_num());
                                    // A holder that is currently bound is refreshed in place;
                                    // otherwise the position is marked changed so it rebinds from
                                    // the updated FollowInfo.
                                    if (getAdapter().getViewHolderAndHead(i) != null && getAdapter().getViewHolderAndHead(i) instanceof FollowHolder) {
                                        ((FollowHolder) getAdapter().getViewHolderAndHead(i)).setFollow(info);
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
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object o) {
                int curPosition = holder.getCurPosition();
                if (view.getId() == R.id.tv_follow) {
                    FollowInfo info = (FollowInfo) o;
                    // Only TYPE_NOT_FOLLOW sends "1"; any other state sends "0". The view and
                    // position go to the presenter with the request.
                    if (IMaterialType.FollowStatus.TYPE_NOT_FOLLOW == info.getOther_state()) {
                        mPresenter.addAttention(view, curPosition, info.getUser_id(), "1");
                    } else {
                        mPresenter.addAttention(view, curPosition, info.getUser_id(), "0");
                    }
                } else if (view.getId() == R.id.iv_head) {
                    FollowInfo info = (FollowInfo) o;
                    PersonDetailsActivity.start(context, info.getUser_id());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first page is requested as soon as initData runs.
        reload();
    }

    @Override
    protected void onListLoadPage(boolean refresh, int page, int size) {
        // Each page request carries mType and userId, so the same presenter call serves both list
        // kinds.
        mPresenter.getList(mType, refresh, page, size, userId);
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted after super.finish(), and its type is MATERIAL_UPDATE_USER rather
        // than the MATERIAL_FOLLOW type this screen listens for.
        RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_UPDATE_USER));
    }
}
