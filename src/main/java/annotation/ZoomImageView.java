/*
 * An abstract view that keeps a zoom matrix for drawing, scaled by pinch gestures and panned by
 * two-finger drags. The ScaleGestureDetector sends each pinch through ZoomScaleListener to
 * applyScale, and onTouchEvent tracks the fingers to pan. Both keep the translation inside the
 * ranges that subclasses supply for the current scale. The matrix values survive recreation
 * through MatrixSavedState, and mapToCanvas converts view coordinates through the inverse matrix.
 */
package annotation;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.logging.ClinicLogger;
import app.logging.DefaultConfig;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class ZoomImageView extends View {

    public final DefaultConfig log = DefaultConfig.INSTANCE;
    public final Matrix zoomMatrix = new Matrix();
    /**
     * A scratch buffer shared by every reader; it holds current values only right after
     * getZoomMatrixValues refills it.
     */
    public final float[] zoomValues;
    public final ScaleGestureDetector scaleDetector;
    /** Last known position of each tracked pointer id. */
    public final Map<Integer, PointF> touchPointers = new LinkedHashMap<>();
    /**
     * Reused for the inverse, which is rewritten on each mapToCanvas call.
     */
    public final Matrix invertedMatrix;

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        float[] zoomValues = new float[9];
        this.zoomMatrix.getValues(zoomValues);
        this.zoomValues = zoomValues;
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context,
                new ZoomScaleListener(this, 0));
        this.scaleDetector = scaleDetector;
        this.invertedMatrix = new Matrix();
        // A new size changes the allowed translation, so it is clamped again.
        super.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> clampTranslation());
    }

    public Matrix getCanvasMatrix() {
        return this.zoomMatrix;
    }

    /**
     * Gives the absolute translation bounds for a scale. clampTranslation uses them as they are,
     * while panning turns them into bounds on a delta.
     */
    public abstract ClosedFloatingPointRange<Float> translationRangeX(float scale);

    public static final void applyScale(ZoomImageView zoomImageView, float scaleFactor, float focusX, float focusY) {
        // The factor is clamped so that the total scale stays between 1 and 5. At a current scale
        // of 2 the range is 0.5 to 2.5, so a factor of 3 becomes 2.5 and the new scale is 5.
        float scale = ((Number) RangesKt.coerceIn((Float) scaleFactor, zoomImageView.getAllowedScaleRange())).floatValue();
        zoomImageView.zoomMatrix.postScale(scale, scale, focusX, focusY);
        // Scaling about a focus point also moves the translation, so it is pulled back inside the
        // allowed range.
        zoomImageView.clampTranslation();
        zoomImageView.invalidate();
    }

    private final ClosedFloatingPointRange<Float> getAllowedScaleRange() {
        float zoomScale = getZoomScale();
        return RangesKt.rangeTo(1.0F / zoomScale, 5.0F / zoomScale);
    }

    private final Matrix getInvertedCanvasMatrix() {
        Matrix canvasMatrix = getCanvasMatrix();
        Matrix invertedMatrix = this.invertedMatrix;
        canvasMatrix.invert(invertedMatrix);
        return this.invertedMatrix;
    }

    private final ClosedFloatingPointRange<Float> getAllowedTranslationXRange() {
        float[] values = getZoomMatrixValues();
        float translateX = values[2];
        ClosedFloatingPointRange<Float> range = translationRangeX(values[0]);
        // Shifts the absolute range by the current translation to get the allowed delta. A range
        // of -100 to 0 with translateX -30 gives -70 to 30.
        return RangesKt.rangeTo(range.getStart() - translateX, range.getEndInclusive() - translateX);
    }

    private final float[] getZoomMatrixValues() {
        // In the value array, index 0 is the X scale, 2 the X translation, 4 the Y scale and 5 the
        // Y translation.
        this.zoomMatrix.getValues(this.zoomValues);
        return this.zoomValues;
    }

    public final void mapToCanvas(PointF point) {
        // Mapping through the inverse turns a view-space point into canvas space, and the passed
        // PointF is changed in place.
        float[] floatArr = new float[] {point.x, point.y};
        getInvertedCanvasMatrix().mapPoints(floatArr);
        point.x = floatArr[0];
        point.y = floatArr[1];
    }

    public final ClinicLogger getLog$ui_kit_release() {
        return log;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Any state that is not a MatrixSavedState goes to the superclass unchanged.
        MatrixSavedState matrixSavedState = parcelable instanceof MatrixSavedState ? (MatrixSavedState) parcelable : null;
        if (matrixSavedState == null) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        super.onRestoreInstanceState(matrixSavedState.getSuperState());
        float[] matrixValues = matrixSavedState.matrixValues;
        if (matrixValues != null) {
            // The restored values are applied as they are, without clamping or invalidate.
            this.zoomMatrix.setValues(matrixValues);
        }
    }

    public final float getZoomScale() {
        // Only the X scale entry is read; applyScale scales both axes by the same factor.
        return getZoomMatrixValues()[0];
    }

    @Override
    public Parcelable onSaveInstanceState() {
        MatrixSavedState matrixSavedState = null;
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        // When the superclass returns no state, null is returned and the matrix is not saved.
        if (onSaveInstanceState != null) {
            matrixSavedState = new MatrixSavedState(onSaveInstanceState);
            float[] fArr = new float[9];
            this.zoomMatrix.getValues(fArr);
            matrixSavedState.matrixValues = fArr;
        }
        return matrixSavedState;
    }

    public abstract ClosedFloatingPointRange<Float> translationRangeY(float scale);

    private final ClosedFloatingPointRange<Float> getAllowedTranslationYRange() {
        float[] values = getZoomMatrixValues();
        float translateY = values[5];
        ClosedFloatingPointRange<Float> range = translationRangeY(values[4]);
        return RangesKt.rangeTo(range.getStart() - translateY, range.getEndInclusive() - translateY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The detector sees every event first, so a pinch and a pan can both act on the same move.
        this.scaleDetector.onTouchEvent(motionEvent);
        Map pointers = this.touchPointers;
        int actionIndex = motionEvent.getActionIndex();
        // This is the id of the pointer that caused the action; it is used only for down and up
        // events.
        int id = motionEvent.getPointerId(motionEvent.getActionIndex());
        motionEvent.getPointerCount();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Storing the touch-down position makes the first move delta relative to it.
                pointers.put(Integer.valueOf(id), new PointF(motionEvent.getX(actionIndex), motionEvent.getY(actionIndex)));
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs two fingers both on screen and tracked, so one-finger moves do
                // nothing.
                if (motionEvent.getPointerCount() >= 2 &&
                        pointers.size() >= 2) {
                    // the pointer that moved the most drives the pan
                    PointF maxMotion = null;
                    for (Map.Entry entry : (Set<Map.Entry>) pointers.entrySet()) {
                        int intValue = ((Number) entry.getKey()).intValue();
                        PointF lastPosition = (PointF) entry.getValue();
                        int findPointerIndex = motionEvent.findPointerIndex(intValue);
                        float x = motionEvent.getX(findPointerIndex);
                        float y = motionEvent.getY(findPointerIndex);
                        PointF offset = new PointF(x - lastPosition.x, y - lastPosition.y);
                        // If one finger moved (3,4), with length 5, and the other (1,0), with
                        // length 1, the pan uses (3,4).
                        if (maxMotion == null || offset.length() > maxMotion.length()) {
                            maxMotion = offset;
                        }
                        // Every tracked position is updated, not only the chosen one, so the next
                        // delta counts only new motion.
                        lastPosition.x = x;
                        lastPosition.y = y;
                    }
                    float dx = maxMotion.x;
                    float dy = maxMotion.y;
                    ZoomImageView zoomImageView = this;
                    // The delta is clamped so that the translation after postTranslate stays
                    // inside the subclass range.
                    float allowedRange = ((Number) RangesKt.coerceIn((Float) dx, zoomImageView.getAllowedTranslationXRange())).floatValue();
                    float allowedRange2 = ((Number) RangesKt.coerceIn((Float) dy, zoomImageView.getAllowedTranslationYRange())).floatValue();
                    zoomImageView.zoomMatrix.postTranslate(allowedRange, allowedRange2);
                    zoomImageView.invalidate();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The last finger lifting ends the gesture, so all tracking is dropped.
                pointers.clear();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining fingers keep their positions; with one left, panning stops until
                // another comes down.
                pointers.remove(Integer.valueOf(id));
                break;
            default:
                break;
        }
        // The return value is whatever the superclass decides.
        return super.onTouchEvent(motionEvent);
    }

    public final void clampTranslation() {
        float[] values = this.getZoomMatrixValues();
        float translateX = values[2];
        float translateY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];
        float clampedX = ((Number) RangesKt.coerceIn((Float) translateX, this.translationRangeX(scaleX))).floatValue();
        float clampedY = ((Number) RangesKt.coerceIn((Float) translateY, this.translationRangeY(scaleY))).floatValue();
        // Moves the matrix by the gap between the clamped and the current translation. translateX
        // 40 with a range of -200 to 0 clamps to 0 and posts -40.
        this.zoomMatrix.postTranslate(clampedX - translateX, clampedY - translateY);
    }
}
