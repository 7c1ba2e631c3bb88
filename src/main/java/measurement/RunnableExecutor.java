/*
 * An Executor whose mode, fixed at construction, decides how each task runs. Mode 0 runs it at
 * once on the calling thread, mode 1 discards it, and any other value submits it to
 * ArchTaskExecutor's disk-IO pool.
 */
package measurement;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class RunnableExecutor implements Executor {
    public final int mode;

    public RunnableExecutor(int i) {
        this.mode = i;
    }

    private final void dispatch(Runnable runnable) {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // With mode 1 the runnable is never run, so anything waiting on it is never called.
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                return;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
        }
    }
}
