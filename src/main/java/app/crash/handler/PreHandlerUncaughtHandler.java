package app.crash.handler;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * On API levels 26 and 27, passes an uncaught exception to the handler returned by
 * {@code Thread.getUncaughtExceptionPreHandler()}, which is looked up by reflection.
 */
public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public PreHandlerUncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // Looks up the public static Thread.getUncaughtExceptionPreHandler() once and caches the result.
    public final Method findPreHandler() {
        final Object value = _preHandler;
        // Only the sentinel this means the lookup has not run yet. A cached null is returned as is
        // and the lookup is never retried. Two threads may both run the lookup, but they store the
        // same result.
        if (value != this) {
            return (Method) value;
        }
        Method method = null;
        try {
            method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // The invoke(null) below needs a static method, so anything not public and static
            // counts as not found.
            if (method == null || !Modifier.isPublic(method.getModifiers())) {
                method = null;
            } else if (!Modifier.isStatic(method.getModifiers())) {
                method = null;
            }
        } catch (Throwable e) {
        }
        // Any failure during lookup, such as the method being absent, leaves null here, and that
        // null is cached.
        _preHandler = method;
        return method;
    }

    // Holds this until the lookup has run; afterwards the found method or null.
    private volatile Object _preHandler = this;

    @Override
    public void handleException(
            CoroutineContext context,
            Throwable throwable
    ) {
        final int sdkInt = Build.VERSION.SDK_INT;
        // Only API levels 26 and 27; on any other level this handler does nothing.
        if (Build.VERSION_CODES.O <= sdkInt && sdkInt < Build.VERSION_CODES.P) {

            final Method method = findPreHandler();
            final Object value;
            try {
                value = method != null ? method.invoke(null) : null;
            } catch (ReflectiveOperationException e) {
                // Any exception thrown by invoke passes to the caller, wrapped as unchecked.
                throw new RuntimeException(e);
            }
            final java.lang.Thread.UncaughtExceptionHandler preHandler = value instanceof java.lang.Thread.UncaughtExceptionHandler
                    ? (java.lang.Thread.UncaughtExceptionHandler) value
                    : null;
            if (preHandler != null) {
                // Passes the thread that calls this method.
                preHandler.uncaughtException(java.lang.Thread.currentThread(), throwable);
            }
        }
    }

}
