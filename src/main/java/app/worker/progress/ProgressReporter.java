package app.worker.progress;

import androidx.work.CoroutineWorker;

import com.h43.jalrarix.business.impl.worker.ApkDownloader;
import com.h43.jalrarix.business.impl.worker.FileDownloader;

import download.ProgressListener;

import java.util.concurrent.CancellationException;

/** Publishes a worker's download progress as "PROGRESS_PERCENT" through setProgressAsync. */
public final class ProgressReporter implements ProgressListener {
    // 0 reports for an ApkDownloader, any other value for a FileDownloader
    public final int kind;

    /**
     * Each branch below casts this worker to the class its kind expects, so kind must match the
     * worker's class.
     */
    public final CoroutineWorker worker;

    public ProgressReporter(CoroutineWorker coroutineWorker, int kind) {
        this.kind = kind;
        this.worker = coroutineWorker;
    }

    @Override
    public final void onProgress(long bytesDone, long totalBytes) {
        CoroutineWorker worker = this.worker;
        switch (kind) {
            case 0:
                {
                    // A totalBytes of zero or below reports 0 and never divides. Example: 512 of
                    // 2048 bytes gives 25.0 before conversion to int.
                    int percent = totalBytes > 0L ? Ce.a_2.d((double) bytesDone / totalBytes * 100) : 0;
                    le.i_2[] pairs = new le.i_2[1];
                    Integer boxedPercent = percent;
                    pairs[0] = new le.i_2("PROGRESS_PERCENT", boxedPercent);
                    G9.c_2 builder = new G9.c_2();
                    le.i_2 pair = pairs[0];
                    builder.b((String) pair.X, pair.Y);
                    D4.g_2 progressData = builder.a();
                    ((ApkDownloader) worker).setProgressAsync(progressData);
                    return;
                }
            default:
                {
                    FileDownloader downloader = (FileDownloader) worker;
                    // Only this branch checks for stop; the CancellationException reaches the
                    // caller of onProgress instead of publishing progress.
                    if (downloader.isStopped()) {
                        downloader.logger.getClass();
                        throw new CancellationException();
                    }
                    int percent = totalBytes > 0L ? Ce.a_2.d((double) bytesDone / totalBytes * 100) : 0;
                    le.i_2[] pairs = new le.i_2[1];
                    Integer boxedPercent = percent;
                    pairs[0] = new le.i_2("PROGRESS_PERCENT", boxedPercent);
                    G9.c_2 builder = new G9.c_2();
                    le.i_2 pair = pairs[0];
                    builder.b((String) pair.X, pair.Y);
                    downloader.setProgressAsync(builder.a());
                    return;
                }
        }
    }
}
