/*
 * Shows one note's comments as a vertical list that can be paged, fed by a presenter that answers
 * through onGetCommentList. The note id comes from the launching intent and goes into every
 * CommentListRequestBody. Paging state sits in the adapter: each request takes its size and offset
 * from it. Reload and pull-to-refresh reset the offset first, while load-more keeps it. Each
 * response goes back to the adapter together with the refresh layout and the LoadSir service, so
 * the adapter can end the refresh and choose which load state to show.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.dynamic.adapter.CommentAdapter;
import com.cynolor.app.dynamic.adapter.CommentListAdapter;
import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.dynamic.entity.requ.CommentListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicDetails.contract.ICommentListContract;
import com.cynolor.app.dynamic.ui.dynamicDetails.presenter.CommentListPresenter;
import com.cynolor.app.dynamic.ui.personDetails.view.PersonDetailsActivity;
import com.cynolor.app.frame.utils.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class CommentListActivity extends BaseMVPActivity<CommentListPresenter> implements ICommentListContract.View {

    /**
     * Intent extra key under which the launching screen passes the note id; getIntent reads it
     * back.
     */
    static final String NOTE_ID = "note_id";
    @BindView(R2.id.rv_comment_list)
    public RecyclerView mRecComment;
    @BindView(R2.id.refreshLayout)
    public BsnlRefreshLayout refreshLayout;

    /**
     * Holds the paging state (page size and offset) that every request body is built from, as well
     * as the list data.
     */
    private CommentListAdapter mCommentAdapter;
    private String mNoteId;

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.comment_list);
        mCommentAdapter = new CommentListAdapter();
        mRecComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecComment.setItemAnimator(new DefaultItemAnimator());
        mRecComment.setAdapter(mCommentAdapter);
    }

    @Override
    protected void getIntent(Intent intent) {
        // If the extra is missing this stays null, and that null is still put into every request
        // body.
        mNoteId = intent.getStringExtra(NOTE_ID);
    }

    @Override
    protected void initListener() {
        // Registers the refresh layout with LoadSir so a status view can cover it; tapping to
        // reload shows the loading state and then fetches the first page again.
        loadService = LoadSir.getDefault()
                .register(findViewById(R.id.refreshLayout), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        // The offset is reset before the body is built, so the request asks for
                        // the first page instead of continuing from the last loaded one.
                        mCommentAdapter.resetOffset();
                        mPresenter.getCommentListInfo(new CommentListRequestBody(mCommentAdapter.getSize(), mCommentAdapter.getOffset(), mNoteId));
                    }
                });
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh works like reload but does not switch LoadSir to the loading
                // state, because the refresh layout shows its own indicator.
                mCommentAdapter.resetOffset();
                mPresenter.getCommentListInfo(new CommentListRequestBody(mCommentAdapter.getSize(), mCommentAdapter.getOffset(), mNoteId));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // No reset here: the adapter's current offset is sent, so the next page is asked
                // for.
                mPresenter.getCommentListInfo(new CommentListRequestBody(mCommentAdapter.getSize(), mCommentAdapter.getOffset(), mNoteId));
            }
        });

        // Tapping a commenter's head opens their profile and passes their id under the "uid"
        // extra.
        mCommentAdapter.setOnheadClickListener(new CommentAdapter.OnHeadClickListener() {
            @Override
            public void onPerSonDetailClick(String uid) {
                Intent intent = new Intent(CommentListActivity.this, PersonDetailsActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses a fixed page size of 10 instead of the adapter's size.
        mPresenter.getCommentListInfo(new CommentListRequestBody(10, mCommentAdapter.getOffset(), mNoteId));
    }

    @Override
    public void onGetCommentList(List<Comment> datas, boolean success, String errmsg) {
        // On failure the message is shown and the adapter is told the request failed, so the
        // refresh layout is finished.
        if (!success) {
            ToastUtils.showShort(errmsg);
            mCommentAdapter.onGetDataComplete(success, datas, refreshLayout);
        } else {
            mCommentAdapter.onGetDataComplete(success, datas, refreshLayout);
        }
        // Runs on both success and failure, so the LoadSir status view is updated after every
        // response.
        mCommentAdapter.onLoadSir(loadService);
    }
}
