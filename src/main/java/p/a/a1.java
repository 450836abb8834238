/*
 * Declares a coroutine context element found under the key object a1.a.a, also exposed as d; b and
 * g0 fetch it with context.get(a1.d). Implementers supply methods that return or take a
 * CancellationException, attach a child m through Z, and register a Throwable handler through z.
 */
package p.a;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineExceptionHandler;

public interface a1 extends CoroutineContext.Element {

    a1.a d = a1.a.a;

    CancellationException G();

    void K(CancellationException cause);

    k Z(m child);

    boolean b();

    boolean start();

    k0 z(boolean cancelling, boolean immediately, Function1<? super Throwable, Unit> handler);

    final class a implements CoroutineContext.Key<a1> {
        public static final a1.a a = new a1.a();

        static {
            Object handlerKey = CoroutineExceptionHandler.c;
        }
    }
}
