/*
 * Turns a download's byte counts into WorkManager progress. Each onProgress call computes a
 * rounded percent and publishes it under PROGRESS_PERCENT on the worker given at construction.
 * kind decides both the cast and the behavior: kind 0 treats the worker as an ApkDownloader and
 * only publishes, while any other kind treats it as a FileDownloader and first throws
 * CancellationException if the worker has been stopped. WorkStateMapper reads the same key back
 * from the WorkInfo progress.
 */
package app.worker.progress;

import androidx.work.CoroutineWorker;

import com.h43.jalrarix.business.impl.worker.ApkDownloader;
import com.h43.jalrarix.business.impl.worker.FileDownloader;

import app.progress.ProgressCallback;
import kotlin.Pair;
import kotlin.math.MathKt;
import androidx.work.Data;

import java.util.concurrent.CancellationException;

/** Publishes a worker's download progress as "PROGRESS_PERCENT" through setProgressAsync. */
public final class ProgressReporter implements ProgressCallback {
    // 0 reports for an ApkDownloader, any other value for a FileDownloader
    public final int kind;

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
                    // For example, 512 of 2048 bytes gives 0.25 * 100 = 25, and 1 of 3 gives
                    // 33.33, which rounds to 33. A totalBytes of zero or less reports 0, so there
                    // is no division by zero.
                    int percent = totalBytes > 0L ? MathKt.roundToInt((double) bytesDone / totalBytes * 100) : 0;
                    Pair[] pairs = new Pair[1];
                    Integer boxedPercent = percent;
                    pairs[0] = new Pair("PROGRESS_PERCENT", boxedPercent);
                    Data.Builder builder = new Data.Builder();
                    Pair pair = pairs[0];
                    // Data accepts the boxed Integer here, which is why getInt can read the value
                    // back.
                    builder.put((String) pair.getFirst(), pair.getSecond());
                    Data progressData = builder.build();
                    ((ApkDownloader) worker).setProgressAsync(progressData);
                    return;
                }
            default:
                {
                    FileDownloader downloader = (FileDownloader) worker;
                    // Throwing from inside the callback aborts the download in progress as soon as
                    // WorkManager has stopped the worker, without waiting for it to finish.
                    if (downloader.isStopped()) {
                        // Only null-checks the logger before the cancellation is thrown.
                        downloader.logger.getClass();
                        throw new CancellationException();
                    }
                    // Uses the same rounding as kind 0, so 0 is reported when the total is unknown
                    // or zero.
                    int percent = totalBytes > 0L ? MathKt.roundToInt((double) bytesDone / totalBytes * 100) : 0;
                    Pair[] pairs = new Pair[1];
                    Integer boxedPercent = percent;
                    pairs[0] = new Pair("PROGRESS_PERCENT", boxedPercent);
                    Data.Builder builder = new Data.Builder();
                    Pair pair = pairs[0];
                    builder.put((String) pair.getFirst(), pair.getSecond());
                    downloader.setProgressAsync(builder.build());
                    return;
                }
        }
    }
}
