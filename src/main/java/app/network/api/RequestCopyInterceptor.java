package app.network.api;

import java.util.Objects;

import z.e0;
import z.t_2;
import z.z_2;

/**
 * Interceptor that proceeds with a rebuilt copy of each request.
 */
public final class RequestCopyInterceptor implements t_2 {
    public static final RequestCopyInterceptor INSTANCE = new RequestCopyInterceptor();

    @Override // z.t_2
    public final e0 a(t_2.a chain) {
        // A chain of any other type throws ClassCastException here.
        z.l0.g.f realChain = (z.l0.g.f) chain;
        z_2 request = realChain.f;
        Objects.requireNonNull(request);
        z_2.a builder = new z_2.a(request);
        builder.c(request.b, request.d);
        // Proceeds with the rebuilt copy in place of the original request.
        return realChain.b(builder.a(), realChain.b, realChain.c, realChain.d);
    }
}
