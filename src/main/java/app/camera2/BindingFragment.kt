package app.camera2

/** The scan step page under the name its scene (app.scan3.ScanStepFragment) gives it. */
typealias BindingFragment = StepHostFragment
