/*
 * Exposes an Android app-function service whose single callback, onExecuteFunction, is handed
 * straight to a native method implemented by the managed .NET type named in the static block.
 * Loading the class runs Runtime.register first, which binds n_onExecuteFunction to the handler
 * named in the method table. Only after that can an instance be built, and the constructor asks
 * TypeManager to create the paired managed object. The refList field is filled and emptied through
 * the IGCUserPeer methods, and it keeps Java objects reachable from this peer until the runtime's
 * garbage-collection bridge clears it.
 */
package br.com.fenvalio.genius;

import android.app.appfunctions.AppFunctionService;
import android.app.appfunctions.ExecuteAppFunctionRequest;
import android.content.pm.SigningInfo;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GeniusAppFunctionService extends AppFunctionService implements IGCUserPeer
{
	/**
	 * Each entry in this table has the form native name, JNI signature and handler getter,
	 * separated by colons and ended by a newline. The static block passes the same text to
	 * Runtime.register.
	 */
	public static final String __md_methods = "n_onExecuteFunction:(Landroid/app/appfunctions/ExecuteAppFunctionRequest;Ljava/lang/String;Landroid/content/pm/SigningInfo;Landroid/os/CancellationSignal;Landroid/os/OutcomeReceiver;)V:GetOnExecuteFunction_Landroid_app_appfunctions_ExecuteAppFunctionRequest_Ljava_lang_String_Landroid_content_pm_SigningInfo_Landroid_os_CancellationSignal_Landroid_os_OutcomeReceiver_Handler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.GeniusAppFunctionService, Fenvalio.AI.Genius.Mobile",
				GeniusAppFunctionService.class,
				"n_onExecuteFunction:(Landroid/app/appfunctions/ExecuteAppFunctionRequest;Ljava/lang/String;Landroid/content/pm/SigningInfo;Landroid/os/CancellationSignal;Landroid/os/OutcomeReceiver;)V:GetOnExecuteFunction_Landroid_app_appfunctions_ExecuteAppFunctionRequest_Ljava_lang_String_Landroid_content_pm_SigningInfo_Landroid_os_CancellationSignal_Landroid_os_OutcomeReceiver_Handler\n");
	}

	public GeniusAppFunctionService()
	{
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == GeniusAppFunctionService.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.GeniusAppFunctionService, Fenvalio.AI.Genius.Mobile", "",
					this, new Object[0]);
		}
	}

	@Override
	public void onExecuteFunction(ExecuteAppFunctionRequest request, String callingPackage, SigningInfo callingPackageSigningInfo,
			CancellationSignal cancellationSignal, OutcomeReceiver callback)
	{
		// All five arguments pass through unchanged, including the callback that receives the
		// result. This Java method never completes the callback itself, so the managed side
		// decides when and how that happens.
		n_onExecuteFunction(request, callingPackage, callingPackageSigningInfo, cancellationSignal, callback);
	}

	@Override
	public void monodroidAddReference(Object obj)
	{
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(obj);
	}

	@Override
	public void monodroidClearReferences()
	{
		ArrayList refList = this.refList;
		if (refList != null) {
			refList.clear();
		}
	}

	private native void n_onExecuteFunction(ExecuteAppFunctionRequest request, String callingPackage, SigningInfo callingPackageSigningInfo,
			CancellationSignal cancellationSignal, OutcomeReceiver callback);
}
