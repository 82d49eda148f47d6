/*
 * Shows the detail screen for one topic, identified by the id passed in through startSelf and read
 * back in getIntent before initData uses it. initData asks the presenter for the topic. The
 * presenter's answer comes back through onGetTopicDetail, which fills the header image, avatar
 * row, title, description and participant count. Two DynamicTabTopicFragment pages for the same
 * topic sit under a SmartTabLayout. The description starts collapsed to maxDescripLine lines and
 * is toggled by expand, which shares isExpand, startValue and deltaValue with onGetTopicDetail.
 * App bar scrolling switches the status bar mode and posts a RefreshBus, and a NoteLikeBus with
 * status 2 plays a short like animation.
 */
package com.cynolor.app.dynamic.ui.dynamicHome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.FlowLayout;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.contract.IJournalDetailsContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.view.DynamicTabTopicFragment;
import com.cynolor.app.dynamic.ui.dynamicHome.presenter.JournalDetailsPresenter;
import com.cynolor.app.dynamic.ui.dynamicIssue.view.DynamicIssueActivity;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.NoteLikeBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyJournalActivity extends BaseMVPActivity<JournalDetailsPresenter> implements IJournalDetailsContract.View {

    @BindView(R2.id.img_journal_bg)
    ImageView mIvJournalBg;
    @BindView(R2.id.btn_issue)
    Button mBtnIssue;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_join_num)
    TextView mTvJoinNum;
    @BindView(R2.id.tv_info)
    TextView mTvInfo;
    @BindView(R2.id.iv_show_more)
    ImageView mIvShowMore;
    @BindView(R2.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R2.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R2.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R2.id.vp_list)
    ViewPager mVpList;
    @BindView(R2.id.po_image)
    ShineButton mShineButton;

    /**
     * Pages in tab order: index 0 is type 0 and index 1 is type 1, so the order must match
     * mTitles.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private MyViewPagerAdapter mViewPagerAdapter;
    /**
     * True while the description shows every line. expand flips it, and onGetTopicDetail resets it
     * to false when new text arrives.
     */
    boolean isExpand;

    /**
     * Created with the activity and used only to hide the like button 2000 ms after it appears.
     */
    Handler handler = new Handler();
    /**
     * Extra key shared by startSelf, which writes the topic id, and getIntent, which reads it.
     */
    static final String TOPIC_ID = "topic_id";

    public static void startSelf(Context context, String topicId) {
        Intent intent = new Intent(context, MyJournalActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    /**
     * Tab labels for the pager, in the same order as mFragmentList.
     */
    String[] mTitles = {"精选", "最新"};
    private String mTopicId;

    @Override
    protected JournalDetailsPresenter createPresenter() {
        return new JournalDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_journal;
    }

    @Override
    protected void getIntent(Intent intent) {
        // getStringExtra returns null when the extra is absent, and that null then reaches the
        // request body and both fragments.
        mTopicId = intent.getStringExtra(TOPIC_ID);
    }

    @Override
    protected void initListener() {
        // An offset of 0 means the bar is fully expanded, and an offset equal to the total scroll
        // range means it is fully collapsed. With a range of 400, an offset of -200 returns
        // without change, while -400 switches to light mode and posts RefreshBus(0).
        mAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                StatusBarUtil.setDarkMode(MyJournalActivity.this);
                RxBus.getDefault().post(new RefreshBus(1));
            } else if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                return;
            } else {
                StatusBarUtil.setLightMode(MyJournalActivity.this);
                RxBus.getDefault().post(new RefreshBus(0));
            }
        });
        // The like button must be initialised with this activity before showAnim is used on it.
        mShineButton.init(this);
        //点赞
        disposables.add(RxBus.getDefault().toObservable(NoteLikeBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoteLikeBus>() {
                    @Override
                    public void accept(NoteLikeBus bean) throws Exception {
                        // Only status 2 plays the animation: the button is shown and checked,
                        // animates, then is hidden 2000 ms later through handler.
                        if (bean != null && bean.status == 2) {
                            mShineButton.setVisibility(View.VISIBLE);
                            mShineButton.setChecked(true);
                            mShineButton.showAnim();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mShineButton.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }
                    }
                }));
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Lets the header image draw under the status bar; getBarHeigh then pushes the toolbar
        // down so it is not covered.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initData() {
        // The request runs before the tabs are built, and its result arrives asynchronously in
        // onGetTopicDetail.
        TopicDetailRequestBody body = new TopicDetailRequestBody(10, 1, mTopicId, 0);
        mPresenter.getTopicDetail(body);
        getBarHeigh(findViewById(R.id.toolbar));
        mFragmentList.add(DynamicTabTopicFragment.newInstance(0, mTopicId));
        mFragmentList.add(DynamicTabTopicFragment.newInstance(1, mTopicId));

        mViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), mTitles, mFragmentList);
        mVpList.setAdapter(mViewPagerAdapter);
        mTabLayout.setViewPager(mVpList);
        // This text stays in view until onGetTopicDetail replaces it with the topic content.
        mTvInfo.setText("那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们" +
                "那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们" +
                "那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们" +
                "那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们那些我们试图效仿的时髦女郎们");
        // Fixes the collapsed height to maxDescripLine lines; with a 40 px line height that is 3 ×
        // 40 = 120 px.
        mTvInfo.setHeight(mTvInfo.getLineHeight() * maxDescripLine);
        // getLineCount is only valid after layout, so the check is posted. The arrow appears only
        // when the text needs more than 3 lines.
        mTvInfo.post(new Runnable() {
            @Override
            public void run() {
                mIvShowMore.setVisibility(mTvInfo.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Bound to btn_issue; the View overload below is bound to iv_show_more.
     */
    @OnClick(R2.id.btn_issue)
    public void onViewClicked() {
        startActivity(DynamicIssueActivity.class);
    }


    @OnClick(R2.id.iv_show_more)
    public void onViewClicked(View view) {
        //动画
        expand(mTvInfo, mIvShowMore);
    }

    @OnClick(R2.id.iv_share)
    public void onShowShare(View view) {
        showShareDialog();
    }

    /**
     * maxDescripLine is the collapsed line count, and durationMillis is shared by the arrow
     * rotation and the height animation so both finish together.
     */
    private int maxDescripLine = 3;
    private int durationMillis = 350;

    /**
     * Read on every frame by the height animation in expand, so a new toggle overwrites them for
     * the animation it starts.
     */
    private int startValue;//开始或原先高度
    private int deltaValue;//高度差值

    /**
     * Adds the status bar height to the view's top margin once: the tag stored under -123 marks a
     * view that has already been adjusted. If the dimen resource is not found, statusHeight stays
     * 0. The layout params must be MarginLayoutParams or the cast fails. Example: topMargin 0 with
     * a 72 px status bar gives 72.
     */
    private void getBarHeigh(View view) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Object tag = view.getTag(-123);
        if (tag != null && (Boolean) tag) {
            return;
        }
        int statusHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }

        ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ll.setMargins(ll.leftMargin, statusHeight + ll.topMargin, ll.rightMargin, ll.bottomMargin);
        view.setTag(-123, true);
    }

    /**
     * Builds a full-screen dialog with a transparent window, so dialog_share supplies all the
     * visuals. Tapping the root view or any listed option dismisses it.
     */
    private void showShareDialog() {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null, false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//点击外部可以取消
        dialog.setCancelable(true);// 可以用"返回键"取消
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_wecha).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_wecha_moments).setOnClickListener(v -> dialog.dismiss());
        // Opens the issue screen and then closes the share dialog.
        view.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            startActivity(DynamicIssueActivity.class);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // The share dialog stays open until the confirmation's positive button is pressed;
            // cancel leaves it showing.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, (dialogInterface, i) -> dialog.dismiss()).show();

        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        int[] screenSize = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
        lp.width = screenSize[0];
        lp.height = screenSize[1];
        window.setAttributes(lp);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Ignores a null topic on success, and shows errMsg as a toast on failure.
     */
    @Override
    public void onGetTopicDetail(Topic topic, boolean success, String errMsg) {
        if (success) {
            if (topic != null) {
                Glide.with(BaseApplication.getContext()).load(topic.pic).into(mIvJournalBg);
                List<String> url = new ArrayList<>();
                // Keeps only avatar entries containing "http", so an entry such as a bare file
                // name is dropped before reaching the flow layout.
                for (int i = 0; i < topic.head_img.size(); i++) {
                    if (topic.head_img.get(i).contains("http")) {
                        url.add(topic.head_img.get(i));
                    }
                }
                mFlowLayout.setUrls(url);

                mTvTitle.setText(topic.title);
                mTvInfo.setText(topic.content);
                // Resets to the collapsed state: clearing animations stops a running height
                // animation from overriding the new height, and the arrow check is re-posted for
                // the new text.
                isExpand = false;
                mTvInfo.clearAnimation();
                mIvShowMore.clearAnimation();
                mTvInfo.setHeight(mTvInfo.getLineHeight() * maxDescripLine);
                mTvInfo.post(() -> mIvShowMore.setVisibility(mTvInfo.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE));
                // Concatenated with an empty string so the count is shown as text.
                mTvJoinNum.setText(topic.participants + "");
            }
        } else {
            ToastUtils.showShort(errMsg);
        }
    }

    /**
     * 展开收缩逻辑.
     */
    private void expand(final TextView textView, ImageView iv_expand_content) {
        // Each branch records the current height and the distance to its target. Collapsing from
        // 400 px with a 40 px line height gives 120 − 400 = −280. Expanding a 10-line text from
        // 120 px gives 400 − 120 = 280. The arrow turns 180° either way.
        if (isExpand) {//original height->max_height (shrink up to up)
            isExpand = false;

            textView.clearAnimation();
            startValue = textView.getHeight();//此时由于TextView的高度限制
            deltaValue = textView.getLineHeight() * maxDescripLine - startValue;

            RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(durationMillis);
            // Keeps the arrow at its final angle after the rotation ends.
            rotateAnimation.setFillAfter(true);
            iv_expand_content.startAnimation(rotateAnimation);
        } else {//max_height->wrap_child_max_height (expand down to down)
            isExpand = true;

            textView.clearAnimation();
            startValue = textView.getHeight();//此时由于TextView的高度限制
            deltaValue = textView.getLineHeight() * textView.getLineCount() - startValue;

            RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(durationMillis);
            rotateAnimation.setFillAfter(true);
            iv_expand_content.startAnimation(rotateAnimation);
        }

        // Sets the height on each frame from interpolatedTime, which runs from 0 to 1. With start
        // 120 and delta 280, the height is 260 px halfway and 400 px at the end.
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                textView.setHeight((int) (startValue + deltaValue * interpolatedTime));
            }
        };
        animation.setDuration(durationMillis);
        textView.startAnimation(animation);
    }

}
