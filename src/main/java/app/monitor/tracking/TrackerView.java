package app.monitor.tracking;

import app.dental.CameraPosition;
import app.dental.GateSide;
import app.dental.Positioned;

import java.util.ArrayList;

/**
 * The view the planner drives: targets, loading indicator, mode and placement. submitTargets takes
 * the sorted placements and the targetsPlaced callback.
 */
public interface TrackerView {
    void addMovement(int i, float f, float f2, MovementListener listener);

    void clearTargets();

    void hideLoading();

    void runQuery(TargetsShownAction query);

    void setAligner(Positioned positioned);

    void setLocked(boolean z);

    void setMode(GateSide gateSide);

    void setOffset(float f, float f2);

    void setPlacement(CameraPosition cameraPosition);

    void setProgress(float f);

    void setVisible(boolean z);

    void showLoading();

    void submitTargets(ArrayList<Positioned> arrayList, kotlin.jvm.functions.Function0<kotlin.Unit> onPlaced);
}
