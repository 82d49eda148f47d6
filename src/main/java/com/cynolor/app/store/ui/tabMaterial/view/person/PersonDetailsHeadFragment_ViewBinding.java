/*
 * Connects PersonDetailsHeadFragment to its layout: the constructor looks up each view by id in
 * source, stores it in the fragment's matching field and, for clickable views, installs a listener
 * that calls the fragment's handler. Seven of those views are also kept here so unbind can detach
 * their listeners; unbind then nulls every field the constructor filled. The constructor runs on
 * the UI thread once the layout exists, and unbind may succeed only once per binding.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PersonDetailsHeadFragment_ViewBinding implements Unbinder {
    private PersonDetailsHeadFragment target;

    /**
     * Views with click listeners, in order: tv_name, tv_follow, tv_edit, layout_follow,
     * layout_fans, layout_praised and layout_collect; held so unbind can clear them.
     */
    private View view2131495357;
    private View view2131495176;
    private View view2131495136;
    private View view2131493753;
    private View view2131493750;
    private View view2131493854;
    private View view2131493712;

    @UiThread
    public PersonDetailsHeadFragment_ViewBinding(final PersonDetailsHeadFragment target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw an IllegalStateException built from the description
        // string, and a view of the wrong type fails the cast, so a layout change shows up at bind
        // time rather than as a null field later.
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        // A view that is both a field and a click target is found once, cast into the field, and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClickName'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        view2131495357 = view;
        // DebouncingOnClickListener ignores further taps on debounced views until the main thread
        // has handled the first, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickName();
            }
        });
        target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        target.tv_praise_num = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tv_praise_num'", TextView.class);
        target.tv_join_bixuan = Utils.findRequiredViewAsType(source, R.id.tv_join_bixuan, "field 'tv_join_bixuan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        view2131495176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClickEdit'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        view2131495136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        // tv_my_follow and tv_follow_to_me are only looked up and stored; no handler is attached
        // to them.
        target.tv_my_follow = Utils.findRequiredViewAsType(source, R.id.tv_my_follow, "field 'tv_my_follow'", TextView.class);
        target.tv_follow_to_me = Utils.findRequiredViewAsType(source, R.id.tv_follow_to_me, "field 'tv_follow_to_me'", TextView.class);
        target.tv_collect_num = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tv_collect_num'", TextView.class);
        // The layout_* containers have no fragment field; they are bound here only as click
        // targets.
        view = Utils.findRequiredView(source, R.id.layout_follow, "method 'onClickFollowList'");
        view2131493753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowList();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClickFansList'");
        view2131493750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFansList();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_praised, "method 'onClickPraisedList'");
        view2131493854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPraisedList();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onClickCollect'");
        view2131493712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCollect();
            }
        });
    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonDetailsHeadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.iv_header = null;
        target.iv_sex = null;
        target.tv_name = null;
        target.tv_follow_num = null;
        target.tv_fans_num = null;
        target.tv_praise_num = null;
        target.tv_join_bixuan = null;
        target.tv_follow = null;
        target.tv_edit = null;
        target.tv_my_follow = null;
        target.tv_follow_to_me = null;
        target.tv_collect_num = null;

        // Removing the listeners stops these views from calling back into a fragment that is no
        // longer bound.
        view2131495357.setOnClickListener(null);
        view2131495357 = null;
        view2131495176.setOnClickListener(null);
        view2131495176 = null;
        view2131495136.setOnClickListener(null);
        view2131495136 = null;
        view2131493753.setOnClickListener(null);
        view2131493753 = null;
        view2131493750.setOnClickListener(null);
        view2131493750 = null;
        view2131493854.setOnClickListener(null);
        view2131493854 = null;
        view2131493712.setOnClickListener(null);
        view2131493712 = null;
    }
}
