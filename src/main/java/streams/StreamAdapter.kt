package streams

/** A flow routed through the collector its kind picks (MfaActivationViewModel's state, kind 11). */
typealias StreamAdapter = app.account.MappingFlow2
