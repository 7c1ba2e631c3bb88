package avatar

import android.graphics.BitmapFactory
import android.util.Size
import app.analyzer.ApertureStatus
import app.dental.ControlMouth
import app.dental.Metadata2
import app.dental.NoMouth
import app.util3.DetectionOutput
import camera.CpuInfo
import java.io.File
import org.tensorflow.lite.InterpreterApi
import org.tensorflow.lite.TensorFlowLite

/** The TensorFlow Lite runtime the scan models run on, as the metadata names it (see TensorFlowVersionInfo). */
internal fun loadTensorFlowVersion(scanner: PhotoScanner): String {
    // The application's own runtime: the Play services one is not on this build's class path.
    val runtime = InterpreterApi.Options.TfLiteRuntime.FROM_APPLICATION_ONLY
    return "TensorFlow Lite ${TensorFlowLite.runtimeVersion(runtime)} ($runtime)"
}

/** The decoded size of each photo file (only the bounds are read), in the order of [photos]. */
internal fun readImageSizes(photos: Map<File, *>): Map<File, Size> = photos.keys.associateWith { file ->
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, options)
    Size(options.outWidth, options.outHeight)
}

/** Replaces the file's contents with [text] (the first-commit WriteTextFile block, run in place). */
internal fun writeTextFile(file: File, text: String) {
    WriteTextFile(file, text, null).invokeSuspend(Unit)
}

// PhotoScanner's names for what a detection holds (ControlMouth fields in their order).
val ControlMouth.boundingBox get() = mouthDetection
val ControlMouth.projection get() = aligner
val ControlMouth.size get() = aperture
val ControlMouth.rectangle get() = keyPoint
val ControlMouth.dimensions get() = angulation
val NoMouth.boundingBox get() = mouthDetection
val DetectionOutput.timing: Metadata2 get() = metadata
val Metadata2.durationMs get() = inferenceTimeMs

// The aperture model's closed / occlusal / open confidences, as PhotoScanner's three sizes.
val ApertureStatus.width get() = closeConfidence
val ApertureStatus.height get() = occlusalConfidence
val ApertureStatus.depth get() = openConfidence

val CpuInfo.cpuMap get() = mapCpuSpeed
val AdditionalMetadata.nomenclature get() = photosetNomenclature
val MouthType.value: String get() = name

/** A value a ValueHolder keeps untyped; it must be a Number. */
internal fun Any.toFloat() = (this as Number).toFloat()
