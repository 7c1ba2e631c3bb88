package app.di

/** The day header of the message timeline. */
typealias ChatDate = app.events.DateTitle
