/*
 * Stands in as a tab page until its lazy load. onLazyLoad makes the status bar translucent, then
 * 300 ms later swaps a new BHSHomeActivity into the activity's R.id.fragment container with fade
 * animations. The isLazyLoad flag makes onResume and setUserVisibleHint reapply the status bar
 * only after that load. onResume also requires HomeV5Activity's current tab to be a
 * HomeBhsFragment.
 */
package com.cynolor.app.bhs;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.bhs.activity.view.BHSHomeActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.jaeger.library.StatusBarUtil;

public class HomeBhsFragment extends BaseLayzyFragment {
    /**
     * Set true only in onLazyLoad and never reset in this class.
     */
    public boolean isLazyLoad = false;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_bhs;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public void onLazyLoad() {
        setStatusBar();
        isLazyLoad = true;
        // The no-argument Handler posts to the calling thread's looper, so the swap runs 300 ms
        // later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may detach during the delay, leaving getActivity() null, so the
                // swap is skipped.
                if (getActivity() == null) {
                    return;
                }
                FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                beginTransaction.setCustomAnimations(R.anim.anim_dialog_fade_in,
                        R.anim.anim_dialog_fade_out);
                // This uses the activity's fragment manager rather than a child manager, so the
                // activity-level container is replaced. replace() accepts BHSHomeActivity here as
                // a Fragment.
                beginTransaction.replace(R.id.fragment, new BHSHomeActivity());
                // A plain commit() would throw IllegalStateException if the activity saved its
                // state during the delay. This call lets the transaction through but may lose it
                // on restore.
                beginTransaction.commitAllowingStateLoss();
            }
        }, 300);
    }

    private void setStatusBar() {
        // Alpha 0 gives a fully transparent bar, and null means no view is offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size check skips an out-of-range index. For example, with 4 fragments and currIndex
        // 4, the get is never reached.
        if (isLazyLoad && HomeV5Activity.instance != null && HomeV5Activity.instance.mFragmentList != null && HomeV5Activity.instance.currIndex < HomeV5Activity.instance.mFragmentList.size()) {
            Fragment fragment = HomeV5Activity.instance.mFragmentList.get(HomeV5Activity.instance.currIndex);
            if (fragment instanceof HomeBhsFragment) {
                setStatusBar();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint that arrives before the lazy load leaves the status bar untouched.
        if (isVisibleToUser && isLazyLoad) {
            setStatusBar();
        }
    }
}
