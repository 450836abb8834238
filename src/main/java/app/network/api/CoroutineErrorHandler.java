/*
 * Builds one coroutine context at class load that runs work on the IO dispatcher and prints the
 * stack trace of any uncaught exception. handler, exceptionHandler, NONE and coroutineContext all
 * refer to it.
 */
package app.network.api;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds a shared coroutine context whose exception handler prints uncaught exceptions.
 */
public final class CoroutineErrorHandler {
    public static final CoroutineErrorHandler INSTANCE = null;
    public static final CoroutineContext handler;
    /** The same context as handler, under the other names callers use. */
    public static final CoroutineContext exceptionHandler;
    public static final CoroutineContext NONE;
    public static final CoroutineContext coroutineContext;

    static {
        final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

            public LoggingExceptionHandler(CoroutineContext.Key<?> key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
                // Only prints; the exception is not rethrown or passed on.
                exception.printStackTrace();
            }
        }

        // plus merges the IO dispatcher with the handler element. Registering it under
        // CoroutineExceptionHandler.Key is what lets coroutines launched in this context find it
        // as their exception handler.
        handler = Dispatchers.getIO().plus(new LoggingExceptionHandler(CoroutineExceptionHandler.Key));
        exceptionHandler = handler;
        NONE = handler;
        coroutineContext = handler;
    }
}
