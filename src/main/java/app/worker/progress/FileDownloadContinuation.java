/*
 * Frame that lets FileDownloader.doWork suspend and resume. Along with the resume value and label
 * it carries a key and a flag, so doWork can restore them after a suspension point.
 */
package app.worker.progress;

import com.h43.jalrarix.business.impl.worker.FileDownloader;

/** Resume state for FileDownloader.doWork. */
public final class FileDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FileDownloader downloader;
    public FileDownloader fileDownloader;
    public String key;
    public boolean flag;
    public Object result;
    public int label;

    public FileDownloadContinuation(FileDownloader fileDownloader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.downloader = fileDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed by setting the sign bit, so doWork continues from label and
        // does not start over.
        this.label |= Integer.MIN_VALUE;
        return this.downloader.doWork(this);
    }
}
