package data

/**
 * The options screen's name for the support chat's user sync (OptionsSaveCoroutine casts its
 * updater to it): [app.sync.IntercomUserSync], the SyncStorage bound in Kodein.
 */
typealias OptionsUpdaterImpl = app.sync.IntercomUserSync
