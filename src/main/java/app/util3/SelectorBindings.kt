package app.util3

import android.content.Context
import app.attachment.PhotoMode
import app.appointment.model.Appointment
import app.appointment.model.AppointmentInformation
import app.appointment.model.AppointmentOffice
import app.db.DbAppointment
import app.ids.Equipment
import resources.cache.UnreachableBranchException
import com.h43.jalrarix.ui_kit.RoundImageSelector
import java.lang.annotation.Annotation
import java.util.Date
import kotlin.reflect.KClass

/**
 * Helpers that bind RoundImageSelector states to resources and map persisted appointment rows to
 * UI models.
 */
object SelectorBindings {

    /**
     * The mode's titleRes and descriptionRes are read as colour state lists; when either is null,
     * null is passed to the matching tint setter.
     */
    fun applyImageStyle(selector: RoundImageSelector, context: Context, photoMode: PhotoMode) {
        selector.setImageIconTint(photoMode.titleRes?.let(context::getColorStateList))
        selector.setImageBackgroundTintList(photoMode.descriptionRes?.let(context::getColorStateList))
        // The outer image size is the same dimension for every mode; only the icon size follows
        // photoMode.
        selector.setImageSize(context.resources.getDimensionPixelSize(2131165471))
        selector.setImageIconSize(context.resources.getDimensionPixelSize(photoMode.iconRes))
    }

    @JvmStatic
    fun bindImageState(
        selector: RoundImageSelector,
        context: Context,
        state: ImageState,
    ) {
        // PhotoFull is the default; only Preview switches to Icon.
        var photoMode = PhotoMode.PhotoFull
        val textRes: Int
        val imageRes: Int
        // A new ImageState value without its own branch falls into else and throws at run time,
        // not at compile time.
        when (state) {
            ImageState.Add -> {
                textRes = 2132019144
                imageRes = 2131231124
            }
            ImageState.Edit -> {
                textRes = 2132019113
                imageRes = 2131231138
            }
            ImageState.Preview -> {
                photoMode = PhotoMode.Icon
                textRes = 2132019127
                imageRes = 2131231182
            }
            else -> throw UnreachableBranchException(false)
        }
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
        // Eye, Jaw and Custom keep Photo; Picture uses PhotoFull and Other uses Icon.
        var photoMode = PhotoMode.Photo
        val textRes: Int
        val imageRes: Int
        // A new Equipment value without its own branch falls into else and throws at run time.
        when (state) {
            Equipment.Eye -> {
                textRes = 2132019119
                imageRes = 2131231160
            }
            Equipment.Jaw -> {
                textRes = 2132019118
                imageRes = 2131231159
            }
            Equipment.Custom -> {
                textRes = 2132019117
                imageRes = 2131231074
            }
            Equipment.Picture -> {
                photoMode = PhotoMode.PhotoFull
                textRes = 2132019115
                imageRes = 2131231113
            }
            Equipment.Other -> {
                photoMode = PhotoMode.Icon
                textRes = 2132019116
                imageRes = 2131231096
            }
            else -> throw UnreachableBranchException(false)
        }
        selector.setText(textRes)
        selector.setImage(imageRes)
        applyImageStyle(selector, context, photoMode)
    }

    /**
     * annotationType() gives the declared annotation interface, not the runtime proxy class of the
     * instance.
     */
    fun annotationKClass(annotation: Annotation): KClass<out Annotation> = annotation.annotationType().kotlin

    /** Boxed wrapper class for a primitive class; any other class is returned unchanged. */
    fun wrapperClass(kClass: KClass<*>): Class<*> {
        // For Int::class this is the primitive int, so the result is java.lang.Integer; Integer
        // itself passes through unchanged.
        val javaClass = kClass.java
        if (!javaClass.isPrimitive) return javaClass
        return when (javaClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "double" -> java.lang.Double::class.java
            "float" -> java.lang.Float::class.java
            "int" -> java.lang.Integer::class.java
            "long" -> java.lang.Long::class.java
            "short" -> java.lang.Short::class.java
            "void" -> Void::class.java
            else -> javaClass
        }
    }

    /** Primitive class for a wrapper class, or null when there is none. */
    fun primitiveClass(kClass: KClass<*>): Class<*>? {
        val javaClass = kClass.java
        // Primitives pass through; wrappers map to their TYPE, and any other class, such as
        // String, gives null.
        if (javaClass.isPrimitive) return javaClass
        return when (javaClass.name) {
            "java.lang.Boolean" -> java.lang.Boolean.TYPE
            "java.lang.Byte" -> java.lang.Byte.TYPE
            "java.lang.Character" -> java.lang.Character.TYPE
            "java.lang.Double" -> java.lang.Double.TYPE
            "java.lang.Float" -> java.lang.Float.TYPE
            "java.lang.Integer" -> Integer.TYPE
            "java.lang.Long" -> java.lang.Long.TYPE
            "java.lang.Short" -> java.lang.Short.TYPE
            "java.lang.Void" -> Void.TYPE
            else -> null
        }
    }

    /** Maps the persisted row to the UI Appointment. */
    @JvmStatic
    fun toAppointment(appointment: DbAppointment): Appointment {
        // The stored value is epoch milliseconds; a null date stays null.
        val date: Date? = appointment.date?.let { Date(it) }
        // Blank or empty timezone text becomes null.
        val timezone: String? = appointment.timeZone.takeIf { !it.isBlank() }
        // Matching is exact and case-sensitive: a null status throws NullPointerException, and any
        // other unknown text throws IllegalArgumentException.
        val statusCode: AppointmentStatusCode = when (appointment.status ?: throw NullPointerException("Name is null")) {
            "Scheduled" -> AppointmentStatusCode.Scheduled
            "Pending" -> AppointmentStatusCode.Pending
            "Canceled" -> AppointmentStatusCode.Canceled
            "Completed" -> AppointmentStatusCode.Completed
            "Missed" -> AppointmentStatusCode.Missed
            else -> throw IllegalArgumentException(
                "No enum constant com.h43.jalrarix.data.appointment.AppointmentStatus.${appointment.status}",
            )
        }
        // The duration is stored as text: the literal "null" maps to null, and any other
        // non-integer text throws NumberFormatException.
        val information = appointment.info.let {
            AppointmentInformation(
                durationInMinute = it.durationInMinute.takeUnless { duration -> duration == "null" }?.toInt(),
                patientName = it.patientName,
                type = it.type,
                description = it.description,
            )
        }
        // Blank address or phone text becomes null.
        val office = appointment.office.let {
            AppointmentOffice(
                address = it.address.takeIf { address -> !address.isBlank() },
                phone = it.phoneNumber.takeIf { phone -> !phone.isBlank() },
            )
        }
        return Appointment(
            date = date,
            cancelPath = appointment.cancelPath,
            statusCode = statusCode,
            office = office,
            information = information,
            timezone = timezone,
            appointmentToBookType = appointment.appointmentToBookType,
        )
    }
}
