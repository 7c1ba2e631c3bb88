package app.steps

/**
 * A step of the upload status list (ScanUploadActivity); the rows are the per-step upload states,
 * each naming its step through getStepClassification().
 */
typealias TreatmentStep = app.storage.UploadState2
