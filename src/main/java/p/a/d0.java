/*
 * Holds static a, the e0 taken from c0_2.l at class load.
 */
package p.a;

public final class d0 {
    public static final e0 a = c0_2.l;
}
