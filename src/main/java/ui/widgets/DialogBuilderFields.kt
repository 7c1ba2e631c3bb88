package ui.widgets

/** The forms the previous-scan gallery sets: the builder's message, button texts, progress and cancelable fields. */
var DialogBuilder.message: Int?
    get() = messageRes
    set(value) { messageRes = value }

var DialogBuilder.positiveButtonRes: Int?
    get() = positiveTextRes
    set(value) { positiveTextRes = value }

var DialogBuilder.negativeButtonRes: Int?
    get() = negativeTextRes
    set(value) { negativeTextRes = value }

var DialogBuilder.isProgressVisible: Boolean
    get() = progressVisible
    set(value) { progressVisible = value }

var DialogBuilder.isCancelable: Boolean
    get() = cancelable
    set(value) { cancelable = value }

/** The loading form of a dialog (the appointments screen's cancel in progress): the progress bar shown. */
var DialogBuilder.loading: Boolean
    get() = progressVisible
    set(value) { progressVisible = value }

/** The before/after screen's progress dialog sets this off: the dialog cannot be cancelled while it works. */
var DialogBuilder.riskMode: Boolean
    get() = cancelable
    set(value) { cancelable = value }
