/*
 * Chat list shown inside a popup. It reuses the base list behaviour and has no presenter. On a
 * type 1 show event it prepends the messages held in ImDealUtils and jumps to the last one.
 * isSourcePop returning true flags the adapter for this mode. After its data setup it posts
 * FragmentLoadCompleteBus(3), and the chat button opens the keyboard when hosted by
 * PlayLiveActivity.
 */
package com.cynolor.app.live.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.store.entity.rxbus.FragmentLoadCompleteBus;
import com.cynolor.app.store.entity.rxbus.PopShowBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveIMPopFragment extends BaseLiveIMFragment {

    public static LiveIMPopFragment newInstance() {
        LiveIMPopFragment liveListFragment = new LiveIMPopFragment();
        liveListFragment.setArguments(new Bundle());
        return liveListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_im_pop;
    }


    @Override
    public boolean isSourcePop() {
        return true;
    }

    @Override
    public boolean defaultOpenIm() {
        return true;
    }


    @BindView(R.id.tv_new_enter)
    TextView tv_new_enter;



    /**
     * 设置消息通知
     */
    @Override
    public void setNewEnter(boolean isShow) {
        tv_new_enter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }



    @Override
    protected void initData() {
        super.initData();
        // Posting to the view's queue sends the load-complete notice after the current main-thread
        // work; getView() must be non-null at this point.
        getView().post(new Runnable() {
            @Override
            public void run() {
                //Fragment加载完毕通知
                RxBus.getDefault().post(new FragmentLoadCompleteBus(3));
            }
        });
    }

    @Override
    protected void initPopShowListener() {
        disposables.add(RxBus.getDefault().toObservable(PopShowBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PopShowBus>() {
                    @Override
                    public void accept(PopShowBus bean) throws Exception {
                        if (bean == null||bean.getType()!=1) {
                            return;
                        }
                        if (bean.isShow()) {
                            // Prepends the list held in ImDealUtils, which LiveIMFragment fills on
                            // the same type 1 event.
                            adapter.addData(0, ImDealUtils.getInstance().getTemporaryList());
                            // scrollToPosition jumps to the last index without animation.
                            recyclerview.scrollToPosition(adapter.getData().size() - 1);
                        }
                    }
                }));
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; nothing in this class uses one.
        return null;
    }




    @OnClick(R.id.tv_chat)
    public void onClickChat(){
        // Outside PlayLiveActivity the click does nothing.
        if(getActivity() instanceof PlayLiveActivity){
            ((PlayLiveActivity)getActivity()).showKeyBoard();
        }
    }

    @OnClick(R.id.tv_new_enter)
    public void onClickNewEnter() {

        scrollToBottom();
    }

}
