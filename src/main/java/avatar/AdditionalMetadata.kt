package avatar

import app.dental.AppMetadata
import camera.CpuInfo
import camera.MemoryInfo

/**
 * Device and app context for a scan; scanMode stays typed here, while ScanMetadata takes it as a
 * String.
 */
data class AdditionalMetadata(
    val photosetNomenclature: String,
    val cameraCapabilities: String,
    val deviceMemory: MemoryInfo,
    val deviceCPUs: CpuInfo,
    val appMetadata: AppMetadata,
    val scanMode: ScanMode,
) {
    /** The form the scan presenter builds it in: the scan mode as its ordinal + 1 (5 = SCANBOX_PRO_3D). */
    constructor(
        photosetNomenclature: String, cameraCapabilities: String, deviceMemory: MemoryInfo, deviceCPUs: CpuInfo,
        appMetadata: AppMetadata, scanModeCode: Int,
    ) : this(photosetNomenclature, cameraCapabilities, deviceMemory, deviceCPUs, appMetadata, ScanMode.entries[scanModeCode - 1])
}
