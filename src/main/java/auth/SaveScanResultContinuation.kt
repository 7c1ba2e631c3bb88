package auth

/**
 * The network module's argument-free singleton (app.network2.ServiceFactory index 7, bound by
 * NetworkModuleInit among the last untagged bindings). Nothing in the app calls a member of it, so
 * it carries none.
 */
class SaveScanResultContinuation
