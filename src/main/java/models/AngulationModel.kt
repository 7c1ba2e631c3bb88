package models

import android.content.Context
import inference.BaseClassifier
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Estimates the view angles from the tooth keypoints: the input is the x, y centre of every tooth
 * of [keypointLabels] in that order (0, 0 for a missing one), the seven outputs are one float
 * each. The frame analyser fills [inputBuffer] and runs [interpreter] itself.
 */
class AngulationModel(context: Context) : BaseClassifier("angulation.tflite", 2, context) {

    /** Upper arch from the back right to the back left, as the keypoint model numbers them. */
    val firstArchOrder: List<Float> = listOf(17f, 16f, 15f, 14f, 13f, 12f, 11f, 21f, 22f, 23f, 24f, 25f, 26f, 27f)

    /** Lower arch, in the same direction. */
    val secondArchOrder: List<Float> = listOf(47f, 46f, 45f, 44f, 43f, 42f, 41f, 31f, 32f, 33f, 34f, 35f, 36f, 37f)

    val keypointLabels: List<Float> = firstArchOrder + secondArchOrder

    val inputBuffer: ByteBuffer =
        ByteBuffer.allocateDirect(keypointLabels.size * 2 * 4).order(ByteOrder.nativeOrder())
    val inputs: Array<Any?> = arrayOfNulls(1)

    val bothPrimaryOutput = arrayOf(FloatArray(1))
    val bothSecondaryOutput = arrayOf(FloatArray(1))
    val upperPrimaryOutput = arrayOf(FloatArray(1))
    val upperSecondaryOutput = arrayOf(FloatArray(1))
    val lowerPrimaryOutput = arrayOf(FloatArray(1))
    val lowerSecondaryOutput = arrayOf(FloatArray(1))
    val auxiliaryOutput = arrayOf(FloatArray(1))

    val outputs: Map<Int, Any> = mapOf(
        0 to bothPrimaryOutput,
        1 to bothSecondaryOutput,
        2 to upperPrimaryOutput,
        3 to upperSecondaryOutput,
        4 to lowerPrimaryOutput,
        5 to lowerSecondaryOutput,
        6 to auxiliaryOutput,
    )

    override fun process(interpreter: Interpreter, preprocessed: ByteBuffer): Any {
        inputs[0] = preprocessed
        interpreter.runForMultipleInputsOutputs(inputs, outputs)
        return outputs
    }
}
