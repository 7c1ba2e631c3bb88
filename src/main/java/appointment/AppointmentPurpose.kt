package appointment

/** The purpose object of an appointment booking, written by Gson from its runtime class. */
interface AppointmentPurpose
