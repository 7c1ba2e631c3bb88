/*
 * Holds a 4x4 float matrix as four column vectors, defaulting to the identity, with column-major
 * multiplication, extraction of rotation angles in degrees, value equality and a row-by-row text
 * form. The mask constructor lets Java callers pick defaults per column, and the x to w fields
 * expose the same column objects to Java as plain fields.
 */
package geometry

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * The matrix's own fields are read-only; times and rotationDegrees build new objects instead of
 * altering these columns.
 */
class Matrix4x4(
    val column0: Vector4 = Vector4(1f, 0f, 0f, 0f),
    val column1: Vector4 = Vector4(0f, 1f, 0f, 0f),
    val column2: Vector4 = Vector4(0f, 0f, 1f, 0f),
    val column3: Vector4 = Vector4(0f, 0f, 0f, 1f)
) {
    /**
     * The Java callers' form of the default arguments: a set bit i of [mask] takes the default of
     * column i (the identity's), whatever is passed there.
     */
    constructor(column0: Vector4?, column1: Vector4?, column2: Vector4?, column3: Vector4?, mask: Int) : this(
        if (mask and 1 != 0 || column0 == null) Vector4(1f, 0f, 0f, 0f) else column0,
        if (mask and 2 != 0 || column1 == null) Vector4(0f, 1f, 0f, 0f) else column1,
        if (mask and 4 != 0 || column2 == null) Vector4(0f, 0f, 1f, 0f) else column2,
        if (mask and 8 != 0 || column3 == null) Vector4(0f, 0f, 0f, 1f) else column3,
    )

    /** The columns under the names the aperture view reads them by. */
    @JvmField
    val x: Vector4 = column0

    /**
     * Holds the same object as column1, as x does column0.
     */
    @JvmField
    val y: Vector4 = column1

    @JvmField
    val z: Vector4 = column2

    @JvmField
    val w: Vector4 = column3

    // Normalises the first three columns and derives the angles (in degrees) from them.
    fun rotationDegrees(): Vector3 {
        val a = column0
        val x = a.x
        val y = a.y
        val z = a.z
        val fx = x
        val fy = y
        val fz = z
        // d is the reciprocal of the column's length; for column0 (3, 4, 0, w) it is 0.2, giving
        // the unit vector (0.6, 0.8, 0). w is ignored, and a zero-length column makes d infinite
        // and the components NaN.
        val d = (1.0f / sqrt(fx * fx + fy * fy + fz * fz))
        val p0 = Vector3(x * d, y * d, z * d)
        val b = column1
        val x2 = b.x
        val y2 = b.y
        val z2 = b.z
        val d1 = (1.0f / sqrt(x2 * x2 + y2 * y2 + z2 * z2))
        val p1 = Vector3(x2 * d1, y2 * d1, z2 * d1)
        val c = column2
        val x3 = c.x
        val y3 = c.y
        val z3 = c.z
        val fx2 = x3
        val fy2 = y3
        val fz2 = z3
        val d2 = (1.0f / sqrt(fx2 * fx2 + fy2 * fy2 + fz2 * fz2))
        val p2 = Vector3(x3 * d2, y3 * d2, z3 * d2)
        // Only the y of the normalised third column picks the branch; checking at or beyond ±1
        // also catches rounding past 1, where asin would give NaN.
        val _y = p2.y
        // 57.2957795131 is 180/π, turning radians into degrees. For the identity, p2 is (0, 0, 1),
        // so the else branch gives -asin 0, -atan2(0, 1) and atan2(0, 1), all 0.
        return when {
            // At the limits the second angle is fixed at 0 and the third comes from the z of the
            // first two columns.
            _y <= -1.0f -> Vector3(-90.0f, 0.0f, atan2(p0.z, p1.z) * 57.2957795131f)
            _y >= 1.0f -> Vector3(90.0f, 0.0f, atan2(-p0.z, -p1.z) * 57.2957795131f)
            else -> Vector3(
                -asin(_y) * 57.2957795131f,
                -atan2(p2.x, p2.z) * 57.2957795131f,
                atan2(p0.y, p1.y) * 57.2957795131f
            )
        }
    }

    /**
     * Result column j is this matrix applied to column j of m, so for column vectors (a * b)
     * applies b first; identity * m equals m.
     */
    operator fun times(m: Matrix4x4) = Matrix4x4(
        Vector4(
            column0.x * m.column0.x + column1.x * m.column0.y + column2.x * m.column0.z + column3.x * m.column0.w,
            column0.y * m.column0.x + column1.y * m.column0.y + column2.y * m.column0.z + column3.y * m.column0.w,
            column0.z * m.column0.x + column1.z * m.column0.y + column2.z * m.column0.z + column3.z * m.column0.w,
            column0.w * m.column0.x + column1.w * m.column0.y + column2.w * m.column0.z + column3.w * m.column0.w
        ),
        Vector4(
            column0.x * m.column1.x + column1.x * m.column1.y + column2.x * m.column1.z + column3.x * m.column1.w,
            column0.y * m.column1.x + column1.y * m.column1.y + column2.y * m.column1.z + column3.y * m.column1.w,
            column0.z * m.column1.x + column1.z * m.column1.y + column2.z * m.column1.z + column3.z * m.column1.w,
            column0.w * m.column1.x + column1.w * m.column1.y + column2.w * m.column1.z + column3.w * m.column1.w
        ),
        Vector4(
            column0.x * m.column2.x + column1.x * m.column2.y + column2.x * m.column2.z + column3.x * m.column2.w,
            column0.y * m.column2.x + column1.y * m.column2.y + column2.y * m.column2.z + column3.y * m.column2.w,
            column0.z * m.column2.x + column1.z * m.column2.y + column2.z * m.column2.z + column3.z * m.column2.w,
            column0.w * m.column2.x + column1.w * m.column2.y + column2.w * m.column2.z + column3.w * m.column2.w
        ),
        Vector4(
            column0.x * m.column3.x + column1.x * m.column3.y + column2.x * m.column3.z + column3.x * m.column3.w,
            column0.y * m.column3.x + column1.y * m.column3.y + column2.y * m.column3.z + column3.y * m.column3.w,
            column0.z * m.column3.x + column1.z * m.column3.y + column2.z * m.column3.z + column3.z * m.column3.w,
            column0.w * m.column3.x + column1.w * m.column3.y + column2.w * m.column3.z + column3.w * m.column3.w
        )
    )

    /**
     * Equality is whatever Vector4.equals gives for each column, checked in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Matrix4x4) return false

        if (column0 != other.column0) return false
        if (column1 != other.column1) return false
        if (column2 != other.column2) return false
        if (column3 != other.column3) return false

        return true
    }

    /**
     * Combines the column hashes with the multiplier 31 in the same order equals checks, so equal
     * matrices hash alike as long as Vector4's hashCode agrees with its equals.
     */
    override fun hashCode(): Int {
        var result = column0.hashCode()
        result = 31 * result + column1.hashCode()
        result = 31 * result + column2.hashCode()
        result = 31 * result + column3.hashCode()
        return result
    }

    /**
     * Prints rows, not columns: each line holds one component from every column, and the bars stay
     * because trimIndent, not trimMargin, is used.
     */
    override fun toString() = """
            |${column0.x} ${column1.x} ${column2.x} ${column3.x}|
            |${column0.y} ${column1.y} ${column2.y} ${column3.y}|
            |${column0.z} ${column1.z} ${column2.z} ${column3.z}|
            |${column0.w} ${column1.w} ${column2.w} ${column3.w}|
            """.trimIndent()
}
