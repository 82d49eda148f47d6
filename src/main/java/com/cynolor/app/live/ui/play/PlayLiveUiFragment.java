/*
 * Shows the live video surface and a portrait/landscape toggle. initData sets up the shared player
 * helpers from the current live's data. It then waits for the content view's first layout, records
 * its height, sizes the surface for the requested orientation and attaches the surface to the
 * player. The toggle sets the activity's orientation and posts a LiveOrientationBus event, which
 * this fragment also receives and uses to resize the surface. The toggle's visibility is applied
 * only after a load-end status event.
 */
package com.cynolor.app.live.ui.play;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveOrientationBus;
import com.cynolor.app.live.bus.LiveStatusBus;
import com.cynolor.app.live.contract.IPlayLiveUiContract;
import com.cynolor.app.live.presenter.PlayLiveUiPresenter;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.TXPlayerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PlayLiveUiFragment extends BaseLayzyFragment<PlayLiveUiPresenter> implements IPlayLiveUiContract.View {
    public static final String TAG = "PlayLiveUiFragment";
    @BindView(R2.id.surface_view)
    TXCloudVideoView surface_view;
    @BindView(R2.id.layout_content)
    View layout_content;
    @BindView(R2.id.iv_screenOrientation)
    View iv_screenOrientation;

    private TXPlayerUtils txPlayerUtils;
    private LiveDataUtils liveDataUtils;

    /**
     * height is the content view's height, read once on first layout, and width is the screen
     * width in pixels. Both stay 0 until initData and its layout callback have run.
     */
    private int height;
    private int width;
    /**
     * isFirstFrame becomes true on the first load-end status and is never reset. screenVisibility
     * starts as GONE and becomes VISIBLE only in setOrientation's portrait branch for screen type
     * 2.
     */
    private boolean isFirstFrame;
    private int screenVisibility = View.GONE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_live;
    }

    @Override
    protected PlayLiveUiPresenter createPresenter() {
        return new PlayLiveUiPresenter();
    }

    @Override
    protected void initView() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//默认竖屏
        iv_screenOrientation.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Any requested orientation other than landscape, including unspecified, switches
                // to landscape. Only landscape switches back to portrait.
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                    // Posting the event makes the subscriber in initListener resize the surface
                    // for the new orientation.
                    RxBus.getDefault().post(new LiveOrientationBus(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
                    RxBus.getDefault().post(new LiveOrientationBus(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initListener() {
        disposables.add(RxBus.getDefault().toObservable(LiveStatusBus.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveStatusBus>() {
                    @Override
                    public void accept(LiveStatusBus bus) throws Exception {
                        if (bus == null)
                            return;
                        // Only load-end matters here: it marks the first frame and applies
                        // whatever visibility setOrientation last chose.
                        if (bus.getStatus() == LiveStatusBus.STATUS_LOAD_END) {
                            isFirstFrame = true;
                            iv_screenOrientation.setVisibility(screenVisibility);
                        }
                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(LiveOrientationBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveOrientationBus>() {
                    @Override
                    public void accept(LiveOrientationBus liveOrientationBus) throws Exception {
                        if (liveOrientationBus != null) {
                            PlayLiveUiFragment.this.setOrientation(liveOrientationBus.orientation);
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        txPlayerUtils = TXPlayerUtils.getInstance(getContext());
        liveDataUtils = LiveDataUtils.getInstance();
        // Only the playing status counts as started. Every other status passes false to the player
        // setup.
        boolean isLiveStarted = liveDataUtils.getBean().getLiveStatus() == LiveStatus.TYPE_PLAYING;  //是否直播中
        txPlayerUtils.initAliVcPlayer(liveDataUtils.getBean(), isLiveStarted);

        width = getActivity().getResources().getDisplayMetrics().widthPixels;
        layout_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is read and the
                // surface attached once. The version check picks the removal method that exists on
                // the running API level.
                if (Build.VERSION.SDK_INT >= 16) {
                    layout_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layout_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The height must be read before setOrientation, because the portrait branch for
                // other screen types uses it.
                height = layout_content.getHeight();
                setOrientation(getActivity().getRequestedOrientation());
                // The surface is attached only after it has been sized. It is attached with true
                // here and with false from onResume.
                txPlayerUtils.initSurfaceView(surface_view, true);
            }
        });
    }

    /**
     * For screen type 2 in portrait, the surface becomes a 16:9 band 200dp below the top and the
     * toggle may be shown. Otherwise the surface fills the measured content height (the parent's
     * height in landscape) with no margin.
     */
    public void setOrientation(int orientation) {
        if (liveDataUtils.getBean().getScreenType() == 2 && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
            screenVisibility = View.VISIBLE;
            if (isFirstFrame)
                iv_screenOrientation.setVisibility(screenVisibility);
            ((RelativeLayout.LayoutParams) surface_view.getLayoutParams()).topMargin = DensityUtil.dp2px(200);
            // Integer division runs first, so a width of 1080px gives 1080 / 16 = 67, then 67 * 9
            // = 603px rather than 607.5.
            surface_view.getLayoutParams().height = width / 16 * 9;
        } else {
            ((RelativeLayout.LayoutParams) surface_view.getLayoutParams()).topMargin = 0;
            // Portrait for other screen types reuses the height measured on first layout, which is
            // still 0 if that layout has not happened yet.
            surface_view.getLayoutParams().height = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ? RelativeLayout.LayoutParams.MATCH_PARENT : height;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // txPlayerUtils is null until initData runs, so a resume before then skips this step.
        // After that, every resume re-attaches the surface with false.
        if (txPlayerUtils!=null&&liveDataUtils.getBean() != null)
            txPlayerUtils.initSurfaceView(surface_view, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLazyLoad() {

    }
}
