/*
 * Wraps a response body source to count bytes read, check them against the declared content length
 * and finish the exchange once. The first read fires responseBodyStarted. End of stream, reaching
 * the expected length, close and any IOException all route through complete, which passes the byte
 * count and any error to exchange.finish only the first time.
 */
package app.network;

import app.dispatch.RequestSession;
import app.http.BaseSetting;
import app.io.ApiMappersKt;
import app.io.Billing;
import app.io.DelegatingSource;

import java.io.IOException;
import java.net.ProtocolException;

public final class ResponseBodySource extends DelegatingSource {
    /**
     * A value of -1 means the length is unknown, and reads are then not checked against it.
     */
    public final long contentLength;
    public long bytesReceived;
    public final RequestSession exchange;
    public boolean completed;
    public boolean closed;
    public boolean awaitingFirstByte;

    public ResponseBodySource(final RequestSession exchange, final ApiMappersKt delegate, final long contentLength) {
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
        awaitingFirstByte = true;
        // An empty body has nothing to read, so the exchange is finished at once; because
        // awaitingFirstByte is still true, this also fires responseBodyStarted.
        if (contentLength == 0L) {
            complete(null);
        }
    }

    @Override
    public long read(final Billing sink, final long byteCount) throws IOException {
        if (!closed) {
            try {
                final long read = delegate.read(sink, byteCount);
                if (awaitingFirstByte) {
                    awaitingFirstByte = false;
                    RequestSession exchange = this.exchange;
                    exchange.listener.responseBodyStarted(exchange.call);
                }
                if (read == -1) {
                    complete(null);
                    return -1L;
                }
                // With contentLength 100 and 90 bytes already received, a read of 10 reaches
                // exactly 100 and completes the exchange. A read of 20 would make 110 and throw
                // ProtocolException, which the catch passes through complete.
                final long total = bytesReceived + read;
                final long expected = contentLength;
                if (expected == -1 || total <= expected) {
                    bytesReceived = total;
                    if (total == expected) {
                        complete(null);
                    }
                    return read;
                }
                throw new ProtocolException("expected " + expected + " bytes but received " + total);
            } catch (IOException iOException1) {
                throw complete(iOException1);
            }
        }
        throw new IllegalStateException("closed");
    }

    /**
     * On repeat calls, returns the given exception unchanged. On the first call, marks completion
     * and fires responseBodyStarted if no byte arrived and there is no error. It then returns the
     * result of exchange.finish, which callers throw when they passed an exception.
     */
    public IOException complete(IOException iOException) {
        if (completed) {
            return iOException;
        }
        completed = true;
        if (iOException == null && awaitingFirstByte) {
            awaitingFirstByte = false;
            final RequestSession exchange = this.exchange;
            RealCall realCall = exchange.call;
            BaseSetting baseSetting = exchange.listener;
            baseSetting.responseBodyStarted(realCall);
        }
        return this.exchange.finish(
            this.bytesReceived,
            true,
            false,
            iOException
        );
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Set before the delegate is closed, so a later read throws IllegalStateException and a
        // repeat close returns immediately.
        closed = true;

        try {
            super.close();
            complete(null);
        } catch (IOException iOException) {
            throw complete(iOException);
        }
    }
}
