/*
 * Drives WorkStateMapper with one-element or empty WorkInfo lists and checks the state object that
 * each WorkManager state produces. Singleton states are compared by identity, and states that
 * carry data are compared with equals. Only the head of the list is read, and an empty list yields
 * null. Failed and blocked states take the is_maintenance boolean from the output data.
 */
package app.worker.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.work.Data;
import androidx.work.WorkInfo;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Test;

/** The download state that the force-update screen shows for the APK worker's WorkInfo list. */
public class WorkStateMapperTest {

    /**
     * Builds a new mapper with the same fixed arguments for every call, so each assertion starts
     * from a fresh instance.
     */
    private static Object map(List<WorkInfo> infos) {
        return new WorkStateMapper(2, null).invoke(infos, null);
    }

    /**
     * The id is random and the tags are empty. Only the state, output and progress data vary
     * between cases, and the two trailing int arguments stay 0.
     */
    private static WorkInfo info(WorkInfo.State state, Data output, Data progress) {
        return new WorkInfo(UUID.randomUUID(), state, output, Collections.emptyList(), progress, 0, 0);
    }

    @Test
    public void eachWorkerStateMapsToItsDownloadState() {
        assertSame(Enqueued.INSTANCE, map(List.of(info(WorkInfo.State.ENQUEUED, Data.EMPTY, Data.EMPTY))));
        Data progress = new Data.Builder().putInt("PROGRESS_PERCENT", 42).build();
        assertEquals(new DownloadingState(42), map(List.of(info(WorkInfo.State.RUNNING, Data.EMPTY, progress))));
        // Without PROGRESS_PERCENT in the progress data, the percentage defaults to 0.
        assertEquals(new DownloadingState(0), map(List.of(info(WorkInfo.State.RUNNING, Data.EMPTY, Data.EMPTY))));
        assertSame(Succeeded.INSTANCE, map(List.of(info(WorkInfo.State.SUCCEEDED, Data.EMPTY, Data.EMPTY))));
        assertSame(Cancelled.INSTANCE, map(List.of(info(WorkInfo.State.CANCELLED, Data.EMPTY, Data.EMPTY))));
        assertNull(map(Collections.emptyList()));
    }

    @Test
    public void failureCarriesTheMaintenanceFlagOfTheOutput() {
        Data maintenance = new Data.Builder().putBoolean("is_maintenance", true).build();
        assertEquals(new ErrorState(true), map(List.of(info(WorkInfo.State.FAILED, maintenance, Data.EMPTY))));
        // A blocked worker is an error too; a missing or non-boolean flag counts as false.
        Data text = new Data.Builder().putString("is_maintenance", "true").build();
        assertEquals(new ErrorState(false), map(List.of(info(WorkInfo.State.BLOCKED, text, Data.EMPTY))));
        assertEquals(new ErrorState(false), map(List.of(info(WorkInfo.State.FAILED, Data.EMPTY, Data.EMPTY))));
    }

    @Test
    public void onlyTheFirstWorkInfoCounts() {
        // The failed entry after the succeeded one must not affect the result.
        assertSame(Succeeded.INSTANCE, map(List.of(
                info(WorkInfo.State.SUCCEEDED, Data.EMPTY, Data.EMPTY),
                info(WorkInfo.State.FAILED, Data.EMPTY, Data.EMPTY))));
    }
}
