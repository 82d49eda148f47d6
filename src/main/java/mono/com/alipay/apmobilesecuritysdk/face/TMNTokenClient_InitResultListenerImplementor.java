/*
 * Acts as the Java side of a managed .NET listener for the token client's init result. The static
 * block registers the native method table when the class loads, the constructor creates the paired
 * managed object, and onResult hands its string and int straight to it through n_onResult.
 */
package mono.com.alipay.apmobilesecuritysdk.face;

public class TMNTokenClient_InitResultListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.alipay.apmobilesecuritysdk.face.TMNTokenClient.InitResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry reads native name, JNI signature, managed handler getter and
		// invoker type, joined by colons; the empty string ends the list.
		__md_methods = 
			"n_onResult:(Ljava/lang/String;I)V:GetOnResult_Ljava_lang_String_IHandler:Com.Alipay.Apmobilesecuritysdk.Face.TMNTokenClient/IInitResultListenerInvoker, AliPay_NoUDID.Binding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Alipay.Apmobilesecuritysdk.Face.TMNTokenClient+IInitResultListenerImplementor, AliPay_NoUDID.Binding.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", TMNTokenClient_InitResultListenerImplementor.class, __md_methods);
	}


	public TMNTokenClient_InitResultListenerImplementor ()
	{
		super ();
		// Only an exact instance activates this managed type, so a subclass can activate its own.
		if (getClass () == TMNTokenClient_InitResultListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Alipay.Apmobilesecuritysdk.Face.TMNTokenClient+IInitResultListenerImplementor, AliPay_NoUDID.Binding.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onResult (java.lang.String p0, int p1)
	{
		n_onResult (p0, p1);
	}

	private native void n_onResult (java.lang.String p0, int p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
