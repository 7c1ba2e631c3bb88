package binding

/** The release-notes dialog's binding, as the patient home names it (Dialogs.showPriorityDialog). */
typealias PriorityDialogBinding = app.entrydialog.DialogBinding
