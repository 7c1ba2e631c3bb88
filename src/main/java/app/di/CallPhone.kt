/*
 * An AppointmentEvent holding one phone number; equality compares that number.
 */
package app.di

data class CallPhone(val phoneNumber: String) : AppointmentEvent()
