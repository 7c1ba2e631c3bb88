/*
 * Handles two scan transitions for an AlignerController. onTargetReached plays a bite feedback
 * event only when the controller is mounted, then always resets the presenter's CSV instruction to
 * NoScanInstruction and shows targets. onBiteOpen plays the open-mouth event when mounted, then
 * logs aperture instruction 2 and sets the planner to step 2.
 */
package app.monitor.tracking;

import app.dental.Positioned;
import app.scan.NoScanInstruction;
import app.scan5.ScanPresenter;
import app.scan5.ShowApertureInstruction;
import app.stream.TutorialController;

import java.util.ArrayList;

public final class StateTransitionHandler {
    public final AlignerController owner;

    public StateTransitionHandler(AlignerController mouthMonitor) {
        this.owner = mouthMonitor;
    }

    public void onTargetReached() {
        final AlignerController mouthMonitor = this.owner;

        // Only forces a NullPointerException if clock is null; its value is not used.
        mouthMonitor.clock.getClass();
        if (mouthMonitor.mounted) {
            ArrayList alignerList = (ArrayList) mouthMonitor.alignerList.items;
            TutorialController feedback = mouthMonitor.feedback;
            // Any aligner not yet in state 1 means the bite is on target
            for (Object item : alignerList) {
                // Example: aligner states [1, 1] or an empty list give FirstTargetBite; [1, 0]
                // gives BiteOnTarget.
                if (((Positioned) item).getState() == 1) {
                    continue;
                }
                TutorialController.playEvent(feedback, ScanEvent.BiteOnTarget);
                ((ScanPresenter) mouthMonitor.scope.target).csvLogger.instruction = NoScanInstruction.INSTANCE;
                mouthMonitor.showTargets();
                return;
            }
            TutorialController.playEvent(feedback, ScanEvent.FirstTargetBite);
        }
        ((ScanPresenter) mouthMonitor.scope.target).csvLogger.instruction = NoScanInstruction.INSTANCE;
        mouthMonitor.showTargets();
    }

    public void onBiteOpen() {
        final AlignerController mouthMonitor = this.owner;

        mouthMonitor.clock.getClass();
        if (mouthMonitor.mounted) {

            ScanEvent event = ScanEvent.BiteOpenMouth;
            TutorialController.playEvent(mouthMonitor.feedback, event);
        }
        ((ScanPresenter) mouthMonitor.scope.target).csvLogger.instruction = new ShowApertureInstruction(2);
        mouthMonitor.planner.setStep(2);
    }
}
