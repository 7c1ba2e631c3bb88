package app.model

/** The signed-in account's profile image as the guardian list shows it (ConnectedPresenter.onEvent). */
typealias PatientSummary = ImageInfo
