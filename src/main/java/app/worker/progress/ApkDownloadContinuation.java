/*
 * Frame that lets ApkDownloader.doWork suspend and resume. It keeps the downloader, the value it
 * resumed with and the label that marks where to continue, and on resumption it calls back into
 * doWork with itself.
 */
package app.worker.progress;

import com.h43.jalrarix.business.impl.worker.ApkDownloader;

/** Resume state for ApkDownloader.doWork. */
public final class ApkDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApkDownloader downloader;
    public ApkDownloader apkDownloader;
    public Object result;
    public int label;

    public ApkDownloadContinuation(ApkDownloader apkDownloader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.downloader = apkDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells doWork that this frame is being resumed and should not be
        // treated as a fresh call, which would start the work over.
        this.label |= Integer.MIN_VALUE;
        return this.downloader.doWork(this);
    }
}
