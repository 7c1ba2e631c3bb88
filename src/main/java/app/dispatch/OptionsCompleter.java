/*
 * Hands a result future to an OptionsUpdater and queues that updater on the session's executor, so
 * the options change runs there and not on the calling thread.
 */
package app.dispatch;

import completion.FutureCallback;
import completion.ResultFuture;

import java.util.concurrent.Executor;

public final class OptionsCompleter implements FutureCallback {
    public final RequestSession session;
    public final int kind;

    public OptionsCompleter(RequestSession requestSession, int kind) {
        this.kind = kind;
        this.session = requestSession;
    }

    @Override
    public final Object attachCompleter(ResultFuture resultFuture) {
        // Kind 0 queues updater kind 1 and returns the add label; any other kind queues updater
        // kind 0 and returns the clear label. Both need session.listener to be an Executor.
        switch (this.kind) {
            case 0:
                {
                    RequestSession requestSession = this.session;
                    OptionsUpdater updater = new OptionsUpdater(requestSession, resultFuture, 1);
                    ((Executor) requestSession.listener).execute(updater);
                    return "addCaptureRequestOptions";
                }
            default:
                {
                    RequestSession requestSession = this.session;
                    OptionsUpdater updater = new OptionsUpdater(requestSession, resultFuture, 0);
                    ((Executor) requestSession.listener).execute(updater);
                    return "clearCaptureRequestOptions";
                }
        }
    }
}
