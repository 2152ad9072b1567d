// Stand-in for Android 16's ExecuteAppFunctionRequest, which the SDK 35 jar lacks.
package android.app.appfunctions;

public final class ExecuteAppFunctionRequest
{
}
