/*
 * Cancellation exception that records the a1 instance e it relates to and attaches an optional
 * cause. With its equals, hashCode and toString, two instances compare equal when message, e and
 * cause all match, and the printed form ends with the job.
 */
package p.a;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class b1 extends CancellationException {
    public final a1 e;

    public b1(String message, Throwable cause, a1 job) {
        super(message);
        this.e = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public Throwable fillInStackTrace() {
        // No stack trace is captured; the trace is always left empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof b1)) {
            return false;
        }
        b1 other = (b1) obj;
        if (!Intrinsics.areEqual(other.getMessage(), getMessage()) || !Intrinsics.areEqual(other.e, this.e) || !Intrinsics.areEqual(other.getCause(), getCause())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (message hash * 31 + e hash) * 31 + cause hash, using 0 when there is no
        // cause. For example, message hash 1 and e hash 2 with no cause give (31 + 2) * 31 = 1023.
        // A null message throws NullPointerException.
        String message = getMessage();
        if (message != null) {
            int messageHash = message.hashCode() * 31;
            int combined = (this.e.hashCode() + messageHash) * 31;
            Throwable cause = getCause();
            return combined + (cause != null ? cause.hashCode() : 0);
        }
        throw new NullPointerException();
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + this.e;
    }
}
