/*
 * Wraps an AndroidX back-press callback so that each back press dispatched to it runs the managed
 * GeniusBackPressedCallback handler through one native method. The static block registers that
 * method. The constructor passes the enabled flag to OnBackPressedCallback and then to the managed
 * constructor, and refList holds objects for the GC bridge.
 */
package br.com.fenvalio.genius;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MainActivity_GeniusBackPressedCallback extends OnBackPressedCallback implements IGCUserPeer
{
	public static final String __md_methods = "n_handleOnBackPressed:()V:GetHandleOnBackPressedHandler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.MainActivity+GeniusBackPressedCallback, Fenvalio.AI.Genius.Mobile",
				MainActivity_GeniusBackPressedCallback.class,
				"n_handleOnBackPressed:()V:GetHandleOnBackPressedHandler\n");
	}

	public MainActivity_GeniusBackPressedCallback(boolean enabled)
	{
		// The flag sets the base class's initial enabled state. While it is false, the dispatcher
		// skips this callback until setEnabled(true) is called.
		super(enabled);
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == MainActivity_GeniusBackPressedCallback.class) {
			// The enabled flag is boxed into the argument array and matched to a managed
			// constructor that takes a Boolean, so true arrives as new Object[]{true}.
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.MainActivity+GeniusBackPressedCallback, Fenvalio.AI.Genius.Mobile",
					"System.Boolean, System.Private.CoreLib", this, new Object[]{enabled});
		}
	}

	@Override
	public void handleOnBackPressed()
	{
		n_handleOnBackPressed();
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

	private native void n_handleOnBackPressed();
}
