/*
 * Backs an Activity whose only overridden callback, onCreate, is handled by the managed type in
 * the Features.IncomingSharing namespace. Loading the class registers n_onCreate, constructing it
 * activates the managed peer, and refList keeps objects alive for the GC bridge.
 */
package br.com.fenvalio.genius;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class IncomingShareActivity extends Activity implements IGCUserPeer
{
	public static final String __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.Features.IncomingSharing.IncomingShareActivity, Fenvalio.AI.Genius.Mobile",
				IncomingShareActivity.class,
				"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n");
	}

	public IncomingShareActivity()
	{
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == IncomingShareActivity.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.Features.IncomingSharing.IncomingShareActivity, Fenvalio.AI.Genius.Mobile",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The saved-state Bundle is forwarded as given and is null on a first launch. This Java
		// method does not call super.onCreate, so the base class's onCreate runs only if the
		// managed handler calls it.
		n_onCreate(savedInstanceState);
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

	private native void n_onCreate(Bundle savedInstanceState);
}
