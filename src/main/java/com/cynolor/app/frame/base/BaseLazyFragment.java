/*
 * Fragment base that keeps its view across view recreation and separates one-time setup from the
 * first data load. Setup runs in onActivityCreated. The first load runs in tryLazyLoad once the
 * fragment is resumed, visible to the user and not hidden. onResume, setUserVisibleHint and
 * onHiddenChanged each try the load, since any of them may meet the last condition. The presenter
 * and bindings live as long as the fragment, not its view.
 */
package com.cynolor.app.frame.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreateView inflates and binds the layout once and creates the presenter. Once the activity is
 * created initView, initListener and initData run, and onLazyLoad runs the first time the fragment
 * is visible to the user. A recreated view reuses the first root view.
 */
public abstract class BaseLazyFragment<T extends BasePresenter> extends RxFragment implements IView {

    protected T mPresenter;
    protected View rootView;
    /**
     * Cleared on the first lazy load. While it is still true, onLazyLoad has not run.
     */
    protected boolean isFirstLoad = true;
    private boolean isViewInit;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ViewPager may destroy and recreate this fragment's view. The cached root is then
        // returned instead of inflating and binding again, after detaching it from its old parent,
        // since a view that still has a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * After the activity's onCreate, so that a fragment of the activity's layout reads what the
     * activity took from its intent.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps setup from running again when the fragment is re-attached with its old view.
        if (!isViewInit) {
            isViewInit = true;
            initView();
            initListener();
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        // Example: in a pager that keeps all four pages alive, every fragment resumes, but only
        // the page whose visible hint is true passes. Swiping to another page sets its hint and
        // loads it once. isViewInit prevents a load before initView has run.
        if (isFirstLoad && isViewInit && getUserVisibleHint() && !isHidden()) {
            isFirstLoad = false;
            onLazyLoad();
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The hosting activity when it is a BaseActivity, otherwise null.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    public abstract void onLazyLoad();

    /**
     * Reloads the first page; list fragments override it.
     */
    public void refreshLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy rather than onDestroyView, because the root view and its bound
        // fields are reused when the view is recreated.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showLoading() {
        // Uses the host's single loading dialog. Does nothing when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void showError(String msg, boolean showErrorPage) {
        // showErrorPage is not used here. An empty or null message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
