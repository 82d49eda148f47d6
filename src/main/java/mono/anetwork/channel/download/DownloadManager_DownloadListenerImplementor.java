/*
 * Java download listener that relays failure, progress and success events to three native methods
 * backed by a managed Mono type. The static block registers the type and its three-entry method
 * table, and the constructor activates the managed peer for direct instances. Each callback
 * forwards its arguments unchanged. refList keeps references passed to monodroidAddReference until
 * monodroidClearReferences runs.
 */
package mono.anetwork.channel.download;

public class DownloadManager_DownloadListenerImplementor
	implements
		mono.android.IGCUserPeer,
		anetwork.channel.download.DownloadManager.DownloadListener
{
	public static final String __md_methods;
	static {
		// In JNI form, (IILjava/lang/String;)V is two ints and a String, (IJJ)V is an int and two
		// longs, and (ILjava/lang/String;)V is an int and a String, all returning void.
		__md_methods = 
			"n_onFail:(IILjava/lang/String;)V:GetOnFail_IILjava_lang_String_Handler:Anetwork.Channel.Download.DownloadManager/IDownloadListenerInvoker, AliPush.Binding.Android\n" +
			"n_onProgress:(IJJ)V:GetOnProgress_IJJHandler:Anetwork.Channel.Download.DownloadManager/IDownloadListenerInvoker, AliPush.Binding.Android\n" +
			"n_onSuccess:(ILjava/lang/String;)V:GetOnSuccess_ILjava_lang_String_Handler:Anetwork.Channel.Download.DownloadManager/IDownloadListenerInvoker, AliPush.Binding.Android\n" +
			"";
		mono.android.Runtime.register ("Anetwork.Channel.Download.DownloadManager+IDownloadListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", DownloadManager_DownloadListenerImplementor.class, __md_methods);
	}
	
	
	public DownloadManager_DownloadListenerImplementor ()
	{
		super ();
		if (getClass () == DownloadManager_DownloadListenerImplementor.class)
			mono.android.TypeManager.Activate ("Anetwork.Channel.Download.DownloadManager+IDownloadListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	

	public void onFail (int p0, int p1, java.lang.String p2)
	{
		n_onFail (p0, p1, p2);
	}
	
	private native void n_onFail (int p0, int p1, java.lang.String p2);
	

	/**
	 * The longs reach the native method as 64-bit values, so no narrowing occurs here.
	 */
	public void onProgress (int p0, long p1, long p2)
	{
		n_onProgress (p0, p1, p2);
	}
	
	private native void n_onProgress (int p0, long p1, long p2);
	

	public void onSuccess (int p0, java.lang.String p1)
	{
		n_onSuccess (p0, p1);
	}
	
	private native void n_onSuccess (int p0, java.lang.String p1);
	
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
