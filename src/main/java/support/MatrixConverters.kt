/*
 * Converts between 16-float arrays and Matrix4x4, builds unit axis vectors from an index, and
 * copies a stream into a file. The copy runs on Dispatchers.IO. toMatrix, toArray and axis repeat
 * the first three under the MatrixConverters Java class.
 */
@file:JvmName("MatrixConverters")

package support

import geometry.Matrix4x4
import geometry.Vector3
import geometry.Vector4
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.sentry.instrumentation.file.SentryFileOutputStream

/**
 * Each run of four floats becomes one Vector4, passed in order. Arrays shorter than 16 throw
 * ArrayIndexOutOfBoundsException, and extra values are ignored.
 */
fun FloatArray.toMatrix4(): Matrix4x4 {
    return Matrix4x4(
        Vector4(this[0], this[1], this[2], this[3]),
        Vector4(this[4], this[5], this[6], this[7]),
        Vector4(this[8], this[9], this[10], this[11]),
        Vector4(this[12], this[13], this[14], this[15])
    )
}

/**
 * Example: 5 gives (0, 1, 0). Any index outside 0–2, 4–6 and 8–10 throws IllegalArgumentException.
 */
fun axisUnitVector(index: Int): Vector3 {
    val result = Vector3(0f, 0f, 0f)
    return when (index) {
        0, 4, 8 -> result.apply { x = 1f }
        1, 5, 9 -> result.apply { y = 1f }
        2, 6, 10 -> result.apply { z = 1f }
        else -> throw IllegalArgumentException("index must be X, Y, Z, R, G, B, S, T or P")
    }
}

/**
 * Copies all bytes from this stream into [file] on [Dispatchers.IO] and closes both streams.
 */
suspend fun InputStream.copyStreamToFile(
    file: File,
    bufferSize: Int = DEFAULT_BUFFER_SIZE * 8,
    destinationBufferSize: Int = DEFAULT_BUFFER_SIZE
): Long = use { input ->
    BufferedOutputStream(SentryFileOutputStream.Factory.create(FileOutputStream(file), file), bufferSize).use { output ->
        withContext(Dispatchers.IO) {
            // The file is opened on the caller's dispatcher, before the switch to IO. The copy
            // reads in destinationBufferSize chunks, while bufferSize sizes the buffered output.
            // The byte count from copyTo is returned.
            input.copyTo(output, destinationBufferSize)
        }
    }
}

/**
 * Writes column0 to column3 in order, each as x, y, z, w.
 */
fun Matrix4x4.toFloatArray(): FloatArray {
    return floatArrayOf(
        column0.x, column0.y, column0.z, column0.w,
        column1.x, column1.y, column1.z, column1.w,
        column2.x, column2.y, column2.z, column2.w,
        column3.x, column3.y, column3.z, column3.w
    )
}

/** The Java callers' names: [toMatrix4], [toFloatArray] and [axisUnitVector]. */
fun toMatrix(values: FloatArray): Matrix4x4 = values.toMatrix4()

fun toArray(matrix: Matrix4x4): FloatArray = matrix.toFloatArray()

fun axis(index: Int): Vector3 = axisUnitVector(index)
