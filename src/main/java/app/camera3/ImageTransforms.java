/*
 * Builds a matrix that maps image pixels onto view pixels with a rotation. Pixels are first
 * stretched into the unit square around the origin and rotated about its centre, then stretched
 * onto the view. For example, a 100x50 image into a 200x100 view at 0 degrees maps (50,25) to
 * (0,0) and then to (100,50). FILL stretches each axis on its own, so aspect ratio is not kept.
 */
package app.camera3;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.SizeF;

public abstract class ImageTransforms {
    public static final RectF unitRect = new RectF(-1.0F, -1.0F, 1.0F, 1.0F);

    public static Matrix createTransformMatrix(SizeF imageSize, float rotation, SizeF viewSize) {
        RectF rectImage = new RectF(0.0F, 0.0F, imageSize.getWidth(), imageSize.getHeight());
        RectF rectView = new RectF(0.0F, 0.0F, viewSize.getWidth(), viewSize.getHeight());
        // Image rect to the unit square, then rotated
        Matrix imageToUnit = new Matrix();
        imageToUnit.setRectToRect(rectImage, unitRect, Matrix.ScaleToFit.FILL);
        // Rotating in unit space turns the image about its centre; at 90 degrees the image corner
        // (100,0) goes to (1,-1), then (1,1), and then the view corner (200,100).
        imageToUnit.postRotate(rotation);
        // Unit square to the view rect
        Matrix unitToView = new Matrix();
        unitToView.setRectToRect(unitRect, rectView, Matrix.ScaleToFit.FILL);
        imageToUnit.postConcat(unitToView);
        return imageToUnit;
    }
}
