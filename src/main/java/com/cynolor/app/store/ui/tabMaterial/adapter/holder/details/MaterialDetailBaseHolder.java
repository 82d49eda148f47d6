/*
 * Binds one material detail item: author avatar, text, follow state, like and download counts, and
 * a carousel of goods plus an optional URL entry, scrolled vertically. initView wires the click
 * targets, the carousel and its adapter, and convert refreshes every view for each item. A Handler
 * advances the carousel every 5 seconds. onViewIdleFirstWindow starts it, the carousel's window
 * attach state pauses and resumes it through goodsScrollPaused, and onViewRecycled stops it.
 * Subclasses extend initView and convert and must call super, as the CallSuper marks require.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.layoutManager.MaterialGoodsCarouselLayoutManager;
import com.cynolor.app.base.widget.layoutManager.MyCarouselZoomPostLayoutListener;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialGoods;
import com.cynolor.app.store.ui.tabMaterial.pop.MaterialTextPop;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：素材详情基本布局
 */
public class MaterialDetailBaseHolder extends BaseNewViewHolder<MaterialBean> {

    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.recyclerview_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.layout_content)
    ViewGroup layout_content;
    @BindView(R.id.layout_more)
    View layout_more;

    /**
     * Created in initView. The Handler uses it to scroll the carousel by one item size per step.
     */
    private MaterialGoodsCarouselLayoutManager layoutManagerGoods;
    /**
     * Feeds the goods carousel. setGoods replaces its data on every bind, and its size decides
     * whether auto-scroll starts.
     */
    BaseNewAdapter<MaterialGoods> goodsAdapter = new BaseNewAdapter<MaterialGoods>() {
        @Override
        public MaterialGoodsHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new MaterialGoodsHolder(parent);
        }
    };

    public MaterialDetailBaseHolder(ViewGroup parent) {
        super(parent, R.layout.item_base_material_detail);
    }

    @CallSuper
    @Override
    public void initView() {
        super.initView();
        // Registers five child ids through the base holder's addOnClickListener, which is where
        // their clicks are routed.
        addOnClickListener(R.id.iv_header);
        addOnClickListener(R.id.iv_add);
        addOnClickListener(R.id.layout_praise);
        addOnClickListener(R.id.layout_download);
        addOnClickListener(R.id.layout_share);

        layoutManagerGoods = new MaterialGoodsCarouselLayoutManager(1, true);
        recyclerViewGoods.setLayoutManager(layoutManagerGoods);
        recyclerViewGoods.setHasFixedSize(true);
        recyclerViewGoods.addOnScrollListener(new CenterScrollListener());
        // Ties auto-scroll to the carousel's window attachment. On detach the flag is set only if
        // a step was pending, so a carousel that never started does not start on reattach. On
        // attach the loop restarts with a fresh 5 second delay instead of keeping the old timing.
        recyclerViewGoods.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (goodsScrollPaused) {
                    goodsScrollPaused = false;
                    handler.removeMessages(MSG_GOODS_SCROLL);
                    handler.sendEmptyMessageDelayed(MSG_GOODS_SCROLL, 5000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (handler.hasMessages(MSG_GOODS_SCROLL)) {
                    goodsScrollPaused = true;
                    handler.removeMessages(MSG_GOODS_SCROLL);
                }
            }
        });

        layoutManagerGoods.setPostLayoutListener(new MyCarouselZoomPostLayoutListener());
        goodsAdapter.bindToRecyclerView(recyclerViewGoods);
        goodsAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<MaterialGoodsHolder, MaterialGoods>() {
            @Override
            public void onItemClick(MaterialGoodsHolder holder, MaterialGoods item) {
                try {
                    // A URL entry opens the web view titled with its goods name. Any other entry
                    // is converted to Goods and opens goods detail; an exception from either path
                    // is printed and the click is dropped.
                    if (item.isUrl()) {//链接
                        ArouterUtils.goToWebView(context, item.getGoodsName(), item.getResourceUrl(), true, false, "", true);
                    } else {//商品
                        Goods goods = MaterialConvertUtils.convert(item);

                        //埋点
                        String fromPage = null;
                        String scFromPage = null;
                        // The source-page tags come from the hosting activity when it is a
                        // BaseMVPActivity. In any other context both stay null.
                        if (context instanceof BaseMVPActivity) {
                            fromPage = ((BaseMVPActivity) context).fromPage;
                            scFromPage = ((BaseMVPActivity) context).scFromPage;
                        }
                        goods.goGoodsDetailsActivity(context, fromPage, scFromPage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Subclasses call this before their own binding. It binds the shared views in order: avatar
     * with the launcher icon passed as the load's default, text, follow, likes, downloads, then
     * goods.
     */
    @CallSuper
    @Override
    protected void convert(MaterialBean item, int position) {

        //头像
        BsnlGlideUtil.load(iv_header.getContext(), iv_header, item.getHead_img_url(), com.cynolor.app.base.R.mipmap.ic_launcher);

        //内容
        tv_content.setText(item.getContent());
        //滚动文字的设置
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        //查看是否超过3行,决定是否显示阅读更多
        tv_content.post(new Runnable() {
            // Posted so it runs after the text is laid out, when getLineCount is meaningful. Four
            // or more lines show the read-more view, and three or fewer hide it.
            @Override
            public void run() {
                if (tv_content.getLineCount() <= 3) {
                    layout_more.setVisibility(View.GONE);
                } else {
                    layout_more.setVisibility(View.VISIBLE);
                }
            }
        });

        setFollow(item);

        //点赞
        setPraise(item);

        //下载数量
        setDownload(item);

        //商品相关问题
        setGoods(item);
    }

    /**
     * The condition groups as (user id non-empty and equal to the signed-in uid) or isOneself, so
     * either one hides the follow button. Otherwise follow and mutual follow show the tick. Every
     * other status, including not-followed and unknown values, shows the add icon.
     */
    public void setFollow(MaterialBean data) {
        //是否可以关注
        if (!TextUtils.isEmpty(data.getUser_id()) && data.getUser_id().equals(PersonInfoUtils.getUid()) || data.isOneself()) {//自己的
            iv_add.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
            if (IMaterialType.FollowStatus.TYPE_NOT_FOLLOW == data.getAttention_status()) {
                iv_add.setBackgroundResource(R.mipmap.ico_add);
            } else if (IMaterialType.FollowStatus.TYPE_FOLLOW == data.getAttention_status() || IMaterialType.FollowStatus.TYPE_MUTUAL_FOLLOW == data.getAttention_status()) {//已关注
                iv_add.setBackgroundResource(R.mipmap.ico_tick);
            } else {//未关注
                iv_add.setBackgroundResource(R.mipmap.ico_add);
            }
        }
    }

    /**
     * 设置赞
     */
    public void setPraise(MaterialBean data) {
        tv_praise.setText(StringUtil.formatFloorNumber(data.getPraise_num()));
        if (data.getIs_praise()) {
            iv_praise.setImageResource(R.mipmap.ico_has_praise);
        } else {
            iv_praise.setImageResource(R.mipmap.ico_praise);
        }
    }

    public void setDownload(MaterialBean data) {
        tv_download.setText(StringUtil.formatFloorNumber(data.getDownload_num()));
    }

    /**
     * 设置商品与链接
     */
    public void setGoods(MaterialBean item) {
        //添加的商品
        List<MaterialGoods> list = new ArrayList<>();
        // Goods come first and the URL entry, when present, is appended last. Null goods count as
        // none.
        List<MaterialGoods> goodses = new ArrayList<>();
        if (item.getGoods() != null) {
            goodses.addAll(item.getGoods());
        }
        if (item.getUrl_detail() != null) {
            MaterialGoods goods = MaterialConvertUtils.convert(item.getUrl_detail());
            goodses.add(goods);
        }

        // With exactly two entries the pair is repeated: goods A plus URL B gives A, B, A, B, four
        // items. Any other count, including zero or one, passes through unchanged.
        if (CollectionUtil.getSize(goodses) == 2) {
            for (MaterialGoods goods : goodses) {
                list.add(goods);
            }
        }
        list.addAll(goodses);
        goodsAdapter.setNewData(list);
    }

    /**
     * 点击内容
     */
    @OnClick({R.id.tv_content, R.id.layout_content, R.id.layout_more})
    public void onClickContent() {
        // Every tap copies the full content and shows a toast, even for short text. The popup
        // opens only when the text exceeds three lines, anchored on the content area with no
        // shadow.
        CommonUtils.copyToClipBoard(context, getData().getContent());
        ToastUtils.showShort(R.string.copy_material_title_succ);

        //查看是否超过3行,决定是否显示阅读更多
        if (tv_content.getLineCount() <= 3) {
            return;
        }
        MaterialTextPop pop = (MaterialTextPop) new XPopup.Builder(context).atView(layout_content).hasShadowBg(false)
                .asCustom(new MaterialTextPop(context, getData().getContent())).show();
    }

    @Override
    public void onViewIdleFirstWindow() {
        // Runs when the item first settles in the window. It posts the title on the bus for the
        // activity, then schedules the first carousel step 5 seconds later, but only when more
        // than one goods entry is shown. Removing earlier messages first keeps a single step
        // pending.
        super.onViewIdleFirstWindow();
        //发送通知到activity
        if (getData() != null) {
            RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_DETAILS_TITLE, getData().getTitle()));
        }
        if (goodsAdapter != null && goodsAdapter.getData().size() > 1) {
            handler.removeMessages(MSG_GOODS_SCROLL);
            handler.sendEmptyMessageDelayed(MSG_GOODS_SCROLL, 5000);
        }
    }

    /**
     * The what value that identifies the only message this Handler acts on.
     */
    private final static int MSG_GOODS_SCROLL = 1000;
    /**
     * Set when the carousel leaves the window with a step pending. It is cleared on reattach or
     * recycle.
     */
    private boolean goodsScrollPaused;
    /**
     * The no-arg Handler uses the looper of the thread that creates the holder. Each message
     * scrolls one item and re-posts itself, so the loop runs every 5 seconds until onViewRecycled
     * removes it or the carousel leaves the window, resuming when it is attached again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GOODS_SCROLL) {
                layoutManagerGoods.smoothVerticalScrollBy(recyclerViewGoods, layoutManagerGoods.getScrollItemSize());
                // Removing before re-posting keeps at most one step queued, even if another path
                // also sent one.
                handler.removeMessages(MSG_GOODS_SCROLL);
                handler.sendEmptyMessageDelayed(MSG_GOODS_SCROLL, 5000);
            }
        }
    };

    /**
     * Stops the carousel loop and resets the pause flag so a rebound item starts fresh, then marks
     * the item's bean collapsed. A failure there, such as absent data, is printed and ignored.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        goodsScrollPaused = false;
        try {
            getData().setCollapsed(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
