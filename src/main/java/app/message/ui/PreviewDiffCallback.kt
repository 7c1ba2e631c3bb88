/*
 * DiffUtil item callback shared by many lists, with kind choosing which list's rules apply.
 * areItemsTheSame decides identity per kind, usually by matching the concrete type and then a key
 * field, while areContentsTheSame compares with equals. DiffUtil consults areContentsTheSame only
 * for pairs that areItemsTheSame accepted, so a pair reported as different is removed and inserted
 * rather than rebound in place. Several kinds cast oldItem, and sometimes newItem, to the list's
 * base type, so an item of another type throws ClassCastException.
 */
package app.message.ui

import agenda.item.BooleanState
import app.appointment.model.AppointmentItem
import agenda.item.AppointmentState
import agenda.item.CountState
import app.appointment.model.DateTitle as DateTitleItem
import app.appointment.model.Description
import agenda.item.DismissState
import agenda.item.EmptyState
import agenda.item.ForceGoButtonState
import agenda.item.NextState
import app.appointment.model.NoSlots
import app.appointment.model.Notification
import app.appointment.model.Patient
import agenda.item.ScanInfo as AgendaScanInfo
import app.appointment.model.Slots
import agenda.item.SlotsSeeMoreState
import agenda.item.TrueState
import androidx.recyclerview.widget.DiffUtil
import app.di.Appointment
import app.di.ChatDate
import app.di.Photoset
import app.events.DateTitle
import app.events.DismissLoading
import app.events.GeneralInfo
import app.events.BaseError
import app.events.InfoFooter
import app.events.InfoHeader
import app.events.InfoItem
import app.events.LoadingError
import app.events.LoadingErrorFalse
import app.events.MessageByPatient
import app.events.NavRoute
import app.events.Record
import app.events.ScanInfo
import app.events.scanId
import app.messaging.QuickReply
import app.model.EmptyPlaceholder
import app.model.GuardianPatient
import app.model.InformationLabel
import app.model.LoadingError as ModelLoadingError
import app.model.LoadingPlaceholder
import app.model.Payment
import app.model.ListItem
import app.model.TitleSection
import app.model.UserPatient
import app.steps.TreatmentStep

/**
 * Kind values 0 to 10 have their own rules; any other value falls to the BooleanState rules of the
 * last branch.
 */
class PreviewDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            // Appointments match by id, chat dates by date and photosets by photosetId; any other
            // type never matches.
            0 -> {
                return when (oldItem) {
                    is Appointment -> {
                        (newItem is Appointment) && oldItem.id == newItem.id
                    }
                    is ChatDate -> {
                        (newItem is ChatDate) && oldItem.date == newItem.date
                    }
                    is Photoset -> {
                        (newItem is Photoset) && oldItem.photosetId == newItem.photosetId
                    }
                    else -> false
                }
            }
            // Records match by id and date titles by date.
            1 -> {
                return when (oldItem) {
                    is Record -> {
                        (newItem is Record) && oldItem.id == newItem.id
                    }
                    is DateTitle -> {
                        (newItem is DateTitle) && oldItem.date == newItem.date
                    }
                    else -> false
                }
            }
            // oldItem must be a BaseError. A patient message matches only when both patientId and
            // messagePreview are equal, so an edited preview replaces the row instead of updating
            // it; DismissLoading never matches, and LoadingError matches on its maintenance flag.
            2 -> {
                // Any other message-list entry never matches, so it is always replaced.
                return when (val old = oldItem as BaseError) {
                    is MessageByPatient -> {
                        (newItem is MessageByPatient) &&
                            old.patientId == newItem.patientId &&
                            old.messagePreview == newItem.messagePreview
                    }
                    is DismissLoading -> false
                    is LoadingError -> {
                        (newItem is LoadingError) && old.maintenance == newItem.maintenance
                    }
                    else -> false
                }
            }
            // Replies are identified by title alone, so two replies with the same title count as
            // one item; both items must be QuickReply or the cast throws.
            3 -> {
                return (oldItem as QuickReply).title == (newItem as QuickReply).title
            }
            // Only two Patient items with the same id match; a pair with any non-Patient item
            // never does.
            4 -> {
                return (oldItem is Patient) &&
                    (newItem is Patient) &&
                    oldItem.id == newItem.id
            }
            // Notifications match by eventId, date titles by date and the force-go button by its
            // force flag; EmptyState and DismissState match any instance of their own type.
            5 -> {
                return when (oldItem) {
                    is Notification -> {
                        (newItem is Notification) && oldItem.eventId == newItem.eventId
                    }
                    is DateTitleItem -> {
                        (newItem is DateTitleItem) && oldItem.date == newItem.date
                    }
                    is EmptyState -> newItem is EmptyState
                    is ForceGoButtonState -> {
                        (newItem is ForceGoButtonState) && oldItem.force == newItem.force
                    }
                    is DismissState -> newItem is DismissState
                    else -> false
                }
            }
            // oldItem must be an InfoItem, and a subtype not listed throws
            // NoWhenBranchMatchedException. Scan info matches by scanId, and LoadingErrorFalse,
            // NavRoute and GeneralInfo match by type alone. The header and footer never match, so
            // they are replaced on every diff.
            6 -> {
                return when (val old = oldItem as InfoItem) {
                    is ScanInfo -> {
                        (newItem is ScanInfo) && old.scanId == newItem.scanId
                    }
                    is LoadingErrorFalse -> newItem is LoadingErrorFalse
                    is NavRoute -> newItem is NavRoute
                    is InfoHeader -> false
                    is GeneralInfo -> newItem is GeneralInfo
                    is InfoFooter -> false
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // oldItem must be a ListItem, and unlisted subtypes throw. Payments match by currency,
            // so two payments in one currency count as one item, and a loading error never
            // matches.
            7 -> {
                return when (val old = oldItem as ListItem) {
                    is InformationLabel -> newItem is InformationLabel
                    is ModelLoadingError -> false
                    is LoadingPlaceholder -> newItem is LoadingPlaceholder
                    // Without is, this compares oldItem with the EmptyPlaceholder value by
                    // equality rather than by type.
                    EmptyPlaceholder -> newItem is EmptyPlaceholder
                    is GuardianPatient -> {
                        (newItem is GuardianPatient) && old.patient.id == newItem.patient.id
                    }
                    is Payment -> {
                        (newItem is Payment) && old.currency == newItem.currency
                    }
                    is TitleSection -> {
                        (newItem is TitleSection) && old.title == newItem.title
                    }
                    is UserPatient -> {
                        (newItem is UserPatient) && old.patientIdentity == newItem.patientIdentity
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                return (oldItem is AgendaScanInfo) && (newItem is AgendaScanInfo) &&
                    (oldItem as AgendaScanInfo).date == (newItem as AgendaScanInfo).date
            }
            // Steps match by classification, so steps sharing one count as one item; both items
            // must be TreatmentStep.
            9 -> {
                return (oldItem as TreatmentStep).getStepClassification() ==
                    (newItem as TreatmentStep).getStepClassification()
            }
            // Every pair differs, so each diff replaces every row and areContentsTheSame is never
            // consulted for this kind.
            10 -> return false
            else -> {
                // oldItem must be a BooleanState. Appointment items and descriptions match on both
                // cancelPath and appointmentToBookType, and CountState matches on count. Slots
                // match when the new list holds every old slot, so the test is not symmetric: old
                // [a, b] against new [a, b, c] matches, while old [a, b, c] against new [a, b]
                // does not.
                return when (val old = oldItem as BooleanState) {
                    is AppointmentItem -> {
                        (newItem is AppointmentItem) &&
                            newItem.appointment.cancelPath == old.appointment.cancelPath &&
                            newItem.appointment.appointmentToBookType == old.appointment.appointmentToBookType
                    }
                    is Description -> {
                        (newItem is Description) &&
                            newItem.appointmentDescription.cancelPath == old.appointmentDescription.cancelPath &&
                            newItem.appointmentDescription.appointmentToBookType == old.appointmentDescription.appointmentToBookType
                    }
                    is TrueState -> newItem is TrueState
                    is AppointmentState -> newItem is AppointmentState
                    is NextState -> newItem is NextState
                    is NoSlots -> newItem is NoSlots
                    is Slots -> {
                        (newItem is Slots) &&
                            newItem.appointmentSlots.slots.containsAll(old.appointmentSlots.slots)
                    }
                    is SlotsSeeMoreState -> newItem is SlotsSeeMoreState
                    is CountState -> {
                        (newItem is CountState) &&
                            newItem.count == old.count
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Every kind compares contents with equals. Kinds 4 and 6 only add a Patient, ScanInfo or
     * GeneralInfo test for newItem when oldItem has that type.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> return oldItem == newItem
            1 -> return oldItem == newItem
            2 -> return oldItem == newItem
            3 -> return oldItem == newItem
            4 -> {
                return if (oldItem is Patient) {
                    (newItem is Patient) && oldItem == newItem
                } else {
                    oldItem == newItem
                }
            }
            5 -> return oldItem == newItem
            6 -> {
                return when (oldItem) {
                    is ScanInfo -> {
                        (newItem is ScanInfo) && oldItem == newItem
                    }
                    is GeneralInfo -> {
                        (newItem is GeneralInfo) && oldItem == newItem
                    }
                    else -> oldItem == newItem
                }
            }
            7 -> return oldItem == newItem
            8 -> return oldItem == newItem
            9 -> return oldItem == newItem
            10 -> return oldItem == newItem
            else -> return oldItem == newItem
        }
    }
}
