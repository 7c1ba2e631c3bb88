/*
 * Transform matrices from createTransformMatrix are applied to chosen points of the source image.
 * This checks where each point lands in the view for no rotation and for a 180 degree turn.
 */
package app.camera3;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.util.SizeF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTransformsTest {

    /**
     * mapPoints rewrites the array in place, so the same array is returned with the mapped
     * coordinates.
     */
    private static float[] map(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    @Test
    public void fillStretchesTheImageOverTheWholeView() {
        // A 100×50 image is mapped into a 200×400 view with no rotation: x is scaled by 2 and y by
        // 8, not by one common factor.
        Matrix matrix = ImageTransforms.createTransformMatrix(new SizeF(100, 50), 0, new SizeF(200, 400));
        // The far corner (100, 50) must land on the view's far corner (200, 400).
        float[] corner = map(matrix, 100, 50);
        // The 0.01 tolerance absorbs float rounding in the matrix.
        assertEquals(200, corner[0], 0.01);
        assertEquals(400, corner[1], 0.01);
    }

    @Test
    public void rotationTurnsTheImageAboutItsCentre() {
        // With a 180 degree turn the image's origin must land on the view's far corner (200, 400).
        Matrix matrix = ImageTransforms.createTransformMatrix(new SizeF(100, 50), 180, new SizeF(200, 400));
        float[] origin = map(matrix, 0, 0);
        assertEquals(200, origin[0], 0.01);
        assertEquals(400, origin[1], 0.01);
        // The image centre (50, 25) must map to the view centre (100, 200), so the turn happens
        // about the centre.
        float[] centre = map(matrix, 50, 25);
        assertEquals(100, centre[0], 0.01);
        assertEquals(200, centre[1], 0.01);
    }
}
