/*
 * Subclass of o0 whose t0 returns the thread given at construction.
 */
package p.a;

public final class d extends o0 {
    public final Thread k;

    public d(Thread k) {
        this.k = k;
    }

    @Override
    public Thread t0() {
        return this.k;
    }
}
