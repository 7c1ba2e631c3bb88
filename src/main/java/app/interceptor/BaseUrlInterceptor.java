package app.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The base URL is captured once at construction, and subclasses read it as url.
 */
public abstract class BaseUrlInterceptor implements Interceptor {

    public final HttpUrl url;

    public BaseUrlInterceptor(HttpUrl url) {
        this.url = url;
    }
}
