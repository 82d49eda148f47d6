/*
 * Connects HomeFindFragment to its inflated layout: the constructor finds the four required views
 * in source, stores them in the fragment's fields and sends avatar clicks, through a debouncing
 * listener, to onViewClicked. unbind undoes this once by clearing the fields and the listener.
 */
package com.cynolor.app.store.ui.tabFind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFindFragment_ViewBinding implements Unbinder {
	private HomeFindFragment target;

	/**
	 * Kept so that unbind can detach the click listener after the fragment's fields are cleared.
	 */
	private View ivAvatarView;

	@UiThread
	public HomeFindFragment_ViewBinding(final HomeFindFragment target, View source) {
		this.target = target;

		View view;
		target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SmartTabLayout.class);
		// One lookup serves both the mIvAvatar field and the click listener, so the error text for
		// a missing view names both.
		view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
		target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
		ivAvatarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeFindFragment target = this.target;
		// A second call fails here because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layout_head = null;
		target.mTabLayout = null;
		target.mIvAvatar = null;
		target.mVpList = null;

		ivAvatarView.setOnClickListener(null);
		ivAvatarView = null;
	}
}
