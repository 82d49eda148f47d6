/*
 * Screen for composing a material post, or editing an existing one, laid out as PublishAdapter
 * rows in a RecyclerView and backed by PublishPresenter. getIntent injects publishId; initView
 * checks login, resets PublishUtils and builds the adapter; initData calls refresh, which asks the
 * presenter for publish tags. setTag then loads the rows and either fetches the post by id or
 * offers a cached draft. Goods picked through SearchActivity or removed with a row's close icon
 * are mirrored into PublishUtils's PublishBean and the adapter. While the goods count is below
 * maxAddGoods, one add-goods row and its divider stay in the list. Leaving with unsaved new
 * content offers to save a draft to SharedPreferences.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.KeyboardUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.pop.MoveImgPopWindow;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.common.search.view.SearchActivity;
import com.cynolor.app.store.ui.tabMaterial.adapter.PublishAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishAddGoodsBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishGoodsBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IPublishContract;
import com.cynolor.app.store.ui.tabMaterial.pop.MaterialPublishSucPop;
import com.cynolor.app.store.ui.tabMaterial.presenter.PublishPresenter;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bixuan/publish_material")
public class PublishActivity extends BaseMVPActivity<PublishPresenter> implements IPublishContract.View {

    /**
     * Same key as the Autowired name below and the extra read by the generated injector;
     * start(context, id) writes it.
     */
    private static final String MSG_ID = "ID";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    PublishAdapter adapter;
    /**
     * Non-empty only when the screen is opened through start(context, id); setTag then loads that
     * post instead of offering the cached draft.
     */
    @Autowired(name = MSG_ID)
    String publishId;

    public static void start(Context context) {
        ARouter.getInstance().build("/bixuan/publish_material").navigation(context);
    }

    public static void start(Context context, String id) {
        ARouter.getInstance().build("/bixuan/publish_material").withString(MSG_ID, id).navigation(context);
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // Runs the generated injector, which fills publishId from the intent's ID extra.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Logged-out users leave here before the adapter is created. initListener and initData
        // repeat the login check because adapter stays null on this path.
        if (!isLogin(true)) {
            finish();
            return;
        }
        // Runs before this screen adds or removes any goods in PublishUtils's PublishBean.
        PublishUtils.getInstance().destroy();
        setMyTitle(R.string.title_publish);
        setRightText(R.string.title_publish_right, R.color.black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.publish();
            }
        });
        ((SimpleItemAnimator)recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new PublishAdapter(this);
        adapter.bindToRecyclerView(recyclerview);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(context));
    }

    @Override
    protected void initListener() {
        if (!isLogin()){
            return;
        }
        // Only MATERIAL_SHOW_POP_MOVEIMG is acted on. The guide is shown after 500 ms, and only if
        // the activity has not started finishing in that time. The subscription is kept in
        // disposables.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null) {
                            return;
                        }
                        try {
                            if (baseBus.type == IType.Bus.MATERIAL_SHOW_POP_MOVEIMG) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()){
                                            return;
                                        }
                                        showPopMoveImg();
                                    }
                                }, 500);
                            }
                        } catch (Exception e) {

                        }
                    }
                }));
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object item) {
                // Goods are dropped from the draft first. Then the divider after the row is
                // removed, and only then the row, so the row's position is still valid. For a row
                // at 3 with its divider at 4, position 4 goes first, then 3. When the row is last,
                // get() throws and the exception is caught.
                if (view.getId() == R.id.iv_close) {
                    if (holder.getData() instanceof PublishGoodsBean){
                        PublishUtils.getInstance().getPublishBean().removeGoods(
                                ((PublishGoodsBean)holder.getData()).getGoods());
                    }
                    try {
                        if (adapter.getData().get(holder.getCurPosition() + 1) instanceof BxDecoration) {
                            adapter.remove(holder.getCurPosition() + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.remove(holder.getCurPosition());
                    //删除商品后如果没有添加商品的item，则添加
                    if (!mPresenter.isAddGoodsItem()){
                        List list = new ArrayList();
                        list.add(new PublishAddGoodsBean());
                        list.add(mPresenter.getBxDecoration());
                        adapter.addData(mPresenter.getAddGoodsPosition(), list);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object item) {
                // With maxAddGoods 5 and 3 goods, SearchActivity opens with a limit of 2. With 5
                // goods, a toast shows the maximum instead.
                if (item instanceof PublishAddGoodsBean){
                    if (mPresenter.getGoodsCount() >= mPresenter.maxAddGoods){
                        ToastUtils.showShort(String.format(getResources()
                                .getString(R.string.max_goods_select), mPresenter.maxAddGoods));
                        return;
                    }
                    SearchActivity.startSelect(PublishActivity.this,
                            mPresenter.maxAddGoods - mPresenter.getGoodsCount());
                }else if (item instanceof PublishGoodsBean){
                    ((PublishGoodsBean)item).getGoods().goGoodsDetailsActivity(context
                            , "DYNAMIC", "发布心得");
                }
            }
        });
        // A reload shows the loading state and restarts the chain from the tag request; setTag
        // switches the view back to success.
        loadService = LoadSir.getDefault().register(recyclerview, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    private void refresh(){
        mPresenter.getPublishTag();
    }

    @Override
    protected void initData() {
        if (!isLogin()){
            return;
        }
        refresh();
    }

    @Override
    public void setTag() {
        loadService.showSuccess();
        mPresenter.getAllData();
        // The detail request is deferred through recyclerview.post, so it runs on a later
        // main-thread pass after getAllData rather than inside this callback.
        if (!TextUtils.isEmpty(publishId)) {//如果存在id,请求加载
            recyclerview.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getDetail(publishId);
                }
            });
        } else {//获取本地存储
            // Same cache key that showExitDialog writes. The restored draft's id is cleared so it
            // counts as a new post, and it is loaded only if the user confirms the dialog.
            String json = BsnlCacheSDK.getStringBySP("tag_cachepublish_content");
            if (!TextUtils.isEmpty(json)) {
                PublishBean bean = new Gson().fromJson(json, PublishBean.class);
                bean.setId(null);//清除id
                if (bean != null) {
                    //提示
                    showLoadDialog(bean);
                }
            }
        }
    }

    @Override
    public boolean isFinished() {
        return this == null || isFinishing();
    }

    @Override
    public void setData(List list) {
        adapter.setNewData(list);
    }

    @Override
    public PublishAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showExitDialog() {
        // Only content without an id, meaning a new post, is offered for saving. An edited
        // existing post closes without saving anything.
        PublishBean bean = mPresenter.getPublishContent();
        //详情不存储
        if (bean != null && TextUtils.isEmpty(bean.getId())) {
            new AlertDialogV5.Builder(context)
                    .setContent(R.string.dialog_exit_publish)
                    .setConfirmButton(R.string.sure)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublishBean bean = mPresenter.getPublishContent();
                            //保存本地
                            BsnlCacheSDK.putStringBySP("tag_cachepublish_content", new Gson().toJson(bean));
                            // Calls the superclass finish directly, because this class's finish
                            // override would open this dialog again.
                            PublishActivity.super.finish();
                        }
                    })
                    .show();
        } else {
            super.finish();
        }
    }

    @Override
    public void showLoadDialog(final PublishBean bean) {
        new AlertDialogV5.Builder(context)
                .setContent(R.string.dialog_load_publish)
                .setConfirmButton(R.string.sure)
                .setCancelButton(R.string.cancel)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.loadData(bean);
                    }
                })
                .show();

    }

    @Override
    public void publishSuc() {
        //发布成功，不能点击
        tv_right_1.setEnabled(false);
        // Other screens learn of the publish through this bus event. super.finish skips the
        // unsaved-content prompt in finish().
        RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_PUBLISH));
        super.finish();
        //xpop 显示发布成功的提示
        MaterialPublishSucPop successPop = (MaterialPublishSucPop) new XPopup.Builder(AppManager.getInstance().currentPreviousActivity())
                .hasShadowBg(true)//显示半透明阴影背景
                .asCustom(new MaterialPublishSucPop(AppManager.getInstance().currentPreviousActivity()));
        successPop.setData(mPresenter.getPublishContent());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                successPop.show();
            }
        }, 500);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard helper sees every touch before normal dispatch continues.
        KeyboardUtils.dispatchTouchKeyboard(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The screen closes directly only when title, content, resources and goods are all empty.
        // Otherwise showExitDialog decides whether to offer saving a draft.
        PublishBean bean = mPresenter.getPublishContent();
        //如果内容全为空
        if (TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getContent())
                && (bean.getResourceObjectList() == null || bean.getResourceObjectList().isEmpty())
                && (bean.getGoods() == null || bean.getGoods().isEmpty())) {
            super.finish();
        } else {
            showExitDialog();
        }

    }

    /**
     * 添加商品返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode 1 with resultCode 2 is handled as a goods selection; every other result is
        // forwarded to the adapter. The selected goods are appended to both the draft and the
        // rows.
        if (requestCode == 1 && resultCode == 2){
            List goodsList = (List) data.getSerializableExtra("select");
            if (goodsList != null){
                PublishUtils.getInstance().getPublishBean().addGoodsList(goodsList);
                adapter.addData(MaterialConvertUtils.convert(goodsList));
                //商品数量已满，删除添加商品项及其后的分隔项
                if (mPresenter.getGoodsCount() >= mPresenter.maxAddGoods){
                    try {
                        if (adapter.getData().get(mPresenter.getAddGoodsPosition() + 1) instanceof BxDecoration) {
                            adapter.remove(mPresenter.getAddGoodsPosition() + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.remove(mPresenter.getAddGoodsPosition());
                }
            }

        }else {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Set on the first check that passes the count test, so the guide is attempted at most once
     * per activity instance.
     */
    boolean isShowMoveImg;
    MoveImgPopWindow moveImgPopWindow;//图片移动引导
    /**
     * 检测是否需要显示图片移动提示
     */
    public void showPopMoveImg() {
        //1.如果已显示过或图片数量<两张，不显示
        if (isShowMoveImg || mPresenter.getImgCount() < 2) {
            return;
        }
        isShowMoveImg = true;
        //2.如果还未显示，则显示
        try {
            if (adapter.publishImgListHolder.imgListAdapter.getData().size() > 1){
                //获取第一张图片所在位置
                View firstView = adapter.publishImgListHolder.imgListAdapter.getViewHolder(0).itemView;

                //该view就是atView指定的view
                moveImgPopWindow = (MoveImgPopWindow) new XPopup.Builder(this)
                        .atView(firstView)
                        .hasShadowBg(false)
                        .offsetX(DensityUtil.dp2px(20))
                        .asCustom(new MoveImgPopWindow(this));
                moveImgPopWindow.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
