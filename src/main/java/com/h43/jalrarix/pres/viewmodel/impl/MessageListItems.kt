package com.h43.jalrarix.pres.viewmodel.impl

import app.events.BaseError
import app.events.DismissLoading
import app.events.MessageByPatient
import app.scan4.Event

private val lineBreaks = Regex("[\n\r]+")

/**
 * The message list's rows (MessageListViewModel.messages): one per stored event of the account, for
 * the patient it is about (aboutUser: backend id and full name) with the event's text on one line
 * as its preview (each run of line breaks becomes one space); then, while pages remain to load, the
 * loading row (DismissLoading), which a failed load turns into its error row.
 */
fun buildMessageListItemStates(events: Any?, lastPage: Boolean): List<BaseError> {
    val rows = ArrayList<BaseError>()
    (events as? List<*>)?.forEach { item ->
        val event = item as Event
        rows.add(MessageByPatient(event.aboutUser.position, event.aboutUser.key, null, lineBreaks.replace(event.content, " ")))
    }
    if (!lastPage) rows.add(DismissLoading.INSTANCE)
    return rows
}
