/*
 * Checks that MatrixConverters maps a 16-float array onto a Matrix4x4 column by column and back to
 * the same array. It also checks that axisUnitVector takes its axis from an index that repeats
 * every four, and throws for the fourth place.
 */
package support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import geometry.Matrix4x4;
import geometry.Vector3;
import geometry.Vector4;

import org.junit.Test;

public class MatrixConvertersTest {
    @Test
    public void floatArraysRunColumnByColumn() {
        float[] values = new float[16];
        for (int i = 0; i < 16; i++) {
            values[i] = i;
        }
        Matrix4x4 m = MatrixConverters.toMatrix4(values);
        // Values 0 to 15 go in order, so column 1 holds 4, 5, 6 and 7 only if each run of four
        // floats fills one column.
        assertEquals(new Vector4(4f, 5f, 6f, 7f), m.getColumn1());
        assertArrayEquals(values, MatrixConverters.toFloatArray(m), 0f);
    }

    @Test
    public void axisComponentsRepeatEveryFour() {
        // 8, 5 and 2 leave 0, 1 and 2 after division by four and give x, y and z. 3 and 11 both
        // leave 3 and throw.
        assertEquals(new Vector3(1f, 0f, 0f), MatrixConverters.axisUnitVector(8));
        assertEquals(new Vector3(0f, 1f, 0f), MatrixConverters.axisUnitVector(5));
        assertEquals(new Vector3(0f, 0f, 1f), MatrixConverters.axisUnitVector(2));
        // W, A and Q have no axis.
        assertThrows(IllegalArgumentException.class, () -> MatrixConverters.axisUnitVector(3));
        assertThrows(IllegalArgumentException.class, () -> MatrixConverters.axisUnitVector(11));
    }
}
