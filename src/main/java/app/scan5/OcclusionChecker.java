package app.scan5;

import android.graphics.RectF;

import app.dental.Angles;
import app.dental.Angulation;
import app.dental.DetectionData;
import app.dental.ApertureWideOpen;

public final class OcclusionChecker {
    /**
     * Returns null for other apertures and Good when there are no Angles. With an angle, checks
     * run in order: hidden incisor, missing teeth box, then the margin test.
     */
    public static OcclusionStatus classify(DetectionData data) {
        Angulation angulation = data.getAngulation();
        Angles angle = angulation instanceof Angles ? (Angles) angulation : null;
        if (!(data.getAperture() instanceof ApertureWideOpen))
            return null;
        if (angle != null && !data.getHasVisibleIncisor())
            return OcclusionStatus.HiddenTeeth;
        if (angle != null) {
            RectF teethBox = data.getTeethBox();
            if (teethBox == null)
                return OcclusionStatus.NotOpenedEnough;
            float xAngle = angle.x;
            // A positive x angle measures the gap below the box (1 - bottom), otherwise the box
            // top is used. For example, bottom 0.7 gives 0.3.
            float angleSign = Math.signum(xAngle) > 0.0 ? 1 - teethBox.bottom : teethBox.top;
            float angleAbs = Math.abs(xAngle);
            // Threshold drops from 0.5 to 0.25 as the angle goes from 20 to 45 degrees
            float angleRatioThreshold = angleAbs < 20.0f ? 0.5f :
                    angleAbs > 45.0f ? 0.25f : 0.5f - (angleAbs / 45) * 0.25f;
            // Written as a negated comparison so that a NaN margin also counts as not opened
            // enough.
            if (!(angleSign < angleRatioThreshold)) {
                return OcclusionStatus.NotOpenedEnough;
            }
        }
        return OcclusionStatus.Good;
    }
}
