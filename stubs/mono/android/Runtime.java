// Stand-in for the .NET for Android runtime together with the app's managed assembly. It keeps what
// each peer registers and answers its native methods (bound by RuntimeAgent) as a managed type that
// overrides nothing: it logs the call under the tag monodroid and runs the Java base class's method.
package mono.android;

import android.util.Log;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime
{
	static final String TAG = "monodroid";

	private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Map<String, String>> handlers = new ConcurrentHashMap<>();

	/** Keeps the class's managed type and each newline-terminated entry name:signature:handler[:invoker]. */
	public static void register(String managedType, Class<?> nativeClass, String methods)
	{
		Map<String, String> entries = new HashMap<>();
		for (String entry : methods.split("\n")) {
			String[] parts = entry.split(":");
			entries.put(parts[0] + parts[1], parts[2]);
		}
		managedTypes.put(nativeClass, managedType);
		handlers.put(nativeClass, entries);
	}

	/** The body that RuntimeAgent gives each native method of a peer. */
	public static Object invoke(Class<?> nativeClass, Object self, String name, String descriptor, Object[] args) throws Throwable
	{
		String handler = handlers.getOrDefault(nativeClass, Map.of()).get(name + descriptor);
		if (handler == null) {
			throw new UnsatisfiedLinkError(nativeClass.getName() + "." + name + descriptor + " is not registered");
		}
		Log.d(TAG, managedTypes.get(nativeClass) + " " + handler + " " + Arrays.toString(args));
		MethodType type = MethodType.fromMethodDescriptorString(descriptor, nativeClass.getClassLoader());
		for (Class<?> base = nativeClass.getSuperclass(); base != null; base = base.getSuperclass()) {
			try {
				Method method = base.getDeclaredMethod(name.substring(2), type.parameterArray());
				if (Modifier.isAbstract(method.getModifiers())) {
					break;
				}
				return MethodHandles.privateLookupIn(nativeClass, MethodHandles.lookup()).unreflectSpecial(method, nativeClass)
						.bindTo(self).invokeWithArguments(args);
			} catch (NoSuchMethodException e) {
				// not declared here; look further up
			}
		}
		return MethodHandles.zero(type.returnType()).invoke();
	}
}
