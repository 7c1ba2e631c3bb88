package storage

import app.storage.AccountSuccessStep
import app.storage.FallbackMessageStep
import app.storage.FlowStep
import app.storage.MessageStep
import app.storage.ToastStep

/** The web sign-in was cancelled, or ended in a way that needs nothing shown. */
object FlowStepCancelled : FlowStep()

/*
 * The web sign-in's names for the login steps (app/storage/LoginSteps.kt).
 */
typealias FlowStepSuccess = AccountSuccessStep
typealias FlowStepNoOp = FlowStepCancelled
typealias FlowStepRetryable = ToastStep
typealias FlowStepGeneric = MessageStep
typealias FlowStepParseFailure = FallbackMessageStep
typealias FlowStepInvalidData = FallbackMessageStep
