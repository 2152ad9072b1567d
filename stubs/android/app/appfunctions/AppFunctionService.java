// Stand-in for Android 16's AppFunctionService, which the SDK 35 jar lacks: the system runs app
// functions through onExecuteFunction; the service itself can't be bound here.
package android.app.appfunctions;

import android.app.Service;
import android.content.Intent;
import android.content.pm.SigningInfo;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.OutcomeReceiver;

public abstract class AppFunctionService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	public abstract void onExecuteFunction(ExecuteAppFunctionRequest request, String callingPackage,
			SigningInfo callingPackageSigningInfo, CancellationSignal cancellationSignal, OutcomeReceiver callback);
}
