/*
 * Singleton e implementing l1, whose text form is "Active".
 */
package p.a;

public final class c implements l1 {
    public static final c e = new c();

    @Override
    public String toString() {
        return "Active";
    }
}
