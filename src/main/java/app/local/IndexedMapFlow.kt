package app.local

import app.account.MappingFlow2
import app.viewmodel.PatientInfoViewModel
import domain.ScanInfo
import kotlinx.coroutines.flow.Flow

/**
 * A flow routed through the collector its kind picks (PatientInfoViewModel's latest scan, kind 14:
 * FlowStepCollector kind 23, which emits the patient's [ScanInfo] or null). MappingFlow2 is a raw
 * Java Flow; this gives the view model the element type that kind emits.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun IndexedMapFlow(source: Flow<*>, kind: Int, owner: PatientInfoViewModel): Flow<ScanInfo?> =
    MappingFlow2(source, kind, owner) as Flow<ScanInfo?>
