package chat

import app.messaging.Message2

/** A message of the practice chat: the stored message model (MessageProcessor.buildMessage puts it in the message item). */
typealias Message = Message2

/** Sent by the patient to the practice (the item's fromPatient). */
val Message2.toDoctor: Boolean get() = !isFromDoctor && !isFromDSO

/** The aligner change a newer message carries onto the item it is attached to. */
val Message2.aligner get() = alignerInfo
