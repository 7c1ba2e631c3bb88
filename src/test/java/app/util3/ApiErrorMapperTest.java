/*
 * Feeds ApiErrorMapper.mapError several kinds of failure: Retrofit HTTP errors with chosen status
 * codes and bodies, plain exceptions, already mapped errors and RxJava composites. It checks the
 * AppError subclass, message and cause of each result. An HTTP message joins the status and
 * request URL with either the parsed code and message or the raw body.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.domain.user.AppError;
import app.domain.user.NetworkError;
import app.domain.user.NotFoundError;
import app.domain.user.RedirectError;
import app.domain.user.ServiceUnavailableError;
import app.domain.user.UnauthorizedError;
import app.domain.user.UnknownError;

import io.reactivex.exceptions.CompositeException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiErrorMapperTest {
    /**
     * Builds a Retrofit HttpException over a raw okhttp response, so the mapper sees a real
     * status, request URL and JSON error body.
     */
    private static HttpException httpError(int code, String body) {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("https://api.example.test/v1/scans").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("status").build();
        return new HttpException(Response.error(ResponseBody.create(body, MediaType.get("application/json")), raw));
    }

    @Test
    public void statusCodesPickTheErrorClassAndTheMessageCarriesCodeAndText() {
        AppError unauthorized = ApiErrorMapper.Companion.mapError(httpError(401, "{\"code\":12,\"message\":\"expired\"}"));
        assertTrue(unauthorized instanceof UnauthorizedError);
        // The body's code 12 and message expired fill the part after the bracketed status and URL.
        assertEquals("[401 https://api.example.test/v1/scans] - (12): expired", unauthorized.getMessage());

        // An unparsable body becomes the message as it is, without a code.
        AppError notFound = ApiErrorMapper.Companion.mapError(httpError(404, "gone"));
        assertTrue(notFound instanceof NotFoundError);
        assertEquals("[404 https://api.example.test/v1/scans] - gone", notFound.getMessage());

        // 503 maps to its own class, while 500 falls into network errors.
        assertTrue(ApiErrorMapper.Companion.mapError(httpError(503, "")) instanceof ServiceUnavailableError);
        assertTrue(ApiErrorMapper.Companion.mapError(httpError(500, "")) instanceof NetworkError);

        // A 303 whose target cannot be read still maps to a redirect, without a platform.
        AppError redirect = ApiErrorMapper.Companion.mapError(httpError(303, "{\"code\":1,\"message\":\"moved\"}"));
        assertTrue(redirect instanceof RedirectError);
        // getRedirect is null because the body has no readable target.
        assertNull(((RedirectError) redirect).getRedirect());
    }

    @Test
    public void otherFailuresMapByKindAndMappedErrorsPassThrough() {
        IOException cause = new IOException("reset");
        AppError network = ApiErrorMapper.Companion.mapError(cause);
        assertTrue(network instanceof NetworkError);
        // The IOException is kept as the cause of the network error.
        assertSame(cause, network.getCause());
        // An AppError comes back as the same object rather than wrapped again.
        assertSame(network, ApiErrorMapper.Companion.mapError(network));
        // An IllegalStateException is none of the mapped kinds and becomes UnknownError.
        assertTrue(ApiErrorMapper.Companion.mapError(new IllegalStateException()) instanceof UnknownError);

        // A composite is a network failure only when every part of it is one.
        assertTrue(ApiErrorMapper.Companion.mapError(new CompositeException(network, network)) instanceof NetworkError);
        // One non-network part turns the whole composite into UnknownError.
        assertTrue(ApiErrorMapper.Companion.mapError(new CompositeException(network, new IllegalStateException())) instanceof UnknownError);
    }
}
