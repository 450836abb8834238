package app.network.api;

import kotlinx.coroutines.CoroutineExceptionHandler;

import p.job.j0;

/**
 * Holds a shared coroutine context whose exception handler prints uncaught exceptions.
 */
public final class CoroutineErrorHandler {
    /**
     * Holds no instance; only the static handler field is used.
     */
    public static final CoroutineErrorHandler INSTANCE = null;
    public static final y.m.f handler;

    static {
        final class LoggingExceptionHandler extends y.m.a implements CoroutineExceptionHandler {

            public LoggingExceptionHandler(y.m.f.b key) {
                super(key);
            }

            @Override
            public void handleException(y.m.f context, Throwable exception) {
                // Only prints the exception; nothing is rethrown.
                exception.printStackTrace();
            }
        }

        // Added under the CoroutineExceptionHandler key, so it replaces any handler under that
        // key.
        handler = j0.b_3.plus(new LoggingExceptionHandler(CoroutineExceptionHandler.a.a));
    }
}
