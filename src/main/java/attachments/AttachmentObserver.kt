package attachments

/** A LiveData observer that hands each value to its function (function, mode). */
typealias AttachmentObserver = app.message.ui.ObserverFunctionAdapter
