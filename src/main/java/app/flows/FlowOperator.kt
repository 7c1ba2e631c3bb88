package app.flows

/** The indexed mapping flow (NewOnboardingViewModel maps its regulatory documents with index 18). */
typealias FlowOperator = app.data.flow.MappedFlow
