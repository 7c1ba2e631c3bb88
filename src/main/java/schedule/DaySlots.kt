package schedule

/** The free appointment slots of one day, in start order (the booking screen's day rows). */
typealias DaySlots = app.appointment.model.AppointmentSlots

/** One free appointment slot. */
typealias TimeSlot = app.appointment.model.AppointmentSlot
