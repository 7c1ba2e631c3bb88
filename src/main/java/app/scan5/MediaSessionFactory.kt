/*
 * Builds a PhotoScanner for a file along with metadata read from the context: a device
 * description, memory and CPU frequency readings, and the stored app metadata, or "Unknown" when
 * none is stored.
 */
package app.scan5

import android.content.Context
import app.util3.AppMetadataStore
import app.support.ContextInfo
import camera.DeviceInfo
import camera.DeviceModelLists
import avatar.AdditionalMetadata
import avatar.PhotoScanner
import app.dental.AppMetadata
import java.io.File

class MediaSessionFactory {

    fun buildResult(file: File, resultName: String, context: Context, callback: (Any?) -> Unit): PhotoScanner {
        DeviceModelLists.models
        val str = ContextInfo.describe(context)
        return PhotoScanner(file, AdditionalMetadata(resultName, str, DeviceInfo.readMemoryInfo(context), DeviceInfo.readCpuFrequencies(), AppMetadataStore.current ?: AppMetadata("Unknown"), 5), false, context, callback)
    }
}
