/*
 * Abstract base that is both a Continuation and an a1 context element. Its context f is the parent
 * context g plus this object, so code reading f finds this instance under its key. resumeWith
 * turns a result into a state with CoroutineUtils.toState and passes it to the inherited A; unless
 * A returns the g1.b marker, the state goes to the overridable P, which by default hands it to f.
 * Subclasses hook in through R, which H calls.
 */
package p.a;

import app.common.CoroutineUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class b<T> extends f1 implements a1, Continuation<T>, z_2 {
    public final CoroutineContext f;
    public final CoroutineContext g;

    public b(CoroutineContext g, boolean z) {
        super(z);
        this.g = g;
        this.f = g.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.f;
    }

    @Override
    public CoroutineContext r() {
        return this.f;
    }

    @Override
    public String i() {
        return getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public String C() {
        boolean debug = v_2.a;
        return super.C();
    }

    @Override
    public final void F(Object state) {
        if (state instanceof q_2) {
            q_2 exceptionally = (q_2) state;
            Throwable cause = exceptionally.a;
            exceptionally.a();
        }
    }

    @Override
    public final void H() {
        R();
    }

    public void R() {
    }

    public void P(Object state) {
        f(state);
    }

    public final void Q() {
        // Passes the parent context's a1 element to the inherited w, or null when g has none.
        w(this.g.get(a1.d));
    }

    @Override
    public boolean b() {
        return super.b();
    }

    @Override
    public final void resumeWith(Object result) {
        Object state = A(CoroutineUtils.toState(result));
        if (state != g1.b) {
            P(state);
        }
    }

    @Override
    public final void v(Throwable th) {
        CoroutineUtils.handleCoroutineException(this.f, th);
    }
}
