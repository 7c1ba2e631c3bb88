package app.interceptor;

import lg.v_2;
import lg.x_2;

/**
 * The request's string is captured once at construction, and subclasses read it as url.
 */
public abstract class BaseUrlInterceptor implements x_2 {

    public final String url;

    public BaseUrlInterceptor(v_2 request) {
        this.url = request.i();
    }
}
