/*
 * Shows the end-of-broadcast screen using the current bean held by LiveDataUtils: the anchor's
 * avatar and background image, name and view count, plus a follow button that is visible only when
 * a bean exists and is not yet followed. When its data is initialised it posts a REFRESH_LIVE_LIST
 * event on RxBus. Both buttons leave through the activity's back handling; the follow button first
 * asks LiveEndPresenter to add the attention.
 */
package com.cynolor.app.live.ui.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.contract.ILiveEndContract;
import com.cynolor.app.live.presenter.LiveEndPresenter;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.text.DecimalFormat;

public class LiveEndFragment extends BaseLayzyFragment<LiveEndPresenter> implements ILiveEndContract.View {

    @BindView(R2.id.iv_bg)
    ImageView iv_bg;
    @BindView(R2.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.tv_follow)
    TextView tv_follow;
    @BindView(R2.id.tv_exit)
    TextView tv_exit;
    /**
     * Set in initView and read again by onClickFollow, which uses its bean without a null check.
     */
    private LiveDataUtils liveDataUtils;
    private DecimalFormat df = new DecimalFormat("0.0");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_end;
    }

    @Override
    protected LiveEndPresenter createPresenter() {
        return new LiveEndPresenter();
    }

    @Override
    protected void initView() {
        liveDataUtils = LiveDataUtils.getInstance();

        //是否关注
        tv_follow.setVisibility(liveDataUtils.getBean() == null || liveDataUtils.getBean().isFollowed() ? View.GONE : View.VISIBLE);

        // Without a bean, the name, count and images keep their layout defaults.
        if (liveDataUtils.getBean() != null) {
            // Avatar and background load the same head image URL; only the avatar is
            // circle-cropped, and both skip the memory cache.
            GlideApp.with(iv_avatar.getContext())
                    .load(liveDataUtils.getBean().getHeadimgurl())
                    .placeholder(R.mipmap.ic_launcher)
                    .skipMemoryCache(true)
                    .transform(new CircleCrop())
                    .into(iv_avatar);

            GlideApp.with(iv_bg.getContext())
                    .load(liveDataUtils.getBean().getHeadimgurl())
                    .placeholder(R.mipmap.ic_launcher)
                    .skipMemoryCache(true)
                    .into(iv_bg);

            tv_name.setText(liveDataUtils.getBean().getAnchorName());
            // The formatted count fills the live_watch_num2 string template.
            String num = StringUtil.formatFloorNumber(liveDataUtils.getBean().getViewsNum());
            tv_count.setText(String.format(getContext().getResources().getString(R.string.live_watch_num2), num));
        }
    }

    @Override
    protected void initData() {
        //直播结束
        RxBus.getDefault().post(new BaseBus<>(IType.Bus.REFRESH_LIVE_LIST));
    }

    /**
     * Passes the bean id, the anchor id as a string and the value 1, then closes the screen at
     * once without waiting for the presenter's result.
     */
    @OnClick(R2.id.tv_follow)
    public void onClickFollow() {
        mPresenter.addAttention(
                liveDataUtils.getBean().getId(),
                String.valueOf(liveDataUtils.getBean().getAnchorId()), 1);

        getActivity().onBackPressed();
    }

    /**
     * Goes through onBackPressed, so the activity's own back handling decides how the screen
     * closes.
     */
    @OnClick(R2.id.tv_exit)
    public void onClickExit() {
        getActivity().onBackPressed();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLazyLoad() {

    }

}
