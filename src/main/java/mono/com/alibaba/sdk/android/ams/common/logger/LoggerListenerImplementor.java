/*
 * Java logger listener with four methods, d, e, i and w, each passing the same four arguments to
 * its own native counterpart on a managed Mono type. Loading the class runs the static block,
 * which registers the type and the four-entry method table, and constructing a direct instance
 * activates the managed peer. refList keeps objects given to monodroidAddReference reachable until
 * monodroidClearReferences empties it.
 */
package mono.com.alibaba.sdk.android.ams.common.logger;

public class LoggerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.alibaba.sdk.android.ams.common.logger.LoggerListener
{
	public static final String __md_methods;
	static {
		// All four entries share the signature (String, String, Throwable, int) returning void and
		// differ only in method name and handler getter.
		__md_methods = 
			"n_d:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;I)V:GetD_Ljava_lang_String_Ljava_lang_String_Ljava_lang_Throwable_IHandler:Com.Alibaba.Sdk.Android.Ams.Common.Logger.ILoggerListenerInvoker, AliPush.Binding.Android\n" +
			"n_e:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;I)V:GetE_Ljava_lang_String_Ljava_lang_String_Ljava_lang_Throwable_IHandler:Com.Alibaba.Sdk.Android.Ams.Common.Logger.ILoggerListenerInvoker, AliPush.Binding.Android\n" +
			"n_i:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;I)V:GetI_Ljava_lang_String_Ljava_lang_String_Ljava_lang_Throwable_IHandler:Com.Alibaba.Sdk.Android.Ams.Common.Logger.ILoggerListenerInvoker, AliPush.Binding.Android\n" +
			"n_w:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;I)V:GetW_Ljava_lang_String_Ljava_lang_String_Ljava_lang_Throwable_IHandler:Com.Alibaba.Sdk.Android.Ams.Common.Logger.ILoggerListenerInvoker, AliPush.Binding.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Alibaba.Sdk.Android.Ams.Common.Logger.ILoggerListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LoggerListenerImplementor.class, __md_methods);
	}
	
	
	public LoggerListenerImplementor ()
	{
		super ();
		// Skipped for subclasses, so a subclass constructor does not trigger this activation.
		if (getClass () == LoggerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Alibaba.Sdk.Android.Ams.Common.Logger.ILoggerListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	

	/**
	 * Arguments are forwarded in the same order, and a null Throwable is passed as is.
	 */
	public void d (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3)
	{
		n_d (p0, p1, p2, p3);
	}
	
	private native void n_d (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3);
	

	public void e (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3)
	{
		n_e (p0, p1, p2, p3);
	}
	
	private native void n_e (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3);
	

	public void i (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3)
	{
		n_i (p0, p1, p2, p3);
	}
	
	private native void n_i (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3);
	

	public void w (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3)
	{
		n_w (p0, p1, p2, p3);
	}
	
	private native void n_w (java.lang.String p0, java.lang.String p1, java.lang.Throwable p2, int p3);
	
	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, so an instance never given a reference holds no list;
	 * duplicates and null are stored as given.
	 */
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
