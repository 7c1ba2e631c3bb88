/*
 * A DetectionOutput that must report its bounding box as a RectF through bounds().
 */
package app.dental;

import android.graphics.RectF;
import app.util3.DetectionOutput;

public abstract class RectProvider extends DetectionOutput {
    public abstract RectF bounds();
}
