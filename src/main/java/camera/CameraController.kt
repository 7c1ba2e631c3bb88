/*
 * Binds CameraX use cases to a lifecycle: photo capture or video recording depending on the mode,
 * always a preview, and image analysis that feeds a shared FrameDispatcher when analyzers are
 * given. bindUseCases combines its arguments into a BoundConfig and rebuilds the use cases only
 * when that differs from the last one; otherwise it just swaps the preview surface, and in both
 * cases it then reconciles the dispatcher's listeners with the analyzers passed in. applyControls
 * and takePicture rely on the camera and imageCapture fields that a bind sets and that release and
 * unbindAll2 clear.
 */
package camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
import android.os.Trace
import android.util.Size
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import app.camera.ImageFrame
import app.logging.ClinicLogger
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import photo.CapturedPhoto
import zoom.ZoomState

class CameraController {

    /**
     * Serves twice: as an Executor for capture callbacks and as the context for scaling large
     * photos.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val logger = ClinicLogger("CameraController")
    private val executor: Executor = dispatcher.asExecutor()
    private val zoomState: ZoomState = ZoomState()
    /**
     * One thread, so analysis frames reach the dispatcher one at a time and in order.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Set on the first bindUseCases; unbindAll2 checks isInitialized, so release before any bind
     * does not throw.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * These use-case fields are filled during a rebind and nulled by unbindAll2; the one that does
     * not fit the current mode stays null.
     */
    var imageCapture: ImageCapture? = null
    var videoCapture: VideoCapture<Recorder>? = null
    var imageAnalysis: ImageAnalysis? = null
    var preview: Preview? = null
    /**
     * Not cleared by unbindAll2, so one dispatcher and its listeners survive rebinds and release.
     */
    var frameDispatcher: FrameDispatcher? = null

    /** The recording the page's record button started (app.ui2.RecordButtonListener); null while none runs. */
    var recorder: Recording? = null
    private var camera: Camera? = null
    private var job: Job? = null
    /**
     * Compared with the new BoundConfig to decide whether to rebind; null forces a rebind.
     */
    private var boundConfig: BoundConfig? = null

    /**
     * First attached listener that is an instance of the class, or null when no dispatcher exists
     * or nothing matches.
     */
    fun findAnalyzer(analyzerClass: Class<out ImageFrame>): ImageFrame? =
        frameDispatcher?.listeners?.filter(analyzerClass::isInstance)?.firstOrNull()

    /**
     * Null fields in the configuration leave that control untouched; each change is awaited before
     * the next one starts, and nothing happens when no camera is bound.
     */
    suspend fun applyControls(newConfig: CameraConfiguration) {
        val torch = newConfig.flash.torchEnabled
        if (torch != null) {
            // Maps the Boolean onto CameraX TorchState values (OFF 0, ON 1) so it can be compared
            // with torchState.value; e.g. torch true while the state is 0 calls enableTorch(true).
            val torchValue = if (torch) 1 else 0
            val cameraInfo = camera?.cameraInfo
            // The torch is only switched on cameras with a flash unit and only when its state differs
            if (cameraInfo != null && cameraInfo.hasFlashUnit()) {
                val torchState = cameraInfo.torchState.value
                if (torchState != torchValue) {
                    val cameraControl = camera?.cameraControl
                    val torchFuture = cameraControl?.enableTorch(torchValue != 0)
                    torchFuture?.await()
                }
            }
        }

        val zoom = newConfig.zoom
        if (zoom != null) {
            // Used as a zoom ratio, not a linear 0 to 1 zoom.
            val zoomOrScale = zoom.toFloat()
            val innerCameraZoomControl = camera?.cameraControl
            val reportRatio = innerCameraZoomControl?.setZoomRatio(zoomOrScale)
            reportRatio?.await()
        }
    }

    suspend fun bindUseCases(
        context: Context,
        lifecycle: LifecycleOwner,
        pictureTheme: CameraMode,
        boundConfig: CameraConfiguration,
        presets: LensFacing,
        backFacing: Preview.SurfaceProvider?,
        analyzers: List<ImageFrame>,
    ) {
        logger.debug("CX:attached[${analyzers.size}] events[$pictureTheme] frame[$boundConfig] control[$presets]")
        // The process-wide provider is created once and reused by later calls.
        cameraProvider = ProcessCameraProvider.getInstance(context).await()

        // Analyzers must share one format and at most one non-null size; sizes [640x480, null,
        // 640x480] reduce to [640x480] and pass, while [640x480, 1280x720] fails with
        // IllegalArgumentException.
        val analyzerConfig = if (analyzers.isNotEmpty()) {
            val firstAnalyzer = analyzers.first()
            require(analyzers.all { it.format() == firstAnalyzer.format() }) {
                "All the analyzers must have the same input format"
            }
            val targetResolution = analyzers.asSequence()
                .map { it.size() }
                .filterNotNull()
                .distinct()
                .toList()
            require(targetResolution.size <= 1) {
                "All the analyzers must have the same input size or null"
            }
            AnalyzerInput(targetResolution.firstOrNull(), firstAnalyzer.format())
        } else {
            null
        }
        val holdLastConfig = BoundConfig(
            lifecycle = lifecycle,
            renderMode = pictureTheme,
            analyzerPreferences = boundConfig,
            analyzerConfig = analyzerConfig,
            settings = presets
        )
        // Rebinding happens only on a config change; for an equal config the current camera
        // session is kept.
        if (this.boundConfig != holdLastConfig) {
            job?.cancel(null)
            logger.debug("Creating a cameraController. Config: $holdLastConfig")
            // Old use cases are unbound before new ones are built, so imageCapture or videoCapture
            // from a previous mode does not linger.
            unbindAll2()
            val list = buildList<UseCase> {
                // PhotoMode is a type check, VideoMode an equality check; any other mode gets only
                // preview and analysis.
                if (pictureTheme is PhotoMode) {
                    val flashSettings = boundConfig.flash
                    val captureBuilder = ImageCapture.Builder()
                    captureBuilder.setCaptureMode(pictureTheme.captureMode)
                    captureBuilder.setJpegQuality(80)
                    // The capture resolution targets the preview size, not the sensor's largest
                    // size.
                    captureBuilder.setResolutionSelector(resolutionFor(CaptureSize.PREVIEW_SIZE))
                    val flashMode = flashSettings.controlValue
                    // Without a flash value the builder's default flash mode applies.
                    if (flashMode != null) {
                        captureBuilder.setFlashMode(flashMode.toInt())
                    }
                    captureBuilder.build().also {
                        imageCapture = it
                        add(it)
                    }
                } else if (pictureTheme == VideoMode) {
                    // Prefers FHD, then HD; if neither is supported it falls back below HD first,
                    // then above it.
                    val fallbackQuality = Quality.HD
                    val qualitySelector = QualitySelector.fromOrderedList(
                        listOf(Quality.FHD, fallbackQuality),
                        FallbackStrategy.lowerQualityOrHigherThan(fallbackQuality)
                    )
                    // Fixed target bitrate
                    val recorderConfig = Recorder.Builder()
                        .setQualitySelector(qualitySelector)
                        .setTargetVideoEncodingBitRate(2097152)
                        .build()
                    VideoCapture.withOutput(recorderConfig).also {
                        videoCapture = it
                        add(it)
                    }
                }

                val h0 = Preview.Builder().build()
                // The preview is always bound, even when backFacing is null.
                h0.setSurfaceProvider(backFacing)
                preview = h0
                add(h0)

                if (analyzerConfig != null) {
                    // An existing dispatcher is re-enabled and its lastTimeMillis cleared instead
                    // of being replaced, keeping its listeners.
                    val dispatcher = frameDispatcher?.also {
                        it.enabled = true
                        it.lastTimeMillis = null
                    } ?: FrameDispatcher().also {
                        frameDispatcher = it
                    }
                    val analysisBuilder = ImageAnalysis.Builder()
                    // Chosen by ordinal: 0 gives RGBA_8888, 1 gives YUV_420_888, and any other
                    // value keeps the builder's default format.
                    when (analyzerConfig.format.ordinal) {
                        0 -> analysisBuilder.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                        1 -> analysisBuilder.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                    }
                    val targetSize = analyzerConfig.targetSize
                    if (targetSize != null) {
                        analysisBuilder.setResolutionSelector(resolutionFor(targetSize))
                    }
                    // Frames that arrive while the analyzer is busy are dropped, so only the
                    // newest is delivered.
                    analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    val analysis = analysisBuilder.build()
                    val analyzerExecutor = cameraExecutor
                    analysis.setAnalyzer(analyzerExecutor, dispatcher)
                    imageAnalysis = analysis
                    add(analysis)
                }
            }

            val c1 = cameraProvider
            val c2 = presets.lensFacing
            // The trace section marks the bind in system traces; finally closes it even when
            // binding throws.
            Trace.beginSection("CX:bindToLifecycle")
            val boundCamera: Camera
            try {
                boundCamera = c1.bindToLifecycle(lifecycle, c2, *list.toTypedArray())
            } finally {
                Trace.endSection()
            }
            zoomState.minFocusDistance = Camera2CameraInfo.from(boundCamera.cameraInfo)
                .getCameraCharacteristic(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE)
            camera = boundCamera
            // Recorded only after bindToLifecycle returns.
            this.boundConfig = holdLastConfig
        } else {
            // The config is unchanged, so only the surface is replaced.
            preview?.setSurfaceProvider(backFacing)
        }

        // Listeners not in analyzers are removed and closed, then analyzers is added; e.g.
        // attached A and B with analyzers [B, C] closes A. An empty list closes every listener;
        // without a dispatcher nothing happens.
        val dispatcher = frameDispatcher
        if (dispatcher != null) {
            val attached = dispatcher.listeners
            val removed = attached.toMutableSet()
            removed.removeAll(analyzers.toSet())
            attached.removeAll(removed)
            for (analyzer in removed) {
                analyzer.close()
            }
            if (analyzers.isNotEmpty()) {
                val inputFormat = analyzers.first().format()
                require(analyzers.all { it.format() == inputFormat }) {
                    "Can't add analysers with different input formats: ${analyzers.map { it.format() }}"
                }
                // Remaining listeners must already match, since one ImageAnalysis output format
                // feeds them all.
                require(attached.all { it.format() == inputFormat }) {
                    "Can't add analysers with a different input format than the current one: $inputFormat"
                }
                attached.addAll(analyzers)
            }
        }
    }

    /**
     * Works before any bind; the frame dispatcher and its listeners are left in place.
     */
    fun release() {
        logger.debug("CX:release")
        job?.cancel(null)
        unbindAll2()
        camera = null
        boundConfig = null
        recorder?.close()
        recorder = null
    }

    /**
     * Needs a prior bind in photo mode, else IllegalStateException; saves to the path, reads only
     * its dimensions and may downscale before returning.
     */
    suspend fun takePicture(outgoingFile: String): CapturedPhoto {
        logger.debug("CX:takePicture")

        val capture = imageCapture ?: throw IllegalStateException("ImageCapture use case not initialized")
        val out = suspendCancellableCoroutine<CapturedPhoto> { continuation ->
            val file = File(outgoingFile)
            // capturing is reset in both callbacks, so it is true only while a capture is pending.
            zoomState.capturing = true
            val fileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
            capture.takePicture(fileOptions, executor, object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    zoomState.capturing = false
                    // inJustDecodeBounds reads the width and height without decoding pixels.
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.path, bounds)
                    continuation.resume(CapturedPhoto(file, Size(bounds.outWidth, bounds.outHeight)))
                }

                override fun onError(exception: ImageCaptureException) {
                    zoomState.capturing = false
                    // The capture error is thrown from takePicture to its caller.
                    continuation.resumeWithException(exception)
                }
            })
        }
        val height = out.image.height
        // Tall photos are scaled down to a height of 2064
        if (height >= 3500) {
            // Heights under 3500 are left as they are; a 4000 pixel high photo gives factor 0.516,
            // i.e. 2064 pixels.
            val factor = 2064f / height
            withContext(dispatcher) { out.scale(factor) }
        }
        return out
    }

    /**
     * Clears only the use-case fields; camera and boundConfig are reset by release or replaced by
     * the next bind.
     */
    private fun unbindAll2() {
        if (::cameraProvider.isInitialized) {
            val cameraProvider = cameraProvider
            Trace.beginSection("CX:unbindAll")
            try {
                cameraProvider.unbindAll()
            } finally {
                Trace.endSection()
            }
        }
        imageCapture = null
        videoCapture = null
        imageAnalysis = null
        preview = null
    }

    /**
     * Picks the supported size closest to size, trying larger sizes before smaller ones.
     */
    private fun resolutionFor(size: Size): ResolutionSelector =
        ResolutionSelector.Builder()
            .setResolutionStrategy(ResolutionStrategy(size, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
            .build()
}
