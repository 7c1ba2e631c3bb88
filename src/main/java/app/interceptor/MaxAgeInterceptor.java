package app.interceptor;

import java.util.concurrent.TimeUnit;

import animation.FieldHelper;

import lg.I_2;
import lg.J_2;
import lg.v_2;
import lg.w_2;
import lg.x_2;

/**
 * Rewrites each response's caching headers so it can be cached for maxAge minutes, whatever the
 * server sent.
 */
public final class MaxAgeInterceptor implements x_2 {

    public final int maxAge;

    public MaxAgeInterceptor(int maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    public final J_2 intercept(w_2 chain) {
        qg.f_2 realChain = (qg.f_2) chain;
        v_2 request = realChain.e;
        J_2 response = realChain.b(request);
        TimeUnit unit = TimeUnit.MINUTES;
        int maxTime = this.maxAge;
        // A negative maxAge is only rejected when a response passes through, not at construction.
        if (maxTime < 0) {
            throw new IllegalArgumentException(FieldHelper.concat(maxTime, "maxAge < 0: ").toString());
        }
        // Minutes become seconds and are clamped to Integer.MAX_VALUE, e.g. maxAge 5 gives max-age
        // 300.
        long maxTimeLong = unit.toSeconds((long)maxTime);
        lg.g_2 tmpCacheControl = new lg.g_2(
            false,
            false,
            maxTimeLong > 2147483647L ? 2147483647 : (int)maxTimeLong,
            -1,
            false,
            false,
            false,
            -1,
            -1,
            false,
            false,
            false,
            null
        );

        // replaces any caching headers of the response with the computed max-age
        I_2 builder = response.i();
        builder.f.y("Pragma");
        builder.f.y("Cache-Control");
        String headerValue = tmpCacheControl.toString();
        builder.f.z("Cache-Control", headerValue);
        return builder.a();
    }
}
