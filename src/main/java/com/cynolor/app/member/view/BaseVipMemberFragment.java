/*
 * Shows one vip tier's member cards as a paged list and lets the user share a card that is in
 * status 1. The host passes the tier through newInstance. A lazy load, a LoadSir reload, or a
 * VipMemberRefreshBus event with status 1 each start again at page one. The presenter answers
 * through getVipMemberList, which fills the adapter and picks the content, error or empty view.
 * Sharing records the card id at the front of a cached id history, builds the share link from the
 * host activity's person info, and opens the share dialog.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.member.adapter.VipMemberAdapter;
import com.cynolor.app.member.adapter.holder.VipMemberHolder;
import com.cynolor.app.member.bean.MemberCard;
import com.cynolor.app.member.contract.IBaseVipMemberContract;
import com.cynolor.app.member.presenter.BaseVipMemberPresenter;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.VipMemberRefreshBus;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BaseVipMemberFragment extends BaseLayzyFragment<BaseVipMemberPresenter> implements IBaseVipMemberContract.View {
    @BindView(2131494207)
    PageSmartRefreshLayout2 mRefresh;
    @BindView(2131494195)
    RecyclerView mRecycleView;

    VipMemberAdapter mAdapter;

    /**
     * Stays -1 when no arguments were set, and is sent unchanged with every page request.
     */
    int vipType = -1;
    /**
     * Filled in initView; every share link is built from this base.
     */
    String shareUrl = "";

    @Override
    public void onLazyLoad() {
        // Loading waits until the fragment is first shown; loadFirst goes through the page
        // listener set in initListener.
        mRefresh.loadFirst();
    }

    public static BaseVipMemberFragment newInstance(int vipType) {
        BaseVipMemberFragment fragment = new BaseVipMemberFragment();
        Bundle args = new Bundle();
        args.putInt("BSNL_vip_type", vipType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Read before super.onCreateView, so the tier is set before any later page request.
            vipType = args.getInt("BSNL_vip_type");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // LoadSir wraps the inflated view, and its load layout is returned in place of that view,
        // so the content, empty and error states swap inside the fragment. Tapping a state view
        // reloads from page one.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mRefresh.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_list;
    }

    @Override
    protected BaseVipMemberPresenter createPresenter() {
        return new BaseVipMemberPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mAdapter = new VipMemberAdapter();
        mRecycleView.setLayoutManager(RecycleViewUtil.getLinear(getActivity()));
        mRecycleView.getItemAnimator().setChangeDuration(0);
        mAdapter.bindToRecyclerView(mRecycleView);
        shareUrl = "https://h5.shop.example/pagesMine/member/give?";
    }

    @Override
    protected void initListener() {
        mRefresh.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // Page one empties the list before the request. getVipMemberList then replaces or
                // appends the rows, depending on isFirst.
                if (page == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                mPresenter.getVipMember(page, vipType);
            }
        });

        mAdapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<VipMemberHolder, MemberCard>() {
            @Override
            public void onItemOtherClick(VipMemberHolder holder, View view, MemberCard data) {
                // Only a tap on the status label of a card in status 1 opens sharing; other clicks
                // and statuses are ignored.
                if (view.getId() == R.id.tv_vip_status) {
                    if (data.status == 1) {
                        showShareDialog(data.share_tips, data.id, holder.getCurPosition());
                    }
                }
            }
        });

        // Any VipMemberRefreshBus event with status 1 reloads the list from page one. The
        // subscription is kept in disposables.
        disposables.add(RxBus.getDefault().toObservable(VipMemberRefreshBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VipMemberRefreshBus>() {
            @Override
            public void accept(VipMemberRefreshBus vipMemberRefreshBus) throws Exception {
                if (vipMemberRefreshBus != null && vipMemberRefreshBus.status == 1) {
                    mRefresh.loadFirst();
                }
            }
        }));
    }

    @Override
    public void getVipMemberList(List<MemberCard> beans) {
        if (loadService != null) {
            loadService.showSuccess();
        }

        if (!CollectionUtil.isEmptyOrNull(beans)) {
            // Ten or more cards count as a full page and leave more to load; fewer mark the end.
            if (beans.size() >= 10) {
                mRefresh.setEnableNoMoreData(false);
            } else {
                mRefresh.setEnableNoMoreData(true);
            }
            // The first page replaces the data and later pages append, so page one never stacks
            // onto earlier rows.
            if (mRefresh.isFirst()) {
                mAdapter.setNewData(beans);
            } else {
                mAdapter.addData(beans);
            }
        } else {
            mRefresh.setEnableNoMoreData(true);
        }

        // A null list shows the error view; if no rows are loaded, the empty callback below then
        // replaces it.
        if (beans == null) {
            loadService.showCallback(ErrorCallback.class);
        }

        // Counts all loaded rows, so an empty later page leaves the earlier cards visible.
        if (mAdapter.getData().size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        }

        if (mRefresh != null) {
            mRefresh.finisLoad(true, beans);
        }
    }

    /**
     * 分享会员卡，并记录卡片id
     */
    private void showShareDialog(String shareTips, String id, int position) {
        // The id is recorded before the dialog opens, whether or not link parameters are added
        // below.
        saveIdList(id);

        // The cast requires MyVipMemberActivity as the host; any other activity throws
        // ClassCastException here.
        MyVipMemberActivity activity = (MyVipMemberActivity) getActivity();
        PersonInfo personInfo = activity.getPersonInfo();

        String url = shareUrl;
        // Without person info or an invite code, the base link is shared without the card id.
        if (personInfo != null && !TextUtils.isEmpty(personInfo.invite_code)) {
            url = StringUtil.addUrlParam(url, "id", id);
            url = StringUtil.addInviteCode(url, personInfo.invite_code);
        }

        // The dialog takes a list of share items; here it holds one entry built from the link, the
        // invite poster and the card's share tips.
        List mData2 = new ArrayList<>();// 转发对象list
        ShareDefaultBean shareBean = ShareDefaultBean.convertInvite(url, R.mipmap.investment_promotion_poster_3, shareTips);
        mData2.add(shareBean);
        ShareDialog.Builder(getActivity()).setLayoutType(BsnlLayoutType.TYPE_DEFAULT_NEW_MEMBER).setLayoutData(mData2).show();

        // Redraws the tapped row after its id has moved to the front of the history.
        mAdapter.notifyItemChanged(position);
    }

    private void saveIdList(String id) {
        // The cast holds only if the cached history is an ArrayList or null; null starts a new
        // list.
        ArrayList<String> cache = (ArrayList<String>) BsnlCacheSDK.getVipCardIdHistory("tag_cachevip_card_id_list");
        if (cache == null) {
            cache = new ArrayList<>();
        }
        // Removing and then inserting at 0 keeps the history most-recent-first without duplicates:
        // sharing a when the list is [b, a] gives [a, b].
        if (cache.contains(id)) {
            cache.remove(id);
        }
        cache.add(0, id);

        // Stored twice under the same key: as the list itself and, through putStringBySP, as its
        // Gson JSON text.
        BsnlCacheSDK.put("tag_cachevip_card_id_list", cache);

        Gson gson = new Gson();
        BsnlCacheSDK.putStringBySP("tag_cachevip_card_id_list", gson.toJson(cache));
    }
}
