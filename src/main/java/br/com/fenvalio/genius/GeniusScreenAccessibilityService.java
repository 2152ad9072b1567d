/*
 * Forwards an accessibility service's lifecycle and event callbacks to the paired managed type.
 * Connection, each AccessibilityEvent, interruption and destruction each reach their own native
 * method. Registration in the static block ties those four native methods to their managed
 * handlers when the class loads, and the constructor creates the managed peer. Only the two
 * IGCUserPeer methods touch the refList field: one adds to it and the other clears it when the
 * runtime asks.
 */
package br.com.fenvalio.genius;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GeniusScreenAccessibilityService extends AccessibilityService implements IGCUserPeer
{
	/**
	 * The table holds four newline-ended entries, one for each forwarded callback. Each entry
	 * names the native method, its JNI signature and the managed getter that supplies the handler.
	 */
	public static final String __md_methods = "n_onServiceConnected:()V:GetOnServiceConnectedHandler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onAccessibilityEvent:(Landroid/view/accessibility/AccessibilityEvent;)V:GetOnAccessibilityEvent_Landroid_view_accessibility_AccessibilityEvent_Handler\nn_onInterrupt:()V:GetOnInterruptHandler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.GeniusScreenAccessibilityService, Fenvalio.AI.Genius.Mobile",
				GeniusScreenAccessibilityService.class,
				"n_onServiceConnected:()V:GetOnServiceConnectedHandler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onAccessibilityEvent:(Landroid/view/accessibility/AccessibilityEvent;)V:GetOnAccessibilityEvent_Landroid_view_accessibility_AccessibilityEvent_Handler\nn_onInterrupt:()V:GetOnInterruptHandler\n");
	}

	public GeniusScreenAccessibilityService()
	{
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == GeniusScreenAccessibilityService.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.GeniusScreenAccessibilityService, Fenvalio.AI.Genius.Mobile",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onServiceConnected()
	{
		n_onServiceConnected();
	}

	@Override
	public void onDestroy()
	{
		n_onDestroy();
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event)
	{
		// The managed handler is invoked directly on the thread where the platform delivers the
		// event. It receives the same event object, with nothing filtered or copied on the Java
		// side.
		n_onAccessibilityEvent(event);
	}

	@Override
	public void onInterrupt()
	{
		n_onInterrupt();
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

	private native void n_onAccessibilityEvent(AccessibilityEvent event);

	private native void n_onDestroy();

	private native void n_onInterrupt();

	private native void n_onServiceConnected();
}
