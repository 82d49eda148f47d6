/*
 * Android Application subclass that registers itself with the Mono package manager when
 * constructed and forwards onCreate to a native method; refList keeps objects handed over through
 * the IGCUserPeer calls.
 */
package com.misavo.app;

import android.app.Application;

import java.util.ArrayList;

import mono.MonoPackageManager;
import mono.android.IGCUserPeer;

public class MainApplication extends Application implements IGCUserPeer {
	public static final String __md_methods;
	private ArrayList refList;

	static {
		__md_methods = "n_onCreate:()V:GetOnCreateHandler\n";
	}

	public MainApplication() {
		// Set in the constructor, which Android runs before onCreate.
		MonoPackageManager.setContext(this);
	}

	@Override
	public void onCreate() {
		n_onCreate();
	}

	@Override
	public void monodroidAddReference(Object obj) {
		if (refList == null) {
			refList = new ArrayList();
		}
		refList.add(obj);
	}

	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}

	private native void n_onCreate();
}
