package camera

import B.U_2
import B.g0_2
import B.h0_2
import B.v0_2
import D.c0_2
import D.d0_2
import D.f0_2
import D.s0_2
import D.t0_2
import P9.F0_2
import analysis.FrameAnalyzer
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Trace
import android.util.Range
import androidx.concurrent.futures.await
import com.google.android.gms.internal.measurement.I1_2
import app.util3.e2_2
import app.util3.j2_2
import app.util3.k2_2
import app.dispatch6.f4_2
import app.dispatch6.p3_2
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import photo.CapturedPhoto
import zoom.ZoomState

/**
 * Owns the camera use cases bound to one lifecycle and rebinds them only when the combined
 * configuration changes.
 */
internal class CameraController {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val logger = d6.b_2.a
    private val executor: Executor = dispatcher.asExecutor()
    private val zoomState: ZoomState = ZoomState()
    private val stateListenerHolder = u_2(0, this)
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private lateinit var cameraProvider: R.e_2
    private var imageCapture: U_2? = null
    private var videoCapture: S.L_2? = null
    private var imageAnalysis: B.H_2? = null
    private var preview: h0_2? = null
    private var frameDispatcher: FrameDispatcher? = null

    private var recorder: S.D_2? = null
    private var camera: R.b_2? = null
    private var job: Job? = null
    private var boundConfig: BoundConfig? = null

    /**
     * Returns the first attached analyzer of the given class, or null when no dispatcher exists or
     * none matches.
     */
    fun findAnalyzer(analyzerClass: Class<out FrameAnalyzer>): FrameAnalyzer? =
        frameDispatcher?.analyzers?.filter(analyzerClass::isInstance)?.firstOrNull()

    /**
     * A null torch or zoom leaves that control unchanged, and nothing is applied while no camera
     * is bound.
     */
    suspend fun applyControls(newConfig: CameraSettings) {
        val torch = newConfig.flash.torch
        if (torch != null) {
            // The flag is mapped to 1 or 0 so it can be compared with the torch state, which is
            // read as an Int.
            val torchValue = if (torch) 1 else 0
            val cameraInfo = camera?.Z?.H0
            // The torch is only switched on cameras with a flash unit and only when its state differs
            if (cameraInfo != null && cameraInfo.b.o()) {
                val torchState = camera?.Z?.H0?.b?.f()?.d() as Int?
                if (torchState != torchValue) {
                    val cameraControl = camera?.Z?.G0
                    val torchFuture = cameraControl?.let { (it.d as D.z).i(torchValue != 0) }
                    torchFuture?.await()
                }
            }
        }

        val zoom = newConfig.zoom
        if (zoom != null) {
            val zoomOrScale = zoom.toFloat()
            val innerCameraZoomControl = camera?.Z?.G0
            val reportRatio = innerCameraZoomControl?.let { (it.d as D.z).b(zoomOrScale) }
            reportRatio?.await()
        }
    }

    suspend fun bindUseCases(
        context: Context,
        lifecycle: androidx.lifecycle.M_2,
        pictureTheme: p3_2,
        boundConfig: CameraSettings,
        presets: LensSelection,
        backFacing: g0_2,
        analyzers: ArrayList<FrameAnalyzer>,
    ) {
        logger.debug("CX:attached[${analyzers.size}] events[$pictureTheme] frame[$boundConfig] control[$presets]")
        val providerInstance = R.e_2.f
        // The provider future is created once under the lock and reused by later calls.
        val cameraXFuture = synchronized(providerInstance.a) {
            providerInstance.b ?: f4_2.a(A.g_2(providerInstance, 8, B.u_2(context))).also {
                providerInstance.b = it
            }
        }
        val contextProvider = F0_2(context, 8)
        val providerFuture = H.n_2.j(cameraXFuture, s5.b_2(21, R.d_2(0, contextProvider)), e2_2.c())
        cameraProvider = providerFuture.await()

        val analyzerConfig = if (analyzers.isNotEmpty()) {
            val firstAnalyzer = analyzers.first()
            // Analyzers must share one input format. Null sizes are ignored, so [null, 640x480,
            // 640x480] yields the single size 640x480.
            require(analyzers.all { it.inputFormat == firstAnalyzer.inputFormat }) {
                "All the analyzers must have the same input format"
            }
            val targetResolution = analyzers.asSequence()
                .map { it.inputSize }
                .filterNotNull()
                .distinct()
                .toList()
            require(targetResolution.size <= 1) {
                "All the analyzers must have the same input size or null"
            }
            Defines(targetResolution.firstOrNull(), firstAnalyzer.inputFormat)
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
        // With an equal configuration, nothing is unbound and only the preview gets backFacing
        // again.
        if (this.boundConfig != holdLastConfig) {
            // The old job is cancelled and everything is unbound before the new list is built,
            // which also clears the use-case fields.
            job?.cancel(null)
            logger.debug("Creating a cameraController. Config: $holdLastConfig")
            unbindAll2()
            val list = buildList<v0_2> {
                if (pictureTheme is PhotoMode) {
                    val flashSettings = boundConfig.flash
                    val captureBuilder = B.E_2(1)
                    val captureOptions = captureBuilder.b
                    captureOptions.q(d0_2.Y, pictureTheme.captureMode)
                    // The quality of 80 is checked against the range 1..100 before it is set.
                    j2_2.c("jpegQuality", 80, 1, 100)
                    captureOptions.q(d0_2.z0, 80)
                    val resolutionSelector = P.b_2(P.a_2.a, P.c_2(CaptureDefaults.pictureSize), 0)
                    captureBuilder.b.q(f0_2.q, resolutionSelector)
                    val flashMode = flashSettings.mode
                    if (flashMode != null) {
                        captureOptions.q(d0_2.Z, flashMode.toInt())
                    }
                    captureBuilder.b.q(t.a_2.w0, stateListenerHolder)
                    captureBuilder.c().also {
                        imageCapture = it
                        add(it)
                    }
                } else if (pictureTheme == VideoMode) {
                    val fallbackQuality = S.g_2.d
                    val qualitySelector = s5.c_2.j(
                        listOf(S.g_2.e, fallbackQuality),
                        S.c_2(fallbackQuality, 3)
                    )
                    val executorHolder = S.B_2.k0
                    val audioSpec = S.a_2.a().n()
                    val defaultSpec = S.k.a().u()
                    val qualityBuilder = com.google.firebase.messaging.u_2()
                    qualityBuilder.X = defaultSpec.a
                    qualityBuilder.Y = defaultSpec.b
                    qualityBuilder.Z = defaultSpec.c
                    qualityBuilder.t0 = defaultSpec.d
                    qualityBuilder.X = qualitySelector
                    val qualitySpec = qualityBuilder.u()
                    val bitrateBuilder = com.google.firebase.messaging.u_2()
                    // All four fields of the quality spec are copied so the quality selector is
                    // kept, and only Z is replaced below.
                    bitrateBuilder.X = qualitySpec.a
                    bitrateBuilder.Y = qualitySpec.b
                    bitrateBuilder.Z = qualitySpec.c
                    bitrateBuilder.t0 = qualitySpec.d
                    // Fixed target bitrate
                    bitrateBuilder.Z = Range(2097152, 2097152)
                    val videoSpec = bitrateBuilder.u()
                    val recorderConfig = S.B_2(S.e_2(videoSpec, audioSpec, -1), executorHolder, executorHolder)
                    val videoBuilder = B.E_2(recorderConfig)
                    S.L_2(T.a_2(s0_2.c(videoBuilder.b))).also {
                        videoCapture = it
                        add(it)
                    }
                }

                // Preview is added in every mode, after the capture or video use case.
                val previewBuilder = B.E_2(2)
                val previewConfig = t0_2(s0_2.c(previewBuilder.b))
                f0_2.J(previewConfig)
                val h0 = h0_2(previewConfig)
                h0.p = h0_2.w
                h0.E(backFacing)
                preview = h0
                add(h0)

                if (analyzerConfig != null) {
                    // An existing dispatcher is reused with its last result cleared, so its
                    // attached analyzers survive a rebind.
                    val dispatcher = frameDispatcher?.also {
                        it.invalidated = true
                        it.lastResult = null
                    } ?: FrameDispatcher().also {
                        frameDispatcher = it
                    }
                    val analysisBuilder = B.E_2(0)
                    // Ordinal 0 maps to 2 and 1 maps to 1, and other ordinals keep the builder
                    // default.
                    when (analyzerConfig.format.ordinal) {
                        0 -> analysisBuilder.b.q(c0_2.u0, 2)
                        1 -> analysisBuilder.b.q(c0_2.u0, 1)
                    }
                    val targetSize = analyzerConfig.size
                    if (targetSize != null) {
                        val resolutionSelector = P.b_2(P.a_2.a, P.c_2(targetSize), 0)
                        analysisBuilder.b.q(f0_2.q, resolutionSelector)
                    }
                    analysisBuilder.b.q(c0_2.Y, 0)
                    val analysisConfig = c0_2(s0_2.c(analysisBuilder.b))
                    f0_2.J(analysisConfig)
                    val analysis = B.H_2(analysisConfig)
                    val analyzerExecutor = cameraExecutor
                    synchronized(analysis.p) {
                        val analyzerHolder = analysis.o
                        val wrappedAnalyzer = A2.b_2(3, dispatcher)
                        synchronized(analyzerHolder.H0) {
                            analyzerHolder.X = wrappedAnalyzer
                            analyzerHolder.w0 = analyzerExecutor
                        }
                        // n() runs only when no analyzer was set before, and q is then replaced by
                        // this dispatcher.
                        if (analysis.q == null) {
                            analysis.n()
                        }
                        analysis.q = dispatcher
                    }
                    imageAnalysis = analysis
                    add(analysis)
                }
            }

            val c1 = cameraProvider
            val c2 = presets.selector
            Trace.beginSection(k2_2.i("CX:bindToLifecycle"))
            val boundCamera: R.b_2
            try {
                val cameraX = c1.d
                val cameraMode = if (cameraX == null) {
                    0
                } else {
                    val cameraFactory = cameraX.f
                        ?: throw IllegalStateException("CameraX not initialized yet.")
                    cameraFactory.b.Y
                }
                // Mode 2 is rejected before anything is bound to the lifecycle.
                if (cameraMode == 2) {
                    throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
                }
                R.e_2.b(c1, 1)
                boundCamera = c1.c(lifecycle, c2, *list.toTypedArray())
            } finally {
                Trace.endSection()
            }
            val cameraInfo = boundCamera.Z.H0.g()
            // Fails unless the bound camera exposes a Camera2 implementation, which is needed to
            // read the minimum focus distance.
            j2_2.a("CameraInfo doesn't contain Camera2 implementation.", cameraInfo is u.u_2)
            val cameraInfoCompat = (cameraInfo as u.u_2).c
            zoomState.minFocusDistance =
                (cameraInfoCompat.Y as u.u_2).b.a(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE)
            camera = boundCamera
            job = androidx.lifecycle.u0_2.j(lifecycle).a(A_2(this, null))
            // Stored only after binding succeeds, so a failed bind still counts as a changed
            // configuration on the next call.
            this.boundConfig = holdLastConfig
        } else {
            preview?.E(backFacing)
        }

        // Attached analyzers missing from the new list are removed and closed, and an empty list
        // closes them all. The format check runs after removal, against the ones that remain.
        val dispatcher = frameDispatcher
        if (dispatcher != null) {
            val attached = dispatcher.analyzers
            val removed = attached.toMutableSet()
            removed.removeAll(analyzers.toSet())
            attached.removeAll(removed)
            for (analyzer in removed) {
                analyzer.close()
            }
            if (analyzers.isNotEmpty()) {
                val inputFormat = analyzers.first().inputFormat
                require(analyzers.all { it.inputFormat == inputFormat }) {
                    "Can't add analysers with different input formats: ${analyzers.map { it.inputFormat }}"
                }
                require(attached.all { it.inputFormat == inputFormat }) {
                    "Can't add analysers with a different input format than the current one: $inputFormat"
                }
                attached.addAll(analyzers)
            }
        }
    }

    /**
     * Clearing camera and boundConfig makes the next bindUseCases call rebind from scratch.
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

    suspend fun takePicture(outgoingFile: String): CapturedPhoto {
        logger.debug("CX:takePicture")

        // Throws in video mode or before binding, because imageCapture is then null.
        val capture = imageCapture ?: throw IllegalStateException("ImageCapture use case not initialized")
        val out = suspendCancellableCoroutine<CapturedPhoto> { continuation ->
            val file = File(outgoingFile)
            zoomState.setCapturing(true)
            val fileOptions = I1_2(file)
            val c2 = Q2.e_2(file, continuation, this, 6)
            capture.H(fileOptions, executor, c2)
        }
        val height = out.image.height
        // Tall photos are scaled down to a height of 2064
        if (height >= 3500) {
            val factor = 2064f / height
            withContext(dispatcher, w_2(out, factor, null))
        }
        return out
    }

    private fun unbindAll2() {
        // Unbinding needs the provider, but the use-case fields are cleared even when it was never
        // obtained.
        if (::cameraProvider.isInitialized) {
            val cameraProvider = cameraProvider
            Trace.beginSection(k2_2.i("CX:unbindAll"))
            try {
                app.util3.D_2.a()
                R.e_2.b(cameraProvider, 0)
                cameraProvider.c.f0()
            } finally {
                Trace.endSection()
            }
        }
        imageCapture = null
        videoCapture = null
        imageAnalysis = null
        preview = null
    }
}
