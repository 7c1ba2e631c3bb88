/*
 * Runs on the session's executor to swap in a new pending result future for a camera options
 * change and, if the session is active, start the update. Both kinds run identical steps, so kind
 * does not change the outcome. It reads and writes the session's completer, active and closed
 * fields.
 */
package app.dispatch;

import camera.callbacks.CallbackDispatcher;

import camera.UpdateException;

import completion.ResultFuture;

import control.CameraControl;

import futures.FutureChain;

import java.util.concurrent.Executor;

import support.FutureAdapter;

public final class OptionsUpdater implements Runnable {
    public final RequestSession session;
    public final int kind;
    public final ResultFuture completer;

    public OptionsUpdater(RequestSession requestSession, ResultFuture resultFuture, int kind) {
        this.kind = kind;
        this.session = requestSession;
        this.completer = resultFuture;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    RequestSession requestSession = this.session;
                    // closed stays true until an update is actually started, so an inactive
                    // session is left marked closed with the new future waiting.
                    requestSession.closed = true;
                    UpdateException exception = new UpdateException("Camera2CameraControl was updated with new options.");
                    // A future that is still pending is failed with the UpdateException before it
                    // is replaced, so its caller gets an error instead of never completing.
                    ResultFuture pending = (ResultFuture) requestSession.completer;
                    if (pending != null) {
                        pending.setException(exception);
                        requestSession.completer = null;
                    }
                    requestSession.completer = this.completer;
                    // Only an active session starts the update now. The future from a
                    // CallbackDispatcher on the camera control gets a LibraryDispatchRunnable
                    // callback run on the session's executor, and closed is cleared.
                    if (requestSession.active) {
                        CameraControl cameraControl = (CameraControl) requestSession.call;
                        FutureChain.from(FutureAdapter.getFuture(new CallbackDispatcher(21, cameraControl))).addCallback(new LibraryDispatchRunnable(0, requestSession), (Executor) requestSession.listener);
                        requestSession.closed = false;
                    }
                    return;
                }
            default:
                {
                    RequestSession requestSession = this.session;
                    requestSession.closed = true;
                    UpdateException exception = new UpdateException("Camera2CameraControl was updated with new options.");
                    ResultFuture pending = (ResultFuture) requestSession.completer;
                    if (pending != null) {
                        pending.setException(exception);
                        requestSession.completer = null;
                    }
                    requestSession.completer = this.completer;
                    if (requestSession.active) {
                        CameraControl cameraControl = (CameraControl) requestSession.call;
                        FutureChain.from(FutureAdapter.getFuture(new CallbackDispatcher(21, cameraControl))).addCallback(new LibraryDispatchRunnable(0, requestSession), (Executor) requestSession.listener);
                        requestSession.closed = false;
                    }
                    return;
                }
        }
    }
}
