/*
 * Each test writes a value through its own writeToParcel, rewinds the parcel with written, reads
 * it back through the class's CREATOR and then compares field by field. The shape uses the plain
 * creator. The two saved states are read with the test's class loader, so that nested parcelables
 * such as the shape list can be rebuilt.
 */
package annotation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The annotation editor's shapes and saved states come back from a parcel as they were written. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationParcelTest {

    /**
     * Returns a parcel holding the written bytes and positioned at their start, ready for a
     * creator to read.
     */
    private static Parcel written(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Without this rewind the read would begin after the last written byte and find no data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void textShapeKeepsItsPlaceTextAndState() {
        // The shape starts at (300, 40), and the point added next moves it to (310, 50).
        TextShape shape = new TextShape(300f, 40f, 1000, "caries", 0xFF00FF00, 24f);
        shape.addPoint(310f, 50f);
        shape.finish();

        TextShape back = TextShape.CREATOR.createFromParcel(written(shape));

        // The read-back origin must be the moved point and moveCount must be 1, so a reader that
        // kept only the starting place would fail here.
        assertEquals(310f, back.originX, 0f);
        assertEquals(50f, back.originY, 0f);
        assertEquals(1000, back.maxWidth);
        assertEquals("caries", back.text);
        assertEquals(0xFF00FF00, back.textPaint.getColor());
        assertEquals(24f, back.textPaint.getTextSize(), 0f);
        assertEquals(1, back.moveCount);
        // After finish the shape must come back closed and finished, so these flags travel through
        // the parcel as well.
        assertFalse(back.isOpen());
        assertTrue(back.isFinished());
    }

    @Test
    public void editorStateRestoresModeToolColorShapesAndIndex() {
        AnnotationState state = new AnnotationState(AbsSavedState.EMPTY_STATE);
        state.mode = EditMode.TEXT;
        state.tool = ShapeTool.LINE;
        state.color = 7;
        state.shapes = Collections.singletonList(new TextShape(10f, 10f, 100, "a", 1, 12f));
        state.index = 3;

        // The creator that takes a class loader is used because the state carries a list of
        // TextShape parcelables, which must be rebuilt by class.
        AnnotationState back = AnnotationState.CREATOR.createFromParcel(written(state), getClass().getClassLoader());

        assertEquals(EditMode.TEXT, back.mode);
        assertEquals(ShapeTool.LINE, back.tool);
        assertEquals(Integer.valueOf(7), back.color);
        assertEquals(1, back.shapes.size());
        // The cast succeeds only if the list element came back as a TextShape and not as some
        // other shape type.
        assertEquals("a", ((TextShape) back.shapes.get(0)).text);
        assertEquals(Integer.valueOf(3), back.index);
    }

    @Test
    public void zoomMatrixComesBackWithItsNineValues() {
        MatrixSavedState state = new MatrixSavedState(AbsSavedState.EMPTY_STATE);
        // In Matrix value order these nine numbers mean a scale of 2 on both axes and a
        // translation of (5, 6), so a lost or reordered entry would give a different matrix.
        state.matrixValues = new float[]{2f, 0f, 5f, 0f, 2f, 6f, 0f, 0f, 1f};

        MatrixSavedState back = MatrixSavedState.CREATOR.createFromParcel(written(state), getClass().getClassLoader());

        // A delta of 0 demands exact equality for each of the nine floats.
        assertArrayEquals(state.matrixValues, back.matrixValues, 0f);
    }
}
