/*
 * Forwards pinch gestures to a target view chosen by mode. Mode 0 treats the target as a
 * ZoomImageView and applies the scale factor around the gesture's focus. Any other mode only casts
 * the target to PreviewView.
 */
package annotation;

import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.view.PreviewView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final View target; // type depends on mode

    public ZoomScaleListener(View target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        boolean result = true;
        switch (mode) {
            case 0:
                float scaleFactor = detector.getScaleFactor();
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                ZoomImageView.applyScale((ZoomImageView) target, scaleFactor, focusX, focusY);
                break;
            default:
                ((PreviewView) target).getClass();
                break;
        }
        // Returning true tells the detector the factor was used, so the next factor is measured
        // from this event's span.
        return result;
    }
}
