/*
 * Holds device and app settings, built from named preference stores in the dependency container
 * and from Android system services. Construction registers a network callback, seeds the
 * "currentEnv" key and reads package info for version and update time; properties initialize in
 * declaration order, so each init block must come after the stores it reads. Scan mode spans three
 * preferences: setScanMode writes a combined equipment and assistance string, and restoreScanMode
 * parses it back, also accepting a three-flag form, then derives the photo mode that getScanMode
 * maps to a ScanType. Defaults come from DefaultValueSupplier instances.
 */
package app.settings2

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import app.capture.ScanModeConfig
import app.capture.ScanType
import app.catalog.EquipmentCatalog
import app.domain.user.ConfigProvider
import app.domain.user.Version
import app.device.DeviceCategory
import app.di2.KodeinAwareImpl
import app.equipment.Equipment
import animation.FieldHelper
import app.format.StatementBindingHelper
import camera.DeviceInfo
import camera.DeviceModelLists
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory
import app.preferences.MutablePreference
import app.preferences.PreferenceStorage
import app.sync.UserSessionTracker
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeviceSettings(
    val appContext: Context,
    override val kodein: KodeinAwareImpl,
) : ConfigProvider, KodeinAware {

    init {
        (appContext.getSystemService("connectivity") as ConnectivityManager).apply {
            // Only networks matching this transport and capability are reported to the callback.
            val request = NetworkRequest.Builder()
                .addTransportType(1)
                .addCapability(12)
                .build()
            // This runs before every property below is initialized, so the callback receives an
            // instance that is still under construction.
            registerNetworkCallback(request, NetworkStateCallback(this@DeviceSettings))
        }
    }

    val logger: ClinicLogger = ClinicLoggerFactory.create(this)

    /**
     * The store name is passed as the factory argument here, whereas appContainer is looked up by
     * tag.
     */
    val versionContainer: PreferenceStorage =
        with("version").instance<PreferenceStorage>()

    val networkStateContainer: PreferenceStorage =
        with("netManager").instance<PreferenceStorage>()

    private val deviceInfoContainer: PreferenceStorage =
        with("deviceInfos").instance<PreferenceStorage>()

    val appContainer: PreferenceStorage =
        kodein.instance<PreferenceStorage>("app")

    /** The app's default preferences (the "app" container), where the reminder time is kept. */
    val preferences: PreferenceStorage get() = appContainer

    val navigationTracker: UserSessionTracker =
        kodein.instance<UserSessionTracker>()

    /**
     * Includes milliseconds and a numeric zone offset such as +0100; the US locale keeps digits
     * and separators the same whatever the device locale.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    /**
     * The !! makes construction throw if the service is unavailable.
     */
    val activityManager: ActivityManager =
        ContextCompat.getSystemService(appContext, ActivityManager::class.java)!!

    val connectivityManager: ConnectivityManager =
        ContextCompat.getSystemService(appContext, ConnectivityManager::class.java)!!

    /**
     * Both flows are assigned in the init block below, so they are declared without initializers;
     * currentEnvSource exposes the same value read-only.
     */
    val currentEnvChannel: MutableStateFlow<String?>
    val currentEnvSource: StateFlow<String?>

    init {
        // On first run the key is stored with a null value so that it exists afterwards.
        val env = networkStateContainer.sharedPreferences
        var currentEnv: String? = null
        if (!env.contains("currentEnv")) {
            val editor = env.edit()
            editor.putString("currentEnv", null)
            editor.apply()
        } else {
            currentEnv = env.getString("currentEnv", null)
        }
        // The flow starts with the stored value, or null when the key was missing.
        currentEnvChannel = MutableStateFlow(currentEnv)
        currentEnvSource = currentEnvChannel.asStateFlow()
    }

    /**
     * The default comes from supplier index 5, a random UUID string.
     */
    val deviceIdPref: MutablePreference =
        deviceInfoContainer.string("deviceId", DefaultValueSupplier.EMPTY_VALUE_5)

    /**
     * Throws if the package has no version name.
     */
    val version: Version =
        Version.parse(
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                .versionName!!)

    /**
     * lastUpdateTime is the install or last update time in epoch milliseconds.
     */
    val buildTimestamp: Date =
        Date(appContext.packageManager.getPackageInfo(appContext.packageName, 0).lastUpdateTime)

    /**
     * The supplier is the lazy initializer, so the label resource is resolved on first access
     * only.
     */
    val appLabel: Lazy<String> =
        lazy(AppLabelSupplier(this, 0))

    val packageLabel: Lazy<String> =
        lazy(AppLabelSupplier(this, 1))

    val deviceModel: String = Build.MODEL
    val deviceName: String = Build.DEVICE
    val osName: String = "android"
    val osVersion: String = Build.VERSION.SDK_INT.toString()
    val channelName: String = "GCM"

    val platformTokenPref: MutablePreference =
        appContainer.string("platformToken", DefaultValueSupplier.EMPTY_VALUE_8)

    /**
     * The default is "hybrid" when a cheek retractor is available, otherwise "scanbox".
     */
    val photoModePref: MutablePreference =
        appContainer.stringPref("photoMode", DefaultValueSupplier.HYBRID_OR_SCANBOX_VALUE)

    /**
     * The default is in the three-flag form: "true_false_true" with a cheek retractor,
     * "true_true_true" without.
     */
    val scanModeConfigPref: MutablePreference =
        appContainer.stringPref("scanModeConfiguration", DefaultValueSupplier.TRUE_COMBINATION_VALUE)

    val forcePhotoModePref: MutablePreference =
        appContainer.booleanPref("forcePhotoMode", DefaultValueSupplier.FALSE_VALUE)

    /**
     * Read once at construction, so later changes to the notification setting are not seen.
     */
    val notificationsEnabled: Boolean =
        NotificationManagerCompat.from(appContext).areNotificationsEnabled()

    val buildTag: String = "7.36.1.1313"

    /**
     * The resource is found by name at runtime; a missing name gives identifier 0, which makes
     * getString throw.
     */
    val appNameHeader: String =
        appContext.getString(
            appContext.resources.getIdentifier("app_name_header", "string", appContext.packageName))
            .lowercase(Locale.US)

    /**
     * Throws ClassCastException if the stored value is not a String.
     */
    val deviceId: String
        get() = deviceIdPref.get() as String

    /**
     * Reads storage directly rather than the flow, and seeds a missing key the same way the init
     * block does.
     */
    fun getCurrentEnvironment(): String? {
        val env = networkStateContainer.sharedPreferences
        return if (!env.contains("currentEnv")) {
            env.edit().putString("currentEnv", null).apply()
            null
        } else {
            env.getString("currentEnv", null)
        }
    }

    val platformToken: String
        get() = platformTokenPref.get() as String

    fun getScanMode(): ScanType {
        val mode = photoModePref.get() as String
        return when (mode) {
            "image" -> ScanType.PHOTO
            "hybrid" -> ScanType.HYBRID
            "scanbox" -> ScanType.SCANBOX
            else -> if (EquipmentCatalog.available().contains(Equipment.CheekRetractor)) ScanType.HYBRID else ScanType.SCANBOX
        }
    }

    fun isNetworkValidated(): Boolean {
        val cm = appContext.getSystemService("connectivity") as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        // With no active network or no capabilities this gives false; otherwise it is true only
        // when capability 11 is present.
        return capabilities != null && capabilities.hasCapability(11)
    }

    fun isEmulator(): Boolean {
        // maxRam is the largest value in mapCpuSpeed, or 0 when the map is empty.
        val maxRam = DeviceInfo.readCpuFrequencies().mapCpuSpeed.values.maxOfOrNull { it as Int } ?: 0
        if (maxRam >= 2000000) {
            // Only categories 1 or 3 on SDK 29 or later are checked further; all other cases
            // return false.
            if (listOf(1, 3).contains(DeviceCategory.resolve(appContext)) &&
                Build.VERSION.SDK_INT >= 29
            ) {
                val model = Build.MODEL
                return when {
                    // A model found in any of the three lists returns false; matching differs by
                    // list: case-insensitive equality, substring, then case-sensitive equality.
                    DeviceModelLists.legacyDeviceModels.any { model.equals(it as String, true) } -> false
                    DeviceModelLists.pixel9DeviceModels.any { model.contains(it as String) } -> false
                    DeviceInfo.deviceModels.any { Build.MODEL.equals(it as String, false) } -> false
                    else -> true
                }
            }
        }
        return false
    }

    // Stored as "<equipment>_<assistance>".
    fun setScanMode(config: ScanModeConfig) {
        // restoreScanMode splits on "_" and reads parts[0] and parts[1], so this round-trips only
        // while the equipment name itself contains no "_".
        val formatted = StatementBindingHelper.concat(config.equipment.name, "_", FieldHelper.assistanceName(config.assistance))
        scanModeConfigPref.set(formatted)
    }

    // Also reads the older three-flag form "<scanbox>_<cheekRetractor>_<assistance>".
    fun restoreScanMode() {
        val parts = (scanModeConfigPref.get() as CharSequence).split("_")
        // For example, "true_false_true" gives Scanbox because parts[0] is true, and assistance 1
        // because parts[2] is true; all three false gives Hand with assistance 2.
        val config = if (parts.size == 3) {
            val assistance = parts[2].toBoolean()
            val equipment = if (parts[0].toBoolean()) Equipment.Scanbox else if (parts[1].toBoolean()) Equipment.CheekRetractor else Equipment.Hand
            ScanModeConfig(equipment, if (assistance) 1 else 2)
        } else {
            // Equipment.valueOf throws on an unknown name, and a value without "_" has no
            // parts[1].
            ScanModeConfig(Equipment.valueOf(parts[0]), FieldHelper.parseAssistance(parts[1]))
        }

        val mode = when (config.getScanType()) {
            ScanType.PHOTO -> "image"
            ScanType.HYBRID -> "hybrid"
            ScanType.SCANBOX -> "scanbox"
        }
        // photoMode is rewritten from the restored config so that getScanMode agrees with it.
        photoModePref.set(mode)
    }

}
