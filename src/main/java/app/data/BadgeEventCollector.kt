package app.data

import kotlinx.coroutines.flow.FlowCollector

// Emits a single null value to the collector.
val emitNull: suspend FlowCollector<Any?>.() -> Unit = { emit(null) }
