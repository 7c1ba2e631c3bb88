/*
 * Starts watchers on a file's parent directory and exposes a file-change flow moved onto a given
 * dispatcher.
 */
package app.util3;

import android.os.Build;
import app.watch.FileChangeObserver;
import app.watch.FileWatchFlow;
import callbacks.BeforeAfterInfo;
import java.io.File;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Watching a file for changes.
 */
public abstract class MiscUtils {
    public static final FileChangeObserver createFileWatcher(File file, int mask, BeforeAfterInfo callback) {
        File parentFile = file.getParentFile();
        FileChangeObserver watcher;
        // A file with no parent, such as a bare relative name, yields null and no watcher;
        // otherwise missing parent directories are created before watching starts.
        if (parentFile != null) {
            parentFile.mkdirs();
            int watcherConstant = FileChangeObserver.NO_FLAGS;
            // API level 29 and above take the File constructor, older levels the path string.
            if (Build.VERSION.SDK_INT >= 29) {
                watcher = new FileChangeObserver(parentFile, mask, callback);
            } else {
                watcher = new FileChangeObserver(parentFile.getPath(), mask, callback);
            }
            watcher.startWatching();
        } else {
            watcher = null;
        }
        return watcher;
    }

    public static Flow readFileFlow(File file, CoroutineDispatcher dispatcher) {
        // flowOn makes the upstream watching run on dispatcher while collection stays in the
        // caller's context.
        return FlowKt.flowOn(FileWatchFlow.fileChangeFlow(file, 4042), dispatcher);
    }
}
