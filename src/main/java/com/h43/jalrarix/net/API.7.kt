package com.h43.jalrarix.net

import androidx.annotation.Keep
import appointment.AppointmentPurpose

// Nested request, response and value classes for appointment booking, monitoring, patient and messaging data.
interface API {

    @Keep
    object GatewayAppointmentToBook

    @Keep
    data class GatewayBookAppointment(
        val fromDateTime: String,
        val toDateTime: String,
        val practice: GatewayPractice,
        val patient: GatewayPatient,
        val purpose: AppointmentPurpose
    ) {
        companion object
    }

    @Keep
    data class GatewayPatient(
        val monitoring: GatewayMonitoring
    )

    @Keep
    data class GatewayPractice(
        val monitoring: GatewayMonitoring
    )

    @Keep
    data class GatewayMonitoring(
        val id: Int
    )

    @Keep
    data class GatewayComfortPurpose(
        val comfortToBook: GatewayAppointmentToBook
    ) : AppointmentPurpose

    @Keep
    data class GatewayInTreatmentPurpose(
        val inTreatmentNextToBook: GatewayAppointmentToBook
    ) : AppointmentPurpose

    /**
     * Both person and its monitoring mapping are nullable; a patientId is present only when
     * neither level is null.
     */
    @Keep
    data class GatewayPerson(
        val person: GatewayMapping?
    )

    @Keep
    data class GatewayMapping(
        val monitoring: GatewayMonitoringMapping?
    )

    @Keep
    data class GatewayMonitoringMapping(
        val patientId: Int
    )


    @Keep
    data class Matching(
        val lastUpdateDate: Long,
        val photos: List<Photo>
    )

    @Keep
    data class Message(
        val id: Long,
        val type: String,
        val subtype: String?,
        val by_user_id: Int?,
        val created_at: Long,
        val meta: Meta?,
        val contact_log: ContactLog?
    )

    @Keep
    data class MessageContent(
        val short_text: String?,
        val attachment: Attachment?
    )

}
