/*
 * Subclass of f1 that registers an optional parent through w and fixes two answers. p always
 * returns true. o is computed once in the constructor and is true only if some ancestor answers
 * o() true, where each ancestor is reached by following a _parentHandle of type l to its h.
 */
package p.a;

public class d1 extends f1 implements p_2 {
    public final boolean f;

    public d1(a1 parent) {
        super(true);
        boolean result = true;
        w(parent);
        // Walk up the parent handles; f is true once any ancestor reports o()
        k handle = (k) _parentHandle;
        e1 childHandle = (l) (!(handle instanceof l) ? null : handle);
        if (childHandle != null) {
            f1 job = (f1) childHandle.h;
            if (job != null) {
                do {
                    if (job.o()) {
                        f = result;
                        return;
                    }
                    k nextHandle = (k) job._parentHandle;
                    // The walk ends with false when a handle is not an l or its h is null, as at a
                    // job with no parent.
                    if (!(nextHandle instanceof l)) {
                        nextHandle = null;
                    }
                    e1 nextChildHandle = (l) nextHandle;
                    if (nextChildHandle == null) {
                        break;
                    }
                    job = (f1) nextChildHandle.h;
                } while (job != null);
            }
        }
        result = false;
        f = result;
    }

    @Override
    public boolean o() {
        return this.f;
    }

    @Override
    public boolean p() {
        return true;
    }
}
