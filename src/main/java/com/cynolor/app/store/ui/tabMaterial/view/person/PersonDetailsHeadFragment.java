/*
 * Renders the top of a person's profile: avatar, gender icon, name, join text, follow, fans,
 * praise and collect counts, plus either an edit button (own profile) or a follow button (someone
 * else's). The host sets userId and isOwn, then init picks which button shows; getUserSuc stores
 * the PersonDetails bean that every later redraw reads. A bus subscription from initListener
 * updates that same bean when a follow event for this userId arrives, then redraws the counts and
 * button. Click handlers open the follow, fans, praise and collection screens only for the owner,
 * while the follow button goes through the presenter.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.PersonDetails;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.FollowBus;
import com.cynolor.app.store.ui.tabMaterial.contract.IPersonDetailsHeadContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.PersonDetailsHeadPresenter;
import com.cynolor.app.store.ui.tabMy.myCollection.view.MyCollectionActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PersonDetailsHeadFragment extends BaseLayzyFragment<PersonDetailsHeadPresenter> implements IPersonDetailsHeadContract.View {

    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_praise_num)
    TextView tv_praise_num;
    @BindView(R.id.tv_join_bixuan)
    TextView tv_join_bixuan;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_my_follow)
    TextView tv_my_follow;
    @BindView(R.id.tv_follow_to_me)
    TextView tv_follow_to_me;
    @BindView(R.id.tv_collect_num)
    TextView tv_collect_num;

    /**
     * Compared with the uid of each follow event and passed to the list screens opened from the
     * header.
     */
    private String userId;
    /**
     * Chooses the edit or the follow button in init, keeps setFollowStatus from touching the
     * follow button, and gates the list and collection clicks.
     */
    private boolean isOwn;
    /**
     * Last details from getUserSuc; follow events change its status and fans count in place, so
     * redraws read this copy.
     */
    private PersonDetails bean;

    @Override
    protected int getLayoutId() {
        return R.layout.header_person;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected PersonDetailsHeadPresenter createPresenter() {
        return new PersonDetailsHeadPresenter();
    }


    /**
     * Requires setOwn beforehand. For the owner the follow button becomes INVISIBLE and keeps its
     * space; for others the edit button is GONE and takes none.
     */
    protected void init() {
        if (isOwn) {
            tv_edit.setVisibility(View.VISIBLE);
            tv_follow.setVisibility(View.INVISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
            tv_follow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // 关注状态变化时刷新头部的关注按钮和粉丝数
        Disposable s = RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBus>() {
            @Override
            public void accept(BaseBus baseBus) throws Exception {
                // Every BaseBus posted on the bus arrives here; only MATERIAL_FOLLOW events are
                // read, and their data is cast to FollowBus.
                if (baseBus == null) return;
                if (baseBus.type == IType.Bus.MATERIAL_FOLLOW) {
                    FollowBus followBus = (FollowBus) baseBus.data;
                    // An empty or null uid is ignored, and events about other users leave this
                    // header unchanged.
                    if (!TextUtils.isEmpty(followBus.getUid()) && userId.equals(followBus.getUid())) {
                        // Only the follow status and fans count change; the user's own follow
                        // count is redrawn from the unchanged bean.
                        bean.setIs_attation(followBus.getAttention_status());
                        bean.setAttention_my_num(followBus.getFans_num());
                        setFollowStatus();
                    }
                }
            }
        });
        // Kept in disposables with the fragment's other subscriptions rather than dropped.
        disposables.add(s);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * Stores bean before drawing because setSex, setFollowStatus and setPraiseNum read the field
     * rather than the argument.
     */
    public void getUserSuc(PersonDetails bean) {
        this.bean = bean;
        setSex();
        BsnlGlideUtil.load(iv_header.getContext(), iv_header, bean.getHead_img_url(), R.mipmap.ic_launcher);
        tv_name.setText(bean.getNick_name());
        tv_join_bixuan.setText(bean.getUser_join_desc());
        setFollowStatus();
        setPraiseNum();
        tv_collect_num.setText(StringUtil.formatFloorNumber(bean.getCollect_num()));
    }

    @OnClick(R.id.tv_name)
    public void onClickName() {
    }

    /**
     * Gender "2" shows the female icon, "1" the male icon, and any other value, null included, the
     * neutral one.
     */
    public void setSex() {
        if (bean.getGender() != null && "2".equals(bean.getGender())) {
            BsnlGlideUtil.loadDrawable(iv_sex.getContext(), iv_sex, getResources().getDrawable(R.mipmap.ico_sex_female));
        } else if (bean.getGender() != null && "1".equals(bean.getGender())) {
            BsnlGlideUtil.loadDrawable(iv_sex.getContext(), iv_sex, getResources().getDrawable(R.mipmap.ico_sex_male));
        } else {
            BsnlGlideUtil.loadDrawable(iv_sex.getContext(), iv_sex, getResources().getDrawable(R.mipmap.ico_sex));
        }
    }

    private void setPraiseNum() {
        // Formatted through StringUtil.formatFloorNumber, as are the follow, fans and collect
        // counts.
        String num = StringUtil.formatFloorNumber(bean.getPraise_num());
        tv_praise_num.setText(num);
    }

    /**
     * Counts are redrawn on every call, the button only on someone else's profile. A TYPE_OWN
     * status hides the button; followed and mutual share the grey style and differ only in text;
     * not followed gets the follow background with white text. A status matching no case leaves
     * the button as it was.
     */
    private void setFollowStatus() {
        tv_follow_num.setText(StringUtil.formatFloorNumber(bean.getMy_attention_num()));
        tv_fans_num.setText(StringUtil.formatFloorNumber(bean.getAttention_my_num()));
        if (isOwn) return;
        switch (bean.getIs_attation()) {
            case IMaterialType.FollowStatus.TYPE_OWN:
                tv_follow.setVisibility(View.GONE);
                break;
            case IMaterialType.FollowStatus.TYPE_FOLLOW:
                tv_follow.setVisibility(View.VISIBLE);
                tv_follow.setBackgroundResource(R.drawable.shape_has_follow2);
                tv_follow.setText(R.string.followed);
                tv_follow.setTextColor(Color.parseColor("#434445"));
                break;
            case IMaterialType.FollowStatus.TYPE_NOT_FOLLOW:
                tv_follow.setVisibility(View.VISIBLE);
                tv_follow.setBackgroundResource(R.drawable.shape_follow2);
                tv_follow.setText(R.string.follow);
                tv_follow.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
            case IMaterialType.FollowStatus.TYPE_MUTUAL_FOLLOW:
                tv_follow.setVisibility(View.VISIBLE);
                tv_follow.setBackgroundResource(R.drawable.shape_has_follow2);
                tv_follow.setText(R.string.mutual_followed);
                tv_follow.setTextColor(Color.parseColor("#434445"));
                break;
        }
    }

    @OnClick(R.id.layout_follow)
    public void onClickFollowList() {
        // Like the fans, praise and collect handlers, this works only for the owner; the follow
        // list passes 1 to FollowFansListActivity and the fans list passes 0.
        if (!isOwn) {
            return;
        }
        FollowFansListActivity.start(getContext(), userId, 1);
    }

    @OnClick(R.id.layout_fans)
    public void onClickFansList() {
        if (!isOwn) {
            return;
        }
        FollowFansListActivity.start(getContext(), userId, 0);
    }

    @OnClick(R.id.layout_praised)
    public void onClickPraisedList() {
        if (!isOwn) {
            return;
        }
        PraiseActivity.start(getContext(), userId);

    }

    @OnClick(R.id.tv_follow)
    public void onClickFollow() {
        // Status 2 sends "1", and every other status sends "0". Does nothing until getUserSuc sets bean.
        if (bean == null) {
            return;
        }
        if (IMaterialType.FollowStatus.TYPE_NOT_FOLLOW == bean.getIs_attation()) {
            // The button view itself is handed to the presenter together with userId and the flag.
            mPresenter.addAttention(tv_follow, userId, "1");
        } else {
            mPresenter.addAttention(tv_follow, userId, "0");
        }
    }

    /**
     * No isOwn check here: init already hides this button on other users' profiles.
     */
    @OnClick(R.id.tv_edit)
    public void onClickEdit() {
        startActivity(PersonInfoActivity.class);
    }

    /**
     * Opens the collection screen without passing userId, and only from the owner's profile.
     */
    @OnClick(R.id.layout_collect)
    public void onClickCollect() {
        if (!isOwn) {
            return;
        }
        startActivity(MyCollectionActivity.class);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }
}
