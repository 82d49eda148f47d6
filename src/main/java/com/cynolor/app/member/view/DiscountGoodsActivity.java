/*
 * Shows a discount-goods campaign page. It reads a type and member type from the intent, asks the
 * presenter for the campaign, and then getDiscountGoodsListResult fills in the title, background
 * colour, cover image, product list and countdown. The isAll and isPassMuster flags come from the
 * campaign's allowed card types and gate both click listeners. mBean holds the latest campaign for
 * the rules dialog and the time checks. isFirst decides whether list items are added after the
 * cover image loads or right away, and one disposable holds the running countdown.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.ActivityEndDialog;
import com.cynolor.app.base.widget.dialog.ActivityRuleDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.adapter.LowPriceAdapter;
import com.cynolor.app.member.bean.DiscountGoods;
import com.cynolor.app.member.bean.DiscountGoodsAttr;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.contract.IDiscountGoodsContract;
import com.cynolor.app.member.presenter.DiscountGoodsPresenter;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/bixuan/discount_goods")
public class DiscountGoodsActivity extends BaseMVPActivity<DiscountGoodsPresenter> implements
        IDiscountGoodsContract.View, View.OnClickListener {

    @BindView(R2.id.iv_bg)
    ImageView iv_bg;
    @BindView(R2.id.layout)
    LinearLayout layout_2;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    LowPriceAdapter mAdapter;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    /**
     * Campaign type sent to the presenter. It starts from the intent extra and is overwritten with
     * the returned campaign's type in initBaseInfo, so a refresh sends the server's value.
     */
    int mType;
    String memberType;
    /**
     * These flags are only ever set to true, so once any load grants access, it stays granted
     * while the activity lives.
     */
    boolean isAll,isPassMuster;
    /**
     * Stays true until the first refresh. While it is true, list items are appended from the Glide
     * callbacks, so they appear together with the cover image.
     */
    boolean isFirst = true;
    ActivityEndDialog mDialog;

    @Override
    protected DiscountGoodsPresenter createPresenter() {
        return new DiscountGoodsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_goods;
    }

    @BindView(R2.id.ll_count_down)
    LinearLayout mLlCountDown;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_minute)
    TextView tvMinute;
    @BindView(R2.id.tv_second)
    TextView tvSecond;
    @BindView(R2.id.scrollView)
    NestedScrollView mScrollView;


    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // mType defaults to 0 when the extra is absent, and memberType may be null.
        mType = intent.getIntExtra("BSNL_type", 0);
        memberType = intent.getStringExtra("BSNL_member_type");
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new LowPriceAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * limit_member_card_type is a comma list. An entry of "-1" sets isAll, and an entry equal to
     * the user's member type sets isPassMuster; for example, "1,3" with member type 3 sets only
     * isPassMuster.
     */
    private void initBaseInfo(FreeGetBean freeGetBean) {
        if (freeGetBean != null) {
            mType = freeGetBean.type;
            if(!TextUtils.isEmpty(freeGetBean.limit_member_card_type)){
                String[] s = freeGetBean.limit_member_card_type.split(",");
                for(int i=0;i<s.length;i++){
                    if("-1".equals(s[i])){
                        isAll = true;
                    }
                    if(PersonInfoUtils.getMemberType() == Integer.valueOf(s[i])){
                        isPassMuster = true;
                    }
                }
            }

            if (!TextUtils.isEmpty(freeGetBean.name)) {
                setMyTitle(freeGetBean.name);
            }

            if (!TextUtils.isEmpty(freeGetBean.back_color)) {
                // An unparseable colour makes Color.parseColor throw, and the catch falls back to
                // white. An empty colour leaves the layout background untouched.
                try {
                    ColorDrawable drawable = new ColorDrawable(Color.parseColor(freeGetBean.back_color));
                    layout_2.setBackgroundDrawable(drawable);
                } catch (Exception e) {
                    layout_2.setBackgroundResource(R.color.white);
                }
            }
        }
    }

    /**
     * Creates one end dialog lazily and passes this activity as its click listener. onClick reacts
     * to R.id.tv_back by dismissing the dialog and finishing.
     */
    private void showDialog() {
        if (mDialog == null) {
            mDialog = new ActivityEndDialog(context, this);
        }
        mDialog.show();
    }

    ActivityRuleDialog ruleDialog;
    FreeGetBean mBean;
    /**
     * Does nothing until a campaign has loaded, or when the campaign has no rule text. The dialog
     * keeps the rule text it was first built with.
     */
    @OnClick(R2.id.tv_rule)
    public void onRuleClick(View view) {
        if (view.getId() == R.id.tv_rule && mBean != null) {
            if (!TextUtils.isEmpty(mBean.rule)) {
                if (ruleDialog == null) {
                    ruleDialog = new ActivityRuleDialog(context, mBean.rule);
                }
                ruleDialog.show();
            }
        }
    }


    @Override
    protected void initListener() {
        // Registers the list with LoadSir so that empty and retry states replace the RecyclerView.
        // A retry tap restarts from page one through the refresh layout.
        loadService = LoadSir.getDefault().register(recyclerview, new
                Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        refreshLayout.loadFirst();
                    }
                }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });


        // Only pull-down refresh is active, and page requests other than page 1 are ignored, so
        // the whole list comes from one presenter call.
        refreshLayout.setDisableLoadMore(true);
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                if (pageIndex == 1) {
                    // Clearing isFirst makes the next result append its items directly instead of
                    // waiting for the cover image. The adapter is emptied first so the reload does
                    // not repeat rows.
                    isFirst = false;
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mPresenter.getDiscountGoodsList(mType, memberType);
                }
            }
        });
        // The buy button checks login, then eligibility, then three time rules. Now must be before
        // the campaign end (end_time is in seconds, so 100 means 100000 ms), and the time of day
        // must be not before the item's start_time and before its end_time. Type 30 goes straight
        // to checkout through buyNow; other types open goods detail. Failing a time rule does
        // nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PersonInfoUtils.isLogin()) {
                    ArouterUtils.goToLogin(context);
                    return;
                }
                DiscountGoods item = (DiscountGoods) adapter.getData().get(position);
                if (view.getId() == R.id.tv_buy_now) {
                    if(isAll||isPassMuster) {
                        if (item != null) {
                            if (System.currentTimeMillis() < mBean.end_time * 1000L && !compareDate(item.start_time)
                                    && compareDate(item.end_time)) {
                                if (item.activityType == 30) {
                                    buyNow(item);
                                } else {
                                    ArouterUtils.goToGoodsDetail(getContext(), item.goods_id, item.activity_id, item.type, item.from_type, item.from_type, item.activity_start_time, item.activity_end_time, "home_upgrade", getMyTitle(), firstSeat, "","");
                                }
                            }
                        }
                    }else{
                        ToastUtils.showShort("抱歉您未达到参与活动的条件");
                    }
                }
            }
        });
        // A whole-row tap opens goods detail only for type 31 items. Ineligible users get the same
        // toast as on the buy button.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PersonInfoUtils.isLogin()) {
                    ArouterUtils.goToLogin(context);
                    return;
                }
                DiscountGoods goods = (DiscountGoods) adapter.getData().get(position);
                if(isAll||isPassMuster) {
                    if (goods != null && goods.activityType == 31) {
                        ArouterUtils.goToGoodsDetail(getContext(),goods.goods_id,goods.activity_id,goods.type,goods.from_type,goods.from_type,goods.activity_start_time,goods.activity_end_time,"home_upgrade", getMyTitle(), firstSeat, "","");
                    }
                }else{
                    ToastUtils.showShort("抱歉您未达到参与活动的条件");
                }
            }
        });
    }

    /**
     * Builds a one-entry settlement list with quantity 1, taking sku_code from the first attribute
     * when attributes exist. For goods type 2, every attribute becomes a map of sku_code,
     * from_type and num, and the same list object is set as both pack_list and present_list. The
     * list is serialized with Gson and handed to OrderDetailActivity together with an empty Goods.
     */
    private void buyNow(DiscountGoods item) {
        List<SettlementRequestBody> list = new ArrayList<>();
        SettlementRequestBody body = new SettlementRequestBody();
        if (!CollectionUtil.isEmptyOrNull(item.goods_attrs)) {
            body.sku_code = item.goods_attrs.get(0).sku_code;
        }
        body.num = 1;
        if(!TextUtils.isEmpty(item.activity_id)){
            body.activity_id = item.activity_id;
        }
        body.goods_id = item.goods_id;
        body.goods_type = item.type;
        body.from_type = item.from_type;
        List<Map<String, Object>> pack_list = new ArrayList<>();
        if(item.type == 2){
            if(!CollectionUtil.isEmptyOrNull(item.goods_attrs))
            for (DiscountGoodsAttr goodsAttr : item.goods_attrs){
                Map<String, Object> product = new HashMap();
                product.put("sku_code",goodsAttr.sku_code);
                product.put("from_type",goodsAttr.from_type);
                product.put("num",goodsAttr.num);
                pack_list.add(product);
            }
        }
        body.pack_list = pack_list;
        body.present_list = pack_list;
        list.add(body);
        Goods goods = new Goods();
        OrderDetailActivity.startOrder(getActivity(), new Gson().toJson(list), "", "", "", goods, firstSeat);
    }

    /**
     * Returns true when the current time of day, taken after the first space of the formatted now,
     * is before the "HH:mm" time in date. Calendar dates are ignored. Returns false if either
     * value fails to parse.
     */
    public boolean compareDate(String date) {
        String currentTimeStr = DataUtil.getDateBy6(System.currentTimeMillis());
        currentTimeStr = currentTimeStr.substring(currentTimeStr.indexOf(" "), currentTimeStr.length());
        // Both sides are parsed with the same pattern, so they land on the same base day and
        // before() compares only hour and minute; for example, 09:30 is before 10:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            Date currentTime = format.parse(currentTimeStr);
            Date dateTime = format.parse(date);
            return currentTime.before(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void initData() {
        // First load. The result arrives in getDiscountGoodsListResult.
        mPresenter.getDiscountGoodsList(mType, memberType);
    }

    /**
     * Countdown subscription. At most one is live, because setDisposable runs before each new one
     * starts.
     */
    private Disposable disposable;

    @Override
    public void getDiscountGoodsListResult(FreeGetBean bean) {
        if (loadService != null) {
            loadService.showSuccess();
        }
        if (bean != null) {
            mBean = bean;
            initBaseInfo(bean);
            // Stops any countdown from a previous load before a new one may start below.
            setDisposable();
            if (!CollectionUtil.isEmptyOrNull(bean.discount_goods_d_t_o_s)) {
                for (DiscountGoods item : bean.discount_goods_d_t_o_s) {
                    item.activityType = bean.type;
                    item.activity_start_time = bean.start_time;
                    item.activity_end_time = bean.end_time;
                }
                // The cover is loaded at original size. Both callbacks return false so that Glide
                // still sets the drawable, or the failure, on iv_bg itself, and both scroll back
                // to the top after adding items.
                GlideApp.with(this)
                        .load(bean.cover_imgs)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                if (isFirst) {
                                    mAdapter.addData(bean.discount_goods_d_t_o_s);
                                }
                                if (mScrollView != null) {
                                    mScrollView.scrollTo(0, 0);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                int screenWidth = resource.getIntrinsicWidth();
                                int screenHeight = resource.getIntrinsicHeight();
                                // Aspect ratio is width over height, and setImgLayoutParams sizes
                                // the view to the screen width and the width divided by this
                                // ratio. For example, a 750 by 1500 image gives 0.5, and a 1080
                                // pixel wide screen gets a 2160 pixel tall image.
                                double screenRate = (float) screenWidth / screenHeight;
                                setImgLayoutParams(DisplayUtils.getScreenWidth(DiscountGoodsActivity.this), screenRate);
                                if (isFirst) {
                                    mAdapter.addData(bean.discount_goods_d_t_o_s);
                                }
                                if (mScrollView != null) {
                                    mScrollView.scrollTo(0, 0);
                                }
                                return false;
                            }
                        })
                        .into(iv_bg);
                // After a refresh, items are added here rather than in the callbacks, so only one
                // of these paths adds them for any load.
                if (!isFirst) {
                    mAdapter.addData(bean.discount_goods_d_t_o_s);
                }
            } else {
                if (mAdapter.getData().size() <= 0) {
                    loadService.showCallback(EmptyCallback.class);
                    showDialog();
                }
            }
            if (refreshLayout != null) {
                // Passes the item list, which may be null, to end the refresh state.
                refreshLayout.finisLoad(true, bean.discount_goods_d_t_o_s);
            }

            // The remaining milliseconds are truncated to whole seconds. Anything under 1000 ms
            // starts no countdown and leaves the countdown row's visibility as it was.
            long s = bean.remain_millis_second_before_end / 1000;
            if (s > 0) {
                mLlCountDown.setVisibility(View.VISIBLE);
                // intervalRange emits 0 to s-1, the first at once and then one each second, so the
                // display shows s down to 1. With s = 3 it shows 3, 2, 1 and then completes, which
                // disposes the timer and opens the end dialog.
                disposable = Flowable.intervalRange(0, s, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(count -> {
                            // getTimeShow's text is split on colons into hour, minute and second.
                            // Parts beyond the third are ignored, and missing parts leave their
                            // fields unchanged.
                            String remainTimes = DataUtil.getTimeShow(s - count);
                            String[] split = remainTimes.split(":");
                            if (!CollectionUtil.isEmptyOrNull(split)) {
                                for (int i = 0; i < split.length; i++) {
                                    switch (i) {
                                        case 0:
                                            // 时
                                            tvHour.setText(split[i]);
                                            break;

                                        case 1:
                                            // 分
                                            tvMinute.setText(split[i]);

                                            break;

                                        case 2:
                                            // 秒
                                            tvSecond.setText(split[i]);
                                            break;
                                    }
                                }
                            }
                        })
                        .doOnComplete(() -> {
                            setDisposable();
                            showDialog();
                        })
                        .doOnError(e -> {
                            e.printStackTrace();
                            setDisposable();
                        })
                        .subscribe();
            }
        } else {
            if (mAdapter.getData().size() <= 0) {
                loadService.showCallback(EmptyCallback.class);
            }
            showDialog();
        }
    }

    private void setImgLayoutParams(int screenWidth, double screenRate) {
        ViewGroup.LayoutParams lp = iv_bg.getLayoutParams();
        lp.width = screenWidth;
        // The height is truncated to an int by the cast, and center crop fills the resulting
        // bounds.
        lp.height = (int) (screenWidth / screenRate);
        iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_bg.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            finish();
        }
    }

    @Override
    protected void destory() {
        // Disposes the countdown so that its callbacks stop updating views, then dismisses both
        // dialogs.
        super.destory();
        setDisposable();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (ruleDialog != null) {
            ruleDialog.dismiss();
        }
    }

    /**
     * Disposes and nulls the timer. A call with nothing running does nothing.
     */
    private void setDisposable() {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }
}
