package app.interceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MaxAgeInterceptor implements Interceptor {

    /**
     * Cache lifetime in minutes; a negative value makes each intercept call throw
     * IllegalArgumentException.
     */
    public final int maxAge;

    public MaxAgeInterceptor(int maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        TimeUnit unit = TimeUnit.MINUTES;
        int maxTime = this.maxAge;
        if (maxTime < 0) {
            throw new IllegalArgumentException("maxAge < 0: " + maxTime);
        }
        CacheControl tmpCacheControl = new CacheControl.Builder().maxAge(maxTime, unit).build();

        // replaces any caching headers of the response with the computed max-age
        Response.Builder builder = response.newBuilder();
        builder.removeHeader("Pragma");
        builder.removeHeader("Cache-Control");
        String headerValue = tmpCacheControl.toString();
        builder.header("Cache-Control", headerValue);
        return builder.build();
    }
}
