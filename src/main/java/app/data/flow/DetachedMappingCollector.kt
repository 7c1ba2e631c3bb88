package app.data.flow

import app.db.Settings2
import app.settings3.DoctorAppSettings
import app.util.ItemWithValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Indexes 1 and 19 of [MappingCollector], which no code constructs (no MappedFlow passes them),
 * moved out of it unchanged; they read classes that no file holds (ItemWithValue, Settings2 with
 * fields DoctorAppSettings does not have).
 */
internal class DetachedMappingCollector(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            1 -> (value as List<ItemWithValue>).map { it.value }.let { delegate.emit(it) }
            19 -> delegate.emit(
                (value as Settings2?)?.let {
                    DoctorAppSettings(
                        it.id,
                        it.remindersEnabled,
                        it.notificationsEnabled,
                        it.emailEnabled,
                        it.smsEnabled,
                        it.pushEnabled,
                        it.soundEnabled,
                        it.vibrationEnabled,
                        it.autoSyncEnabled,
                        it.analyticsEnabled,
                    )
                }
            )
        }
    }
}
