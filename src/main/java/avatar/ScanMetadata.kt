package avatar

import app.dental.AppMetadata
import t9.b_2

/**
 * Scan metadata keyed by the names in b_2. Properties are listed in serialization order, so
 * reordering them changes the output.
 */
internal class ScanMetadata(
    systemVersion: Int,
    device: DeviceInfo,
    networkRuntime: String,
    networkVersions: NetworkVersions,
    networkThresholds: NetworkThresholds,
    nomenclature: String,
    scanMode: String,
    photosPredictions: Map<String, PhotoPrediction>,
    scanPredictions: ScanPrediction,
    skipped: Boolean,
    photosMetadata: Map<String, PhotoMetadata>,
    stepDuration: StepDuration,
    appMetadata: AppMetadata,
) {
    // Declared in serialization order
    @b_2("scanlib_version") private val scanlibVersion = "0.1.0-rc36"
    /**
     * Parameters are copied into annotated private properties so each gets a key and a place in
     * that order.
     */
    @b_2("system_version") private val systemVersion = systemVersion
    @b_2("device") private val device = device
    @b_2("network_runtime") private val networkRuntime = networkRuntime
    @b_2("network_versions") private val networkVersions = networkVersions
    @b_2("network_thresholds") private val networkThresholds = networkThresholds
    @b_2("nomenclature") private val nomenclature = nomenclature
    @b_2("scan_mode") private val scanMode = scanMode
    @b_2("photos_predictions") private val photosPredictions = photosPredictions
    @b_2("scan_predictions") private val scanPredictions = scanPredictions
    @b_2("skipped") private val skipped = skipped
    @b_2("photos_metadata") private val photosMetadata = photosMetadata
    @b_2("step_duration") private val stepDuration = stepDuration
    /**
     * Fixed value, not a constructor input; every instance reports the same metadata version.
     */
    @b_2("metadata_version") private val metadataVersion = "1.5"
    /**
     * Only the version is kept from appMetadata; the rest is not serialized here.
     */
    @b_2("app_version") private val appVersion = appMetadata.version
    /**
     * Always "android", whatever the device.
     */
    @b_2("system") private val system = "android"

    /**
     * Only height and width are required; the original size and camera fields may be null.
     */
    class PhotoMetadata(
        @b_2("height") private val height: Int,
        @b_2("width") private val width: Int,
        @b_2("original_height") private val originalHeight: Int?,
        @b_2("original_width") private val originalWidth: Int?,
        @b_2("iso") private val iso: Int?,
        @b_2("exposure_time") private val exposureTime: Double?,
        @b_2("aperture") private val aperture: Float?,
        @b_2("focal_length") private val focalLength: String?,
        @b_2("focal_length_(35mm)") private val focalLength_35mm: String?,
        @b_2("flash") private val flash: String?,
        @b_2("exposure_mode") private val exposureMode: String?,
        @b_2("white_balance") private val whiteBalance: String?,
        @b_2("lens_position") private val lensPosition: Float?,
        @b_2("lens_focus") private val lensFocus: LensFocus?,
        @b_2("range_fps") private val range_fps: List<Int>?,
    ) {
        /**
         * Only height and width have getters; the other fields are reachable only through
         * serialization.
         */
        fun getHeight() = height
        fun getWidth() = width
    }

    class LensFocus(
        @b_2("lens_focus_distance") private val focusDistance: Float?,
        @b_2("lens_min_focus_distance") private val minFocusDistance: Float?,
    )

    class Position(
        @b_2("x") private val x: Int,
        @b_2("y") private val y: Int,
    ) {
        fun getX() = x
        fun getY() = y
    }

    /**
     * Number accepts both integer and floating values, so the serialized type depends on what was
     * passed.
     */
    class NumberPair(
        @b_2("anis") private val anis: Number,
        @b_2("vanilla") private val vanilla: Number,
    ) {
        fun getAnis() = anis
        fun getVanilla() = vanilla
    }

    /**
     * The keys anis, origan and ciboulette recur in NetworkThresholds, pairing each prediction
     * with its threshold.
     */
    class PhotoPrediction(
        @b_2("anis") private val anis: MaxMandRange,
        @b_2("origan") private val origan: TripleNumber,
        @b_2("ciboulette") private val ciboulette: Detection,
        @b_2("koriandre") private val koriandre: EightPoints,
        @b_2("verveine") private val verveine: Range2,
        @b_2("inference_times_ms") private val inferenceTimesMs: Timestamps,
    ) {
        fun getKoriandre() = koriandre
        fun getVerveine() = verveine
        fun getAnis() = anis
        fun getOrigan() = origan
        fun getCiboulette() = ciboulette
        fun getInferenceTimesMs() = inferenceTimesMs
    }

    class TripleNumber(
        @b_2("cumin") private val cumin: Number,
        @b_2("hops") private val hops: Number,
        @b_2("onion") private val onion: Number,
    ) {
        fun getCumin() = cumin
        fun getHops() = hops
        fun getOnion() = onion
    }

    class EightPoints(
        @b_2("koriandre_1") private val koriandre_1: Position,
        @b_2("koriandre_2") private val koriandre_2: Position,
        @b_2("koriandre_3") private val koriandre_3: Position,
        @b_2("koriandre_4") private val koriandre_4: Position,
        @b_2("koriandre_5") private val koriandre_5: Position,
        @b_2("koriandre_6") private val koriandre_6: Position,
        @b_2("koriandre_7") private val koriandre_7: Position,
        @b_2("koriandre_8") private val koriandre_8: Position,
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

    class Range2(
        @b_2("mand") private val mand: YOffset,
        @b_2("max") private val max: YOffset,
    ) {
        fun getMand() = mand
        fun getMax() = max
    }

    class YOffset(@b_2("y") private val y: Float) {
        fun getY() = y
    }

    /**
     * ciboulette is always present; citron may be null.
     */
    class Timestamps(
        @b_2("ciboulette") private val ciboulette: Long,
        @b_2("citron") private val citron: Long?,
    ) {
        fun getCitron() = citron
        fun getCiboulette() = ciboulette
    }

    class Detection(
        @b_2("x_1") private val x_1: Int,
        @b_2("y_1") private val y_1: Int,
        @b_2("x_2") private val x_2: Int,
        @b_2("y_2") private val y_2: Int,
        @b_2("predicted_class") private val predicted_class: String,
        @b_2("score") private val score: Float,
    ) {
        fun getX_1() = x_1
        fun getY_1() = y_1
        fun getX_2() = x_2
        fun getY_2() = y_2
        fun getPredictedClass() = predicted_class
        fun getScore() = score
    }

    class SizePair(
        @b_2("vanilla") private val vanilla: Float,
        @b_2("wasabi") private val wasabi: Float,
    )

    class ScanPrediction(
        @b_2("anis") private val anis: String,
        @b_2("origan") private val origan: String,
        @b_2("verveine") private val verveine: String,
    ) {
        fun getVerveine() = verveine
        fun getAnis() = anis
        fun getOrigan() = origan
    }

    class DeviceInfo(
        @b_2("brand") private val brand: String,
        @b_2("model") private val model: String,
        @b_2("camera_capability") private val cameraCapability: String,
        @b_2("available_memory") private val availableMemory: Long,
        @b_2("total_memory") private val totalMemory: Long,
        @b_2("is_low_memory") private val isLowMemory: Boolean,
        @b_2("map_cpu_speed") private val mapCpuSpeed: Map<Int, Int>,
        @b_2("cpu_number") private val cpuNumber: Int,
    )

    /**
     * No constructor parameters, so every instance carries these fixed version strings.
     */
    class NetworkVersions {
        @b_2("citron") private val citron: String = "1.0-tflite"
        @b_2("ciboulette") private val ciboulette: String = "3.1-tflite"
        @b_2("audierne") private val audierne: String = "1.0.1-tflite"
        @b_2("ouessant") private val ouessant: String = "2.0.0-tflite"
        @b_2("morlaix") private val morlaix: String = "1.1.0-tflite"
        @b_2("quimper") private val quimper: String = "1.1.1-tflite"
        @b_2("tregueux") private val tregueux: String = "2.0.0-tflite"
        @b_2("vannes") private val vannes: String = "1.1.0-tflite"
    }

    /**
     * Threshold keys mirror those in PhotoPrediction.
     */
    class NetworkThresholds(
        @b_2("anis") private val anis: FloatPair,
        @b_2("origan") private val origan: TripleFloat,
        @b_2("ciboulette") private val ciboulette: SizePair,
    )

    class FloatPair(
        @b_2("anis") private val anis: Float,
        @b_2("vanilla") private val vanilla: Float,
    )

    class TripleFloat(
        @b_2("cumin") private val cumin: Float,
        @b_2("hops") private val hops: Float,
        @b_2("onion") private val onion: Float,
    )

    /**
     * Each step duration is nullable, so steps not taken can stay unset.
     */
    class StepDuration(
        @b_2("close") private val close: Long?,
        @b_2("bite") private val bite: Long?,
        @b_2("occlusal_up") private val occlusal_up: Long?,
        @b_2("occlusal_down") private val occlusal_down: Long?,
        @b_2("open") private val open: Long?,
        @b_2("appliance") private val appliance: Long?,
    ) {
        /**
         * Starts with no step durations recorded.
         */
        constructor() : this(null, null, null, null, null, null)
    }

    /**
     * mand is serialized but has no getter; only max is exposed.
     */
    class MaxMandRange(@b_2("max") private val max: NumberPair, @b_2("mand") private val mand: NumberPair) {
        fun getMax() = max
    }

    fun getPhotosMetadata() = photosMetadata
    fun getPhotosPredictions() = photosPredictions
    fun getScanPredictions() = scanPredictions
    fun isSkipped() = skipped
}
