/*
 * Java network info listener whose onFinished call is forwarded with its string argument to a
 * native method on a managed Mono type. Registration happens once in the static block, and
 * activation happens in the constructor only when the object is exactly this class; refList
 * retains references handed in until cleared.
 */
package mono.anetwork.channel;

public class NetworkInfo_NetworkInfoListenerImplementor
	implements
		mono.android.IGCUserPeer,
		anetwork.channel.NetworkInfo.NetworkInfoListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFinished:(Ljava/lang/String;)V:GetOnFinished_Ljava_lang_String_Handler:Anetwork.Channel.NetworkInfo/INetworkInfoListenerInvoker, AliPush.Binding.Android\n" +
			"";
		mono.android.Runtime.register ("Anetwork.Channel.NetworkInfo+INetworkInfoListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", NetworkInfo_NetworkInfoListenerImplementor.class, __md_methods);
	}
	
	
	public NetworkInfo_NetworkInfoListenerImplementor ()
	{
		super ();
		if (getClass () == NetworkInfo_NetworkInfoListenerImplementor.class)
			mono.android.TypeManager.Activate ("Anetwork.Channel.NetworkInfo+INetworkInfoListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	

	/**
	 * p0 goes through untouched, null included; any handling happens on the native side.
	 */
	public void onFinished (java.lang.String p0)
	{
		n_onFinished (p0);
	}
	
	private native void n_onFinished (java.lang.String p0);
	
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
