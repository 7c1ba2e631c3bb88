/*
 * Finds the most recently modified file in the launcher's cache directory and returns a content
 * URI for it, but only if that content is larger than 4096 bytes; otherwise it returns null. This
 * checks whether a capture left a usable image. It runs as a coroutine body: invoke creates a
 * fresh instance for the scope and runs invokeSuspend with Unit. It reads cacheDirProvider,
 * contextProvider and fileProviderAuthority from the launcher, the same values used when the
 * capture URI was built.
 */
package app.camera3;

import app.dispatch6.ResultUtils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LatestCaptureUriLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the cache directory, context and authority, which must match those used when the
     * capture URI was built.
     */
    public final CameraCaptureLauncher holder;

    public LatestCaptureUriLoader(CameraCaptureLauncher cameraCaptureLauncher, Continuation continuation) {
        super(2, continuation);
        this.holder = cameraCaptureLauncher;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LatestCaptureUriLoader(this.holder, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LatestCaptureUriLoader) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure result, so the scan below runs
        // only on success.
        ResultUtils.throwOnFailure(obj);
        // listFiles returns null when the path is not a directory or cannot be read; that case and
        // an empty directory both end in null.
        File[] fileArrListFiles = ((File) this.holder.cacheDirProvider.getValue()).listFiles();
        File fileMaxBy = null;
        if (fileArrListFiles != null) {
            if (fileArrListFiles.length == 0) {
                fileMaxBy = null;
            } else {
                // Linear max-by-lastModified scan; the strict comparison keeps the earliest file
                // on ties, so times [5, 9, 9] pick index 1.
                File fileMax = fileArrListFiles[0];
                int lastIndex = fileArrListFiles.length - 1;
                if (lastIndex != 0) {
                    long jLastModified = fileMax.lastModified();
                    kotlin.collections.IntIterator it = new kotlin.ranges.IntRange(1, lastIndex).iterator();
                    while (it.hasNext()) {
                        File file = fileArrListFiles[it.nextInt()];
                        long jLastModified2 = file.lastModified();
                        if (jLastModified < jLastModified2) {
                            fileMax = file;
                            jLastModified = jLastModified2;
                        }
                    }
                }
                fileMaxBy = fileMax;
            }
        }
        // Only the newest file is checked; an older, larger file is never considered.
        if (fileMaxBy != null) {
            CameraCaptureLauncher cameraCaptureLauncher = this.holder;
            Uri uriForFile =
                    FileProvider.getUriForFile(
                            (Context) cameraCaptureLauncher.contextProvider.invoke(),
                            cameraCaptureLauncher.fileProviderAuthority, fileMaxBy);

            Cursor cursorQuery = ((Context) cameraCaptureLauncher.contextProvider.invoke())
                    .getContentResolver()
                    .query(uriForFile, null, null, null, null);
            Long l = null;
            if (cursorQuery != null) {
                cursorQuery.moveToFirst();
                // "_size" is the provider's byte-size column; a missing column gives index -1,
                // which becomes null and then a size of 0.
                int columnIndex = cursorQuery.getColumnIndex("_size");
                Integer numValueOf = new Integer(columnIndex);
                if (numValueOf.intValue() < 0) {
                    numValueOf = null;
                }
                if (numValueOf != null) {
                    long j = cursorQuery.getLong(numValueOf.intValue());
                    l = new Long(j);
                }
                cursorQuery.close();
            }
            // Files of 4096 bytes or less, such as an empty file the camera never wrote, are
            // treated as no capture.
            if ((l != null ? l.longValue() : 0L) > 4096) {
                return uriForFile;
            }
        }
        return null;
    }
}
