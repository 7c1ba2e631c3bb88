/*
 * Holds the state of one request. The constructor chosen makes it either a camera options session
 * (control plus runner) or an HTTP exchange (call, event listener, exchange finder, codec). Its
 * reference fields are typed Object and cast at each use, so finish, peer, readResponseHeaders and
 * trackFailure need a session built by the HTTP constructor, while OptionsUpdater works on the
 * camera one. On the HTTP path each step reports success or failure to the event listener. Any
 * IOException goes through trackFailure, which marks the session closed and may retire the
 * connection, before the exception is rethrown or handed to the call.
 */
package app.dispatch;

import app.network.ExchangeFinder;
import app.network.RealCall;
import app.network.RealConnection;
import app.network.ResponseBodySource;

import buffers.BufferedSource;
import buffers.Source;

import codec.ExchangeCodec;

import control.CameraControl;

import executors.Runner;

import http.EventListener;
import http.Response;
import http.ResponseBody;
import http.ResponseBuilder;

import http2.ConnectionException;
import http2.StreamResetException;

import java.io.IOException;

import options.Lock;

public final class RequestSession {
    public final Object call;
    public final Object listener;
    public final Object finder;
    public Object codec;
    public Object completer;
    public boolean active = false;
    public boolean closed = false;

    /**
     * Camera-side setup: finder is a bare Object and codec a Lock, neither of them an HTTP helper,
     * and completer stays null until OptionsUpdater stores one.
     */
    public RequestSession(CameraControl cameraControl, Runner runner) {
        this.finder = new Object();
        this.codec = new Lock();
        this.call = cameraControl;
        this.listener = runner;
    }

    /**
     * Reports the end of the request body, the response body or both to the listener, then returns
     * whatever the call's messageDone gives. For bytesRead 512, responseDone true, requestDone
     * false and no exception, only responseBodyEnd(call, 512) fires. With an exception the failure
     * is tracked first and the failed events fire instead.
     */
    public final IOException finish(long bytesRead, boolean responseDone, boolean requestDone, IOException iOException) {
        if (iOException != null) {
            trackFailure(iOException);
        }
        EventListener eventListener = (EventListener) this.listener;
        RealCall realCall = (RealCall) this.call;
        if (requestDone) {
            if (iOException != null) {
                eventListener.requestFailed(realCall, iOException);
            } else {
                eventListener.requestBodyEnd(realCall, bytesRead);
            }
        }
        if (responseDone) {
            if (iOException != null) {
                eventListener.responseFailed(realCall, iOException);
            } else {
                eventListener.responseBodyEnd(realCall, bytesRead);
            }
        }
        return realCall.messageDone(this, requestDone, responseDone, iOException);
    }

    public final ResponseBody peer(Response response) throws IOException {
        ExchangeCodec exchangeCodec = (ExchangeCodec) this.codec;
        try {
            // Keeps the IOException catch below legal.
            if (false) {
                throw (IOException) null;
            }
            // Content-Type may be absent and then stays null. The length comes from the codec, and
            // the body reads the codec's source through a ResponseBodySource that holds this
            // session.
            String contentType = response.headers.get("Content-Type");
            if (contentType == null) {
                contentType = null;
            }
            long contentLength = exchangeCodec.contentLength(response);
            Source source = exchangeCodec.openSource(response);
            ResponseBodySource bodySource = new ResponseBodySource(this, source, contentLength);
            return new ResponseBody(contentType, contentLength, new BufferedSource(bodySource), 1);
        } catch (IOException e) {
            ((EventListener) this.listener).responseFailed((RealCall) this.call, e);
            // After responseFailed is reported, the failure is tracked against the connection and
            // the same exception is rethrown.
            trackFailure(e);
            throw e;
        }
    }

    public final ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            ResponseBuilder responseBuilder = ((ExchangeCodec) this.codec).readHeaders(expectContinue);
            // A null builder from the codec is returned as is; otherwise it is linked back to this
            // exchange.
            if (responseBuilder != null) {
                responseBuilder.exchange = this;
            }
            return responseBuilder;
        } catch (IOException e) {
            ((EventListener) this.listener).responseFailed((RealCall) this.call, e);
            trackFailure(e);
            throw e;
        }
    }

    public final void trackFailure(IOException iOException) {
        this.closed = true;
        ((ExchangeFinder) this.finder).trackFailure(iOException);
        RealConnection connection = ((ExchangeCodec) this.codec).getConnection();
        RealCall realCall = (RealCall) this.call;
        // Counters and flags are changed while holding the connection's monitor, so updates from
        // failures on the same connection do not interleave.
        synchronized (connection) {
            if (iOException instanceof StreamResetException) {
                int errorCode = ((StreamResetException) iOException).errorCode;
                // For error code 8 only repeated refusals retire the connection: a count of 1
                // changes nothing else, while a count of 2 sets noNewExchanges and adds a failure.
                if (errorCode == 8) {
                    int refused = connection.refusedStreamCount + 1;
                    connection.refusedStreamCount = refused;
                    if (refused > 1) {
                        connection.noNewExchanges = true;
                        connection.failureCount++;
                    }
                } else if (errorCode != 9 || !realCall.canceled) {
                    connection.noNewExchanges = true;
                    connection.failureCount++;
                }
            } else if (connection.allocations == null || iOException instanceof ConnectionException) {
                connection.noNewExchanges = true;
                if (connection.allocationLimit == 0) {
                    RealConnection.recordFailure(realCall.client, connection.route, iOException);
                    connection.failureCount++;
                }
            }
        }
    }

    public RequestSession(RealCall realCall, EventListener eventListener, ExchangeFinder exchangeFinder, ExchangeCodec exchangeCodec) {
        this.call = realCall;
        this.listener = eventListener;
        this.finder = exchangeFinder;
        this.codec = exchangeCodec;
        // In the HTTP case completer holds the codec's connection.
        this.completer = exchangeCodec.getConnection();
    }
}
