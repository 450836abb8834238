// Stand-in for the broker's trading server (stubs/server): an error answer (HTTP status + message).
package tradingserver;

/** Thrown by a route; the dispatcher answers it as {@code {"status":"error","message":...}} with this HTTP code. */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
