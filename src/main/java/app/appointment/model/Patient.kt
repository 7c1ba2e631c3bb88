/*
 * Groups a patient's id, name, optional image, item list and expanded flag as a PatientItem keyed
 * by id.
 */
package app.appointment.model

import agenda.item.ListItem
import agenda.item.PatientItem
import app.model.ImageInfo

data class Patient(
    val id: Int,
    val patientName: String,
    val patientImage: ImageInfo?,
    val listNotificationItem: List<ListItem>,
    val isExpanded: Boolean
) : PatientItem(id)
