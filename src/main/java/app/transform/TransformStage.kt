package app.transform

import app.capture.ScanModeConfig
import app.equipment.Equipment
import events.ItemStatus
import app.events.PatientCardPatient
import app.events.UpfrontProductDisplay
import filters.FilterLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.milestone.Marker
import app.milestone.Milestone
import milestone.MilestoneType
import app.model.GuardianAccount2
import app.model.ImageInfo
import app.model.Patient
import app.model.Patient3
import viewmodel.ItemSteps

// Maps each upstream value according to [stage] and passes the result on to [downstream].
class TransformStage(
    val downstream: FlowCollector<Any?>,
    val stage: Int,
) : FlowCollector<Any?> {
    /**
     * The stage number picks the branch; any number not listed falls to the last branch, which
     * expects a Patient. A value of the wrong type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> throw IllegalArgumentException("Stage 0 is library code, see LibraryTransformStage")
            1 -> {
                val second = (value as Pair<*, *>).second
                // A null second half emits nothing rather than null, so downstream keeps its last
                // value.
                if (second != null) downstream.emit(second)
            }
            2 -> {
                downstream.emit((value as Patient3).current().profile.id)
            }
            3 -> {
                // Earned milestones are dropped unless they were acknowledged.
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { !(it.isEarned() && !it.isAcknowledged) })
            }
            4 -> {
                // A null list passes through as null.
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { it.type is MilestoneType.Line.Position.StartLine })
            }
            5 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(
                    if (milestones != null) {
                        // The filtered list is only passed on when the input is not null, and null
                        // is emitted otherwise.
                        me.n_2.c0(milestones.filter { it.type is MilestoneType.Line.Position.StartLine })
                    } else {
                        null
                    }
                )
            }
            6 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { it.isEarned() })
            }
            7 -> {
                // This cast is to a non-null list, so a null input throws NullPointerException,
                // unlike the milestone stages. Stage 8 keeps the unsure markers that this stage
                // drops.
                val markers = value as List<Marker>
                downstream.emit(markers.filter { !it.unsure })
            }
            8 -> {
                val markers = value as List<Marker>
                downstream.emit(markers.filter { it.unsure })
            }
            9 -> {
                downstream.emit(me.n_2.c0(value as List<*>))
            }
            10 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { it.type is MilestoneType.Line.Position.EndLine })
            }
            11 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(
                    if (milestones != null) {
                        me.n_2.c0(milestones.filter { it.type is MilestoneType.Line.Position.EndLine })
                    } else {
                        null
                    }
                )
            }
            12 -> {
                val alert = (value as Patient).alert
                // A missing alert emits nothing, while stage 20 emits null to clear the display.
                if (alert != null) downstream.emit(alert)
            }
            13 -> {
                downstream.emit((value as Patient3).isActive())
            }
            14 -> {
                downstream.emit((value as Patient3).isActive())
            }
            15 -> {
                val items = value as List<*>
                val filtered = Pf.o_2.f(Pf.p_2(4, items), ItemSteps.entryFilter)
                val predicate = FilterLambda(24)
                val sequence = Pf.l(filtered, 1, predicate)
                downstream.emit(Pf.o_2.l(Pf.z(sequence, ItemSteps.entryMapper)))
            }
            16 -> {
                val items = value as List<*>
                val filtered = Pf.o_2.f(Pf.o_2.f(Pf.p_2(4, items), ItemSteps.itemFilter), ItemSteps.itemRefiner)
                val predicate = FilterLambda(25)
                val sequence = Pf.l(filtered, 1, predicate)
                downstream.emit(Pf.o_2.l(Pf.z(sequence, ItemSteps.itemMapper)))
            }
            17 -> {
                val statuses = (value as Map<*, *>).values
                // An empty map gives false.
                downstream.emit(statuses.any { (it as ItemStatus).isActive })
            }
            18 -> {
                // An empty list gives false.
                downstream.emit((value as List<*>).isNotEmpty())
            }
            19 -> {
                // False is swallowed, so only true values reach downstream, as Unit.
                if (value as Boolean) downstream.emit(Unit)
            }
            20, 22, 23, 24 -> throw IllegalArgumentException("Stage $stage moved to PatientTransformStage")
            21 -> {
                val patient = value as Patient
                val photoUrl: String? = patient.avatar

                var imageInfo: ImageInfo? = null
                if (photoUrl != null) {
                    // Image info is built only when a photo URL exists, and carries the account's
                    // auth with the URL.
                    imageInfo = app.model.RemoteImage(photoUrl, patient.backingAccount.kind)
                }
                downstream.emit(
                    PatientCardPatient(
                        patient.fullName,
                        patient.profileId,
                        patient.birthdate,
                        patient.phoneNumber,
                        imageInfo,
                        patient.monitoring?.dueDate,
                        (patient.monitoring?.hasAligner() == true),
                        patient.currentAlignerNumber,
                        patient.totalAlignerNumber,
                        (patient.messages?.unread ?: 0) > 0,
                        patient.monitoring?.status ?: 0
                    )
                )
            }
            25 -> {
                downstream.emit((value as Patient3).current().profile.id)
            }
            26 -> {
                // Defaults to 7 when the patient has no scan interval.
                downstream.emit((value as Patient).pushNotificationHour ?: 7)
            }
            27 -> {
                // Falls back to no equipment with 3 when the patient has no scan mode config.
                val scanModeConfig = (value as Patient).scanModeConfig ?: ScanModeConfig(Equipment.None, 3)
                downstream.emit(scanModeConfig)
            }
            28 -> {
                downstream.emit((value as Patient).forcePhotoMode)
            }
            else -> {
                downstream.emit((value as Patient).featureEnabled)
            }
        }
    }
}
