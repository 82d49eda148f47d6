/*
 * Java listener that passes network status changes to a native method tied to a managed Mono type.
 * Class loading runs the static block, which registers the managed type name and the one-entry
 * method table with the Mono runtime, and each direct construction then activates the managed
 * peer. refList holds objects added through monodroidAddReference so they stay reachable until
 * monodroidClearReferences empties it.
 */
package mono.anet.channel.status;

public class NetworkStatusHelper_INetworkStatusChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		anet.channel.status.NetworkStatusHelper.INetworkStatusChangeListener
{
	public static final String __md_methods;
	static {
		// The '$' in the JNI signature marks NetworkStatus as nested inside NetworkStatusHelper.
		__md_methods = 
			"n_onNetworkStatusChanged:(Lanet/channel/status/NetworkStatusHelper$NetworkStatus;)V:GetOnNetworkStatusChanged_Lanet_channel_status_NetworkStatusHelper_NetworkStatus_Handler:Anet.Channel.Status.NetworkStatusHelper/INetworkStatusChangeListenerInvoker, AliPush.Binding.Android\n" +
			"";
		// The '+' in this assembly-qualified name is the .NET separator for a nested type.
		mono.android.Runtime.register ("Anet.Channel.Status.NetworkStatusHelper+INetworkStatusChangeListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", NetworkStatusHelper_INetworkStatusChangeListenerImplementor.class, __md_methods);
	}
	
	
	public NetworkStatusHelper_INetworkStatusChangeListenerImplementor ()
	{
		super ();
		if (getClass () == NetworkStatusHelper_INetworkStatusChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Anet.Channel.Status.NetworkStatusHelper+INetworkStatusChangeListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	

	public void onNetworkStatusChanged (anet.channel.status.NetworkStatusHelper.NetworkStatus p0)
	{
		n_onNetworkStatusChanged (p0);
	}
	
	private native void n_onNetworkStatusChanged (anet.channel.status.NetworkStatusHelper.NetworkStatus p0);
	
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
