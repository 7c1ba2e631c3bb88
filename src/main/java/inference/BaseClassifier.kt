package inference

import android.content.Context
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A TensorFlow Lite model from the app's assets, run by one interpreter on [numThreads] threads.
 * The model is read when the classifier is built, so a missing asset throws IOException there.
 */
abstract class BaseClassifier(modelName: String, numThreads: Int, context: Context) {

    val interpreter: Interpreter = Interpreter(
        context.assets.open(modelName).use { stream ->
            val bytes = stream.readBytes()
            ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).put(bytes).apply { rewind() }
        },
        Interpreter.Options().setNumThreads(numThreads),
    )

    /** Size of the image the model takes, from the shape of its first input tensor. */
    val inputConfig: InputConfig
        get() = interpreter.getInputTensor(0).shape().let { InputConfig(it[2], it[1]) }

    /** Runs the model on one preprocessed input and turns its outputs into the result. */
    abstract fun process(interpreter: Interpreter, preprocessed: ByteBuffer): Any

    fun run(interpreter: Interpreter, input: ByteBuffer): Any = process(interpreter, input)
}
