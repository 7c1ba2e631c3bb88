/*
 * Holds a scan report whose private fields Gson writes out under the keys given in SerializedName.
 * The nested classes give the shape of the device info, network versions and thresholds, per-photo
 * predictions and metadata, scan predictions and step durations. Callers build most of these
 * through companion invoke functions that take their own parameter names and pass values on by
 * position. So a value's JSON key depends on its position, not on its parameter name. A few keys
 * are constants set at construction, and the get functions give read access to fields that are
 * otherwise private.
 */
package avatar

import app.dental.AppMetadata
import com.google.gson.annotations.SerializedName

/**
 * Scan metadata keyed by the names in SerializedName. Properties are listed in serialization order, so
 * reordering them changes the output.
 */
class ScanMetadata(
    systemVersion: Int,
    device: DeviceInfo,
    networkRuntime: String,
    networkVersions: NetworkVersions,
    networkThresholds: NetworkThresholds,
    nomenclature: String,
    scanMode: String,
    photosPredictions: Map<String, PhotoPrediction>?,
    scanPredictions: ScanPrediction?,
    skipped: Boolean,
    photosMetadata: Map<String, PhotoMetadata>,
    stepDuration: StepDuration?,
    appMetadata: AppMetadata,
) {
    // Declared in serialization order
    @SerializedName("scanlib_version") private val scanlibVersion = "0.1.0-rc36"
    /**
     * Each initializer reads the constructor parameter of the same name, so the stored value is
     * whatever the caller passed, with no checks or conversion.
     */
    @SerializedName("system_version") private val systemVersion = systemVersion
    @SerializedName("device") private val device = device
    @SerializedName("network_runtime") private val networkRuntime = networkRuntime
    @SerializedName("network_versions") private val networkVersions = networkVersions
    @SerializedName("network_thresholds") private val networkThresholds = networkThresholds
    @SerializedName("nomenclature") private val nomenclature = nomenclature
    @SerializedName("scan_mode") private val scanMode = scanMode
    /**
     * This and scanPredictions may be null, while photosMetadata below is required.
     */
    @SerializedName("photos_predictions") private val photosPredictions = photosPredictions
    @SerializedName("scan_predictions") private val scanPredictions = scanPredictions
    /**
     * When built through the companion invoke, this comes from the debugMode argument.
     */
    @SerializedName("skipped") private val skipped = skipped
    @SerializedName("photos_metadata") private val photosMetadata = photosMetadata
    /**
     * Nullable; StepDuration also has a no-argument constructor that gives every step as null.
     */
    @SerializedName("step_duration") private val stepDuration = stepDuration
    /**
     * Fixed for every instance: no constructor argument sets this key, nor the system key below.
     */
    @SerializedName("metadata_version") private val metadataVersion = "1.5"
    /**
     * Read from appMetadata once, at construction.
     */
    @SerializedName("app_version") private val appVersion = appMetadata.version
    @SerializedName("system") private val system = "android"

    /**
     * Per-photo sizes and camera settings; only height and width are required, and every other
     * field is nullable.
     */
    class PhotoMetadata(
        @SerializedName("height") private val height: Int,
        @SerializedName("width") private val width: Int,
        @SerializedName("original_height") private val originalHeight: Int?,
        @SerializedName("original_width") private val originalWidth: Int?,
        @SerializedName("iso") private val iso: Int?,
        @SerializedName("exposure_time") private val exposureTime: Double?,
        @SerializedName("aperture") private val aperture: Float?,
        @SerializedName("focal_length") private val focalLength: String?,
        @SerializedName("focal_length_(35mm)") private val focalLength_35mm: String?,
        @SerializedName("flash") private val flash: String?,
        @SerializedName("exposure_mode") private val exposureMode: String?,
        @SerializedName("white_balance") private val whiteBalance: String?,
        @SerializedName("lens_position") private val lensPosition: Float?,
        @SerializedName("lens_focus") private val lensFocus: LensFocus?,
        @SerializedName("range_fps") private val range_fps: List<Int>?,
    ) {
        /**
         * Private vals get no Kotlin getter, so these functions give callers read access; only
         * height and width are exposed.
         */
        fun getHeight() = height
        fun getWidth() = width

        /**
         * Arguments go on by position, so focusDistance is stored as aperture,
         * maxClosureApertureOpening as lensPosition, focusRange as lensFocus and exposureRange as
         * range_fps; reordering either list changes the key a value is written under.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(
                sizeHeight: Int, sizeWidth: Int, originalHeight: Int?, originalWidth: Int?, iso: Int?, exposureTime: Double?,
                focusDistance: Float?, focalLength: String?, focalLengthIn35mmFilm: String?, flash: String?, exposureMode: String?,
                whiteBalance: String?, maxClosureApertureOpening: Float?, focusRange: LensFocus?, exposureRange: List<Int>?,
            ) = PhotoMetadata(
                sizeHeight, sizeWidth, originalHeight, originalWidth, iso, exposureTime, focusDistance, focalLength,
                focalLengthIn35mmFilm, flash, exposureMode, whiteBalance, maxClosureApertureOpening, focusRange, exposureRange,
            )
        }
    }

    /**
     * Both distances may be null, and the class has no read functions.
     */
    class LensFocus(
        @SerializedName("lens_focus_distance") private val focusDistance: Float?,
        @SerializedName("lens_min_focus_distance") private val minFocusDistance: Float?,
    )

    /**
     * An x, y pair of Ints; EightPoints holds eight of them.
     */
    class Position(
        @SerializedName("x") private val x: Int,
        @SerializedName("y") private val y: Int,
    ) {
        fun getX() = x
        fun getY() = y
    }

    /**
     * Stores Number rather than a concrete type, so whatever boxed numeric type is passed in is
     * kept as it is.
     */
    class NumberPair(
        @SerializedName("anis") private val anis: Number,
        @SerializedName("vanilla") private val vanilla: Number,
    ) {
        fun getAnis() = anis
        fun getVanilla() = vanilla

        /**
         * Each cast throws when its value is null or is not a Number, for example a String, so no
         * pair is built from such input.
         */
        companion object {
            /** Values read untyped (a [app.dental.ValueHolder]'s); each must be a Number. */
            operator fun invoke(anis: Any?, vanilla: Any?) = NumberPair(anis as Number, vanilla as Number)
        }
    }

    /**
     * ciboulette and inferenceTimesMs are required; the other four fields may be null.
     */
    class PhotoPrediction(
        @SerializedName("anis") private val anis: MaxMandRange?,
        @SerializedName("origan") private val origan: TripleNumber?,
        @SerializedName("ciboulette") private val ciboulette: Detection,
        @SerializedName("koriandre") private val koriandre: EightPoints?,
        @SerializedName("verveine") private val verveine: Range2?,
        @SerializedName("inference_times_ms") private val inferenceTimesMs: Timestamps,
    ) {
        fun getKoriandre() = koriandre
        fun getVerveine() = verveine
        fun getAnis() = anis
        fun getOrigan() = origan
        fun getCiboulette() = ciboulette
        fun getInferenceTimesMs() = inferenceTimesMs

        /**
         * By position, jawRange, bounds, mouthDetection, boundsRange, predictionInfo and
         * objectInfo become anis, origan, ciboulette, koriandre, verveine and inferenceTimesMs.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(
                jawRange: MaxMandRange?, bounds: TripleNumber?, mouthDetection: Detection, boundsRange: EightPoints?,
                predictionInfo: Range2?, objectInfo: Timestamps,
            ) = PhotoPrediction(jawRange, bounds, mouthDetection, boundsRange, predictionInfo, objectInfo)
        }
    }

    /**
     * Three required Numbers under the keys cumin, hops and onion.
     */
    class TripleNumber(
        @SerializedName("cumin") private val cumin: Number,
        @SerializedName("hops") private val hops: Number,
        @SerializedName("onion") private val onion: Number,
    ) {
        fun getCumin() = cumin
        fun getHops() = hops
        fun getOnion() = onion

        /**
         * Takes nullable Numbers but casts each one to Number, so a null argument throws instead
         * of being stored.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(widthValue: Number?, heightValue: Number?, zValue: Number?) =
                TripleNumber(widthValue as Number, heightValue as Number, zValue as Number)
        }
    }

    /**
     * Has no companion invoke, so callers use the primary constructor and must supply all eight
     * positions.
     */
    class EightPoints(
        @SerializedName("koriandre_1") private val koriandre_1: Position,
        @SerializedName("koriandre_2") private val koriandre_2: Position,
        @SerializedName("koriandre_3") private val koriandre_3: Position,
        @SerializedName("koriandre_4") private val koriandre_4: Position,
        @SerializedName("koriandre_5") private val koriandre_5: Position,
        @SerializedName("koriandre_6") private val koriandre_6: Position,
        @SerializedName("koriandre_7") private val koriandre_7: Position,
        @SerializedName("koriandre_8") private val koriandre_8: Position,
    ) {
        fun getKoriandre_1() = koriandre_1
        fun getKoriandre_2() = koriandre_2
        fun getKoriandre_3() = koriandre_3
        fun getKoriandre_4() = koriandre_4
        fun getKoriandre_5() = koriandre_5
        fun getKoriandre_6() = koriandre_6
        fun getKoriandre_7() = koriandre_7
        fun getKoriandre_8() = koriandre_8
    }

    /**
     * Two YOffset values under the keys mand and max.
     */
    class Range2(
        @SerializedName("mand") private val mand: YOffset,
        @SerializedName("max") private val max: YOffset,
    ) {
        fun getMand() = mand
        fun getMax() = max

        /**
         * first becomes mand and second becomes max; MaxMandRange.invoke uses the reverse order,
         * where first becomes max.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(first: YOffset, second: YOffset) = Range2(first, second)
        }
    }

    /**
     * A single Float y, used for both halves of Range2.
     */
    class YOffset(@SerializedName("y") private val y: Float) {
        fun getY() = y
    }

    /**
     * Two Long values; ciboulette is required and citron may be null.
     */
    class Timestamps(
        @SerializedName("ciboulette") private val ciboulette: Long,
        @SerializedName("citron") private val citron: Long?,
    ) {
        fun getCitron() = citron
        fun getCiboulette() = ciboulette

        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(mouthDetectionTime: Long, dimensionsComputation: Long?) = Timestamps(mouthDetectionTime, dimensionsComputation)
        }
    }

    /**
     * Two corner coordinates, a class label and a score; there is no companion invoke, so it is
     * built through this constructor.
     */
    class Detection(
        @SerializedName("x_1") private val x_1: Int,
        @SerializedName("y_1") private val y_1: Int,
        @SerializedName("x_2") private val x_2: Int,
        @SerializedName("y_2") private val y_2: Int,
        @SerializedName("predicted_class") private val predicted_class: String,
        @SerializedName("score") private val score: Float,
    ) {
        fun getX_1() = x_1
        fun getY_1() = y_1
        fun getX_2() = x_2
        fun getY_2() = y_2
        fun getPredictedClass() = predicted_class
        fun getScore() = score
    }

    /**
     * Two Floats used as the ciboulette entry of NetworkThresholds; it has no read functions.
     */
    class SizePair(
        @SerializedName("vanilla") private val vanilla: Float,
        @SerializedName("wasabi") private val wasabi: Float,
    )

    /**
     * All three values are Strings, not numbers.
     */
    class ScanPrediction(
        @SerializedName("anis") private val anis: String,
        @SerializedName("origan") private val origan: String,
        @SerializedName("verveine") private val verveine: String,
    ) {
        fun getVerveine() = verveine
        fun getAnis() = anis
        fun getOrigan() = origan

        /**
         * By position, maxClosure becomes anis, maxOpening becomes origan and centerOpening
         * becomes verveine.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(maxClosure: String, maxOpening: String, centerOpening: String) =
                ScanPrediction(maxClosure, maxOpening, centerOpening)
        }
    }

    class DeviceInfo(
        @SerializedName("brand") private val brand: String,
        @SerializedName("model") private val model: String,
        @SerializedName("camera_capability") private val cameraCapability: String,
        @SerializedName("available_memory") private val availableMemory: Long,
        @SerializedName("total_memory") private val totalMemory: Long,
        @SerializedName("is_low_memory") private val isLowMemory: Boolean,
        @SerializedName("map_cpu_speed") private val mapCpuSpeed: Map<Int, Int>,
        @SerializedName("cpu_number") private val cpuNumber: Int,
    ) {
        /**
         * By position, memoryUsed is stored as available_memory and maxCpuFreq as cpu_number. The
         * cast of capabilities is unchecked because of type erasure, so its key and value types
         * are not verified here and a map of other types passes through.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            @Suppress("UNCHECKED_CAST")
            operator fun invoke(
                brand: String, deviceModel: String, cameraCapabilities: String, memoryUsed: Long, memoryTotal: Long,
                isLowMemoryDevice: Boolean, capabilities: Map<*, *>, maxCpuFreq: Int,
            ) = DeviceInfo(brand, deviceModel, cameraCapabilities, memoryUsed, memoryTotal, isLowMemoryDevice, capabilities as Map<Int, Int>, maxCpuFreq)
        }
    }

    /**
     * Every field has a fixed default and there is no constructor argument, so each instance
     * serializes the same eight strings.
     */
    class NetworkVersions {
        @SerializedName("citron") private val citron: String = "1.0-tflite"
        @SerializedName("ciboulette") private val ciboulette: String = "3.1-tflite"
        @SerializedName("audierne") private val audierne: String = "1.0.1-tflite"
        @SerializedName("ouessant") private val ouessant: String = "2.0.0-tflite"
        @SerializedName("morlaix") private val morlaix: String = "1.1.0-tflite"
        @SerializedName("quimper") private val quimper: String = "1.1.1-tflite"
        @SerializedName("tregueux") private val tregueux: String = "2.0.0-tflite"
        @SerializedName("vannes") private val vannes: String = "1.1.0-tflite"
    }

    /**
     * The thresholds sit under the same keys used in PhotoPrediction, with Float-only value types.
     */
    class NetworkThresholds(
        @SerializedName("anis") private val anis: FloatPair,
        @SerializedName("origan") private val origan: TripleFloat,
        @SerializedName("ciboulette") private val ciboulette: SizePair,
    ) {
        /**
         * By position, dampener becomes anis, dynamicRange becomes origan and noSqueeze becomes
         * ciboulette.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(dampener: FloatPair, dynamicRange: TripleFloat, noSqueeze: SizePair) =
                NetworkThresholds(dampener, dynamicRange, noSqueeze)
        }
    }

    /**
     * A Float-only counterpart of NumberPair, with the same two keys and no read functions.
     */
    class FloatPair(
        @SerializedName("anis") private val anis: Float,
        @SerializedName("vanilla") private val vanilla: Float,
    )

    /**
     * A Float-only counterpart of TripleNumber with the same three keys.
     */
    class TripleFloat(
        @SerializedName("cumin") private val cumin: Float,
        @SerializedName("hops") private val hops: Float,
        @SerializedName("onion") private val onion: Float,
    )

    /**
     * Six nullable Long durations, one per step key.
     */
    class StepDuration(
        @SerializedName("close") private val close: Long?,
        @SerializedName("bite") private val bite: Long?,
        @SerializedName("occlusal_up") private val occlusal_up: Long?,
        @SerializedName("occlusal_down") private val occlusal_down: Long?,
        @SerializedName("open") private val open: Long?,
        @SerializedName("appliance") private val appliance: Long?,
    ) {
        /**
         * Gives a StepDuration with all six steps null.
         */
        constructor() : this(null, null, null, null, null, null)

        /**
         * In order, durationCompute, durationRotate, durationCapture, durationReview, durationScan
         * and durationSettings fill close, bite, occlusal_up, occlusal_down, open and appliance.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(
                durationCompute: Long?, durationRotate: Long?, durationCapture: Long?, durationReview: Long?, durationScan: Long?,
                durationSettings: Long?,
            ) = StepDuration(durationCompute, durationRotate, durationCapture, durationReview, durationScan, durationSettings)
        }
    }

    /**
     * Two NumberPairs; only max has a read function.
     */
    class MaxMandRange(@SerializedName("max") private val max: NumberPair, @SerializedName("mand") private val mand: NumberPair) {
        fun getMax() = max

        /**
         * first becomes max and second becomes mand.
         */
        companion object {
            /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
            operator fun invoke(first: NumberPair, second: NumberPair) = MaxMandRange(first, second)
        }
    }

    /**
     * photosPredictions and scanPredictions may return null; photosMetadata never does.
     */
    fun getPhotosMetadata() = photosMetadata
    fun getPhotosPredictions() = photosPredictions
    fun getScanPredictions() = scanPredictions
    fun isSkipped() = skipped

    /**
     * Arguments are passed on by position, so android, tensorflow, proximityBoundingBoxes,
     * debugMode and debugEvent fill systemVersion, networkRuntime, networkVersions, skipped and
     * stepDuration.
     */
    companion object {
        /** The form [PhotoScanner] builds it in: its own names for the same values, in the same order. */
        operator fun invoke(
            android: Int, device: DeviceInfo, tensorflow: String, proximityBoundingBoxes: NetworkVersions,
            threshold: NetworkThresholds, nomenclature: String, scanMode: String, predictions: Map<String, PhotoPrediction>?,
            scanPrediction: ScanPrediction?, debugMode: Boolean, photoMetadata: Map<String, PhotoMetadata>,
            debugEvent: StepDuration?, app: AppMetadata,
        ) = ScanMetadata(
            android, device, tensorflow, proximityBoundingBoxes, threshold, nomenclature, scanMode, predictions,
            scanPrediction, debugMode, photoMetadata, debugEvent, app,
        )
    }
}
