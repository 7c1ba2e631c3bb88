package app.sync

import app.account.MessageLocalRepository
import com.github.salomonbrys.kodein.instance

/**
 * The local message store this repository writes pages into (the same singleton as its own store):
 * MessageDoctorViewModel runs the conversation clean-up on its dispatcher.
 */
val MessageV2Repository.remote: MessageLocalRepository
    get() = kodein.instance<MessageLocalRepository>()
