/*
 * Fills a RoundImageSelector's text, image, tints and sizes from an assistance code or an
 * Equipment value, and converts a stored DBAppointment into an Appointment. Both bind methods pick
 * a text resource, an image resource and a PhotoMode, then hand the mode to applyImageStyle for
 * tints and sizes. toAppointment turns blank strings into null and status text into a number.
 */
package app.util3

import android.content.Context
import app.attachment.PhotoMode
import app.appointment.model.Appointment
import app.appointment.model.AppointmentInformation
import app.appointment.model.AppointmentOffice
import app.db.DBAppointment
import app.equipment.Equipment
import resources.cache.UnreachableBranchException
import com.h43.jalrarix.ui_kit.RoundImageSelector
import java.util.Date

object SelectorBindings {

    fun applyImageStyle(selector: RoundImageSelector, context: Context, photoMode: PhotoMode) {
        // A null titleRes or descriptionRes sets the matching tint to null rather than keeping the
        // previous one; non-null ids are loaded as colour state lists.
        selector.imageIconTint = photoMode.titleRes?.let(context::getColorStateList)
        selector.imageBackgroundTintList = photoMode.descriptionRes?.let(context::getColorStateList)
        // The image size is the same for every mode, while the icon size comes from the mode's
        // iconRes dimension.
        selector.imageSize = context.resources.getDimensionPixelSize(2131165471)
        selector.imageIconSize = context.resources.getDimensionPixelSize(photoMode.iconRes)
    }

    @JvmStatic
    fun bindImageState(
        selector: RoundImageSelector,
        context: Context,
        state: Int,
    ) {
        // state is the assistance code (FieldHelper.assistanceName): 1 Mirror, 2 NoMirror, 3 None.
        // PhotoFull is the default; only None switches to Icon.
        var photoMode = PhotoMode.PhotoFull
        val textRes: Int
        val imageRes: Int
        // Any other code falls into else and throws at run time.
        when (state) {
            1 -> {
                textRes = 2132019144
                imageRes = 2131231124
            }
            2 -> {
                textRes = 2132019113
                imageRes = 2131231138
            }
            3 -> {
                photoMode = PhotoMode.Icon
                textRes = 2132019127
                imageRes = 2131231182
            }
            else -> throw UnreachableBranchException(false)
        }
        // Text and image are set first; applyImageStyle then changes only tints and sizes.
        selector.setText(textRes)
        selector.setImage(imageRes)
        applyImageStyle(selector, context, photoMode)
    }

    @JvmStatic
    fun bindAppointmentState(
        selector: RoundImageSelector,
        context: Context,
        state: Equipment,
    ) {
        // Scanbox, ScanboxPro and CheekRetractor keep Photo; Hand uses PhotoFull and None uses Icon.
        var photoMode = PhotoMode.Photo
        val textRes: Int
        val imageRes: Int
        when (state) {
            Equipment.Scanbox -> {
                textRes = 2132019119
                imageRes = 2131231160
            }
            Equipment.ScanboxPro -> {
                textRes = 2132019118
                imageRes = 2131231159
            }
            Equipment.CheekRetractor -> {
                textRes = 2132019117
                imageRes = 2131231074
            }
            Equipment.Hand -> {
                photoMode = PhotoMode.PhotoFull
                textRes = 2132019115
                imageRes = 2131231113
            }
            Equipment.None -> {
                photoMode = PhotoMode.Icon
                textRes = 2132019116
                imageRes = 2131231096
            }
            else -> throw UnreachableBranchException(false)
        }
        // Same order as bindImageState; any Equipment value not listed above throws
        // UnreachableBranchException.
        selector.setText(textRes)
        selector.setImage(imageRes)
        applyImageStyle(selector, context, photoMode)
    }

    /** Maps the persisted row to the UI Appointment. */
    @JvmStatic
    fun toAppointment(appointment: DBAppointment): Appointment {
        // Date(Long) reads the stored value as milliseconds since the epoch, and a null date stays
        // null.
        val date: Date? = appointment.date?.let { Date(it) }
        // A blank time zone such as "  " becomes null rather than an empty zone id.
        val timezone: String? = appointment.timeZone.takeIf { !it.isBlank() }
        // Matching is exact and case-sensitive (the codes of Codecs.appointmentStatusName): any
        // unknown text throws IllegalArgumentException.
        val statusCode: Int = when (appointment.status) {
            "Scheduled" -> 1
            "Pending" -> 2
            "Canceled" -> 3
            "Completed" -> 4
            "Missed" -> 5
            else -> throw IllegalArgumentException(
                "No enum constant com.h43.jalrarix.data.appointment.AppointmentStatus.${appointment.status}",
            )
        }
        // A duration stored as the text "null" becomes null. Other text goes through toInt, so
        // "45" gives 45 and non-numeric text throws NumberFormatException.
        val information = appointment.info.let {
            AppointmentInformation(
                durationInMinute = it.durationInMinute.takeUnless { duration -> duration == "null" }?.toInt(),
                patientName = it.patientName,
                type = it.type,
                description = it.description,
            )
        }
        // A blank address or phone number becomes null, so the UI receives absent values instead
        // of empty strings.
        val office = appointment.office.let {
            AppointmentOffice(
                address = it.address.takeIf { address -> !address.isBlank() },
                phoneNumber = it.phoneNumber.takeIf { phone -> !phone.isBlank() },
            )
        }
        // cancelPath and appointmentToBookType pass through unchanged.
        return Appointment(
            date = date,
            cancelPath = appointment.cancelPath,
            status = statusCode,
            office = office,
            information = information,
            timeZone = timezone,
            appointmentToBookType = appointment.appointmentToBookType,
        )
    }
}
