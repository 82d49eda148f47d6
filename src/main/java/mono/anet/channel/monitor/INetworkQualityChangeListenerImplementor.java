/*
 * Java listener that forwards each network quality change to a native method bound to a managed
 * Mono type. The static block registers that type and its method table with the Mono runtime when
 * the class loads, and the constructor activates the managed peer. refList keeps objects passed to
 * monodroidAddReference reachable until monodroidClearReferences empties it.
 */
package mono.anet.channel.monitor;

public class INetworkQualityChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		anet.channel.monitor.INetworkQualityChangeListener
{
	public static final String __md_methods;
	static {
		// Each entry is the native name, JNI signature, handler getter and invoker type, joined by
		// colons and ended by a newline.
		__md_methods = 
			"n_onNetworkQualityChanged:(Lanet/channel/monitor/NetworkSpeed;)V:GetOnNetworkQualityChanged_Lanet_channel_monitor_NetworkSpeed_Handler:Anet.Channel.Monitor.INetworkQualityChangeListenerInvoker, AliPush.Binding.Android\n" +
			"";
		mono.android.Runtime.register ("Anet.Channel.Monitor.INetworkQualityChangeListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", INetworkQualityChangeListenerImplementor.class, __md_methods);
	}
	
	
	public INetworkQualityChangeListenerImplementor ()
	{
		super ();
		// Only an exact instance activates here; constructing a subclass skips this call.
		if (getClass () == INetworkQualityChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Anet.Channel.Monitor.INetworkQualityChangeListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	

	public void onNetworkQualityChanged (anet.channel.monitor.NetworkSpeed p0)
	{
		n_onNetworkQualityChanged (p0);
	}
	
	private native void n_onNetworkQualityChanged (anet.channel.monitor.NetworkSpeed p0);
	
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
