/*
 * Receives the result of a dispatched gesture and passes it to the paired managed callback type.
 * Completion calls one native method and cancellation calls the other. Loading the class registers
 * both native methods against their managed handlers, and the no-argument constructor activates
 * the managed object after the base constructor runs. An instance is the kind of object
 * AccessibilityService.dispatchGesture accepts. refList keeps any objects the GC bridge adds
 * reachable until it clears them.
 */
package br.com.fenvalio.genius;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GeniusScreenAccessibilityService_GestureCallback extends AccessibilityService.GestureResultCallback
		implements IGCUserPeer
{
	public static final String __md_methods = "n_onCompleted:(Landroid/accessibilityservice/GestureDescription;)V:GetOnCompleted_Landroid_accessibilityservice_GestureDescription_Handler\nn_onCancelled:(Landroid/accessibilityservice/GestureDescription;)V:GetOnCancelled_Landroid_accessibilityservice_GestureDescription_Handler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		// The managed name marks the nested type with '+', while the Java class joins the outer
		// and inner names with an underscore. Both strings have to change together if the nesting
		// changes.
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.GeniusScreenAccessibilityService+GestureCallback, Fenvalio.AI.Genius.Mobile",
				GeniusScreenAccessibilityService_GestureCallback.class,
				"n_onCompleted:(Landroid/accessibilityservice/GestureDescription;)V:GetOnCompleted_Landroid_accessibilityservice_GestureDescription_Handler\nn_onCancelled:(Landroid/accessibilityservice/GestureDescription;)V:GetOnCancelled_Landroid_accessibilityservice_GestureDescription_Handler\n");
	}

	public GeniusScreenAccessibilityService_GestureCallback()
	{
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == GeniusScreenAccessibilityService_GestureCallback.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.GeniusScreenAccessibilityService+GestureCallback, Fenvalio.AI.Genius.Mobile",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCompleted(GestureDescription gesture)
	{
		n_onCompleted(gesture);
	}

	@Override
	public void onCancelled(GestureDescription gesture)
	{
		n_onCancelled(gesture);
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

	private native void n_onCancelled(GestureDescription gesture);

	private native void n_onCompleted(GestureDescription gesture);
}
