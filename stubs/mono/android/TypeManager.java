// Stand-in for the .NET for Android runtime's TypeManager: activating a peer's managed type is
// logged under the tag monodroid, as the managed app is not here.
package mono.android;

import android.util.Log;

import java.util.Arrays;

public final class TypeManager
{
	public static void Activate(String typeName, String signature, Object instance, Object[] parameterList)
	{
		Log.d(Runtime.TAG, "Activate " + typeName + " (" + signature + ") " + Arrays.toString(parameterList));
	}
}
