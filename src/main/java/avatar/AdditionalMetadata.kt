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
)
