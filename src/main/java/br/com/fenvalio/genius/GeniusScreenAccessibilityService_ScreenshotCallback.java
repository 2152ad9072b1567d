/*
 * Implements the platform's screenshot callback interface and hands each outcome to the paired
 * managed type. onSuccess passes the ScreenshotResult and onFailure passes the integer error code
 * to their native methods. Unlike the other peers, this class extends Object and only implements
 * interfaces, so its method table also names the invoker type that owns each handler. Registration
 * in the static block runs before construction, the constructor activates the managed object, and
 * refList holds whatever the GC bridge adds until it is cleared.
 */
package br.com.fenvalio.genius;

import android.accessibilityservice.AccessibilityService;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GeniusScreenAccessibilityService_ScreenshotCallback implements IGCUserPeer,
		AccessibilityService.TakeScreenshotCallback
{
	/**
	 * Each entry here has a fourth field after the handler getter. That field is the
	 * assembly-qualified Mono.Android invoker type that declares the handler, because these
	 * handlers come from an interface rather than from a base class.
	 */
	public static final String __md_methods = "n_onFailure:(I)V:GetOnFailure_IHandler:Android.AccessibilityServices.AccessibilityService+ITakeScreenshotCallbackInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\nn_onSuccess:(Landroid/accessibilityservice/AccessibilityService$ScreenshotResult;)V:GetOnSuccess_Landroid_accessibilityservice_AccessibilityService_ScreenshotResult_Handler:Android.AccessibilityServices.AccessibilityService+ITakeScreenshotCallbackInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.GeniusScreenAccessibilityService+ScreenshotCallback, Fenvalio.AI.Genius.Mobile",
				GeniusScreenAccessibilityService_ScreenshotCallback.class,
				"n_onFailure:(I)V:GetOnFailure_IHandler:Android.AccessibilityServices.AccessibilityService+ITakeScreenshotCallbackInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\nn_onSuccess:(Landroid/accessibilityservice/AccessibilityService$ScreenshotResult;)V:GetOnSuccess_Landroid_accessibilityservice_AccessibilityService_ScreenshotResult_Handler:Android.AccessibilityServices.AccessibilityService+ITakeScreenshotCallbackInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n");
	}

	public GeniusScreenAccessibilityService_ScreenshotCallback()
	{
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == GeniusScreenAccessibilityService_ScreenshotCallback.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.GeniusScreenAccessibilityService+ScreenshotCallback, Fenvalio.AI.Genius.Mobile",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onFailure(int errorCode)
	{
		// The code is the platform's screenshot error constant, and it is forwarded without
		// mapping.
		n_onFailure(errorCode);
	}

	@Override
	public void onSuccess(AccessibilityService.ScreenshotResult result)
	{
		n_onSuccess(result);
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

	private native void n_onFailure(int errorCode);

	private native void n_onSuccess(AccessibilityService.ScreenshotResult result);
}
