package storage

/**
 * The options and patient profile screens' name for [app.storage.SyncStorage] (their Kodein key):
 * PatientProfileViewModelInstance8 is the type reference of PatientProfileViewModel's eighth
 * injected field, its TimeframeUseCase, which is SyncStorage.
 */
typealias PreferenceRepository = app.storage.SyncStorage
