/*
 * Lets managed .NET code handle the push connection's data listener events by standing in as its
 * Java implementation. Loading the class registers all eight native callbacks with the Mono
 * runtime, and each constructed instance is paired with a managed object. Every listener method
 * hands its arguments unchanged to the matching n_ method, which runs the managed handler. The
 * reference list keeps Java objects alive that the managed side points at, between add and clear
 * calls from the runtime.
 */
package mono.com.taobao.accs.base;

public class AccsDataListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.taobao.accs.base.AccsDataListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry per callback, each giving native name, JNI signature, handler getter and
		// invoker type, joined by colons and ended by a newline; each signature must agree with
		// the native declaration below, since it names that method to the runtime.
		__md_methods = 
			"n_onAntiBrush:(ZLcom/taobao/accs/base/TaoBaseService$ExtraInfo;)V:GetOnAntiBrush_ZLcom_taobao_accs_base_TaoBaseService_ExtraInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"n_onBind:(Ljava/lang/String;ILcom/taobao/accs/base/TaoBaseService$ExtraInfo;)V:GetOnBind_Ljava_lang_String_ILcom_taobao_accs_base_TaoBaseService_ExtraInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"n_onConnected:(Lcom/taobao/accs/base/TaoBaseService$ConnectInfo;)V:GetOnConnected_Lcom_taobao_accs_base_TaoBaseService_ConnectInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"n_onData:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[BLcom/taobao/accs/base/TaoBaseService$ExtraInfo;)V:GetOnData_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_arrayBLcom_taobao_accs_base_TaoBaseService_ExtraInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"n_onDisconnected:(Lcom/taobao/accs/base/TaoBaseService$ConnectInfo;)V:GetOnDisconnected_Lcom_taobao_accs_base_TaoBaseService_ConnectInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"n_onResponse:(Ljava/lang/String;Ljava/lang/String;I[BLcom/taobao/accs/base/TaoBaseService$ExtraInfo;)V:GetOnResponse_Ljava_lang_String_Ljava_lang_String_IarrayBLcom_taobao_accs_base_TaoBaseService_ExtraInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"n_onSendData:(Ljava/lang/String;Ljava/lang/String;ILcom/taobao/accs/base/TaoBaseService$ExtraInfo;)V:GetOnSendData_Ljava_lang_String_Ljava_lang_String_ILcom_taobao_accs_base_TaoBaseService_ExtraInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"n_onUnbind:(Ljava/lang/String;ILcom/taobao/accs/base/TaoBaseService$ExtraInfo;)V:GetOnUnbind_Ljava_lang_String_ILcom_taobao_accs_base_TaoBaseService_ExtraInfo_Handler:Com.Taobao.Accs.Base.IAccsDataListenerInvoker, AliPush.Binding.Android\n" +
			"";
		// Runs once when the class loads, before any constructor, so the native methods are bound
		// before the first callback can arrive.
		mono.android.Runtime.register ("Com.Taobao.Accs.Base.IAccsDataListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", AccsDataListenerImplementor.class, __md_methods);
	}


	public AccsDataListenerImplementor ()
	{
		super ();
		// The type check skips activation for subclasses, which activate their own managed type
		// instead; the empty string and empty array select the managed constructor with no
		// parameters.
		if (getClass () == AccsDataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Taobao.Accs.Base.IAccsDataListenerImplementor, AliPush.Binding.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Every on* method below follows this pattern: there is no logic in Java, so null or empty
	 * arguments reach the managed handler as they are.
	 */
	public void onAntiBrush (boolean p0, com.taobao.accs.base.TaoBaseService.ExtraInfo p1)
	{
		n_onAntiBrush (p0, p1);
	}

	private native void n_onAntiBrush (boolean p0, com.taobao.accs.base.TaoBaseService.ExtraInfo p1);


	public void onBind (java.lang.String p0, int p1, com.taobao.accs.base.TaoBaseService.ExtraInfo p2)
	{
		n_onBind (p0, p1, p2);
	}

	private native void n_onBind (java.lang.String p0, int p1, com.taobao.accs.base.TaoBaseService.ExtraInfo p2);


	public void onConnected (com.taobao.accs.base.TaoBaseService.ConnectInfo p0)
	{
		n_onConnected (p0);
	}

	private native void n_onConnected (com.taobao.accs.base.TaoBaseService.ConnectInfo p0);


	public void onData (java.lang.String p0, java.lang.String p1, java.lang.String p2, byte[] p3, com.taobao.accs.base.TaoBaseService.ExtraInfo p4)
	{
		n_onData (p0, p1, p2, p3, p4);
	}

	private native void n_onData (java.lang.String p0, java.lang.String p1, java.lang.String p2, byte[] p3, com.taobao.accs.base.TaoBaseService.ExtraInfo p4);


	public void onDisconnected (com.taobao.accs.base.TaoBaseService.ConnectInfo p0)
	{
		n_onDisconnected (p0);
	}

	private native void n_onDisconnected (com.taobao.accs.base.TaoBaseService.ConnectInfo p0);


	public void onResponse (java.lang.String p0, java.lang.String p1, int p2, byte[] p3, com.taobao.accs.base.TaoBaseService.ExtraInfo p4)
	{
		n_onResponse (p0, p1, p2, p3, p4);
	}

	private native void n_onResponse (java.lang.String p0, java.lang.String p1, int p2, byte[] p3, com.taobao.accs.base.TaoBaseService.ExtraInfo p4);


	public void onSendData (java.lang.String p0, java.lang.String p1, int p2, com.taobao.accs.base.TaoBaseService.ExtraInfo p3)
	{
		n_onSendData (p0, p1, p2, p3);
	}

	private native void n_onSendData (java.lang.String p0, java.lang.String p1, int p2, com.taobao.accs.base.TaoBaseService.ExtraInfo p3);


	public void onUnbind (java.lang.String p0, int p1, com.taobao.accs.base.TaoBaseService.ExtraInfo p2)
	{
		n_onUnbind (p0, p1, p2);
	}

	private native void n_onUnbind (java.lang.String p0, int p1, com.taobao.accs.base.TaoBaseService.ExtraInfo p2);

	/**
	 * Holds strong references to objects the managed peer depends on, so the Java garbage
	 * collector does not reclaim them while only managed code refers to them; it is created on
	 * first use.
	 */
	private java.util.ArrayList refList;
	/**
	 * Duplicates are kept, since the ArrayList adds the object again on each call.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clears the list but keeps it allocated; a call before any add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
