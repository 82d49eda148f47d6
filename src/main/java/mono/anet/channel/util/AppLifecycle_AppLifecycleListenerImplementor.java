/*
 * Java app lifecycle listener that relays background and forground callbacks to two native methods
 * bound to a managed Mono type. The static block registers the type with both method-table
 * entries, the constructor activates the managed peer for direct instances, and refList retains
 * added references until cleared.
 */
package mono.anet.channel.util;

public class AppLifecycle_AppLifecycleListenerImplementor
	implements
		mono.android.IGCUserPeer,
		anet.channel.util.AppLifecycle.AppLifecycleListener
{
	public static final String __md_methods;
	static {
		// Two entries, one per native method; both take no arguments and return void, as the ()V
		// signature shows.
		__md_methods = 
			"n_background:()V:GetBackgroundHandler:Anet.Channel.Util.AppLifecycle/IAppLifecycleListenerInvoker, AliPush.Binding.Android\n" +
			"n_forground:()V:GetForgroundHandler:Anet.Channel.Util.AppLifecycle/IAppLifecycleListenerInvoker, AliPush.Binding.Android\n" +
			"";
		mono.android.Runtime.register ("Anet.Channel.Util.AppLifecycle+IAppLifecycleListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", AppLifecycle_AppLifecycleListenerImplementor.class, __md_methods);
	}
	
	
	public AppLifecycle_AppLifecycleListenerImplementor ()
	{
		super ();
		if (getClass () == AppLifecycle_AppLifecycleListenerImplementor.class)
			mono.android.TypeManager.Activate ("Anet.Channel.Util.AppLifecycle+IAppLifecycleListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	

	public void background ()
	{
		n_background ();
	}
	
	private native void n_background ();
	

	public void forground ()
	{
		n_forground ();
	}
	
	private native void n_forground ();
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Empties the list but keeps it allocated, so later adds reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
