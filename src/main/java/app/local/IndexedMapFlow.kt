package app.local

/**
 * A flow routed through the collector its kind picks (PatientInfoViewModel's latest scan, kind 14:
 * FlowStepCollector kind 23).
 */
typealias IndexedMapFlow = app.account.MappingFlow2
