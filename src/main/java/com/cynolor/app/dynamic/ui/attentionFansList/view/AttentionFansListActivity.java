/*
 * Shows either the fans list (type 0) or the following list (type 1) of the user passed in the
 * intent, paging through the presenter and letting each row follow or unfollow. Pull-to-refresh
 * and reload reset the adapter's offset and set mIsRefresh so the result replaces mList, while
 * load-more clears the flag so results append. mList mirrors the adapter's rows, so a follow
 * change at mPosition can be written into the entry and the whole list fed back to the adapter.
 * The mode is read once in getIntent and decides the title, the listeners and which presenter call
 * runs.
 */
package com.cynolor.app.dynamic.ui.attentionFansList.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.dynamic.adapter.AttentionFansAdapter;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Follow;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.dynamic.ui.attentionFansList.contract.IAttentionFansListContract;
import com.cynolor.app.dynamic.ui.attentionFansList.presenter.AttentionFansListPresenter;
import com.cynolor.app.dynamic.ui.personDetails.view.PersonDetailsActivity;
import com.cynolor.app.frame.utils.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 关注粉丝列表
 */
public class AttentionFansListActivity extends BaseMVPActivity<AttentionFansListPresenter> implements IAttentionFansListContract.View {


    @BindView(R.id.refreshLayout)
    public BsnlRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * mType selects the list; mPosition is the row waiting for a follow result, and -1 means none
     * is pending.
     */
    private int mType, mPosition = -1;
    private String mUid;
    private AttentionFansAdapter mAttentionFansAdapter;
    /**
     * Read by the list callbacks to choose between replacing and appending mList.
     */
    private boolean mIsRefresh;
    private List<Follow> mList = new ArrayList<>();


    @Override
    protected AttentionFansListPresenter createPresenter() {
        return new AttentionFansListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_fans_list;
    }

    @Override
    protected void getIntent(Intent intent) {
        // A missing extra defaults to 0, so the screen falls back to the fans list. Any value
        // other than 0 or 1 sets no title, registers no refresh or reload listener and loads
        // nothing.
        mType = intent.getIntExtra("type", 0);
        mUid = intent.getStringExtra("uid");
    }

    @Override
    protected void initView() {
        super.initView();
        if (mType == 0) {
            setMyTitle(R.string.fans);
        } else if (mType == 1) {
            setMyTitle(R.string.take_attention);
        }
        mAttentionFansAdapter = new AttentionFansAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setAdapter(mAttentionFansAdapter);
    }

    @Override
    protected void initListener() {
        if (mType == 0) {
            // loadService is registered on the refresh layout here and then passed to the adapter
            // after each list result.
            loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    mIsRefresh = true;
                    // Only the fans branch switches LoadSir to its loading state before reloading;
                    // the following branch below goes straight to the request.
                    loadService.showCallback(LoadingCallback.class);
                    mAttentionFansAdapter.resetOffset();
                    // Resetting the offset before building the body makes this request fetch the
                    // first page.
                    mPresenter.getFansList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
                }
            });
            refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

                @Override
                public void onRefreshing() {
                    mIsRefresh = true;
                    loadService.showCallback(LoadingCallback.class);
                    mAttentionFansAdapter.resetOffset();
                    mPresenter.getFansList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
                }

                @Override
                public void onLoadingMore() {
                    // Setting mIsRefresh to false makes the result append to mList; the adapter's
                    // current offset is used as it stands.
                    super.onLoadingMore();
                    mIsRefresh = false;
                    mPresenter.getFansList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
                }
            });

        } else if (mType == 1) {
            loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    mIsRefresh = true;
                    mAttentionFansAdapter.resetOffset();
                    mPresenter.getAttentionList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
                }
            });
            refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

                @Override
                public void onRefreshing() {
                    mIsRefresh = true;
                    mAttentionFansAdapter.resetOffset();
                    mPresenter.getAttentionList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
                }

                @Override
                public void onLoadingMore() {
                    super.onLoadingMore();
                    mIsRefresh = false;
                    mPresenter.getAttentionList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
                }
            });
        }
        // The detail click opens PersonDetailsActivity with the uid. The follow button records the
        // row before calling the presenter.
        mAttentionFansAdapter.setOnItemClickListener(new AttentionFansAdapter.OnItemClickListener() {

            @Override
            public void onPerSonDetailClick(String uid) {
                Intent intent = new Intent(AttentionFansListActivity.this, PersonDetailsActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }

            @Override
            public void onAttentionClick(String uid, int type, int position) {
                // The position is stored before the request so the status callback knows which
                // mList entry to update. Type 0 follows, types 1 and 2 unfollow, and any other
                // type only stores the position.
                mPosition = position;
                if (type == 0) {
                    mPresenter.addAttention(uid);
                } else if (type == 1) {
                    mPresenter.delAttention(uid);
                } else if (type == 2) {
                    mPresenter.delAttention(uid);
                }

            }
        });
    }

    @Override
    protected void initData() {
        if (mType == 0) {
            setMyTitle(R.string.fans);
            // The first page uses the adapter's initial size and offset. mIsRefresh is still
            // false, so this result is appended to the empty mList.
            mPresenter.getFansList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
        } else if (mType == 1) {
            setMyTitle(R.string.take_attention);
            mPresenter.getAttentionList(new AttentionListRequestBody(mAttentionFansAdapter.getSize(), mAttentionFansAdapter.getOffset(), mUid));
        }
    }

    @Override
    public void onGetAttentionListInfo(List<Follow> datasBeans, boolean is_success, String msg) {
        if (!is_success) {
            ToastUtils.showShort(msg);
        } else {
            // An empty or null page on success leaves mList and the adapter untouched. For
            // example, after two 20-item pages mList holds 40; a refresh returning 20 cuts it to
            // 20, and a load-more returning 0 keeps it at 40.
            if (datasBeans != null && datasBeans.size() > 0) {
                mAttentionFansAdapter.onGetDataComplete(is_success, datasBeans, refreshLayout);
                if (mIsRefresh) {
                    mList.clear();
                    mList.addAll(datasBeans);
                } else {
                    mList.addAll(datasBeans);
                }
            }
        }
        // Hands loadService to the adapter on every outcome, including failures and empty pages.
        mAttentionFansAdapter.onLoadSir(loadService);
    }

    @Override
    public void onGetFansListInfo(List<Follow> datasBeans, boolean is_success, String msg) {
        if (!is_success) {
            ToastUtils.showShort(msg);
        } else {
            if (datasBeans != null && datasBeans.size() > 0) {
                // Uses the same replace-or-append logic as the following list above.
                mAttentionFansAdapter.onGetDataComplete(is_success, datasBeans, refreshLayout);
                if (mIsRefresh) {
                    mList.clear();
                    mList.addAll(datasBeans);
                } else {
                    mList.addAll(datasBeans);
                }

            }
        }
        mAttentionFansAdapter.onLoadSir(loadService);
    }

    @Override
    public void addAttentionStatus(Attention attention, boolean is_success, String msg) {
        if (!is_success) {
            ToastUtils.showShort(msg);
            return;
        }
        ToastUtils.showShort(R.string.take_attention_success);
        if (mPosition >= 0) {
            // The new follow state comes from the server's Attention type rather than a fixed
            // value. The adapter is then cleared and refilled from all of mList so the row shows
            // the change.
            mList.get(mPosition).is_followed = attention.type;
            mAttentionFansAdapter.clearData();
            mAttentionFansAdapter.onGetDataComplete(is_success,mList,refreshLayout);
            mAttentionFansAdapter.notifyDataSetChanged();
            // Reset so that a later result with no fresh click does not touch this row.
            mPosition = -1;
        }
    }

    @Override
    public void delAttentionStatus(boolean is_success, String msg) {
        if (!is_success) {
            ToastUtils.showShort(msg);
            return;
        }
        ToastUtils.showShort(R.string.cancel_attention_success);
        if (mPosition >= 0) {
            // Unfollowing always writes 0 into the row's is_followed.
            mList.get(mPosition).is_followed = 0;
            mAttentionFansAdapter.clearData();
            mAttentionFansAdapter.onGetDataComplete(is_success,mList,refreshLayout);
            mAttentionFansAdapter.notifyDataSetChanged();
            mPosition = -1;
        }

    }

}
