/*
 * A FlowCollector that wraps [delegate] and converts each value it receives by the branch [index]
 * selects before handing it on. Most branches map a list element by element through a mapper
 * object; others turn a nullable row into a model, test a milestone list, or turn a Compose Size
 * or Constraints into a Coil size. Some branches emit nothing for a null or unusable value, so the
 * downstream can see fewer values than the upstream sent. An index without a branch is accepted at
 * construction and throws at the first emit.
 */
package app.data.flow

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.appointment.model.AppointmentSlots
import app.db.AppointmentSlot
import app.db.DBEventHolder
import app.db.DBMessageHolder
import app.db.DBAccount
import app.db.DBAppointment
import app.db.PreviousScanV2
import app.db.RegulatoryDocument
import app.db.Settings2
import app.milestone.Milestone
import app.milestone.TransferEvent
import app.model.Patient
import app.model.Patient3
import app.model.Payment
import app.settings3.DoctorAppSettings
import app.tooth.support.DateUtils2
import app.util.ItemWithValue
import app.util3.DisplayMapper
import app.util3.EventMapper
import app.util3.ItemMapper
import app.util3.RecordMapper
import app.util3.SelectorBindings
import app.util3.ViewModelUtils
import coil.size.Dimension
import coil.size.Size as CoilSize
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * The mappings of MappingCollector that no MappedFlow caller uses, moved out of it unchanged. Left
 * out of the build: they name classes in no file (ViewModelUtils, ItemWithValue, ...).
 */
internal class DetachedMappingCollector(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val index: Int,
) : FlowCollector<Any?> {

    /**
     * Each value takes exactly one branch. Branches 2, 19 and 23 pass a null on as null, while 0,
     * 16, 24 and 25 emit nothing for it.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> (value as TransferEvent?)?.let { delegate.emit(it) }
            // An empty list is emitted as an empty list, never dropped.
            1 -> (value as List<ItemWithValue>).map { it.value }.let { delegate.emit(it) }
            2 -> delegate.emit((value as DBAccount?)?.let { ViewModelUtils.toUserModel(it) })
            3 -> (value as List<DBAccount>).map { ViewModelUtils.toUserModel(it) }.let { delegate.emit(it) }
            8 -> (value as List<DBEventHolder>).map { EventMapper.toReviewEvent(it) }.let { delegate.emit(it) }
            11 -> (value as List<DBEventHolder>).map { EventMapper.toReviewEvent(it) }.let { delegate.emit(it) }
            12 -> (value as List<DBMessageHolder>).map { DisplayMapper.toActivity(it) }.let { delegate.emit(it) }
            16 -> (value as PreviousScanV2?)?.let {
                delegate.emit(
                    (ItemMapper::toPreviousScanV2)(it)
                )
            }
            17 -> (value as List<RegulatoryDocument>).map { RecordMapper.toRecord(it) }.let { delegate.emit(it) }
            19 -> delegate.emit(
                (value as Settings2?)?.let {
                    // Copies the row field by field in the constructor's order, so a new settings
                    // field has to be added here as well.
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
            // Emits true when at least one milestone is a GoLiveLevel; an empty list gives false.
            22 -> delegate.emit((value as List<Milestone>).any { it is Milestone.Progress.ComplianceLevel.GoLiveLevel })
            23 -> delegate.emit((value as Patient3?)?.toAccount())
            24 -> {
                // Unspecified means original size; sizes below half a pixel give no result.
                val size = value as Size
                val coilSize = if (size.isUnspecified) {
                    CoilSize.ORIGINAL
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    // Example: 100.4 by 0.3 is below half a pixel and emits nothing. 100.4 by
                    // infinity gives Pixels(100) by Undefined. A NaN side fails the comparison and
                    // also emits nothing.
                    CoilSize(
                        if (size.width.isFinite()) Dimension.Pixels(size.width.roundToInt()) else Dimension.Undefined,
                        if (size.height.isFinite()) Dimension.Pixels(size.height.roundToInt()) else Dimension.Undefined,
                    )
                } else {
                    null
                }
                coilSize?.let { delegate.emit(it) }
            }
            25 -> {
                val constraints = value as Constraints
                // Constraints whose maxWidth or maxHeight is 0 emit nothing. A bounded width of
                // 300 with an unbounded height gives Pixels(300) by Undefined.
                val coilSize = if (!constraints.isZero) {
                    CoilSize(
                        if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined,
                        if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined,
                    )
                } else {
                    null
                }
                coilSize?.let { delegate.emit(it) }
            }
            // False when the practice is null, its phone is null, or the phone holds only
            // whitespace.
            28 -> delegate.emit(!(value as Patient).practice?.getPhone().isNullOrBlank())
            else -> throw IllegalArgumentException("DetachedMappingCollector index $index")
        }
    }

}
