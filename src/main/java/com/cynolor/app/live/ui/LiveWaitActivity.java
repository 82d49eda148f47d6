/*
 * Shows a scheduled live broadcast before it starts: anchor, title, start time, cover image and a
 * subscribe button, plus a paged goods list. It can be opened with a full LiveRecordsBean or with
 * only an id. initData resolves the id, reloads the list and asks the presenter for room details.
 * The presenter answers through setDetail, which replaces bean and id. A subscribe tap calls the
 * presenter, and subscribeSuc then shows the booked state.
 */
package com.cynolor.app.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.adapter.holder.LiveGoodsHolder;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.contract.ILiveWaitContract;
import com.cynolor.app.live.presenter.LiveWaitPresenter;
import com.cynolor.app.live.utils.LiveShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.core.Transport;

import java.util.List;

/**
 * 待播
 */
public class LiveWaitActivity extends BaseListActivity<LiveWaitPresenter, BaseNewAdapter> implements ILiveWaitContract.View {
    /**
     * Each start overload puts only one of these two extras, so after getIntent either bean or id
     * may be null.
     */
    public static final String EXTRA_LIVE_DATA = "live_data";
    public static final String EXTRA_LIVE_ID = "id";
    @BindView(R2.id.iv_head)
    ImageView iv_head;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.layout_image)
    View layout_image;
    @BindView(R2.id.tv_subscribe)
    TextView tv_subscribe;

    public static void start(Context context, LiveRecordsBean bean) {
        Intent intent = new Intent(context, LiveWaitActivity.class);
        intent.putExtra(EXTRA_LIVE_DATA, bean);
        context.startActivity(intent);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LiveWaitActivity.class);
        intent.putExtra(EXTRA_LIVE_ID, id);
        context.startActivity(intent);
    }

    private LiveRecordsBean bean;
    private String id;

    @Override
    protected LiveWaitPresenter createPresenter() {
        return new LiveWaitPresenter();
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                // Every row uses LiveGoodsHolder in TYPE_WAIT mode; viewType is ignored.
                return new LiveGoodsHolder(parent, LiveGoodsHolder.TYPE_WAIT);
            }
        };
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        bean = (LiveRecordsBean) intent.getSerializableExtra(EXTRA_LIVE_DATA);
        id = intent.getStringExtra(EXTRA_LIVE_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_wait;
    }

    @Override
    protected void initView() {
        super.initView();

        // With a bean from the intent the header fills at once; with only an id, bean is null and
        // setDetail returns until the presenter delivers details.
        setDetail(false, bean);
        //图片宽高比750:600
        int w = getResources().getDisplayMetrics().widthPixels;
        // The division is done in float before truncating; e.g. a 1080 px screen gives 1080 / 750
        // * 600 = 864 px.
        layout_image.getLayoutParams().height = (int) ((float) w / 750 * 600);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Swaps the list's empty state for the live-goods empty view.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setLiveGoodsEmpty(context, view);
            }
        });
    }

    @Override
    protected void initData() {
        if (bean != null) {
            // If a bean was passed, its id wins over any id extra.
            id = bean.getId();
        }
        reload();
        mPresenter.getRoomNameDetails(id);
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int index, int pageSize) {
        // Every page request uses the current id, which setDetail may have replaced.
        mPresenter.getGoodList(isRefresh, id, index, pageSize);
    }

    @Override
    public void setListData(boolean isRefresh, List list, boolean isHasMore) {
        super.setListData(isRefresh, list, isHasMore);
        // The count shown is the size of the list passed to this call, e.g. 8 entries give 商品(8);
        // a null or empty list hides it.
        if (list != null && !list.isEmpty()) {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText("商品(" + list.size() + ")");
        } else {
            tv_count.setVisibility(View.GONE);
            tv_count.setText("商品");
        }
    }

    @Override
    public void onListError(String message) {
        super.onListError(message);
        // Hides the count only when no rows are shown at all, so an error on a later page keeps
        // the earlier count visible.
        if (getAdapter().getData().size() == 0) {
            tv_count.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_subscribe)
    public void onClickSubscribe() {
        mPresenter.subscribe(id);
    }

    @OnClick(R2.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R2.id.iv_share)
    public void onClickShare() {
        // The share uses the current bean, which is still null while opened by id only and before
        // details arrive.
        new LiveShareUtils().share(this, this, bean);
    }

    @Override
    public void subscribeSuc() {
        tv_subscribe.setText("已预约");
        tv_subscribe.setBackgroundResource(R.drawable.bg_subscribe_select);
        tv_subscribe.setTextColor(Color.parseColor("#999999"));
        // Disabling clicks stops further subscribe requests once booked.
        tv_subscribe.setClickable(false);
    }

    @Override
    public void setDetail(boolean isSubscribe, LiveRecordsBean bean) {
        // A null bean leaves every view and both fields unchanged.
        if (bean == null) {
            return;
        }
        this.bean = bean;
        this.id = bean.getId();
        // True only makes the button visible; false leaves its visibility alone, as in the
        // initView call.
        if (isSubscribe) {
            tv_subscribe.setVisibility(View.VISIBLE);
        }
        tv_title.setText(this.bean.getLiveTitle());
        tv_name.setText(this.bean.getAnchorName());
        GlideApp.with(iv_head.getContext())
                .load(TextUtils.isEmpty(this.bean.getHeadimgurl()) ? (Object) R.mipmap.ic_launcher_n : (Object) this.bean.getHeadimgurl())
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into(iv_head);
        // The begin time is formatted as "MM月dd日 HH:mm" and inserted into the live_subscribe_desc
        // format string.
        tv_time.setText(String.format(context.getResources().getString(R.string.live_subscribe_desc), DataUtil.getTimeStr(this.bean.getBeginTime(), "MM月dd日 HH:mm")));

        Glide.with(image.getContext()).load(this.bean.getShareImg()).into(image);
        //0:待预约,其他:已预约
        if (this.bean.getSubscribe() == 0) {
            // Resets the button fully, so new details from the presenter can turn a disabled
            // button back on.
            tv_subscribe.setText("预约");
            tv_subscribe.setBackgroundResource(R.drawable.bg_subscribe);
            tv_subscribe.setTextColor(Color.parseColor("#ffffff"));
            tv_subscribe.setClickable(true);
        } else {
            subscribeSuc();
        }
    }

    @Override
    public Activity getActivity() {
        // Returns this activity for the view contract.
        return this;
    }
}
