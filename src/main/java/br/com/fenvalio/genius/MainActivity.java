/*
 * Serves as an Activity built on MauiAppCompatActivity, forwarding five lifecycle and result
 * callbacks, each to its own native method implemented by the managed MainActivity. The static
 * block registers those five methods when the class loads. Either constructor then activates the
 * managed object through a constructor with a matching signature. refList is filled and cleared
 * through IGCUserPeer, and it keeps the objects the GC bridge adds reachable from this activity.
 */
package br.com.fenvalio.genius;

import android.content.Intent;
import android.os.Bundle;

import crc6488302ad6e9e4df1a.MauiAppCompatActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MainActivity extends MauiAppCompatActivity implements IGCUserPeer
{
	public static final String __md_methods = "n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\nn_onPostResume:()V:GetOnPostResumeHandler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed type and native method handlers
	static {
		mono.android.Runtime.register("Fenvalio.AI.Genius.Mobile.MainActivity, Fenvalio.AI.Genius.Mobile",
				MainActivity.class,
				"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\nn_onPostResume:()V:GetOnPostResumeHandler\n");
	}

	public MainActivity()
	{
		// Creates the managed counterpart only for this exact type, not for subclasses
		if (getClass() == MainActivity.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.MainActivity, Fenvalio.AI.Genius.Mobile", "", this,
					new Object[0]);
		}
	}

	/**
	 * Creates the activity with a layout resource id, which goes to the base class first and then
	 * to the managed constructor.
	 */
	public MainActivity(int contentLayoutId)
	{
		super(contentLayoutId);
		// This is the same exact-type test as in the no-argument constructor. The second string
		// names the managed parameter type, so an id of 5 is boxed into new Object[]{5} and
		// matched to a constructor that takes an Int32.
		if (getClass() == MainActivity.class) {
			TypeManager.Activate("Fenvalio.AI.Genius.Mobile.MainActivity, Fenvalio.AI.Genius.Mobile",
					"System.Int32, System.Private.CoreLib", this, new Object[]{contentLayoutId});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// requestCode and resultCode are forwarded as raw ints, so the managed side matches each
		// result to its request.
		n_onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy()
	{
		n_onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		n_onCreate(savedInstanceState);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		n_onNewIntent(intent);
	}

	@Override
	public void onPostResume()
	{
		n_onPostResume();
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

	private native void n_onActivityResult(int requestCode, int resultCode, Intent data);

	private native void n_onCreate(Bundle savedInstanceState);

	private native void n_onDestroy();

	private native void n_onNewIntent(Intent intent);

	private native void n_onPostResume();
}
