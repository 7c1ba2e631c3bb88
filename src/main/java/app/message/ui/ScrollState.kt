package app.message.ui

/**
 * The host a message screen hands its back press to (MessageMenuAction kind 4): the activity that
 * listens to the message screen's events, MessageEventListener (HomeActivity is one).
 */
typealias ScrollState = MessageEventListener
