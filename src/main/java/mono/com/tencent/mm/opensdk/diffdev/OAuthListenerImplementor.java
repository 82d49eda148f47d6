/*
 * Relays the auth listener's three events from Java into a managed .NET object. Class loading
 * registers the callbacks, construction activates the managed peer, and onAuthGotQrcode,
 * onQrcodeScanned and onAuthFinish each pass their arguments straight to their native
 * counterparts.
 */
package mono.com.tencent.mm.opensdk.diffdev;

public class OAuthListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tencent.mm.opensdk.diffdev.OAuthListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The ()V entry for onQrcodeScanned marks a callback with no arguments and no return
		// value.
		__md_methods = 
			"n_onAuthFinish:(Lcom/tencent/mm/opensdk/diffdev/OAuthErrCode;Ljava/lang/String;)V:GetOnAuthFinish_Lcom_tencent_mm_opensdk_diffdev_OAuthErrCode_Ljava_lang_String_Handler:Com.Tencent.MM.Opensdk.Diffdev.IOAuthListenerInvoker, WeChat.Binding.Droid\n" +
			"n_onAuthGotQrcode:(Ljava/lang/String;[B)V:GetOnAuthGotQrcode_Ljava_lang_String_arrayBHandler:Com.Tencent.MM.Opensdk.Diffdev.IOAuthListenerInvoker, WeChat.Binding.Droid\n" +
			"n_onQrcodeScanned:()V:GetOnQrcodeScannedHandler:Com.Tencent.MM.Opensdk.Diffdev.IOAuthListenerInvoker, WeChat.Binding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Tencent.MM.Opensdk.Diffdev.IOAuthListenerImplementor, WeChat.Binding.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", OAuthListenerImplementor.class, __md_methods);
	}


	public OAuthListenerImplementor ()
	{
		super ();
		// Subclasses skip this so their own managed type is activated instead.
		if (getClass () == OAuthListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Tencent.MM.Opensdk.Diffdev.IOAuthListenerImplementor, WeChat.Binding.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onAuthFinish (com.tencent.mm.opensdk.diffdev.OAuthErrCode p0, java.lang.String p1)
	{
		n_onAuthFinish (p0, p1);
	}

	private native void n_onAuthFinish (com.tencent.mm.opensdk.diffdev.OAuthErrCode p0, java.lang.String p1);


	public void onAuthGotQrcode (java.lang.String p0, byte[] p1)
	{
		n_onAuthGotQrcode (p0, p1);
	}

	private native void n_onAuthGotQrcode (java.lang.String p0, byte[] p1);


	public void onQrcodeScanned ()
	{
		n_onQrcodeScanned ();
	}

	private native void n_onQrcodeScanned ();

	/**
	 * Keeps Java objects reachable for the managed peer; it stays null until the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list without discarding it, so later adds reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
