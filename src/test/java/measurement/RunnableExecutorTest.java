/*
 * Checks how RunnableExecutor's mode argument decides where a task runs: mode 0 runs it at once,
 * mode 1 not at all, and mode 2 on another thread.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RunnableExecutorTest {
    @Test
    public void modeDecidesWhereTasksRun() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        new RunnableExecutor(0).execute(runs::incrementAndGet);
        // The count is read with no wait, so mode 0 ran the task before execute returned.
        assertEquals(1, runs.get());
        // Mode 1 drops the task.
        new RunnableExecutor(1).execute(runs::incrementAndGet);
        assertEquals(1, runs.get());

        // The latch waits for the task from mode 2, which runs asynchronously; the 5-second bound
        // keeps a lost task from hanging the test.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> thread = new AtomicReference<>();
        new RunnableExecutor(2).execute(() -> {
            thread.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), thread.get());
    }
}
