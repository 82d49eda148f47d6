/*
 * Binds the person-details screen's views to fields on the activity and routes clicks from five
 * views to its onAttention, onFans and onShare handlers. The constructor looks up each view by id
 * under a source view, casts it to the field's type and assigns it to the target. Views that get a
 * click handler are also kept in the view… fields. unbind later uses them to detach those
 * listeners after clearing every bound field. unbind may run only once per binding, and a second
 * call throws.
 */
package com.cynolor.app.dynamic.ui.personDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

public class PersonDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which marks the binding as cleared.
     */
    private PersonDetailsActivity target;

    /**
     * These fields hold only the views that received click listeners, so unbind can detach each
     * one; nothing else reads them.
     */
    private View view2131494086;
    private View view2131494162;
    private View view2131493294;
    private View view2131494085;
    private View view2131494161;

    @UiThread
    public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target) {
        // Using the window's decor view as the root lets ids anywhere in the activity's window be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonDetailsActivity_ViewBinding(final PersonDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
        // type; the quoted string names the field in that error.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        // The view is fetched once and then cast, because the same instance both fills
        // mTvAttentionCount and receives the onAttention listener.
        view = Utils.findRequiredView(source, R.id.tv_attention_count, "field 'mTvAttentionCount' and method 'onAttention'");
        target.mTvAttentionCount = Utils.castView(view, R.id.tv_attention_count, "field 'mTvAttentionCount'", TextView.class);
        view2131494086 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the event
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttention(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount' and method 'onFans'");
        target.mTvFansCount = Utils.castView(view, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
        view2131494162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFans(v);
            }
        });
        target.mTvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'mTvZanCount'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_add_attention, "field 'mTvAddAttention'", TextView.class);
        target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataLayout'", TextView.class);
        target.mBtnIssue = Utils.findRequiredViewAsType(source, R.id.btn_issue, "field 'mBtnIssue'", Button.class);
        target.mShineButton = Utils.findRequiredViewAsType(source, R.id.po_image, "field 'mShineButton'", ShineButton.class);
        // iv_share has no field on the activity; it is looked up only to attach the onShare
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShare'");
        view2131493294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare(v);
            }
        });
        // tv_attention and tv_attention_count both call onAttention, so tapping the label or the
        // count starts the same action; tv_fans and tv_fans_count share onFans the same way.
        view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onAttention'");
        view2131494085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttention(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onFans'");
        view2131494161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFans(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before any field is touched, so a repeated unbind fails at the null
        // check rather than partway through.
        PersonDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views that no longer belong to a
        // live window.
        target.mIvHeader = null;
        target.mIvAvatar = null;
        target.mTvAttentionCount = null;
        target.mTvFansCount = null;
        target.mTvZanCount = null;
        target.mTvName = null;
        target.mTvAddAttention = null;
        target.mTvSignature = null;
        target.mRecyclerview = null;
        target.mToolbar = null;
        target.mAppbar = null;
        target.refreshLayout = null;
        target.mNoDataLayout = null;
        target.mBtnIssue = null;
        target.mShineButton = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous listener.
        view2131494086.setOnClickListener(null);
        view2131494086 = null;
        view2131494162.setOnClickListener(null);
        view2131494162 = null;
        view2131493294.setOnClickListener(null);
        view2131493294 = null;
        view2131494085.setOnClickListener(null);
        view2131494085 = null;
        view2131494161.setOnClickListener(null);
        view2131494161 = null;
    }
}
