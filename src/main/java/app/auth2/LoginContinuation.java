/*
 * Suspension frame for FileRepository.downloadApk that holds the repository and the
 * DownloadListener the call needs after it wakes; invokeSuspend saves the delivered value, flags
 * state and re-enters downloadApk with a null argument and this frame.
 */
package app.auth2;

import app.download.DownloadListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public int state;

    public final FileRepository owner;

    public FileRepository repository;

    public Object result;
    public DownloadListener listener;

    public LoginContinuation(final FileRepository fileRepository, final Continuation continuation) {
        super(continuation);
        this.owner = fileRepository;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.downloadApk(null, this);
    }
}
