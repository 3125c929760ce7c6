/*
 * Attaches one throwable to another as suppressed through reflection, and also hands out a random
 * generator. The addSuppressed method is looked up once, when the nested holder class is first
 * used. The call is skipped when the runtime offers no such method.
 */
package util.throwable;

import java.lang.reflect.Method;

import kotlin.random.Random;
import kotlin.random.FallbackThreadLocalRandom;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableHelper {
    public void addSuppressedException(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // The first access here triggers the holder's static initializer, so the reflective
            // search runs only once.
            Method method = SuppressedMethodHolder.ADD_SUPPRESSED;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Any failure, including a null argument or the reflective call's checked exceptions,
            // is rethrown as is, without wrapping in a RuntimeException.
            throw rethrow(thrown);
        }
    }

    /**
     * Each call builds a new generator instance.
     */
    public Random newBuilder() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class SuppressedMethodHolder {
        public static final Method ADD_SUPPRESSED;

        static {
            new SuppressedMethodHolder();
            // getMethods lists only public methods, including inherited ones.
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int length = methods.length;
            int index = 0;
            Method method;
            while (true) {
                if (index >= length) {
                    method = null;
                    break;
                }
                method = methods[index];
                Intrinsics.checkNotNullExpressionValue(method, "it");
                boolean found = false;
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Matches an addSuppressed that takes exactly one Throwable. singleOrNull
                    // yields null for zero or several parameters, so other overloads are skipped.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        found = true;
                    }
                }
                if (found) {
                    break;
                }
                index++;
            }
            // Null when no method matched, which makes addSuppressedException a no-op.
            ADD_SUPPRESSED = method;
            for (Method candidate : methods) {
                Intrinsics.checkNotNullExpressionValue(candidate, "it");
                if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}
