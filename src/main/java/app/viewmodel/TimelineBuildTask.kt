package app.viewmodel

import app.events.AudioProgress
import app.model.Patient3

/**
 * The conversation's timeline from the latest values of combinedState's flows, in their order:
 * the account, the messages with their download states, the audio states and the flag from
 * enabledState (buildTimeline). [page] is the number the view model hands in (its patientId).
 */
class TimelineBuildCoroutine(
    private val viewModel: MessageDoctorViewModel,
    private val page: Int,
) : suspend (Array<Any?>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(values: Array<Any?>): Any? =
        viewModel.buildTimeline(
            values[0] as Patient3,
            values[1] as Array<TimelineMessage>,
            values[2] as Map<Long, AudioProgress>,
            values[3] as Boolean,
            page
        )
}
