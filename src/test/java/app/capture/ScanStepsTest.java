/*
 * Scans are built from Box steps whose captures carry chosen upload states. The tests check the
 * lookups for the next step, the one hour capture timeout, and equivalence between scans.
 */
package app.capture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.model.Patient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import static testsupport.Accounts.patient;

public class ScanStepsTest {

    /**
     * A null status means the step gets no capture at all, which makes it a step without a result.
     */
    private static Box step(String name, UploadStatus status) {
        BoxCaptured capture = status == null ? null : new BoxCaptured(new Date(), name + ".jpg", null, 10L, status);
        return new Box(null, capture, name, 0);
    }

    private static Scan scan(List<ScanTask> steps, ScanCapture capture, String patientComment, int type)
            throws Exception {
        // Only the steps, the capture, the patient comment and the type vary; every other argument
        // is fixed.
        return new Scan(null, null, new Date(1000L), "ps-1", false, null, 60000L, 1, null, steps, capture, patient(),
                null, null, false, patientComment, type, false, ProtocolVersion.Version1, false);
    }

    @Test
    public void stepStatesDecideWhatComesNext() throws Exception {
        // The four steps cover one state each, in this list order: done, pending, to upload and no
        // capture.
        Box done = step("a-in", UploadStatus.DONE);
        Box pending = step("b", UploadStatus.PENDING);
        Box toUpload = step("c", UploadStatus.TO_UPLOAD);
        Box fresh = step("d", null);
        Scan scan = scan(new ArrayList<>(Arrays.asList(done, pending, toUpload, fresh)), null, null, 1);

        assertTrue(scan.getHasInStep());
        assertTrue(scan.getHasPendingStep());
        // assertSame requires the very step object from the list, not just an equal one.
        assertSame(pending, scan.findPendingStep());
        assertSame(toUpload, scan.findToUploadStep());
        // The step with no capture is the only one without a result, so it is the one returned.
        assertSame(fresh, scan.findFirstWithoutResult());
        assertFalse(scan.getAllStepsDone());
        // The step with no capture has no upload state, so not all steps have state.
        assertFalse(scan.getAllStepsHaveState());
    }

    @Test
    public void captureTimesOutAfterAnHourUnlessEveryStepHasState() throws Exception {
        // 7_200_000 ms is 2 × 60 × 60 × 1000, two hours before now, past the one hour limit in the
        // test's name.
        ScanCapture startedTwoHoursAgo = new ScanCapture(new Date(System.currentTimeMillis() - 7_200_000L), 0L, null,
                UploadStep.UPLOADING_STEPS);
        ScanCapture startedNow = new ScanCapture(new Date(), 0L, null, UploadStep.UPLOADING_STEPS);
        List<ScanTask> oneWithoutState = new ArrayList<>(Arrays.asList(step("a", UploadStatus.DONE), step("b", null)));
        List<ScanTask> allWithState = new ArrayList<>(Arrays.asList(step("a", UploadStatus.DONE)));

        // Only this case times out: the capture started over an hour ago and a step has no state.
        assertTrue(scan(oneWithoutState, startedTwoHoursAgo, null, 1).isTimedOut());
        assertFalse(scan(allWithState, startedTwoHoursAgo, null, 1).isTimedOut());
        assertFalse(scan(oneWithoutState, startedNow, null, 1).isTimedOut());
        // A scan with no capture is never timed out.
        assertFalse(scan(oneWithoutState, null, null, 1).isTimedOut());
    }

    @Test
    public void equivalenceIgnoresAMissingCommentButNotTheType() throws Exception {
        // Every scan shares this one step list, so only the comment and the type differ between
        // them.
        List<ScanTask> steps = new ArrayList<>(Arrays.asList(step("a", null)));
        Scan commented = scan(steps, null, "hello", 1);

        // A missing comment on the other scan still counts as equivalent, a different comment does
        // not, and type 2 against type 1 does not.
        assertTrue(commented.isEquivalentTo(scan(steps, null, null, 1)));
        assertFalse(commented.isEquivalentTo(scan(steps, null, "other", 1)));
        assertFalse(commented.isEquivalentTo(scan(steps, null, null, 2)));
    }
}
