// Stand-in for the .NET for Android runtime's JNI registration: a Java agent that, as each class
// implementing mono/android/IGCUserPeer loads, gives its native methods a body that hands the call
// to Runtime.invoke and unboxes what comes back.
package mono.android;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Arrays;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.Method;

public final class RuntimeAgent implements ClassFileTransformer
{
	private static final Type RUNTIME = Type.getObjectType("mono/android/Runtime");
	private static final Method INVOKE = new Method("invoke",
			"(Ljava/lang/Class;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");

	public static void premain(String args, Instrumentation instrumentation)
	{
		instrumentation.addTransformer(new RuntimeAgent());
	}

	@Override
	public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes)
	{
		ClassReader reader = new ClassReader(bytes);
		if (!Arrays.asList(reader.getInterfaces()).contains("mono/android/IGCUserPeer")) {
			return null;
		}
		ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
		reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
			@Override
			public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions)
			{
				if ((access & Opcodes.ACC_NATIVE) == 0) {
					return super.visitMethod(access, name, descriptor, signature, exceptions);
				}
				// The real runtime keeps these methods native and binds them through JNI
				// registration; here the native flag is dropped, and a Java body passes the class,
				// receiver, name, descriptor and boxed arguments to Runtime.invoke.
				access &= ~Opcodes.ACC_NATIVE;
				GeneratorAdapter body = new GeneratorAdapter(super.visitMethod(access, name, descriptor, signature, exceptions),
						access, name, descriptor);
				body.visitCode();
				body.push(Type.getObjectType(className));
				body.loadThis();
				body.push(name);
				body.push(descriptor);
				body.loadArgArray();
				body.invokeStatic(RUNTIME, INVOKE);
				Type returnType = Type.getReturnType(descriptor);
				if (returnType == Type.VOID_TYPE) {
					body.pop();
				} else {
					body.unbox(returnType);
				}
				body.returnValue();
				body.endMethod();
				return null;
			}
		}, 0);
		return writer.toByteArray();
	}
}
