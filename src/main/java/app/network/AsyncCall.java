/*
 * Runs one call on a worker thread, renaming the thread after the request host for the duration
 * and restoring the previous name afterwards. It enters the call's timeout, fetches the response
 * and hands either the response or the failure to the callback at most once. It then tells the
 * client's dispatcher that this call has finished.
 */
package app.network;

import app.dispatch6.Throwables;
import app.http.BeforeAfterInfo;
import app.http.PipelineBody;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import support.DbStepCapture;

/**
 * Executes [RealCall] asynchronously.
 */
public final class AsyncCall implements Runnable {

    public final RealCall call;
    public final BeforeAfterInfo responseCallback;

    public volatile AtomicInteger callsPerHost;

    public AsyncCall(
        RealCall realCall,
        BeforeAfterInfo beforeAfterInfo
    ) {
        this.call = realCall;
        this.responseCallback = beforeAfterInfo;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override
    public void run() {
        // Built from the request's host and applied to the current thread; the prior name kept in
        // threadName is restored in the outer finally.
        String oldName = "OkHttp " + call.request.url.host();
        Thread currentThread = Thread.currentThread();
        String threadName = currentThread.getName();
        currentThread.setName(oldName);

        try {
            call.timeout.enter();

            // Set before onResponse runs, so an IOException thrown by the callback itself is only
            // logged and is not reported again as a call failure.
            boolean signalledCallback = false;
            try {
                PipelineBody response = call.fetchResponse();
                signalledCallback = true;
                responseCallback.onResponse(call, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    DbStepCapture.log(4, "Callback failure for " + RealCall.describe(call), e);
                } else {
                    responseCallback.onFailure(call, e);
                }
            } catch (Throwable t) {
                // Any other throwable cancels the call. If the callback has not run yet, the call
                // is reported as a canceled IOException with the original attached as suppressed.
                // The throwable is then rethrown.
                call.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    Throwables.addSuppressed(canceledException, t);
                    responseCallback.onFailure(call, canceledException);
                }
                throw t;
            } finally {
                // Runs on success and on every failure path once the timeout has been entered, so
                // the dispatcher always learns that this call has ended.
                call.client.dispatcher.finished(this);
            }
        } finally {
            currentThread.setName(threadName);
        }
    }
}
