package inference

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import app.time.DurationUtil
import imaging.BitmapEncoder
import labels.LabelHolder
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer
import kotlin.time.measureTimedValue

/**
 * An object detection model from the app's assets whose outputs are laid out as the tube model's
 * (MouthModel): scores, boxes (top, left, bottom, right in 0..1), count, classes. [detect] keeps
 * the highest-scoring box; its class names a label of [labels], counted from the first real one.
 */
abstract class BaseDetector(context: Context, modelName: String, @JvmField val labels: LabelHolder) :
    BaseClassifier(modelName, 2, context) {

    private val encoder by lazy { BitmapEncoder(inputConfig) }
    private val scores = arrayOf(FloatArray(SLOTS))
    private val boxes = arrayOf(Array(SLOTS) { FloatArray(4) })
    private val count = FloatArray(1)
    private val classes = arrayOf(FloatArray(SLOTS))
    private val outputMap: Map<Int, Any> = mapOf(0 to scores, 1 to boxes, 2 to count, 3 to classes)

    /** Runs the model on one frame (scaled to its input size when needed), timing the whole run. */
    fun detect(bitmap: Bitmap): DetectionResult {
        val (box, duration) = measureTimedValue { run(interpreter, encoder.encode(bitmap)) as? Box }
        return DetectionResult(box, DetectionStats(DurationUtil.rawValue(duration)))
    }

    override fun process(interpreter: Interpreter, preprocessed: ByteBuffer): Any {
        interpreter.runForMultipleInputsOutputs(arrayOf<Any>(preprocessed), outputMap)
        val found = count[0].toInt().coerceIn(0, SLOTS)
        val index = (0 until found).maxByOrNull { scores[0][it] } ?: return Unit
        val box = boxes[0][index]
        return Box(classes[0][index].toInt() + labels.firstLabel, RectF(box[1], box[0], box[3], box[2]), scores[0][index])
    }

    companion object {
        private const val SLOTS = 10
    }
}

/** The box a detector kept: the index of its label in the detector's labels, where it is and its score. */
class Box(@JvmField val labelIndex: Int, @JvmField val rect: RectF, @JvmField val score: Float)

/** How long one detection took: [duration] is a kotlin Duration as the long Java code holds (DurationUtil). */
class DetectionStats(@JvmField val duration: Long)

/** One frame's detection: the best box, null when the model found none, and its timing. */
class DetectionResult(@JvmField val box: Box?, @JvmField val stats: DetectionStats)
