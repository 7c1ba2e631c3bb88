/*
 * Two-argument suspend lambda that turns a URL string into a BaseOption or null. The body passes
 * its resume value to ResultUtils.throwOnFailure, parses the string with java.net.URL, and builds
 * a BaseOption from UrlParser.parse(url).value() and the url itself only when q_2.e accepts the
 * protocol against "https"; otherwise it returns null.
 */
package app.auth2;

import kotlin.jvm.functions.Function2;
import Qf.q_2;
import kotlinx.coroutines.CoroutineScope;
import app.dispatch6.ResultUtils;
import app.links.BaseOption;
import app.util3.UrlParser;
import le.z;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.net.URL;
import java.util.concurrent.CancellationException;

public final class SecureUrlCheck extends SuspendLambda implements Function2 {
    public final String url;
    public SecureUrlCheck(final String url, final Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SecureUrlCheck(this.url, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke builds a fresh instance through create, carrying over only the url, so one
        // lambda object can be run many times.
        return ((SecureUrlCheck) this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(z.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final String url = this.url;
        ResultUtils.throwOnFailure(o);
        BaseOption option = null;
        try {
            boolean e;
            if (q_2.e(new URL(url).getProtocol(), "https")) {
                e = true;
            } else {
                e = false;
            }
            if (e) {
                option = new BaseOption(UrlParser.parse(url).value(), url);
            }
            return option;
        } catch (final CancellationException t2) {
            throw t2;
        } catch (final Exception ex) {
            // a malformed URL yields no result
            return null;
        }
    }
}
