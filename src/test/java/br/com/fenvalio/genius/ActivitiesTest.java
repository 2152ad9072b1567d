package br.com.fenvalio.genius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import mono.android.IGCUserPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest
{
	static final String MAIN = "Fenvalio.AI.Genius.Mobile.MainActivity, Fenvalio.AI.Genius.Mobile";

	/** What reached the managed side, as the runtime stand-in logs it. */
	static List<String> managedLog()
	{
		// Robolectric resets ShadowLog between tests, so the list holds only the current test's
		// entries, in logging order, which the exact-list assertions rely on.
		return ShadowLog.getLogsForTag("monodroid").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static PackageManager packageManager()
	{
		return RuntimeEnvironment.getApplication().getPackageManager();
	}

	private ActivityController<? extends MainActivity> launch() throws Exception
	{
		// The launcher comes from the merged manifest; without one this is null and the next line
		// throws, and asSubclass throws if the launcher is not a MainActivity.
		Intent launcher = packageManager().getLaunchIntentForPackage("br.com.fenvalio.genius");
		Class<?> launched = Class.forName(launcher.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, with a null saved state.
		return Robolectric.buildActivity(launched.asSubclass(MainActivity.class), launcher).setup();
	}

	@Test
	public void launcherStartsMainActivity() throws Exception
	{
		MainActivity activity = launch().get();
		assertTrue(activity.isResumed());
		// There are only three entries: activation without arguments, onCreate with the null
		// Bundle, and onPostResume; the other steps of setup() log nothing.
		assertEquals(List.of("Activate " + MAIN + " () []", MAIN + " GetOnCreate_Landroid_os_Bundle_Handler [null]",
				MAIN + " GetOnPostResumeHandler []"), managedLog());
	}

	@Test
	public void runningMainActivityForwardsIntentsResultsAndClosing() throws Exception
	{
		ActivityController<? extends MainActivity> controller = launch();
		Intent newIntent = new Intent("br.com.fenvalio.genius.OPEN");
		controller.newIntent(newIntent);
		MainActivity activity = controller.get();
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK), 7);
		Intent data = new Intent().putExtra("picked", 1);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
		controller.pause().stop().destroy();
		// subList(3, ...) skips the three launch entries. The result arrives as request code 7 and
		// RESULT_OK, which is -1, and of pause, stop and destroy only destroy is logged.
		assertEquals(List.of(MAIN + " GetOnNewIntent_Landroid_content_Intent_Handler [" + newIntent + "]",
				MAIN + " GetOnActivityResult_IILandroid_content_Intent_Handler [7, -1, " + data + "]",
				MAIN + " GetOnDestroyHandler []"), managedLog().subList(3, managedLog().size()));
	}

	@Test
	public void layoutConstructorActivatesWithIdAndShowsLayout()
	{
		int layout = android.R.layout.simple_list_item_1;
		// ActivityController.of wraps an instance built with the int constructor, so activation
		// logs the Int32 signature and the layout id; text1 is the TextView in simple_list_item_1.
		MainActivity activity = ActivityController.of(new MainActivity(layout)).setup().get();
		assertNotNull(activity.findViewById(android.R.id.text1));
		assertEquals("Activate " + MAIN + " (System.Int32, System.Private.CoreLib) [" + layout + "]", managedLog().get(0));
	}

	@Test
	public void subclassOfPeerActivatesNothing()
	{
		// The empty log shows that neither constructor activates anything when the runtime class
		// is a subclass of MainActivity.
		new MainActivity() {};
		new MainActivity(android.R.layout.simple_list_item_1) {};
		assertEquals(List.of(), managedLog());
	}

	@Test
	public void backPressReachesManagedCallback()
	{
		MainActivity_GeniusBackPressedCallback callback = new MainActivity_GeniusBackPressedCallback(true);
		assertTrue(callback.isEnabled());
		callback.handleOnBackPressed();
		// A nested managed type prints with + between the outer and inner names.
		String type = "Fenvalio.AI.Genius.Mobile.MainActivity+GeniusBackPressedCallback, Fenvalio.AI.Genius.Mobile";
		assertEquals(List.of("Activate " + type + " (System.Boolean, System.Private.CoreLib) [true]",
				type + " GetHandleOnBackPressedHandler []"), managedLog());
	}

	@Test
	public void sharedTextOpensIncomingShareActivity() throws Exception
	{
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
		// Fails if the manifest offers no activity, or a different one, for plain-text
		// ACTION_SEND; only create() runs, hence a single onCreate entry.
		String name = packageManager().resolveActivity(share, 0).activityInfo.name;
		Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), share).create();
		String type = "Fenvalio.AI.Genius.Mobile.Features.IncomingSharing.IncomingShareActivity, Fenvalio.AI.Genius.Mobile";
		assertEquals(List.of("Activate " + type + " () []", type + " GetOnCreate_Landroid_os_Bundle_Handler [null]"),
				managedLog());
	}

	@Test
	public void peersKeepReferencesUntilCleared() throws Exception
	{
		for (IGCUserPeer peer : new IGCUserPeer[]{new MainActivity(), new IncomingShareActivity(),
				new MainActivity_GeniusBackPressedCallback(false), new GeniusForegroundService(),
				new GeniusScreenAccessibilityService(), new GeniusScreenAccessibilityService_GestureCallback(),
				new GeniusScreenAccessibilityService_ScreenshotCallback(), new GeniusAppFunctionService()}) {
			// getDeclaredField searches only the exact class, so each peer class must declare
			// refList itself.
			Field field = peer.getClass().getDeclaredField("refList");
			field.setAccessible(true);
			peer.monodroidClearReferences();
			peer.monodroidAddReference("first");
			peer.monodroidAddReference("second");
			List<?> references = (List<?>) field.get(peer);
			assertEquals(List.of("first", "second"), references);
			peer.monodroidClearReferences();
			// Clearing empties the same list object rather than replacing it.
			assertSame(references, field.get(peer));
			assertEquals(List.of(), references);
		}
	}

	@Test
	public void mauiResourceIdsNameAppResources()
	{
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		assertEquals("maui_custom_view_target_running_callbacks_tag",
				resources.getResourceEntryName(microsoft.maui.R.id.maui_custom_view_target_running_callbacks_tag));
		assertEquals("maui_empty_unused", resources.getResourceEntryName(microsoft.maui.R.string.maui_empty_unused));
		assertEquals("", resources.getString(microsoft.maui.R.string.maui_empty_unused));
	}
}
