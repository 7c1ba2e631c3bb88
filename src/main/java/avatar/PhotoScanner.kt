/*
 * Gathers the capture data and step timings of one scan and writes them, with device, model and
 * EXIF details, as a single JSON metadata document. The class itself only reads photoInfos and
 * stepDurations; stepDurations is also exposed through durationTracker, and work may be launched
 * in jobScope. runPipeline first joins that work, summarizes all detected mouths through
 * faceMapper, calls buildResult and writes the Gson output on the IO dispatcher. buildResult reads
 * image sizes from the files, then builds per-photo prediction and metadata maps keyed by file
 * name. Scan results passed to dispatchEvent go to a listener chosen once in the constructor.
 */
package avatar

import android.content.Context
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import app.adapter.DelegatingAdapter
import app.metadata.PhotosetMetadataBuilder
import app.dental.ControlMouth
import app.dental.MouthKeypoints
import app.dental.NoMouth
import app.dental.Position
import app.tutorial2.BaseTutorialStep
import app.tutorial2.EnumState
import app.tutorial2.PositionedGuide
import app.tutorial2.SingletonStateA
import app.tutorial2.SingletonStateC
import app.tutorial2.SingletonStateD
import app.tutorial2.SingletonStateE
import app.tutorial2.SingletonStateF
import app.tutorial2.TiltLeftRightGuide
import app.tutorial2.SingletonStateD.INSTANCE as SingletonStateD
import app.tutorial2.SingletonStateE.INSTANCE as SingletonStateE
import app.tutorial2.TiltLeftRightGuide.INSTANCE as TiltLeftRightGuide
import app.util.CachedWriter
import callbacks.OneArgFunction
import camera.CameraStarter
import camera.ViewfinderConfig
import capture.ScanResult
import com.google.gson.Gson
import drm.dummy.DummyDrmHelper
import geometry.GeometryFactory
import java.io.File
import java.util.Objects
import jobs.JobsInitializer
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import logging.ClinicLogger
import logging.DefaultConfig
import vision.detection.DetectionSettings

/**
 * useCache is read only by init to pick the result listener and is not kept as a property; config
 * supplies the device, app, nomenclature and scan-mode fields that buildResult copies into the
 * output.
 */
class PhotoScanner(
    val outputDir: File,
    val config: AdditionalMetadata,
    useCache: Boolean,
    val context: Context,
    val callback: OneArgFunction
) : PhotosetMetadataBuilder {
    val deviceProfile: DetectionSettings = ViewfinderConfig.INSTANCE
    val primaryFilter: CameraStarter = CameraStarter.instanceTwo
    val secondaryFilter: CameraStarter = CameraStarter.instanceThree
    val faceMapper: DummyDrmHelper = DummyDrmHelper(17)
    /**
     * The TensorFlow version lookup runs on defaultDispatcher, while image-size reads and the JSON
     * write run on ioDispatcher.
     */
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val logger: ClinicLogger = DefaultConfig
    val encoder = Gson()
    val resultListener: ResultListener
    /**
     * Insertion-ordered, so the predictions and photo metadata built in buildResult list photos in
     * the order they were added.
     */
    val photoInfos = LinkedHashMap<File, PhotoInfo>()
    /**
     * Copied as is into the debugMode field of every result that buildResult produces.
     */
    var debugMode: Boolean = false
    /**
     * CoroutineScope() adds a Job when the given context has none, so coroutineContext.job in
     * cancelJobs and awaitJobs always resolves.
     */
    val jobScope: CoroutineScope = CoroutineScope(JobsInitializer(this))
    val stepDurations = LinkedHashMap<BaseTutorialStep, Long>()
    /**
     * Returns the stepDurations instance itself, so durations recorded through the interface are
     * the same ones buildResult reads.
     */
    override val durationTracker: MutableMap<BaseTutorialStep, Long>
        get() = stepDurations

    init {
        Objects.toString(outputDir)
        Objects.toString(config)
        // A CachedWriter, which also receives the context, when useCache is set, otherwise a
        // PhotoRecorder; because resultListener is a val, the choice holds for this scanner's
        // whole lifetime.
        resultListener = if (useCache) {
            CachedWriter(this, context)
        } else {
            PhotoRecorder(this)
        }
    }

    fun dispatchEvent(scanResult: ScanResult) {
        Objects.toString(scanResult)
        // Forwards the result to whichever listener init chose, with no filtering here.
        resultListener.onResult(scanResult)
    }

    override fun cancelJobs() {
        // Cancels only the children, not the scope's own job, so the scope can still launch new
        // work afterwards.
        jobScope.coroutineContext.job.children.forEach { it.cancel(null) }
    }

    suspend fun awaitJobs() {
        // Suspends until each child of jobScope has finished, joining them one at a time; a
        // cancelled child counts as finished.
        jobScope.coroutineContext.job.children.forEach { it.join() }
    }

    override suspend fun runPipeline(): File {
        // Joining first means work already launched in jobScope has completed before photoInfos
        // and stepDurations are read below.
        awaitJobs()
        val tensorFlowVersionInfo = withContext(defaultDispatcher) {
            loadTensorFlowVersion(this@PhotoScanner)
        }
        // With no photos there is nothing to summarize, so mouthType is null and the result has
        // neither predictions nor a scan prediction; both branches write the JSON and return
        // outputDir.
        if (photoInfos.isEmpty()) {
            val result = buildResult(emptyMap(), null, tensorFlowVersionInfo, deviceProfile, secondaryFilter)
            val serialized = encoder.toJson(result)
            withContext(ioDispatcher) {
                writeTextFile(outputDir, serialized)
            }
            return outputDir
        } else {
            photoInfos.size
            val allPositions = ArrayList<Position>()
            val photoInfoValues = photoInfos.values
            // Photos without a detected mouth are skipped, so allPositions can be shorter than
            // photoInfos, or empty, when passed to summarize.
            photoInfoValues.forEach { photoInfo ->
                photoInfo.detectedMouth?.let { allPositions.add(it) }
            }
            // summarize sees the positions of all photos at once and yields the single mouthType
            // used for scanPrediction.
            val mouthType = faceMapper.summarize(allPositions)
            val result = buildResult(photoInfos, mouthType, tensorFlowVersionInfo, deviceProfile, secondaryFilter)
            val serialized = encoder.toJson(result)
            withContext(ioDispatcher) {
                writeTextFile(outputDir, serialized)
            }
            return outputDir
        }
    }

    suspend fun buildResult(
        photoInfos: Map<File, PhotoInfo>,
        mouthType: MouthType?,
        versionInfo: String,
        detectionSettings: DetectionSettings,
        cameraStarter: CameraStarter
    ): ScanMetadata {
        photoInfos.size
        // Must hold an entry for every key of photoInfos, since the getValue calls below throw
        // NoSuchElementException for a missing file.
        val decodedMap = withContext(ioDispatcher) {
            readImageSizes(photoInfos)
        }
        // The cpuMap cast throws ClassCastException unless the map really is a HashMap; maxCpuFreq
        // is filled with the number of entries in cpuMap.
        val deviceInfo = ScanMetadata.DeviceInfo(
            brand = Build.BRAND,
            deviceModel = Build.MODEL,
            cameraCapabilities = config.cameraCapabilities,
            memoryUsed = config.deviceMemory.availableInMB,
            memoryTotal = config.deviceMemory.totalInMB,
            isLowMemoryDevice = config.deviceMemory.lowMemory,
            capabilities = config.deviceCPUs.cpuMap as HashMap<String, Int>,
            maxCpuFreq = config.deviceCPUs.cpuMap.size
        )
        // Step timings are only reported once a positioned guide step has been recorded
        val debugEvent = if (stepDurations.keys.any { it is PositionedGuide && it !is EnumState }) {
            // Each field is null for a step with no recorded duration; for example, a scan that
            // never reached SingletonStateF leaves durationScan null.
            ScanMetadata.StepDuration(
                durationCompute = stepDurations[SingletonStateC],
                durationRotate = stepDurations[TiltLeftRightGuide],
                durationCapture = stepDurations[SingletonStateE],
                durationReview = stepDurations[SingletonStateD],
                durationScan = stepDurations[SingletonStateF],
                durationSettings = stepDurations[SingletonStateA]
            )
        } else {
            null
        }
        val appMetadata = config.appMetadata
        val networkVersions = ScanMetadata.NetworkVersions()
        // All values come from ViewfinderConfig fields; noSqueeze receives centerY before centerX,
        // so the pair's order is y, then x.
        val networkThresholds = ScanMetadata.NetworkThresholds(
            dampener = ScanMetadata.FloatPair(ViewfinderConfig.innerScaleX, ViewfinderConfig.innerScaleY),
            dynamicRange = ScanMetadata.TripleFloat(ViewfinderConfig.outerScaleX, ViewfinderConfig.outerScaleY, ViewfinderConfig.ratio),
            noSqueeze = ScanMetadata.SizePair(ViewfinderConfig.centerY, ViewfinderConfig.centerX)
        )
        val nomenclature = config.nomenclature
        // Because it is used as an expression, this when must cover every ScanMode, so a new mode
        // will not compile until it gets a name here.
        val jawName = when (config.scanMode) {
            ScanMode.PHOTO -> "photo"
            ScanMode.CHEEK_RETRACTOR -> "cheek_retractor"
            ScanMode.SCANBOX_ORIGINAL -> "scanbox_original"
            ScanMode.SCANBOX_PRO -> "scanbox_pro"
            ScanMode.SCANBOX_PRO_3D -> "scanbox_pro_3d"
        }
        val predictionEntries = ArrayList<Pair<String, ScanMetadata.PhotoPrediction>>()
        // Only photos with a detected mouth produce a prediction. Keys are bare file names, so two
        // files with the same name in different folders collapse into one entry, and toMap keeps
        // the later one.
        photoInfos.forEach { (file, photoInfo) ->
            val mouth = photoInfo.detectedMouth
            if (mouth != null) {
                val filename = file.name
                val imageSize = decodedMap.getValue(file)
                val photoPrediction: ScanMetadata.PhotoPrediction = when (mouth) {
                    is ControlMouth -> {
                        val boundingBox = mouth.boundingBox
                        // The bounding box is converted using the decoded image size, and the
                        // resulting position is the reference frame for all eight keypoints below.
                        val position = GeometryFactory.detection(boundingBox, imageSize)
                        val projection = mouth.projection
                        val jawRange = ScanMetadata.MaxMandRange(
                            first = ScanMetadata.NumberPair(projection.thirdValue, projection.fourthValue),
                            second = ScanMetadata.NumberPair(projection.thirdValue, projection.fourthValue)
                        )
                        val mouthSize = mouth.size
                        val sizeResult = ScanMetadata.TripleNumber(
                            widthValue = mouthSize.width,
                            heightValue = mouthSize.height,
                            zValue = mouthSize.depth
                        )
                        // Throws ClassCastException unless rectangle is a MouthKeypoints and each
                        // kp coordinate is a Float.
                        val keypoints = mouth.rectangle as MouthKeypoints
                        val point1 = GeometryFactory.point(position, keypoints.kp1x as Float, keypoints.kp1y as Float)
                        val point2 = GeometryFactory.point(position, keypoints.kp2x as Float, keypoints.kp2y as Float)
                        val point3 = GeometryFactory.point(position, keypoints.kp3x as Float, keypoints.kp3y as Float)
                        val point4 = GeometryFactory.point(position, keypoints.kp4x as Float, keypoints.kp4y as Float)
                        val point5 = GeometryFactory.point(position, keypoints.kp5x as Float, keypoints.kp5y as Float)
                        val point6 = GeometryFactory.point(position, keypoints.kp6x as Float, keypoints.kp6y as Float)
                        val point7 = GeometryFactory.point(position, keypoints.kp7x as Float, keypoints.kp7y as Float)
                        val point8 = GeometryFactory.point(position, keypoints.kp8x as Float, keypoints.kp8y as Float)
                        val bounds = ScanMetadata.EightPoints(point1, point2, point3, point4, point5, point6, point7, point8)
                        val dimensions = mouth.dimensions
                        val boundsRange = ScanMetadata.Range2(
                            first = ScanMetadata.YOffset(dimensions.firstValue.toFloat()),
                            second = ScanMetadata.YOffset(dimensions.secondValue.toFloat())
                        )
                        val predictionInfo = ScanMetadata.Timestamps(
                            mouthDetectionTime = boundingBox.timing.durationMs,
                            dimensionsComputation = mouth.bbInferenceTimeMs
                        )
                        // The named arguments put the size triple in bounds, the eight keypoints
                        // in boundsRange, the two offsets in predictionInfo and the timings in
                        // objectInfo, and the JSON keys follow these names.
                        ScanMetadata.PhotoPrediction(
                            jawRange = jawRange,
                            bounds = sizeResult,
                            mouthDetection = position,
                            boundsRange = bounds,
                            predictionInfo = boundsRange,
                            objectInfo = predictionInfo
                        )
                    }
                    is NoMouth -> {
                        // Only the detection box and its timing are known, so the other prediction
                        // fields and dimensionsComputation stay null.
                        val detection = GeometryFactory.detection(mouth.boundingBox, imageSize)
                        val timestamps = ScanMetadata.Timestamps(
                            mouthDetectionTime = mouth.boundingBox.timing.durationMs,
                            dimensionsComputation = null
                        )
                        ScanMetadata.PhotoPrediction(
                            jawRange = null,
                            bounds = null,
                            mouthDetection = detection,
                            boundsRange = null,
                            predictionInfo = null,
                            objectInfo = timestamps
                        )
                    }
                }
                predictionEntries.add(Pair(filename, photoPrediction))
            }
        }
        // Null rather than an empty map when no photo had a mouth; a default Gson leaves null
        // fields out of the JSON.
        val predictions = predictionEntries.toMap().takeUnless { it.isEmpty() }
        // Mouth carries three separate values, while Mustard and Unknown carry one value that is
        // copied into all three fields. The result is null when runPipeline passed no mouthType,
        // as for an empty photo set.
        val scanPrediction = if (mouthType != null) {
            when (mouthType) {
                is Mouth -> ScanMetadata.ScanPrediction(
                    maxClosure = mouthType.aligner.value,
                    maxOpening = mouthType.aperture.value,
                    centerOpening = mouthType.angulation.value
                )
                is Mustard, is Unknown -> ScanMetadata.ScanPrediction(
                    maxClosure = mouthType.value,
                    maxOpening = mouthType.value,
                    centerOpening = mouthType.value
                )
            }
        } else {
            null
        }
        val metadata = ArrayList<Pair<String, ScanMetadata.PhotoMetadata>>(photoInfos.size)
        // Unlike predictions, every photo gets a metadata entry, whether or not a mouth was found.
        photoInfos.forEach { (file, photoInfo) ->
            val fileName = file.name
            val imageSize = decodedMap.getValue(file)
            val origSpecs = photoInfo.originalSize
            val exif = ExifInterface(file)
            val height = imageSize.height
            val width = imageSize.width
            // Original dimensions are reported only when they differ from the decoded ones: an
            // original height of 4032 decoded at 4032 gives null, while 4032 decoded at 4000 gives
            // 4032.
            val originalHeight = if (origSpecs.height != imageSize.height) Integer.valueOf(origSpecs.height) else null
            val originalWidth = if (origSpecs.width != imageSize.width) Integer.valueOf(origSpecs.width) else null
            val params = photoInfo.parameters
            val iso = params.iso
            val exposureRange = params.exposureRange
            // Flattened to a two-element list [lower, upper], or null when the parameters carry no
            // range.
            val exposureRangeList = exposureRange?.let { range ->
                buildList {
                    add(range.lower)
                    add(range.upper)
                }
            }
            // For example, a 20-millisecond exposure becomes 0.02 seconds.
            val exposureTime = params.exposureTime?.toDouble(DurationUnit.SECONDS)
            val focusDistance = params.focusDistance
            // Both focal-length tags are kept as the raw strings ExifInterface returns, without
            // parsing.
            val focalLength = exif.getAttribute("FocalLength")
            val focalLengthIn35mmFilm = exif.getAttribute("FocalLengthIn35mmFilm")
            // A tag that is not a valid unsigned 16-bit number, such as a negative value, counts
            // as absent and leaves flash null.
            val flashValue = try {
                exif.getAttribute("Flash")?.toUShort()
            } catch (ex: NumberFormatException) {
                null
            }
            // EXIF flash value: bits 3-4 hold the flash mode, bit 0 whether it fired
            val flash = flashValue?.let { value ->
                val bits = value.toInt()
                // Worked example: a tag of 25 masks to 24 and has bit 0 set, giving "auto, fired";
                // a tag of 16 gives "off, did not fire".
                val flashMode = when (bits and 24) {
                    24 -> "auto"
                    8 -> "on"
                    16 -> "off"
                    else -> "unknown"
                }
                val fired = if ((bits and 1) == 1) "fired" else "did not fire"
                "$flashMode, $fired"
            }
            // Values 0, 1 and 2 map to auto, manual and auto bracket; a missing tag or any other
            // number gives "unknown".
            val exposureModeValue = exif.getAttribute("ExposureMode")?.toUShort()
            val exposureMode = if (exposureModeValue != null && exposureModeValue.toInt() == 0) {
                "auto"
            } else if (exposureModeValue != null && exposureModeValue.toInt() == 1) {
                "manual"
            } else if (exposureModeValue != null && exposureModeValue.toInt() == 2) {
                "auto bracket"
            } else {
                "unknown"
            }
            // Same scheme, but only 0 and 1 are recognised; anything else, including a missing
            // tag, is "unknown".
            val whiteBalanceValue = exif.getAttribute("WhiteBalance")?.toUShort()
            val whiteBalance = if (whiteBalanceValue != null && whiteBalanceValue.toInt() == 0) {
                "auto"
            } else if (whiteBalanceValue != null && whiteBalanceValue.toInt() == 1) {
                "manual"
            } else {
                "unknown"
            }
            val maxFocus = params.maxFocus
            val minFocus = params.minFocus
            var maxClosureApertureOpening: Float? = null
            // Computed only when both focus limits exist, as (maxFocus - minFocus) / maxFocus in
            // float arithmetic: maxFocus 10 and minFocus 2 give 0.8.
            if (minFocus != null && maxFocus != null) {
                maxClosureApertureOpening = (maxFocus + (-minFocus)).toFloat() / maxFocus.toFloat() as Float
            }
            // Built even when both limits are null, so focusRange is always present, possibly with
            // null members.
            val focusRange = ScanMetadata.LensFocus(minFocus, maxFocus)
            val photoMetadata = ScanMetadata.PhotoMetadata(
                sizeHeight = height,
                sizeWidth = width,
                originalHeight = originalHeight,
                originalWidth = originalWidth,
                iso = iso,
                exposureTime = exposureTime,
                focusDistance = focusDistance,
                focalLength = focalLength,
                focalLengthIn35mmFilm = focalLengthIn35mmFilm,
                flash = flash,
                exposureMode = exposureMode,
                whiteBalance = whiteBalance,
                maxClosureApertureOpening = maxClosureApertureOpening,
                focusRange = focusRange,
                exposureRange = exposureRangeList
            )
            metadata.add(Pair(fileName, photoMetadata))
        }
        // Keyed by file name like predictions, so duplicate names collapse the same way.
        val photoRange = metadata.toMap()
        // android is the running device's SDK level; the two network fields carry a default
        // NetworkVersions and the ViewfinderConfig thresholds built above.
        return ScanMetadata(
            android = Build.VERSION.SDK_INT,
            device = deviceInfo,
            tensorflow = versionInfo,
            proximityBoundingBoxes = networkVersions,
            threshold = networkThresholds,
            nomenclature = nomenclature,
            scanMode = jawName,
            predictions = predictions,
            scanPrediction = scanPrediction,
            debugMode = debugMode,
            photoMetadata = photoRange,
            debugEvent = debugEvent,
            app = appMetadata
        )
    }
}
