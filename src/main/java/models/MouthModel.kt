package models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import app.dental.DetectionDurations
import app.time.DurationUtil
import imaging.BitmapEncoder
import inference.BaseClassifier
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer
import kotlin.time.Duration
import kotlin.time.measureTimedValue

/**
 * Finds the mouth (the retractor tube) in a frame with the tube detection model the photo scanner
 * uses too (ciboulette.tflite). Its outputs are laid out like the keypoint model's: scores, boxes
 * (top, left, bottom, right in 0..1), count, classes.
 */
class MouthModel(context: Context) : BaseClassifier("ciboulette.tflite", 2, context) {

    /** A box below this score is reported but not taken as the mouth. */
    val threshold: Float = 0.5f

    private val encoder by lazy { BitmapEncoder(inputConfig) }
    private val scores = arrayOf(FloatArray(SLOTS))
    private val boxes = arrayOf(Array(SLOTS) { FloatArray(4) })
    private val count = FloatArray(1)
    private val classes = arrayOf(FloatArray(SLOTS))
    private val outputMap: Map<Int, Any> = mapOf(0 to scores, 1 to boxes, 2 to count, 3 to classes)

    /** Runs the model on a frame already cropped to its input size. */
    fun detect(bitmap: Bitmap): MouthOutput {
        val (input, encodeTime) = measureTimedValue { encoder.encode(bitmap) }
        val (best, inferenceTime) = measureTimedValue { run(interpreter, input) as? MouthCandidate }
        return MouthOutput(best, DetectionDurations(DurationUtil.rawValue(encodeTime), DurationUtil.rawValue(inferenceTime)))
    }

    override fun process(interpreter: Interpreter, preprocessed: ByteBuffer): Any {
        interpreter.runForMultipleInputsOutputs(arrayOf<Any>(preprocessed), outputMap)
        val index = scores[0].indices.maxByOrNull { scores[0][it] } ?: return Unit
        val box = boxes[0][index]
        return MouthCandidate(RectF(box[1], box[0], box[3], box[2]), scores[0][index])
    }

    companion object {
        private const val SLOTS = 10
    }
}

/** The highest-scoring box of one frame. */
data class MouthCandidate(val rect: RectF, val score: Float)

/** [best] is null when the model returned no box. */
data class MouthOutput(val best: MouthCandidate?, val durations: DetectionDurations)
