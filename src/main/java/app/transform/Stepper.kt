package app.transform

/**
 * OnboardingViewModel's name for the flow that passes each value through [TransformStage]'s stage
 * (stage 19: a true value goes on as Unit).
 */
typealias Stepper = app.flow.IndexedTransformFlow
