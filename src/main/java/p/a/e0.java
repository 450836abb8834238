/*
 * Single-method interface: r takes a long time and a continuation of Unit.
 */
package p.a;

import kotlin.Unit;

public interface e0 {
    void r(long time, g<? super Unit> continuation);
}
