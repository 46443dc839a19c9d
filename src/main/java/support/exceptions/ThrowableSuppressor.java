/*
 * Attaches one throwable to another as suppressed through a reflective call to
 * Throwable.addSuppressed. The method is looked up once, when the nested holder class is
 * initialized. If the lookup found nothing, the call does nothing. Whatever the reflective call
 * throws, including its InvocationTargetException wrapper, is rethrown unchanged.
 */
package support.exceptions;

import java.lang.reflect.Method;

import kotlin.random.Random;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method method = SuppressedMethodHolder.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns Kotlin's shared default Random instance on every call.
     */
    public Random createHandler() {
        return Random.Default;
    }

    // Rethrows the reflective call's exceptions unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class SuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            int length = methods.length;
            int index = 0;
            Method method;
            // Scans the public methods for the first one named addSuppressed with exactly one
            // Throwable parameter. Running past the end of the array leaves method null.
            while (true) {
                if (index >= length) {
                    method = null;
                    break;
                }
                method = methods[index];
                if ("addSuppressed".equals(method.getName())) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Null is used for any parameter count other than one, so the equals check
                    // below fails for those overloads.
                    Object parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Throwable.class.equals(parameterType)) {
                        break;
                    }
                }
                index++;
            }
            addSuppressedMethod = method;
            // getSuppressed is looked up as well, but the result is not kept
            int length2 = methods.length;
            int getIndex = 0;
            while (getIndex < length2 && !"getSuppressed".equals(methods[getIndex].getName())) {
                getIndex++;
            }
        }
    }
}
