package br.com.fenvalio.genius;

import static br.com.fenvalio.genius.ActivitiesTest.managedLog;
import static br.com.fenvalio.genius.ActivitiesTest.packageManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.Service;
import android.app.appfunctions.ExecuteAppFunctionRequest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.SigningInfo;
import android.graphics.Path;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.view.Display;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
	private static final String SCREEN = "Fenvalio.AI.Genius.Mobile.GeniusScreenAccessibilityService";
	private static final String ASSEMBLY = ", Fenvalio.AI.Genius.Mobile";

	private static ServiceInfo declared(String action)
	{
		// GET_META_DATA fills in metaData; get(0) takes the first match and throws when nothing
		// declares the action.
		return packageManager().queryIntentServices(new Intent(action), PackageManager.GET_META_DATA).get(0).serviceInfo;
	}

	@Test
	public void foregroundServiceForwardsStartAndBind()
	{
		Intent intent = new Intent("br.com.fenvalio.genius.FOREGROUND");
		GeniusForegroundService service = Robolectric.buildService(GeniusForegroundService.class, intent).create().get();
		// Runtime.invoke logs the call and then runs the inherited onStartCommand, so the expected
		// START_STICKY is what Service's method returns; START_FLAG_REDELIVERY is 1, logged beside
		// start id 3.
		assertEquals(Service.START_STICKY, service.onStartCommand(intent, Service.START_FLAG_REDELIVERY, 3));
		// If the nearest base declaration is Service's abstract onBind, Runtime.invoke stops there
		// and returns the zero value for IBinder, which is null.
		assertNull(service.onBind(intent));
		String type = "Fenvalio.AI.Genius.Mobile.GeniusForegroundService" + ASSEMBLY;
		assertEquals(List.of("Activate " + type + " () []",
				type + " GetOnStartCommand_Landroid_content_Intent_IIHandler [" + intent + ", 1, 3]",
				type + " GetOnBind_Landroid_content_Intent_Handler [" + intent + "]"), managedLog());
	}

	@Test
	public void accessibilityServiceIsDeclaredAndForwardsItsCallbacks()
	{
		// The system binds an accessibility service only if it requires BIND_ACCESSIBILITY_SERVICE
		// and names its configuration under SERVICE_META_DATA, so both are checked along with the
		// class name.
		ServiceInfo info = declared(AccessibilityService.SERVICE_INTERFACE);
		assertEquals(GeniusScreenAccessibilityService.class.getName(), info.name);
		assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.permission);
		assertTrue(info.metaData.containsKey(AccessibilityService.SERVICE_META_DATA));
		ServiceController<GeniusScreenAccessibilityService> controller =
				Robolectric.buildService(GeniusScreenAccessibilityService.class).create();
		GeniusScreenAccessibilityService service = controller.get();
		// Robolectric does not bind the service as the system would, so the callbacks are called
		// directly; destroy() adds the last entry.
		service.onServiceConnected();
		AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
		service.onAccessibilityEvent(event);
		service.onInterrupt();
		controller.destroy();
		String type = SCREEN + ASSEMBLY;
		assertEquals(List.of("Activate " + type + " () []", type + " GetOnServiceConnectedHandler []",
				type + " GetOnAccessibilityEvent_Landroid_view_accessibility_AccessibilityEvent_Handler [" + event + "]",
				type + " GetOnInterruptHandler []", type + " GetOnDestroyHandler []"), managedLog());
	}

	@Test
	public void dispatchedGestureReportsCompletionAndCancellation()
	{
		GeniusScreenAccessibilityService service = Robolectric.setupService(GeniusScreenAccessibilityService.class);
		Path path = new Path();
		path.lineTo(100, 100);
		// A GestureDescription needs at least one stroke; this one runs from the origin to (100,
		// 100) over 50 ms, starting at time 0.
		GestureDescription gesture = new GestureDescription.Builder()
				.addStroke(new GestureDescription.StrokeDescription(path, 0, 50)).build();
		assertTrue(service.dispatchGesture(gesture, new GeniusScreenAccessibilityService_GestureCallback(), null));
		// The shadow records the dispatch without playing it, so the test reports both outcomes
		// through the recorded callback itself.
		GestureDispatch dispatch = shadowOf(service).getGesturesDispatched().get(0);
		dispatch.callback().onCompleted(dispatch.description());
		dispatch.callback().onCancelled(dispatch.description());
		String type = SCREEN + "+GestureCallback" + ASSEMBLY;
		// subList(1, ...) drops the service's Activate entry; the callback's activation comes
		// next.
		assertEquals(List.of("Activate " + type + " () []",
				type + " GetOnCompleted_Landroid_accessibilityservice_GestureDescription_Handler [" + gesture + "]",
				type + " GetOnCancelled_Landroid_accessibilityservice_GestureDescription_Handler [" + gesture + "]"),
				managedLog().subList(1, managedLog().size()));
	}

	@Test
	public void screenshotReportsResultOrErrorCode()
	{
		GeniusScreenAccessibilityService service = Robolectric.setupService(GeniusScreenAccessibilityService.class);
		GeniusScreenAccessibilityService_ScreenshotCallback callback = new GeniusScreenAccessibilityService_ScreenshotCallback();
		// Runnable::run runs the callback on this thread before takeScreenshot returns. The first
		// call takes the shadow's success path; the second, once an error code is set, takes its
		// failure path.
		service.takeScreenshot(Display.DEFAULT_DISPLAY, Runnable::run, callback);
		shadowOf(service).setTakeScreenshotErrorCode(AccessibilityService.ERROR_TAKE_SCREENSHOT_INTERVAL_TIME_SHORT);
		service.takeScreenshot(Display.DEFAULT_DISPLAY, Runnable::run, callback);
		String type = SCREEN + "+ScreenshotCallback" + ASSEMBLY;
		List<String> log = managedLog();
		// Entries 0 and 1 are the two activations. Only the start of the success entry is
		// compared, and the full entry serves as the failure message.
		assertTrue(log.get(2), log.get(2).startsWith(type
				+ " GetOnSuccess_Landroid_accessibilityservice_AccessibilityService_ScreenshotResult_Handler [android."));
		assertEquals(type + " GetOnFailure_IHandler [" + AccessibilityService.ERROR_TAKE_SCREENSHOT_INTERVAL_TIME_SHORT + "]",
				log.get(3));
	}

	@Test
	public void appFunctionServiceIsDeclaredAndGetsAllArguments()
	{
		// The manifest must declare the service for this action and guard it with this permission.
		ServiceInfo info = declared("android.app.appfunctions.AppFunctionService");
		assertEquals(GeniusAppFunctionService.class.getName(), info.name);
		assertEquals("android.permission.BIND_APP_FUNCTION_SERVICE", info.permission);
		GeniusAppFunctionService service = Robolectric.setupService(GeniusAppFunctionService.class);
		ExecuteAppFunctionRequest request = new ExecuteAppFunctionRequest();
		SigningInfo signingInfo = new SigningInfo();
		CancellationSignal cancellation = new CancellationSignal();
		OutcomeReceiver<Object, Exception> receiver = result -> {};
		// All five arguments, the no-op receiver included, must reach the managed handler in
		// order; entry 1 follows the service's activation.
		service.onExecuteFunction(request, "com.example.caller", signingInfo, cancellation, receiver);
		assertEquals("Fenvalio.AI.Genius.Mobile.GeniusAppFunctionService" + ASSEMBLY + " GetOnExecuteFunction_"
				+ "Landroid_app_appfunctions_ExecuteAppFunctionRequest_Ljava_lang_String_Landroid_content_pm_SigningInfo_"
				+ "Landroid_os_CancellationSignal_Landroid_os_OutcomeReceiver_Handler [" + request + ", com.example.caller, "
				+ signingInfo + ", " + cancellation + ", " + receiver + "]", managedLog().get(1));
	}
}
