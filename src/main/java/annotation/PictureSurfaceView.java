/*
 * Zoomable editor view that shows a background bitmap on a logical drawing surface 1000 units high
 * and 1000 times the picture's width-to-height ratio wide. surfaceMatrix fits that surface into
 * the view, centred and with its aspect ratio kept. getCanvasMatrix puts surfaceMatrix under the
 * inherited zoom matrix, so content can use surface units. The surface is refitted when the
 * picture changes and on every layout change, and the translation ranges stop a panned surface
 * from leaving empty space beside it.
 */
package annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Objects;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

/**
 * Editor View with background picture and annotation capabilities
 */
public abstract class PictureSurfaceView extends ZoomImageView {

    public Bitmap picture;

    public final RectF drawingSurface;
    public final RectF surfaceOnCanvas;
    public final Matrix surfaceMatrix;
    public final float[] matrixValues;
    public final Paint paint;

    /**
     * Fills and returns the shared matrixValues array, so the next call overwrites the result.
     */
    private float[] getDrawingSurfaceMatrixValues() {
        surfaceMatrix.getValues(matrixValues);
        return matrixValues;
    }

    /**
     * Returns the shared surfaceOnCanvas rectangle, which is why the range methods copy it before
     * scaling.
     */
    private RectF getDrawingSurfaceOnCanvasCoordinates() {
        surfaceOnCanvas.set(drawingSurface);
        surfaceMatrix.mapRect(surfaceOnCanvas);
        return surfaceOnCanvas;
    }

    /**
     * A 1500x1000 picture gives ratio 1.5 and a surface of 1500x1000 units; left and top are not
     * touched.
     */
    private void setDrawingSurfaceRatio(float ratio) {
        getLog$ui_kit_release();


        drawingSurface.bottom = 1000f;
        drawingSurface.right = 1000f * ratio;
        updateSurfaceMatrix();
    }

    @Override
    public final ClosedFloatingPointRange<Float> translationRangeX(float scale) {
        var width = getWidth();
        var unscaledDrawingSurface = getDrawingSurfaceOnCanvasCoordinates();
        var surfaceOnCanvas = new RectF(unscaledDrawingSurface);

        surfaceOnCanvas.top *= scale;
        surfaceOnCanvas.left *= scale;
        surfaceOnCanvas.right *= scale;
        surfaceOnCanvas.bottom *= scale;

        if (surfaceOnCanvas.width() < width) {
            // can't scroll horizontally
            var position = -(surfaceOnCanvas.left - ((width - surfaceOnCanvas.width()) / 2));
            return RangesKt.rangeTo(position, position);
        }
        else {
            // can scroll horizontally
            return RangesKt.rangeTo(-(surfaceOnCanvas.right - width), -surfaceOnCanvas.left);
        }
    }

    @Override
    public final ClosedFloatingPointRange<Float> translationRangeY(float scale) {
        var height = getHeight();
        var unscaledDrawingSurface = getDrawingSurfaceOnCanvasCoordinates();
        var surfaceOnCanvas = new RectF(unscaledDrawingSurface);

        surfaceOnCanvas.top *= scale;
        surfaceOnCanvas.left *= scale;
        surfaceOnCanvas.right *= scale;
        surfaceOnCanvas.bottom *= scale;

        if (surfaceOnCanvas.height() < height) {
            // can't scroll vertically
            var position = -(surfaceOnCanvas.top - ((height - surfaceOnCanvas.height()) / 2));
            return RangesKt.rangeTo(position, position);
        }
        else {
            // can scroll vertically
            return RangesKt.rangeTo(-(surfaceOnCanvas.bottom - height), -surfaceOnCanvas.top);
        }
    }

    public final void updateSurfaceMatrix() {
        var canvasCanDraw = new RectF(0, 0, getWidth(), getHeight());
        getLog$ui_kit_release();
        Objects.toString(drawingSurface);
        canvasCanDraw.toString();
        // CENTER keeps the surface's aspect ratio and centres it, so one axis may keep blank
        // margins; the translation is then clamped to the new ranges.
        surfaceMatrix.setRectToRect(
                drawingSurface,
                canvasCanDraw,
                Matrix.ScaleToFit.CENTER
        );
        clampTranslation();
    }

    @Override
    public Matrix getCanvasMatrix() {
        var globalMatrix = super.getCanvasMatrix();
        var combinedMatrix = new Matrix(globalMatrix);
        // preConcat applies the surface mapping to points before the inherited zoom and pan.
        combinedMatrix.preConcat(this.surfaceMatrix);
        return combinedMatrix;
    }

    public final RectF getDrawingSurface() {
        return drawingSurface;
    }

    public final float getDrawingSurfaceScale() {
        // With the uniform CENTER fit, MSCALE_X is the fit scale: a 1000-unit surface shown 500 px
        // tall gives 0.5, returned as 2 surface units per view pixel.
        var value = getDrawingSurfaceMatrixValues()[Matrix.MSCALE_X];
        return 1 / value;
    }

    public PictureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        drawingSurface = new RectF();
        surfaceOnCanvas = new RectF();
        surfaceMatrix = new Matrix();
        matrixValues = new float[9];

        var picture = getPicture();
        var ratio = 1.0f;
        // Without a picture the ratio stays 1, giving a square 1000x1000 surface.
        if (picture != null)
            ratio = (float) picture.getWidth() / (float) picture.getHeight();

        setDrawingSurfaceRatio(ratio);
        // A new size fits the surface to the view again.
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateSurfaceMatrix());
    }

    public final Bitmap getPicture() {
        return picture;
    }

    public final void setPicture(Bitmap picture) {

        this.picture = picture;
        var ratio = 1.0f;
        if (picture != null)
            ratio = (float) picture.getWidth() / (float) picture.getHeight();

        setDrawingSurfaceRatio(ratio);
        invalidate();
    }

    public final void setBackgroundPicture(Bitmap picture) {
        setPicture(picture);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        var picture = this.picture;
        if (picture != null) {
            // A null source rectangle draws the whole bitmap stretched into drawingSurface, which
            // has the picture's ratio.
            canvas.drawBitmap(picture, null, drawingSurface, paint);
        }
    }
}
