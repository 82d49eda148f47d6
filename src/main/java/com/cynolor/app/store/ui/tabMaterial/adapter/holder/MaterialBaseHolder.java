/*
 * Binds one MaterialBean to a list row: author header, body text, follow and praise state, audit
 * state and a single goods or link card. initView runs once per holder. It caches the two praise
 * icons, reads the adapter's my-material flag and list view, and wires the click listeners.
 * convert runs on every bind and only updates views, so the listeners read the current bean
 * through getData() when clicked. A MaterialItemUtils helper is created lazily in convert and
 * released in onViewRecycled, and every handler that calls it checks it for null first.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialGoods;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialItemUtils;
import com.cynolor.app.store.ui.tabMaterial.view.PublishActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for the item_base_material layout. Subclasses that override initView, convert or
 * onViewRecycled must call super (CallSuper), or listeners, icons and the helper lifecycle are
 * lost.
 */
public class MaterialBaseHolder extends BaseNewViewHolder<MaterialBean> {

    @BindView(R2.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R2.id.tv_audit_status)
    TextView tv_audit_status;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_date)
    TextView tv_date;
    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.tv_content_more)
    TextView tv_content_more;
    @BindView(R2.id.tv_share)
    TextView tv_share;
    @BindView(R2.id.tv_praise)
    public TextView tv_praise;
    @BindView(R2.id.layout_item)
    View layout_item;
    @BindView(R2.id.tv_follow)
    TextView tv_follow;
    @BindView(R2.id.iv_more)
    ImageView iv_more;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.layout_goods)
    View layout_goods;
    @BindView(R2.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R2.id.iv_goods_img)
    ImageView iv_goods_img;
    @BindView(R2.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R2.id.layout_user)
    View layout_user;
    @BindView(R2.id.v_line)
    View v_line;
    @BindView(R2.id.layout_bottom)
    View layout_bottom;
    /**
     * Handles praise, share, copy, follow, download, more and head clicks. It is null from
     * onViewRecycled until the next convert, so clicks in that gap are ignored.
     */
    public MaterialItemUtils materialItemUtils;

    /**
     * Built once in initView with explicit 15dp bounds, because setCompoundDrawables draws a
     * drawable at its current bounds and would show nothing with empty ones.
     */
    private Drawable mBtnPraise;
    private Drawable mBtnPraiseSelected;

    /**
     * Read from a HomeMaterialAdapter in initView and false for any other adapter. When true, the
     * user header is hidden and the more button appears on the user's own posts.
     */
    private boolean isMyMaterial;
    /**
     * Passed to onClickMore; it stays null unless the adapter is a HomeMaterialAdapter.
     */
    private IListView IView;

    public MaterialBaseHolder(ViewGroup parent) {
        super(parent, R.layout.item_base_material);
    }

    @CallSuper
    @Override
    public void initView() {
        super.initView();
        mBtnPraise = context.getResources().getDrawable(R.mipmap.icon_praise_black);
        mBtnPraise.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        mBtnPraiseSelected = context.getResources().getDrawable(R.mipmap.icon_praise_select);
        mBtnPraiseSelected.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        // Adapter state is read once per holder rather than per bind, so a later change to the
        // adapter's flag is not seen by holders that already exist.
        if (getAdapter() instanceof HomeMaterialAdapter) {
            isMyMaterial = ((HomeMaterialAdapter) getAdapter()).isMyMaterial();
            layout_user.setVisibility(isMyMaterial ? View.GONE : View.VISIBLE);
            IView = ((HomeMaterialAdapter) getAdapter()).getIView();
        }
        // Listeners are attached once and look up getData() at click time, so they always act on
        // whichever bean was bound last.
        onClick();
    }

    @CallSuper
    @Override
    protected void convert(MaterialBean bean, int position) {
        // Rebuilt here after onViewRecycled has destroyed and cleared it.
        if (materialItemUtils == null) {
            materialItemUtils = new MaterialItemUtils(context);
        }
        v_line.setVisibility(bean.isIsline() ? View.VISIBLE : View.GONE);
        BsnlGlideUtil.load(iv_avatar.getContext(), iv_avatar, bean.getHead_img_url(), R.mipmap.ic_launcher);
        tv_time.setText(bean.getTime_desc());
        tv_name.setText(bean.getNick_name());
        // created_at is in seconds and the formatter takes milliseconds, e.g. 1,600,000,000
        // becomes 1,600,000,000,000; the long literal keeps the product in long arithmetic.
        long createdAtMillis = bean.getCreated_at() * 1000L;
        tv_date.setText(DataUtil.getDateBy8(createdAtMillis));
        tv_content.setText(bean.getContent());
        // Show the "more" hint once the text is laid out beyond 7 lines
        tv_content.post(new Runnable() {
            @Override
            public void run() {
                // getLineCount is only meaningful after layout, hence the post. Visibility is set
                // in both branches so a recycled row does not keep the hint from an earlier bean.
                if (tv_content.getLineCount() > 7) {
                    tv_content_more.setVisibility(View.VISIBLE);
                } else {
                    tv_content_more.setVisibility(View.GONE);
                }
            }
        });
        setFollow(bean);
        setPraise(bean);
        setAuditStatus(bean);
        // Goods come first and the link card is appended last. setGoods shows only index 0, so a
        // link appears only when there are no goods: two goods plus a link give a list of three,
        // and the first goods is shown.
        List<MaterialGoods> list = new ArrayList<>();
        if (bean.getGoods() != null) {
            list.addAll(bean.getGoods());
        }
        if (bean.getUrl_detail() != null) {
            list.add(MaterialConvertUtils.convert(bean.getUrl_detail()));
        }
        setGoods(list);
    }

    public void setFollow(MaterialBean bean) {
        // && binds tighter than ||, so the follow button is hidden when the id is non-empty and
        // equals the logged-in uid, or whenever isOneself is true regardless of the id.
        if (!TextUtils.isEmpty(bean.getUser_id()) && bean.getUser_id().equals(PersonInfoUtils.getUid()) || bean.isOneself()) {
            tv_follow.setVisibility(View.GONE);
            iv_more.setVisibility(isMyMaterial ? View.VISIBLE : View.GONE);
            return;
        }
        tv_follow.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.GONE);
        // Not-followed and any unrecognised status share the black follow style. Followed and
        // mutual share the has-follow style and differ only in text.
        if (IMaterialType.FollowStatus.TYPE_NOT_FOLLOW == bean.getAttention_status()) {
            tv_follow.setBackgroundResource(R.drawable.shape_follow);
            tv_follow.setText(R.string.follow);
            tv_follow.setTextColor(context.getResources().getColor(R.color.black));
        } else if (IMaterialType.FollowStatus.TYPE_FOLLOW == bean.getAttention_status()) {
            tv_follow.setBackgroundResource(R.drawable.shape_has_follow);
            tv_follow.setText(R.string.followed);
            tv_follow.setTextColor(context.getResources().getColor(R.color.color_tag_enable));
        } else if (IMaterialType.FollowStatus.TYPE_MUTUAL_FOLLOW == bean.getAttention_status()) {
            tv_follow.setBackgroundResource(R.drawable.shape_has_follow);
            tv_follow.setText(R.string.mutual_followed);
            tv_follow.setTextColor(context.getResources().getColor(R.color.color_tag_enable));
        } else {
            tv_follow.setBackgroundResource(R.drawable.shape_follow);
            tv_follow.setText(R.string.follow);
            tv_follow.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    public void setPraise(MaterialBean bean) {
        tv_praise.setText(StringUtil.formatFloorNumber(bean.getPraise_num()));
        // Uses the drawables bounded in initView; the selected icon marks a bean the user has
        // already praised.
        tv_praise.setCompoundDrawables(bean.getIs_praise() ? mBtnPraiseSelected : mBtnPraise, null, null, null);
    }

    /**
     * A null or empty list hides the card. Otherwise only the first element is shown and opened on
     * click.
     */
    public void setGoods(List<MaterialGoods> list) {
        if (list == null || list.isEmpty()) {
            layout_goods.setVisibility(View.GONE);
        } else {
            layout_goods.setVisibility(View.VISIBLE);
            // Captured by the click listener below; because the listener is replaced on every
            // bind, a tap always opens the item bound most recently.
            MaterialGoods materialGoods = list.get(0);
            BsnlGlideUtil.load2(iv_goods_img.getContext(), iv_goods_img, materialGoods.getGoodsImageUrl());
            tv_goods_title.setText(materialGoods.getGoodsName());
            // Link cards have no price, so the price view is hidden rather than left showing a
            // previous bean's value.
            if (materialGoods.isUrl()) {
                tv_goods_price.setVisibility(View.GONE);
            } else {
                tv_goods_price.setVisibility(View.VISIBLE);
                String priceText = StringUtil.format2DecimalPrice(Double.parseDouble("" + materialGoods.getPrice()));
                try {
                    // Smaller currency sign, larger amount
                    SpannableStringBuilder ssb = new SpannableStringBuilder(priceText);
                    // If the text has no currency sign, start is -1 and setSpan throws, so the
                    // catch shows plain text. E.g. a six-character text with the sign at index 0
                    // gets 10dp on 0..1 and 14dp on 1..6.
                    int start = priceText.indexOf("\u00a5");
                    int end = start + 1;
                    ssb.setSpan(new AbsoluteSizeSpan(10, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    end = priceText.length();
                    ssb.setSpan(new AbsoluteSizeSpan(14, true), start + 1, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_goods_price.setText(ssb);
                } catch (Exception e) {
                    tv_goods_price.setText(priceText);
                }
            }
            // Set again on every bind so the captured item matches the card's current content.
            layout_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (materialGoods != null) {
                            if (materialGoods.isUrl()) {
                                // A link card opens a web view titled with the card's name at the
                                // resource URL.
                                ArouterUtils.goToWebView(context, materialGoods.getGoodsName(), materialGoods.getResourceUrl(), true, false,"",true);
                            } else {
                                Goods goods = MaterialConvertUtils.convert(materialGoods);
                                String bgFromPage = "";
                                String bgScFromPage = "";
                                // Source-page tags come from the hosting activity when it is a
                                // BaseMVPActivity; any other context passes empty strings.
                                if (context instanceof BaseMVPActivity) {
                                    bgFromPage = ((BaseMVPActivity) context).fromPage;
                                    bgScFromPage = ((BaseMVPActivity) context).scFromPage;
                                }
                                goods.goGoodsDetailsActivity(context, bgFromPage, bgScFromPage);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while converting or navigating is only printed, so the tap
                        // does nothing visible.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setAuditStatus(MaterialBean bean) {
        int auditStatus = bean.getAudit_status();
        // Pending (NO) and failed audits hide the bottom action bar and show the status label
        // instead, with one of two fixed texts. Every other status shows the bar and hides the
        // label.
        if (auditStatus == IMaterialType.AuditStatus.NO || auditStatus == IMaterialType.AuditStatus.FIAL) {
            layout_bottom.setVisibility(View.GONE);
            tv_audit_status.setVisibility(View.VISIBLE);
            tv_audit_status.setText(bean.getAudit_status() == IMaterialType.AuditStatus.NO ? "\u5f85\u5ba1\u6838" : "\u5ba1\u6838\u4e0d\u901a\u8fc7");
        }else {
            layout_bottom.setVisibility(View.VISIBLE);
            tv_audit_status.setVisibility(View.GONE);
        }
    }

    private void onClick() {
        tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialItemUtils != null && getData() != null) {
                    materialItemUtils.onClickPraise(getData(), v);
                }
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialItemUtils != null && getData() != null) {
                    materialItemUtils.onClickShare(getData(), itemView, IMaterialType.Source.HOME);
                }
            }
        });

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards taps on the body text to the row, so text and row share the same
                // audit-dependent behaviour.
                itemView.performClick();
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only SUCCESS opens the detail screen; every other status opens the publish
                // screen for this bean's id.
                if (getData().getAudit_status() == IMaterialType.AuditStatus.SUCCESS) {
                    if (materialItemUtils != null && getData() != null) {
                        materialItemUtils.onClickDetail(getData(), isMyMaterial);
                    }
                }else {
                    PublishActivity.start(context, getData().getId());//审核不通过和待审核都需要进入发布页
                }

            }
        });
        tv_audit_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishActivity.start(context, getData().getId());//审核不通过和待审核都需要进入发布页
            }
        });
        //复制
        itemView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialItemUtils != null && getData() != null) {
                    materialItemUtils.onClickCopy(getData());
                }
            }
        });
        //关注
        itemView.findViewById(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialItemUtils != null && getData() != null) {
                    materialItemUtils.onClickFollow(getData(), v);
                }
            }
        });
        //下载
        itemView.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialItemUtils != null && getData() != null) {
                    materialItemUtils.onClickDown(getData(), v);
                }
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialItemUtils != null && getData() != null) {
                    // Passes the holder itself rather than the bean, together with the list view,
                    // which is null outside HomeMaterialAdapter.
                    materialItemUtils.onClickMore(MaterialBaseHolder.this, v, IView);
                }
            }
        });

        layout_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialItemUtils != null && getData() != null) {
                    materialItemUtils.onClickHead(getData());
                }
            }
        });
    }

    @CallSuper
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Destroys the helper so the next convert builds a fresh one. Clearing the avatar's Glide
        // request stops a pending load from landing in the reused view.
        if (materialItemUtils != null) {
            materialItemUtils.destroy();
            materialItemUtils = null;
        }
        GlideApp.with(iv_avatar.getContext()).clear(iv_avatar);
    }
}
