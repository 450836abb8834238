/*
 * Abstract Throwable-to-Unit function whose subclasses implement a(cause).
 */
package p.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class f implements Function1<Throwable, Unit> {
    public abstract void a(Throwable cause);
}
