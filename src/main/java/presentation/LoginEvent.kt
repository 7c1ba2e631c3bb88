package presentation

import app.action2.DialogEvent

/** Asks the screen to open the sign-in flow, to add an account from the account switcher. */
object LoginEvent : DialogEvent()
