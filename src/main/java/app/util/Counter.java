/*
 * One process-wide mutable static int, count, starting at zero.
 */
package app.util;

public final class Counter {
    public static int count = 0;

}
