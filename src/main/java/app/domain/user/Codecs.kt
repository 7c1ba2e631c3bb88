package app.domain.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Names under which coded values are stored in the database.
 */
object Codecs {
    /**
     * The flag_name of a migration flag type: 1 Unknown, 2 Journal, 3 Prescan, 4 PracticeAppHome.
     */
    @JvmStatic
    fun flagName(type: Int): String = when (type) {
        1 -> "Unknown"
        2 -> "Journal"
        3 -> "Prescan"
        4 -> "PracticeAppHome"
        else -> throw IllegalArgumentException("Unknown migration flag type $type")
    }

    /**
     * The book type of an appointment: 1 Comfort, 2 InTreatment, 0 none (null).
     */
    @JvmStatic
    fun appointmentToBookTypeName(type: Int): String? = when (type) {
        1 -> "Comfort"
        2 -> "InTreatment"
        else -> null
    }

    /**
     * The stored status of an appointment: 1 Scheduled, 2 Pending, 3 Canceled, 4 Completed,
     * 5 Missed, 0 none (null).
     */
    @JvmStatic
    fun appointmentStatusName(status: Int): String? = when (status) {
        1 -> "Scheduled"
        2 -> "Pending"
        3 -> "Canceled"
        4 -> "Completed"
        5 -> "Missed"
        else -> null
    }

    /**
     * A monitoring appliance type code: 1 Aligner, 2 Removable, 3 Buccal (the codes that
     * Monitoring's checks read), 0 none (null).
     */
    @JvmStatic
    fun applianceTypeName(type: Int): String? = when (type) {
        1 -> "Aligner"
        2 -> "Removable"
        3 -> "Buccal"
        else -> null
    }

    /**
     * A monitoring status code, as stored: 1 unstarted, 2 started, 3 paused, 4 stopped, 0 none (null).
     */
    @JvmStatic
    fun monitoringStatusName(status: Int): String? = when (status) {
        1 -> "unstarted"
        2 -> "started"
        3 -> "paused"
        4 -> "stopped"
        else -> null
    }

    /**
     * A photo's media type code, stored and printed by name: 1 IMAGE, 2 VIDEO.
     */
    @JvmStatic
    fun mediaTypeToString(type: Int): String = when (type) {
        1 -> "IMAGE"
        2 -> "VIDEO"
        else -> throw IllegalArgumentException("Unknown media type $type")
    }

    @JvmStatic
    fun mediaTypeName(type: Int): String = mediaTypeToString(type)

    /**
     * Inverse of mediaTypeToString.
     */
    @JvmStatic
    fun mediaTypeFromString(name: String): Int = when (name) {
        "IMAGE" -> 1
        "VIDEO" -> 2
        else -> throw IllegalArgumentException("No media type named $name")
    }

    /**
     * A photo's state code, printed by name: 1 REJECTED, 2 UNKNOWN (as ScanSerializers stores it).
     */
    @JvmStatic
    fun stateName(state: Int): String? = when (state) {
        1 -> "REJECTED"
        2 -> "UNKNOWN"
        else -> null
    }

    /**
     * A scan photo's status, stored by name as a photo state is (1 REJECTED, 2 UNKNOWN).
     */
    @JvmStatic
    fun statusToString(status: Int): String =
        stateName(status) ?: throw IllegalArgumentException("Unknown photo status $status")

    /**
     * Inverse of statusToString.
     */
    @JvmStatic
    fun statusFromString(name: String): Int = when (name) {
        "REJECTED" -> 1
        "UNKNOWN" -> 2
        else -> throw IllegalArgumentException("No photo status named $name")
    }

    /**
     * The source that a picture or avatar is imported from: 1 Camera, 2 Gallery, 0 none ("null").
     */
    @JvmStatic
    fun sourceName(source: Int): String = when (source) {
        1 -> "Camera"
        2 -> "Gallery"
        else -> "null"
    }

    /**
     * Inflates a list row with the inflater of [parent]'s context, as the adapters build their
     * rows (root and attachToRoot as in LayoutInflater.inflate).
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
