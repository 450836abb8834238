/*
 * Continuation that also accepts a value paired with an x_2 through a.
 */
package p.a;

import kotlin.coroutines.Continuation;

public interface g<T> extends Continuation<T> {
    void a(x_2 dispatcher, T value);
}
