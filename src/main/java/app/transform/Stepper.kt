package app.transform

/**
 * OnboardingViewModel's name for the flow that passes each value through [TransformStage]
 * (index 19 picks stage 20, as [app.flow.IndexedTransformFlow] maps every index n to stage n + 1).
 */
typealias Stepper = app.flow.IndexedTransformFlow
