/*
 * Connects LiveInteractionFragment's view fields and its ten click handlers to a view tree, and
 * later disconnects them. The constructor finds each required view in source and assigns it to the
 * matching fragment field. For each clickable view it also keeps the view in a private field and
 * attaches a debouncing listener that calls the fragment method. unbind reverses this: it clears
 * every view field on the fragment, detaches and drops the ten listeners, and refuses a second
 * call.
 */
package com.cynolor.app.live.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.heartamin.HeartLayout;

public class LiveInteractionFragment_ViewBinding implements Unbinder {
    /**
     * This is the bound fragment; unbind nulls it, and a null value marks the binding as already
     * cleared.
     */
    private LiveInteractionFragment target;

    /**
     * Each of these ten fields keeps one clickable view so unbind can detach its listener; four of
     * those views have no matching fragment field.
     */
    private View view7f0c03dd;
    private View view7f0c0908;
    private View view7f0c0437;
    private View view7f0c03ce;
    private View view7f0c0407;
    private View view7f0c02be;
    private View view7f0c02f1;
    private View view7f0c02ec;
    private View view7f0c02ef;
    private View view7f0c0899;

    @UiThread
    public LiveInteractionFragment_ViewBinding(final LiveInteractionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, so every listed id must exist in the
        // layout passed as source.
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        // Tapping the praise layout calls onClickPraise; the debouncing listener ignores a tap
        // that comes before an earlier click has been processed.
        view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layout_praise' and method 'onClickPraise'");
        target.layout_praise = view;
        view7f0c03dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPraise();
            }
        });
        // findRequiredViewAsType throws if the view under this id is not a HeartLayout.
        target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heartLayout, "field 'heartLayout'", HeartLayout.class);
        target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // tv_follow is found first as a plain View, so the same instance serves as the click
        // source, and is then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        view7f0c0908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user, "field 'layout_user' and method 'onClickUser'");
        target.layout_user = view;
        view7f0c0437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_notice, "field 'layout_notice' and method 'onClickNotice'");
        target.layout_notice = view;
        view7f0c03ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotice();
            }
        });
        target.layout_notice_content = Utils.findRequiredView(source, R.id.layout_notice_content, "field 'layout_notice_content'");
        target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
        target.iv_notice_arrow = Utils.findRequiredViewAsType(source, R.id.iv_notice_arrow, "field 'iv_notice_arrow'", ImageView.class);
        target.layout_shop = Utils.findRequiredView(source, R.id.layout_shop, "field 'layout_shop'");
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
        // Both of these are bound as TextView, so the layout must hold text views under these ids.
        target.iv_shop_count = Utils.findRequiredViewAsType(source, R.id.iv_shop_count, "field 'iv_shop_count'", TextView.class);
        target.iv_shop_order_count = Utils.findRequiredViewAsType(source, R.id.iv_shop_order_count, "field 'iv_shop_order_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_shop_car, "field 'layout_shop_car' and method 'onClickShoppingCart'");
        target.layout_shop_car = view;
        view7f0c0407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShoppingCart();
            }
        });
        target.iv_shop_pic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'iv_shop_pic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClickMore'");
        target.iv_more = view;
        view7f0c02be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });
        // The field layout_2 receives the view whose id is layout, so renaming either side must
        // keep this pairing.
        target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        // The shop close, share, shop and chat views are bound only for clicks: each view is kept
        // in a private field here but never assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.iv_shop_close, "method 'onClickShopClose'");
        view7f0c02f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShopClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        view7f0c02ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop, "method 'onClickShop'");
        view7f0c02ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClickChat'");
        view7f0c0899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveInteractionFragment target = this.target;
        // Reading target into a local first lets its fields be cleared after this.target is
        // nulled; a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the fragment's references to the view tree.
        target.layout_bottom = null;
        target.layout_praise = null;
        target.heartLayout = null;
        target.tv_praise_count = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_num = null;
        target.tv_follow = null;
        target.layout_user = null;
        target.layout_notice = null;
        target.layout_notice_content = null;
        target.tv_notice_content = null;
        target.iv_notice_arrow = null;
        target.layout_shop = null;
        target.tv_shop_name = null;
        target.tv_shop_price = null;
        target.iv_shop_count = null;
        target.iv_shop_order_count = null;
        target.layout_shop_car = null;
        target.iv_shop_pic = null;
        target.iv_more = null;
        target.layout_2 = null;
        target.layout_content = null;

        // Each click view loses its listener before its field is nulled, so the views no longer
        // reach the fragment through those listeners.
        view7f0c03dd.setOnClickListener(null);
        view7f0c03dd = null;
        view7f0c0908.setOnClickListener(null);
        view7f0c0908 = null;
        view7f0c0437.setOnClickListener(null);
        view7f0c0437 = null;
        view7f0c03ce.setOnClickListener(null);
        view7f0c03ce = null;
        view7f0c0407.setOnClickListener(null);
        view7f0c0407 = null;
        view7f0c02be.setOnClickListener(null);
        view7f0c02be = null;
        view7f0c02f1.setOnClickListener(null);
        view7f0c02f1 = null;
        view7f0c02ec.setOnClickListener(null);
        view7f0c02ec = null;
        view7f0c02ef.setOnClickListener(null);
        view7f0c02ef = null;
        view7f0c0899.setOnClickListener(null);
        view7f0c0899 = null;
    }
}
