/*
 * Runs an Android Service whose bind and start requests are answered by the paired managed type.
 * onBind and onStartCommand each call a native method and return its value as is. The static block
 * registers both native methods before any instance exists, and the constructor then activates the
 * managed object. refList holds the objects that the runtime's GC bridge asks this peer to keep
 * alive.
 */
package br.com.fenvalio.genius;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GeniusForegroundService extends Service implements IGCUserPeer
{
	public static final String __md_methods = "n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.GeniusForegroundService, Fenvalio.AI.Genius.Mobile",
				GeniusForegroundService.class,
				"n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\n");
	}

	public GeniusForegroundService()
	{
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == GeniusForegroundService.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.GeniusForegroundService, Fenvalio.AI.Genius.Mobile", "",
					this, new Object[0]);
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return n_onBind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The returned int is the platform's restart mode, such as START_STICKY, and the managed
		// handler chooses it. flags and startId are forwarded without any checks.
		return n_onStartCommand(intent, flags, startId);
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

	private native IBinder n_onBind(Intent intent);

	private native int n_onStartCommand(Intent intent, int flags, int startId);
}
