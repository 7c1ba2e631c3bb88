package geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Matrix4x4Test {
    private static Matrix4x4 matrix(Vector4 c0, Vector4 c1, Vector4 c2, Vector4 c3) {
        return new Matrix4x4(c0, c1, c2, c3);
    }

    private static void assertAngles(float x, float y, float z, Vector3 actual) {
        assertEquals(x, actual.x, 1e-3f);
        assertEquals(y, actual.y, 1e-3f);
        assertEquals(z, actual.z, 1e-3f);
    }

    private static final Vector4 W = new Vector4(0f, 0f, 0f, 1f);

    @Test
    public void productAppliesTheRightMatrixFirst() {
        Matrix4x4 translate = matrix(new Vector4(1f, 0f, 0f, 0f), new Vector4(0f, 1f, 0f, 0f), new Vector4(0f, 0f, 1f, 0f), new Vector4(5f, 0f, 0f, 1f));
        Matrix4x4 scale = matrix(new Vector4(2f, 0f, 0f, 0f), new Vector4(0f, 2f, 0f, 0f), new Vector4(0f, 0f, 2f, 0f), W);
        // Scaling after translating doubles the offset; translating after scaling does not.
        assertEquals(new Vector4(10f, 0f, 0f, 1f), scale.times(translate).getColumn3());
        assertEquals(new Vector4(5f, 0f, 0f, 1f), translate.times(scale).getColumn3());
        assertEquals(new Vector4(2f, 0f, 0f, 0f), translate.times(scale).getColumn0());
    }

    @Test
    public void eulerAnglesOfARotationAboutY() {
        float a = (float) Math.toRadians(30.0);
        float c = (float) Math.cos(a);
        float s = (float) Math.sin(a);
        Matrix4x4 m = matrix(new Vector4(c, 0f, -s, 0f), new Vector4(0f, 1f, 0f, 0f), new Vector4(s, 0f, c, 0f), W);
        assertAngles(0f, -30f, 0f, m.rotationDegrees());
    }

    @Test
    public void rotationAboutAnAxisIsRightHanded() {
        Matrix4x4 m = app.util3.RotationSliderUtils.rotation(new Vector3(0f, 0f, 1f), 90f);
        // A quarter turn about Z takes the X axis onto Y and Y onto -X.
        assertEquals(0f, m.getColumn0().x, 1e-6f);
        assertEquals(1f, m.getColumn0().y, 1e-6f);
        assertEquals(-1f, m.getColumn1().x, 1e-6f);
        assertEquals(0f, m.getColumn1().y, 1e-6f);
        assertEquals(new Vector4(0f, 0f, 0f, 1f), m.getColumn3());
        assertAngles(0f, 0f, 90f, m.rotationDegrees());
    }

    @Test
    public void eulerAnglesAtTheEdgeFixTheMiddleAngle() {
        // A quarter turn about X puts the third column on -Y, where asin is not used; the columns
        // need not be of unit length.
        Matrix4x4 m = matrix(new Vector4(3f, 0f, 0f, 0f), new Vector4(0f, 0f, 3f, 0f), new Vector4(0f, -3f, 0f, 0f), W);
        assertAngles(-90f, 0f, 0f, m.rotationDegrees());
        Matrix4x4 up = matrix(new Vector4(1f, 0f, 0f, 0f), new Vector4(0f, 0f, -1f, 0f), new Vector4(0f, 1f, 0f, 0f), W);
        assertAngles(90f, 0f, 0f, up.rotationDegrees());
    }
}
