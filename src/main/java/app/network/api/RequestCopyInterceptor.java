/*
 * Rebuilds every outgoing request with the same method and body and passes that copy down the
 * chain.
 */
package app.network.api;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that proceeds with a rebuilt copy of each request.
 */
public final class RequestCopyInterceptor implements Interceptor {
    public static final RequestCopyInterceptor INSTANCE = new RequestCopyInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Throws NullPointerException before proceeding if the chain gave no request.
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}
